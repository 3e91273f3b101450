// The network path to the MarianaTek stand-in (MarianaTek.kt), not a real network: an https handler
// for java.net.URL that hands https://<tenant>.marianatek.com/... to the in-process server (and the
// hosts of the other in-process servers, listed in `servers`, to theirs) and every other host to the
// JDK's own https handler. Volley and AppAuth open their connections through
// java.net.URL, so the app's https URLs reach it unchanged. OkHttp opens its own sockets: the default
// ProxySelector sends it for these hosts to a loopback HTTPS proxy that tunnels to the same servers.
package com.marianatek.server

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.KeyStore
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

object MarianaTekNetwork {
    private const val INSTALLED = "com.marianatek.server.installed"

    /** The in-process servers by the end of their host name, each answering in MarianaTek's Response form. */
    private val servers: Map<String, (String, URL, Map<String, String>, ByteArray) -> MarianaTek.Response> = mapOf(
        ".marianatek.com" to MarianaTek::handle,
        "www.strava.com" to com.strava.server.Strava::handle,
        "functions-host.example" to com.google.firebase.functions.backend.Hangouts::handle)

    private fun server(u: URL) = servers.entries.firstOrNull { u.host.endsWith(it.key) }?.value

    /** The proxy's TLS key: network.p12 holds a self-signed certificate for the hosts above (its password is "marianatek"). */
    private val password = "marianatek".toCharArray()

    /**
     * Installs the handler and the proxy once per JVM, as the device's network is there for every app start
     * (URL.setURLStreamHandlerFactory may be called only once; the mark is a JVM-wide property).
     */
    @Synchronized
    fun install() {
        if (System.getProperty(INSTALLED) != null) return
        // Made before the factory is set, so it keeps the JDK's https handler for the other hosts.
        val jdkHttps = URL("https://localhost/")
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler(jdkHttps) else null }
        startProxy()
        System.setProperty(INSTALLED, "true")
    }

    /**
     * OkHttp's way in: a loopback proxy that the default ProxySelector names for the in-process hosts.
     * It answers CONNECT, then serves the tunnel's HTTP/1.1 requests over TLS with network.p12's
     * certificate, which the JVM's default trust store now holds (the in-process servers are the only https hosts here).
     */
    private fun startProxy() {
        val keys = KeyStore.getInstance("PKCS12").apply { MarianaTekNetwork::class.java.getResourceAsStream("network.p12")!!.use { load(it, password) } }
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        trust.setCertificateEntry("in-process servers", keys.getCertificate("marianatek"))
        val trustFile = File.createTempFile("trust", ".keystore").apply { deleteOnExit(); outputStream().use { trust.store(it, password) } }
        System.setProperty("javax.net.ssl.trustStore", trustFile.path)
        System.setProperty("javax.net.ssl.trustStoreType", trust.type)
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        val tls = SSLContext.getInstance("TLS")
        tls.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, null, null)
        val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true, name = "MarianaTekNetwork proxy") {
            while (true) listener.accept().let { thread(isDaemon = true) { tunnel(it, tls) } }
        }
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(listener.inetAddress, listener.localPort))
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) =
                if (servers.keys.any { uri.host.orEmpty().endsWith(it) }) listOf(proxy) else previous?.select(uri) ?: listOf(Proxy.NO_PROXY)
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) { previous?.connectFailed(uri, sa, e) }
        })
    }

    /** One proxy connection: CONNECT host:port, then TLS, then requests (Content-Length bodies) until the client closes it. */
    private fun tunnel(socket: Socket, tls: SSLContext) = socket.use {
        val host = line(it.getInputStream())!!.split(' ')[1].substringBefore(':')
        while (line(it.getInputStream())!!.isNotEmpty()) continue
        it.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        val ssl = tls.socketFactory.createSocket(it, host, it.port, true) as SSLSocket
        ssl.useClientMode = false
        val input = ssl.inputStream.buffered()
        while (true) {
            val request = line(input)?.split(' ') ?: break
            val headers = generateSequence { line(input)!!.ifEmpty { null } }.associate { h -> h.substringBefore(':') to h.substringAfter(':').trim() }
            val body = input.readNBytes(headers.entries.firstOrNull { h -> h.key.equals("Content-Length", true) }?.value?.toInt() ?: 0)
            val url = URL("https://$host${request[1]}")
            val answer = server(url)!!(request[0], url, headers, body)
            val bytes = answer.body.toByteArray()
            val head = (answer.headers + ("Content-Length" to "${bytes.size}")).entries.joinToString("") { h -> "${h.key}: ${h.value}\r\n" }
            ssl.outputStream.write("HTTP/1.1 ${answer.code} ${if (answer.code < 400) "OK" else "Error"}\r\n$head\r\n".toByteArray() + bytes)
            ssl.outputStream.flush()
        }
    }

    /** A header or request line without its CRLF; null at the end of the stream. */
    private fun line(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return null
            if (b == '\n'.code) return bytes.toString(Charsets.ISO_8859_1).trimEnd('\r')
            bytes.write(b)
        }
    }

    private class Handler(private val jdkHttps: URL) : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection =
            if (server(u) != null) Connection(u) else URL(jdkHttps, u.toString()).openConnection()

        override fun openConnection(u: URL, p: Proxy): URLConnection =
            if (server(u) != null) Connection(u) else URL(jdkHttps, u.toString()).openConnection(p)

        override fun getDefaultPort() = 443
    }

    /** One request: the body written is sent to the server when the response is first asked for. */
    private class Connection(url: URL) : HttpsURLConnection(url) {
        private val sent = ByteArrayOutputStream()
        private var headers: Map<String, String> = mapOf()
        private var response: MarianaTek.Response? = null

        /** Any method, PATCH included, as Android's HttpURLConnection takes it. */
        override fun setRequestMethod(method: String) {
            if (connected) throw IllegalStateException("Already connected")
            this.method = method
        }

        override fun connect() {
            if (connected) return
            headers = requestProperties.mapValues { it.value.joinToString(",") }
            connected = true
        }

        private fun answer() = response ?: run {
            connect()
            server(url)!!(method, url, headers, sent.toByteArray()).also { response = it }
        }

        override fun getOutputStream(): OutputStream = sent
        override fun getResponseCode() = answer().code
        override fun getResponseMessage() = if (answer().code < 400) "OK" else "Error"
        override fun getInputStream(): InputStream =
            if (answer().code >= 400) throw FileNotFoundException(url.toString()) else ByteArrayInputStream(answer().body.toByteArray())
        override fun getErrorStream(): InputStream? = response?.takeIf { it.code >= 400 }?.let { ByteArrayInputStream(it.body.toByteArray()) }
        override fun getHeaderFields(): Map<String, List<String>> =
            (answer().headers + ("Content-Length" to answer().body.toByteArray().size.toString())).mapValues { listOf(it.value) }
        override fun getHeaderField(name: String?) = headerFields.entries.firstOrNull { it.key.equals(name, true) }?.value?.first()
        override fun getContentType() = getHeaderField("Content-Type")
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getCipherSuite() = "in-process"
        override fun getLocalCertificates(): Array<Certificate>? = null
        override fun getServerCertificates(): Array<Certificate> = arrayOf()
    }
}

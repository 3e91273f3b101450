// The network path to the MarianaTek stand-in (MarianaTek.kt), not a real network: an https handler
// for java.net.URL that hands https://<tenant>.marianatek.com/... to the in-process server (and the
// hosts of the other in-process servers, listed in `servers`, to theirs) and every other host to the
// JDK's own https handler. Volley and AppAuth open their connections through
// java.net.URL, so the app's https URLs reach it unchanged; OkHttp opens its own sockets and does not.
package com.marianatek.server

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection

object MarianaTekNetwork {
    private const val INSTALLED = "com.marianatek.server.installed"

    /** The in-process servers by the end of their host name, each answering in MarianaTek's Response form. */
    private val servers: Map<String, (String, URL, Map<String, String>, ByteArray) -> MarianaTek.Response> = mapOf(
        ".marianatek.com" to MarianaTek::handle,
        "www.strava.com" to com.strava.server.Strava::handle,
        "functions-host.example" to com.google.firebase.functions.backend.Hangouts::handle)

    private fun server(u: URL) = servers.entries.firstOrNull { u.host.endsWith(it.key) }?.value

    /**
     * Installs the handler once per JVM, as the device's network is there for every app start
     * (URL.setURLStreamHandlerFactory may be called only once; the mark is a JVM-wide property).
     */
    @Synchronized
    fun install() {
        if (System.getProperty(INSTALLED) != null) return
        // Made before the factory is set, so it keeps the JDK's https handler for the other hosts.
        val jdkHttps = URL("https://localhost/")
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler(jdkHttps) else null }
        System.setProperty(INSTALLED, "true")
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

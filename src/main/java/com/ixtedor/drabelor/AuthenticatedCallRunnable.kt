package com.ixtedor.drabelor

import java.io.DataOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * Posts the map as a JSON body to the given HTTPS URL and logs the response status; it is meant to
 * run off the main thread.
 */
internal class AuthenticatedCallRunnable(private val url: URL, private val body: Map<*, *>, private val lib: MotiFitLib) : Runnable {
    override fun run() {
        try {
            // Create the Request
            val conn = url.openConnection() as HttpsURLConnection

            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doInput = true

            // Create JSON object from given map
            val jsonBody = JSONObject(body)

            var wr: DataOutputStream? = null
            try {
                // Create writer for body
                wr = DataOutputStream(conn.outputStream)
                // Write and send body
                wr.writeBytes(jsonBody.toString())
                // Reading responseCode sends the request, so the whole body has to be written before
                // this line.
                val responseCode = conn.responseCode
                val message = conn.responseMessage

                // Wrap up writing
                wr.flush()

                lib.debugLog("Code: $responseCode Message: $message")
            } finally {
                // Close the writer and make sure to disconnect
                try {
                    wr?.close()
                } finally {
                    conn.disconnect()
                }
            }

        } catch (e: Exception) {
            // Every failure is printed and swallowed, so run() never throws and the caller is not
            // told the call failed.
            e.printStackTrace()
        }
    }
}

/*
 * A Runnable that POSTs the body map as UTF-8 JSON, with the activity's token as a bearer value,
 * and reports the result through completion. Any 2xx code passes true with conn.content and
 * "Successful". Any other code passes false, null and the response message. An exception passes
 * false, null and its message, or its toString when the message is null. waitingOnResponse is set
 * once the body is written and is cleared after the response and again in finally.
 */
package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.firebase.motiFitLib

import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

class AuthenticatedPostTask(private val url: URL, private val activity : ActiveWorkoutActivity, private val body : Map<String,Any?>, val completion : (Boolean, Any?, String) -> Unit) : Runnable {
  override fun run() { // Background work here
      var conn: HttpURLConnection? = null
      var outputStream: DataOutputStream? = null
      try {

          conn = url.openConnection() as HttpURLConnection
          conn.requestMethod = "POST"
          conn.setRequestProperty("www-authenticate", "Bearer ${activity.token}")
          conn.setRequestProperty("Content-Type", "application/json")
          conn.doInput = true

          // Add the JSON data to the request body
          val json = JSONObject(body)
          outputStream = DataOutputStream(conn.outputStream)
          outputStream.write(json.toString().toByteArray(Charsets.UTF_8))
          // Set only after the body is written; finally resets it, so it is false whichever way
          // run exits.
          activity.waitingOnResponse = true

          // Close the output stream and get the response
          outputStream.flush()
          outputStream.close()

          // Figure out what the response is
          when (conn.responseCode) {
              in 200..299 -> completion(true, conn.content, "Successful")
              else -> completion(false, null, conn.responseMessage)
          }
          activity.waitingOnResponse = false
          motiFitLib.debugLog("STATUS RESPONSE CODE " + conn.responseCode)
          motiFitLib.debugLog("STATUS RESPONSE MESSAGE " + conn.responseMessage)

          conn.disconnect()
      } catch (e: Exception) {
          // On any exception the completion is called with a failure.
          e.printStackTrace()
          completion(false, null, e.message ?: e.toString())
      } finally {
          activity.waitingOnResponse = false
          // The stream may already be closed on the success path; runCatching swallows any failure
          // from closing it again.
          runCatching { outputStream?.close() }
          conn?.disconnect()
      }
    }
}

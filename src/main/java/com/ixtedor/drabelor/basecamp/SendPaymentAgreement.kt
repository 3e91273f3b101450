/*
 * Sends a signed payment agreement as a multipart POST with the bearer token, using a blocking
 * OkHttp call inside a suspend function. Completion gets (true, null) for a successful status,
 * (false, null) for any other status, and (false, message) when an IOException is thrown. The
 * response body is read only for debug logging, after completion has already run.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.motiFitLib
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

suspend fun sendPaymentAgreement(
    accessToken: String,
    endpoint: String,
    requestBody: MultipartBody,
    completion: (Boolean?, String?) -> Unit
) {
    val request = Request.Builder()
        .header("Content-Type", "multipart/form-data")
        .addHeader("Accept", "application/json")
        .addHeader("Authorization", "Bearer $accessToken")
        .url(endpoint)
        .post(requestBody)
        .build()

    // A new client is created on every call rather than shared.
    val okHttpClient = OkHttpClient()
    try {
        motiFitLib.debugLog("AgreementTest signPaymentAgreement() Sending Send agreement to marianatek")

        // execute() blocks the current thread until the response or an IOException, so the
        // caller's dispatcher determines which thread waits.
        val response = okHttpClient.newCall(request).execute()

        // Completion runs before the body is read, so the caller learns the outcome even if
        // logging work follows.
        if (response.isSuccessful) {
            completion(true, null)
            val responseString = response.body?.string() ?: "{}"
            // The body is logged as a JSONObject when it parses, otherwise as the raw text; an
            // absent body becomes "{}".
            val responseValue = runCatching { JSONObject(responseString) }.getOrElse { responseString }
            val code = response.code

            motiFitLib.debugLog("AgreementTest signPaymentAgreement() Sent agreement Successfully: $responseValue $code")
        } else {
            completion(false, null)
            val responseString = response.body?.string() ?: "{}"
            val responseValue = runCatching { JSONObject(responseString) }.getOrElse { responseString }
            val code = response.code

            motiFitLib.debugLog("AgreementTest signPaymentAgreement() Send agreement Failed:$responseValue $code")
        }

        response.body?.close()
    } catch (err : IOException) {
        completion(false, err.message)
        motiFitLib.debugLog("AgreementTest signPaymentAgreement() Sending Send agreement to marianatek Error:${err.message}")
    }
}

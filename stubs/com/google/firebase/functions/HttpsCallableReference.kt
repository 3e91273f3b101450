// Stand-in for the Firebase Functions SDK's callable reference, not the real library: call() hands the request to the in-process backend.SocialBackend.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.functions.backend.SocialBackend

class HttpsCallableReference internal constructor(private val name: String) {

    fun call(): Task<HttpsCallableResult> = call(null)

    /**
     * The backend answers at once; the task's listeners still run on the main thread, as with the
     * real transport. A failing callable completes the task with a FirebaseFunctionsException.
     */
    fun call(data: Any?): Task<HttpsCallableResult> {
        val source = TaskCompletionSource<HttpsCallableResult>()
        try {
            source.setResult(HttpsCallableResult(SocialBackend.call(name, data)))
        } catch (e: FirebaseFunctionsException) {
            source.setException(e)
        } catch (e: RuntimeException) {
            source.setException(FirebaseFunctionsException(e.message ?: e.toString(), FirebaseFunctionsException.Code.INVALID_ARGUMENT, null))
        }
        return source.task
    }
}

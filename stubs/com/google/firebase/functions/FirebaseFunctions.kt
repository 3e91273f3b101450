// Stand-in for the Firebase Functions SDK (com.google.firebase.functions), not the real library: callables are answered in-process by backend.SocialBackend.
package com.google.firebase.functions

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

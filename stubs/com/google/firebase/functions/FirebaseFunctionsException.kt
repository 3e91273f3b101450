// Stand-in for the Firebase Functions SDK's error, not the real library: a callable the backend refuses or does not know.
package com.google.firebase.functions

import com.google.firebase.FirebaseException

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code { INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED, UNAUTHENTICATED, UNIMPLEMENTED }
}

package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult
import kotlin.jvm.internal.Ref

/**
 * The refs are shared with the caller and are written in place, so their values persist after this
 * call.
 */
internal class SignInWithMarianaTekResultHandler(private val completion: (String, String, Boolean) -> Unit,
                                                 private val token: Ref.ObjectRef<String>,
                                                 private val firebaseId: Ref.ObjectRef<String>,
                                                 private val userCreated: Ref.BooleanRef) : (HttpsCallableResult) -> Unit {

    override fun invoke(result: HttpsCallableResult) {
        (result.data as? MutableMap<*, *>)?.apply {

            (get("token") as? String)?.let { token.element = it }
            (get("firebaseId") as? String)?.let { firebaseId.element = it }
            (get("userCreated") as? Boolean)?.let { userCreated.element = it }
            motiFitLib.debugLog("BCF > signInWithMarianaTek() > success")
            // A missing or mistyped key leaves its ref's previous value. Data that is not a map
            // completes with the refs' values as they are.
            completion(token.element, firebaseId.element, userCreated.element)
        } ?: completion(token.element, firebaseId.element, userCreated.element)
    }
}

/*
 * Adapts a callback taking Void? into the Boolean completion, passing true on every call.
 */
package com.ixtedor.drabelor.firebase

class SaveCompletionCallback(private val completion: (Boolean) -> Unit): ((Void?) -> Unit) {
    override fun invoke(p1: Void?) {
        completion(true)
    }
}

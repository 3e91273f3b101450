/*
 * Wraps a no-argument completion so invoking this object simply runs it.
 */
package com.ixtedor.drabelor.firebase

class CompletionWrapper(private val completion: () -> Unit) : () -> Unit {
    override fun invoke() {
        completion()
    }
}

/*
 * Wraps a (T) -> Unit as a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers around the same function instance are equal.
 */
package com.ixtedor.drabelor.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer
class FunctionObserver<T>(val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter, not only FunctionObserver.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}

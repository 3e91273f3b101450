/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers of one function count as the same observer.
 */
package com.ixtedor.drabelor.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LiveDataObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun hashCode() = function.hashCode()

    override fun equals(other: Any?) =
            (other is Observer<*>) &&
                    (other is FunctionAdapter) &&
                    (function == other.functionDelegate)

    override fun getFunctionDelegate(): Function<*> = function
}

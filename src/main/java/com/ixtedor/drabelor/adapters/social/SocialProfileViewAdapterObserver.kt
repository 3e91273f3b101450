/*
 * Wraps a Kotlin function so it can be registered as a LiveData Observer, passing each changed
 * value straight to that function. Equality and hash code come from the wrapped function, so two
 * wrappers around one function count as the same observer.
 */
package com.ixtedor.drabelor.adapters.social

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SocialProfileViewAdapterObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Matches only an object that is both an Observer and a FunctionAdapter and wraps an equal
     * function.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

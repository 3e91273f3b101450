/*
 * Zero-argument function object whose invocation does nothing and returns Unit.
 */
package com.ixtedor.drabelor.activities

import kotlin.jvm.functions.Function0

internal object OnCreateEmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}

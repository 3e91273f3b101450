/*
 * Zero-argument function that returns false on every call, holding no state.
 */
package com.ixtedor.drabelor.activities

import kotlin.jvm.functions.Function0

internal object AppBarDefaultFalse3 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}

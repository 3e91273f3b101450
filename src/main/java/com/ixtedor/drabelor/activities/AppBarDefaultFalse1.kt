/*
 * Zero-argument function object that always returns false when invoked.
 */
package com.ixtedor.drabelor.activities

import kotlin.jvm.functions.Function0

internal object AppBarDefaultFalse1 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}

/*
 * Function object with no arguments whose invocation always returns false.
 */
package com.ixtedor.drabelor.activities

import kotlin.jvm.functions.Function0

internal object AppBarDefaultFalse2 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}

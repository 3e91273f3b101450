/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.ixtedor.drabelor.firebase

object SaveNoOp: (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}

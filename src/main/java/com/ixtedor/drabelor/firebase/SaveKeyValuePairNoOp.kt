/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.ixtedor.drabelor.firebase

object SaveKeyValuePairNoOp: () -> Unit {
    override fun invoke() {
    }
}

/*
 * A no-argument callable that runs firebaseServer.checkForWorkoutsToDelete when invoked.
 */
package com.ixtedor.drabelor.firebase

class CheckWorkoutsToDelete : () -> Unit {

    override fun invoke() {
        firebaseServer.checkForWorkoutsToDelete()
    }
}

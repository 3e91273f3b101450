// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: inserts workout sessions of one account (in memory, see Fitness.kt).
package com.google.android.gms.fitness

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SessionsClient internal constructor(private val account: GoogleSignInAccount) {
    /** Stores the session and its data sets, which the history client then reads. */
    fun insertSession(request: SessionInsertRequest): Task<Void> {
        FitnessStore.addSession(account, request.session)
        request.dataSets.forEach { FitnessStore.addPoints(account, it.dataSource.dataType, it.dataPoints) }
        return Tasks.forResult(null)
    }
}

// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the entry point to the history and sessions clients, which here keep their data in this process's memory instead of on Google's servers.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import java.util.concurrent.TimeUnit

object Fitness {
    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient(account)

    @JvmStatic
    fun getSessionsClient(context: Context, account: GoogleSignInAccount): SessionsClient = SessionsClient(account)
}

/** The data inserted in this process, per account (its id, or its email, or "" for the default account). */
internal object FitnessStore {
    private val points = HashMap<String, MutableMap<DataType, MutableList<DataPoint>>>()
    private val sessions = HashMap<String, MutableList<Session>>()

    private fun key(account: GoogleSignInAccount): String = account.id ?: account.email ?: ""

    @Synchronized
    fun addPoints(account: GoogleSignInAccount, dataType: DataType, dataPoints: List<DataPoint>) {
        points.getOrPut(key(account)) { HashMap() }.getOrPut(dataType) { ArrayList() }.addAll(dataPoints)
    }

    @Synchronized
    fun addSession(account: GoogleSignInAccount, session: Session) {
        sessions.getOrPut(key(account)) { ArrayList() }.add(session)
    }

    /** The account's sessions that overlap [startMillis, endMillis], oldest first: what Google Fit shows its user. */
    @Synchronized
    fun readSessions(account: GoogleSignInAccount, startMillis: Long, endMillis: Long): List<Session> =
        sessions[key(account)].orEmpty().filter { it.startTimeMillis <= endMillis && it.endTimeMillis >= startMillis }.sortedBy { it.startTimeMillis }

    /** Points of the type whose time interval overlaps [startMillis, endMillis], oldest first. */
    @Synchronized
    fun readPoints(account: GoogleSignInAccount, dataType: DataType, startMillis: Long, endMillis: Long): List<DataPoint> =
        points[key(account)]?.get(dataType).orEmpty()
            .filter { it.getStartTime(TimeUnit.MILLISECONDS) <= endMillis && it.endTimeMillis() >= startMillis }
            .sortedBy { it.getStartTime(TimeUnit.MILLISECONDS) }
}

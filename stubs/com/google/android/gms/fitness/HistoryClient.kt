// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: reads and inserts fitness data of one account (in memory, see Fitness.kt).
package com.google.android.gms.fitness

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class HistoryClient internal constructor(private val account: GoogleSignInAccount) {
    /** One data set per requested type, holding that type's points in the request's time range (possibly none). */
    fun readData(request: DataReadRequest): Task<DataReadResponse> {
        val dataSets = request.dataTypes.map { type ->
            val source = DataSource.Builder().setDataType(type).setType(DataSource.TYPE_RAW).build()
            DataSet.of(source, FitnessStore.readPoints(account, type, request.startTimeMillis, request.endTimeMillis))
        }
        return Tasks.forResult(DataReadResponse(dataSets))
    }

    fun insertData(dataSet: DataSet): Task<Void> {
        FitnessStore.addPoints(account, dataSet.dataSource.dataType, dataSet.dataPoints)
        return Tasks.forResult(null)
    }
}

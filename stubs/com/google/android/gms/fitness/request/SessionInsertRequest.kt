// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: a session and the data sets recorded in it.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session

class SessionInsertRequest private constructor(val session: Session, val dataSets: List<DataSet>) {
    class Builder {
        private var session: Session? = null
        private val dataSets = ArrayList<DataSet>()

        fun setSession(session: Session): Builder = apply { this.session = session }
        fun addDataSet(dataSet: DataSet): Builder = apply { dataSets.add(dataSet) }

        /** A session is required. */
        fun build(): SessionInsertRequest = SessionInsertRequest(checkNotNull(session) { "Must specify a valid session" }, dataSets.toList())
    }
}

// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: which sessions to read, by time range.
package com.google.android.gms.fitness.request

import java.util.concurrent.TimeUnit

class SessionReadRequest private constructor(val startTimeMillis: Long, val endTimeMillis: Long) {
    class Builder {
        private var startTimeMillis = 0L
        private var endTimeMillis = 0L

        fun setTimeInterval(start: Long, end: Long, unit: TimeUnit): Builder = apply {
            startTimeMillis = unit.toMillis(start)
            endTimeMillis = unit.toMillis(end)
        }

        fun build(): SessionReadRequest = SessionReadRequest(startTimeMillis, endTimeMillis)
    }
}

// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: a workout session (name, activity, times).
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Session private constructor(
    val name: String?,
    val identifier: String?,
    val description: String?,
    val activity: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val activeTimeMillis: Long?
) {
    class Builder {
        private var name: String? = null
        private var identifier: String? = null
        private var description: String? = null
        private var activity: String? = null
        private var startTimeMillis = 0L
        private var endTimeMillis = 0L
        private var activeTimeMillis: Long? = null

        fun setName(name: String?): Builder = apply { this.name = name }
        fun setIdentifier(identifier: String?): Builder = apply { this.identifier = identifier }
        fun setDescription(description: String?): Builder = apply { this.description = description }
        fun setActivity(activity: String?): Builder = apply { this.activity = activity }
        fun setStartTime(time: Long, unit: TimeUnit): Builder = apply { startTimeMillis = unit.toMillis(time) }
        fun setEndTime(time: Long, unit: TimeUnit): Builder = apply { endTimeMillis = unit.toMillis(time) }
        fun setActiveTime(time: Long, unit: TimeUnit): Builder = apply { activeTimeMillis = unit.toMillis(time) }

        /**
         * This stub builds with no checks, unlike Google Fit, whose build throws an
         * IllegalStateException when no start time was set.
         */
        fun build(): Session =
            Session(name, identifier, description, activity, startTimeMillis, endTimeMillis, activeTimeMillis)
    }
}

/*
 * Tracks a timed session of one warm-up followed by repeating work/rest cycles, deriving every
 * value on each read from activeSeconds and the three period lengths. period turns elapsed time
 * into a position inside the warm-up or the current cycle. setCount, state and time build on that
 * position, and timePercent combines time with state. Nothing is cached, so callers only need to
 * update activeSeconds before reading.
 */
package com.ixtedor.drabelor.distance

class Interval(var warmUpPeriod: Long, var workPeriod: Long, var restPeriod: Long) {

    var activeSeconds: Double = 0.0
    // Seconds into the current work/rest cycle, or elapsed warm-up seconds
    var period: Double? = null
        get() {
            // Example: warm-up 60, work 30, rest 10 and activeSeconds 135 give (135 - 60) % 40 =
            // 35. With work and rest both 0, the Double remainder is NaN.
            return if(activeSeconds < warmUpPeriod) activeSeconds else (activeSeconds - warmUpPeriod.toDouble()) % (workPeriod.toDouble() + restPeriod.toDouble())
        }

    // 1-based number of the current work/rest cycle
    var setCount: Double? = null
        get() {
            val modulo = period
            // During warm-up the count is 0.0. In the example, (75 - 35) / 40 + 1 = 2, the second
            // cycle.
            val activeTime = if((workPeriod + restPeriod) > 0) if(activeSeconds >= warmUpPeriod) activeSeconds - warmUpPeriod else return 0.0 else activeSeconds

            return if(modulo != null) (activeTime - modulo) / (workPeriod + restPeriod) + 1 else null
        }

    var countDown: Int?
        get() = null
        set(value) {}
    var state: IntervalState? = null
        get() {
            if(activeSeconds < warmUpPeriod) return IntervalState.warmUp
            val modulo = period
            return if(modulo != null) if(modulo < workPeriod) IntervalState.work else IntervalState.rest else null
        }

    // Seconds remaining in the current phase
    var time: Double? = null
        get() {
            if(activeSeconds < warmUpPeriod) return warmUpPeriod.toDouble() - activeSeconds
            val modulo = period
            return if(modulo != null) {
                // In rest, the part of the cycle already spent on work is subtracted first, so 10
                // - (35 - 30) = 5 seconds are left.
                if(modulo < workPeriod) workPeriod.toDouble() - modulo else restPeriod.toDouble() - (modulo - workPeriod.toDouble())
            } else null
        }

    var timePercent: Double? = null
        get() {
            // Gives the percent of the current phase still remaining, so it falls from 100 toward
            // 0. A zero-length phase gives null. In the example, 5 * 100 / 10 = 50.
            val currentTime = time
            currentTime?.apply {
                val currentState = state
                when(currentState) {
                    IntervalState.warmUp -> {
                        if(warmUpPeriod > 0) return this * 100 / warmUpPeriod
                    }
                    IntervalState.work -> {
                        if (workPeriod > 0) return currentTime * 100 / workPeriod
                    }
                    IntervalState.rest -> {
                        if(restPeriod > 0) return currentTime * 100 / restPeriod
                    }
                    null -> {}
                }
            }
            return null
        }

}

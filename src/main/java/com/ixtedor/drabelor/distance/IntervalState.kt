/*
 * Phases Interval reports: warm-up once, then alternating work and rest.
 */
package com.ixtedor.drabelor.distance

enum class IntervalState {
    warmUp,
    work,
    rest
}

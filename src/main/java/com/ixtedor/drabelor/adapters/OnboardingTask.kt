/*
 * Holds one onboarding checklist item: a fixed number and title, plus a mutable subtitle,
 * completion flag and optional extras.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingTask(
    val taskNumber: Int,
    val title: String,
    var subtitle: String,
    var completed: Boolean,
    var detail: String? = null,
    var imageInformation: Int? = null
)

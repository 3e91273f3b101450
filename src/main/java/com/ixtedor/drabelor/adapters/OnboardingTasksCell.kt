/*
 * Wraps a single OnboardingTasksType as one list cell's data, and the type can be reassigned in
 * place.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.OnboardingTasksType

data class OnboardingTasksCell(
    var type: OnboardingTasksType
)

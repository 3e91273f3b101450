/*
 * Wraps one WorkoutsTabOnboardingCellType value in a mutable data class.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.WorkoutsTabOnboardingCellType

data class WorkoutsTabOnboardingCell(var type: WorkoutsTabOnboardingCellType)

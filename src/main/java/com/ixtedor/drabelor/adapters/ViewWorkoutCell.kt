/*
 * Describes one workout-detail row; cellType and title stay null unless given.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.ViewWorkoutDetailType

data class ViewWorkoutCell(val type: ViewWorkoutDetailType, val cellType: WorkoutCellEnum? = null, val title: String? = null)

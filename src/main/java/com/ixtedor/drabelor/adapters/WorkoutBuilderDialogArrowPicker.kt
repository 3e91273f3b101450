/*
 * Wraps a workout builder dialog arrow type in a data class.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.WorkoutBuilderDialogArrowType

@Suppress("MemberVisibilityCanBePrivate")
data class WorkoutBuilderDialogArrowPicker(var type: WorkoutBuilderDialogArrowType)

/*
 * Wraps a single icon picker type as a mutable data item.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.WorkoutBuilderIconPickerType

data class WorkoutBuilderIconPicker(
    var type: WorkoutBuilderIconPickerType
)

/*
 * Wraps a single dialog picker type as a mutable data item.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.WorkoutBuilderDialogType

data class WorkoutBuilderDialogPicker(
    var type: WorkoutBuilderDialogType
)

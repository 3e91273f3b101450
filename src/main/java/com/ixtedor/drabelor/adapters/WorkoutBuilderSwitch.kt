/*
 * Wraps a single builder switch type as a mutable data item.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.WorkoutBuilderSwitchType

data class WorkoutBuilderSwitch(
    var switchType: WorkoutBuilderSwitchType
)

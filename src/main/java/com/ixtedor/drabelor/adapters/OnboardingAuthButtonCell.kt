/*
 * One sign-in button row: its label and the type that sets style and tap action.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.OnboardingAuthCellType

data class OnboardingAuthButtonCell (
    var buttonText : String,
    val type : OnboardingAuthCellType
 )

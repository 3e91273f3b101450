/*
 * Row data for a details card: title text, details text and its OnboardingDetailsCellType.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.OnboardingDetailsCellType

data class OnboardingDetailsCardCell (
    val title : String,
    val details : String,
    val type: OnboardingDetailsCellType
)

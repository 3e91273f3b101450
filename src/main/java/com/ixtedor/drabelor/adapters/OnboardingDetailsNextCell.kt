/*
 * Wraps one mutable title string; equals and hashCode use only the title.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingDetailsNextCell(
    var title: String
)

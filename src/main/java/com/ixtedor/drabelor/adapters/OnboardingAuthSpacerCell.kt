/*
 * Row data for a spacer cell, holding only its text.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingAuthSpacerCell (
    var spacerText: String
)

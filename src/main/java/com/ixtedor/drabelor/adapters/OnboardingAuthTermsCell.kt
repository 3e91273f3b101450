/*
 * Row data for a terms cell, holding the terms as one string.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingAuthTermsCell (
    var terms: String
)

/*
 * Row data holding the title and subtitle strings of one row.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingAuthTitleSubTitleCell (
    var title: String,
    var subTitle: String
)

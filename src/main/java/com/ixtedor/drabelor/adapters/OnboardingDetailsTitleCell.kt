/*
 * Holds the title, subtitle and learn-more text of an onboarding details cell.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingDetailsTitleCell(
    val title: String,
    val subTitle: String,
    val learnMore: String
)

/*
 * Holds one mutable title; data class equality and copy cover that field.
 */
package com.ixtedor.drabelor.adapters

data class SocialDashboardTitles(
    var title: String
)

/*
 * Wraps a single mutable title string; equality and hashing use only it.
 */
package com.ixtedor.drabelor.adapters

data class DashboardCustomizeCell(
    var title: String
)

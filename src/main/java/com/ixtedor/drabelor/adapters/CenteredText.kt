/*
 * Holds one mutable title string; data class equality compares only that title.
 */
package com.ixtedor.drabelor.adapters

data class CenteredText(
    var title: String
)

/*
 * Data class pairing a fixed string key with button text that can change.
 */
package com.ixtedor.drabelor.adapters

data class ButtonCell(
    val key: String,
    var buttonText: String
)

/*
 * Plain value for one edit row; the key is fixed, while the label and text can be reassigned.
 */
package com.ixtedor.drabelor.adapters

data class EditTextCell (
    val key: String,
    var label: String,
    var editText: String
)

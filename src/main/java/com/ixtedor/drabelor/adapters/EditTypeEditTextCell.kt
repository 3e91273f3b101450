/*
 * Row data with a fixed key; the title and text can be reassigned later.
 */
package com.ixtedor.drabelor.adapters

data class EditTypeEditTextCell (
        val key: String,
        var title: String,
        var text: String
)

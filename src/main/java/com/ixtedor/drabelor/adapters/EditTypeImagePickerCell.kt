/*
 * Row data that pairs a title with an Int image id; both can be reassigned.
 */
package com.ixtedor.drabelor.adapters

data class EditTypeImagePickerCell (
        var title: String,
        var imgId: Int
)

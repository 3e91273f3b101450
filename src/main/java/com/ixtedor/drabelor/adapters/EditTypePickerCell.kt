/*
 * Pairs a fixed key with a changeable title and text value.
 */
package com.ixtedor.drabelor.adapters

data class EditTypePickerCell(val key: String, var title: String, var text: String) {}

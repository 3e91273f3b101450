/*
 * Placeholder row data: a fixed key plus an editable message.
 */
package com.ixtedor.drabelor.adapters

data class LoadingCell(
    val key:String,
    var message:String
)

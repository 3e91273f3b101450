/*
 * Groups a file's key, name, raw bytes and MIME type into one value.
 */
package com.ixtedor.drabelor.firebase

data class Media(
    val key: String,
    val fileName: String,
    val data: ByteArray,
    val mimeType: String
)

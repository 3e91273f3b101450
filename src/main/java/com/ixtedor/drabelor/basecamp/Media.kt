/*
 * Pairs raw bytes with a key, file name and MIME type, defaulting to a PNG.
 */
package com.ixtedor.drabelor.basecamp

data class Media (val key: String, val data: ByteArray, val fileName: String = "file.png", val mimeType: String = "image/png")

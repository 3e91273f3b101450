/*
 * Pairs a stored post with an optional postedIn label and optional media URIs. Only the media list
 * cannot be reassigned.
 */
package com.ixtedor.drabelor.adapters

import android.net.Uri

import com.ixtedor.drabelor.sql.SqlPost

data class SocialPost(
    var post: SqlPost,
    var postedIn: String?,
    val media: List<Uri>?
)

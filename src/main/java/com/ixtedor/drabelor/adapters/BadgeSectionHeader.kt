/*
 * Section header data: fixed key, editable title, see-all flag, optional index.
 */
package com.ixtedor.drabelor.adapters

data class BadgeSectionHeader(
        val key: String,
        var title: String,
        var showSeeAll: Boolean,
        var index: Int? = null
)

/*
 * Section header row with a fixed key and a changeable title.
 */
package com.ixtedor.drabelor.adapters

data class SectionHeaderCell(val key: String, var title: String)

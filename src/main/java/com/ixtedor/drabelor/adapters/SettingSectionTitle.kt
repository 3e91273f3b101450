/*
 * Model for a section header: a fixed key and a title that can be changed.
 */
package com.ixtedor.drabelor.adapters

data class SettingSectionTitle(val key: String, var title: String)

/*
 * Pairs a fixed key with a changeable title for one row.
 */
package com.ixtedor.drabelor.adapters

data class EditTypeOpenActivity(val key: String, var title: String) {}

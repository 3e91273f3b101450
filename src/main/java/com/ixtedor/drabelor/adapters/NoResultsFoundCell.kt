/*
 * Row data for an empty list: a fixed key and a changeable message.
 */
package com.ixtedor.drabelor.adapters

data class NoResultsFoundCell(val key: String,
                        var message: String)

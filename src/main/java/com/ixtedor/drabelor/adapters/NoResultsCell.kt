/*
 * Holds one mutable message string; equality compares only that message.
 */
package com.ixtedor.drabelor.adapters

data class NoResultsCell(
    var message: String
)

/*
 * Result of a string validation: a validity flag plus the value, which SqlValidation sets to null
 * when invalid.
 */
package com.ixtedor.drabelor.sql

data class ValidateStringReturn(
    var valid: Boolean,
    var value: String?
)

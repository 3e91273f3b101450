/*
 * Checks a string's length within inclusive bounds and wraps the outcome in a
 * ValidateStringReturn.
 */
package com.ixtedor.drabelor.sql

class SqlValidation {
    companion object {
        fun validateString(value: String, min: Int, max: Int): ValidateStringReturn {
            value.replace(" ", "")
            // With min 3 and max 5, length 5 passes and length 6 fails with a null value.
            return if (value.length >= min && value.length <= max)
                ValidateStringReturn(true, value)
            else
                ValidateStringReturn(false, null)

        }
    }
}

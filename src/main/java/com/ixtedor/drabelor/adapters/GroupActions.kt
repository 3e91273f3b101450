/*
 * Pairs an action code with the text shown on its button.
 */
package com.ixtedor.drabelor.adapters

data class GroupActions (
    var code: String,
    var buttonText: String
)

/*
 * Pairs a MarianaTekCredit with a string key; both decide equality.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.basecamp.MarianaTekCredit

data class ValidCreditCell(
        val key: String,
        val credit: MarianaTekCredit
)

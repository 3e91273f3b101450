/*
 * Pairs a MarianaTekMembership with a string key; both decide equality.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.basecamp.MarianaTekMembership

data class ValidMembershipCell(
        val key: String,
        val membership: MarianaTekMembership
)

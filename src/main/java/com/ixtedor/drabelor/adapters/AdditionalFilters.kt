package com.ixtedor.drabelor.adapters

/**
 * Holds only a count, which is mutable so it can be updated in place.
 */
data class AdditionalFilters(
    var count: Int
)

/*
 * Pairs the label text of a create button with search text; both are mutable.
 */
package com.ixtedor.drabelor.adapters

data class CreateSearch(
    var createButtonText: String,
    var searchText: String
)

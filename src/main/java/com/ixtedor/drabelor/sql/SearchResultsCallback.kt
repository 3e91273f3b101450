/*
 * Passes search results and any error directly through to the wrapped completion.
 */
package com.ixtedor.drabelor.sql

class SearchResultsCallback(private val completion: (SqlSearchResultsStuct?, Error?) -> Unit) : (SqlSearchResultsStuct?, Error?) -> Unit {
    override fun invoke(results: SqlSearchResultsStuct?, e: Error?) {
        completion(results, e)
    }
}

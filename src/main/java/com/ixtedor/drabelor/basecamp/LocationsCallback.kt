/*
 * Passes the list of gyms straight to the wrapped completion, unchanged.
 */
package com.ixtedor.drabelor.basecamp

internal class LocationsCallback(
    private val completion: (List<MarianaTekGym>) -> Unit
) : (List<MarianaTekGym>) -> Unit {

    override fun invoke(gyms: List<MarianaTekGym>) {
        completion.invoke(gyms)
    }
}

/*
 * Appends gyms from a further fetch to the shared list and passes that same list to completion.
 */
package com.ixtedor.drabelor.basecamp

internal class LocationsAppendCallback(
    private val gyms: MutableList<MarianaTekGym>,
    private val completion: (List<MarianaTekGym>) -> Unit
) : (List<MarianaTekGym>) -> Unit {

    override fun invoke(recursiveGyms: List<MarianaTekGym>) {
        gyms.addAll(recursiveGyms)
        completion(gyms)
    }
}

/*
 * Holds gym ids from a live-update map. load replaces the list only when the map has a
 * filteredGymIds list, otherwise it keeps the previous list, and then logs the count.
 */
package com.ixtedor.drabelor.firebase

class FirestoreLiveUpdate {
    var filteredGymIds: MutableList<String> = mutableListOf()

    fun load(data: Map<*, *>?) {
        if (data != null) {
            val filteredGymIds = data["filteredGymIds"] as? MutableList<String>
            if (filteredGymIds != null) {
                this.filteredGymIds = filteredGymIds
            }
            motiFitLib.debugLog("marianaTekFirestoreLiveUpdate filteredGymIds ${this.filteredGymIds.size}")
        }
    }
}

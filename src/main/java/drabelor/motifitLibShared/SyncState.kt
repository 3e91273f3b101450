/*
 * Converts between sync states and their stored integer codes; fromInt returns null for unknown
 * codes.
 */
package drabelor.motifitLibShared

enum class SyncState(var value: Int) {
    inProgress(0), savedNotSynced(1), synced(2);

    companion object {
        private val map = SyncState.values().associateBy(SyncState::value)
        fun fromInt(type: Int) = map[type]
    }
}

package drabelor.motifitLibShared

/**
 * type is the code stored in RoomLap.lapType.
 */
enum class LapType(val type: Int) {
    Km(0),
    Mile(1);
}

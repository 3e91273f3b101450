package drabelor.motifitLibShared

/**
 * value is the code stored under "MusicSource".
 */
enum class MusicSourceType(var value: Int) {
    appleMusic(0),
    spotify(1);
}

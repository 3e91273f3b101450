package drabelor.motifitLibShared

/**
 * value is the code stored in the watchVoiceFeedbackDevice user setting. watch and
 * smartwatch name the same device, so they share a code.
 */
enum class WatchVoiceFeedbackDevice(var value: Int) {
    phone(0),
    smartwatch(1),
    watch(1);
}

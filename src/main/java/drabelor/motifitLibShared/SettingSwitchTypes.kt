/*
 * Names the toggle settings a switch row can control.
 */
package drabelor.motifitLibShared

enum class SettingSwitchTypes {
    VoiceFeedback,
    AlwaysOn,
    Streaming
}

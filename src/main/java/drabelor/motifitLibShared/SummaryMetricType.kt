/*
 * Lists the metrics a summary can report; with no integer codes, declaration order defines the
 * ordinals.
 */
package drabelor.motifitLibShared

enum class SummaryMetricType {
    AvgHeartRate,
    MaxHeartRate,
    Duration,
    IxtedorPoints,
    AvgMets,
    Distance,
    AvgPace,
    BestPace,
    AvgSpeed,
    MaxSpeed,
    ElevationGain,
    ElevationLoss;
}

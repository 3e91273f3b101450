/*
 * Twelve workout detail item kinds; lineChart, barChart and map each also have a Free variant.
 */
package drabelor.motifitLibShared

enum class ViewWorkoutDetailType {
    title,
    lineChart,
    lineChartFree,
    halos,
    caloriesBurned,
    singleMetric,
    barChart,
    barChartFree,
    map,
    mapFree,
    splits,
    notes
}

/*
 * Four date picker periods, Day, Week, Month and Year, from shortest to longest.
 */
package drabelor.motifitLibShared

enum class DashboardDatePickerPeriodType {
    Day,
    Week,
    Month,
    Year
}

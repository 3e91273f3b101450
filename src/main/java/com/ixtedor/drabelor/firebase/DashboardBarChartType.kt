/*
 * Lists the four metrics a dashboard bar chart can be set to.
 */
package com.ixtedor.drabelor.firebase

enum class DashboardBarChartType {
    workoutMinutes,
    activeCalories,
    sleep,
    steps
}

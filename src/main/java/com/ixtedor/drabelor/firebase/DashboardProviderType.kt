/*
 * Enumerates dashboard data providers; the constants carry no values.
 */
package com.ixtedor.drabelor.firebase

enum class DashboardProviderType() {
    appleHealth,
    myFitnessPal,
    googleFit,
    samsungHealth
}

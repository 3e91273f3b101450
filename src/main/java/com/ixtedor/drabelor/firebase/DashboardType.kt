package com.ixtedor.drabelor.firebase

/**
 * value is the code stored in the dashboardType user setting; ixtedor (0) is the default.
 */
enum class DashboardType(var value: Int) {
    ixtedor(0),
    samsungHealth(1),
    googleFit(2);
}

/*
 * Builds the navigation action that moves from the dashboard to its customize screen, carrying no
 * arguments.
 */
package com.ixtedor.drabelor.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixtedor.drabelor.R

class DashboardFragmentDirections private constructor() {
    companion object {
        fun customizeDashboardAction(): NavDirections = ActionOnlyNavDirections(R.id.customizeDashboardAction)
    }
}

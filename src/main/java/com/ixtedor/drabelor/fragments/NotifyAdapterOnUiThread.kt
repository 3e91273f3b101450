/*
 * Makes the dashboard list redraw every row, and does nothing when no adapter is attached.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context

class NotifyAdapterOnUiThread( val fragment: DashboardFragment): (Context) -> Unit {

    override fun invoke(context: Context) {

        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()

    }

}

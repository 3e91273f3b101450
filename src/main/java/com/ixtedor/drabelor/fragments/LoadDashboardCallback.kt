/*
 * When data loading finishes, passes the dashboard adapter refresh to the main thread.
 */
package com.ixtedor.drabelor.fragments

import org.jetbrains.anko.runOnUiThread

class LoadDashboardCallback(val fragment: DashboardFragment): () -> Unit {

    override fun invoke() {

        fragment.actContext.runOnUiThread(NotifyAdapterOnUiThread(fragment))

    }

}

/*
 * Posts the workout fragment's adapter refresh to the UI thread, so it can be triggered from
 * background threads.
 */
package com.ixtedor.drabelor.fragments

import org.jetbrains.anko.runOnUiThread

internal class NotifyViewWorkoutAdapterOnUiThread(private val fragment: ViewWorkoutFragment): () -> Unit {
    override fun invoke() {
        fragment.actContext.runOnUiThread {
            fragment.viewWorkoutAdapter.notifyDataSetChanged()
        }
    }
}

/*
 * Function object that puts each string it is called with into the first label text view.
 */
package com.ixtedor.drabelor.activities

import android.widget.TextView
import kotlin.jvm.functions.Function1

internal class StreamLabelMetric1Setter(private val labelMetric1: TextView):Function1<String, Unit> {
    override fun invoke(it: String) {
        labelMetric1.text = it
    }
}

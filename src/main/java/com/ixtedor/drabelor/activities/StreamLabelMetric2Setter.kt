/*
 * Function object that writes every string it receives into the second label text view.
 */
package com.ixtedor.drabelor.activities

import android.widget.TextView
import kotlin.jvm.functions.Function1

internal class StreamLabelMetric2Setter(private val labelMetric2: TextView):Function1<String, Unit> {
    override fun invoke(it: String) {
        labelMetric2.text = it
    }
}

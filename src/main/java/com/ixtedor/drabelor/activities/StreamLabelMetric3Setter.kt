/*
 * Function object that replaces the third label text view's text with each string passed in.
 */
package com.ixtedor.drabelor.activities

import android.widget.TextView
import kotlin.jvm.functions.Function1

internal class StreamLabelMetric3Setter(private val labelMetric3: TextView):Function1<String, Unit> {
    override fun invoke(it: String) {
        labelMetric3.text = it
    }
}

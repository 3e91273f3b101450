/*
 * Function object that writes each received string into the second metric text view.
 */
package com.ixtedor.drabelor.activities

import android.widget.TextView
import kotlin.jvm.functions.Function1

internal class StreamTextMetric2Setter(private val textMetric2: TextView):Function1<String, Unit> {
    override fun invoke(it: String) {
        textMetric2.text = it
    }
}

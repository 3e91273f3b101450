/*
 * Function object that sets the first metric text view's text to each string it is given.
 */
package com.ixtedor.drabelor.activities

import android.widget.TextView
import kotlin.jvm.functions.Function1

internal class StreamTextMetric1Setter(private val textMetric1: TextView):Function1<String, Unit> {
    override fun invoke(it: String) {
        textMetric1.text = it
    }
}

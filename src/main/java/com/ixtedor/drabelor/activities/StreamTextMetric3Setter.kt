/*
 * Function object that replaces the third metric text view's text with every string passed to it.
 */
package com.ixtedor.drabelor.activities

import android.widget.TextView
import kotlin.jvm.functions.Function1

internal class StreamTextMetric3Setter(private val textMetric3: TextView):Function1<String, Unit> {
    override fun invoke(it: String) {
        textMetric3.text = it
    }
}

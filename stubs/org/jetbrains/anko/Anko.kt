// Stand-in for Anko (org.jetbrains.anko, anko-commons), not the real library: the five extensions the app calls.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView

/** The text's current colour; setting it colours the text. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Setting it makes the background that plain colour; reading it gives that colour (0 for any other background). */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/** Setting it loads the background from that drawable resource; a view does not keep the id, so it cannot be read. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource has no getter")
    set(value) = setBackgroundResource(value)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/** Runs f at once on the main thread, or posts it to the main thread from any other. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

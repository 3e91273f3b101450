/*
 * Wraps an overlay row with no workout data; the adapter binds nothing to it.
 */
package com.ixtedor.drabelor.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ShareEmptyOverlayView (v : View) : RecyclerView.ViewHolder(v) {
}

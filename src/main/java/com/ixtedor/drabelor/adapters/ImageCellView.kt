/*
 * Holds one image cell's views, finding the image and its close icon once at creation; outside
 * code can read them but not reassign them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class ImageCellView(v: View) : RecyclerView.ViewHolder(v) {
    var image : ImageView = v.findViewById(R.id.img)
        private set
    var imgClose : ImageView = v.findViewById(R.id.imgClose)
        private set
}

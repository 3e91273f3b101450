/*
 * Holds one labelled setting row, exposing its title text, value text, down arrow and header
 * layout as mutable properties.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * <block>
 *     The viewHolder holds a view (i.e rowLayer) and every sub-view within a single row
 * </block>
 */

class LabelledSwitchView(
    v:View,
    txtSettingTitle: TextView = v.findViewById(R.id.txtSettingTitle),
    txtSettingValue: TextView = v.findViewById(R.id.txtSettingValue),
    btnDownArrow: ImageView = v.findViewById(R.id.btnDownArrow),
    parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
) : RecyclerView.ViewHolder(v) {
    /**
     * Each constructor parameter defaults to a lookup by id inside v, with parentLayout taken from
     * the headerLayout id, so callers may pass their own views instead and can replace them later.
     */
    var txtSettingTitle : TextView = txtSettingTitle
    var txtSettingValue = txtSettingValue
    var btnDownArrow: ImageView = btnDownArrow
    var parentLayout: ConstraintLayout = parentLayout
}

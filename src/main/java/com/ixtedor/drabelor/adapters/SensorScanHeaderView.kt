/*
 * Holder for scan header rows that keeps no view references.
 */
package com.ixtedor.drabelor.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SensorScanHeaderView(v: View) : RecyclerView.ViewHolder(v) {

}

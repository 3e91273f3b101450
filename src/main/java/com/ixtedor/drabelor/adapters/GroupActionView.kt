/*
 * Holds the join button of a group action row, looked up once per holder.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class GroupActionView(v: View) : RecyclerView.ViewHolder(v) {
    var joinGroup: Button = v.findViewById(R.id.btnJoinGroup)
        private set
}

/*
 * Lists the given strings one per row and reports a tap on a row by passing that row's position to
 * the supplied callback. Item count and row text both come from the same list, which is fixed at
 * construction.
 */
package com.ixtedor.drabelor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SimpleTextAdapter(private val stringsList: List<String>, private val onClickListener: (Int) -> Unit) : RecyclerView.Adapter<SimpleTextAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTextAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflate the custom layout
        val usersView = inflater.inflate(R.layout.cell_simple_text, parent, false)
        return ViewHolder(usersView)
    }

    override fun onBindViewHolder(holder: SimpleTextAdapter.ViewHolder, position: Int) {
        val textString = stringsList.get(position)
        holder.txtCellContent.text = textString


        // The listener captures position at bind time and is replaced on each rebind, so a
        // recycled row reports the position it was last bound to.
        holder.parentLayout.setOnClickListener {
            onClickListener(position)
        }
    }

    override fun getItemCount(): Int {
        return stringsList.size
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; both views are found once
     * when the row is inflated.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var parentLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.headerLayout)
        internal var txtCellContent: TextView = itemView.findViewById<TextView>(R.id.txtCellText)
    }

}

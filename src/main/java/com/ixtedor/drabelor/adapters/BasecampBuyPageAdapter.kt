/*
 * Shows a list of BasecampCheck items in a RecyclerView, one row per item, each with a title, a
 * subtitle and a tinted checkmark. RecyclerView builds rows through onCreateViewHolder, fills them
 * by position in onBindViewHolder and takes the row count from getItemCount, and all three read
 * the list passed to the constructor.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class BasecampBuyPageAdapter(val context : Context, private val buyPageChecks : MutableList<BasecampCheck>) : RecyclerView.Adapter<BasecampBuyPageAdapter.ViewHolder>() {

    inner class ViewHolder( itemView: View): RecyclerView.ViewHolder(itemView){
        internal var icon : ImageView = itemView.findViewById(R.id.imgCheck)
        internal var txtTitle : TextView = itemView.findViewById(R.id.txtTitle)
        internal var txtSubtitle : TextView = itemView.findViewById(R.id.txtSubtitle)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row to the
        // list itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_basecamp_challenge_check_view, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: BasecampBuyPageAdapter.ViewHolder, position: Int) {
        holder.txtTitle.text = buyPageChecks[position].title
        holder.txtSubtitle.text = buyPageChecks[position].subtitle
        // The icon and tint are set on every bind, so all rows show the same checkmark whatever
        // their data.
        holder.icon.setImageResource(R.drawable.checkmark_filled)
        // SRC_IN keeps the checkmark's shape and paints it in the button color.
        holder.icon.setColorFilter(ContextCompat.getColor(context,  R.color.kGuiColorButtonColor), PorterDuff.Mode.SRC_IN)

    }

    /**
     * An empty list gives zero, so no rows are shown.
     */
    override fun getItemCount(): Int {
        return buyPageChecks.size
    }

}

/*
 * Lists export choices and turns a tap on one into a named broadcast through
 * IXTEDORPulse.broadcastCenter. getItemViewType marks ExportOption entries as OPTION,
 * onCreateViewHolder inflates the cell and keeps the parent's context, and onBindViewHolder passes
 * OPTION rows to configureFilters, which sets the label and the click handler.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R

class ViewWorkoutExportAdapter(private var exportOptions: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type code for ExportOption rows; any other entry type is reported as -1.
     */
    private var OPTION = 0

    private val tag = "SocialLeaderboardFilterTypesAdapter"
    /**
     * Assigned in onCreateViewHolder, which runs before any bind, so configureFilters can read
     * string resources through it.
     */
    private lateinit var actContext: Context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only OPTION rows are configured; a row of any other view type keeps its inflated cell
        // with no text or click handler.
        when (holder.itemViewType) {
            OPTION -> {
                configureFilters(holder as ExportOptionView, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context

        // Both branches inflate the same cell, so a -1 row still gets an ExportOptionView.
        return if (viewType == OPTION) {
            val vOptions = inflater.inflate(R.layout.cell_export_option, parent, false)
            ExportOptionView(vOptions)
        } else {
            val vOptions = inflater.inflate(R.layout.cell_export_option, parent, false)
            ExportOptionView(vOptions)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (exportOptions[position]) {
            is ExportOption -> OPTION
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return exportOptions.size
    }

    private fun configureFilters(vhOptions: ExportOptionView, position: Int) {
        val option: ExportOption = exportOptions[position] as ExportOption
        vhOptions.txtExportOption.text = option.exportType
        vhOptions.parentLayout.setOnClickListener {
            // The label is compared with localized strings when tapped, so a label equal to
            // R.string.GeneralStrava broadcasts EXPORT_STRAVA; a label matching none of the five
            // sends nothing, and nothing is sent while broadcastCenter is null.
            when (option.exportType) {
                actContext.getString(R.string.GeneralGoogleFit) -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("EXPORT_GOOGLE_FIT")
                }
                actContext.getString(R.string.GeneralSamsungHealth) -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("EXPORT_SAMSUNG_HEALTH")
                }
                actContext.getString(R.string.MainExportCSVEmail) -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("EXPORT_CSV")
                }
                actContext.getString(R.string.GeneralGpxEmail) -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("EXPORT_GPX")
                }
                actContext.getString(R.string.GeneralStrava) -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("EXPORT_STRAVA")
                }
            }
        }
    }
}

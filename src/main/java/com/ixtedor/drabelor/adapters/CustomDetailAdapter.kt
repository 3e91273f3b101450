/*
 * Shows a picker list of workout metrics, one row per CustomDetailCell, and writes the tapped
 * metric into the matching userSettings slot. getItemViewType turns each row's MetricType into an
 * Int view type. onCreateViewHolder turns that Int back into a MetricType stored on the holder,
 * and onBindViewHolder uses it to choose the label, icon and tint in configureCustomDetailCell.
 * The Context captured in onCreateViewHolder is shared with the binding code, so binding depends
 * on a holder having been created first, which RecyclerView does before any bind. A tap runs
 * saveCustomDetail, which updates settings, closes the popup, refreshes the active workout views
 * and clears a shared-preferences flag.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.PorterDuff.Mode.SRC_ATOP
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.CustomDetails
import drabelor.motifitLibShared.IxtedorCustomDetails
import drabelor.motifitLibShared.MetricType

/**
 * Adapter for the list of metrics a user can pick for one slot of the active workout display. The
 * slot is named by ixtedorDetail or, when that is null, by customDetail. Tapping a row stores the
 * choice in userSettings, dismisses popWindow if one was given, and refreshes the active workout
 * views.
 */
class CustomDetailAdapter(private val customDetailOptions: List<CustomDetailCell>, var customDetail: CustomDetails?, var ixtedorDetail: IxtedorCustomDetails?, val popWindow: PopupWindow?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "CustomDetailAdapter"
    private var ICON = 0

    /**
     * View type returned for rows whose metric has no case in getItemViewType. onCreateViewHolder
     * has no branch for it, so it falls to that method's else.
     */
    private val CANCEL = -1

    /**
     * Set on every onCreateViewHolder call from the parent's context and read by
     * configureCustomDetailCell for strings and colors. Reading it before any holder has been
     * created would throw UninitializedPropertyAccessException.
     */
    private lateinit var actContext: Context

    /**
     * One row per entry in customDetailOptions, so an empty list shows no rows and no click can
     * reach saveCustomDetail.
     */
    override fun getItemCount(): Int {
        return customDetailOptions.size
    }

    /**
     * Uses the metric's own value as the view type, so RecyclerView keeps a separate holder pool
     * per metric and never rebinds a holder tagged with one metric to a row of another. This needs
     * every listed MetricType to have a distinct value that also differs from CANCEL. If two
     * values were equal, onCreateViewHolder's when would take the first matching branch and tag
     * the holder with that metric.
     */
    override fun getItemViewType(position: Int): Int {
        return if (customDetailOptions[position] is CustomDetailCell){
            // Any MetricType without a case below gets CANCEL rather than its own view type.
            when (customDetailOptions[position].type){
                MetricType.intensity -> { MetricType.intensity.value}

                MetricType.hr -> { MetricType.hr.value}
                MetricType.hrZone -> { MetricType.hrZone.value}
                MetricType.avgHr -> { MetricType.avgHr.value}
                MetricType.avgHrPct -> { MetricType.avgHrPct.value}
                MetricType.maxHr -> { MetricType.maxHr.value}
                MetricType.maxHrPct -> { MetricType.maxHrPct.value}

                MetricType.caloriesTotal -> { MetricType.caloriesTotal.value}
                MetricType.caloriesActive -> { MetricType.caloriesActive.value}
                MetricType.distance -> { MetricType.distance.value}

                MetricType.pace -> { MetricType.pace.value}
                MetricType.avgPace -> { MetricType.avgPace.value}
                MetricType.lastLapPace -> { MetricType.lastLapPace.value}

                MetricType.speed -> { MetricType.speed.value}
                MetricType.avgSpeed -> { MetricType.avgSpeed.value}
                MetricType.lastLapSpeed -> { MetricType.lastLapSpeed.value}

                MetricType.mets -> { MetricType.mets.value}
                MetricType.points -> { MetricType.points.value}
                MetricType.avgMets -> { MetricType.avgMets.value}
                else -> {CANCEL}
            }
        } else {CANCEL}
    }

    /**
     * Inverts getItemViewType. Every branch inflates the same cell layout and differs only in the
     * MetricType stored on the holder, which onBindViewHolder then switches on. For example, a row
     * of type hr yields view type MetricType.hr.value, and this method returns a holder whose
     * metricType is hr.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val cellLayoutInflater = LayoutInflater.from(parent.context)
        // Stored for configureCustomDetailCell and replaced with each newly created holder.
        actContext = parent.context

        // View types with no branch, including CANCEL, fall to the else and are given a holder
        // tagged as points, so such rows are bound and saved as the points metric.
        return when (viewType){
            // attachToRoot is false because RecyclerView adds the item view to the parent itself;
            // the parent is passed only so the layout params resolve.
            MetricType.intensity.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.intensity) }

            MetricType.hr.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.hr) }
            MetricType.hrZone.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.hrZone) }
            MetricType.avgHr.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.avgHr) }
            MetricType.avgHrPct.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.avgHrPct) }
            MetricType.maxHr.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.maxHr) }
            MetricType.maxHrPct.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.maxHrPct) }

            MetricType.caloriesTotal.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.caloriesTotal) }
            MetricType.caloriesActive.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false),MetricType.caloriesActive) }
            MetricType.distance.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.distance) }

            MetricType.pace.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.pace) }
            MetricType.avgPace.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.avgPace) }
            MetricType.lastLapPace.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.lastLapPace) }

            MetricType.speed.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.speed) }
            MetricType.avgSpeed.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.avgSpeed) }
            MetricType.lastLapSpeed.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.lastLapSpeed) }

            MetricType.mets.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.mets) }
            MetricType.points.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.points) }
            MetricType.avgMets.value -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.avgMets) }
            else -> { CustomDetailView(cellLayoutInflater.inflate(R.layout.cell_custom_workout_detail, parent,false), MetricType.points) }
        }

    }

    /**
     * Binding follows the holder's stored metricType rather than reading
     * customDetailOptions[position] again, so a row's label and click action always match the view
     * type the holder was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every holder from onCreateViewHolder is a CustomDetailView, so this check only keeps
        // holders of any other class from being touched.
        if (holder is CustomDetailView ) {
            // A metric with no case here falls to the empty else and is left unbound, keeping
            // whatever the layout or an earlier bind put in the cell.
            when (holder.metricType) {

                MetricType.intensity -> { configureCustomDetailCell(holder,position, MetricType.intensity) }

                MetricType.hr -> { configureCustomDetailCell(holder,position, MetricType.hr) }
                MetricType.hrZone -> { configureCustomDetailCell(holder,position, MetricType.hrZone) }
                MetricType.avgHr -> { configureCustomDetailCell(holder,position, MetricType.avgHr) }
                MetricType.avgHrPct -> { configureCustomDetailCell(holder,position, MetricType.avgHrPct) }
                MetricType.maxHr -> { configureCustomDetailCell(holder,position, MetricType.maxHr) }
                MetricType.maxHrPct -> { configureCustomDetailCell(holder,position, MetricType.maxHrPct) }

                MetricType.caloriesTotal -> { configureCustomDetailCell(holder,position, MetricType.caloriesTotal) }
                MetricType.caloriesActive -> { configureCustomDetailCell(holder,position, MetricType.caloriesActive) }
                MetricType.distance -> { configureCustomDetailCell(holder,position, MetricType.distance) }

                MetricType.pace -> { configureCustomDetailCell(holder,position, MetricType.pace) }
                MetricType.avgPace -> { configureCustomDetailCell(holder,position, MetricType.avgPace) }
                MetricType.lastLapPace -> { configureCustomDetailCell(holder,position, MetricType.lastLapPace) }

                MetricType.speed -> { configureCustomDetailCell(holder,position, MetricType.speed) }
                MetricType.avgSpeed -> { configureCustomDetailCell(holder,position, MetricType.avgSpeed) }
                MetricType.lastLapSpeed -> { configureCustomDetailCell(holder,position, MetricType.lastLapSpeed) }

                MetricType.mets -> { configureCustomDetailCell(holder,position, MetricType.mets) }
                MetricType.points -> { configureCustomDetailCell(holder,position, MetricType.points) }
                MetricType.avgMets -> { configureCustomDetailCell(holder,position, MetricType.avgMets) }
                else -> {}
            }
        }
    }

    /**
     * Fills one cell with a localized name from actContext, an icon, and a SRC_ATOP tint that
     * paints the icon's opaque pixels in the metric's color while keeping its transparency. The
     * click listener is set on every bind and replaces the one left on a recycled itemView, so a
     * reused cell never saves its previous metric. Metrics share icons and colors by family:
     * heart-rate metrics use the cardio icon, and pace and speed metrics share the pace icon.
     */
    private fun configureCustomDetailCell(vh:CustomDetailView,pos:Int,type:MetricType){
        when (type){

            // Intensity is grouped with the heart-rate metrics and gets the same cardio icon and
            // heart-rate color as hr.
            MetricType.intensity -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameIntensity)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                // The lambda captures a constant MetricType rather than the position, so the saved
                // value does not depend on where the row sits in the list.
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.intensity)
                }
            }

            MetricType.hr -> {
                // The heart-rate color is looked up from resources on each bind rather than kept
                // in a field, so it follows the current context's resources.
                vh.txt_name.text = actContext.getString(R.string.MetricNameHeartRate)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.hr)
                }
            }

            MetricType.hrZone -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameHeartRateZone)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate);
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.hrZone)
                }
            }

            MetricType.avgHr -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameAverageHeartRate)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.avgHr)
                }
            }

            MetricType.avgHrPct -> {
                // avgHrPct is labelled with the average intensity string, and maxHrPct below with
                // the maximum intensity string, rather than with heart-rate wording.
                vh.txt_name.text = actContext.getString(R.string.MetricNameAverageIntensity)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.avgHrPct)
                }
            }

            MetricType.maxHr -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameMaximumHeartRate)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.maxHr)
                }
            }

            MetricType.maxHrPct -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameMaximumIntensity)
                vh.img_icon.setImageResource(R.drawable.cardio_icon)
                val kGuiColorHeartRate = ContextCompat.getColor(actContext, R.color.kGuiColorHeartRate)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorHeartRate, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.maxHrPct)
                }
            }

            // Total and active calories share the flame icon, but each takes its own color
            // resource.
            MetricType.caloriesTotal -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameTotalCalories)
                vh.img_icon.setImageResource(R.drawable.flame_icon)
                val kGuiColorTotalCaloriesBurned = ContextCompat.getColor(actContext, R.color.kGuiColorTotalCaloriesBurned)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorTotalCaloriesBurned, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.caloriesTotal)
                }
            }

            MetricType.caloriesActive -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameActiveCalories)
                vh.img_icon.setImageResource(R.drawable.flame_icon)
                val kGuiColorActiveCaloriesBurned = ContextCompat.getColor(actContext, R.color.kGuiColorActiveCaloriesBurned)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorActiveCaloriesBurned, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.caloriesActive)
                }
            }

            // Distance is the only metric here that uses the distance icon and the running
            // distance color.
            MetricType.distance -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameDistance)
                vh.img_icon.setImageResource(R.drawable.distance_icon)
                val kGuiColorRunningDistance = ContextCompat.getColor(actContext, R.color.kGuiColorRunningDistance)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningDistance, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.distance)
                }
            }

            // Pace metrics share the pace icon and the running pace color; among them only
            // lastLapPace changes its label with the unit setting.
            MetricType.pace -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNamePace)
                vh.img_icon.setImageResource(R.drawable.pace_icon)
                val kGuiColorRunningPace = ContextCompat.getColor(actContext, R.color.kGuiColorRunningPace)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningPace, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.pace)
                }
            }

            MetricType.avgPace -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameAveragePace)
                vh.img_icon.setImageResource(R.drawable.pace_icon)
                val kGuiColorRunningPace = ContextCompat.getColor(actContext, R.color.kGuiColorRunningPace)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningPace, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.avgPace)
                }
            }

            MetricType.lastLapPace -> {
                // The label follows userSettings.isMetricDistance at bind time. After the unit
                // changes, a row shows the new kilometre or mile wording only when it is bound
                // again.
                vh.txt_name.text = if (userSettings.isMetricDistance) {
                    actContext.getString(R.string.MetricNameLastKmPace)
                } else {
                    actContext.getString(R.string.MetricNameLastMiPace)
                }
                vh.img_icon.setImageResource(R.drawable.pace_icon)
                val kGuiColorRunningPace = ContextCompat.getColor(actContext, R.color.kGuiColorRunningPace)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningPace, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.lastLapPace)
                }
            }

            // Speed metrics reuse the pace icon but take the running speed color instead of the
            // pace color.
            MetricType.speed -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameSpeed)
                vh.img_icon.setImageResource(R.drawable.pace_icon)
                val kGuiColorRunningSpeed = ContextCompat.getColor(actContext, R.color.kGuiColorRunningSpeed)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningSpeed, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.speed)
                }
            }

            MetricType.avgSpeed -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameAverageSpeed)
                vh.img_icon.setImageResource(R.drawable.pace_icon)
                val kGuiColorRunningSpeed = ContextCompat.getColor(actContext, R.color.kGuiColorRunningSpeed)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningSpeed, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.avgSpeed)
                }
            }

            MetricType.lastLapSpeed -> {
                // Same kilometre or mile choice as lastLapPace, also read only when the row is
                // bound.
                vh.txt_name.text = if (userSettings.isMetricDistance) {
                    actContext.getString(R.string.MetricNameLastKmSpeed)
                } else {
                    actContext.getString(R.string.MetricNameLastMiSpeed)
                }
                vh.img_icon.setImageResource(R.drawable.pace_icon)
                val kGuiColorRunningSpeed = ContextCompat.getColor(actContext, R.color.kGuiColorRunningSpeed)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorRunningSpeed, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.lastLapSpeed)
                }
            }

            // mets and avgMets share the mets2 icon and the mets color.
            MetricType.mets -> {
                vh.txt_name.text = actContext.getString(R.string.MetricNameMets)
                vh.img_icon.setImageResource(R.drawable.mets2)
                val kGuiColorMets = ContextCompat.getColor(actContext, R.color.kGuiColorMets)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorMets, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.mets)
                }
            }

            // This is also the label and action shown for any unrecognized view type, because
            // onCreateViewHolder's else tags those holders as points.
            MetricType.points -> {
                vh.txt_name.text = actContext.getString(R.string.metricPointsName)
                vh.img_icon.setImageResource(R.drawable.points_icon)
                val kGuiColorPoints = ContextCompat.getColor(actContext, R.color.kGuiColorPoints)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorPoints, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.points)
                }
            }

            MetricType.avgMets -> {
                // The label comes from the WatchAvgMets string rather than from one of the
                // MetricName strings used by the other rows.
                vh.txt_name.text = actContext.getString(R.string.WatchAvgMets)
                vh.img_icon.setImageResource(R.drawable.mets2)
                val kGuiColorMets = ContextCompat.getColor(actContext, R.color.kGuiColorMets)
                vh.img_icon.setColorFilter(PorterDuffColorFilter(kGuiColorMets, SRC_ATOP))
                vh.itemView.setOnClickListener{
                    saveCustomDetail(MetricType.avgMets)
                }
            }

            else -> {}
        }
    }

    /**
     * Saves the tapped metric into one slot of userSettings, then closes the picker and refreshes
     * the workout screen. ixtedorDetail takes precedence: customDetail is only consulted when
     * ixtedorDetail is null. If both are null nothing is saved, but the popup is still dismissed,
     * the views refreshed and the flag cleared.
     */
    private fun saveCustomDetail(metric: MetricType) {
        // let returns the value of the when, which is Unit and never null, so the elvis run block
        // runs only when ixtedorDetail itself is null. This is what gives ixtedorDetail precedence
        // over customDetail.
        ixtedorDetail?.let {
            // Inside let, ixtedorDetail is already known to be non-null. The else branch makes
            // positions without a case here a no-op.
            when(ixtedorDetail!!){
                // Each IxtedorCustomDetails position writes its own userSettings field, separate
                // from the CustomDetails fields below, so the two layouts keep independent
                // choices.
                IxtedorCustomDetails.TopLeft -> { userSettings.detailsTopLeftIxtedor = metric }
                IxtedorCustomDetails.TopRight -> { userSettings.detailsTopRightIxtedor = metric }
                IxtedorCustomDetails.Center -> { userSettings.detailsCenterIxtedor = metric }
                IxtedorCustomDetails.BottomLeft -> { userSettings.detailsBottomLeftIxtedor = metric }
                IxtedorCustomDetails.BottomRight  -> { userSettings.detailsBottomRightIxtedor = metric }
                else -> {  }
            }
        } ?: run {
            // Mirrors the block above for the other layout: each CustomDetails position maps to
            // one userSettings field, and any unmatched position falls to the empty else.
            customDetail?.let {
                when (customDetail!!) {
                    CustomDetails.Bottom -> {
                        userSettings.detailsBottom = metric
                    }
                    CustomDetails.Left -> {
                        userSettings.detailsLeft = metric
                    }
                    CustomDetails.Right -> {
                        userSettings.detailsRight = metric
                    }
                    CustomDetails.Top -> {
                        userSettings.detailsTop = metric
                    }
                    CustomDetails.Center -> {
                        userSettings.detailsCenter = metric
                    }
                    else -> {  }
                }
            }
        }

        //dismiss pop window then we want to refresh the active workout view
        popWindow?.dismiss()
        // Runs after the settings write so that the refreshed views read the newly chosen metric.
        // The view model is reached statically through ActiveWorkoutActivity rather than through
        // this adapter's context.
        ActiveWorkoutActivity.activeWorkoutViewModel.updateAllViews()
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so readers in the same process see changingMetric as false right after this call.
        IXTEDORPulse.mSharedPrefs.edit().putBoolean("changingMetric", false).apply()
    }

}

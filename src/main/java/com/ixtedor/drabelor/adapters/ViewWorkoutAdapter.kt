/*
 * Drives a RecyclerView that shows the detail screen for one workout. Each ViewWorkoutCell in the
 * list is mapped by its type to an integer view type, and that code picks a layout and holder
 * class in onCreateViewHolder. onBindViewHolder then sends the holder to a configure method that
 * fills it. Those methods read one FirebaseWorkout, taken from firebaseServer.selectedWorkout when
 * the adapter is built, together with heart-rate zones and unit preferences from userSettings. The
 * parent context saved in onCreateViewHolder is reused by every bind method and click listener for
 * strings, colors and starting activities. The free chart and map cells show no data; a tap on
 * them opens a billing screen or a browser, depending on motiFitLib.applicationType.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.NotesActivity
import com.ixtedor.drabelor.activities.SplitsViewActivity
import com.ixtedor.drabelor.customViews.CustomMarkerView
import com.ixtedor.drabelor.customViews.ViewWorkoutMapCellView
import com.ixtedor.drabelor.customViews.ViewWorkoutMapCellViewFree
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ViewWorkoutDetailType
import org.jetbrains.anko.backgroundColor
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * viewWorkoutOptions sets both the row count and, per position, which cell kind is shown (type)
 * and which metric a single-metric cell shows (cellType); the adapter reads the list but never
 * changes it.
 */
class ViewWorkoutAdapter(private var viewWorkoutOptions: MutableList<ViewWorkoutCell>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "UserSettingsAdapter"
    /**
     * View-type codes 0 to 11. Each one is returned by getItemViewType and compared in
     * onCreateViewHolder and onBindViewHolder, so they must stay distinct; if two cell kinds
     * shared a code, the casts in onBindViewHolder would hit the wrong holder class. BARCHART and
     * BARCHARTFREE use the same layout and holder but keep separate codes, so binding can tell
     * whether to lock the cell.
     */
    private var TITLE = 0
    private val LINECHART = 1
    private val HALOS = 2
    private val CALORIESBURNED = 3
    private val SINGLEMETRICS = 4
    private val BARCHART = 5
    private val NOTES = 6
    private val LINECHARTFREE = 7
    private val BARCHARTFREE = 8
    private val MAP = 9
    private val MAPFREE = 10
    private val SPLITS = 11
    private var noteString: String? = null
    /**
     * Taken once in init, so a later change to firebaseServer.selectedWorkout is not seen unless
     * this field is reassigned; every configure method that reads it first checks for null and
     * leaves the cell untouched when it is null.
     */
    var selectedWorkout: FirebaseWorkout? = null
    /**
     * Null when there is no selected workout or the workout has no type; it is set only in init.
     */
    val isGPS: Boolean?
    private lateinit var actContext : Context

    /**
     * The order matters: isGPS is read from selectedWorkout, so selectedWorkout must be assigned
     * first.
     */
    init {
        selectedWorkout = firebaseServer.selectedWorkout
        isGPS = selectedWorkout?.type?.gpsEnabled
    }

    /**
     * One row per option, so an empty list gives an empty screen.
     */
    override fun getItemCount(): Int {
        return viewWorkoutOptions.count()
    }

    /**
     * Inflates the fragment layout with attachToRoot set to false, so whoever calls this must add
     * the returned view to container.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle): View {
        val view = inflater.inflate(R.layout.fragment_view_workout, container, false)
        return view
    }

    /**
     * Used as an expression, so this when must cover every ViewWorkoutDetailType value; adding a
     * new detail type will not compile until it is mapped here. For example, an option whose type
     * is barChartFree yields 8, which onCreateViewHolder turns into a ZonesBarChartView and
     * onBindViewHolder binds with fullAccess false.
     */
    override fun getItemViewType(position: Int): Int {
        val cellType = viewWorkoutOptions[position].type
        return when (cellType) {
            ViewWorkoutDetailType.title -> {
                TITLE
            }

            ViewWorkoutDetailType.lineChart -> {
                LINECHART
            }

            ViewWorkoutDetailType.caloriesBurned -> {
                CALORIESBURNED
            }

            ViewWorkoutDetailType.singleMetric -> {
                SINGLEMETRICS
            }

            ViewWorkoutDetailType.barChart -> {
                BARCHART
            }

            ViewWorkoutDetailType.halos -> {
                HALOS
            }

            ViewWorkoutDetailType.notes -> {
                NOTES
            }

            ViewWorkoutDetailType.lineChartFree -> {
                LINECHARTFREE
            }

            ViewWorkoutDetailType.barChartFree -> {
                BARCHARTFREE
            }

            ViewWorkoutDetailType.map -> {
                MAP
            }

            ViewWorkoutDetailType.mapFree -> {
                MAPFREE
            }

            ViewWorkoutDetailType.splits -> {
                SPLITS
            }

        }
    }

    /**
     * Holds the note text shown by configureNotesCell; it stays null when no non-blank note is
     * found, and the notes cell then hides its text.
     */
    var noteText: String? = null
    /**
     * Each time a holder is created, this first syncs the note state with the selected workout and
     * then inflates the layout for the view type. RecyclerView creates holders before it binds
     * them, so actContext is set before any configure method reads it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(parent.context)

        val bundle = Bundle()
        val noteString = bundle.getString("NOTES_TEXT")
        // The context of the parent being passed in; all configure methods and click listeners use
        // it, so it always reflects the most recent parent.
        actContext = parent.context
        if(selectedWorkout != null) {
            // A non-blank incoming note replaces the workout's notes and is saved as an update
            // before it becomes the displayed text.
            if (!noteString.isNullOrBlank()) {
                selectedWorkout!!.notes = noteString
                selectedWorkout!!.save(
                    "view workoutAdapter onCreateViewHolder",
                    isUpdate = true
                )
                noteText = noteString
            } else {
                val noteTxt = selectedWorkout?.notes
                if (!noteTxt.isNullOrBlank()) {
                    noteText = selectedWorkout!!.notes.toString()
                }
            }
        }
        // Every branch below assigns vh, so a holder is always returned.
        var vh: RecyclerView.ViewHolder

        // Each code gets its own layout and holder class, except that both bar-chart codes inflate
        // cell_zones_barchart into ZonesBarChartView. The map holders also receive the context.
        // Any code not listed falls back to the title cell.
        if (viewType == LINECHART) {
            val v = mInflater.inflate(R.layout.cell_view_workout_line_chart, parent, false)
            vh = ViewWorkoutLineChartCell(v)
        } else if (viewType == CALORIESBURNED) {
            val v = mInflater.inflate(R.layout.cell_view_workout_calories_burned, parent, false)
            vh = ViewWorkoutCaloriesBurnedCell(v)
        } else if (viewType == SINGLEMETRICS) {
            val v = mInflater.inflate(R.layout.cell_view_workout_single_metric, parent, false)
            vh = ViewWorkoutSingleMetricCell(v)
        } else if (viewType == BARCHART) {
            val v = mInflater.inflate(R.layout.cell_zones_barchart, parent, false)
            vh = ZonesBarChartView(v)
        } else if (viewType == HALOS) {
            val v = mInflater.inflate(R.layout.cell_view_workout_halos, parent, false)
            vh = ViewWorkoutHalosCell(v)
        } else if (viewType == NOTES) {
            val v = mInflater.inflate(R.layout.cell_view_workout_notes, parent, false)
            vh = ViewWorkoutNotesCell(v)
        } else if(viewType == LINECHARTFREE) {
            val v = mInflater.inflate(R.layout.cell_view_workout_line_chart_free, parent, false)
            vh = ViewWorkoutLineChartCellFree(v)
        } else if(viewType == BARCHARTFREE) {
            val v = mInflater.inflate(R.layout.cell_zones_barchart, parent, false)
            vh = ZonesBarChartView(v)
        } else if(viewType == MAP) {
            val v = mInflater.inflate(R.layout.cell_view_workout_map, parent, false)
            vh = ViewWorkoutMapCellView(actContext, v)
        } else if(viewType == MAPFREE) {
            val v = mInflater.inflate(R.layout.cell_view_workout_map_free, parent, false)
            vh = ViewWorkoutMapCellViewFree(actContext, v)
        } else if (viewType == TITLE) {
            val v = mInflater.inflate(R.layout.cell_view_workout_title, parent, false)
            vh = ViewWorkoutTitleCell(v)
        }  else if (viewType == SPLITS) {
            val v = mInflater.inflate(R.layout.cell_view_workout_splits, parent, false)
            vh = ViewWorkoutSplitsCell(v)
        } else {
            val v = mInflater.inflate(R.layout.cell_view_workout_title, parent, false)
            vh = ViewWorkoutTitleCell(v)
        }

        return vh
    }

    /**
     * Dispatches on the holder's view type rather than on the position's type. The casts are only
     * valid because onCreateViewHolder built the matching holder class for the same code. The two
     * bar-chart codes share one method, and the Boolean decides whether the data is shown or
     * locked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cellType = holder.itemViewType
        when (cellType) {
            CALORIESBURNED -> configureCaloriesBurned(holder as ViewWorkoutCaloriesBurnedCell, position)

            SINGLEMETRICS -> configureSingleMetric(holder as ViewWorkoutSingleMetricCell, position)

            BARCHART -> configureZonesBarChartCell(holder as ZonesBarChartView, true)

            HALOS -> configureHalosCell(holder as ViewWorkoutHalosCell, position)

            NOTES -> configureNotesCell(holder as ViewWorkoutNotesCell, position)

            LINECHART -> configureLineChartCell(holder as ViewWorkoutLineChartCell, position)

            LINECHARTFREE -> configureLineChartCellFree((holder as ViewWorkoutLineChartCellFree))

            BARCHARTFREE -> configureZonesBarChartCell(holder as ZonesBarChartView, false)

            MAP -> configureMapCell((holder as ViewWorkoutMapCellView))

            MAPFREE -> configureMapCellFree((holder as ViewWorkoutMapCellViewFree))

            TITLE -> configureTitleCell(holder as ViewWorkoutTitleCell, position)

            SPLITS -> configureSplitCell(holder as ViewWorkoutSplitsCell)

        }
    }

    /**
     * Binding again replaces the earlier listener. The tap starts SplitsViewActivity with no
     * extras and no options bundle.
     */
    private fun configureSplitCell(cell: ViewWorkoutSplitsCell) {
        cell.parentLayout.setOnClickListener {
            val intent = Intent(actContext, SplitsViewActivity::class.java)
            ActivityCompat.startActivity(actContext, intent, null)
        }
    }

    /**
     * The map is drawn from the workout's location track, heart-rate samples and workout events;
     * the logged count is the number of locations.
     */
    private fun configureMapCell(cell: ViewWorkoutMapCellView) {
        if(selectedWorkout != null) {
            motiFitLib.debugLog("LOCATION CHECK View Workout: " + selectedWorkout!!.locations.count())

            cell.drawMap(
                selectedWorkout!!.locations,
                selectedWorkout!!.heartRates,
                selectedWorkout!!.workoutEvents
            )
        }
    }

    /**
     * Position is not used; the date and name both come from the workout's stringDescription.
     */
    private fun configureTitleCell(cell: ViewWorkoutTitleCell, position: Int) {
        if(selectedWorkout != null) {
            cell.lblWorkoutDate.text = selectedWorkout!!.stringDescription.date
            cell.lblWorkoutName.text = selectedWorkout!!.stringDescription.name
        }
    }

    /**
     * The total bar is always fully filled and the active bar is filled to the active share of the
     * total. Both calorie counts are rounded to whole numbers and grouped by the app locale; for
     * example, 1234.6 becomes "1,235" with an English locale.
     */
    private fun configureCaloriesBurned(cell: ViewWorkoutCaloriesBurnedCell, position: Int) {
        if(selectedWorkout != null) {
            val cTotal = selectedWorkout!!.caloriesTotal
            val cActive = selectedWorkout!!.caloriesActive
            // toInt truncates rather than rounds, so 349 active out of 500 total gives 69.8, which
            // becomes 69 percent.
            val percentCaloriesActive = ((cActive / cTotal) * 100.0).toInt()
            val percentString = actContext.getString(R.string.MetricsPercentageValue, percentCaloriesActive.getLocalizedString(IXTEDORPulse.mLocale))
            cell.totalValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(cTotal.roundToInt())
            cell.activeValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(cActive.roundToInt())
            cell.activePercent.text = percentString
            cell.activeCaloriesProgress.setColor(R.color.kGuiColorCaloriesActive)
            cell.activeCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesActiveBackground)
            cell.totalCaloriesProgress.setColor(R.color.kGuiColorCaloriesTotal)
            cell.totalCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesTotalBackground)
            cell.activeCaloriesProgress.setFillPercentage(percentCaloriesActive.toFloat())
            cell.totalCaloriesProgress.setFillPercentage(100f)
        }
    }

    /**
     * Only a few metrics have a unit, so the unit label is cleared before the branch is chosen.
     * Holders are recycled, so a cell that last showed distance would otherwise keep "km". Each
     * branch sets the title, formatted value, icon and tint. For any cellType not listed here,
     * everything except the cleared unit label keeps its earlier content.
     */
    private fun configureSingleMetric(cell: ViewWorkoutSingleMetricCell, position: Int) {
        val metricOption = viewWorkoutOptions[position]
        cell.txtKmMile.text = ""
        when (metricOption.cellType) {
            // The duration is truncated to whole seconds before it is formatted as a time string.
            WorkoutCellEnum.duration -> {
                if(selectedWorkout != null) {
                    val duration = selectedWorkout!!.duration
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLibCommon.getTimeStringFromSeconds(actContext, duration.toInt())
                    cell.img.setImageResource(R.drawable.duration_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorWorkoutDuration), PorterDuff.Mode.SRC_ATOP)
                }
            }

            // A null distance is shown as zero; the unit label shows km or mi to match the unit
            // setting passed to the formatter.
            WorkoutCellEnum.distance -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLibCommon.convDistanceToString(selectedWorkout!!.distance ?: 0.0, userSettings.isMetricDistance)
                    cell.img.setImageResource(R.drawable.distance_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext,R.color.kGuiColorRunningDistance), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsKm)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsMi)
                    }
                }
            }

            // returnInMps = false asks for the speed in the user's unit, so the label is kph or
            // mph rather than metres per second; a null avgSpeed is shown as zero.
            WorkoutCellEnum.averageSpeed -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLibCommon.convSpeedToSpeedStringValue(
                        actContext,
                        selectedWorkout!!.avgSpeed ?: 0.0,
                        userSettings.isMetricDistance,
                        returnInMps = false
                    )
                    cell.img.setImageResource(R.drawable.pace_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorAveragePace), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsKph)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsMph)
                    }
                }
            }

            // Formatted the same way as average speed, but from maxSpeed and with the best-pace
            // tint.
            WorkoutCellEnum.bestSpeed -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLibCommon.convSpeedToSpeedStringValue(
                        actContext,
                        selectedWorkout!!.maxSpeed ?: 0.0,
                        userSettings.isMetricDistance,
                        returnInMps = false
                    )
                    cell.img.setImageResource(R.drawable.pace_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorBestPace), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsKph)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsMph)
                    }
                }
            }

            // The pace is derived from avgSpeed by convSpeedToPaceString rather than read from a
            // stored pace, and is shown per km or per mile.
            WorkoutCellEnum.averagePace -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLibCommon.convSpeedToPaceString(
                        actContext,
                        selectedWorkout!!.avgSpeed ?: 0.0,
                        userSettings.isMetricDistance
                    )
                    cell.img.setImageResource(R.drawable.pace_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorAveragePace), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsSlashKm)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsSlashMi)
                    }
                }
            }

            // Unlike average pace, this uses the stored maxPace and a different converter,
            // motiFitLib.convPaceToPaceString, with no null fallback.
            WorkoutCellEnum.bestPace -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLib.convPaceToPaceString(
                        selectedWorkout!!.maxPace,
                        userSettings.isMetricDistance
                    )
                    cell.img.setImageResource(R.drawable.pace_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorBestPace), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsSlashKm)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsSlashMi)
                    }
                }
            }

            // Points are formatted with the app locale and have no unit label.
            WorkoutCellEnum.points -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = selectedWorkout!!.ixtedorPoints.getLocalizedString(IXTEDORPulse.mLocale)
                    cell.img.setImageResource(R.drawable.points_icon)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext,R.color.kGuiColorPoints), PorterDuff.Mode.SRC_ATOP)
                }
            }

            // Shows the workout's average MET value with no unit label.
            WorkoutCellEnum.mets -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLibCommon.convMetsToString(selectedWorkout!!.avgMet)
                    cell.img.setImageResource(R.drawable.mets2)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext,R.color.kGuiColorMets), PorterDuff.Mode.SRC_ATOP)
                }
            }

            // A null gain is shown as zero; the unit label shows metres or feet to match the
            // distance setting passed to the converter.
            WorkoutCellEnum.metricNameElevationGain -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLib.convElevationToString(selectedWorkout!!.elevationGain ?: 0.0, userSettings.isMetricDistance)
                    cell.img.setImageResource(R.drawable.map_pin_plus)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext,R.color.kGuiColorElevationGain), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsM)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.GeneralFt)
                    }
                }
            }

            // Mirrors elevation gain, using elevationLoss and the minus-pin icon.
            WorkoutCellEnum.metricNameElevationLoss -> {
                if(selectedWorkout != null) {
                    cell.lblTitle.text = metricOption.title
                    cell.txtValue.text = motiFitLib.convElevationToString(selectedWorkout!!.elevationLoss ?: 0.0, userSettings.isMetricDistance)
                    cell.img.setImageResource(R.drawable.map_pin_minus)
                    cell.img.setColorFilter(ContextCompat.getColor(actContext,R.color.kGuiColorElevationLoss), PorterDuff.Mode.SRC_ATOP)

                    if (userSettings.isMetricDistance) {
                        cell.txtKmMile.text = actContext.getString(R.string.MetricsM)
                    } else {
                        cell.txtKmMile.text = actContext.getString(R.string.GeneralFt)
                    }
                }
            }

            else -> {}
        }
    }


    /**
     * The average is rounded, so 142.6 shows as 143; the maximum is already a whole number.
     */
    private fun configureHalosCell(cell: ViewWorkoutHalosCell, position: Int) {
        // The maximum values and both halos are only updated when both averages are present. If
        // only the average exists, the average text and intensity are set, but the halos keep
        // whatever a recycled holder last showed.
        if(selectedWorkout != null) {
            val avgHeartRate = selectedWorkout!!.avgHeartRate
            val maxHeartRate = selectedWorkout!!.maxHeartRate

            if (avgHeartRate != null) {
                val intensity = motiFitLib.getHeartRateIntensity(avgHeartRate.roundToInt())

                cell.txtAvgHeartRate.text = avgHeartRate.roundToInt().toString()
                cell.txtAvgHrIntensity.text = intensity

                if (maxHeartRate != null) {
                    val maxIntensity = motiFitLib.getHeartRateIntensity(maxHeartRate)

                    cell.txtMaxHeartRate.text = maxHeartRate.toString()
                    cell.txtMaxHrIntensity.text = maxIntensity

                    cell.intensityHaloActive.setValue(avgHeartRate.roundToInt())
                    cell.maxIntensityHaloActive.setValue(maxHeartRate)
                }
            }
        }
    }

    /**
     * The click listener reads the workout's notes at tap time, not noteText, so NotesActivity
     * receives the stored note through the NOTES_TEXT extra. With no selected workout, the tap
     * does nothing.
     */
    private fun configureNotesCell(cell: ViewWorkoutNotesCell, position: Int) {
        cell.btnAddNote.setOnClickListener {
            val intent = Intent(actContext, NotesActivity::class.java)
            if (selectedWorkout != null) {
                val noteTxt = selectedWorkout!!.notes
                if (noteTxt != null) {
                    intent.putExtra("NOTES_TEXT", noteTxt)
                }

                actContext.startActivity(intent)
            }
        }

        // INVISIBLE rather than GONE keeps the note area's space in the layout when there is no
        // note.
        if (noteText != null) {
            cell.txtNotes.visibility = View.VISIBLE
            cell.txtNotes.text = noteText
        } else {
            cell.txtNotes.visibility = View.INVISIBLE
        }
    }

    /**
     * Draws five horizontal heart-rate zone bands behind a line chart of the workout's samples.
     * Legend text comes from userSettings, and zone 1 has no percent or heart-rate label here.
     * Each band's height is its share of the range from the zone-1 threshold to the maximum heart
     * rate, so the five fractions always add up to 1.
     */
    private fun configureLineChartCell(vh: ViewWorkoutLineChartCell, position: Int) {
        if(selectedWorkout != null) {
            vh.txtRedZoneName.text = userSettings.hrZone5Name
            vh.txtOrangeZoneName.text = userSettings.hrZone4Name
            vh.txtYellowZoneName.text = userSettings.hrZone3Name
            vh.txtGreenZoneName.text = userSettings.hrZone2Name
            vh.txtBlueZoneName.text = userSettings.hrZone1Name

            vh.linechart.setNoDataText("")
            vh.txtRedZonePercent.text = motiFitLib.getHeartRateIntensity(userSettings.hrZone5Threshold)
            vh.txtOrangeZonePercent.text = motiFitLib.getHeartRateIntensity(userSettings.hrZone4Threshold)
            vh.txtYellowZonePercent.text = motiFitLib.getHeartRateIntensity(userSettings.hrZone3Threshold)
            vh.txtGreenZonePercent.text = motiFitLib.getHeartRateIntensity(userSettings.hrZone2Threshold)

            vh.txtRedHeartRate.text = userSettings.hrZone5Threshold.toString()
            vh.txtOrangeHeartRate.text = userSettings.hrZone4Threshold.toString()
            vh.txtYellowHeartRate.text = userSettings.hrZone3Threshold.toString()
            vh.txtGreenHeartRate.text = userSettings.hrZone2Threshold.toString()

            val mHr = userSettings.maxHeartRate
            val z1 = userSettings.hrZone1Threshold
            val z2 = userSettings.hrZone2Threshold
            val z3 = userSettings.hrZone3Threshold
            val z4 = userSettings.hrZone4Threshold
            val z5 = userSettings.hrZone5Threshold
            // Making the range a Float turns each Int difference below into a float division. For
            // example, with max 190 and thresholds 100, 120, 140, 160 and 175, the range is 90 and
            // the band heights are about 0.222, 0.222, 0.222, 0.167 and 0.167.
            val zRange = (mHr - z1).toFloat()
            val wZonePercentage = (z2 - z1) / zRange
            val fZonePercentage = (z3 - z2) / zRange
            val eZonePercentage = (z4 - z3) / zRange
            val hZonePercentage = (z5 - z4) / zRange
            val rZonePercentage = (mHr - z5) / zRange

            // The params must be assigned back to layoutParams for the new percent height to
            // trigger a layout pass; invalidate then requests a redraw.
            vh.layoutWarmUpZone.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentHeight = wZonePercentage
                layoutParams = params
            }

            vh.layoutWarmUpZone.invalidate()

            vh.layoutFitnessZone.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentHeight = fZonePercentage
                layoutParams = params
            }

            vh.layoutFitnessZone.invalidate()

            vh.layoutEnduranceZone.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentHeight = eZonePercentage
                layoutParams = params
            }

            vh.layoutEnduranceZone.invalidate()

            vh.layoutHardcoreZone.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentHeight = hZonePercentage
                layoutParams = params
            }

            vh.layoutHardcoreZone.invalidate()

            vh.layoutRedLineZone.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentHeight = rZonePercentage
                layoutParams = params
            }

            vh.layoutRedLineZone.invalidate()

            // With samples, the bands get their normal zone colors and the chart is filled.
            // Without samples, the bands use the dark variants, no chart data is set, and the
            // loading indicator is left as it is.
            val heartRatesCount = selectedWorkout!!.heartRates.count()
            if(heartRatesCount > 0) {
                vh.lineChartLoading.visibility = View.GONE

                vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5)
                vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4)
                vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3)
                vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2)
                vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1)

                //SET DATA
                val values = ArrayList<com.github.mikephil.charting.data.Entry>()
                // The x value is the sample index, not elapsed time, so the third sample is
                // plotted at x = 2 however far apart the samples were.
                var count = 0
                selectedWorkout!!.heartRates.forEach {
                    val entryValue = it.value

                    values.add(com.github.mikephil.charting.data.Entry(count.toFloat(), entryValue.toFloat()))
                    count++
                }

                // Labelled with the heart-rate metric string, although the chart's legend is
                // turned off below.
                val set1 = LineDataSet(values, actContext.getString(R.string.MetricNameHeartRate))

                set1.setDrawFilled(true)
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.cubicIntensity = 0.2f
                set1.setDrawFilled(true)
                set1.setDrawCircles(false)
                set1.lineWidth = 2f

                set1.highLightColor = ContextCompat.getColor(actContext, R.color.kGuiColorB2)

                set1.enableDashedHighlightLine(10f, 10f, 0f)

                // set color of filled area
                set1.color = Color.rgb(255, 255, 255)
                set1.fillColor = Color.rgb(255, 255, 255)
                set1.fillAlpha

                set1.setDrawValues(false)
                val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>()
                dataSets.add(set1) // add the datasets

                //CONFIGURE CHART
                vh.linechart.legend.isEnabled = false

                vh.linechart.setDrawBorders(false)

                vh.linechart.setDrawGridBackground(false)

                vh.linechart.description.isEnabled = false

                // Dragging stays on but all scaling is off, so drag and tap only move the
                // highlight that the marker view reacts to.
                vh.linechart.isDragEnabled = true
                vh.linechart.setScaleEnabled(false)
                vh.linechart.setScaleXEnabled(false)
                vh.linechart.setScaleYEnabled(false)
                vh.linechart.setPinchZoom(false)

                vh.linechart.legend.isEnabled = false

                vh.linechart.isHighlightPerDragEnabled = true
                vh.linechart.isHighlightPerTapEnabled = true
                // With zero offsets the plot spans the whole chart view, so its vertical scale can
                // line up with the zone bands laid out behind it.
                vh.linechart.setViewPortOffsets(0f, 0f, 0f, 0f)
                vh.linechart.setExtraOffsets(0f, 0f, 0f, 0f)

                // enable touch gestures
                vh.linechart.setTouchEnabled(true)
                vh.linechart.isDoubleTapToZoomEnabled = false

                vh.linechart.axisRight.isEnabled = false
                vh.linechart.xAxis.isEnabled = false
                // The marker receives the workout and this holder, and is built with
                // IXTEDORPulse.context rather than actContext.
                val mv = CustomMarkerView(IXTEDORPulse.context, selectedWorkout!!, vh, R.layout.empty_layout)
                vh.linechart.marker = mv

                val yAxisLeft = vh.linechart.axisLeft
                yAxisLeft.isEnabled = false
                // The y-axis bounds match the band range, from the zone-1 threshold to the
                // maximum, so a sample lands over its own zone. In the earlier example, 150 bpm
                // sits about 0.56 of the way up, inside the endurance band, which spans about
                // 0.444 to 0.667.
                yAxisLeft.axisMinimum = userSettings.hrZone1Threshold.toFloat()
                yAxisLeft.axisMaximum = userSettings.maxHeartRate.toFloat()

                val data = LineData(dataSets)

                vh.linechart.data = data


            } else {
                vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5Dark)
                vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4Dark)
                vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3Dark)
                vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2Dark)
                vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1Dark)

            }
        }
    }

    /**
     * The tap target depends on the application type: ixtedorPulse opens BillingActivity, and the
     * other two listed types open a website in the browser.
     */
    private fun configureMapCellFree(cell: ViewWorkoutMapCellViewFree) {
        cell.view.setOnClickListener {
            when(motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    val intent = Intent(actContext, BillingActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                }

                ApplicationNameType.basecamp -> {
                    motiFitLib.openWebsiteInBrowser(actContext,"https://www.gym-alpha.example/")
                }

                ApplicationNameType.sumhiit -> {
                    motiFitLib.openWebsiteInBrowser(actContext,"https://www.gym-beta.example/")
                }
            }
        }
    }

    /**
     * The card background is set even when there is no workout. Locked cells show the overlay and
     * unlock message and leave all zone values as inflated. Unlocked cells show each zone's share
     * of the total zone time as a rounded percent, its time string, and a bar whose width is
     * relative to motiFitLib.getMaxZoneSeconds.
     */
    private fun configureZonesBarChartCell(vh: ZonesBarChartView, fullAccess: Boolean) {
        vh.cardView.setCardBackgroundColor(ContextCompat.getColor(actContext, R.color.kGuiColorBackground))

        if(selectedWorkout != null) {
            vh.txtRedLineZoneName.text = userSettings.hrZone5Name
            vh.txtHardcoreZoneName.text = userSettings.hrZone4Name
            vh.txtEnduranceZoneName.text = userSettings.hrZone3Name
            vh.txtFitnessZoneName.text = userSettings.hrZone2Name
            vh.txtWarmupZoneName.text = userSettings.hrZone1Name

            if(!fullAccess) {
                vh.lockLayout.visibility = View.VISIBLE
                vh.txtUnlockMessage.visibility = View.VISIBLE
            } else {
                vh.lockLayout.visibility = View.GONE
                vh.txtUnlockMessage.visibility = View.GONE

                val zone5Seconds = selectedWorkout!!.zone5Seconds
                val zone4Seconds = selectedWorkout!!.zone4Seconds
                val zone3Seconds = selectedWorkout!!.zone3Seconds
                val zone2Seconds = selectedWorkout!!.zone2Seconds
                val zone1Seconds = selectedWorkout!!.zone1Seconds

                motiFitLib.debugLog("zone1Seconds $zone1Seconds")
                motiFitLib.debugLog("zone2Seconds $zone2Seconds")
                motiFitLib.debugLog("zone3Seconds $zone3Seconds")
                motiFitLib.debugLog("zone4Seconds $zone4Seconds")
                motiFitLib.debugLog("zone5Seconds $zone5Seconds")

                // The sum of all five zones is the denominator for the percentages; if it is not
                // above zero, nothing below is set and the bars and texts keep their previous
                // state.
                val durationOfAllZones = zone1Seconds + zone2Seconds + zone3Seconds + zone4Seconds + zone5Seconds

                if(durationOfAllZones > 0) {
                    val maxZoneSeconds = motiFitLib.getMaxZoneSeconds(selectedWorkout!!)

                    val percentageInRedZone = zone5Seconds / durationOfAllZones * 100.0
                    val percentageInHardcoreZone = zone4Seconds / durationOfAllZones * 100.0
                    val percentageInEnduranceZone = zone3Seconds / durationOfAllZones * 100.0
                    val percentageInFitnessZone = zone2Seconds / durationOfAllZones * 100.0
                    val percentageInWarmupZone = zone1Seconds / durationOfAllZones * 100.0

                    // Each share is converted to Float and rounded to the nearest whole number, so
                    // 19.6 is shown as "20%".
                    val txtValueRedLine = percentageInRedZone.toFloat().roundToInt().toString() + "%"
                    val txtValueHardcore = percentageInHardcoreZone.toFloat().roundToInt().toString() + "%"
                    val txtValueEndurance = percentageInEnduranceZone.toFloat().roundToInt().toString() + "%"
                    val txtValueFitness = percentageInFitnessZone.toFloat().roundToInt().toString() + "%"
                    val txtValueWarmUp = percentageInWarmupZone.toFloat().roundToInt().toString() + "%"

                    var redLineProgressWidth = 0f
                    var hardcoreProgressWidth = 0f
                    var enduranceProgressWidth = 0f
                    var fitnessProgressWidth = 0f
                    var warmupProgressWidth = 0f

                    // If the maximum is not above zero, every width stays 0 and each bar is drawn
                    // as a square.
                    if(maxZoneSeconds > 0) {
                        redLineProgressWidth = (zone5Seconds / maxZoneSeconds).toFloat()
                        hardcoreProgressWidth = (zone4Seconds / maxZoneSeconds).toFloat()
                        enduranceProgressWidth = (zone3Seconds / maxZoneSeconds).toFloat()
                        fitnessProgressWidth = (zone2Seconds / maxZoneSeconds).toFloat()
                        warmupProgressWidth = (zone1Seconds / maxZoneSeconds).toFloat()
                    }

                    // An empty zone is drawn as a square; others get a minimum width plus their share
                    vh.redLineZoneProgress.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        if(redLineProgressWidth == 0f) {
                            // The height value is copied into the width, so an empty zone shows as
                            // a square the size of the bar's height.
                            params.width = params.height
                        } else {
                            // Each bar gets a floor of 0.1 before rescaling by 1.1. A width of 0.5
                            // becomes about 0.545, 0.25 becomes about 0.318, and the full width of
                            // 1.0 stays 1.0, so the longest bar still fills its space.
                            params.matchConstraintPercentWidth = (redLineProgressWidth + 0.1f) / 1.1f
                        }

                        layoutParams = params
                    }

                    vh.hardcoreZoneProgress.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        if(hardcoreProgressWidth == 0f) {
                            params.width = params.height
                        } else {
                            params.matchConstraintPercentWidth = (hardcoreProgressWidth + 0.1f) / 1.1f
                        }

                        layoutParams = params
                    }

                    vh.enduranceZoneProgress.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        if(enduranceProgressWidth == 0f) {
                            params.width = params.height
                        } else {
                            params.matchConstraintPercentWidth = (enduranceProgressWidth + 0.1f) / 1.1f
                        }

                        layoutParams = params
                    }

                    vh.fitnessZoneProgress.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        if(fitnessProgressWidth == 0f) {
                            params.width = params.height
                        } else {
                            params.matchConstraintPercentWidth = (fitnessProgressWidth + 0.1f) / 1.1f
                        }

                        layoutParams = params
                    }

                    vh.warmupZoneProgress.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        if(warmupProgressWidth == 0f) {
                            params.width = params.height
                        } else {
                            params.matchConstraintPercentWidth = (warmupProgressWidth + 0.1f) / 1.1f
                        }

                        layoutParams = params
                    }

                    vh.txtRedLineZonePercent.text = txtValueRedLine
                    vh.txtHardcoreZonePercent.text = txtValueHardcore
                    vh.txtEnduranceZonePercent.text = txtValueEndurance
                    vh.txtFitnessZonePercent.text = txtValueFitness
                    vh.txtWarmupZonePercent.text = txtValueWarmUp

                    // The time strings are formatted from the workout's raw zone seconds, not from
                    // the rounded percentages.
                    vh.txtRedLineZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(selectedWorkout!!.zone5Seconds)
                    vh.txtHardcoreZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(selectedWorkout!!.zone4Seconds)
                    vh.txtEnduranceZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(selectedWorkout!!.zone3Seconds)
                    vh.txtFitnessZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(selectedWorkout!!.zone2Seconds)
                    vh.txtWarmupZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(selectedWorkout!!.zone1Seconds)
                }
            }
        }
    }

    /**
     * Uses the same routing as the free map cell: BillingActivity for ixtedorPulse, and a browser
     * page for the other two listed application types.
     */
    private fun configureLineChartCellFree(cell: ViewWorkoutLineChartCellFree) {
        cell.v.setOnClickListener {
            when(motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    val intent = Intent(actContext, BillingActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                }

                ApplicationNameType.basecamp -> {
                    motiFitLib.openWebsiteInBrowser(actContext,"https://www.gym-alpha.example/")
                }

                ApplicationNameType.sumhiit -> {
                    motiFitLib.openWebsiteInBrowser(actContext,"https://www.gym-beta.example/")
                }
            }
        }
    }

}

/*
 * Shows the workout held in firebaseServer.selectedWorkout as a two-column grid of cells, lets
 * full members share a screenshot of the screen, and answers export requests that arrive as
 * broadcasts. onCreateView captures the workout and whether its type is basecamp, onViewCreated
 * builds the cell list, and onResume registers both receivers and calls setAdapter(true), whose
 * load callback rebuilds the list once the track data is in. The span lookup reads
 * viewWorkoutCells by position, so every rebuild of that list is followed by setAdapter(false). An
 * "EXPORT_TAPPED" broadcast opens a chooser dialog, and each choice comes back as another
 * broadcast that starts a CSV or GPX email or a third-party upload.
 */
package com.ixtedor.drabelor.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.adapters.ExportOption
import com.ixtedor.drabelor.adapters.ViewWorkoutAdapter
import com.ixtedor.drabelor.adapters.ViewWorkoutCell
import com.ixtedor.drabelor.adapters.ViewWorkoutExportAdapter
import com.ixtedor.drabelor.adapters.WorkoutCellEnum
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutExportFilter
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutLoadedFilter
import com.ixtedor.drabelor.databinding.FragmentViewWorkoutBinding
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.kAppName
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedDateTimeStringFromUTC
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.ThirdPartyApplication
import drabelor.motifitLibShared.ViewWorkoutDetailType

import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.joda.time.LocalDateTime

class ViewWorkoutFragment : Fragment(), View.OnClickListener {
    private lateinit var binding: FragmentViewWorkoutBinding
    /**
     * Prefix for the debug log lines written by this class.
     */
    private val classTag = "UserSettingsFragment"
    /**
     * Set in onAttach and used by nearly every method for strings, dialogs and receivers, so none
     * of them may run before the fragment is attached.
     */
    lateinit var actContext : Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
    }
    override fun onDetach() {
        super.onDetach()
    }

    var realLocations = mutableListOf<FirebaseLocationSample>()
    var realLocationsCount = 0
    var realDistance = 0.0
    /**
     * True when the selected workout's type maps to IxtedorActivityType.basecamp; it decides
     * whether the fallback layout adds a points cell and whether single metrics take half a row.
     */
    var basecampWorkout = false
    /**
     * Created once in onCreateView and reused each time the export chooser opens; the export
     * receiver dismisses it after a choice.
     */
    lateinit var dialog : Dialog
    lateinit var viewWorkoutAdapter : ViewWorkoutAdapter
    lateinit var toolbar : Toolbar
    /**
     * Snapshot of firebaseServer.selectedWorkout taken in onCreateView; the location branch and
     * the data load go through this copy, while other methods read firebaseServer.selectedWorkout
     * directly.
     */
    var workout: FirebaseWorkout? = null
    /**
     * Ordered cells for the recycler; addCellsToList clears and refills it, and getSpanSize
     * indexes it by adapter position.
     */
    private val viewWorkoutCells = mutableListOf<ViewWorkoutCell>()
    /**
     * Read once when the fragment is constructed; addCellsToList can later force it to true for
     * sample workouts, and it stays true for the fragment's lifetime.
     */
    private var isFullMember = userSettings.membership.hasFullAccess
    private var checkingWorkout = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentViewWorkoutBinding.inflate(inflater, container, false)
        // Must be captured before the view is created, because addCellsToList in onViewCreated
        // branches on it.
        workout = firebaseServer.selectedWorkout
        motiFitLib.debugLog(classTag + ": onCreate")
        dialog = Dialog(actContext)
        //Unpack View Workout Details
        firebaseServer.selectedWorkout?.run {
            // The type key decides only basecampWorkout here; any type that does not map to
            // basecamp leaves it false.
            val type = FirestoreWorkoutType(typeKey)

            basecampWorkout = when (type.ixtedorType) {
                IxtedorActivityType.basecamp -> true
                else -> false
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add Data to the cells
        addCellsToList()
        // Hide the share button for free users
        if (!isFullMember) binding.btnShareUpgrade.visibility = View.GONE
        // Add clicklistener to the share button
        binding.btnShareUpgrade.setOnClickListener(this)

    }

    /**
     * Full members (or anyone viewing a sample workout) get the share flow; everyone else is sent
     * to the billing screen whichever view was tapped.
     */
    override fun onClick(v: View) {
        if (isFullMember) {
            when (v.id) {
                R.id.btnShareUpgrade -> {
                    // Hiding the button first keeps it out of the screenshot, because onShareClick
                    // draws the content view synchronously before the button is shown again.
                    binding.btnShareUpgrade.visibility = View.INVISIBLE
                    onShareClick()
                    binding.btnShareUpgrade.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        } else {
            // FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second billing screen when one is already
            // on top.
            val intent = Intent(IXTEDORPulse.context, BillingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(
                intent
            )
            return
        }

    }

    /**
     * Rebuilds viewWorkoutCells from scratch, so it can run again each time more workout data
     * arrives. With a non-empty location list it builds the full route layout and returns early;
     * otherwise it falls through to a shorter layout with no distance, pace, map or splits. For
     * example, a full member in ixtedorPulse with a pace-type workout and metric km laps gets 16
     * cells: title, lineChart, halos, caloriesBurned, duration, distance, averagePace, bestPace,
     * points, mets, barChart, map, elevation gain, elevation loss, splits, notes.
     */
    private fun addCellsToList() {
        viewWorkoutCells.clear()
        // Sample workouts show all cells
        firebaseServer.selectedWorkout?.let {
            // Sample workouts unlock the full cells, and since the field is not reset, they also
            // unlock the share action in onClick.
            if (it.isSample) {
                isFullMember = true
            }
        }

        // Only a workout whose locations list is non-null and non-empty reaches the route layout;
        // a null workout or missing track goes to the fallback below.
        workout?.let { workout ->
            workout.locations.let { locations ->
                if (!locations.isNullOrEmpty()) {

                    // Title, chart, halos and calories lead both layouts in the same order; only
                    // the chart variant depends on membership.
                    viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.title))
                    if (isFullMember) {
                        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.lineChart))
                    } else {
                        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.lineChartFree))
                    }
                    viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.halos))
                    viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.caloriesBurned))
                    viewWorkoutCells.add(
                        ViewWorkoutCell(
                            ViewWorkoutDetailType.singleMetric,
                            WorkoutCellEnum.duration,
                            actContext.getString(R.string.WidgetsDurationTitle)
                        )
                    )
                    viewWorkoutCells.add(
                        ViewWorkoutCell(
                            ViewWorkoutDetailType.singleMetric,
                            WorkoutCellEnum.distance,
                            actContext.getString(R.string.MetricTitleDistance)
                        )
                    )
                    // A null type or a false showSpeed both pick the pace cells; only an explicit
                    // true shows speed cells instead.
                    if (workout.type?.showSpeed != true) {

                        viewWorkoutCells.add(
                            ViewWorkoutCell(
                                ViewWorkoutDetailType.singleMetric,
                                WorkoutCellEnum.averagePace,
                                actContext.getString(R.string.MetricTitleAVGPace)
                            )
                        )
                        viewWorkoutCells.add(
                            ViewWorkoutCell(
                                ViewWorkoutDetailType.singleMetric,
                                WorkoutCellEnum.bestPace,
                                actContext.getString(R.string.WorkoutDetailsBestPaceTitle)
                            )
                        )
                    } else {
                        viewWorkoutCells.add(
                            ViewWorkoutCell(
                                ViewWorkoutDetailType.singleMetric,
                                WorkoutCellEnum.averageSpeed,
                                actContext.getString(R.string.MetricTitleAvgSpeed)
                            )
                        )
                        viewWorkoutCells.add(
                            ViewWorkoutCell(
                                ViewWorkoutDetailType.singleMetric,
                                WorkoutCellEnum.bestSpeed,
                                actContext.getString(R.string.WorkoutDetailsBestSpeedTitle)
                            )
                        )

                    }
                    // Two app-specific metric cells come after pace or speed; a null application
                    // type adds nothing here.
                    when (motiFitLib.applicationType) {
                        ApplicationNameType. ixtedorPulse-> {
                            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum. points,actContext.getString(R.string.MetricTitleIxtedorPoints) ))
                            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.mets, actContext.getString(R.string.MetricTitleMets)))
                        }
                        ApplicationNameType.basecamp ->  {
                            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.metricNameElevationGain, actContext.getString(R.string.WorkoutDetailsElevationGainTitle)))
                            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.metricNameElevationLoss, actContext.getString(R.string.WorkoutDetailsElevationLossTitle)))
                        }
                        ApplicationNameType.sumhiit -> {
                            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.metricNameElevationGain, actContext.getString(R.string.WorkoutDetailsElevationGainTitle)))
                            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.metricNameElevationLoss, actContext.getString(R.string.WorkoutDetailsElevationLossTitle)))
                        }
                        null -> Unit
                    }
                    if (isFullMember) viewWorkoutCells.add(
                        ViewWorkoutCell(
                            ViewWorkoutDetailType.barChart
                        )
                    )
                    else viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.barChartFree))
                    // Full members get the real map. For ixtedorPulse, the elevation cells come
                    // here, after the map, because the app-specific block above gives ixtedorPulse
                    // points and mets instead.
                    if (isFullMember) {
                        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.map))

                        when (motiFitLib.applicationType) {
                            ApplicationNameType. ixtedorPulse-> {
                                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.metricNameElevationGain, actContext.getString(R.string.WorkoutDetailsElevationGainTitle)))
                                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.metricNameElevationLoss, actContext.getString(R.string.WorkoutDetailsElevationLossTitle)))
                            }
                            else -> Unit
                        }
                    }
                    else viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.mapFree))
                    // The && conditions bind tighter than ||, so this reads as (km laps present
                    // and metric units) or (mile laps present and imperial units); the splits cell
                    // appears only when the laps for the user's chosen unit exist.
                    if ((firebaseServer.selectedWorkout?.kmLaps != null&& firebaseServer.selectedWorkout?.kmLaps?.size != 0 &&
                                userSettings.isMetricDistance)  ||
                                firebaseServer.selectedWorkout?.mileLaps != null && firebaseServer.selectedWorkout?.mileLaps?.size != 0 &&
                                !userSettings.isMetricDistance) {
                                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.splits))
                            }
                    viewWorkoutCells.add((ViewWorkoutCell(ViewWorkoutDetailType.notes)))
                    // Returning here skips the fallback layout, which would otherwise append a
                    // second set of cells to the list.
                    return
                }
            }
        }
        // Fallback layout for workouts without a location track: no distance, pace, speed, map or
        // splits cells.
        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.title))
        if (isFullMember) {
            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.lineChart))
        } else {
            viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.lineChartFree))
        }
        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.halos))
        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.caloriesBurned))
        // Duration is added inside each branch, so a null application type gives no duration cell
        // at all in this layout.
        when (motiFitLib.applicationType) {
            ApplicationNameType. ixtedorPulse-> {
                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.duration, actContext.getString(
                    R.string.WidgetsDurationTitle)))
                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum. points,actContext.getString(R.string.MetricTitleIxtedorPoints) ))
                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.mets, actContext.getString(R.string.MetricTitleMets)))                }
            ApplicationNameType.basecamp ->  {
                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.duration, actContext.getString(
                    R.string.WidgetsDurationTitle)))
                // Points are listed only for basecamp-type workouts; other types get just the
                // duration cell in basecamp and sumhiit.
                if (basecampWorkout) {
                    viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.points, actContext.getString(R.string.GeneralPointsTitle)))
                }
            }
            ApplicationNameType.sumhiit -> {
                viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.duration, actContext.getString(
                    R.string.WidgetsDurationTitle)))
                if (basecampWorkout) {
                    viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.singleMetric, WorkoutCellEnum.points, actContext.getString(R.string.GeneralPointsTitle)))
                }
            }
            null -> Unit
        }
        // Notes always end the list, so in both layouts it is the last cell.
        if (isFullMember) viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.barChart))
        else viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.barChartFree))
        viewWorkoutCells.add(ViewWorkoutCell(ViewWorkoutDetailType.notes))
    }

    /**
     * Installs a fresh two-column grid and adapter over the current viewWorkoutCells. With
     * getLocationData true it also starts the workout's data load, whose callback rebuilds the
     * cells and calls back here with false so a finished load never starts another one.
     */
    private fun setAdapter(getLocationData: Boolean) {
        // Two-column grid; single metrics take one column
        val layoutManager = GridLayoutManager(actContext, 2, LinearLayoutManager.VERTICAL, false).apply {
            // Span 1 puts a cell in half a row, span 2 gives it the full width.
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The rule depends on locationsUrl rather than on the cell list. Example for
                    // the ixtedorPulse fallback: title, lineChart, halos, calories and duration
                    // take 2 each, points and mets take 1 each and share one row, barChart and
                    // notes take 2.
                    return if (firebaseServer.selectedWorkout?.locationsUrl == null) {
                        when (motiFitLib.applicationType) {
                            ApplicationNameType. ixtedorPulse-> {
                                // In the ixtedorPulse fallback, duration stays full width while
                                // points and mets share a row.
                                if (viewWorkoutCells[position].cellType == WorkoutCellEnum.mets || viewWorkoutCells[position].cellType == WorkoutCellEnum. points) 1
                                else 2
                            }
                            // In basecamp and sumhiit, single metrics sit two per row only for
                            // basecamp-type workouts; for other types every cell spans the full
                            // width.
                            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                                if (viewWorkoutCells[position].type == ViewWorkoutDetailType.singleMetric && basecampWorkout) 1
                                else 2
                            }
                            // With no application type, every cell takes a single column.
                            null -> 1
                        }
                    } else {
                        // With a track URL, every singleMetric cell is half width, so duration and
                        // distance share a row, then average and best pace, and so on.
                        if (viewWorkoutCells[position].type == ViewWorkoutDetailType.singleMetric) 1
                        else 2
                    }
                }

            }
        }
        binding.viewWorkoutRecycler.layoutManager = layoutManager
        // Set adapter
        viewWorkoutAdapter = ViewWorkoutAdapter(viewWorkoutCells)
        binding.viewWorkoutRecycler.adapter = viewWorkoutAdapter
        if (getLocationData) {
            // Load Real track before showing to user
            lifecycleScope.launch {
                // loadData runs inside lifecycleScope, so the launched coroutine is cancelled when
                // the fragment's lifecycle is destroyed; a null workout launches nothing.
                workout?.loadData {
                    addCellsToList()
                    setAdapter(false)
                }
            }
        }
    }

    /**
     * Fills the shared dialog with the export chooser; tapping an option is answered through
     * exportReceiver broadcasts, not through a listener set here.
     */
    private fun showFilterDialog() {
        dialog.setContentView(R.layout.dialog_custom_recycler_view)
        val layoutParams = WindowManager.LayoutParams().apply {
            // Starts from the window's current attributes so only width and height change; the
            // result is applied after show().
            copyFrom(dialog.window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        val btnOK = dialog.findViewById<Button>(R.id.btnOK)
        // The layout's OK button is relabelled to Cancel and only hides the dialog, leaving it
        // available for the next export.
        btnOK.text = getString(R.string.GeneralCancel)
        btnOK.setOnClickListener {
            dialog.hide()
        }

        // The follow button from the shared dialog layout has no role in exporting.
        dialog.findViewById<Button>(R.id.btnFollow).visibility = View.GONE
        // Setup recycler view
        val recycler = dialog.findViewById<RecyclerView>(R.id.dialogRecycler)
        recycler.layoutManager = LinearLayoutManager(actContext)

        // Setup list, set the adapter
        val exportOptions = mutableListOf<Any>()
        // Third-party exports are offered only in ixtedorPulse. CSV and GPX email exports are always
        // offered.
        when (motiFitLib.applicationType) {
            // In ixtedorPulse the list opens with three third-party targets, so the two email
            // exports are items 4 and 5; in the other apps they are items 1 and 2.
            ApplicationNameType.ixtedorPulse -> {
                exportOptions.add(ExportOption(actContext.getString(R.string.GeneralSamsungHealth)))
                exportOptions.add(ExportOption(actContext.getString(R.string.GeneralGoogleFit)))
                exportOptions.add(ExportOption(actContext.getString(R.string.SettingsStravaTitle)))
            }
            else -> Unit
        }
        exportOptions.add(ExportOption(actContext.getString(R.string.MainExportCSVEmail)))
        exportOptions.add(ExportOption(actContext.getString(R.string.GeneralGpxEmail)))
        // ExportOption holds only the display text, so the adapter must map each option to its
        // broadcast action.
        recycler.adapter = ViewWorkoutExportAdapter(exportOptions)
        val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        txtTitle.text = actContext.getString(R.string.MainExportWorkout)
        dialog.show()
        // The width and height computed above are applied only now, after the dialog has been
        // shown.
        dialog.window?.attributes = layoutParams
    }

    /**
     * Rebuilds the cells when heart rates or locations finish reading, so cells added by
     * addCellsToList for newly loaded data appear without leaving the screen.
     */
    private val workoutLoadedReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both actions trigger the same rebuild; setAdapter(false) avoids starting another
            // load from a load notification.
            when (intent.action) {
                "HEARTRATES_READ" -> {
                    addCellsToList()
                    setAdapter(false)
                }
                "LOCATIONS_READ" -> {
                    addCellsToList()
                    setAdapter(false)
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs on every return to the screen, so each resume re-registers the receivers and reloads
     * the workout data.
     */
    override fun onResume() {
        super.onResume()
        // Register workout loaded and export receivers
        workoutLoadedReceiver.register(actContext, makeWorkoutLoadedFilter())
        exportReceiver.register(actContext, makeWorkoutExportFilter())
        // true makes this call also start the track load described in setAdapter.
        setAdapter(true)
    }

    /**
     * Receivers are released only here, not in onPause, so they stay active while the fragment is
     * paused or stopped.
     */
    override fun onDestroy() {
        workoutLoadedReceiver.unregister(actContext)
        exportReceiver.unregister(actContext)
        super.onDestroy()
    }

    /**
     * Captures the activity's content view as a PNG in the cache and offers it through the system
     * share sheet; nothing happens when there is no activity, the image fails to save, or no app
     * can receive it.
     */
    private fun onShareClick() {
        val activity = activity
        // android.R.id.content is the activity's content area, so the capture leaves out the
        // status bar and system navigation.
        activity?.window?.decorView?.findViewById<View>(android.R.id.content)?.let {
            // share only the visible part of screen !
            var imageUri = saveImage(viewToBitmap(it))
            if (imageUri != null) {
                val iShare = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    // The receiving app needs this grant to read the content URI produced by
                    // FileProvider.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "image/png"
                }
                // resolveActivity returning null means no installed app handles ACTION_SEND for
                // image/png, so the chooser is not opened.
                if (iShare.resolveActivity(actContext.packageManager) != null) {
                    startActivity(Intent.createChooser(iShare, actContext.getString(R.string.WorkoutDetailsShareWorkout)))
                }
            }
        }

    }

    /**
     * Draws the view as it is laid out now, including children, into a new ARGB_8888 bitmap of the
     * same size.
     */
    private fun viewToBitmap(view: View): Bitmap {
        // A view that has not been laid out has width or height 0, and createBitmap throws for a
        // zero dimension.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Writes the bitmap to cacheDir/images/shared_image.png and returns a content URI for it, or
     * null when writing fails.
     */
    private fun saveImage(image: Bitmap): Uri? {
        var imageUri: Uri? = null
        // The fixed name means each share overwrites the previous image.
        val filename = "shared_image.png"
        val cacheDir: File = actContext.getCacheDir()
        val folder = File(cacheDir, "images")
        try {
            folder.mkdirs()
            val file = File(folder, filename)
            val out = FileOutputStream(file)
            out.use {
                // PNG is lossless, so the quality value of 90 does not change the output.
                image.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }
            // The authority comes from a string resource and must match a FileProvider declared by
            // the app, or getUriForFile throws.
            imageUri = FileProvider.getUriForFile(
                actContext,
                actContext.getString(R.string.content_provider),
                file
            )
        } catch (e: IOException) {
            // On an I/O failure imageUri stays null, which tells onShareClick to skip sharing.
            motiFitLib.debugLog(e.toString())

        }
        return imageUri
    }

    /**
     * Writes the workout as CSV, then builds an email with type, date, duration, calories and,
     * when heart rates were recorded, max and average heart rate, and opens an email chooser with
     * the file attached.
     */
    private fun exportWorkoutCSV() {
        // Send CSV to users email
        motiFitLib.debugLog("ViewWorkout - Export to CSV")
        // Everything below runs in the writer's callback, and only when it reports no error; on
        // failure nothing is shown to the user.
        createCSVFile { filePath, error ->
            // If no error writing the file
            if (error == null) {
                // Show the progress bar
                binding.progressBackground.visibility = View.VISIBLE

                motiFitLib.debugLog("ViewWorkout - File Exists")


                // Getting the file location and converting it into a file format
                firebaseServer.selectedWorkout?.run {
                    // Start email intent if workout exisits
                    val fileLocation = File(filePath)

                    // Making the data to be written in email like date and other values
                    val dataFromUser = StringBuilder()
                    val workoutName = this.type.name
                    // The date is localised from the UTC start time and is reused at the end of
                    // the email subject.
                    val workoutDate = getLocalizedDateTimeStringFromUTC(this.startTime, IXTEDORPulse.mLocale, actContext)
                    val workoutDuration = motiFitLibCommon.getTimeStringFromSeconds(actContext, this.duration.toInt())

                    // Stays empty when there is no average heart rate, so the average line is
                    // formatted with an empty intensity.
                    var intensity = ""
                    this.avgHeartRate?.run {
                        // The average is rounded to a whole number before lookup; for example
                        // 142.6 bpm is looked up as 143.
                        intensity = motiFitLib.getHeartRateIntensity(this.roundToInt())
                    }
                    dataFromUser.append(actContext.getString(R.string.EmailDataExportBody, actContext.getString(R.string.kAppName))).append(actContext.getString(R.string.EmailTypeValue, workoutName)).append(actContext.getString(R.string.EmailDateValue, workoutDate))
                        .append(actContext.getString(R.string.EmailDurationValue,workoutDuration))
                        .append(actContext.getString(R.string.EmailCaloriesValue, getLocalizedString(this.caloriesTotal.roundToInt(), IXTEDORPulse.mLocale)))
                    // Heart-rate lines are included only when at least one heart-rate sample
                    // exists.
                    if (this.heartRates.size > 0){
                        dataFromUser.append(actContext.getString(R.string.EmailMaxHRValue, this.maxHeartRate?.run {
                            getLocalizedString(
                                this, IXTEDORPulse.mLocale)
                        }))
                            .append(actContext.getString(R.string.EmailAvgHRValue, this.avgHeartRate?.run{ getLocalizedString(this, IXTEDORPulse.mLocale, zeroPrecision = false)}, intensity))
                    }

                    // Making the subject of the email
                    val subject = actContext.getString(R.string.EmailCSVExportSubject, actContext.getString(R.string.kAppName)) + workoutDate
                    val message = dataFromUser.toString()
                    // Send the email
                    val emailIntent = motiFitLib.sendSelfEmail(subject, message, fileLocation)
                    // Try to open email client
                    try {
                        ActivityCompat.startActivity(actContext, Intent.createChooser(emailIntent, getString(R.string.SettingsSendEmailUsing)), null)
                        // The progress background is hidden once the chooser starts; otherwise
                        // it is hidden after the run block.
                        binding.progressBackground.visibility = View.GONE
                        // Error no email client presented
                    } catch (ex: Exception) {
                        // Reached when the chooser cannot be started; the user sees a dialog
                        // instead of a silent failure.
                        motiFitLib.debugLog("$classTag: Failed to start email intent / No email clients installed")
                        val dialogTitle = actContext.getString(R.string.kAppName)
                        val dialogMessage = actContext.getString(R.string.MetricCouldNotFindEmailApplication)
                        motiFitLib.showDialog(dialogTitle, dialogMessage, actContext)
                    }
                }
                // Runs after the email attempt whether it succeeded or not, and also when no
                // workout is selected, so the progress overlay is always hidden.
                binding.progressBackground.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the selected workout's CSV writer callback through, turning a null file name into an
     * empty string; with no selected workout the completion is never called.
     */
    private fun createCSVFile (completion: (file: String, error: String?) -> Unit) {
        firebaseServer.selectedWorkout?.run {
            // The completion receives the file name and an error string, where null error means
            // success.
            val csvString = this.getCsv(CsvStringWriter { fileName, error ->
                completion(fileName.orEmpty(), error)
            })
        }
    }

    /**
     * Writes the GPX track to a file, then emails it with a body built from "<br/>" separated
     * lines: type, date, duration, calories, and optionally distance with pace, heart rate with
     * intensity, and notes.
     */
    private fun exportWorkoutGPX() {
        // Send GPX to users email
        motiFitLib.debugLog("ViewWorkout - Export to GPX")
        // Returns null when no workout is selected or writing fails, and then no email is
        // prepared.
        val filePath = createGPXFile()
        if (filePath != null) {
            motiFitLib.debugLog("ViewWorkout - File Exists")
            firebaseServer.selectedWorkout?.run {
                // Creating file location from the path that we have
                val fileLocation = File(filePath)

                // Making the data to be written in email like date and other values
                val duration = motiFitLibCommon.getTimeStringFromSeconds(actContext, this.duration.toInt())
                val isMetricDistance = userSettings.isMetricDistance
                // Joda's LocalDateTime(long) converts the start instant in the device's default
                // time zone; its default string form goes into both the body and the subject.
                val workoutDate =  LocalDateTime(this.startTime.time)
                var dataFromUser = actContext.getString(R.string.EmailTypeValue, this.type.name) + "<br/>" +
                        actContext.getString(R.string.EmailDateValue, workoutDate) + "<br/>" +
                        actContext.getString(R.string.EmailDurationValue, duration) + "<br/>" +
                        actContext.getString(R.string.EmailCaloriesValue, getLocalizedString(this.caloriesTotal.toInt(), IXTEDORPulse.mLocale)) + "<br/>"
                // Distance and pace are added as a pair only when both values exist; pace is
                // derived from the average speed in the user's units.
                if (this.distance != null && this.avgSpeed != null) {
                    val distance = actContext.getString(R.string.EmailDistanceValue, motiFitLibCommon.convDistanceToString(this.distance!!, isMetricDistance))
                    val pace = actContext.getString(R.string.EmailAvgPaceValue, motiFitLibCommon.convSpeedToPaceString(actContext, this.avgSpeed!!, isMetricDistance))
                    dataFromUser += distance + "<br/>" + pace + "<br/>"
                }
                // Heart-rate lines need both average and maximum; intensity is computed from the
                // average and the user's max and resting heart rates.
                if (this.avgHeartRate != null && this.maxHeartRate != null) {
                    // The user's max and resting heart rates are converted to Double to match the
                    // intensity function's parameters.
                    val intensity = motiFitLib.getHrIntensityString(this.avgHeartRate!!, userSettings.maxHeartRate.toDouble(), userSettings.restingHeartRate.toDouble(), userSettings.heartRateIntensityType)
                    val heart = actContext.getString(R.string.EmailMaxHRValue, getLocalizedString(this.maxHeartRate!!, IXTEDORPulse.mLocale))
                    val heartRate = actContext.getString(R.string.EmailAvgHRValue, getLocalizedString(this.avgHeartRate!!, IXTEDORPulse.mLocale, zeroPrecision = false), intensity)
                    dataFromUser += heart + heartRate  + "<br/>"
                }
                if (this.notes != null) {
                    val notes = actContext.getString(R.string.EmailNotesValue, this.notes)
                    dataFromUser += notes + "<br/>"
                }
                // Adding the subject of type need value dates
                val message = actContext.getString(R.string.EmailDataExportBody, kAppName) + "<br/><br/>" + dataFromUser

                // Adding the subject of email with dates
                val dataSubject = actContext.getString(R.string.EmailGPXExportSubject, kAppName)
                // Subject is the localised GPX subject followed directly by the date string, with
                // no separator added.
                val subject = dataSubject + workoutDate
                // Passing all the required data to the function to send email
                val emailIntent = motiFitLib.sendSelfEmail(subject, message, fileLocation )
                // Trying to open email client
                try {
                    ActivityCompat.startActivity(actContext, Intent.createChooser(emailIntent, getString(R.string.SettingsSendEmailUsing)), null)
                    binding.progressBackground.visibility = View.GONE
                } catch (ex: Exception) {
                    motiFitLib.debugLog("$classTag: Failed to start email intent / No email clients installed")
                    motiFitLib.showDialog(actContext.getString(R.string.kAppName), "Could not find an email application to send the email", actContext)
                }
            }
        }
    }

    /**
     * Writes the selected workout's GPX text to workout.gpx in the app files directory and returns
     * the path; the same file is overwritten on each export.
     */
    private fun createGPXFile(): String? {
        firebaseServer.selectedWorkout?.apply {
            // Gpx content of the workout
            val gpx: String = this.gpx

            // Path of the gpx file
            val fileLocation = IXTEDORPulse.mFilesDir.toString() + File.separator + "workout.gpx"

            // Any exception while opening or writing the file returns null, so a partly written
            // file is never passed on.
            try {
                // Creating the file writer that will write in the file
                val writeFile = FileWriter(fileLocation)

                // Writing the gpx data in the file, then closing the file writer
                writeFile.use {
                    // use closes the writer after appending, even when the append throws.
                    writeFile.append(gpx)
                }
            } catch (e: java.lang.Exception) {
                // Handling the exception while writing in the file
                motiFitLib.debugLog("Error Creating Csv file")
                // This return leaves createGPXFile, not only the apply block.
                return null
            }
            // The path is returned only after the writer closes.
            return fileLocation

        }
        // Reached only when no workout is selected.
        return null
    }

    /**
     * Handles the export flow: the tap that opens the chooser and the choice that comes back from
     * it, all through the same receiver.
     */
    private val exportReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each choice except CSV starts its export before the dialog is dismissed; CSV
            // dismisses first.
            when (intent.action) {
                "EXPORT_TAPPED" -> showFilterDialog()
                "EXPORT_CSV" -> {
                    // Dismissed before the CSV export starts, since the CSV email is built in a
                    // callback.
                    dialog.dismiss()
                    exportWorkoutCSV()
                }
                "EXPORT_GPX" -> {
                    // The GPX file is written and the email chooser opened before the dialog is
                    // dismissed.
                    exportWorkoutGPX()
                    dialog.dismiss()
                }
                "EXPORT_GOOGLE_FIT" -> {
                    // Third-party exports share one path; only the provider value and the name
                    // shown in messages differ.
                    val provider = ThirdPartyApplication.googleFit
                    saveThirdParty(provider, actContext.getString(R.string.GeneralGoogleFit))
                    dialog.dismiss()
                }
                "EXPORT_SAMSUNG_HEALTH" -> {
                    val provider = ThirdPartyApplication.samsungHealth
                    saveThirdParty(provider, actContext.getString(R.string.GeneralSamsungHealth))
                    dialog.dismiss()
                }
                "EXPORT_STRAVA" -> {
                    val provider = ThirdPartyApplication.strava
                    saveThirdParty(provider, actContext.getString(R.string.GeneralStrava))
                    dialog.dismiss()
                }
                else -> Unit
            }
        }

        // For a non-member it opens billing with the provider as the "PROVIDER" extra, and when
        // offline it shows a toast naming the provider. It then asks the OAuth manager whether
        // upload is possible and uploads the fragment's workout copy only when the answer is yes.
        private fun saveThirdParty(provider: ThirdPartyApplication, displayName: String) {
            // The manager is built for the chosen provider, so permission checks and upload target
            // that provider only.
            val oauthManager = OAUTH2Manager(provider)
            val fullMembership = userSettings.membership.hasFullAccess
            // Membership is read fresh here rather than from isFullMember, so a sample workout
            // does not count as full access.
            if (!fullMembership) {
                Intent(actContext, BillingActivity::class.java).apply {
                    putExtra("PROVIDER", provider)
                    actContext.startActivity(this)
                }
            }
            // The toast uses the application context, so it can still be shown when the fragment
            // is leaving.
            if (!firebaseServer.connected) {
                Toast.makeText(
                    IXTEDORPulse.context,
                    actContext.getString(
                        R.string.SettingsNeedWifiToExport,
                        displayName
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
            // The answer comes back through a callback; a false answer is only logged.
            oauthManager.canUploadWorkout(actContext) { canUpload ->
                if (canUpload) {
                    workout?.let { oauthManager.uploadWorkout(it, provider) }
                } else {
                    motiFitLib.debugLog("$classTag: Cannot upload workout to $displayName")
                }
            }

        }
    }
}

/*
 * Shows a live heart-rate line chart over five coloured zone bands during an active workout. When
 * the view is created, it fills in the zone names, thresholds and percent-of-max labels from
 * userSettings. It then sizes each band to match its heart-rate range and starts observing the
 * view model's heartRateSample LiveData. Each sample, along with the view model's full sample
 * list, passes through updateUI into loadChartData. That method builds the chart entries once,
 * then adds one point per new sample and redraws. The binding exists only between onCreateView and
 * onDestroyView, and the observer is tied to the view lifecycle.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.databinding.FragmentLineChartBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import drabelor.getLocalizedString
import drabelor.motifitLibShared.FirebaseSampleInt
import kotlin.math.roundToInt

class LineChartFragment : Fragment() {
    private var _binding: FragmentLineChartBinding? = null
    /**
     * Non-null accessor that throws if read while _binding is null, that is, before onCreateView
     * or after onDestroyView.
     */
    private val binding get() = _binding!!
    var viewSet = false
    lateinit var activeWorkoutViewModel : ActiveWorkoutViewModel
    private var totalHeight: Int = 0
    private lateinit var actContext: Context
    /**
     * Null until the first chart load; once it is non-null, loadChartData switches from building
     * the full history to appending. The field belongs to the fragment, so the entries outlive a
     * destroyed and recreated view.
     */
    private var chartEntries : ArrayList<Entry>? = null
    private var mListSamples: List<FirebaseSampleInt> = ArrayList()
    /**
     * Most recently observed sample; starts as a zero-valued sample before any arrives.
     */
    private var mSample = FirebaseSampleInt(0.0, 0)
    /**
     * Sample last turned into a chart point, compared by reference so the same object delivered
     * again is not plotted twice. For example, LiveData redelivers its current value when the
     * observer starts again.
     */
    private var mLastPlottedSample: FirebaseSampleInt? = null



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the string lookups in onViewCreated, which runs after onAttach in the fragment
        // lifecycle.
        actContext = context
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLineChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any binding access after this throws until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewSet = true
        // An empty no-data text leaves the chart area blank instead of showing the library's
        // default message until samples arrive.
        binding.heartRateView.lineChart.setNoDataText("")


        // Zone 5 fills the red row and zone 1 the blue row; zone 1 gets a name here but no
        // threshold or percent label.
        binding.heartRateView.txtRedZoneName.text = userSettings.hrZone5Name
        binding.heartRateView.txtOrangeZoneName.text = userSettings.hrZone4Name
        binding.heartRateView.txtYellowZoneName.text = userSettings.hrZone3Name
        binding.heartRateView.txtGreenZoneName.text = userSettings.hrZone2Name
        binding.heartRateView.txtBlueZoneName.text = userSettings.hrZone1Name

        binding.heartRateView.txtRedHeartRate.text = userSettings.hrZone5Threshold.toString()
        binding.heartRateView.txtOrangeHeartRate.text = userSettings.hrZone4Threshold.toString()
        binding.heartRateView.txtYellowHeartRate.text = userSettings.hrZone3Threshold.toString()
        binding.heartRateView.txtGreenHeartRate.text = userSettings.hrZone2Threshold.toString()

        // Threshold as a rounded percentage of max heart rate, localised and followed by the
        // percent sign. For example, a threshold of 180 with a max of 200 gives 90.0, which
        // becomes "90" plus the sign.
        val valRed = (userSettings.hrZone5Threshold.toDouble() / userSettings.maxHeartRate * 100).roundToInt().getLocalizedString(IXTEDORPulse.mLocale).plus(actContext.getString(
            R.string.MetricsPercentSign))
        val valOrange = (userSettings.hrZone4Threshold.toDouble() / userSettings.maxHeartRate * 100).roundToInt().getLocalizedString(IXTEDORPulse.mLocale).plus(actContext.getString(
            R.string.MetricsPercentSign))
        val valYellow = (userSettings.hrZone3Threshold.toDouble() / userSettings.maxHeartRate * 100).roundToInt().getLocalizedString(IXTEDORPulse.mLocale).plus(actContext.getString(
            R.string.MetricsPercentSign))
        val valGreen = (userSettings.hrZone2Threshold.toDouble() / userSettings.maxHeartRate * 100).roundToInt().getLocalizedString(IXTEDORPulse.mLocale).plus(actContext.getString(
            R.string.MetricsPercentSign))

        binding.heartRateView.txtRedZonePercent.text = valRed
        binding.heartRateView.txtOrangeZonePercent.text  = valOrange
        binding.heartRateView.txtYellowZonePercent.text = valYellow
        binding.heartRateView.txtGreenZonePercent.text = valGreen

        binding.heartRateView.layoutRedLineZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone5))
        binding.heartRateView.layoutHardcoreZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone4))
        binding.heartRateView.layoutEnduranceZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone3))
        binding.heartRateView.layoutFitnessZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone2))
        binding.heartRateView.layoutWarmUpZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone1))

        // Taken from a property read through the ActiveWorkoutActivity class name, so it must
        // already be set when this view is created.
        activeWorkoutViewModel = ActiveWorkoutActivity.activeWorkoutViewModel


        // Band sizes depend only on userSettings, so they are set once per view creation, before
        // any sample is drawn.
        adjustZones()

        val heartRateSample: LiveData<FirebaseSampleInt> = activeWorkoutViewModel.heartRateSample
        // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed. On each
        // emission the whole list is re-read, but loadChartData only walks it on its first build.
        heartRateSample.observe(viewLifecycleOwner, Observer<FirebaseSampleInt> { firebaseSample: FirebaseSampleInt? ->
            mSample = firebaseSample!!
            mListSamples = activeWorkoutViewModel.heartRateSamples
            updateUI()
        })


        // Draws from state the fragment already holds, such as entries kept from an earlier view.
        // On the very first creation the list is still empty, so this does nothing.
        updateUI()
        view.refreshDrawableState()
    }

    fun updateUI(){
        // With no samples the chart is left untouched and shows its blank no-data text.
        if (mListSamples.size > 0)
            loadChartData()
    }


    /**
     * The first call builds the whole history from mListSamples with x equal to the list index.
     * Later calls append the latest mSample once, so mListSamples is read just once per fragment
     * instance.
     */
    private fun loadChartData(){
        if (chartEntries != null){
            if (mSample !== mLastPlottedSample) {
                // The x value continues the index sequence: after 30 history points, the next
                // sample gets x = 30.
                chartEntries?.add(Entry((chartEntries!!.size).toFloat(), mSample.value.toFloat()))
                mLastPlottedSample = mSample
            }
        } else {
            // Records the current sample so the same object is not appended on a later call.
            mLastPlottedSample = mSample
            chartEntries = ArrayList<Entry>()
            for (i in mListSamples.indices){
                val firebaseSampleInt: FirebaseSampleInt = mListSamples[i]
                chartEntries!!.add(Entry(i.toFloat(), firebaseSampleInt.value.toFloat()))
            }
        }


        // A new data set and LineData are built from the full entry list on every call. The chart
        // is then reconfigured and redrawn.
        val set1 = LineDataSet(chartEntries, getString(R.string.MetricNameHeartRate))
        set1.setDrawFilled(true)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.cubicIntensity = .2f
        set1.setDrawFilled(true)
        set1.setDrawCircles(false)
        set1.lineWidth = 1f
        // Rebuilds kGuiColorB2 from its red, green and blue parts, which gives an opaque version
        // of that colour.
        set1.highLightColor = Color.rgb(
                Color.red(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorB2)),
                Color.green(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorB2)),
                Color.blue(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorB2)))
        // Dashes and gaps of 10 each, with no phase offset.
        set1.enableDashedHighlightLine(10f, 10f, 0f)
        // White line and fill drawn over the coloured zone bands behind the chart.
        set1.color = Color.rgb(255,255,255)
        set1.fillColor = Color.rgb(255,255,255)
        set1.fillAlpha
        set1.setDrawValues(false)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets

        // create a data object with the datasets
        val data = LineData(dataSets)

        binding.heartRateView.lineChart.data = data

        binding.heartRateView.lineChart.legend.setEnabled(false)
        // Zero offsets let the plot fill the whole view, so its edges line up with the zone bands.
        binding.heartRateView.lineChart.setViewPortOffsets(0f, 0f , 0f, 0f)
        binding.heartRateView.lineChart.setDrawBorders(false)
        binding.heartRateView.lineChart.setDrawGridBackground(false)
        binding.heartRateView.lineChart.description.isEnabled = false
        binding.heartRateView.lineChart.isDragEnabled = false
        binding.heartRateView.lineChart.setScaleEnabled(false)
        binding.heartRateView.lineChart.setScaleXEnabled(false)
        binding.heartRateView.lineChart.setScaleYEnabled(false)
        binding.heartRateView.lineChart.setPinchZoom(false)
        binding.heartRateView.lineChart.legend.setEnabled(false)
        binding.heartRateView.lineChart.setHighlightPerDragEnabled(false)
        binding.heartRateView.lineChart.setHighlightPerTapEnabled(false)
        binding.heartRateView.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)
        binding.heartRateView.lineChart.setDoubleTapToZoomEnabled(false)
        binding.heartRateView.lineChart.axisRight.isEnabled = false
        binding.heartRateView.lineChart.xAxis.isEnabled = false


        // The y range runs from the zone 1 threshold to max heart rate, the same span adjustZones
        // divides among the bands, so a sample's height falls inside its band. Values below zone 1
        // drop past the bottom edge.
        val leftAxis: YAxis = binding.heartRateView.lineChart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.axisMinimum = userSettings.hrZone1Threshold.toFloat()
        leftAxis.axisMaximum = userSettings.maxHeartRate.toFloat()

        binding.heartRateView.lineChart.invalidate()
    }

    /**
     * Sets each band's matchConstraintPercentHeight from userSettings. Any exception is caught,
     * sent as an analytics event and logged, which leaves the bands at their layout defaults. One
     * example is a view whose layout params are not ConstraintLayout.LayoutParams.
     */
    private fun adjustZones() {
        try {
            val maxBpm = userSettings.maxHeartRate.toFloat()

            // Blue
            val zone1Threshold = userSettings.hrZone1Threshold.toFloat()
            // Green
            val zone2Threshold = userSettings.hrZone2Threshold.toFloat()
            // Yellow
            val zone3Threshold = userSettings.hrZone3Threshold.toFloat()
            // Orange
            val zone4Threshold = userSettings.hrZone4Threshold.toFloat()
            // Red
            val zone5Threshold = userSettings.hrZone5Threshold.toFloat()

            // Each band's height is its share of the range from the zone 1 threshold up to max
            // heart rate, so the five fractions sum to 1. With max 200 and thresholds 100, 120,
            // 140, 160 and 180, each band gets 0.2.
            val hardcoreHeight =  (zone5Threshold-zone4Threshold)/(maxBpm-zone1Threshold)
            val enduranceHeight =  (zone4Threshold-zone3Threshold)/(maxBpm-zone1Threshold)
            val fitnessHeight = (zone3Threshold-zone2Threshold)/(maxBpm-zone1Threshold)
            val warmupHeight = (zone2Threshold-zone1Threshold)/(maxBpm-zone1Threshold)
            // The top band covers the span from the zone 5 threshold up to max heart rate.
            val redLineHeight = (maxBpm-zone5Threshold)/(maxBpm-zone1Threshold)

            val lpWarmup: ConstraintLayout.LayoutParams = binding.heartRateView.layoutWarmUpZone.layoutParams as ConstraintLayout.LayoutParams
            lpWarmup.matchConstraintPercentHeight = warmupHeight
            // Assigning layoutParams back requests a new layout, so the changed percentage takes
            // effect.
            binding.heartRateView.layoutWarmUpZone.layoutParams = lpWarmup
            binding.heartRateView.layoutWarmUpZone.invalidate()

            val lpFitness: ConstraintLayout.LayoutParams = binding.heartRateView.layoutFitnessZone.layoutParams as ConstraintLayout.LayoutParams
            lpFitness.matchConstraintPercentHeight = fitnessHeight
            binding.heartRateView.layoutFitnessZone.layoutParams = lpFitness
            binding.heartRateView.layoutFitnessZone.invalidate()

            val lpEndurace: ConstraintLayout.LayoutParams = binding.heartRateView.layoutEnduranceZone.layoutParams as ConstraintLayout.LayoutParams
            lpEndurace.matchConstraintPercentHeight = enduranceHeight
            binding.heartRateView.layoutEnduranceZone.layoutParams = lpEndurace
            binding.heartRateView.layoutEnduranceZone.invalidate()

            val lpHardCore: ConstraintLayout.LayoutParams = binding.heartRateView.layoutHardcoreZone.layoutParams as ConstraintLayout.LayoutParams
            lpHardCore.matchConstraintPercentHeight = hardcoreHeight
            binding.heartRateView.layoutHardcoreZone.layoutParams = lpHardCore
            binding.heartRateView.layoutHardcoreZone.invalidate()

            val lpRedLine: ConstraintLayout.LayoutParams = binding.heartRateView.layoutRedLineZone.layoutParams as ConstraintLayout.LayoutParams
            lpRedLine.matchConstraintPercentHeight = redLineHeight
            binding.heartRateView.layoutRedLineZone.layoutParams = lpRedLine
            binding.heartRateView.layoutRedLineZone.invalidate()
        } catch (ex: Exception){
            // Reports a fixed set of identifying strings with a count of 1.
            motiFitLib.analyticsEvent("LineChartFragment",
                    "Workout",
                    "LineChartException",
                    "LINECHARTEXCEPTION",
                    1L)
            // Logs only the exception message; the stack trace is not recorded.
            motiFitLib.debugLog(ex.message.toString())
        }
    }

    /**
     * Hides the dark overlay; INVISIBLE keeps the overlay's space in the layout.
     */
    private fun display(){
        binding.darkOverlay.visibility = View.INVISIBLE
    }


    private fun darken(){
        // Shows the dark overlay over the fragment's content.
        binding.darkOverlay.visibility = View.VISIBLE
    }
}

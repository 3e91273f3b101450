/*
 * Shows the five customizable metric slots of an active workout and lets the user choose which
 * metric each slot displays. onCreateView fills every slot with a placeholder title and default
 * value from UserSettingsRepo, then onViewCreated attaches tap handlers and LiveData observers
 * from the activity's shared ActiveWorkoutViewModel, so live values replace the placeholders.
 * Tapping a slot opens a full-display PopupWindow that lists metrics through CustomDetailAdapter.
 * A "changingMetric" boolean in IXTEDORPulse.mSharedPrefs makes sure only one picker opens at a
 * time: it is set true when a picker opens and set false on resume, destroy, cancel and dismiss.
 * Heart rate zone updates change the center slot's background.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toolbar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.adapters.CustomDetailAdapter
import com.ixtedor.drabelor.databinding.FragmentWorkoutBinding
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.repositories.UserSettingsRepo
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel

import drabelor.motifitLibShared.IxtedorCustomDetails

import org.jetbrains.anko.backgroundColor
import kotlin.math.floor

/**
 * Fragment for the live workout screen. It creates no ViewModel of its own and reads the one
 * exposed on the ActiveWorkoutActivity class, so that value must be available by the time this
 * view is created. actContext is filled in onAttach and serves as the popup host and as the
 * context for loading drawables.
 */
@Suppress("DEPRECATION")
class WorkoutFragment : Fragment() {

    //Context from the workout activity
    var actContext: Context? = null

    // Declare binding for XML
    var binding: FragmentWorkoutBinding? = null

    // Declare Active Workout ViewModel
    lateinit var activeWorkoutViewModel : ActiveWorkoutViewModel

    // User settings repository
    private val userSettingsRepo = UserSettingsRepo()

    /**
     * Inflates the binding, takes the shared view model and calls setDefaults on it each time a
     * view is created, then writes a placeholder title and default value into each slot. These
     * placeholders show only until the observers added in onViewCreated deliver values, because
     * LiveData hands an observer its latest value, if one is set, once the view lifecycle is
     * started.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //inflate the layout for this fragment
        binding = FragmentWorkoutBinding.inflate(inflater,container,false)

        // Get reference to active workout view model from activity
        activeWorkoutViewModel = ActiveWorkoutActivity.activeWorkoutViewModel

        //check current active workout and set default behavior
        activeWorkoutViewModel.setDefaults()

        // Set metric title placeholder assignments
        binding?.txtTopLeftMetricTitle?.text = userSettingsRepo.getStringTitle(IxtedorCustomDetails.TopLeft)
        // Each slot reads its title and value from the repository using the same
        // IxtedorCustomDetails constant that its tap handler later passes to changeMetric, so a
        // slot's text and its picker always refer to the same detail.
        binding?.txtTopLeftMetricValue?.text = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.TopLeft)
        binding?.txtTopRightMetricTitle?.text = userSettingsRepo.getStringTitle(IxtedorCustomDetails.TopRight)
        binding?.txtTopRightMetricValue?.text = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.TopRight)
        binding?.txtCenterMetricLabel?.text = userSettingsRepo.getStringTitle(IxtedorCustomDetails.Center)
        binding?.txtCenterMetricValue?.text = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.Center)
        binding?.txtBottomLeftMetricTitle?.text = userSettingsRepo.getStringTitle(IxtedorCustomDetails.BottomLeft)
        binding?.txtBottomLeftMetricValue?.text = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.BottomLeft)
        binding?.txtBottomRightMetricTitle?.text = userSettingsRepo.getStringTitle(IxtedorCustomDetails.BottomRight)
        binding?.txtBottomRightMetricValue?.text = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.BottomRight)

        // return the fragment view
        return binding?.root
    }

    /**
     * Runs after onCreateView, so binding and activeWorkoutViewModel are already set here. Tap
     * listeners open the picker for the tapped slot, and observers keep each text view and the
     * center background in step with the ViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click handlers for metric selection
        binding?.layoutTopLeftMetric?.setOnClickListener(){
            changeMetric(IxtedorCustomDetails.TopLeft)
        }
        binding?.layoutTopRightMetric?.setOnClickListener(){
            changeMetric(IxtedorCustomDetails.TopRight)
        }
        binding?.layoutMiddleMetric?.setOnClickListener(){
            changeMetric(IxtedorCustomDetails.Center)
        }
        binding?.layoutBottomLeftMetric?.setOnClickListener(){
            changeMetric(IxtedorCustomDetails.BottomLeft)
        }
        binding?.layoutBottomRightMetric?.setOnClickListener(){
            changeMetric(IxtedorCustomDetails.BottomRight)
        }

        // Set metric view model data assignments
        activeWorkoutViewModel.ixtedorTopLeftMetricTitle.observe(viewLifecycleOwner, Observer{
            // it is the newest title emitted for the top-left slot. Each observer below follows
            // the same pattern, writing straight into its own TextView. All of them are bound to
            // viewLifecycleOwner, so they are removed when the view is destroyed and added again
            // for a new view.
            binding?.txtTopLeftMetricTitle?.text = it
        })
        activeWorkoutViewModel.ixtedorTopLeftMetricValue.observe(viewLifecycleOwner, Observer{
            binding?.txtTopLeftMetricValue?.text = it
        })
        activeWorkoutViewModel.ixtedorTopRightMetricTitle.observe(viewLifecycleOwner, Observer{
            binding?.txtTopRightMetricTitle?.text = it
        })
        activeWorkoutViewModel.ixtedorTopRightMetricValue.observe(viewLifecycleOwner, Observer{
            binding?.txtTopRightMetricValue?.text = it
        })
        activeWorkoutViewModel.ixtedorCenterMetricTitle.observe(viewLifecycleOwner, Observer{
            binding?.txtCenterMetricLabel?.text = it
        })
        activeWorkoutViewModel.ixtedorCenterMetricValue.observe(viewLifecycleOwner, Observer{
            binding?.txtCenterMetricValue?.text = it
        })
        activeWorkoutViewModel.ixtedorBottomLeftMetricTitle.observe(viewLifecycleOwner, Observer{
            binding?.txtBottomLeftMetricTitle?.text = it
        })
        activeWorkoutViewModel.ixtedorBottomLeftMetricValue.observe(viewLifecycleOwner, Observer{
            binding?.txtBottomLeftMetricValue?.text = it
        })
        activeWorkoutViewModel.ixtedorBottomRightMetricTitle.observe(viewLifecycleOwner, Observer{
            binding?.txtBottomRightMetricTitle?.text = it
        })
        activeWorkoutViewModel.ixtedorBottomRightMetricValue.observe(viewLifecycleOwner, Observer{
            binding?.txtBottomRightMetricValue?.text = it
        })

        // Update the middle metric background to match the heart rate zone
        activeWorkoutViewModel.hrZone.observe(viewLifecycleOwner, Observer { hrZone ->
            changeWorkoutZoneView(hrZone)
        }
        )
    }

    /**
     * Clears the changingMetric flag every time the fragment resumes. This way a flag left true,
     * for example by a tap that set it while actContext was null, does not block taps after the
     * user returns.
     */
    override fun onResume() {
        super.onResume()

        // Set global state as "not changing metric"
        val editor = IXTEDORPulse.mSharedPrefs.edit()
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a read in changeMetric sees false right away.
        editor.putBoolean("changingMetric", false).apply()
        editor.apply()
    }

    /**
     * Clears the flag again when the fragment is destroyed, so a true value set by this fragment's
     * picker is not left behind in the shared preferences.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Set global state as "not changing metric"
        val editor = IXTEDORPulse.mSharedPrefs.edit()
        editor.putBoolean("changingMetric", false).apply()
        editor.apply()
    }

    /**
     * Stores the hosting activity, not the context parameter, in actContext. changeMetric later
     * casts it to ActiveWorkoutActivity, so attaching this fragment to any other activity would
     * make that cast throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = activity
    }

    /*
    * Metric Selector PopupWindow Controls
    * */


    @SuppressLint("NotifyDataSetChanged")
    private fun changeMetric(ixtedorDetail: IxtedorCustomDetails)
    {
        // If metrics are locked, return without doing anything
        if(userSettings.lockMetrics){
            // When metrics are locked, every tap does nothing, and the flag is neither read nor
            // written.
            return
        }
        // If the metric is already changing, return without doing anything
        val isChanging =
            IXTEDORPulse.mSharedPrefs.getBoolean("changingMetric", false)
        // A true flag means a picker is already open, or one was started and not yet reset, so a
        // second tap cannot stack another popup on top.
        if (isChanging) {
            return
        }

        //Set global state to represent that metric is changing
        var editor = IXTEDORPulse.mSharedPrefs.edit()
        // The flag is set before the actContext check, so if actContext is null no popup appears
        // and the flag stays true until onResume or onDestroy clears it. Because apply updates
        // memory at once, the guard above sees true on the very next tap.
        editor.putBoolean("changingMetric", true).apply()
        editor.apply()

        // Without an attached activity the picker is not built at all. The method simply ends with
        // the flag set.
        if(actContext != null) {

            // This unchecked cast requires the host to be ActiveWorkoutActivity. popWindow,
            // customDetailAdapter and loadMetrictList are all reached through that activity.
            val activity = this.actContext as ActiveWorkoutActivity

            //Create a new popup window
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with a null root, so its root layout params are not applied.
            // The width and height passed to the PopupWindow below set its size instead.
            val popupView: View = inflater.inflate(R.layout.activity_custom_detail_select, null, false)

            // size receives the display dimensions in pixels and is used as the popup's width and
            // height, so the picker covers the display.
            val size = Point()
            // On API 30 and later the size comes from activity.display. If that display is null,
            // size stays 0 by 0 and the popup is created with that size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealSize(size)
            } else {
                // Older APIs use the deprecated WindowManager display. Its getSize can report a
                // smaller area than getRealSize because it may leave out system decoration areas.
                @Suppress("DEPRECATION")
                val display = activity.windowManager.defaultDisplay // deprecated in API 30
                @Suppress("DEPRECATION")
                display.getSize(size)
            }

            // The true argument makes the popup focusable, so it receives key events such as back.
            // Storing it on the activity gives the activity a handle on the open picker.
            activity.popWindow = PopupWindow(popupView, size.x, size.y, true)
            // The window is read back from the activity field, so the listeners below and the
            // activity refer to the same window.
            val popupWindow = activity.popWindow

            // Dismiss the popup window when the cancel toolbar is clicked
            val cancelToolbar = popupView.findViewById<Toolbar>(R.id.cancelToolbar)
            // Cancel clears the flag itself and then dismisses. Dismissing also runs the listener
            // registered below, so both paths end with the flag false.
            cancelToolbar.setOnClickListener {
                val cEditor = IXTEDORPulse.mSharedPrefs.edit()
                cEditor.putBoolean("changingMetric", false).apply()
                cEditor.apply()
                popupWindow?.dismiss()
            }

            //Add in the Recycler Adapter and Adapt the Fragment to using a Recycle View
            val metricRecycler = popupView.findViewById<RecyclerView>(R.id.customDetailRecycler)
            // ixtedorDetail carries the tapped slot into the adapter, and the same popupWindow is
            // handed over with it.
            activity.customDetailAdapter = CustomDetailAdapter(
                activity.loadMetrictList(),
                null,
                ixtedorDetail,
                popupWindow
            )
            // A vertical, non-reversed LinearLayoutManager lists the metric choices from top to
            // bottom, using actContext as its context.
            metricRecycler.layoutManager = LinearLayoutManager(this.actContext, LinearLayoutManager.VERTICAL, false)
            // The list shows the same adapter instance that was just stored on the activity, so
            // the activity and the RecyclerView share one adapter.
            metricRecycler.adapter = activity.customDetailAdapter

            //Show Metric Change Options
            popupWindow?.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            // The popup is already shown at this point, centered on the activity's decor view with
            // zero offsets. It was also built as focusable through its constructor.
            popupWindow?.isFocusable = true
            // let taps outside the popup also dismiss it
            popupWindow?.isOutsideTouchable = true

            //Reset the changing state whenever the popup is dismissed
            popupWindow?.setOnDismissListener {
                // This listener is registered after the popup is shown and runs for any dismissal
                // of this window, including the cancel toolbar and taps outside. It resets the
                // flag so the next tap can open a picker.
                val dismissEditor = IXTEDORPulse.mSharedPrefs.edit()
                dismissEditor.putBoolean("changingMetric", false).apply()
                dismissEditor.apply()
            }
        }
    }

    /**
     * Changes the background of the middle metric layout to signify a change in heart rate zone
     *
     * @param hrZone Current heart rate zone
     */
    private fun changeWorkoutZoneView(hrZone: Double) {
        // Values below 5.0 are first floored to one decimal. For example, 2.37 becomes floor(23.7)
        // / 10 = 2.3, which lands in 2.3..2.399 and gives zone3. Values of 5.0 and above are not
        // floored and match 4.9..Double.MAX_VALUE, giving zone5. Branches are tried from top to
        // bottom and the first match wins. Negative values, NaN and positive infinity match no
        // range and fall through to else.
        when (if (hrZone < 5.0) floor(hrZone * 10) / 10 else hrZone) {
            in 0.0..0.99 -> {
                // actContext is null until onAttach runs, so in that case the application context
                // from IXTEDORPulse is used to load the drawable.
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.1..0.199 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.2..0.299 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.3..0.399 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.4..0.499 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.5..0.599 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.6..0.699 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.7..0.799 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.8..0.899 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 0.9..0.999 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context,
                        R.drawable.middle_metric_zone1
                    )
            }
            in 1.0..1.099 -> {
                // Whole part 1 maps to zone2. Any floored value from 1.0 to 1.9 lands in one of
                // the ten 1.x ranges, and each of them uses middle_metric_zone2.
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.1..1.199 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.2..1.299 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.3..1.399 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.4..1.499 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.5..1.599 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.6..1.699 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.7..1.799 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.8..1.899 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 1.9..1.999 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone2
                    )
            }
            in 2.0..2.099 -> {
                // Floored values from 2.0 to 2.9 all use zone3. For example, 2.05 floors to 2.0
                // and lands here.
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.1..2.199 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.2..2.299 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.3..2.399 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.4..2.499 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.5..2.599 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.6..2.699 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.7..2.799 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.8..2.899 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 2.9..2.999 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone3
                    )
            }
            in 3.0..3.099 -> {
                // Floored values from 3.0 to 3.9 use zone4. For example, 3.99 floors to 3.9 and
                // still matches 3.9..3.999 instead of reaching zone5.
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.1..3.199 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.2..3.299 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.3..3.399 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.4..3.499 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.5..3.599 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.6..3.699 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.7..3.799 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.8..3.899 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 3.9..3.999 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone4
                    )
            }
            in 4.0..4.099 -> {
                // Floored values from 4.0 up to 4.8 use zone5, and so does the open-ended range
                // below.
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.1..4.199 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.2..4.299 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.3..4.399 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.4..4.499 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.5..4.599 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.6..4.699 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.7..4.799 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.8..4.899 -> {
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            in 4.9..Double.MAX_VALUE -> {
                // This range catches a floored 4.9 as well as unfloored values from 5.0 up to
                // Double.MAX_VALUE. For example, 7.4 is not floored and lands here.
                binding?.layoutMiddleMetric?.background =
                    ContextCompat.getDrawable(
                        actContext ?: IXTEDORPulse.context, R.drawable.middle_metric_zone5
                    )
            }
            else -> {
                // Reached only when no range matches, for example with -0.3, which floors to -0.3,
                // or with NaN or positive infinity. It sets a flat kGuiColorZone1 color through
                // Anko's backgroundColor instead of a drawable, which replaces any zone drawable
                // set earlier.
                binding?.layoutMiddleMetric?.backgroundColor =
                    ContextCompat.getColor(
                        actContext ?: IXTEDORPulse.context,
                        R.color.kGuiColorZone1
                    )
            }
        }
    }
}

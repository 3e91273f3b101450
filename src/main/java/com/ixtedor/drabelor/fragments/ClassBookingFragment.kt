/*
 * Shows a gym picker, a two-week strip of day tabs and a list of bookable classes, all reading and
 * writing the shared MarianaTekServer.selectedGym and its dateSelected. The context is stored in
 * onAttach, onCreate settles the date, and onViewCreated builds the day strip and, when online,
 * calls loadGymData. loadGymData fetches locations, selects the gym matching
 * appSettings.basecampLocationId, loads its classes and hands them to updateClasses, which builds
 * the adapter on the first load. Two receivers, registered in onResume, redraw the list when the
 * gym changes, when class info changes and when a booking resumes after an agreement.
 * showProgress(msg) shows an overlay and blocks touches on the whole activity window until a later
 * showProgress(null).
 */
package com.ixtedor.drabelor.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.AgreementSingleton
import com.ixtedor.drabelor.adapters.ClassBookingAdapter
import com.ixtedor.drabelor.adapters.GymsAdapter
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekClassPaymentOption
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.broadcastCenter.makeBasecampGymFilter
import com.ixtedor.drabelor.broadcastCenter.makeClassInfoFilter
import com.ixtedor.drabelor.databinding.FragmentClassBookingBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.localization.LocalizationHelper
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.toLocalDate
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.windowManager
import org.joda.time.Days
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ClassBookingFragment : Fragment() {

    /**
     * Set in onAttach and used by every other method, so nothing here may run before the fragment
     * is attached.
     */
    lateinit var actContext: Context
    private lateinit var binding: FragmentClassBookingBinding
    /**
     * Stays null until updateClasses runs with firstLoad true; until then the safe calls on it
     * drop list updates.
     */
    private var mAdapter: ClassBookingAdapter? = null
    /**
     * Set when there is no connection in onViewCreated; loadGymData is then skipped.
     */
    var noConnectionOnLoad = false
    /**
     * Created once in onCreate and reused each time the gym card is tapped; gymSelectionReceiver
     * dismisses it.
     */
    lateinit var gymDialog: Dialog
    /**
     * Set to false when a loadClasses callback fires; in this class it is read only for logging.
     */
    var isFirstLoad = true
    /**
     * The date whose classes are shown; it is kept equal to selectedGym.dateSelected so the choice
     * survives the fragment being recreated.
     */
    private var dateSelected: LocalDate = LocalDate.now()
    /**
     * True once getLocations returns at least one gym; decides whether a tap on the gym card opens
     * the dialog or shows an alert and retries.
     */
    private var hasGyms = false

    /**
     * Handles both actions the same way: the GYM_INDEX extra is read as a String, parsed to an
     * index into MarianaTekServer.gyms, and that gym becomes the selected gym.
     */
    private val gymSelectionReceiver = object: SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SELECTED_GYM_UPDATED", "LOADING_CLASSES_FROM_MARIANATEK" -> {
                    val gymIndex = intent.extras?.get("GYM_INDEX") as? String
                    val index = gymIndex?.toInt()
                    motiFitLib.debugLog("ClassBooking Gym Selection Changed " + index)
                    // Dismissed before the index is checked, so the dialog closes even when the
                    // extra is missing and nothing else happens.
                    gymDialog.dismiss()

                    index?.let {
                        // The index has to fall within MarianaTekServer.gyms.
                        MarianaTekServer.selectedGym = MarianaTekServer.gyms[index]
                        motiFitLib.debugLog("ClassBooking Switching Gyms MarianaTekServer.gyms[index] " + MarianaTekServer.gyms[index].name + " selectedGym " + MarianaTekServer.selectedGym?.name)

                        // The overlay blocks touches until loadClasses calls back. The callback
                        // hides it, including when getClasses returns no list.
                        showProgress("Switching Gyms")
                        MarianaTekServer.selectedGym?.let { selectedGym ->
                            mAdapter?.clear()

                            binding.cellGymSelection.txtGymName.text = selectedGym.name
                            // Runs when the gym's classes are loaded and reads dateSelected as it
                            // is at that moment. A non-empty list goes to updateClasses with
                            // firstLoad true, which puts in a new adapter. An empty or null list
                            // only hides the overlay, so the list stays cleared and
                            // layoutNoClasses keeps its earlier visibility.
                            selectedGym.loadClasses(actContext) {
                                motiFitLib.debugLog("ClassBooking Switching Gyms loadClasses ")
                                val classes = selectedGym.getClasses(dateSelected.toDate())
                                if (classes != null) {
                                    motiFitLib.debugLog("ClassBooking Switching Gyms loadClasses Returned  classes " + classes.size + " ")
                                    if (classes.isEmpty()) {
                                        showProgress(null)
                                    } else {
                                        updateClasses("SELECTED_GYM_UPDATED", true, classes, null)
                                    }
                                } else {
                                    showProgress(null)
                                }
                            }
                        } ?: run {
                            val selectedGym = MarianaTekServer.selectedGym
                            motiFitLib.debugLog("ClassBooking Switching Gyms selectedGym " + selectedGym?.name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts to a booking that was paused for an agreement and to changes in class info.
     */
    private val classesUpdatedReceiver = object: SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT" -> {
                    motiFitLib.debugLog("AgreementTest CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT")
                    // Both pending values are cleared on every path, in the completion and in the
                    // else branch, so a later broadcast of this action cannot book the same class
                    // again.
                    val scheduleCls = AgreementSingleton.continueBookingClassAfter
                    val membership = AgreementSingleton.marianaTekMembership
                    if (scheduleCls != null && membership != null) {
                        showProgress("Booking Class")

                        val membershipOption = MarianaTekClassPaymentOption.objectFactory(membership)
                        motiFitLib.debugLog("AgreementTest bookClass START")
                        // The completion message goes to showProgress, so a non-null message stays
                        // on the overlay and touches stay blocked until something calls
                        // showProgress(null). On error the cached classes are redrawn, and
                        // updateClasses hides the overlay when the gym is not loading; only a
                        // non-empty list is passed on.
                        ClassBookingHelper().bookClass(false, actContext, scheduleCls, membershipOption) { message, error, isWaitListClass ->
                            motiFitLib.debugLog("AgreementTest bookClass Completion $message, $error, $isWaitListClass")
                            AgreementSingleton.marianaTekMembership = null
                            AgreementSingleton.continueBookingClassAfter = null

                            showProgress(message)

                            if (error) {
                                val classes = MarianaTekServer.selectedGym?.getClasses(dateSelected.toDate())
                                classes?.let {
                                    motiFitLib.debugLog("classesUpdatedReceiver UpdateClasses " + it.size)
                                    if (it.isNotEmpty()) {
                                        updateClasses("CLASS_INFO_UPDATED", false, it, null)
                                    }
                                }
                            }
                        }
                    } else {
                        AgreementSingleton.marianaTekMembership = null
                        AgreementSingleton.continueBookingClassAfter = null
                    }

                }
                "CLASS_INFO_UPDATED" -> {
                    // Redraws from the gym's cached classes for dateSelected without a network
                    // load. firstLoad is false, so this only has an effect once an adapter exists;
                    // an empty list is ignored.
                    MarianaTekServer.selectedGym?.let { it.let {
                        val classes = it.getClasses(dateSelected.toDate())
                        classes?.let {
                            motiFitLib.debugLog("classesUpdatedReceiver UpdateClasses " + it.size)
                            if (it.isNotEmpty()) {
                                updateClasses("CLASS_INFO_UPDATED", false, it, null)
                            }
                        }
                    }} ?: run {
                        motiFitLib.debugLog("ClassBooking classesUpdated no selected location")
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Keeps the date the gym remembers unless it is in the past. For example, a gym left on a day
     * that has already passed falls back to today.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        motiFitLib.debugLog("LIFECYCLE ClassBooking onCreate()")
        super.onCreate(savedInstanceState)

        MarianaTekServer.selectedGym?.let { selectedGym ->

            if (selectedGym.dateSelected < LocalDate.now()) {
                motiFitLib.debugLog("ClassBooking cant have a selected date before the current time " + LocalDate.now())
                dateSelected = LocalDate.now()
                // setupDatePicker reads the gym's date, so the gym keeps today too.
                selectedGym.dateSelected = dateSelected
            } else {
                motiFitLib.debugLog("ClassBooking Use Selected time " + selectedGym.dateSelected)
                dateSelected = selectedGym.dateSelected
            }
        } ?: run {
            motiFitLib.debugLog("ClassBooking selectedGym " + MarianaTekServer.selectedGym)
            dateSelected = LocalDate.now()
        }
        // Built here because Dialog needs a context, and onAttach has already stored actContext.
        gymDialog = Dialog(actContext)
    }

    /**
     * Sends CLASS_INFO_UPDATED right after registering, so the new classesUpdatedReceiver redraws
     * the list from cached classes each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        motiFitLib.debugLog("LIFECYCLE ClassBooking onResume()")
        gymSelectionReceiver.register(actContext, makeBasecampGymFilter())
        classesUpdatedReceiver.register(actContext, makeClassInfoFilter())

        IXTEDORPulse.broadcastCenter?.broadcastUpdate("CLASS_INFO_UPDATED")
    }

    /**
     * Receivers are unregistered here rather than in onPause, so they keep running while the
     * fragment is paused or stopped.
     */
    override fun onDestroy() {
        motiFitLib.debugLog("LIFECYCLE ClassBooking onDestroy()")
        gymSelectionReceiver.unregister(actContext)
        classesUpdatedReceiver.unregister(actContext)
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        motiFitLib.debugLog("LIFECYCLE ClassBooking onAttach()")
        super.onAttach(context)
        actContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every binding access in this class relies on this inflation having run.
        binding = FragmentClassBookingBinding.inflate(inflater, container, false)
        motiFitLib.debugLog("LIFECYCLE ClassBooking onCreateView()")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The promo banner is hidden for three application types and left as laid out for the
        // rest.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.ixtedorPulse, ApplicationNameType.sumhiit -> {
                binding.cellBanner.parentLayout.visibility = View.GONE
            } else -> {
            }
        }

        motiFitLib.debugLog("LIFECYCLE MTDATALOAD ClassBooking onViewCreated() isFirstLoad " + isFirstLoad)

        // Runs before loadGymData so dateSelected is taken from the gym before any classes are
        // fetched for it.
        setupDatePicker()

        // With no connection, setupGymPicker is never called, so tapping the gym card does
        // nothing.
        if (firebaseServer.checkForInternet())
            loadGymData()
        else
            noConnectionOnLoad = true

        // Shows the name of a gym chosen earlier straight away, before locations are fetched.
        MarianaTekServer.selectedGym?.let {e ->
            motiFitLib.debugLog("ClassBooking onViewCreated() selectedGym " + e.name)
            binding.cellGymSelection.txtGymName.text = e.name
        }

    }

    /**
     * Sets the gym card's click listener, capturing this gyms list; each call replaces the
     * listener. When hasGyms is false, a tap shows an alert and then fetches locations again. On
     * success it installs the listener again with the new list and makes the gym matching
     * basecampLocationId the selected gym, replacing any current one, then loads its classes.
     */
    internal fun setupGymPicker(gyms: List<MarianaTekGym>) {
        binding.cellGymSelection.selectGymCard.setOnClickListener {
            if (hasGyms) {
                gymDialog.setContentView(R.layout.dialog_custom_recycler_view)

                val lp = WindowManager.LayoutParams()
                // The layout params are applied after show() so the dialog spans the screen width
                // and wraps its content height.
                lp.copyFrom(gymDialog.window?.attributes)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                val okButton = gymDialog.findViewById<Button>(R.id.btnOK)
                okButton.text = getString(R.string.GeneralCancel)
                okButton.setOnClickListener {
                    // hide rather than dismiss, because the same Dialog instance is reused on the
                    // next tap.
                    gymDialog.hide()
                }

                gymDialog.findViewById<Button>(R.id.btnFollow).visibility = View.GONE

                val recycler = gymDialog.findViewById<RecyclerView>(R.id.dialogRecycler)

                recycler.layoutManager = LinearLayoutManager(actContext)
                recycler.adapter = GymsAdapter(gyms)

                gymDialog.findViewById<TextView>(R.id.txtTitle).text = "Select Gym"
                gymDialog.show()

                gymDialog.window?.attributes = lp

            } else {
                motiFitLib.showAlertWithTitleCallback("Error Loading Gyms", "Unable to find gyms. Trying again.", actContext) {
                    MarianaTekServer.getLocations(actContext) { gyms ->
                        motiFitLib.debugLog("ClassBooking > Gyms Retrieved " + gyms.size)

                        if (gyms.size > 0) {
                            hasGyms = true
                            binding.cellGymSelection.txtChangeGyms.alpha = 1.0f
                            setupGymPicker(gyms)

                            appSettings.basecampLocationId?.let { basecampLocationId ->
                                for (gym in gyms) {
                                    if (gym.id == basecampLocationId) {
                                        MarianaTekServer.selectedGym = gym
                                        // The overlay is cleared in the callback below, either by
                                        // updateClasses or by showProgress(null) when the list is
                                        // null.
                                        showProgress("Loading Gyms")

                                        MarianaTekServer.selectedGym?.loadClasses(actContext) {
                                            isFirstLoad = false

                                            MarianaTekServer.selectedGym?.let {s ->
                                                val classes = s.getClasses(dateSelected.toDate())
                                                classes?.let { classes ->
                                                    if (classes.isEmpty()) {
                                                        motiFitLib.debugLog("ClassBooking classes.isEmpty() 1")
                                                    }
                                                    // An empty list still reaches updateClasses, which
                                                    // shows layoutNoClasses; firstLoad is false, so an
                                                    // adapter has to exist already.
                                                    updateClasses("setupGymPicker", false, classes, null)
                                                } ?: showProgress(null)
                                            }
                                        }

                                        binding.cellGymSelection.txtGymName.text = gym.name
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds 14 day tabs starting on the first day of the current week. Calendar's DAY_OF_WEEK
     * counts Sunday as 1, so day-1 is today's tab index in week one. For example, on a Wednesday
     * day is 4 and today is tab 3.
     */
    private fun setupDatePicker() {
        val displayMetrics = DisplayMetrics()
        actContext.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val calendar = Calendar.getInstance()
        var day = calendar.get(Calendar.DAY_OF_WEEK)
        var selectedDay = day-1

        val selectedDayCalendar = Calendar.getInstance()
        MarianaTekServer.selectedGym?.let {
            dateSelected = it.dateSelected
            selectedDayCalendar.time = it.dateSelected.toDate()
            selectedDay = selectedDayCalendar.get(Calendar.DAY_OF_WEEK) - 1

            // Whole days from today to the gym's date. On a Wednesday (index 3) with next Monday
            // chosen, days is 5 and 3+5=8 > 6, so selectedDay goes from 1 to 8, the Monday of week
            // two.
            var days = Days.daysBetween((Calendar.getInstance().getTime()).toLocalDate(), selectedDayCalendar.time.toLocalDate()).days

            // The selected date falls into the second week shown
            if (day -1 + days > 6) {
                selectedDay = selectedDay + 7
            }

            motiFitLib.debugLog("DatePicker day: " + (day-1) + "  selectedDay: " + selectedDay + " delta = " + days)

        } ?: run {
            dateSelected = LocalDate.now()
        }

        val dayString = SimpleDateFormat("MMMM dd, yyyy", IXTEDORPulse.mLocale)
        binding.cellDatePicker.txtDateString.text = dayString.format(dateSelected.toDate())

        var d = LocalDate.now()

        val width = displayMetrics.widthPixels

        binding.cellDatePicker.datePickerHorizontal.let { picker ->

            picker.removeAllTabs()

            // A seventh of the screen width, so seven tabs fill the visible width.
            val dayWidth = width / 7
            picker.minimumWidth = dayWidth

            val tabColor = ActivityCompat.getColor(actContext, R.color.kGuiColorBackground)
            picker.setSelectedTabIndicatorColor(tabColor)

            val localizationHelper = LocalizationHelper()
            val dayNames = localizationHelper.dayArray()

            // Two weeks of day tabs, starting at the first day of the current week
            for (i in 0..13) {

                val tab = picker.newTab()
                tab.setCustomView(R.layout.cell_individual_date)

                val txtDay = tab.customView?.findViewById<TextView>(R.id.dayOfWeek)
                val txtDate = tab.customView?.findViewById<TextView>(R.id.dayOfMonth)

                txtDay?.let {e ->
                    val s = dayNames[i % 7]
                    e.text = s.uppercase(Locale.getDefault())
                }

                // Tabs after today move d forward one day each; tabs up to today count back from
                // today. With today at index 3, tab 0 shows today minus 3, tab 4 today plus 1 and
                // tab 13 today plus 10.
                if (i > day-1) {
                    d = d.plusDays(1)
                    txtDate?.let {e ->
                        e.text = d.dayOfMonth.toString()
                    }
                } else {
                    val dayDelta = LocalDate.now().minusDays((day-1) - i)
                    txtDate?.let {e ->
                        e.text = dayDelta.dayOfMonth.toString()
                    }
                }

                // Only tabs from today's index to day+6 can be clicked, which is today and the
                // next seven days. On a Wednesday (day 4) that is tabs 3 to 10; the rest are
                // dimmed.
                if (day + 6 >= i && day-1 <= i) {
                    tab.customView?.setOnClickListener { v ->
                        for (count in 0..13) {
                            picker.getTabAt(count)?.let { tab ->
                                tab.customView?.findViewById< CardView >(R.id.crdDate)?.let { v ->
                                    v.setCardBackgroundColor(ActivityCompat.getColor(actContext, R.color.kGuiColorBackground))
                                }
                            }
                        }
                        // The offset from today is worked out again at click time. On a Wednesday,
                        // tab 10 gives j = 10 - 3 = 7, so today plus 7.
                        var j = i - (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1)
                        val today = LocalDate.now()

                        dateSelected = today.plusDays(j)
                        binding.cellDatePicker.txtDateString.text = dayString.format(dateSelected.toDate())

                        v.findViewById< CardView >(R.id.crdDate)?.let {
                            val color = ActivityCompat.getColor(actContext, R.color.kGuiColorDatePickerHighlight)
                            it.setCardBackgroundColor(color)
                        }

                        motiFitLib.debugLog("ClassBooking Date Selected > $dateSelected")

                        // Written back to the gym so onCreate and the next setupDatePicker open on
                        // the same day.
                        MarianaTekServer.selectedGym?.let {
                            it.dateSelected = dateSelected
                        }

                        // Uses only the classes already cached for the gym; a null list leaves the
                        // list as it was.
                        MarianaTekServer.selectedGym?.let { selectedGym ->
                            val classes = selectedGym.getClasses(dateSelected.toDate())
                            classes?.let { classes ->
                                if (classes.isEmpty()) {
                                    motiFitLib.debugLog("BookingLoadTest classes.isEmpty() 5")
                                }
                                updateClasses("setupDatePicker CLICKDate", false, classes, null)
                            }
                        }
                    }

                } else {
                    txtDay?.let {e -> e.alpha = 0.5f}
                    txtDate?.let {e -> e.alpha = 0.5f}
                }

                tab.customView?.let { v -> v.minimumWidth = dayWidth }

                picker.addTab(tab)

                // The highlight comes after addTab because selectTab needs the tab to be in the
                // picker.
                if (i == selectedDay) {
                    picker.selectTab(tab)
                    tab.customView?.findViewById< CardView >(R.id.crdDate)?.let {
                        val color = ActivityCompat.getColor(actContext, R.color.kGuiColorDatePickerHighlight)
                        it.setCardBackgroundColor(color)
                    }
                }
            }
        }
    }

    /**
     * Fetches locations and selects the gym matching basecampLocationId unless a gym is already
     * selected, in which case that gym is kept. Classes are loaded only when some gym matches that
     * id. setupGymPicker is called even with an empty list, so a tap on the card takes the
     * alert-and-retry path.
     */
    fun loadGymData() {
        MarianaTekServer.getLocations(actContext) { gyms ->

            motiFitLib.debugLog("MTDATALOAD loadGymData Gyms Retrieved " + gyms.size)

            setupGymPicker(gyms)

            if (gyms.size > 0) {
                hasGyms = true
                binding.cellGymSelection.txtChangeGyms.alpha = 1.0f
                appSettings.basecampLocationId?.let { basecampLocationId ->
                    for (gym in gyms) {

                        if (gym.id == basecampLocationId) {

                            // May set a null name; the branch below replaces it with the name of
                            // the gym that ends up selected.
                            binding.cellGymSelection.txtGymName.text = MarianaTekServer.selectedGym?.name

                            MarianaTekServer.selectedGym?.let { selectedGym ->
                                motiFitLib.debugLog("ClassBooking loadGymData loadClasses " + MarianaTekServer.selectedGym?.name)

                                binding.cellGymSelection.txtGymName.text = selectedGym.name

                            } ?: run {
                                MarianaTekServer.selectedGym = gym

                                motiFitLib.debugLog("ClassBooking loadGymData loadClasses " + gym.name)
                                binding.cellGymSelection.txtGymName.text = gym.name
                            }

                            MarianaTekServer.selectedGym?.loadClasses(actContext) {
                                motiFitLib.debugLog("MTDATALOAD selectedGym?.loadClasses CALLBACK")
                                isFirstLoad = false

                                // dateSelected is read when the callback fires, so a date picked
                                // during the load is the one used.
                                val date = dateSelected
                                MarianaTekServer.selectedGym?.let { selectedGym ->
                                    val classes = selectedGym.getClasses(date.toDate())
                                    classes?.let { classes ->
                                        if (classes.isEmpty()) {
                                            motiFitLib.debugLog("ClassBooking classes.isEmpty() 4")
                                            updateClasses("loadGymData", true, classes, null)
                                        }

                                        // firstLoad true makes updateClasses build the adapter and
                                        // layout manager for the recycler.
                                        updateClasses("loadGymData", true, classes, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-null msg shows the progress card and makes the activity window ignore touches; null
     * hides the card and restores touch. The work is posted through runOnUiThread so network
     * callbacks can call it. The host activity has to be a MainNavigationActivity, or the cast
     * throws.
     */
    fun showProgress(msg: String?) {
        motiFitLib.debugLog("agreementTest showProgress msg = " + msg)
        actContext.runOnUiThread {
            msg?.let {
                binding.prgCard.visibility = View.VISIBLE
                binding.txtPrgStatus.text = it
                (actContext as MainNavigationActivity).window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } ?: run {
                binding.prgCard.visibility = View.INVISIBLE
                (actContext as MainNavigationActivity).window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /**
     * Sorts the passed list in place by startTime and shows it without cancelled classes. If the
     * selected gym is still loading, the overlay reads Loading Classes; otherwise it is hidden and
     * layoutNoClasses shows for an empty list. layoutNoClasses goes by the size of the list before
     * cancelled classes are removed.
     */
    internal fun updateClasses(from: String, firstLoad: Boolean, classes: MutableList<MarianaTekClass>?, error: String?) {
        motiFitLib.debugLog("ClassBookingFragment updateClasses(from $from) " + classes?.size.toString() + " error " + error)
        classes?.let { classes ->
            actContext.runOnUiThread {
                if (classes.size > 1) {
                    classes.sortBy { it.startTime }
                }
                // With no selected gym, the overlay and layoutNoClasses are left untouched.
                MarianaTekServer.selectedGym?.let { selectedGym ->
                    if (selectedGym.isLoadingClasses) {
                        showProgress("Loading Classes")
                    } else {
                        if (classes.isEmpty()) {
                            showProgress(null)
                            binding.layoutNoClasses.visibility = View.VISIBLE
                        } else {
                            showProgress(null)
                            binding.layoutNoClasses.visibility = View.INVISIBLE
                        }
                    }
                }
                mAdapter?.classes = classes.filter { !it.isCancelled }.toMutableList()
                mAdapter?.notifyDataSetChanged()

                motiFitLib.debugLog("updateClasses notifyDataSetChanged()")
            }

            // firstLoad puts in a new layout manager and adapter; the runOnUiThread block above
            // updates whatever mAdapter holds when that block runs.
            if (firstLoad) {
                binding.classBookingRecycler.let { recycler ->
                    recycler.layoutManager = LinearLayoutManager(actContext)
                    mAdapter = ClassBookingAdapter(classes.filter { !it.isCancelled }.toMutableList(), this)
                    recycler.adapter = mAdapter
                }
            }
        } ?: run {
            // A null list shows the empty-state layout and leaves the overlay as it is.
            binding.layoutNoClasses.visibility = View.VISIBLE
        }
    }
}

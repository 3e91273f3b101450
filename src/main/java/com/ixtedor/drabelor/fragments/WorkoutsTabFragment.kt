/*
 * Builds and keeps current the workouts tab, a vertical list of cells that getCells assembles from
 * firebaseServer.workouts, the application type and challenge and onboarding settings, then hands
 * to a new WorkoutsTabAdapter on every call. onAttach must run first, because nearly every method
 * reads actContext. After that, onCreateView creates the binding, onViewCreated attaches
 * swipe-to-delete and pull-to-refresh, and onResume registers the broadcast receivers, starts
 * loading the newest workout, draws the list and may open the review or create-account prompts.
 * The list is rebuilt when workout, workout-type, workout-loaded, challenge or connectivity
 * broadcasts arrive. The review chain runs from an enjoyment question to the in-app review, the
 * store page or a feedback email.
 */
package com.ixtedor.drabelor.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtedor.drabelor.BuildConfig
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.kAppName
import com.ixtedor.drabelor.activities.basecamp.AgreementSingleton
import com.ixtedor.drabelor.activities.basecamp.PaymentAgreementActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.adapters.ChallengeBanner
import com.ixtedor.drabelor.adapters.LastWorkoutCell
import com.ixtedor.drabelor.adapters.LastWorkoutLoadingCell
import com.ixtedor.drabelor.adapters.OnboardingProgressCalculator
import com.ixtedor.drabelor.adapters.ProgressHaloCell
import com.ixtedor.drabelor.adapters.SwipeToDeleteAdapter
import com.ixtedor.drabelor.adapters.WorkoutHistoryCell
import com.ixtedor.drabelor.adapters.WorkoutsTabAdapter
import com.ixtedor.drabelor.adapters.WorkoutsTabCreateAccountCell
import com.ixtedor.drabelor.adapters.WorkoutsTabMyWorkoutsCell
import com.ixtedor.drabelor.adapters.WorkoutsTabNoWorkoutsCell
import com.ixtedor.drabelor.adapters.WorkoutsTabOnboardingCell
import com.ixtedor.drabelor.adapters.WorkoutsTabTitle
import com.ixtedor.drabelor.adapters.WorkoutsTabWorkoutBuilderCell
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekMembership
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutLoadedFilter
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutTypesFilter
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutsFilter
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutsTabFragmentFilter
import com.ixtedor.drabelor.databinding.FragmentWorkoutsTabBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.firebase.wearableDataListener
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.viewModels.TaskModelType
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import drabelor.SafeBroadcastReceiver
import drabelor.isBetween
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.UserRateFeedbackAnswer
import drabelor.motifitLibShared.WorkoutsTabOnboardingCellType

import java.util.ArrayList
import java.util.Date

import org.jetbrains.anko.runOnUiThread
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * Implements OnRefreshListener itself so that onViewCreated can pass this to the swipe layout. The
 * fields shared across callbacks are binding, actContext, recyclerState and lastWorkoutLoaded.
 */
@Suppress("ArrayInDataClass")
class WorkoutsTabFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener{
    private val classTag: String = this::class.java.simpleName
    /**
     * Connectivity receiver created in onCreateView. The ?. calls in onResume and onDestroy skip
     * it while it is still null.
     */
    private var receiver: MyReceiver? = null
    lateinit var binding : FragmentWorkoutsTabBinding

    /**
     * Replaced in onCreateView by a filter holding only the connectivity action, and MyReceiver is
     * registered with that filter in onResume.
     */
    private var intentFilter = IntentFilter()
    /**
     * Set by workoutLoadedReceiver so that only the first HEARTRATES_READ or LOCATIONS_READ
     * broadcast rebuilds the list. Nothing here sets it back to false.
     */
    var lastWorkoutLoaded = false
    /**
     * Scroll state of the list's layout manager. getCells saves it before replacing the adapter
     * and restores it afterwards, so a rebuild does not jump back to the top.
     */
    var recyclerState: Parcelable? = null
    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException, so
     * onAttach must precede every method that uses it.
     */
    lateinit  var actContext: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        intentFilter = IntentFilter()
        // Only the platform connectivity-change broadcast is in this filter, so MyReceiver sees no
        // other action through it.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver =  MyReceiver()

        // Uses false for attachToParent because the fragment manager adds the returned root view
        // itself.
        binding = FragmentWorkoutsTabBinding.inflate(inflater, container, false)


        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swipe To Delete
        val mIth = ItemTouchHelper(buildSwipeHandler())
        // Attached each time the view is created. buildSwipeHandler decides per row whether
        // swiping is allowed and what happens on a swipe.
        mIth.attachToRecyclerView(binding.workoutRecycler)

        // Passing this routes pull-to-refresh gestures to onRefresh below.
        binding.swipeRefresh.setOnRefreshListener(this)

        binding.workoutRecycler.visibility = View.VISIBLE
    }

    /**
     * Keeps the spinner on after the gesture. In this class only the WORKOUTS_UPDATED branch of
     * workoutsUpdateReceiver sets isRefreshing back to false.
     */
    override fun onRefresh() {
        binding.swipeRefresh.isRefreshing = true
        // Same flag that a confirmed swipe-delete sets. Here it is paired with the spinner that
        // waits for WORKOUTS_UPDATED.
        firebaseServer.updateWorkouts = true
        // Wearable data is synced only when a Wear OS watch has paired or is connected. Otherwise
        // the refresh touches the server flag alone.
        if (appSettings.wearOSWatchHasPaired || appSettings.wearOSWatchConnected){
            wearableDataListener.syncMissedData()
        }
    }

    private fun launchReviewDialogs(){
        // Stored in seconds since the epoch, whereas androidFeedbackNextAsk and
        // lastShownGoogleReviewPrompt hold milliseconds.
        userSettings.androidFeedbackLastAsked = System.currentTimeMillis()/1000L
        val builder: AlertDialog.Builder = AlertDialog.Builder(actContext)
        builder.setTitle(actContext.getString(R.string.kAppName))
        builder.setMessage(actContext.getString(R.string.DashboardEnjoyingApp, kAppName))
        // "Yes" leads to launchReviewFlow, which chooses between the in-app review and the store
        // page.
        builder.setPositiveButton(actContext.getString(R.string.WatchYesUppercase)) { _, _->
            motiFitLib.analyticsEvent(classTag, "Review", "CLICKED", "POSITIVE", 1 )
            motiFitLib.debugLog("Enjoying the app")
            launchReviewFlow()
        }
        // "No" opens a second dialog offering feedback, a feature request or cancel.
        builder.setNegativeButton(actContext.getString(R.string.WatchNoUppercase)) { _, _->
            motiFitLib.analyticsEvent(classTag, "Review", "CLICKED", "NEGATIVE", 1 )
            motiFitLib.debugLog("Not enjoying the app")
            showNegDialogOptions()
        }
        // show throws BadTokenException when the window the dialog would attach to is no longer
        // valid. Catching it keeps onResume, which reaches here through startReviewFlow, from
        // failing.
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            motiFitLib.debugLog("Enjoying the app")
        }
    }
    /**
     * Stores the context here, before onCreateView runs, so that every later callback can use
     * actContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
    }





    /**
     * Second step of the negative branch. The user picks one option and presses OK, and the chosen
     * label is passed to reviewSelection.
     */
    private fun showNegDialogOptions(){
        var selection = ""
        val feedbackOption = getString(R.string.MainSendFeedbackTitle)
        val featureRequestOption = getString(R.string.SettingsRequestFeatureTitle)
        val cancelOption = getString(R.string.GeneralCancel)
        val options = arrayOf<CharSequence>(feedbackOption,featureRequestOption,cancelOption)
        selection = feedbackOption
        val builder: AlertDialog.Builder = AlertDialog.Builder(actContext)
        builder.setTitle(actContext.getString(R.string.DashboardHowCanWeHelpYou))
        // Stores the label text, not the index. reviewSelection matches on the same getString
        // values, so the labels here and there must stay identical. If OK is pressed without
        // tapping an item, selection keeps the pre-checked first label.
        builder.setSingleChoiceItems(options, 0){ _, i ->
            selection = options[i].toString()
        }
        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
            motiFitLib.debugLog("Selection is $selection")
            reviewSelection(selection)
        }

        // If the dialog cannot be shown, the method returns and no answer is recorded in
        // userSettings.
        try{ builder.show() }
        catch (e: WindowManager.BadTokenException) { return }

    }

    /**
     * Builds the ItemTouchHelper callback. Header, title and placeholder rows cannot be swiped,
     * and a swiped WorkoutHistoryCell is removed from view pending confirmation.
     */
    private fun buildSwipeHandler(): SwipeToDeleteAdapter {
        val swipeHandler = object : SwipeToDeleteAdapter(actContext) {
            // Returning 0 disables swiping for that row. Only rows whose type is outside the list
            // below get the parent's directions; in the shown cell types that is
            // WorkoutHistoryCell.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val pos = viewHolder.absoluteAdapterPosition
                // Read fresh on every call because getCells installs a new adapter each time it
                // rebuilds.
                val adapter = binding.workoutRecycler.adapter as WorkoutsTabAdapter
                // absoluteAdapterPosition is negative (NO_POSITION, -1) when the holder is no
                // longer bound to a position, and indexing with it would throw.
                if (pos < 0) return 0
                return when(adapter.workoutsTabOptions[pos]){
                    is LastWorkoutCell,
                    is LastWorkoutLoadingCell,
                    is WorkoutsTabNoWorkoutsCell,
                    is ProgressHaloCell,
                    is WorkoutsTabTitle,
                    is WorkoutsTabMyWorkoutsCell,
                    is WorkoutsTabWorkoutBuilderCell,
                    is WorkoutsTabCreateAccountCell,
                    is WorkoutsTabOnboardingCell,
                    is ChallengeBanner ->{
                        0
                    }
                    else ->{
                        super.getSwipeDirs(recyclerView, viewHolder)
                    }
                }
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                //get index
                val pos = viewHolder.absoluteAdapterPosition
                val adapter = binding.workoutRecycler.adapter as WorkoutsTabAdapter

                val model = adapter.workoutsTabOptions[pos]
                when(model){
                    is WorkoutHistoryCell ->{
                        val workout = model.workout
                        // The row is removed at once so it vanishes while the dialog is open. For
                        // example, swiping row 7 calls removeAt(7), and Cancel or dismissing the
                        // dialog calls add(7, model) to put it back in place.
                        adapter.removeAt(pos)
                        val builder: AlertDialog.Builder = AlertDialog.Builder(actContext)
                        builder.setCancelable(true)
                        builder.setTitle(actContext.getString(R.string.SettingsConfirmation))
                        builder.setMessage(actContext.getString(R.string.SettingsAreYouSure))
                        builder.setPositiveButton(actContext.getString(R.string.WearOSConfirm)) { _, _ ->
                            motiFitLib.debugLog("$classTag: Deleting workout $pos")
                            motiFitLib.debugLog("${classTag}: key = ${workout.key}")
                            motiFitLib.debugLog("$classTag URL = ${workout.heartRatesUrl}")
                            // Only the confirm button deletes. Afterwards updateWorkouts is set,
                            // as in onRefresh, and the row stays removed from this adapter.
                            workout.delete()
                            firebaseServer.updateWorkouts = true

                        }
                        // The negative button and the cancel listener both reinsert the model, so
                        // Cancel, back and tapping outside (allowed by setCancelable) all restore
                        // the row.
                        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
                            adapter.add(pos, model)
                        }
                        builder.setOnCancelListener {
                            adapter.add(pos, model)
                        }

                        val dialog: AlertDialog = builder.create()
                        try{ dialog.show() }
                        catch (e: WindowManager.BadTokenException) { }

                    }
                    is LastWorkoutCell,
                    is ProgressHaloCell,
                    is WorkoutsTabTitle,
                    is WorkoutsTabMyWorkoutsCell,
                    is WorkoutsTabWorkoutBuilderCell,
                    is WorkoutsTabCreateAccountCell,
                    is WorkoutsTabOnboardingCell,
                    is ChallengeBanner -> { }
                }
            }

            // Returning false means dragging never moves a row, so rows cannot be reordered.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

        }
        return swipeHandler
    }

    /**
     * Handles the payment-agreement prompt and challenge-membership changes. It is registered last
     * in onResume with makeWorkoutsTabFragmentFilter.
     */
    private val febFireReceiver: SafeBroadcastReceiver = object :
        SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SHOW_PAYMENT_AGREEMENT_VIEW" ->{
                    try {
                        // first() throws NoSuchElementException when
                        // pendingMembershipWithAgreements is empty. The catch below turns that, or
                        // any other failure in this block, into a log line and no dialog.
                        val membership = MarianaTekMembership.objectFactory(appSettings.pendingMembershipWithAgreements.first())
                        ClassBookingHelper().checkIf7DaysSincefirstPrompt(context, membership)
                        // The callback flag selects the branch: true stores the membership in
                        // AgreementSingleton and starts PaymentAgreementActivity, and false only
                        // logs that signing was skipped.
                        motiFitLib.showAlertConfirmDestructiveAction(
                            getString(R.string.BasecampSignatureRequired),
                            getString(R.string.BasecampAgreementRequiresASignature,  membership.name),
                            actContext,
                            getString(R.string.BasecampAgreementSignatureRequired),
                            getString(R.string.BasecampLater),
                        ){
                            if (it){
                                motiFitLib.debugLog( "AgreementTest ReceivedBroadcast")
                                AgreementSingleton.marianaTekMembership = membership
                                val intent = Intent(actContext, PaymentAgreementActivity::class.java)
                                ContextCompat.startActivity(actContext, intent, null)
                            }else{
                                motiFitLib.debugLog( "AgreementTest user skipped signing for membership ${membership.name}")
                            }
                        }
                    }catch (e: Exception){
                        motiFitLib.debugLog( "AgreementTest SHOW_PAYMENT_AGREEMENT_VIEW no pendingMembershipWithAgreements catch error ${e.message}")
                    }
                }
                "HAS_JOINED_CURRENT_CHALLENGE_UPDATED" -> getCells(false)
                else ->return
            }
        }
    }



    /**
     * Both actions rebuild the list on the UI thread. WORKOUTS_UPDATED also ends the refresh
     * spinner that onRefresh started.
     */
    private val workoutsUpdateReceiver: SafeBroadcastReceiver = object :
        SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "WORKOUTS_FIRST_LOADED" -> {
                    actContext.runOnUiThread {
                        getCells(false)
                    }
                }
                "WORKOUTS_UPDATED" -> {
                    actContext.runOnUiThread {
                        motiFitLib.debugLog("$classTag: WORKOUTS UPDATED")
                        getCells(false)
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
                else ->return
            }
        }
    }

    /**
     * Both workout-type actions rebuild the list on the UI thread.
     */
    private val workoutTypesUpdatedReceiver: SafeBroadcastReceiver = object :
        SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "WORKOUT_TYPES_UPDATED" , "WORKOUT_TYPES_EDITTED" -> {
                    actContext.runOnUiThread {
                        getCells(false)
                    }
                }
                else ->return
            }
        }
    }

    /**
     * Reacts to either heart-rate or location data finishing reading. The flag limits this to one
     * rebuild.
     */
    private val workoutLoadedReceiver: SafeBroadcastReceiver = object :
        SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "HEARTRATES_READ", "LOCATIONS_READ" -> {
                    if (!lastWorkoutLoaded){
                        lastWorkoutLoaded = true
                        getCells(false)
                    }
                }
                else ->return
            }
        }
    }

    /**
     * Runs on every return to the tab. Each receiver is registered here, and all four registered
     * through a filter are unregistered in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        // Register for CONNECTIVITY_CHANGE
        receiver?.register(actContext, intentFilter)
        // Register for workout broadcasts
        workoutsUpdateReceiver.register(actContext, makeWorkoutsFilter())
        // Register for workout type broadcasts
        workoutTypesUpdatedReceiver.register(actContext, makeWorkoutTypesFilter())
        // Register for workout loaded broadcasts
        workoutLoadedReceiver.register(actContext, makeWorkoutLoadedFilter())

        // The first element is the workout getCells shows as the last workout. Loading its data
        // here is what later produces the HEARTRATES_READ or LOCATIONS_READ broadcast handled by
        // workoutLoadedReceiver.
        val listWorkouts: List<FirebaseWorkout> = firebaseServer.workouts
        if (listWorkouts.isNotEmpty()) {
            listWorkouts.first().loadData {
                motiFitLib.debugLog("last workout loaded")
            }
        }

        // Uses true so getCells does not capture scroll state from a list that may not have been
        // laid out yet. Any recyclerState kept from an earlier call is still restored.
        actContext.runOnUiThread {
            getCells(true)
            motiFitLib.analyticsEvent(classTag, "Application", "ActivityOpen", "COMPLETED_WORKOUT_LIST", 1 )
        }
        // The review prompt and the create-account prompt are each checked on every resume. Each
        // one may open its own dialog.
        startReviewFlow()
        checkForCreateAccountPopup()
        febFireReceiver.register(actContext, makeWorkoutsTabFragmentFilter())

    }

    /**
     * Mirrors the registrations in onResume so the receivers no longer call into this fragment
     * after it is destroyed.
     */
    override fun onDestroy() {
        // Unregister for CONNECTIVITY_CHANGE
        receiver?.unregister(actContext)
        // Unregister the broadcast receivers
        workoutsUpdateReceiver.unregister(actContext)
        workoutTypesUpdatedReceiver.unregister(actContext)
        workoutLoadedReceiver.unregister(actContext)
        febFireReceiver.unregister(actContext)
        super.onDestroy()
    }

    /**
     * Rebuilds the whole list. For example, ixtedorPulse with unfinished beginner tasks, data
     * loaded and three workouts gives nine cells: onboarding, last-workout title,
     * LastWorkoutCell(w0), MyWorkouts, WorkoutBuilder, history title, then history cells for w0,
     * w1 and w2. The newest workout therefore appears twice.
     */
    fun getCells(firstLoad: Boolean) {
        if (!firstLoad){
            // Saved before the layout manager is replaced below, because the new one would start
            // at the top.
            recyclerState = binding.workoutRecycler.layoutManager?.onSaveInstanceState()
        }
        val listWorkouts: List<FirebaseWorkout> =  firebaseServer.workouts
        val cells: ArrayList<Any> = ArrayList()


        // This first section differs by application type. basecamp and sumhiit get a challenge
        // banner and a progress halo, while ixtedorPulse gets only the onboarding cell.
        when(motiFitLib.applicationType){
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit ->{
                val activeChallenge = firebaseServer.activeBasecampChallengeDefinition
                if (activeChallenge != null){
                    val beginDate = activeChallenge.general?.visibilityStartDate
                    val endDate = activeChallenge.general?.visibilityEndDate
                    val todaysDate = Date()
                    // The banner is added only when both visibility dates exist, today lies
                    // between them and challengeSqlId is not null. Otherwise this section starts
                    // with the progress title.
                    if (beginDate != null &&
                        endDate != null &&
                        todaysDate.isBetween(beginDate, endDate)){
                        activeChallenge.challengeSqlId?.let {
                            cells.add(ChallengeBanner(appSettings.hasJoinedCurrentChallenge(it)))
                        }
                    }
                }

                var title = actContext.getString(R.string.CustomViewsThisMonthsProgress)
                cells.add(
                    WorkoutsTabTitle(
                    title)
                )
                cells.add(ProgressHaloCell(600f, 15f))
            }
            ApplicationNameType.ixtedorPulse -> {
                // Check for beginner tasks
                if (!appSettings.onboardingDismissAll){
                    val originalBeginnerTasksProgress = OnboardingProgressCalculator(TaskModelType.BeginnerTasks)
                    // Equal counts mean every beginner task is complete, so the onboarding cell is
                    // shown only while some task remains. It is also hidden once
                    // onboardingDismissAll is set.
                    if (originalBeginnerTasksProgress.tasksCompleted != originalBeginnerTasksProgress.taskProgress.size){
                        cells.add(WorkoutsTabOnboardingCell(WorkoutsTabOnboardingCellType.GetStarted))
                    }
                }
            }
        }

        motiFitLib.debugLog("getCells() initialWorkoutDataLoaded ${firebaseServer.initialWorkoutDataLoaded} listWorkouts ${listWorkouts.size}")
        // Three cases follow: data not yet loaded gives a loading placeholder, loaded with
        // workouts gives the real list, and loaded with none gives a sample layout.
        if (!firebaseServer.initialWorkoutDataLoaded){
            var title = actContext.getString(R.string.WorkoutLastWorkout)
            cells.add(WorkoutsTabTitle(
                title)
            )
            // No real workout exists yet, so the loading cell gets a FirebaseWorkout constructed
            // with true.
            val emptyWorkout = FirebaseWorkout(true)
            cells.add(LastWorkoutLoadingCell(emptyWorkout))

        }else if (listWorkouts.isNotEmpty()){
            var title = actContext.getString(R.string.WorkoutLastWorkout)
            cells.add(WorkoutsTabTitle(
                title)
            )
            // The list's first element is treated as the most recent workout. The loop below adds
            // it again in the history.
            val lastWorkout = listWorkouts.first()
            cells.add(LastWorkoutCell(lastWorkout))

            // Only ixtedorPulse gets the My Workouts and Workout Builder cells. The other two
            // types add nothing here.
            when(motiFitLib.applicationType){
                ApplicationNameType.ixtedorPulse -> {
                    title = actContext.getString(R.string.WorkoutMyWorkouts)
                    cells.add(WorkoutsTabMyWorkoutsCell(title))
                    cells.add(
                        WorkoutsTabWorkoutBuilderCell(
                            actContext.getString(R.string.CustomWorkoutWorkoutBuilder),
                            actContext.getString(R.string.CustomWorkoutWorkoutBuilderSubtitle)
                        )
                    )
                }
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit ->{
                    //Do Nothing
                }
            }

            title = actContext.getString(R.string.WorkoutWorkoutHistory)
            cells.add(
                WorkoutsTabTitle(
                title)
            )
            for (workout in listWorkouts) {
                cells.add(WorkoutHistoryCell(workout))
            }
        }else{
            var title = actContext.getString(R.string.WorkoutSampleWorkout)
            cells.add(
                WorkoutsTabTitle(
                title)
            )
            // The sample section reuses LastWorkoutCell with a constructed workout rather than
            // LoadingCell, so it looks like the populated layout.
            val lastWorkout = FirebaseWorkout(true)
            cells.add(LastWorkoutCell(lastWorkout))

            when(motiFitLib.applicationType){
                ApplicationNameType.ixtedorPulse -> {
                    title = actContext.getString(R.string.WorkoutMyWorkouts)
                    cells.add(WorkoutsTabMyWorkoutsCell(title))
                    cells.add(
                        WorkoutsTabWorkoutBuilderCell(
                            actContext.getString(R.string.CustomWorkoutWorkoutBuilder),
                            actContext.getString(R.string.CustomWorkoutWorkoutBuilderSubtitle)
                        )
                    )
                }
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit ->{
                    //Do Nothing
                }
            }

            cells.add(
                WorkoutsTabNoWorkoutsCell("?", "?")
            )

        }

        // A new layout manager and adapter are created on every call, which discards any
        // in-progress swipe state held by the previous adapter.
        binding.workoutRecycler.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        val adapter = WorkoutsTabAdapter(cells)
        binding.workoutRecycler.adapter = adapter
        // Restores the saved position into the new layout manager. Without this, every
        // broadcast-driven rebuild would scroll the list back to the top.
        if (recyclerState != null) {
            (binding.workoutRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(recyclerState)
        }

    }


    /**
     * For example, when the stored version is 41 and VERSION_CODE is 42, the stored value becomes
     * 42 and the ask moves to one day from now. A resume after that day finds the time past and
     * not the default, so it resets the time to the default and shows the dialog. That way the
     * dialog appears once per new version.
     */
    private fun startReviewFlow(){
        // While the stored value is below the app's version code it is raised to it and the next
        // prompt is scheduled one day from now. Once it is that or more, this block is skipped.
        if (BuildConfig.VERSION_CODE > userSettings.androidFeedbackLastVersion){
            userSettings.androidFeedbackLastVersion = BuildConfig.VERSION_CODE
            val newAsk =  (LocalDateTime.now().plusDays(1))
            appSettings.androidFeedbackNextAsk = (newAsk.toDateTime().millis)
        }

        motiFitLib.debugLog("Next Ask ${DateTime(appSettings.androidFeedbackNextAsk)} ")
        // The default value means no prompt is pending. Resetting to it before launching ensures
        // later resumes do not show the dialog again until the version changes.
        if (appSettings.androidFeedbackNextAsk < System.currentTimeMillis() && appSettings.androidFeedbackNextAsk != appSettings.defaultAndroidFeedbackNextAsk){
            appSettings.androidFeedbackNextAsk = appSettings.defaultAndroidFeedbackNextAsk
            launchReviewDialogs()
        }

    }

    /**
     * Matches on the label text chosen in showNegDialogOptions. Each branch records an answer in
     * userSettings and logs an analytics event, and a label matching none of them does nothing.
     */
    private fun reviewSelection(selection: String){
        when(selection) {
            getString(R.string.MainSendFeedbackTitle) -> {
                userSettings.androidRateFeedbackAnswer = UserRateFeedbackAnswer.dontLikeSendFeedback.value

                val email : Intent = motiFitLib.sendDebugEmail(actContext.getString(R.string.DashboardFeedbackIxtedor),"")
                // The chooser lets the user pick an email app. Any exception, such as no app able
                // to handle it, is logged and does not stop the analytics call below.
                try {
                    startActivity(Intent.createChooser(email, getString(R.string.SettingsSendEmailUsing)))
                } catch (e: Exception ) {
                    motiFitLib.debugLog("$classTag: Failed to start email intent / No email clients installed", false)
                }
                motiFitLib.analyticsEvent(classTag, "Settings", "Review", "EMAIL_SUPPORT", 1 )
            }
            getString(R.string.SettingsRequestFeatureTitle) -> {
                userSettings.androidRateFeedbackAnswer = UserRateFeedbackAnswer.dontLikeReqFeature.value

                val email : Intent = motiFitLib.sendDebugEmail(actContext.getString(R.string.DashboardFeatureRequestIxtedor),"")
                try {
                    startActivity(Intent.createChooser(email, getString(R.string.SettingsSendEmailUsing)))
                } catch (e: Exception ) {
                    motiFitLib.debugLog("$classTag: Failed to start email intent / No email clients installed", false)
                }
                motiFitLib.analyticsEvent(classTag, "Settings", "Review", "FEATURE_REQUEST", 1 )
            }
            getString(R.string.GeneralCancel) -> {
                userSettings.androidRateFeedbackAnswer = UserRateFeedbackAnswer.dontLikeNoFeedback.value
                motiFitLib.analyticsEvent(classTag, "Settings", "Review", "DONT_LIKE_CANCEL", 1 )

            }
        }
    }

    /**
     * For example, a prompt last shown seven weeks ago, or never, goes to the in-app review, while
     * one shown four weeks ago sends the user to the store page instead.
     */
    private fun launchReviewFlow() {
        val lastTimeShowGoogleReviewPrompt = appSettings.lastShownGoogleReviewPrompt
        if (lastTimeShowGoogleReviewPrompt != null) {
            // The stored value is in milliseconds and is converted to a local date-time in the
            // default zone before the six-week offset is added.
            val lastShown: LocalDateTime = LocalDateTime(lastTimeShowGoogleReviewPrompt)
            val dateAtSixWeeks: LocalDateTime = lastShown.plusWeeks(6)

            if (LocalDateTime.now().isAfter(dateAtSixWeeks)) {
                showGoogleReviewDialog()
            } else {
                sendToStore()
            }
        } else {
            showGoogleReviewDialog()
        }
    }

    /**
     * Uses the Play in-app review API. If the request task fails, the code falls back to the store
     * page.
     */
    private fun showGoogleReviewDialog() {
        motiFitLib.analyticsEvent(classTag, "Review", "GOOGLE_REVIEW", "SHOW", 1)
        val manager: ReviewManager = ReviewManagerFactory.create(actContext)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener{ req ->
            if(req.isSuccessful) {
                val reviewInfo: ReviewInfo = req.result
                // The cast requires the attached context to be an Activity, because
                // launchReviewFlow needs one to host the review sheet.
                val flow: Task<Void> = manager.launchReviewFlow(actContext as Activity, reviewInfo)
                flow.addOnCompleteListener {
                    // Recorded whenever the flow completes. The API does not report whether a
                    // review was actually left, so this timestamp only drives the six-week rule in
                    // launchReviewFlow.
                    appSettings.lastShownGoogleReviewPrompt = System.currentTimeMillis()
                    motiFitLib.analyticsEvent(classTag, "Review", "FLOW_COMPLETE", "ALL", 1)
                    if(appSettings.samsungWatchHasPaired) {
                        motiFitLib.analyticsEvent(classTag, "Review", "FLOW_COMPLETE", "Tizen", 1)
                    }
                }
            }
            else{
                sendToStore()
            }
        }
    }

    /**
     * Opens the package's store page through the market: scheme after a toast asking for a review.
     */
    private fun sendToStore(){
        motiFitLib.analyticsEvent(classTag, "Review", "SEND_TO_STORE", "SHOW", 1)
        Toast.makeText(actContext, getString(R.string.OnboardingPleaseLeaveUsReview), Toast.LENGTH_LONG).show()

        val uri: Uri = Uri.parse("market://details?id=${IXTEDORPulse.context.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is needed because the start below uses IXTEDORPulse.context, which is not an
        // Activity context.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            ContextCompat.startActivity(IXTEDORPulse.context, goToMarket, null)
        } catch (e: ActivityNotFoundException) {
            motiFitLib.debugLog("$tag: $e")
        }
    }

    /**
     * Prompts anonymous users to create an account once the workout count has grown by five since
     * the last refusal. For example, a stored count of 0 prompts at 5 workouts; choosing Later at
     * 7 stores 7, so the next prompt comes at 12.
     */
    private fun checkForCreateAccountPopup(){
        var lastWorkoutCount: Int = IXTEDORPulse.mSharedPrefs.getInt("lastSyncWorkoutCount", 0)
        val listWorkouts: List<FirebaseWorkout> = firebaseServer.workouts
        motiFitLib.debugLog( "Connect Anonymous: workout count = ${listWorkouts.size} lastWorkoutCount = $lastWorkoutCount")

        val mUser = IXTEDORPulse.mAuth.currentUser
        // Both conditions are required. Signed-in users, or users who chose Create Account and
        // thereby cleared needToShowCreateAccountBanner, are never prompted.
        if ((mUser?.isAnonymous == true) &&
            appSettings.needToShowCreateAccountBanner){
            if(listWorkouts.size >= lastWorkoutCount+5){
                launchLinkAccountDialog(listWorkouts.size)
            }
        }
    }

    private fun launchLinkAccountDialog(workoutCount: Int){
        val builder: AlertDialog.Builder = AlertDialog.Builder(actContext)
        builder.setTitle(actContext.getString(R.string.kAppName))
        builder.setMessage(actContext.getString(R.string.MainProtectBackupFreeAccountIxtedor))
        // Clearing the flag before navigating stops checkForCreateAccountPopup from asking again
        // on later resumes.
        builder.setPositiveButton(actContext.getString(R.string.MainCreateAccount)) { _, _->
            motiFitLib.debugLog( "Link Account")
            appSettings.needToShowCreateAccountBanner = false
            sendToCreateAccount()
        }
        builder.setNegativeButton(actContext.getString(R.string.MainLaterTitle)) { _, _->
            motiFitLib.debugLog( "Later")
            // Stores the current count as the new baseline, so the next prompt needs five more
            // workouts.
            IXTEDORPulse.mSharedPrefs.edit().putInt("lastSyncWorkoutCount", workoutCount).apply()
        }
        builder.setOnDismissListener {
        }
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {

        }
    }

    private fun sendToCreateAccount(){
        motiFitLib.debugLog("$classTag: Link Account")
        val intent = Intent(actContext, OnboardingAuthActivity::class.java)
        intent.putExtra("AUTH_STATE", AuthenticationActivityState.linkAccount.value)
        // REORDER_TO_FRONT brings an existing OnboardingAuthActivity forward instead of stacking a
        // second one, and AUTH_STATE selects linkAccount mode.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        ActivityCompat.startActivity(actContext, intent, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled, and only the first grant result is checked. A denial or
        // an empty result array logs the refusal instead of importing.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The callback reports whether the CSV import succeeded, and each outcome is
                // logged to analytics. Only failure shows a toast.
                motiFitLib.readWorkoutsFromMotiFITCsvFile{ success->
                    if (!success){
                        Toast.makeText(actContext, actContext.getString(R.string.DashboardWorkoutNotAbleImported), Toast.LENGTH_LONG).show()
                        motiFitLib.analyticsEvent(classTag, "WorkoutAdd", "IMPORT_MOTIFIT_FAIL", "IMPORT", 1)
                    }else{
                        motiFitLib.analyticsEvent(classTag, "WorkoutAdd", "IMPORT_MOTIFIT_SUCCESS", "IMPORT", 1)
                    }
                }
            } else{
                motiFitLib.debugLog("Not given permissions to read files")
                motiFitLib.analyticsEvent(classTag, "PERMISSIONS", "DENY_READ_EXTERNAL", "IMPORT", 1)
            }
        }
    }

    /**
     * Rebuilds the list when connectivity changes and checkForInternet reports a connection.
     * Losing the connection leaves the list as it is.
     */
    private inner class MyReceiver : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            val wifiOn: Boolean =  firebaseServer.checkForInternet()
            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (wifiOn) getCells(false)
            }
        }
    }

}

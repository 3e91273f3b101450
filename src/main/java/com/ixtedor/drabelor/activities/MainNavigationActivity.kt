/*
 * Hosts the app's bottom-tab navigation screen and adapts its toolbar, tabs, floating action
 * button and top banners to the current destination and to the running application type
 * (ixtedorPulse, basecamp or sumhiit). onCreate inflates the binding and builds an
 * AppBarConfiguration whose top-level set also decides which bottom menu items are kept. It also
 * wires the toolbar, banner and search listeners. onResume handles any dynamic link or
 * watch-notification extra, registers the broadcast receivers and refreshes toolbar and banner
 * state; onDestroy unregisters those receivers. Watch heart-rate broadcasts flow through
 * watchStreamingReceiver into the streaming banner and ActiveWorkoutViewModel, whose LiveData is
 * bound back to the banner metric views in setUpStreamViewModel.
 */
package com.ixtedor.drabelor.activities

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.ixtedor.drabelor.BuildConfig
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.broadcastCenter.makeShareSheetFilter
import com.ixtedor.drabelor.broadcastCenter.makeValidateMembershipFilter
import com.ixtedor.drabelor.broadcastCenter.makeWatchHeartRateFilter
import com.ixtedor.drabelor.databinding.ActivityMainNavigationBinding
import com.ixtedor.drabelor.firebase.*
import com.ixtedor.drabelor.notifications.IxtedorNotificationManager
import com.ixtedor.drabelor.sql.SqlServer
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserType
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel
import com.ixtedor.drabelor.viewModels.SearchBarViewModel
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.mancj.materialsearchbar.MaterialSearchBar
import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedString
import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationType
import drabelor.motifitLibShared.ApplicationNameType.basecamp
import drabelor.motifitLibShared.ApplicationNameType.ixtedorPulse
import drabelor.motifitLibShared.ApplicationNameType.sumhiit
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.MembershipType
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.math.floor
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDateTime
import org.joda.time.Minutes

/**
 * Also serves as the MaterialSearchBar action listener, so search open, confirm and back-button
 * events arrive in the three overrides near the end and are passed on to SearchBarViewModel.
 */
class MainNavigationActivity : IxtedorBaseActivity(), MaterialSearchBar.OnSearchActionListener {

    /**
     * Used as the source name for the analytics events and debug logs below.
     */
    private val tag = "MainNavigationActivity"

    /**
     * Assigned in onCreate through a ViewModelProvider, so the receivers and observers that use it
     * must not run before that assignment.
     */
    private lateinit var activeWorkoutViewModel: ActiveWorkoutViewModel
    private val searchBarViewModel by viewModels<SearchBarViewModel>()

    /**
     * Null until onCreate inflates the layout; the binding getter asserts non-null, so any view
     * access before setContentView throws.
     */
    private var _binding: ActivityMainNavigationBinding? = null
    private val binding: ActivityMainNavigationBinding get() = _binding!!

    /**
     * Looked up in onCreate; every use goes through a null-checked call, so a missing banner is
     * simply skipped.
     */
    private var bannerStreaming: View? = null
    private var bannerUpgradePro: View? = null
    private var bannerUpgradeTrial: View? = null

    /**
     * Becomes true only inside setupToolbar's picture callback; after that, checkForToolbarState
     * switches to setupDefaultToolbar and stops reloading the picture.
     */
    internal var profilePicLoaded = false

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Keeps a second resume from starting another anonymous-account request while one is pending;
     * the request's callback clears it.
     */
    private var creatingAnonymousUser = false

    /**
     * Nothing in this class sets it back to false once catchDeepLink has run.
     */
    private var deepLinkCaught = false

    /**
     * A broadcast matching the share-sheet filter re-runs checkForToolbarState. That either
     * reloads the profile picture or refreshes the badge and verified icons from the current user.
     */
    private val guestUpdateReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkForToolbarState()
        }
    }

    /**
     * Registered only for basecamp and sumhiit in onResume; each matching broadcast revalidates
     * the active membership and ignores the result.
     */
    private val validateMembershipReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            MarianaTekAPIHelper.validateActiveMembership(this@MainNavigationActivity) { }
        }
    }

    /**
     * Both settings actions lead to the same server check. After any broadcast this filter lets
     * through, a missing streaming workout sends the banner back to the automatic choice in
     * setBannerVisibility.
     */
    private val userSettingsReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SETTINGS_UPDATED" -> checkIfNeedToLoadServer()
                "SETTINGS_FIRST_LOADED" -> checkIfNeedToLoadServer()
            }

            if (firebaseServer.streamingWorkout == null) {
                setBannerVisibility(null)
            }
        }
    }

    /**
     * A heart-rate broadcast is ignored unless the user opted to stream watch metrics to the
     * phone. Otherwise it marks a workout in progress, hides the FAB, shows the streaming banner
     * and fills it.
     */
    private val watchStreamingReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "WATCH_HEART_RATE" -> {
                    if (userSettings.streamWatchMetricsToPhone) {
                        activeWorkoutViewModel.toggleWorkoutInProgress(true)

                        // A missing extra reads as 0, which is then shown in the banner and used
                        // for the zone colour and the view model sample.
                        val heartRate = intent.getIntExtra("HEART_RATE", 0)
                        showFab(false)
                        setBannerVisibility(BannerType.Streaming)

                        // The views are looked up again on every broadcast; with no streaming
                        // banner, all of them are null and the updates are skipped.
                        val txtHR = bannerStreaming?.findViewById<TextView>(R.id.txtHR)
                        val txtStreamType = bannerStreaming?.findViewById<TextView>(R.id.txtStreamType)
                        val txtStreamDuration = bannerStreaming?.findViewById<TextView>(R.id.txtStreamDuration)
                        val imgStreamType = bannerStreaming?.findViewById<ImageView>(R.id.imgStreamType)
                        val imgStreamZoneColor = bannerStreaming?.findViewById<ConstraintLayout>(R.id.imgStreamZoneColor)

                        txtHR?.text = heartRate.toString()

                        // Title, icon, duration, zone colour and view model details change only
                        // while the server holds a streaming workout; with none, only the
                        // heart-rate text changes.
                        firebaseServer.streamingWorkout?.let {
                            txtStreamType?.text = it.name
                            val drawable = ContextCompat.getDrawable(context, motiFitLib.getIconImage(it.type.iconType))
                            imgStreamType?.let { img ->
                                img.setImageDrawable(drawable)
                                motiFitLib.tintImage(this@MainNavigationActivity, img, R.color.kGuiColorWhite)
                            }

                            val iconType = motiFitLibCommon.getIconType(it.type.ixtedorType)

                            // Minutes and seconds are padded to two digits but hours are not. If
                            // the helper splits 3725 seconds into 1, 2 and 5, the banner shows
                            // 1:02:05.
                            val (h, m, s) = motiFitLibCommon.getHoursMinutesSecondsFromTotalSeconds(it.duration.toInt())
                            val sec = if (s < 10) "0$s" else s.toString()
                            val min = if (m < 10) "0$m" else m.toString()
                            txtStreamDuration?.text = "$h:$min:$sec"

                            // A null colour leaves the zone indicator unchanged. The 2-pixel
                            // stroke uses the same colour as the fill, so the shape shows as one
                            // solid colour.
                            val workoutRGBColor = motiFitLib.getHeartRateZoneColorFromHeartRate(heartRate)

                            workoutRGBColor?.let { color ->
                                val rgbColor = ContextCompat.getColor(context, color)
                                val gradientDrawable = imgStreamZoneColor?.background as? GradientDrawable
                                gradientDrawable?.setStroke(2, rgbColor)
                                gradientDrawable?.setColor(rgbColor)
                            }

                            /*Update ViewModel*/
                            activeWorkoutViewModel.setHeartRate(FirebaseSampleInt(System.currentTimeMillis().toDouble() / 1000, heartRate))
                            // The heart-rate sample above is stamped in wall-clock seconds (1500
                            // ms becomes 1.5). The five zone totals, in order zone 1 to zone 5,
                            // replace the list on each broadcast.
                            activeWorkoutViewModel.zoneSeconds = mutableListOf(it.zone1Seconds, it.zone2Seconds, it.zone3Seconds, it.zone4Seconds, it.zone5Seconds)
                            activeWorkoutViewModel.updateDetails(it)
                        }
                    }
                }

                "STREAMING_WORKOUT_FINISHED" -> {
                    // Undoes the start path: the workout is marked not in progress, the banner
                    // falls back to the automatic choice, and the FAB may show again.
                    activeWorkoutViewModel.toggleWorkoutInProgress(false)
                    setBannerVisibility(null)
                    showFab(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        motiFitLib.debugLog("boottest MainNavigationActivity onCreate $timeSinceBoot")

        _binding = ActivityMainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "LOAD", "MAIN_NAV", 1)

        motiFitLib.analyticsEvent(tag, "OnboardingOJT", "LOAD", "MAIN_NAV2", 1)
        motiFitLib.analyticsEvent(tag, "LAUNCH", "OnCreate", "MainNavigation", 1)
        motiFitLib.oneTimeAnalyticsEvent("firstOpenAnalytic", tag, "APP_EVENT", "FIRST", "OPEN", 1)

        // Only basecamp and sumhiit run the membership and profile checks here; their responses
        // are handled in callbacks. checkScheduledNotifications then re-registers the stored
        // check-in notifications.
        when (motiFitLib.applicationType) {
            ixtedorPulse -> {
            }
            basecamp, sumhiit -> {
                motiFitLib.debugLog("Navigation validateActiveMembership()")
                MarianaTekAPIHelper.validateActiveMembership(this) { }

                MarianaTekAPIHelper.getUserProfile(this) { resp, errorStatus ->
                    MarianaTekAPIHelper.presentMessageToUserIfRequired(resp, errorStatus)
                }

                // Stores the running version as "name (code)"; for ixtedorPulse, checkForWhatsNew
                // writes the same value in onResume.
                userSettings.appVersionAndroid = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"

                checkScheduledNotifications()
            }
        }

        /* ----- ViewModel ----- */
        val owner = IXTEDORPulse.context as Application
        // Kept in this activity's ViewModelStore, so onCleared stops its clock when the activity
        // finishes.
        activeWorkoutViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(owner)).get(ActiveWorkoutViewModel::class.java)

        // Clears label padding on the bottom navigation items as inflated; it runs again after
        // setupBottomNavMenu has removed items.
        removePaddingFromNavigationItem()

        // Without the nav host fragment, the rest of onCreate is skipped, leaving the action bar,
        // bottom menu, banners and click listeners unset.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment? ?: return
        val navController = navHostFragment.navController

        /* ----- Configure the ActionBar (Toolbar) ----- */
        setSupportActionBar(binding.toolbar)

        // Each application type has its own top-level set. Those destinations show no Up arrow and
        // are the only bottom menu items kept. There is no drawer, and the fallback returns false,
        // so Up at a root does nothing more.
        appBarConfiguration = when (motiFitLib.applicationType) {
            ixtedorPulse -> {
                val appBarConfigDefault = setOf(
                    R.id.workoutsTab, R.id.statsTab,
                    R.id.communityTab, R.id.moreTab
                )

                AppBarConfiguration.Builder(appBarConfigDefault)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            }

            basecamp -> {
                val appBarConfigDefault = setOf(
                    R.id.workoutsTab, R.id.classBookingTab,
                    R.id.communityTab, R.id.moreTab
                )

                AppBarConfiguration.Builder(appBarConfigDefault)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            }

            // Leaves out communityTab, so setupBottomNavMenu drops that item from this type's
            // menu.
            sumhiit -> {

                val appBarConfigDefault = setOf(
                    R.id.workoutsTab, R.id.classBookingTab, R.id.moreTab
                )

                AppBarConfiguration.Builder(appBarConfigDefault)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            }

        }

        // Must follow the appBarConfiguration assignment, because setupBottomNavMenu filters the
        // menu by its top-level destinations.
        setupActionBar(navController, appBarConfiguration)
        setupBottomNavMenu(navController)

        // navigation toolbar layouts
        bannerStreaming = findViewById(R.id.bannerStreaming)
        // Only ixtedorPulse and basecamp look up the upgrade banners. For sumhiit they stay null,
        // so the automatic banner choice has no upgrade banner to show.
        when (motiFitLib.applicationType) {
            ixtedorPulse -> {
                bannerUpgradePro = findViewById(R.id.bannerUpgradePro)
                bannerUpgradeTrial = findViewById(R.id.bannerUpgradeTrial)
            }
            basecamp -> {
                bannerUpgradePro = findViewById(R.id.bannerUpgradePro)
                bannerUpgradeTrial = findViewById(R.id.bannerUpgradeTrial)
            }
            sumhiit -> {

            }
        }

        // Both calls bind observers and click listeners to the banner views, so they must come
        // after the lookups above.
        setUpStreamViewModel()
        setupBannerClickEvents()

        // Crash reports are tagged with the user id, or with the literal "Not set" when none is
        // known.
        IXTEDORPulse.mUserID?.let { FirebaseCrashlytics.getInstance().setUserId(it) } ?: run { FirebaseCrashlytics.getInstance().setUserId("Not set") }

        // Opens the workout list in starting mode. The first-action event is sent only while the
        // user has no workouts.
        binding.fab.setOnClickListener {
            if (firebaseServer.hasNoWorkouts) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction", tag, "FirstAction", "SELECTED", "FAB", 1)
            }
            motiFitLib.analyticsEvent(tag, "Workout", "StartWorkout", "FLOATING_ACTION_BUTTON", 1)

            val intent = Intent(this, WorkoutListActivity::class.java)
            intent.putExtra("STARTING_WORKOUT", true)
            startActivity(intent)
        }

        // Every navigation change re-applies toolbar and FAB state for the new destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            motiFitLib.debugLog("Navigation destination $destination")
            setToolbarStateForDestination(destination)
        }

        // SINGLE_TOP keeps a second copy of the profile screen from stacking when it is already on
        // top.
        binding.imgProfile.setOnClickListener {
            if (firebaseServer.hasNoWorkouts) {
                motiFitLib.oneTimeAnalyticsEvent("firstAction", "WorkoutsTabFragment", "FirstAction", "SELECTED", "PROFILE", 1)
            }

            val intent = Intent(IXTEDORPulse.context, SocialProfileViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        /* ----- View Workout - Toolbar Actions ----- */
        binding.txtEdit.setOnClickListener {
            val intent = Intent(this, EditWorkoutActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        // Export is handled by whichever screen listens for the EXPORT_TAPPED broadcast, not here.
        binding.txtExport.setOnClickListener {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("EXPORT_TAPPED")
        }

        // Notifications
        binding.imgNotification.setOnClickListener {
            val intent = Intent(this, SocialNotificationsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        // Lets other screens ask, through the shared SearchBarViewModel, for the keyboard to be
        // hidden; a false value does nothing.
        searchBarViewModel.hideKeyboard.observe(this) {
            if (it) hideKeyboard(binding.searchBar)
        }

        // Dismiss keyboard
        binding.searchBar.setOnFocusChangeListener { _, isOnFocus -> if (!isOnFocus) hideKeyboard(binding.searchBar) }
    }

    override fun onResume() {
        super.onResume()

        // Every resume asks for membership validation by broadcast.
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("VALIDATE_MEMBERSHIP")

        motiFitLib.debugLog("boottest MainNavigationActivity onResume $timeSinceBoot")

        // ixtedorPulse checks for a version change and may open the what's-new screen; the other
        // types register the membership receiver instead.
        when (motiFitLib.applicationType){
            ixtedorPulse -> {
                checkForWhatsNew()
            }
            basecamp, sumhiit -> {
                validateMembershipReceiver.register(this, makeValidateMembershipFilter())
            }
        }

        catchDeepLink()

        motiFitLib.debugLog("findNavController(R.id.navHostFragment) ${findNavController(R.id.navHostFragment)}")
        // With no current destination yet, the toolbar falls back to the generic check.
        findNavController(R.id.navHostFragment).currentDestination?.let {
            setToolbarStateForDestination(it)
        } ?: checkForToolbarState()
        // These receivers are registered on each resume and unregistered only in onDestroy.
        guestUpdateReceiver.register(this, makeShareSheetFilter())
        watchStreamingReceiver.register(this, makeWatchHeartRateFilter())
        userSettingsReceiver.register(this, makeSettingsFilter())
        wearableDataListener.sendAllHealthData(this)


        //Streaming...
        firebaseServer.streamingWorkout?.let {
            setBannerVisibility(BannerType.Streaming)
            activeWorkoutViewModel.updateDetails(it)
            setStreamingBannerDetails(it)
        } ?: setBannerVisibility(null)

        //If there is a WatchFirebaseID, then we came from a notification
        if (intent.hasExtra("WatchFirebaseId")) {
            motiFitLib.analyticsEvent(tag, "Tizen", "OPEN", "WORKOUT_NOTIFICATION", 1)
            val watchFirebaseId = intent.getStringExtra("WatchFirebaseId")

            for (w in firebaseServer.workouts) {
                if (w.key == watchFirebaseId) {
                    firebaseServer.selectedWorkout = w
                    findNavController(R.id.navHostFragment).navigate(R.id.viewWorkoutFragment, null, null)
                    showFab(false)
                }
            }
            intent.removeExtra("WatchFirebaseId")
        }

        // Without a stored SQL id, only one anonymous-account request runs at a time. The result
        // is only logged, so a later resume tries again if the id is still missing.
        if (userSettings.sqlId == null) {
            if (!creatingAnonymousUser) {
                creatingAnonymousUser = true
                sqlServer.createAnonymousUser { success: Boolean, _: Error? ->
                    motiFitLib.debugLog("Anonymous Account Created: $success")
                    creatingAnonymousUser = false
                }
            }
        }
    }

    /**
     * Mirrors the registrations in onResume, removing the membership receiver only for the types
     * that registered it, before calling super.
     */
    override fun onDestroy() {
        guestUpdateReceiver.unregister(this)
        watchStreamingReceiver.unregister(this)

        when (motiFitLib.applicationType){
            ixtedorPulse -> {
            }
            basecamp, sumhiit -> {
                validateMembershipReceiver.unregister(this)
            }
        }

        userSettingsReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Swaps the logo for the notification icon and search bar, then attaches the search listener.
     */
    private fun setToolbarForCommunityTab() {
        binding.imgLogo.visibility = View.GONE
        binding.imgNotification.visibility = View.VISIBLE
        binding.searchBar.visibility = View.VISIBLE

        setUpSearchBar()
    }

    /**
     * Only hides the logo; the rest comes from the checkForToolbarState call made just before it.
     */
    private fun setToolbarForMoreTab() {
        binding.imgLogo.visibility = View.GONE
    }

    /**
     * Skips checkForToolbarState, so toolbar items not named here keep whatever visibility the
     * previous destination left.
     */
    private fun setToolbarForCustomizeDashboard() {
        binding.imgLogo.visibility = View.GONE
        binding.imgProfile.visibility = View.GONE
        binding.imgVerified.visibility = View.GONE
        binding.imgCareerBadge.visibility = View.GONE
    }

    /**
     * Only the workouts and stats tabs ask for the FAB; every other destination hides it, and
     * showFab hides it anyway while a workout streams.
     */
    private fun checkForFabVisibility(destination: NavDestination) {
        when (destination.id) {
            R.id.workoutsTab -> showFab(true)
            R.id.statsTab -> showFab(true)

            R.id.classBookingTab -> showFab(false)
            R.id.communityTab -> showFab(false)
            R.id.moreTab -> showFab(false)
            R.id.viewWorkoutFragment -> showFab(false)
            else -> showFab(false)
        }
    }

    /*=====================================================*/
    /*==================== NAV DESTINATION ================*/
    /*=====================================================*/
    private fun setToolbarStateForDestination(destination: NavDestination) {
        /* ---------- Toolbar ---------- */
        when (destination.id) {

            // The community and more tabs first restore the default toolbar and then apply their
            // changes on top, so this order must stay. The FAB update below runs after every case.
            R.id.communityTab -> {
                checkForToolbarState()
                setToolbarForCommunityTab()
            }

            R.id.moreTab -> {
                checkForToolbarState()
                setToolbarForMoreTab()
            }

            // Like the view-workout case, this skips the default-toolbar reset and only hides the
            // items it names.
            R.id.dashboardCustomizeFragment -> {
                setToolbarForCustomizeDashboard()
            }

            R.id.viewWorkoutFragment -> {
                setToolbarForViewWorkout()
            }

            else -> checkForToolbarState()
        }

        /* ---------- floating action button ----------*/
        checkForFabVisibility(destination)
    }

    /**
     * All item ids are read into a list, from the last index down, before any removal, so removing
     * items cannot shift the indices being read.
     */
    private fun setupBottomNavMenu(navController: NavController) {
        // The menu holds every program's tabs; this program shows those its AppBarConfiguration lists.
        binding.bottomNavigation?.menu?.let { menu ->
            (menu.size() - 1 downTo 0).map { menu.getItem(it).itemId }
                .filter { it !in appBarConfiguration.topLevelDestinations }.forEach { menu.removeItem(it) }
        }
        // Runs after removal, so the remaining items get their label padding cleared.
        removePaddingFromNavigationItem()
        binding.bottomNavigation?.setupWithNavController(navController)
    }

    private fun setupActionBar(navController: NavController, appBarConfiguration: AppBarConfiguration) {
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Uses the same configuration as the action bar, so the top-level tabs act as roots for Up.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(binding.navHostFragment.id)
        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * Whatever animations are requested, 0 and 0 are passed on, which asks for no transition
     * animation.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(0, 0)
    }

    /**
     * Shows the logo and profile image, hides the view-workout actions, then loads the current
     * user's picture asynchronously. A null user leaves profilePicLoaded false, so the next
     * toolbar check tries again.
     */
    private fun setupToolbar() {
        binding.txtExport.visibility = View.GONE
        binding.txtEdit.visibility = View.GONE
        binding.imgLogo.visibility = View.VISIBLE
        binding.imgProfile.visibility = View.VISIBLE

        // The error argument is ignored; only a non-null user leads to a picture request and to
        // setting profilePicLoaded.
        val cb: (SqlUser?, Error?) -> Unit = { u, _ ->
            u?.getProfilePicture(true) { bm ->
                // A user without a picture keeps the plain profile placeholder.
                com.bumptech.glide.Glide.with(this).load(bm).fallback(R.drawable.profile).into(binding.imgProfile)
                profilePicLoaded = true
            }
        }
        sqlServer.getCurrentUser(cb)

        when (motiFitLib.applicationType) {
            // Adjust height of toolbar image.
            ixtedorPulse -> {

            }
            // Only these app types resize the logo; ixtedorPulse keeps the height from the layout.
            basecamp, sumhiit -> {
                val layoutParams = binding.imgLogo.layoutParams
                layoutParams.height = 0
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.imgLogo.layoutParams = layoutParams
            }
        }
    }

    /**
     * Until a profile picture has loaded, each check goes down the picture-loading path; after
     * that, it refreshes the default toolbar.
     */
    private fun checkForToolbarState() {
        if (profilePicLoaded) setupDefaultToolbar() else setupToolbar()
    }

    /**
     * Resets everything other destinations change: it hides notification, search and view-workout
     * items, and shows logo, profile and badge. It then fetches the current user to set the badge
     * and verified icons.
     */
    private fun setupDefaultToolbar() {
        binding.imgNotification.visibility = View.GONE
        binding.searchBar.visibility = View.GONE
        binding.txtExport.visibility = View.GONE
        binding.txtEdit.visibility = View.GONE

        binding.imgLogo.visibility = View.VISIBLE
        binding.imgProfile.visibility = View.VISIBLE
        binding.imgCareerBadge.visibility = View.VISIBLE

        val cb: (SqlUser?, Error?) -> Unit = { u, _ ->
            u?.let {
                when (motiFitLib.applicationType) {
                    ixtedorPulse -> {
                        binding.imgCareerBadge.visibility = View.VISIBLE
                        binding.imgCareerBadge.setImageDrawable(u.careerStatus.getSmallDrawable(this))

                        // Plain users hide the verified mark, while ixtedor and verified users
                        // show it; any other type leaves it as it was.
                        when (u.type) {
                            UserType.user -> binding.imgVerified.visibility = View.GONE
                            UserType.ixtedor -> binding.imgVerified.visibility = View.VISIBLE
                            UserType.verified -> binding.imgVerified.visibility = View.VISIBLE
                            else -> {}
                        }
                    }

                    // These types never show the career badge or verified mark. Once the user
                    // arrives, this overrides the VISIBLE set above.
                    basecamp, sumhiit -> {
                        binding.imgCareerBadge.visibility = View.GONE
                        binding.imgVerified.visibility = View.GONE
                    }
                }
            }
        }
        sqlServer.getCurrentUser(cb)
    }

    /**
     * Shows only the Export and Edit actions and hides every identity and community item.
     */
    private fun setToolbarForViewWorkout() {
        binding.txtExport.visibility = View.VISIBLE
        binding.txtEdit.visibility = View.VISIBLE

        binding.imgLogo.visibility = View.GONE
        binding.imgProfile.visibility = View.GONE
        binding.imgCareerBadge.visibility = View.GONE
        binding.imgVerified.visibility = View.GONE

        binding.imgNotification.visibility = View.GONE
        binding.searchBar.visibility = View.GONE
    }

    /**
     * Compares the stored last-run version code with the current one. With no stored code (first
     * install) or the same code, the what's-new flag is cleared; a different code sets it.
     */
    private fun checkForWhatsNew() {
        motiFitLib.debugLog("Current App Version: ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
        val versionOfLastRun = appSettings.versionOfLastRun
        motiFitLib.debugLog("Last Run Version ${versionOfLastRun ?: ""} ")

        if (versionOfLastRun != null) {
            if (versionOfLastRun == BuildConfig.VERSION_CODE) {
                motiFitLib.debugLog("App is same Version: $versionOfLastRun")
                appSettings.needToShowWhatsNew = false
            } else {
                motiFitLib.debugLog("App was Updated: $versionOfLastRun to ${BuildConfig.VERSION_CODE}")
                appSettings.needToShowWhatsNew = true
            }
        } else {
            motiFitLib.debugLog("App First Install ${BuildConfig.VERSION_CODE}")
            appSettings.needToShowWhatsNew = false
        }
        // Saving the current code after the comparison is what lets the next run see an unchanged
        // version.
        appSettings.versionOfLastRun = BuildConfig.VERSION_CODE
        userSettings.appVersionAndroid = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"

        when (motiFitLib.applicationType) {
            ixtedorPulse -> {
                if (appSettings.needToShowWhatsNew) {
                    // The flag is cleared before the screen opens, so it shows once per update.
                    appSettings.needToShowWhatsNew = false
                    motiFitLib.debugLog("Showing what's new $tag")
                    startActivity(Intent(this, WhatsNewActivity::class.java), null)
                }
            }

            basecamp, sumhiit -> {
            }
        }
    }

    //     if null, will automatically select correct banner to show based upon membership and billing
    fun setBannerVisibility(type: BannerType?) {
        // Collects the banners that were found, in the order streaming, pro, trial;
        // BannerType.value indexes this list, so with all three present, Streaming (0) picks
        // bannerStreaming.
        val bannerList = ArrayList<View>()
        bannerStreaming?.let {
            bannerList.add(it)
        }
        bannerUpgradePro?.let {
            bannerList.add(it)
        }
        bannerUpgradeTrial?.let {
            bannerList.add(it)
        }

        // turn off all the banners.
        for (x in bannerList) {
            // Everything is hidden first, so each call ends with at most one banner visible.
            x.visibility = View.GONE
        }

        if (type != null) {
            bannerList[type.value].visibility = View.VISIBLE
        } else {
            // If no purchase was made and the membership has no full access, show upgrade
            if (!appSettings.hadPurchase) {
                if (!userSettings.membership.hasFullAccess) {
                    bannerUpgradePro?.let {
                        it.visibility = View.VISIBLE
                    }
                } else if (userSettings.membership.type == MembershipType.trial) {
                    bannerUpgradeTrial?.let {
                        it.visibility = View.VISIBLE
                    }
                    // use the trial expiration to set the days remaining
                    val txtDaysRemaining = bannerUpgradeTrial?.findViewById<TextView>(R.id.txtDaysRemaining)
                    var foundTime = false
                    userSettings.androidTrialExpiresOn?.let {

                        // Joda counts whole units truncated toward zero. Expiring in 30 hours
                        // gives 1 day (singular text); in 5 hours, 0 days and 5 hours; in 40
                        // minutes, the minutes text. Ten minutes past expiry gives 0 days, 0 hours
                        // and -10 minutes, which shows the expired text.
                        val daysLeft: Int = Days.daysBetween(LocalDateTime.now(), it).days
                        val hoursLeft: Int = Hours.hoursBetween(LocalDateTime.now(), it).hours
                        val minutesLeft: Int = Minutes.minutesBetween(LocalDateTime.now(), it).minutes
                        if (daysLeft > 1) {
                            txtDaysRemaining?.text = getString(R.string.DashboardNumberDaysRemaining, getLocalizedString(daysLeft, IXTEDORPulse.mLocale))
                        } else if (daysLeft == 1) {
                            txtDaysRemaining?.text = getString(R.string.DashboardNumberDayRemaining, getLocalizedString(daysLeft, IXTEDORPulse.mLocale))
                        } else if (hoursLeft > 1) {
                            txtDaysRemaining?.text = getString(R.string.DashboardNumberHoursRemaining, getLocalizedString(hoursLeft, IXTEDORPulse.mLocale))
                        } else if (hoursLeft == 1) {
                            txtDaysRemaining?.text = getString(R.string.DashboardNumberHourRemaining, getLocalizedString(hoursLeft, IXTEDORPulse.mLocale))
                        } else if (minutesLeft < 0) {
                            txtDaysRemaining?.text = getString(R.string.MembershipTrialExpired)
                        } else {
                            txtDaysRemaining?.text = getString(R.string.DashboardNumberMinutesRemaining, getLocalizedString(minutesLeft, IXTEDORPulse.mLocale))
                        }
                        foundTime = true
                    }
                    // With no expiry date, the trial banner asks the user to tap to upgrade.
                    if (!foundTime) {
                        txtDaysRemaining?.text = getString(R.string.MembershipTapToUpgrade)
                    }
                }
            }
        }
    }

    /**
     * Fills the streaming banner from the stored workout on resume. The heart-rate text changes
     * only when the workout has a value, and the zone colour uses 0 when it has none.
     */
    private fun setStreamingBannerDetails(workout: FirebaseWorkout) {
        val txtHR = bannerStreaming?.findViewById<TextView>(R.id.txtHR)
        val txtStreamType = bannerStreaming?.findViewById<TextView>(R.id.txtStreamType)
        val txtStreamDuration = bannerStreaming?.findViewById<TextView>(R.id.txtStreamDuration)
        val imgStreamType = bannerStreaming?.findViewById<ImageView>(R.id.imgStreamType)
        val imgStreamZoneColor = bannerStreaming?.findViewById<ConstraintLayout>(R.id.imgStreamZoneColor)

        workout.heartRate?.let { txtHR?.text = it.toString() }
        txtStreamType?.text = workout.name
        val drawable = ContextCompat.getDrawable(this, motiFitLib.getIconImage(workout.type.iconType))
        imgStreamType?.let {
            it.setImageDrawable(drawable)
            motiFitLib.tintImage(this, it, R.color.kGuiColorWhite)
        }


        /* ---------- For Zone Stroke Color ---------- */
        val workoutRGBColor = motiFitLib.getHeartRateZoneColorFromHeartRate(workout.heartRate ?: 0)

        workoutRGBColor?.let {
            val rgbColor = ContextCompat.getColor(this, it)
            val gradientDrawable = imgStreamZoneColor?.background as? GradientDrawable
            gradientDrawable?.setStroke(2, rgbColor)
            gradientDrawable?.setColor(rgbColor)
        }

        /* ---------- Duration ---------- */
        // Hours
        val hours = floor(workout.duration / 3600.0).toInt()
        // Minutes
        val minutes = floor(workout.duration / 60.0).toInt() % 60
        // Seconds
        val seconds = (floor(workout.duration) % 60.0).toInt()

        val second = if (seconds < 10) "0$seconds" else seconds.toString()
        val minute = if (minutes < 10) "0$minutes" else minutes.toString()

        txtStreamDuration?.text = "$hours:$minute:$second"
    }

    /**
     * Opens the active workout screen and finishes this activity, but only while a workout is
     * streaming; otherwise the tap does nothing.
     */
    private fun setupBannerClickEvents() {
        bannerStreaming?.setOnClickListener {
            firebaseServer.streamingWorkout?.let {
                motiFitLib.analyticsEvent(tag, "Tizen", "STREAM_VIEW", "OPEN", 1)
                val intent = Intent(IXTEDORPulse.context, ActiveWorkoutActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                this@MainNavigationActivity.finish()
            }

        }

        // For ixtedorPulse, opens billing with BANNER set to "PRO" and logs the click; for
        // basecamp and sumhiit, opens that type's website in a browser instead.
        bannerUpgradePro?.setOnClickListener {
            when (motiFitLib.applicationType) {
                ixtedorPulse -> {
                    if (firebaseServer.hasNoWorkouts) {
                        motiFitLib.oneTimeAnalyticsEvent("firstAction", tag, "FirstAction", "SELECTED", "PRO_BANNER", 1)
                    }

                    val intent = Intent(this, BillingActivity::class.java)
                    intent.putExtra("BANNER", "PRO")
                    startActivity(intent)

                    motiFitLib.analyticsEvent(tag, "Billing", "CLICKED", "PRO_BANNER", 1)
                }

                basecamp -> {
                    motiFitLib.openWebsiteInBrowser(this, "https://www.basecampfitness.com/")
                }
                sumhiit -> {
                    motiFitLib.openWebsiteInBrowser(this, "https://www.sumhiitfitness.com/")
                }
            }
        }


        // Same routing as the pro banner, but billing receives BANNER set to "TRIAL".
        bannerUpgradeTrial?.setOnClickListener {
            when (motiFitLib.applicationType) {
                ixtedorPulse -> {
                    if (firebaseServer.hasNoWorkouts) {
                        motiFitLib.oneTimeAnalyticsEvent("firstAction", tag, "FirstAction", "SELECTED", "TRIAL_BANNER", 1)
                    }

                    val intent = Intent(this, BillingActivity::class.java)
                    intent.putExtra("BANNER", "TRIAL")
                    startActivity(intent)

                    motiFitLib.analyticsEvent(tag, "Billing", "CLICKED", "TRIAL_BANNER", 1)
                }

                basecamp -> {
                    motiFitLib.openWebsiteInBrowser(this, "https://www.basecampfitness.com/")
                }
                sumhiit -> {

                    motiFitLib.openWebsiteInBrowser(this, "https://www.sumhiitfitness.com/")
                }
            }

        }
    }

    /**
     * A streaming workout always hides the FAB, whatever the caller asks.
     */
    private fun showFab(show: Boolean) {
        if (firebaseServer.streamingWorkout != null) {
            binding.fab.hide()
        } else {
            if (show) {
                binding.fab.show()
            } else {
                binding.fab.hide()
            }
        }
    }

    /**
     * Handles a Firebase dynamic link that opened the app.
     */
    private fun catchDeepLink() {
        // Runs once per activity instance against the intent it holds, so a later resume does
        // not handle the same link again.
        if (deepLinkCaught) return
        deepLinkCaught = true
        // The listeners are bound to this activity, so the Tasks API drops them when the activity
        // stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) {
                it?.let { pendingDynamicLinkData ->

                    pendingDynamicLinkData.link?.path?.let { path ->
                        val dynamicLinkCode = path.split("/")

                        // The action is the second-to-last path segment, or the last one when that
                        // is empty; the code used below is always the last segment.
                        // "/challenge/ABC" gives action "challenge" with code "ABC";
                        // "/goalChallenges" splits to "" and "goalChallenges", so the action is
                        // "goalChallenges".
                        val action = if (dynamicLinkCode.size >= 2) {
                            if (dynamicLinkCode[dynamicLinkCode.size - 2] != "") {
                                dynamicLinkCode[dynamicLinkCode.size - 2]
                            } else {
                                dynamicLinkCode[dynamicLinkCode.size - 1]
                            }

                        } else ""
                        // Any action not listed here falls through with no effect.
                        when (action) {
                            "challenge" -> {
                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "CHALLENGE", 1)
                                // A non-empty result switches to the community tab and broadcasts
                                // VIEW_CHALLENGES; an empty one shows the join-challenge error
                                // alert.
                                sqlServer.getChallengeByCode(dynamicLinkCode.last()) { result: List<String>, _ ->
                                    if (result.isNotEmpty()) {
                                        findNavController(R.id.navHostFragment).navigate(R.id.communityTab, null, null)
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_CHALLENGES")

                                    } else {
                                        motiFitLib.showAlert(R.string.InAppJoinChallengeError, R.string.InAppJoinChallengeErrorMessage, this)
                                        motiFitLib.debugLog("createOpenChallenge no results")
                                    }
                                }
                            }
                            "classes" -> {
                                motiFitLib.debugLog("Deeplinkc classes")
                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "CLASSDETAIL", 1)

                                // The class lookup runs in the background while the booking tab is
                                // opened right away; when a class comes back, it is stored
                                // globally and its details screen is opened on top.
                                MarianaTekAPIHelper.getClassById(this, dynamicLinkCode.last()) { classFound, _ ->
                                    classFound?.let {
                                        globalShared.mYogaClass = it

                                        findNavController(R.id.navHostFragment).navigate(R.id.classDetailsFragment, null, null)
                                    }
                                }

                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "CLASSES", 1)
                                findNavController(R.id.navHostFragment).navigate(R.id.classBookingTab, null, null)
                            }
                            "intro" -> {
                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "PROMO_CODE", 1)
                                // Only records that a promo link was opened; no screen changes
                                // here.
                                appSettings.openedPromoCode = true
                            }

                            "billing" -> {
                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "BILLING", 1)
                                // Opens billing and finishes this activity, so the navigation
                                // screen is no longer in the back stack.
                                val intent = Intent(this, BillingActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                startActivity(intent, null)
                                this.finish()
                            }

                            "group" -> {
                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "GROUP", 1)

                                // Joining needs three lookups in a row: the code resolves to an
                                // id, the id to a group, and then the current user. If any of them
                                // comes back empty, or the join fails, the chain stops with no
                                // alert, unless the code itself had no match.
                                sqlServer.getGroupByCode(dynamicLinkCode.last()) { result, _ ->
                                    if (result != null) {
                                        val id = result.group.groupId
                                        sqlServer.getGroupById(id) { foundGroup, _ ->
                                            foundGroup?.let {
                                                sqlServer.getCurrentUser { u, _ ->
                                                    u?.let {
                                                        sqlServer.joinGroup(u, foundGroup) {
                                                            it ?: return@joinGroup
                                                            globalShared.targetGroupId = it
                                                            findNavController(R.id.navHostFragment).navigate(R.id.viewGroupFragment, null, null)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        motiFitLib.debugLog("createGroup no results")
                                        motiFitLib.showAlert(R.string.InAppJoinGroupError, R.string.InAppJoinGroupErrorMessage, this)
                                    }
                                }
                            }

                            "goalChallenge" -> {
                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "GOAL_CHALLENGE", 1)
                                // Only the first id in the result is used. An empty result alerts,
                                // and a failed join leaves the user on the current screen without
                                // a message.
                                sqlServer.getGoalChallengeByCode(dynamicLinkCode.last()) { result: List<String>, _ ->
                                    if (!result.isNullOrEmpty()) {
                                        val id = result[0]
                                        sqlServer.getGoalChallengeById(id) { foundChallenge, _ ->
                                            foundChallenge?.let {
                                                sqlServer.getCurrentUser { u, _ ->
                                                    u?.let {

                                                        sqlServer.joinGoalChallenge(u, foundChallenge) { challengeId: String?, success: Boolean ->
                                                            if (success) {
                                                                globalShared.targetChallengeId = challengeId

                                                                findNavController(R.id.navHostFragment).navigate(R.id.viewGoalChallengeFragment, null, null)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        motiFitLib.debugLog("createGroup no results")
                                        motiFitLib.showAlert(R.string.InAppJoinChallengeError, R.string.InAppJoinChallengeErrorMessage, this)
                                    }
                                }

                            }


                            "goalChallenges" -> {

                                motiFitLib.analyticsEvent(tag, "DynamicLink", "OPENED", "GOAL_CHALLENGES", 1)
                                // Broadcasts VIEW_CHALLENGES without navigating, so it acts only
                                // if a listening screen is already showing.
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_CHALLENGES")
                            }
                        }
                    }
                }

            }.addOnFailureListener(this) {
                // Failures are only logged; the user sees nothing.
                motiFitLib.debugLog("getDynamicLink:onFailure ${it.message}")
            }
    }

    private fun showCreateProfile() {
        startActivity(Intent(this, SocialCompleteProfileActivity::class.java), null)
    }

    /**
     * The lint suppression covers the Material bottom-navigation view classes used below. The cast
     * assumes the navigation view's first child is its menu view.
     */
    @SuppressLint("RestrictedApi")
    private fun removePaddingFromNavigationItem() {
        val menuView = binding.bottomNavigation?.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            val label = item.findViewById<View>(R.id.navigation_bar_item_large_label_view)

            // Only TextView labels are changed; items without that label view are skipped.
            if (label is TextView) {
                label.setPadding(0, 0, 0, 0)
            }
        }
    }

    // Stream Banner ViewModel
    private fun setUpStreamViewModel() {

        // Each banner metric view is bound to the matching LiveData with this activity as
        // lifecycle owner, so the updateDetails calls in the receivers show up in the banner. A
        // view that is not found gets no observer.
        val txtMetric1 = bannerStreaming?.findViewById<TextView>(R.id.txtMetric1)
        val txtMetric2 = bannerStreaming?.findViewById<TextView>(R.id.txtMetric2)
        val txtMetric3 = bannerStreaming?.findViewById<TextView>(R.id.txtMetric3)
        val lblMetric1 = bannerStreaming?.findViewById<TextView>(R.id.lblMetric1)
        val lblMetric2 = bannerStreaming?.findViewById<TextView>(R.id.lblMetric2)
        val lblMetric3 = bannerStreaming?.findViewById<TextView>(R.id.lblMetric3)

        txtMetric1?.let {
            activeWorkoutViewModel.leftMetricValue.observe(this) { value -> it.text = value }
        }

        lblMetric1?.let {
            activeWorkoutViewModel.leftMetricTitle.observe(this) { value -> it.text = value }
        }

        txtMetric2?.let {
            activeWorkoutViewModel.centerMetricValue.observe(this) { value -> it.text = value }
        }

        lblMetric2?.let {
            activeWorkoutViewModel.centerMetricTitle.observe(this) { value -> it.text = value }
        }

        txtMetric3?.let {
            activeWorkoutViewModel.rightMetricValue.observe(this) { value -> it.text = value }
        }

        lblMetric3?.let {
            activeWorkoutViewModel.rightMetricTitle.observe(this) { value -> it.text = value }
        }
    }

    /*=====================================================*/
    /*===================== HELPERS =======================*/
    /*=====================================================*/
    private fun checkIfNeedToLoadServer() {
        // Replaces sqlServer with a fresh instance whenever the shared preferences hold no
        // "HANDLE" key; both settings broadcasts lead here.
        if (!IXTEDORPulse.mSharedPrefs.contains("HANDLE")) {
            sqlServer = SqlServer()

        }
    }

    /**
     * Each value is a position in the list that setBannerVisibility builds, not an independent id.
     */
    enum class BannerType(var value: Int) {
        Streaming(0),
        Upgrade(1),
        Trial(2)
    }

    /* ---------- To hide keyboard ---------- */
    fun hideKeyboard(view: View) {
        // Hides the soft keyboard for the window holding the given view, with no extra flags.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /* ---------- Search Bar Functionality ---------- */
    private fun setUpSearchBar() {
        // Runs each time the community tab is shown, attaching this activity as listener and
        // flattening the search card's elevation.
        binding.searchBar.setOnSearchActionListener(this)
        binding.searchBar.setCardViewElevation(0)
    }

    override fun onSearchStateChanged(enabled: Boolean) {
        if (enabled) {
            //to load all results when searchBox open and enter pressed
            searchBarViewModel.loadSearch(null)
        } else {
            // Closing the search tells the view model to stop searching.
            searchBarViewModel.disableSearch()
        }
    }

    override fun onSearchConfirmed(text: CharSequence?) {
        text?.let {
            // Copies the characters into a plain String for the view model; a null text does
            // nothing.
            val text = StringBuilder(it.length)
            for (c in it) {
                text.append(c)
            }

            // query search with the entered text
            searchBarViewModel.loadSearch(text.toString())
        }
    }

    override fun onButtonClicked(buttonCode: Int) {
        // Only the back button closes the search; other button codes are ignored.
        if (buttonCode == MaterialSearchBar.BUTTON_BACK) binding.searchBar.disableSearch()
    }

    /**
     * Re-registers every stored notification that has a time as a marianaTekCheckIn notification
     * with its id, title, message and extras. Entries without a time are only logged.
     */
    private fun checkScheduledNotifications() {
        val formatter = SimpleDateFormat("h:mm a", IXTEDORPulse.mLocale)
        motiFitLib.debugLog("NOTITEST checkScheduledNotifications() appSettings.scheduledNotifications.size ${appSettings.scheduledNotifications.size}")
        val appropiateDate: DateFormat = android.text.format.DateFormat.getLongDateFormat(IXTEDORPulse.context)
        val appropiateTime: DateFormat = android.text.format.DateFormat.getTimeFormat(IXTEDORPulse.context)
        for (it in appSettings.scheduledNotifications) {
            it.timeMillis?.let { timeMillis ->
                val newNoti = IxtedorNotification(it.id, it.title, it.message, IxtedorNotificationType.marianaTekCheckIn, timeMillis, it.extras)
                IxtedorNotificationManager.scheduleNotification(IXTEDORPulse.context, newNoti)
            }
            motiFitLib.debugLog("NOTITEST checkScheduledNotifications() noti At: ${it.timeMillis?.let { t -> appropiateDate.format(t) } ?: ""} ${it.timeMillis?.let { t -> appropiateTime.format(t) } ?: ""}${it.title} ${it.message}")
        }
    }

}

/*
 * Builds a settings screen as a flat list of row objects shown by a RecyclerView, and picks which
 * rows appear from the running application type. addSettingsToList fills the list and stores the
 * position of each row that can change later in an index field. onResume clears and rebuilds the
 * list, installs a new adapter, registers the receiver and restores the saved scroll position.
 * onPause saves that position and unregisters the receiver. While the receiver is registered, each
 * of the four settings actions calls refreshDisplay, which overwrites rows at the stored indexes
 * and then installs a new adapter over the same list.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.OnboardingProgressCalculator
import com.ixtedor.drabelor.adapters.SettingIcon
import com.ixtedor.drabelor.adapters.SettingIconDescription
import com.ixtedor.drabelor.adapters.SettingIconEnabledDisabled
import com.ixtedor.drabelor.adapters.SettingIconSwitch
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.UserSettingsAdapter
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.FragmentUserSettingsBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.kAppName
import com.ixtedor.drabelor.viewModels.TaskModelType
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.MusicSourceType
import drabelor.motifitLibShared.ThirdPartyApplication
import java.util.Locale

/**
 * onClick acts only on a view whose id is imgProfile, and every other id is ignored. The
 * fragment's state lives in the row list and the index fields below, and those stay valid only
 * between one rebuild and the next.
 */
class UserSettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView. setAdapter, onPause and refreshDisplay all read it, so none of them may
     * run before the view is inflated, or the lateinit access throws.
     */
    private lateinit var binding: FragmentUserSettingsBinding
    private val classTag = "UserSettingsFragment"
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView. That is why
     * layout manager creation, string lookups, the package manager query and receiver registration
     * can all use it.
     */
    private lateinit var actContext : Context
    /**
     * Holds rows of mixed types as Any, and their order is the display order. Each adapter built
     * in setAdapter gets this same list instance, so replacing an element by index changes what
     * the next adapter shows.
     */
    private val userSettingsOptions = mutableListOf<Any>()
    /**
     * Each index field is set to size - 1 right after its row is added, so it points at that row.
     * refreshDisplay writes new rows at these positions, and the values stay valid only until the
     * list is cleared and rebuilt.
     */
    private var debugLoggingIdx = 0
    private var distanceIdx = 0
    private var weightIdx = 0
    private var smartWatchIdx = 0
    /**
     * Only the ixtedorPulse branch records this index, and refreshDisplay reads it only in its
     * ixtedorPulse branch.
     */
    private var spotifyIdx = 0

    /**
     * Handles four settings actions, from user settings and from app settings, both when they are
     * first loaded and when they are updated. All four lead to the same refreshDisplay call.
     */
    private val settingsUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any action other than these four falls through the when and changes nothing.
            when (intent.action) {

                "SETTINGS_UPDATED" -> {
                    refreshDisplay()
                }

                "SETTINGS_FIRST_LOADED" -> {
                    refreshDisplay()
                }

                "APP_SETTINGS_UPDATED" -> {
                    refreshDisplay()
                }

                "APP_SETTINGS_FIRST_LOADED" -> {
                    refreshDisplay()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the Fragment adds the returned root to the container
        // itself. Passing true would attach the view twice.
        binding = FragmentUserSettingsBinding.inflate(inflater,container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is also built here, and onResume runs after this and clears and rebuilds it
        // again. Without that clear, the first display would show every row twice.
        addSettingsToList()

        setAdapter()

        motiFitLib.debugLog("$classTag: onCreate")
        // Sends one analytics event with a count of 1 each time the fragment's view is created,
        // not on each resume.
        motiFitLib.analyticsEvent(classTag, "Application", "ActivityOpen", "USER_SETTINGS", 1L)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        actContext = context
    }


    /**
     * Each call installs a fresh LinearLayoutManager and a fresh adapter over userSettingsOptions.
     * A new layout manager starts at the top of the list, which is why both callers save and
     * restore the scroll state around this call.
     */
    private fun setAdapter() {
        binding.settingsRecycler.layoutManager = LinearLayoutManager(actContext, RecyclerView.VERTICAL, false)
        binding.settingsRecycler.adapter = UserSettingsAdapter(userSettingsOptions)
    }
    /**
     * Handle clicks for views that don't have independent listeners
     */

    override fun onClick(v: View) {
        if (v.id == R.id.imgProfile) {
            // The intent is built from IXTEDORPulse.context, not from actContext. With
            // FLAG_ACTIVITY_SINGLE_TOP, if that activity is already at the top of the task, it
            // receives the intent instead of a second copy being started.
            val intent = Intent(IXTEDORPulse.context, SocialProfileViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }


    /**
     * Appends rows and never clears. A caller that runs it twice without clearing
     * userSettingsOptions first gets duplicate rows, and the index fields then point at the second
     * copy. The third constructor argument carries the row's description, value or on/off state.
     * An application type not listed below adds no rows and leaves every index field as it was.
     */
    private fun addSettingsToList() {

        when (motiFitLib.applicationType) {
            // basecamp and sumhiit add the same rows in the same order up to the weight row, so
            // their index fields get the same values.
            ApplicationNameType.basecamp -> {

                userSettingsOptions.add(SettingSectionTitle("user", getString(R.string.SettingsUserSectionTitle)))
                userSettingsOptions.add(SettingNoIcon("account", getString(R.string.SettingsAccountTitle), null))
                userSettingsOptions.add(SettingNoIcon("profileHeightWeight", getString(R.string.SettingsProfileHeightWeight), null))
                userSettingsOptions.add(SettingNoIcon("memberships", getString(R.string.GymScheduleMembershipAndCredits), null))
                userSettingsOptions.add(SettingNoIcon("reservations", getString(R.string.GymScheduleReservations), null))

                userSettingsOptions.add(SettingSectionTitle("helpAndSupport", getString(R.string.SettingsHelpAndSupportSectionTitle)))
                userSettingsOptions.add(SettingIcon("submitRequest", getString(R.string.SettingsSubmitRequestTitle), null))

                // Locale.ROOT makes the uppercase result independent of the device locale's casing
                // rules. The unit labels below use IXTEDORPulse.mLocale instead.
                userSettingsOptions.add(SettingSectionTitle("sensors", getString(R.string.WorkoutSensorTitle).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingIcon("bluetoothSensors", getString(R.string.SettingsBluetoothSensorsTitle), null))

                // The description text comes from getSmartWatchConnectionString, which reads the
                // watch flags at build time.
                userSettingsOptions.add(SettingIconDescription("smartwatch", getString(R.string.SettingsSmartwatch), getSmartWatchConnectionString()))
                // Also recorded for this type, but refreshDisplay only rewrites the smartwatch row
                // for ixtedorPulse.
                smartWatchIdx = userSettingsOptions.size - 1

                userSettingsOptions.add(SettingSectionTitle("voiceFeedback", getString(R.string.SettingsVoiceFeedbackLabel).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingNoIcon("feedbackSettings", getString(R.string.SettingsFeedbackSettings), null))

                userSettingsOptions.add(SettingSectionTitle("userPreferences", getString(R.string.SettingsUserPreferencesTitle).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingIcon("heartRateInfo", getString(R.string.SettingsHeartRateInfoTitle), null))

                // The distance label follows isMetricDistance and the weight label follows
                // isMetric. These are two separate flags, so kilometres can appear alongside
                // pounds.
                if (userSettings.isMetricDistance) {
                    userSettingsOptions.add(SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.MetricsKmUppercase)))
                }
                else {
                    userSettingsOptions.add(SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.SpeakMiles)))
                }
                // In this branch the distance row is the 15th item added: 5 user rows, 2 help
                // rows, 3 sensor rows, 2 voice rows and then the preferences title, heart-rate row
                // and this row. So size - 1 gives distanceIdx = 14, and the weight row that
                // follows gives weightIdx = 15.
                distanceIdx = userSettingsOptions.size - 1

                if (userSettings.isMetric) {
                    // Unlike the section titles, the unit labels are uppercased with
                    // IXTEDORPulse.mLocale, so their casing follows that locale's rules.
                    userSettingsOptions.add(SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.GeneralKgs).uppercase(IXTEDORPulse.mLocale)))
                }
                else {
                    userSettingsOptions.add(SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.MetricsLbs).uppercase(IXTEDORPulse.mLocale)))
                }
                weightIdx = userSettingsOptions.size - 1

                userSettingsOptions.add(SettingSectionTitle("noticesAndDisclosures", getString(R.string.SettingsNoticesAndDisclosuresSectionTitle).uppercase(Locale.ROOT)))

                userSettingsOptions.add(SettingNoIcon("privacyPolicy", getString(R.string.MembershipPrivacyPolicy), null))
                userSettingsOptions.add(SettingNoIcon("californiaPrivacyNotice", getString(R.string.OnboardingCaliforniaPrivacyNoticeButton), null))
                userSettingsOptions.add(SettingNoIcon("termsConditions", getString(R.string.MembershipTermsConditions), null))
                userSettingsOptions.add(SettingNoIcon("dMCAPolicy", getString(R.string.SettingsDMCATitle), null))

                userSettingsOptions.add(SettingSectionTitle("connectWithUs", getString(R.string.SettingsConnectWithUsSectionTitle)))
                userSettingsOptions.add(SettingIcon("likeOnFacebook", getString(R.string.SettingsLikeOnFacebookTitle), null))
                userSettingsOptions.add(SettingIcon("followOnInstagram", getString(R.string.SettingsFollowOnInstagramTitle), null))
                userSettingsOptions.add(SettingIcon("followOnTwitter", getString(R.string.SettingsFollowOnTwitterTitle), null))
                userSettingsOptions.add(SettingIcon("rateApp", getString(R.string.SettingsRateApp, kAppName), null))

                userSettingsOptions.add(SettingSectionTitle("application", getString(R.string.SettingsApplicationSectionTitle).uppercase(Locale.ROOT)))
                // Flags of 0 ask only for the basic package record, which is enough for the
                // version name and code. The query is for the app's own package name.
                val pInfo = actContext.packageManager.getPackageInfo(actContext.packageName, 0)
                val versionCode = pInfo.versionCode
                val versionName = pInfo.versionName
                // The row shows the version name followed by the code in parentheses. For example,
                // a name of 3.2 and a code of 45 give "3.2 (45)".
                userSettingsOptions.add(SettingNoIcon("version", getString(R.string.SettingsVersionTitle), "$versionName ($versionCode)"))

                // The switch starts from userSettings.debugLogsEnabled. refreshDisplay rewrites
                // this row for every application type.
                userSettingsOptions.add(SettingSwitch("debugLogging", getString(R.string.SettingsDebugLoggingTitle), userSettings.debugLogsEnabled))
                debugLoggingIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingNoIcon("sendDebugLogs", getString(R.string.SettingsSendDebugLogsTitle), null))
            }
            // Same layout as basecamp except that there is no californiaPrivacyNotice row and no
            // followOnTwitter row. Because both are removed after the weight row, the index fields
            // match basecamp's: 9, 14 and 15.
            ApplicationNameType.sumhiit -> {

                userSettingsOptions.add(SettingSectionTitle("user", getString(R.string.SettingsUserSectionTitle)))
                userSettingsOptions.add(SettingNoIcon("account", getString(R.string.SettingsAccountTitle), null))
                userSettingsOptions.add(SettingNoIcon("profileHeightWeight", getString(R.string.SettingsProfileHeightWeight), null))
                userSettingsOptions.add(SettingNoIcon("memberships", getString(R.string.GymScheduleMembershipAndCredits), null))
                userSettingsOptions.add(SettingNoIcon("reservations", getString(R.string.GymScheduleReservations), null))

                userSettingsOptions.add(SettingSectionTitle("helpAndSupport", getString(R.string.SettingsHelpAndSupportSectionTitle)))
                userSettingsOptions.add(SettingIcon("submitRequest", getString(R.string.SettingsSubmitRequestTitle), null))

                userSettingsOptions.add(SettingSectionTitle("sensors", getString(R.string.WorkoutSensorTitle).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingIcon("bluetoothSensors", getString(R.string.SettingsBluetoothSensorsTitle), null))

                userSettingsOptions.add(SettingIconDescription("smartwatch", getString(R.string.SettingsSmartwatch), getSmartWatchConnectionString()))
                smartWatchIdx = userSettingsOptions.size - 1

                userSettingsOptions.add(SettingSectionTitle("voiceFeedback", getString(R.string.SettingsVoiceFeedbackLabel).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingNoIcon("feedbackSettings", getString(R.string.SettingsFeedbackSettings), null))

                userSettingsOptions.add(SettingSectionTitle("userPreferences", getString(R.string.SettingsUserPreferencesTitle).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingIcon("heartRateInfo", getString(R.string.SettingsHeartRateInfoTitle), null))

                if (userSettings.isMetricDistance) {
                    userSettingsOptions.add(SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.MetricsKmUppercase)))
                }
                else {
                    userSettingsOptions.add(SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.SpeakMiles)))
                }
                distanceIdx = userSettingsOptions.size - 1

                if (userSettings.isMetric) {
                    userSettingsOptions.add(SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.GeneralKgs).uppercase(IXTEDORPulse.mLocale)))
                }
                else {
                    userSettingsOptions.add(SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.MetricsLbs).uppercase(IXTEDORPulse.mLocale)))
                }
                weightIdx = userSettingsOptions.size - 1

                userSettingsOptions.add(SettingSectionTitle("noticesAndDisclosures", getString(R.string.SettingsNoticesAndDisclosuresSectionTitle).uppercase(Locale.ROOT)))

                userSettingsOptions.add(SettingNoIcon("privacyPolicy", getString(R.string.MembershipPrivacyPolicy), null))
                userSettingsOptions.add(SettingNoIcon("termsConditions", getString(R.string.MembershipTermsConditions), null))
                userSettingsOptions.add(SettingNoIcon("dMCAPolicy", getString(R.string.SettingsDMCATitle), null))

                userSettingsOptions.add(SettingSectionTitle("connectWithUs", getString(R.string.SettingsConnectWithUsSectionTitle)))
                userSettingsOptions.add(SettingIcon("likeOnFacebook", getString(R.string.SettingsLikeOnFacebookTitle), null))
                userSettingsOptions.add(SettingIcon("followOnInstagram", getString(R.string.SettingsFollowOnInstagramTitle), null))
                userSettingsOptions.add(SettingIcon("rateApp", getString(R.string.SettingsRateApp, kAppName), null))

                userSettingsOptions.add(SettingSectionTitle("application", getString(R.string.SettingsApplicationSectionTitle).uppercase(Locale.ROOT)))
                val pInfo = actContext.packageManager.getPackageInfo(actContext.packageName, 0)
                val versionCode = pInfo.versionCode
                val versionName = pInfo.versionName
                userSettingsOptions.add(SettingNoIcon("version", getString(R.string.SettingsVersionTitle), "$versionName ($versionCode)"))

                userSettingsOptions.add(SettingSwitch("debugLogging", getString(R.string.SettingsDebugLoggingTitle), userSettings.debugLogsEnabled))
                debugLoggingIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingNoIcon("sendDebugLogs", getString(R.string.SettingsSendDebugLogsTitle), null))
            }
            // This list has no memberships, reservations, submitRequest or notices rows. It adds
            // getting-started progress, subscription, guides, watch help, data-sharing partners,
            // the Spotify switch, community and what's-new rows, so its indexes differ from the
            // other two types.
            ApplicationNameType.ixtedorPulse -> {
                userSettingsOptions.add(SettingSectionTitle("user", getString(R.string.SettingsUserSectionTitle)))
                userSettingsOptions.add(SettingNoIcon("account", getString(R.string.SettingsAccountTitle), null))
                userSettingsOptions.add(SettingNoIcon("profileHeightWeight", getString(R.string.SettingsProfileHeightWeight), null))
                // Progress text is tasksCompleted over the size of taskProgress, both passed as
                // strings into the format resource. For example, 3 done out of 8 tasks passes "3"
                // and "8".
                val calculator = OnboardingProgressCalculator(TaskModelType.BeginnerTasks)
                userSettingsOptions.add(SettingIconDescription("gettingStarted", getString(R.string.SettingsGettingStarted),
                    actContext.getString(R.string.OnboardingGettingStartedProgress,
                        calculator.tasksCompleted.toString(),
                        calculator.taskProgress.size.toString())))
                userSettingsOptions.add(SettingNoIcon("subscription", getString(R.string.SettingsSubscriptionTitle), null))

                userSettingsOptions.add(SettingSectionTitle("helpAndSupport", getString(R.string.SettingsHelpAndSupportSectionTitle)))
                userSettingsOptions.add(SettingIcon("helpAndSupport", getString(R.string.SettingsHelpAndSupportTitle), null))
                userSettingsOptions.add(SettingIcon("userGuides", getString(R.string.MainUserGuidesTitle), null))

                userSettingsOptions.add(SettingSectionTitle("sensors", getString(R.string.WorkoutSensorTitle).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingIcon("bluetoothSensors", getString(R.string.SettingsBluetoothSensorsTitle), null))

                userSettingsOptions.add(SettingIconDescription("smartwatch", getString(R.string.SettingsSmartwatch), getSmartWatchConnectionString()))
                // smartWatchIdx is 9 here as well: 5 user rows, 3 help rows and then the sensors
                // title, the Bluetooth row and this row.
                smartWatchIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingIcon("smartwatchHelp", getString(R.string.SettingsSmartwatchHelpTitle), null))

                userSettingsOptions.add(SettingSectionTitle("dataSharingPartners", getString(R.string.MembershipDataSharingPartners).uppercase(Locale.ROOT)))

                // Each partner's authorization is checked once per rebuild. refreshDisplay does
                // not touch these rows, so a change in authorization shows only after the next
                // onResume.
                val authSamsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth).isAuthorized()
                val authGoogleFit = OAUTH2Manager(ThirdPartyApplication.googleFit).isAuthorized()
                val authStrava = OAUTH2Manager(ThirdPartyApplication.strava).isAuthorized()

                userSettingsOptions.add(SettingIconEnabledDisabled("samsungHealth", getString(R.string.GeneralSamsungHealth), authSamsungHealth))
                userSettingsOptions.add(SettingIconEnabledDisabled("googleFit", getString(R.string.GeneralGoogleFit), authGoogleFit))
                userSettingsOptions.add(SettingIconEnabledDisabled("strava", getString(R.string.SettingsStravaTitle), authStrava))
                // These two rows always show the same instructions label, whatever their
                // connection state is.
                userSettingsOptions.add(SettingIconDescription("loseIt", getString(R.string.SettingsLoseItTitle), actContext.getString(R.string.SettingsInstructionsLabel)))
                userSettingsOptions.add(SettingIconDescription("myFitnessPal", getString(R.string.GeneralMyFitnessPal), actContext.getString(R.string.SettingsInstructionsLabel)))

                userSettingsOptions.add(SettingSectionTitle("voiceFeedback", getString(R.string.SettingsVoiceFeedbackLabel).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingNoIcon("feedbackSettings", getString(R.string.SettingsFeedbackSettings), null))

                userSettingsOptions.add(SettingSectionTitle("userPreferences", getString(R.string.SettingsUserPreferencesTitle).uppercase(Locale.ROOT)))
                userSettingsOptions.add(SettingIcon("heartRateInfo", getString(R.string.SettingsHeartRateInfoTitle), null))
                // The switch is on only when musicSource is exactly spotify. Any other source
                // shows it off.
                userSettingsOptions.add(SettingIconSwitch("spotify", getString(R.string.SettingsSpotifyTitle), appSettings.musicSource == MusicSourceType.spotify))
                spotifyIdx = userSettingsOptions.size - 1

                if (userSettings.isMetricDistance) {
                    userSettingsOptions.add(SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.MetricsKmUppercase)))
                }
                else {
                    userSettingsOptions.add(SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.SpeakMiles)))
                }
                distanceIdx = userSettingsOptions.size - 1

                if (userSettings.isMetric) {
                    userSettingsOptions.add(SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.GeneralKgs).uppercase(IXTEDORPulse.mLocale)))
                }
                else {
                    userSettingsOptions.add(SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.MetricsLbs).uppercase(IXTEDORPulse.mLocale)))
                }
                weightIdx = userSettingsOptions.size - 1

                userSettingsOptions.add(SettingSectionTitle("connectWithUs", getString(R.string.SettingsConnectWithUsSectionTitle)))
                userSettingsOptions.add(SettingIcon("joinOurCommunity", getString(R.string.SettingsJoinOurCommunity), null))
                userSettingsOptions.add(SettingIcon("likeOnFacebook", getString(R.string.SettingsLikeOnFacebookTitle), null))
                userSettingsOptions.add(SettingIcon("followOnInstagram", getString(R.string.SettingsFollowOnInstagramTitle), null))
                userSettingsOptions.add(SettingIcon("followOnTwitter", getString(R.string.SettingsFollowOnTwitterTitle), null))
                userSettingsOptions.add(SettingIcon("rateApp", getString(R.string.SettingsRateApp, kAppName), null))

                userSettingsOptions.add(SettingSectionTitle("application", getString(R.string.SettingsApplicationSectionTitle).uppercase(Locale.ROOT)))
                val pInfo = actContext.packageManager.getPackageInfo(actContext.packageName, 0)
                val versionCode = pInfo.versionCode
                val versionName = pInfo.versionName
                userSettingsOptions.add(SettingNoIcon("version", getString(R.string.SettingsVersionTitle), "$versionName ($versionCode)"))
                userSettingsOptions.add(SettingNoIcon("whatsNew", getString(R.string.SettingsWhatsNewTitle), null))
                userSettingsOptions.add(SettingSwitch("debugLogging", getString(R.string.SettingsDebugLoggingTitle), userSettings.debugLogsEnabled))
                // Because whatsNew is added before the switch, this index is one higher than the
                // version row's position.
                debugLoggingIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingNoIcon("sendDebugLogs", getString(R.string.SettingsSendDebugLogsTitle), null))
            }

            else -> {

            }
        }
    }

    /**
     * Rebuilding here reads the current settings. The receiver is unregistered while paused, so
     * changes made elsewhere during that time show up only through this rebuild.
     */
    override fun onResume() {
        super.onResume()

        // Clear the list to ensure we start fresh
        userSettingsOptions.clear()
        addSettingsToList()
        setAdapter()

        // Registration happens after the list and its index fields are rebuilt. That way, any
        // broadcast handled from this point writes to positions in the current list.
        settingsUpdateReceiver.register(actContext, makeSettingsFilter())

        // Restore scroll position after re-adding items
        recyclerViewState?.let {
            // On the first resume nothing has been saved yet, so the null state skips the restore
            // and the list starts at the top.
            binding.settingsRecycler.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onPause() {
        // Save the current scroll state before leaving the fragment
        recyclerViewState = binding.settingsRecycler.layoutManager?.onSaveInstanceState()
        // Registered again in onResume, so broadcasts are only handled while the screen is shown.
        settingsUpdateReceiver.unregister(actContext)
        // Scroll state is saved before super.onPause, while the binding's layout manager still
        // holds the current position.
        super.onPause()
    }

    override fun onDestroy() {
        // Also unregisters here, as well as in onPause, so the receiver is released when the
        // fragment is destroyed.
        settingsUpdateReceiver.unregister(actContext)

        super.onDestroy()
    }

    /**
     * Replaces rows in place at the stored indexes instead of rebuilding, so the number and order
     * of rows stay the same. Only the distance, weight and debug rows are rewritten for every
     * type, plus the smartwatch and Spotify rows for ixtedorPulse. The progress and partner rows
     * keep their values until the next onResume. Because setAdapter swaps the layout manager, this
     * method saves and restores the scroll state around it.
     */
    private fun refreshDisplay() {
        if (userSettings.isMetricDistance) {
            userSettingsOptions[distanceIdx] = SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.MetricsKmUppercase))
        }
        else {
            userSettingsOptions[distanceIdx] = SettingIcon("distanceUnits", getString(R.string.SettingsDistanceUnitsTitle), actContext.getString(R.string.SpeakMiles))
        }

        if (userSettings.isMetric) {
            // The weight row reads isMetric, not isMetricDistance, matching how addSettingsToList
            // built it.
            userSettingsOptions[weightIdx] = SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.GeneralKgs).uppercase(IXTEDORPulse.mLocale))
        }
        else {
            userSettingsOptions[weightIdx] = SettingIcon("weightUnits", getString(R.string.SettingsWeightUnitsTitle), getString(R.string.MetricsLbs).uppercase(IXTEDORPulse.mLocale))
        }

        // The switch is rewritten from the stored setting, so it matches that setting even if the
        // row had been toggled without the setting changing.
        userSettingsOptions[debugLoggingIdx] = SettingSwitch("debugLogging", getString(R.string.SettingsDebugLoggingTitle), userSettings.debugLogsEnabled)

        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                // Only the ixtedorPulse list gets a new smartwatch status here. Other types show the
                // status from the last rebuild in onResume.
                userSettingsOptions[smartWatchIdx] = SettingIconDescription("smartwatch", getString(R.string.SettingsSmartwatch), getSmartWatchConnectionString())
                // spotifyIdx is recorded only when the ixtedorPulse list is built, which is why
                // this write is limited to that branch.
                userSettingsOptions[spotifyIdx] = SettingIconSwitch("spotify", getString(R.string.SettingsSpotifyTitle), appSettings.musicSource == MusicSourceType.spotify)
            }
            else -> {

            }
        }

        // Save the current scroll state before updating
        val recyclerViewState = binding.settingsRecycler.layoutManager?.onSaveInstanceState()

        // Update adapter
        setAdapter()

        // Restore scroll position after adapter update
        binding.settingsRecycler.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }


    /**
     * Checks in a fixed order of priority and returns the first match. First is a Wear OS watch
     * that is paired and connected: it shows the connected label with the watch name, or just the
     * label when the name is empty. Next is a Samsung watch that is paired and connected, then a
     * Wear OS watch that is paired but not connected, which shows the disconnected label. Anything
     * else shows the not-installed label. For example, a paired but unconnected Samsung watch with
     * no Wear OS pairing reaches the last case.
     */
    private fun getSmartWatchConnectionString(): String {

        var rtnString = ""

        if (appSettings.wearOSWatchHasPaired && appSettings.wearOSWatchConnected) {
            // GeneralValueToValue joins the connected label and the watch name into one string. It
            // is used only when a name is stored.
            if (appSettings.wearOSWatchName != "") {
                rtnString = actContext.getString(R.string.GeneralValueToValue, actContext.getString(R.string.WorkoutConnectedLabel), appSettings.wearOSWatchName)
            }
            else {
                rtnString = actContext.getString(R.string.WorkoutConnectedLabel)
            }
        }
        else if (appSettings.samsungWatchHasPaired && appSettings.samsungWatchConnected) {
            rtnString = actContext.getString(R.string.WorkoutConnectedLabel)
        }
        else if (appSettings.wearOSWatchHasPaired && !appSettings.wearOSWatchConnected) {
            rtnString = actContext.getString(R.string.WorkoutDisconnectedLabel)
        }
        else {
            rtnString = actContext.getString(R.string.SettingsNotInstalledLabel)
        }

        return(rtnString)
    }


    /**
     * Written in onPause and read in onResume. It lives only in this fragment instance and is not
     * placed in the saved-instance Bundle, so a recreated fragment starts without it.
     * refreshDisplay uses a local variable of the same name, which hides this field inside that
     * method.
     */
    private var recyclerViewState: Parcelable? = null

}

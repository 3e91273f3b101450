/*
 * Shows one third-party fitness provider's connection settings, chosen by the "PROVIDER" extra,
 * and lets the user connect or disconnect it. onCreate reads the extras, builds an OAUTH2Manager
 * for that provider, and draws the list and buttons from its authorized state. Button taps start
 * authorize or deauthorize. Results come back through onActivityResult or through broadcasts
 * caught by settingsUpdateReceiver. Those broadcasts either rebuild the list or, during login or
 * account-creation onboarding, move on to the next screen. fromLogin, fromCreate and authCalled
 * together decide whether a Samsung Health result navigates away.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.ThirdPartyPermissionGranted
import com.ixtedor.drabelor.adapters.ThirdPartySettingsAdapter
import com.ixtedor.drabelor.adapters.ThirdPartySettingsDescription
import com.ixtedor.drabelor.adapters.ThirdPartySettingsImage
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivityThirdPartySettingsBinding
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.SHealthHelper
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ThirdPartyApplication
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class ThirdPartySettingsActivity : IxtedorBaseActivity() {

    private val tag: String = ThirdPartySettingsActivity::class.java.simpleName

    /**
     * Provider being configured. It picks the names, images and extra rows in loadRecycler and is
     * the provider handed to oauthManager.
     */
    lateinit var mThirdParty: ThirdPartyApplication

    lateinit var mTopToolbar: Toolbar

    /**
     * Last known authorization state. onCreate sets it from isAuthorized, onActivityResult sets it
     * from handleResponse, and the disable button resets it to false.
     */
    var toggleAuthorized: Boolean = false

    /**
     * Mixed row models for the adapter, rebuilt from scratch on every loadRecycler call. The order
     * is image, description, then the upload switch and the permission row, and those last two
     * appear only while authorized.
     */
    private val thirdPartySettingsOptions: MutableList<Any> = mutableListOf()

    var list: List<DashboardDetail> = listOf()

    /**
     * Set to true only when this screen itself starts authorization, from the enable button or the
     * retry choice. Onboarding navigation after a Samsung Health result needs it, so an unrelated
     * broadcast does not end the screen.
     */
    var authCalled: Boolean = false

    /**
     * Set from the "FROM" extra being "LOGIN" or "CREATE_ACCOUNT". Both compare the same string,
     * so at most one is true, and both are false when the extra is absent.
     */
    var fromLogin: Boolean = false
    var fromCreate: Boolean = false

    lateinit var oauthManager: OAUTH2Manager

    private var _binding: ActivityThirdPartySettingsBinding? = null

    /**
     * Throws if used before onCreate assigns _binding, so every view access must come after
     * inflation.
     */
    private val binding get() = _binding!!

    /**
     * Receives the settings broadcasts from the filter registered in onResume. It is unregistered
     * only in onDestroy, so it keeps receiving while the activity is paused.
     */
    private val settingsUpdateReceiver = object: SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when(intent.action) {

                "SETTINGS_FIRST_LOADED", "APP_SETTINGS_FIRST_LOADED", "SETTINGS_UPDATED", "APP_SETTINGS_UPDATED" -> {

                    // Settings changed or first arrived, so the list is rebuilt to show the
                    // current autoUpload value and authorization rows.
                    loadRecycler()
                }

                "SAMSUNG_HEALTH_AUTHROIZE_SUCCESS" -> {

                    motiFitLib.analyticsEvent(tag, "ThirdParty", "AUTH_SUCCESS", "SHealth", 1)

                    // After a successful authorization started here during login, the user goes to
                    // main navigation and this screen closes. During account creation the route
                    // depends on the app type. Any other case just refreshes the list.
                    if(fromLogin && authCalled) {

                        val intent = Intent(this@ThirdPartySettingsActivity, MainNavigationActivity::class.java)

                        startActivity(intent)

                        finish()

                    } else if (fromCreate && authCalled) {
                        // basecamp and sumhiit continue to main navigation, and ixtedorPulse
                        // continues to billing, each tagged with PREVIOUS_ACTIVITY. Any other app
                        // type leaves the user on this screen.
                        when(motiFitLib.getApplicationType()) {
                            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                                val intent = Intent(this@ThirdPartySettingsActivity, MainNavigationActivity::class.java)
                                intent.putExtra("PREVIOUS_ACTIVITY", "OnboardingInfoActivity")
                                startActivity(intent)
                                finish()
                            }
                            ApplicationNameType.ixtedorPulse -> {
                                val intent = Intent(this@ThirdPartySettingsActivity, BillingActivity::class.java)
                                intent.putExtra("PREVIOUS_ACTIVITY", "OnboardingInfoActivity")
                                startActivity(intent)
                                finish()
                            }
                            else -> {}
                        }
                    } else {

                        loadRecycler()
                    }
                }

                "SAMSUNG_HEALTH_AUTHORIZE_FAIL" -> {

                    motiFitLib.debugLog(tag + " SAMSUNG_HEALTH_AUTHORIZE_FAIL")

                    motiFitLib.analyticsEvent(tag, "ThirdParty", "AUTH_FAIL", "SHealth", 1)

                    val alertTitle = getString(R.string.kAppName)
                    val alertMessage = getString(R.string.ConnectionFailed)
                    val positiveButton = getString(R.string.GeneralTryAgain)
                    val negativeButton = getString(R.string.OnboardingSkipButton)

                    // The callback gets true for the try-again button and false for the skip
                    // button.
                    motiFitLib.showAlertConfirmDestructiveAction(alertTitle, alertMessage, context, positiveButton, negativeButton) { retry: Boolean ->

                        if(retry) {

                            motiFitLib.analyticsEvent(tag, "ThirdParty", "AUTH_FAIL", "SHealth_TryAgain", 1)

                            // Marking authCalled here means the next success or fail broadcast
                            // still follows the onboarding routes.
                            authCalled = true

                            oauthManager.authorize(this@ThirdPartySettingsActivity)

                        } else {

                            motiFitLib.analyticsEvent(tag, "ThirdParty", "AUTH_FAIL", "SHealth_Skip", 1)

                            // Skipping takes the same routes as success, so onboarding goes on
                            // without a connection. Outside onboarding, the list is refreshed.
                            if(fromLogin && authCalled) {

                                val intent = Intent(this@ThirdPartySettingsActivity, MainNavigationActivity::class.java)

                                startActivity(intent)

                                finish()

                            } else if(fromCreate && authCalled) {

                                when(motiFitLib.getApplicationType()) {
                                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                                        val intent = Intent(this@ThirdPartySettingsActivity, MainNavigationActivity::class.java)
                                        intent.putExtra("PREVIOUS_ACTIVITY", "OnboardingInfoActivity")
                                        startActivity(intent)
                                        finish()
                                    }
                                    ApplicationNameType.ixtedorPulse -> {
                                        val intent = Intent(this@ThirdPartySettingsActivity, BillingActivity::class.java)
                                        intent.putExtra("PREVIOUS_ACTIVITY", "OnboardingInfoActivity")
                                        startActivity(intent)
                                        finish()
                                    }
                                    else -> {}
                                }

                            } else {

                                loadRecycler()
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        _binding = ActivityThirdPartySettingsBinding.inflate(layoutInflater)

        val view = binding.root

        setContentView(view)

        // PROVIDER is required. The non-null cast throws if the extra is missing or is not a
        // ThirdPartyApplication.
        mThirdParty = intent.extras?.get("PROVIDER") as ThirdPartyApplication
        fromLogin = (intent.extras?.get("FROM") as? String) == "LOGIN"
        fromCreate = (intent.extras?.get("FROM") as? String) == "CREATE_ACCOUNT"

        val oauth2Manager = OAUTH2Manager(ThirdPartyApplication.samsungHealth)

        if(fromCreate) {
            motiFitLib.analyticsEvent(tag, "Onboard", "OnCreate", "ThirdParty", 1)
        }

        // Must be created before setUpToolbar's callers and loadRecycler, which read isAuthorized
        // and autoUpload from it.
        oauthManager = OAUTH2Manager(mThirdParty)

        setUpToolbar()
        toggleAuthorized = oauthManager.isAuthorized()
        loadRecycler()
        // loadRecycler already sets the buttons from isAuthorized, so this repeats it with the
        // same state.
        toggleEnableDisable(toggleAuthorized)

        binding.btnEnable.setOnClickListener {

            // Users without full access are sent to billing and this screen closes, so no
            // authorization starts.
            if(!userSettings.membership.hasFullAccess) {

                // Replaces the activity's own intent property, not a local value.
                intent = Intent(this, BillingActivity::class.java)
                startActivity(intent)
                finish()


            } else {

                authCalled = true

                oauthManager.authorize(this)
            }
        }

        binding.btnDisable.setOnClickListener {

            // After deauthorizing, the buttons follow the manager's actual state rather than the
            // flag set just below.
            oauthManager.deauthorize(this)

            toggleAuthorized = false

            toggleEnableDisable(oauthManager.isAuthorized())

            loadRecycler()
        }
    }

    override fun onResume() {

        super.onResume()

        // Registration happens on every resume, with the filter built by makeSettingsFilter.
        settingsUpdateReceiver.register(this, makeSettingsFilter())
    }

    override fun onDestroy() {

        settingsUpdateReceiver.unregister(this)

        super.onDestroy()
    }


    /*
     * Listen for Login Result
     */

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        // A null result intent is ignored, which leaves the buttons and list as they were.
        super.onActivityResult(requestCode, resultCode, intent)

        motiFitLib.debugLog("OAUTH Response Provider: $mThirdParty Result Code: $resultCode Request Code: $requestCode")

        if(intent != null) {

            // handleResponse returns the new authorized state, and that state drives both the
            // buttons and the rows.
            toggleAuthorized = oauthManager.handleResponse(this, requestCode, resultCode, intent)

            toggleEnableDisable(toggleAuthorized)

            loadRecycler()
        }
    }

    /**
     * Exactly one of the two buttons is visible: Disable when enabled is true, Enable otherwise.
     */
    private fun toggleEnableDisable(enabled: Boolean) {

        if(enabled) {

            binding.btnEnable.visibility = View.GONE

            binding.btnDisable.visibility = View.VISIBLE

        } else {

            binding.btnEnable.visibility = View.VISIBLE

            binding.btnDisable.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the list and provider branding from oauthManager's current state. It also sets the
     * buttons and installs a fresh adapter each time.
     */
    fun loadRecycler() {

        lateinit var name: String
        lateinit var description: String

        thirdPartySettingsOptions.clear()

        binding.thirdPartyRecycler.invalidate()

        // Captured before the rows are built, and used as the initial value of the upload switch.
        var autoUploadEnabled = oauthManager.autoUpload

        // Applies per-provider branding. Any other provider gets empty name and description, but
        // both rows are still added.
        when(mThirdParty) {

            ThirdPartyApplication.strava -> {
                name = getString(R.string.GeneralStrava)
                description = getString(R.string.SettingsStravaConnectionMessage, getString(R.string.kAppTitle), getString(R.string.kAppTitle))

                binding.imgConnect.setImageResource(R.drawable.strava_connect)
                binding.btnEnable.setBackgroundResource(R.drawable.rounded_stravaorange_button)
                binding.txtConnect.visibility = View.GONE

                // Zero sizes with all four edges tied to btnEnable let the logo match the button.
                // It is inset by 30 on each side and 5 at top and bottom, and these margins are in
                // pixels.
                var constraintLayoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                    startToStart = R.id.btnEnable
                    endToEnd = R.id.btnEnable
                    topToTop = R.id.btnEnable
                    bottomToBottom = R.id.btnEnable
                    leftMargin = 30
                    rightMargin = 30
                    topMargin = 5
                    bottomMargin = 5
                }

                binding.imgConnect.layoutParams = constraintLayoutParams
            }

            // Samsung Health shows a text-only button through txtConnectNoLogo. The gradient is
            // shown only for basecamp, and nothing here hides it again.
            ThirdPartyApplication.samsungHealth -> {
                name = getString(R.string.GeneralSamsungHealth)
                description = getString(R.string.SettingsSamsungHealthConnectionMessage)

                binding.txtConnect.textColor = ContextCompat.getColor(this, R.color.grey)
                binding.imgConnect.setImageResource(R.drawable.s_health)
                binding.btnEnable.backgroundResource = R.drawable.rounded_white_button
                binding.imgConnect.visibility = View.GONE
                binding.txtConnect.visibility = View.GONE
                binding.txtConnectNoLogo.visibility = View.VISIBLE

                if (motiFitLib.getApplicationType() == ApplicationNameType.basecamp) {
                    binding.imgGradient.visibility = View.VISIBLE
                }
            }
            // Google Fit leaves the visibility of imgConnect and txtConnect as the layout or
            // earlier calls set it.
            ThirdPartyApplication.googleFit -> {
                name = getString(R.string.GeneralGoogleFit)
                description = getString(R.string.google_fit_description)

                binding.txtConnect.textColor = ContextCompat.getColor(this, R.color.grey)
                binding.imgConnect.setImageResource(R.drawable.googlefit_horizontal_rgb)
                binding.btnEnable.backgroundResource = R.drawable.rounded_white_button
            }
            else -> {
                name = ""
                description = ""
            }
        }

        thirdPartySettingsOptions.add(ThirdPartySettingsImage(name))
        thirdPartySettingsOptions.add(ThirdPartySettingsDescription(description))

        // The upload switch and permission rows appear only while authorized. When not authorized,
        // the list holds just the image and description.
        if(oauthManager.isAuthorized()) {

            val heading = getString(R.string.SettingsWorkoutUpload)

            // "workoutUpload" is the key the switch row carries, along with its heading and
            // initial state.
            thirdPartySettingsOptions.add(SettingSwitch("workoutUpload", heading, autoUploadEnabled))

            if(mThirdParty == ThirdPartyApplication.samsungHealth) {

                val provider = ThirdPartyApplication.samsungHealth

                // The Samsung Health row reports the stored authorization count next to the number
                // of permissions that SHealthHelper lists.
                val authCount = appSettings.samsungHealthAuthCount

                val sHealthHelper = SHealthHelper()

                val permissionsCount = sHealthHelper.getPermissions().size

                thirdPartySettingsOptions.add(ThirdPartyPermissionGranted(provider, authCount, permissionsCount))
            }
        }

        toggleEnableDisable(oauthManager.isAuthorized())

        // A vertical, non-reversed layout. The adapter receives the same list object this method
        // just refilled.
        binding.thirdPartyRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        val thirdPartySettingsAdapter = ThirdPartySettingsAdapter(thirdPartySettingsOptions, mThirdParty)

        binding.thirdPartyRecycler.adapter = thirdPartySettingsAdapter
    }

    /**
     * The back arrow appears only outside login and account-creation onboarding. During onboarding
     * the toolbar gives no way back, so the user leaves through the enable or skip paths.
     */
    private fun setUpToolbar() {

        mTopToolbar = findViewById(R.id.thirdPartySettingsToolbar)

        if (!fromCreate && !fromLogin) {

            mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

            mTopToolbar.setNavigationOnClickListener {

                finish()
            }
        }
    }
}

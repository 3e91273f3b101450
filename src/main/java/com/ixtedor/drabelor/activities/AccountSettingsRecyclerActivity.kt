/*
 * Shows the account settings screen as a RecyclerView list of mixed row objects, and handles the
 * account actions around it: adding a password, switching accounts through MarianaTekAuthHelper,
 * logging out and deleting the account. onCreate wires the FacebookLoginViewModel observers,
 * builds the rows with addSettingsToList and hooks up the logout button. addSettingsToList records
 * the positions of the switch rows as it builds them. Broadcast receivers registered in onResume
 * call refreshDisplay when settings change, and call deleteAccount when a deletion is confirmed.
 * The builder, refreshDisplay, the accountLinked observer and the adapter all share
 * userSettingsOptions, so any change to row order must keep emailIdx, smsIdx and checkInIdx in
 * step.
 */
package com.ixtedor.drabelor.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampCreateAccountActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.adapters.AccountSettingsAdapter
import com.ixtedor.drabelor.adapters.SettingHelp
import com.ixtedor.drabelor.adapters.SettingIcon
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekAuthHelper
import com.ixtedor.drabelor.broadcastCenter.makeDeleteUserFilter
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivityAccountSettingsRecylerBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.viewModels.FacebookLoginViewModel
import com.google.firebase.auth.EmailAuthProvider
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ThirdPartyApplication

class AccountSettingsRecyclerActivity : IxtedorBaseActivity() {

    /**
     * Assigned in onCreate, and binding reads it with !!, so using binding before onCreate throws
     * a NullPointerException.
     */
    private var _binding: ActivityAccountSettingsRecylerBinding? = null
    lateinit var facebookLoginViewModel: FacebookLoginViewModel
    private val binding get() = _binding!!
    private val tag = "AccountSettingsRecyclerActivity"
    lateinit var mTopToolbar : Toolbar
    /**
     * These are the positions of the email, SMS and check-in switch rows in userSettingsOptions,
     * each taken as size - 1 right after its row is appended. refreshDisplay overwrites exactly
     * these slots. For ixtedorPulse, smsIdx and checkInIdx keep their initial 0 because those rows
     * are never built.
     */
    var emailIdx: Int = 0
    var smsIdx: Int = 0
    var checkInIdx: Int = 0

    /**
     * Holds row models of several types (section title, icon row, plain row, switch, help) in
     * display order. The adapter is built on this same list, so any removal here has to be
     * followed by adapter notifications.
     */
    private val userSettingsOptions : MutableList<Any> = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAccountSettingsRecylerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        facebookLoginViewModel = FacebookLoginViewModel(application)
        // While the view model reports loading, the progress card shows the linking message; false
        // hides the card.
        facebookLoginViewModel.showLoading.observe(this, Observer {
            if (it) {
                showProgress(getString(R.string.SettingsLinkingAccounts))
            } else {
                showProgress(null)
            }
        })
        facebookLoginViewModel.accountLinked.observe(this, Observer {
            if (it) {
                motiFitLib.debugLog("observe accountLinked " + it)
                // Resetting the flag to false means a later redelivery of the stored LiveData
                // value, for example when the observer becomes active again, does not show the
                // toast or remove a row a second time.
                facebookLoginViewModel.accountLinked.postValue(false)
                Toast.makeText(this, getString(R.string.SettingsPasswordLinkedSuccessfully), Toast.LENGTH_LONG).show()

                // Searches for the Add Password row by its key, and -1 remains when that row was
                // never added. Example: an ixtedorPulse user with an email and no password
                // provider has title 0, email 1, password 2, receiveEmails 3. So addPassIndex is
                // 2, and emailIdx drops from 3 to 2.
                var addPassIndex : Int = -1
                userSettingsOptions.forEachIndexed { index, any ->
                    if(any is SettingNoIcon) {
                        if(any.key.equals("password")) {
                            addPassIndex = index
                        }
                    }
                }
                motiFitLib.debugLog("addPassIndex " + addPassIndex)
                if(addPassIndex != -1) {
                    motiFitLib.debugLog("remove " + addPassIndex)
                    userSettingsOptions.removeAt(addPassIndex)
                    // The switch rows recorded after the removed row move up by one.
                    if (emailIdx > addPassIndex) emailIdx--
                    if (smsIdx > addPassIndex) smsIdx--
                    if (checkInIdx > addPassIndex) checkInIdx--
                    binding.settingsRecycler.adapter?.notifyItemChanged(addPassIndex)
                    binding.settingsRecycler.adapter?.notifyItemRangeRemoved(addPassIndex, 1)
                }

            }
        })
        // When fresh Facebook credentials are needed, the view model reauthenticates with this
        // activity as host. onActivityResult forwards request codes other than the account switch
        // to the same view model.
        facebookLoginViewModel.needFreshFacebookLogin.observe(this, Observer {
            if (it) {
                motiFitLib.debugLog("needLogin " + it)
                facebookLoginViewModel.reauthenticate(this)
            }
        })

        mTopToolbar = findViewById(R.id.accountSettingsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        // refreshDisplay depends on the rows and indices built here. The receivers that trigger it
        // are registered only in onResume, which comes after onCreate.
        addSettingsToList()

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen","ACCOUNT_SETTINGS_RECYCLER",1)

        registerListeners()

    }

    /**
     * Appends the rows for the current application type, then attaches a vertical
     * LinearLayoutManager and a new AccountSettingsAdapter. An anonymous user gets a link-account
     * row. A signed-in user with a non-blank email gets an email row, plus an Add Password row
     * when no email/password provider is linked. A null user or one without an email gets neither.
     * If the type matches no branch, no rows or adapter are added.
     */
    private fun addSettingsToList() {
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                userSettingsOptions.add(SettingSectionTitle("account", getString(R.string.SettingsAccountUpperCase)))
                if(IXTEDORPulse.mAuth.currentUser?.isAnonymous == true) {
                    motiFitLib.debugLog("linkAccount Cell")
                    userSettingsOptions.add(SettingIcon("linkAccount", getString(R.string.SettingsLinkAccount), null))
                } else {
                    IXTEDORPulse.mAuth.currentUser?.email?.let { email ->
                        if(!email.isNullOrBlank()) {
                            motiFitLib.debugLog("email.isNullOrBlank")
                            userSettingsOptions.add(SettingNoIcon("email", getString(R.string.SettingsEmailLabel), null))
                            // In this branch applicationType is ixtedorPulse, so only the provider
                            // check decides whether "Add Password" appears.
                            if(hasPasswordProvider.not() && motiFitLib.applicationType != ApplicationNameType.basecamp) {
                                motiFitLib.debugLog("!hasPasswordProvider")
                                userSettingsOptions.add(SettingNoIcon("password", "Add Password", null))
                            }
                        }
                    }
                }

                // The only switch for ixtedorPulse. With no current user the list is title 0 and
                // receiveEmails 1, so emailIdx is 1; for an anonymous user it is 2.
                userSettingsOptions.add(SettingSwitch("receiveEmails", getString(R.string.SettingsReceiveEmailsLabel), userSettings.wantEmails))
                emailIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingHelp("aboutAccount", getString(R.string.SettingsAboutAccountLabel)))
                userSettingsOptions.add(SettingNoIcon("deleteAccount", getString(R.string.SettingsDeleteAccountButton), null))

                binding.settingsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                motiFitLib.debugLog("AccountSettingsRecyclerActivity userSettingsOptions " + userSettingsOptions.size)
                val adapter = AccountSettingsAdapter( userSettingsOptions)
                binding.settingsRecycler.adapter = adapter
            }
            // basecamp and sumhiit share this branch, and the condition below lets the Add
            // Password row appear only for sumhiit. Without that row the layout is title 0, email
            // 1, receiveEmails 2, receiveSms 3, check-in 4, giving emailIdx 2, smsIdx 3 and
            // checkInIdx 4. With the row, each of these is one higher.
            ApplicationNameType.basecamp,ApplicationNameType.sumhiit -> {
                userSettingsOptions.add(SettingSectionTitle("account", getString(R.string.SettingsAccountUpperCase)))
                if(IXTEDORPulse.mAuth.currentUser?.isAnonymous == true) {
                    motiFitLib.debugLog("linkAccount Cell")
                    userSettingsOptions.add(SettingIcon("linkAccount", getString(R.string.SettingsLinkAccount), null))
                } else {
                    IXTEDORPulse.mAuth.currentUser?.email?.let { email ->
                        if(!email.isNullOrBlank()) {
                            motiFitLib.debugLog("email.isNullOrBlank")
                            userSettingsOptions.add(SettingNoIcon("email", getString(R.string.SettingsEmailLabel), null))
                            if(hasPasswordProvider.not() && motiFitLib.applicationType != ApplicationNameType.basecamp) {
                                motiFitLib.debugLog("!hasPasswordProvider")
                                userSettingsOptions.add(SettingNoIcon("password", "Add Password", null))
                            }
                        }
                    }
                }

                // The email and SMS switches read appSettings, while the check-in switch reads
                // userSettings. refreshDisplay reads the same sources for the same slots.
                userSettingsOptions.add(SettingSwitch("receiveEmails", getString(R.string.SettingsReceiveEmailsLabel), appSettings.marianaTekMarketingAllowed))
                emailIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingSwitch("receiveSms", getString(R.string.SettingsReceiveSmsLabel), appSettings.marianaTekIsSmsAllowed))
                smsIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingSwitch("receiveCheckInReminders", getString(R.string.SettingsReceiveCheckInRemindersLabel), userSettings.wantCheckInReminders))
                checkInIdx = userSettingsOptions.size - 1
                userSettingsOptions.add(SettingHelp("aboutAccount", getString(R.string.SettingsAboutAccountLabel)))
                userSettingsOptions.add(SettingNoIcon("deleteAccount", getString(R.string.SettingsDeleteAccountButton), null))

                binding.settingsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                motiFitLib.debugLog("AccountSettingsRecyclerActivity userSettingsOptions " + userSettingsOptions.size)
                val adapter = AccountSettingsAdapter( userSettingsOptions)
                binding.settingsRecycler.adapter = adapter
            }
        }
    }

    private val deleteUserReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only DELETE_USER_CONFIRMED starts the deletion; any other action arriving through
            // the filter is ignored.
            when (intent.action) {
                "DELETE_USER_CONFIRMED" -> {
                    deleteAccount()
                }
            }
        }
    }

    private val settingsUpdateReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both a settings update and the first settings load rebuild the switch rows from the
            // latest stored values.
            when (intent.action) {
                "SETTINGS_UPDATED","SETTINGS_FIRST_LOADED" -> {
                    refreshDisplay()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The receivers are registered here and unregistered only in onDestroy, not in onPause.
        deleteUserReceiver.register(this, makeDeleteUserFilter())
        settingsUpdateReceiver.register(this, makeSettingsFilter())
    }
    override fun onDestroy() {
        settingsUpdateReceiver.unregister(this)
        deleteUserReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Replaces the switch rows at the positions recorded while the list was built, leaving the
     * list length unchanged. It then attaches a fresh adapter and restores the saved scroll
     * position, so the list does not jump back to the top.
     */
    private fun refreshDisplay() {
        motiFitLib.debugLog("AccountSettingsRecyclerActivity refreshDisplay()")
        // The scroll state is captured before the layout manager is replaced, so it can be applied
        // to the new one afterwards.
        val state = binding.settingsRecycler.layoutManager?.onSaveInstanceState()
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                // Writes into the slot recorded at build time. The accountLinked observer keeps
                // that slot current after the Add Password row is removed.
                userSettingsOptions[emailIdx] = SettingSwitch("receiveEmails", getString(R.string.SettingsReceiveEmailsLabel), userSettings.wantEmails)
            }
            ApplicationNameType.basecamp,ApplicationNameType.sumhiit -> {
                userSettingsOptions[emailIdx] = SettingSwitch("receiveEmails", getString(R.string.SettingsReceiveEmailsLabel), appSettings.marianaTekMarketingAllowed)
                userSettingsOptions[smsIdx] = SettingSwitch("receiveSms", getString(R.string.SettingsReceiveSmsLabel), appSettings.marianaTekIsSmsAllowed)
                userSettingsOptions[checkInIdx] = SettingSwitch("receiveCheckInReminders", getString(R.string.SettingsReceiveCheckInRemindersLabel), userSettings.wantCheckInReminders)
            }
        }

        binding.settingsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val adapter = AccountSettingsAdapter(userSettingsOptions)
        binding.settingsRecycler.adapter = adapter
        // The !! holds because a layout manager was assigned just above.
        binding.settingsRecycler.layoutManager!!.onRestoreInstanceState(state) //scroll state
    }

    /**
     * Recomputed on every read by scanning the current user's providerData for the email/password
     * provider ID. It is false when no user is signed in or when no provider matches.
     */
    private val hasPasswordProvider : Boolean
        get() {
            var hasPasswordProvider = false

            IXTEDORPulse.mAuth.currentUser?.let { user ->
                for (provider in user.providerData) {
                    if (provider.providerId == EmailAuthProvider.PROVIDER_ID) {
                        hasPasswordProvider = true
                        break
                    }
                }
            }
            return  hasPasswordProvider
        }

    fun startChangeAccount() {
        MarianaTekAuthHelper.instance.authorize(this)
    }

    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Read before any new sign-in, so the previous user's ID can be passed to
        // signInWithCustomToken; a null ID is passed as an empty string.
        val firebaseUserId = IXTEDORPulse.mAuth.currentUser?.uid

        // The account-switch result is identified by the ordinal of
        // ThirdPartyApplication.marianaTek. Every other request code goes to the Facebook view
        // model.
        if (requestCode == ThirdPartyApplication.marianaTek.ordinal) {
            if (resultCode == RESULT_CANCELED) {
                showProgress(null)
            } else {
                motiFitLib.debugLog("BCFLOGIN Switching Accounts")
                if(data != null) {
                    // handleResponse gives a token, which may be null, plus two values that are
                    // ignored here. A null token, or missing data, only hides the progress card
                    // and leaves the current user signed in.
                    MarianaTekAuthHelper.handleResponse(this, requestCode, resultCode,
                        data) { token, _, _ ->
                        if (token == null) {
                            showProgress(null)
                            return@handleResponse
                        }
                        authenticationHelper.signInWithCustomToken(token ?: "", true, firebaseUserId ?: "") { signedIn ->
                            appSettings.clearNonAuthSettings()
                            MarianaTekAPIHelper.getUserProfile(this) { profileData, _ ->
                                motiFitLib.debugLog("MarianaTekAuthHelper getUserProfile  " + profileData )
                            }
                            // Only a successful sign-in restarts the app through SplashActivity
                            // and closes this screen; otherwise the screen stays open.
                            if (signedIn) {
                                val intent = Intent(this, SplashActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                } else {
                    showProgress(null)
                }
            }
        } else {
            // Without result data, nothing is forwarded to the view model.
            data?.let {
                motiFitLib.debugLog("AccountSettingsRecyclerActivity onActivityResult requestCode $requestCode, resultCode $resultCode , data $data")
                facebookLoginViewModel.onLoginResult(requestCode, resultCode, it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * A null message hides the card with INVISIBLE, so it keeps its layout space. Any non-null
     * text, even an empty one, shows the card with that text.
     */
    fun showProgress(msg: String?) {
        if (msg != null) {
            findViewById<CardView>(R.id.prgCard).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtPrgStatus).text = msg
        } else {
            findViewById<CardView>(R.id.prgCard).visibility = View.INVISIBLE
        }
    }

    fun linkPassword(email: String, password: String) {
        facebookLoginViewModel.linkPassword(this, email, password)
    }


    /**
     * Covers the screen with loadingLayout, whose empty click listener consumes taps so the rows
     * underneath cannot be used, then calls firebaseFunctions.deleteUser. The callback does its
     * view work through runOnUiThread. On success it resets onboarding, signs out and opens the
     * onboarding landing (ixtedorPulse, flagged fromDeletion) or the create-account screen
     * (basecamp, sumhiit). On failure it shows a generic error alert, and the screen stays.
     */
    fun deleteAccount() {
        motiFitLib.debugLog("deleteAccount: DELETING ACCOUNT")
        motiFitLib.analyticsEvent("Settings","Account","Delete","Android",1)
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingLayout.setOnClickListener { }
        firebaseFunctions.deleteUser { success, error ->
            runOnUiThread {
                binding.loadingLayout.visibility = View.GONE
                motiFitLib.debugLog("deleteAccount: Success $success")
                if(success) {
                    appSettings.onboardingCompleted = false
                    motiFitLib.debugLog("deleteAccount: Completed")
                    val helper = AuthenticationHelper()
                    helper.signOut()
                    when(motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            val intent = Intent(this, OnboardingLandingActivity::class.java)
                            intent.putExtra("AUTH_STATE", AuthenticationActivityState.fromDeletion.value)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            // finishAffinity finishes this activity and the ones below it in the
                            // task that share its affinity, so Back cannot return to the deleted
                            // account's screens.
                            finishAffinity()
                        }
                        ApplicationNameType.basecamp,ApplicationNameType.sumhiit -> {
                            val intent = Intent(this, BasecampCreateAccountActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                } else {
                    motiFitLib.debugLog("deleteAccount: Error ${error?.localizedMessage}")
                    motiFitLib.showAlertWithTitle(getString(R.string.kAppTitle), getString(R.string.GeneralUnknownError), this)
                }
            }
        }
    }

    private fun registerListeners() {
        binding.btnLogout.setOnClickListener(clickListener)
    }

    /**
     * Writes the stored user fields to the debug log. The ixtedorPulse logout calls it before and
     * after signOut to show what userSettings still holds.
     */
    private fun logLogoutIssueInfo(state: String) {
        val dob = userSettings.dob
        val email = userSettings.email
        val entitlement = userSettings.membership.hasFullAccess
        val membershipType = userSettings.membership.type
        val userName = userSettings.userName
        motiFitLib.debugLog("LOGOUT ACTIVITY - userSettings $state: the signOut() is getting calledDate of birth: $dob\nEmail: $email\nSubscription hasFullAccess: $entitlement\nSubscription type: $membershipType\nUserName: $userName")
    }

    /**
     * For a signed-in, non-anonymous user, the button asks for confirmation and then logs out. For
     * an anonymous user it deletes the account after three confirmations. With no current user it
     * does nothing.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnLogout -> {
                val user = IXTEDORPulse.mAuth.currentUser
                if (user != null && !user.isAnonymous) {
                    val alertDialog = AlertDialog.Builder(this)
                    alertDialog.setTitle(getString(R.string.kAppTitle))
                    alertDialog.setMessage(getString(R.string.DialogAppLogout))
                    alertDialog.setPositiveButton(getString(R.string.SettingsLogoutButtonWithSpace)) { dialog, which ->
                        if(motiFitLib.applicationType == ApplicationNameType.ixtedorPulse) {
                            logLogoutIssueInfo("BEFORE")
                            authenticationHelper.signOut()
                            logLogoutIssueInfo("AFTER")

                            motiFitLib.analyticsEvent(tag, "NewOnboarding", "ACCOUNT_SETTINGS","LOGOUT", 1)
                            val intent = Intent(this, OnboardingLandingActivity::class.java)
                            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the
                            // landing activity forward instead of creating another one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent.putExtra("AUTH_STATE", AuthenticationActivityState.fromLogout.value)
                            startActivity(intent)
                            finishAffinity()
                        } else if(motiFitLib.applicationType == ApplicationNameType.basecamp || motiFitLib.applicationType == ApplicationNameType.sumhiit) {
                            val intent = Intent(this, OnboardingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent.putExtra("AUTH_STATE", AuthenticationActivityState.fromLogout.value)
                            startActivity(intent)
                            authenticationHelper.signOut()
                            finishAffinity()
                        }
                    }
                    alertDialog.setNegativeButton("No", null).show()
                } else if (user != null && user.isAnonymous) {
                    val dialogBuilder = AlertDialog.Builder(this).apply {
                        setTitle(getString(R.string.DialogAppTitle));
                        setMessage(getString(R.string.DialogAppAnonymousAccountWarning));
                        setPositiveButton(getString(R.string.DialogAppConfirm)) { dialog, which ->
                            // Anonymous accounts are deleted instead; the user has to type this code to confirm
                            val deleteCode = "4832"
                            val title = getString(R.string.SettingsDeleteAccountMessageTitle)
                            val bodyText = getString(R.string.SettingsDeleteAccountWarningMessage)
                            val context = this@AccountSettingsRecyclerActivity
                            val confirm = getString(R.string.WearOSConfirm)
                            val cancel = getString(R.string.GeneralCancel)

                            // This is the second of three steps. A destructive-action confirmation
                            // comes first, then a numeric text prompt whose message includes
                            // deleteCode.
                            motiFitLib.showAlertConfirmDestructiveAction(
                                title,
                                bodyText,
                                context,
                                confirm,
                                cancel
                            )  { confirmed ->
                                if(confirmed) {
                                    val codeConfirmTitle = getString(R.string.SettingsDeleteAccountMessageTitle)
                                    val codeConfirmMessage = getString(R.string.SettingsDeleteAccountCodeConfirmMessage, deleteCode)

                                    motiFitLib.showAlertWithEditText(codeConfirmTitle,codeConfirmMessage,"",context,InputType.TYPE_CLASS_NUMBER,
                                        getString(R.string.SettingsDeleteAccountButton),getString(R.string.GeneralCancel)) { textInput ->
                                        if (textInput != null) {
                                            // Only an exact string match calls deleteAccount.
                                            // Wrong text or null input is only logged, and nothing
                                            // is deleted.
                                            if (textInput == deleteCode) {
                                                motiFitLib.debugLog("Delete Account: Text Correct - Deleting Account")
                                                deleteAccount()
                                            } else motiFitLib.debugLog("Delete Account: Wrong text")
                                        } else {
                                            motiFitLib.debugLog("Delete Account: null text")
                                        }
                                    }
                                }
                            }
                        }
                        setNegativeButton("Cancel", null);
                    }
                    dialogBuilder.show()
                }
            }
        }
    }
}

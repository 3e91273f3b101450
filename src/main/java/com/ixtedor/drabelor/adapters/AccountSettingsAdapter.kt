/*
 * Renders a mixed list of account-setting rows in a RecyclerView and wires each row's tap or
 * toggle to its action. getItemViewType maps each item's class to one of five integer ids.
 * onCreateViewHolder inflates the matching cell layout and holder, and onBindViewHolder casts the
 * holder back and hands it to a configure method that reads the item at the same position. Each
 * configure method picks its behaviour from the item's key string: showing account info, linking
 * an account, adding a password, deleting the account, or toggling email, SMS and check-in
 * preferences. The context captured while creating holders is used by all binding code for
 * strings, dialogs and activity launches.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.AccountSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.ApplicationNameType

class AccountSettingsAdapter (
    private var userSettingOptions:List<Any>
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val tag: String = "AccountSettingsAdapter"
    /**
     * Set from the parent's context on every onCreateViewHolder call and read by every configure
     * method and click listener. RecyclerView creates a holder before it binds one, so it is set
     * before the first bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context
    /**
     * These five ids link getItemViewType, onCreateViewHolder and onBindViewHolder, so they must
     * stay distinct and match across all three methods.
     */
    private val ICON = 0
    private val NOICON = 1
    private val SWITCH = 2
    private val SECTION = 3
    private val HELP = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        val vh: RecyclerView.ViewHolder
        if (viewType == ICON) {
            val v = inflater.inflate(R.layout.cell_user_setting_with_icon, parent, false)
            vh = SettingIconView(v)
        } else if (viewType == NOICON) {
            val v = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
            vh = SettingNoIconView(v)
        } else if (viewType == SWITCH) {
            val v = inflater.inflate(R.layout.cell_user_setting_switch, parent, false)
            vh = SettingSwitchView(v)
        } else if (viewType == HELP) {
            val v = inflater.inflate(R.layout.cell_user_setting_with_help, parent, false)
            vh = SettingHelpView(v)
        }  else {
            val v = inflater.inflate(R.layout.cell_section_title, parent, false)
            vh = SettingSectionTitleView(v)
        }
        return vh
    }

    override fun getItemCount(): Int {
        return userSettingOptions.size
    }

    /**
     * Tests the item's runtime class in order and returns the first match. For example, a
     * SettingSwitch item yields SWITCH (2), and an item of any other class yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            userSettingOptions[position] is SettingIcon -> {
                ICON
            }
            userSettingOptions[position] is SettingNoIcon -> {
                NOICON
            }
            userSettingOptions[position] is SettingSwitch -> {
                SWITCH
            }
            userSettingOptions[position] is SettingSectionTitle -> {
                SECTION
            }
            userSettingOptions[position] is SettingHelp -> {
                HELP
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the id the holder was created with rather than re-checking the item, so
        // each cast relies on onCreateViewHolder having built the holder class that matches that
        // id.
        when (holder.itemViewType) {
            ICON -> {
                val icon = holder as SettingIconView
                configureSettingIcon(icon, position)
            }
            NOICON -> {
                val icon = holder as SettingNoIconView
                configureSettingNoIcon(icon, position)
            }
            SWITCH -> {
                val sSwitch = holder as SettingSwitchView
                configureSettingSwitch(sSwitch, position)
            }
            HELP -> {
                val sHelp = holder as SettingHelpView
                configureSettingHelp(sHelp, position)
            }
            else -> {
                val sTitle = holder as SettingSectionTitleView
                configureSettingSectionTitle(sTitle, position)
            }
        }
    }

    /**
     * Only the "aboutAccount" key gets click handlers. The help icon and the whole row open the
     * same alert. A null uid is printed as "null" by the string template.
     */
    private fun configureSettingHelp(vh: SettingHelpView, position: Int) {
        val order = userSettingOptions[position] as SettingHelp
        vh.userSettingTitle.text = order.title
        if (order.key == "aboutAccount") {
            vh.userSettingHelpIcon.setOnClickListener {
                val title = actContext.getString(R.string.kAppName)
                val userId = IXTEDORPulse.mAuth.currentUser?.uid
                val userEmail = userSettings.email
                val message = "User Id: $userId\nEmail: $userEmail"
                motiFitLib.showAlertWithTitle(title, message, actContext)
            }
            vh.parentLayout.setOnClickListener {
                val title = actContext.getString(R.string.kAppName)
                val userId = IXTEDORPulse.mAuth.currentUser?.uid
                val userEmail = userSettings.email
                val message = "User Id: $userId\nEmail: $userEmail"
                motiFitLib.showAlertWithTitle(title, message, actContext)
            }
        }
    }

    private fun configureSettingIcon (v: SettingIconView, position: Int) {
        val settingIcon = userSettingOptions[position] as SettingIcon
        v.userSettingTitle.text = settingIcon.title
        v.userSettingDetail.text = settingIcon.detail
        // Only "linkAccount" sets an icon and click handler. Rows with other keys keep the title
        // and detail text only.
        if (settingIcon.key ==  "linkAccount") {
            v.icon.setImageResource(R.drawable.ic_link)
            v.parentLayout.setOnClickListener {
                motiFitLib.debugLog("$tag: Link Account")
                motiFitLib.analyticsEvent(
                    tag,
                    "NewOnboarding",
                    "ACCOUNT_SETTINGS",
                    "LINK",
                    1
                )
                val intent = Intent(actContext, OnboardingAuthActivity::class.java)
                // AUTH_STATE tells OnboardingAuthActivity to open in its link-account state
                // instead of a normal sign-in.
                intent.putExtra(
                    "AUTH_STATE", AuthenticationActivityState.linkAccount.value
                )
                // REORDER_TO_FRONT brings an OnboardingAuthActivity that is already in the task to
                // the front rather than stacking a second instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                actContext.startActivity(intent)
            }
        }
    }
    private fun configureSettingNoIcon (v: SettingNoIconView, position: Int) {

        val settingNoIcon = userSettingOptions[position] as SettingNoIcon
        // Keys other than "email", "password" and "deleteAccount" leave the row exactly as the
        // holder was inflated.
        when (settingNoIcon.key) {
            "email" -> {
                // Configure text and detail
                val user = IXTEDORPulse.mAuth.currentUser
                // If there is no signed-in user, or the user has no email, the title and detail
                // are not set at all.
                user?.let { theUser ->
                    // Email section
                    theUser.email?.let { email ->
                        // User has an email, show it
                        v.userSettingTitle.text = email
                        v.userSettingDetail.text = settingNoIcon.detail
                    }
                }
            }
            "password" -> {
                // Configure text
                v.userSettingTitle.text = actContext.getText(R.string.SettingsAddPasswordToAccountTitle)
                // Set onClick
                v.parentLayout.setOnClickListener {
                    motiFitLib.analyticsEvent(
                        "AccountSettings",
                        "Settings",
                        "LinkPassword",
                        "LINKPASSWORD_TAPPED",
                        1
                    )
                    motiFitLib.debugLog("$tag: Link Password to account")
                    // The password dialog is built only when the current user has an email,
                    // because linkPassword pairs the new password with that email. Without one,
                    // the tap only logs.
                    IXTEDORPulse.mAuth.currentUser?.email?.let { email ->
                        val mBuilder = AlertDialog.Builder(actContext)
                        mBuilder.setTitle(actContext.getText(R.string.DatabaseEnterNewPassword))
                        val input = EditText(actContext)
                        // Combining TYPE_CLASS_TEXT with the password variation masks the typed
                        // characters.
                        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        mBuilder.setView(input)

                        mBuilder.setPositiveButton(actContext.getText(R.string.GeneralOk)) { _, _ ->                                // Validate new password: Not empty
                            input.text.toString().trim().let {
                                // The text is trimmed before the blank check, so input made only
                                // of spaces shows the "cannot be empty" toast instead of linking.
                                if (it.isNotBlank()) {
                                    (actContext as? AccountSettingsRecyclerActivity)?.showProgress(
                                        actContext.getString(R.string.SettingsLinkingAccounts)
                                    )
                                    (actContext as? AccountSettingsRecyclerActivity)?.let {
                                        it.linkPassword(email, input.text.toString())
                                    }
                                } else {
                                    Toast.makeText(actContext, actContext.getString(R.string.SettingsPasswordCannotBeEmpty), Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        // Save email in user settings
                        when (motiFitLib.applicationType) {
                            // This runs while the dialog is being built, so for ixtedorPulse the
                            // email is stored before the user presses OK or Cancel, and even if
                            // show() later fails.
                            ApplicationNameType.ixtedorPulse -> {
                                // User settings provider
                                userSettings.email = email
                            }
                            else -> {}
                        }

                        mBuilder.setNegativeButton(actContext.getText(R.string.GeneralCancel)) { dialog, _ ->
                            dialog.cancel()
                        }
                        // show() throws BadTokenException when the context's window can no longer
                        // host a dialog. It is caught so the tap only logs instead of crashing.
                        try {
                            mBuilder.show()
                        } catch (e: WindowManager.BadTokenException) {

                            motiFitLib.debugLog("$tag: Error Showing Password input Dialog")
                        }
                    // Error: No Email for user
                    } ?: run {
                        motiFitLib.debugLog("$tag: NO Email for User")
                    }
                }
            }
            "deleteAccount" -> {
                v.userSettingTitle.text = settingNoIcon.title
                v.userSettingTitle.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorRed))
                v.parentLayout.setOnClickListener {
                    // The user is shown this exact code in the second prompt and must type it back
                    // to confirm the deletion.
                    val deleteCode = "4832"
                    val shortMessage = actContext.getString(R.string.SettingsDeleteAccountMessageTitle)
                    val message = actContext.getString(R.string.SettingsDeleteAccountWarningMessage)
                    val okText = actContext.getString(R.string.WearOSConfirm)
                    val cancelText = actContext.getString(R.string.GeneralCancel)
                    // The first dialog is a destructive-action confirmation. Only a true response
                    // moves on to the code prompt, so deletion needs two separate confirmations.
                    motiFitLib.showAlertConfirmDestructiveAction(shortMessage, message, actContext, okText, cancelText) { response ->
                        if (response) {
                            // Ask user to write code
                            motiFitLib.showAlertWithEditText(
                                actContext.getString(R.string.SettingsDeleteAccountMessageTitle),
                                actContext.getString(R.string.SettingsDeleteAccountCodeConfirmMessage, deleteCode),
                                "",
                                actContext,
                                2,
                                actContext.getString(R.string.SettingsDeleteAccountButton),
                                actContext.getString(R.string.GeneralCancel)
                            ){ text ->
                                // Check text
                                text?.let {
                                    // The comparison is exact with no trimming. Any mismatch, or a
                                    // null result, only writes a log entry, with no retry and no
                                    // message to the user.
                                    if (it != deleteCode) {
                                        motiFitLib.debugLog("Delete Account: Wrong text")
                                    } else {
                                        // Correct code, delete account
                                        motiFitLib.debugLog("Delete Account: Text Correct - Deleting Account")
                                        val message = "DELETE_USER_CONFIRMED"
                                        // No account is deleted here. The adapter only broadcasts
                                        // this message for a listener elsewhere to act on, and if
                                        // broadcastCenter is null the broadcast is skipped.
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate(message)
                                    }
                                } ?: motiFitLib.debugLog("Delete Account: null text")
                            }
                        }
                    }
                }
            }
        }
    }
    private fun configureSettingSwitch (v:SettingSwitchView, position: Int) {

        val settingSwitch = userSettingOptions[position] as SettingSwitch
        // Switch rows in this adapter always hide the help button, whatever their key.
        v.helpButton.visibility = View.GONE
        // Configure Title and switch
        v.switchTitle.text = settingSwitch.title
        // Switch
        v.settingSwitch.setOnCheckedChangeListener(null)
        // The old listener is cleared before isChecked is set. Otherwise a listener left on a
        // recycled holder would fire for this programmatic change and write the previous row's
        // setting.
        v.settingSwitch.isChecked = settingSwitch.switchState
        // Keys other than the three below leave the switch with no listener, so toggling it
        // changes only the UI.
        when (settingSwitch.key) {
            "receiveEmails" -> {
                v.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    // Debug log
                    motiFitLib.debugLog("$tag: Selected Receive Emails is $isChecked")
                    when (motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            // Save in user settings
                            userSettings.wantEmails = isChecked
                        }
                        // For basecamp and sumhiit the marketing preference is sent through
                        // MarianaTekAPIHelper. Any other application type except ixtedorPulse does
                        // nothing.
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                            // Update the marketing permission
                            val marianaTekAPIHelper = MarianaTekAPIHelper
                            // When the callback runs with no error message, wantEmails is set to
                            // isChecked. On error the user sees a dialog instead.
                            marianaTekAPIHelper.updateIsMarketingAllowed(actContext, isChecked) { _, errorMessage ->
                                errorMessage?.let {
                                    // Show alert
                                    motiFitLib.debugLog("Failed to Update Email Preferences > $it")
                                    val title = actContext.getString(R.string.SettingsError)
                                    val message = actContext.getString(R.string.SettingsFailedToUpdateEmail)
                                    motiFitLib.showDialog(title, message, actContext)
                                } ?: run {
                                    userSettings.wantEmails = isChecked
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            "receiveSms" -> {
                // On every toggle, the SMS choice goes straight to MarianaTekAPIHelper, whatever
                // the application type.
                v.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    // Debug log
                    motiFitLib.debugLog("$tag: Selected Receive SMS is $isChecked")
                    // Update the SMS permission
                    val marianaTekAPIHelper = MarianaTekAPIHelper
                    // A successful update changes no local setting. Only an error message produces
                    // a visible result, a dialog, and the switch stays at the position the user
                    // chose.
                    marianaTekAPIHelper.updateIsSmsAllowed(actContext, isChecked) { _, errorMessage ->
                        errorMessage?.let {
                            // Show alert
                            motiFitLib.debugLog("Failed to Update SMS > $it")
                            val title = actContext.getString(R.string.GeneralErrorUpperCase)
                            val message = actContext.getString(R.string.SettingsFailedUpdateSms)
                            motiFitLib.showDialog(title, message, actContext)
                        }
                    }
                }
            }
            "receiveCheckInReminders" -> {
                // Check-in reminders are saved straight to userSettings on every toggle, with no
                // server call and no error path.
                v.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    // Debug log
                    motiFitLib.debugLog("$tag: Selected Receive Check In Reminders is $isChecked")
                    // Set user setting field
                    userSettings.wantCheckInReminders = isChecked
                }
            }
        }
    }

    /**
     * Section headers only show a title and have no click handling.
     */
    private fun configureSettingSectionTitle (vh:SettingSectionTitleView, position: Int) {
        val order = userSettingOptions[position] as SettingSectionTitle
        vh.sectionTitle.text = order.title
    }

}

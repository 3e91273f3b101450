/*
 * A support-request screen that turns a free-text description into a pre-filled email. onCreate
 * inflates the view binding, hides the two web-link buttons for one application type, wires the
 * toolbar and buttons, and logs an open event. onClick routes taps by view id, either to a browser
 * URL or to saveClicked. saveClicked builds a body from the signed-in user id, Android release
 * name and SDK level, membership details, the description and the full name, then hands it to a
 * system chooser.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.databinding.ActivityZendeskSubmitTicketBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.ApplicationNameType

class ZendeskSubmitTicketActivity : IxtedorBaseActivity(), View.OnClickListener {
    /**
     * Used both as the analytics screen tag and as the prefix of the failure log.
     */
    private val tag = "HelpAndSupportSettingsRecyclerActivity"

    lateinit var mTopToolbar: Toolbar

    private var _binding : ActivityZendeskSubmitTicketBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after
     * inflation.
     */
    private val binding get() = _binding!!

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityZendeskSubmitTicketBinding.inflate( layoutInflater)
        setContentView(binding.root)

        // Only the sumhiit type hides the help-center and troubleshooting buttons; every other
        // type leaves them visible.
        when (motiFitLib.applicationType){
            ApplicationNameType.sumhiit -> {
                binding.btnTroubleshooting.visibility = View.GONE
                binding.btnHelpCenter.visibility = View.GONE
            }
            else -> {}
        }


        mTopToolbar = findViewById(R.id.zendeskToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // The back arrow simply closes the screen without sending anything.
        mTopToolbar.setNavigationOnClickListener { finish() }

        binding.txtSubmit.setOnClickListener(this)
        binding.btnTroubleshooting.setOnClickListener(this)
        binding.btnHelpCenter.setOnClickListener(this)


        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "ZENDESK_SUBMIT_TICKET", 1)
    }

    override fun onClick(view: View) {
        // A view id that matches none of the branches is ignored.
        when (view.id) {

            R.id.btnHelpCenter -> {
                motiFitLib.openWebsiteInBrowser(this, IXTEDORPulse.context.getString(R.string.kHelpAndSupportUrl))
            }
            R.id.btnTroubleshooting -> {
                motiFitLib.openWebsiteInBrowser(this, IXTEDORPulse.context.getString(R.string.kTroubleshootingUrl))
            }
            R.id.txtSubmit -> saveClicked()
        }
    }

    private fun saveClicked() {

        val userId = IXTEDORPulse.mAuth.currentUser?.uid

        // Signed-out users get the unknown-user string rather than a formatted id.
        val customerId = if (userId != null) getString(R.string.SocialUserId, userId) else getString(R.string.EmailUnknownUser)

        // Only a completely empty field is rejected; whitespace-only text passes and is sent.
        if (binding.txtDescription.text.toString() == "") {
            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsDescriptionMustNotBeEmpty), this)
        } else {
            val description = binding.txtDescription.text.toString()

            // Release name taken from the VERSION_CODES field whose value matches the current SDK
            val systemName: String? = Build.VERSION_CODES::class.java.fields.firstOrNull { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.name
            val fullName = binding.txtFullName.text.toString()

            // String concatenation prints a null release name as "null". On SDK 33 the header
            // reads "System Name: TIRAMISU" and then "System Version: 33", followed by the
            // membership type and period.
            var userEmailBody = customerId + "\nSystem Name: " + systemName + "" + "\nSystem Version: " + Build.VERSION.SDK_INT + "\nMembership: type: " + userSettings.membership.type + " period: " + userSettings.membership.proSubscriptionPeriod

            // The description and the name come after blank lines, so they are kept apart from the
            // device header.
            userEmailBody += "\n\nDescription:\n\n $description \n\n $fullName"

            val emailIntent = motiFitLib.sendDebugEmail( getString(R.string.kAppName) + " Support Inquiry", userEmailBody)
            try {
                // The chooser lets the user pick the email app instead of relying on a default
                // handler.
                startActivity(Intent.createChooser(emailIntent, getString(R.string.SettingsSendEmailUsing)))
            } catch (ex: Exception) {
                // The failure is only logged, so the user sees no message when no email app is
                // available.
                motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
            }
        }
    }



}

/*
 * Renders a mixed list of help and support rows in a RecyclerView, where SettingIcon items become
 * icon rows and SettingSectionTitle items become section headers. getItemViewType picks the type
 * from each item's class, onCreateViewHolder inflates the matching layout and keeps the parent's
 * context, and onBindViewHolder casts the holder back and fills it. Icon rows get their drawable
 * and click action from the item's key, which opens a web page, an email chooser or a ticket
 * screen. The click helpers read strings and start activities through the context saved in
 * onCreateViewHolder.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ZendeskSubmitTicketActivity
import com.ixtedor.drabelor.firebase.motiFitLib

class HelpAndSupportSettingsAdapter(private var userSettingOptions: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    //region<< ~~~ View types: setting with icon (cell_user_setting_with_icon) and section title >>>
    private var ICON: Int = 0
    private val SECTION: Int = 1
    //endregion

    private val tag = "ProfileSettingsAdapter"
    /**
     * Overwritten with the parent's context on every onCreateViewHolder call, which must run
     * before any click helper uses it.
     */
    private lateinit var actContext: Context

    override fun getItemCount(): Int = userSettingOptions.count()

    /**
     * Items of any other class map to -1, and onCreateViewHolder and onBindViewHolder send every
     * non-ICON type down the section title path.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            userSettingOptions[position] is SettingIcon -> ICON
            userSettingOptions[position] is SettingSectionTitle -> SECTION
            else -> -1
        }
    }

    //region<< ~~~ Creates the view holder for the view type ~~~ >>>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context

        return if (viewType == ICON){
            val v = inflater.inflate(R.layout.cell_user_setting_with_icon, parent, false)
            SettingIconView(v)
        }else{
            val v = inflater.inflate(R.layout.cell_section_title, parent, false)
            SettingSectionTitleView(v)
        }
    }
    //endregion

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == ICON) {
            val vh = holder as SettingIconView
            configureSettingIcon(vh, position)
        }else{
            val vh = holder as SettingSectionTitleView
            configureSettingSectionTitle(vh, position)
        }
    }

    //region<< ~~~ SETTING WITH ICON ~~~>>>
    private fun configureSettingIcon(vh: SettingIconView, position: Int) {
        val item = userSettingOptions[position] as SettingIcon
        vh.userSettingTitle.text = item.title
        vh.userSettingDetail.text = item.detail

        // A key not listed here leaves the icon and click listener untouched, so a recycled holder
        // keeps whatever the previous item set.
        when (item.key) {
            //region<< ~~~ Help and Support ~~~ >>>
            "submitRequest" -> {
                vh.icon.setImageResource(R.drawable.headset)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("configureSettingIcon $tag: Submit a Request Click ")
                    submitRequest()
                }
            }
            "userGuides" -> {
                vh.icon.setImageResource(R.drawable.file)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: User Guides Click")
                    // The URL string is read through IXTEDORPulse.context, while actContext is the
                    // context handed over to open the browser.
                    motiFitLib.openWebsiteInBrowser(actContext, IXTEDORPulse.context.getString(R.string.kUserGuideUrl))
                }
            }
            "helpFaq" -> {
                vh.icon.setImageResource(R.drawable.lifebelt)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Help Center / FAQ Click")
                    motiFitLib.openWebsiteInBrowser(actContext, IXTEDORPulse.context.getString(R.string.kHelpAndSupportUrl))
                }
            }
            "settingsRequestFeature" -> {
                vh.icon.setImageResource(R.drawable.iphone_receive)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Request a Feature Click")
                    requestAFeature()
                }
            }
            //endregion

            //region<< ~~~ Troubleshooting ~~~ >>>
            "troubleshooting" -> {
                vh.icon.setImageResource(R.drawable.troubleshoot)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Troubleshooting Click")
                    motiFitLib.openWebsiteInBrowser(actContext, IXTEDORPulse.context.getString(R.string.kTroubleshootingUrl))
                }
            }
            "sendFeedback" -> {
                vh.icon.setImageResource(R.drawable.user_chat)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Send Feedback Click")
                    sendFeedback()
                }
            }
            //endregion
        }
    }
    //endregion

    //region<< ~~~ SETTING SECTION TITLE ~~~>>>
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        val item = userSettingOptions[position] as SettingSectionTitle
        vh.sectionTitle.text = item.title
    }
    //endregion

    //region<< ~~~ OPEN CHOOSER TO SELECT EMAIL CLIENT ~~~ >>>
    private fun requestAFeature(){
        // sendDebugEmail supplies the email intent, with the app name plus Feature Request as the
        // subject and an empty body, which is then wrapped in a chooser.
        val intent = motiFitLib.sendDebugEmail("${actContext.getString(R.string.kAppName)} Feature Request", "")
        // Any exception from starting the chooser is logged and swallowed, so the tap then has no
        // visible effect.
        try {
            ActivityCompat.startActivity(actContext,Intent.createChooser(intent, actContext.getString(R.string.SettingsSendEmailUsing)), null)
        } catch (ex: Exception) { motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false) }
    }
    //endregion

    //region<< ~~~ OPEN CHOOSER TO SELECT EMAIL CLIENT ~~~ >>>
    private fun sendFeedback(){
        // Same flow as requestAFeature, differing only in the subject suffix.
        val intent = motiFitLib.sendDebugEmail("${actContext.getString(R.string.kAppName)} Feedback", "")
        try {
            ActivityCompat.startActivity(actContext,Intent.createChooser(intent, actContext.getString(R.string.SettingsSendEmailUsing)), null)
        } catch (ex: Exception) { motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false) }
    }
    //endregion

    //region<< ~~~ SUBMIT A REQUEST ~~~ >>>
    private fun submitRequest(){
        // The intent is built from the application-level context but started from actContext, and
        // unlike the email helpers no exception is caught here.
        val myIntent = Intent(IXTEDORPulse.context, ZendeskSubmitTicketActivity::class.java)
        ActivityCompat.startActivity(actContext, myIntent, null)
    }
    //endregion
}

/*
 * Shows a RecyclerView of third-party settings built from a mixed list of cell objects.
 * getItemViewType maps each cell's class to an int, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder passes it to a configure method that casts both holder
 * and cell back. onCreateViewHolder stores the parent's context in actContext, and every configure
 * method uses it for strings, colors and dialogs, so binding depends on creation having run first.
 * Sync-mode cells read and change the auto-upload flag of one OAUTH2Manager built for the
 * adapter's app.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.getLocalizedString
import drabelor.motifitLibShared.ThirdPartyApplication

import org.jetbrains.anko.textColor

class ThirdPartySettingsAdapter(private var thirdPartySettingsCells: List<Any>,
                                private val thirdPartyApp: ThirdPartyApplication): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Prefix for the debug log written when a sync option is picked.
     */
    private val tag = "ThirdPartySettingsAdapter"

    /**
     * View-type codes returned by getItemViewType and matched when creating and binding holders,
     * so each value must stay distinct.
     */
    private var TITLE = 0
    private val DESCRIPTION = 1
    private val SWITCH = 2
    private val SUBTITLE = 3
    private val DETAIL = 4
    private val LESSERTITLE = 5
    private val LOGO = 6
    private val PERMCOUNT = 7
    /**
     * One manager for the adapter's app, shared by every sync-mode cell, which both shows and
     * changes its autoUpload flag.
     */
    private val oauthManager = OAUTH2Manager(thirdPartyApp)
    /**
     * Set in onCreateViewHolder from the parent view, so reading it before any holder has been
     * created throws.
     */
    lateinit var actContext: Context


    /**
     * Casts the holder to the class onCreateViewHolder built for the same view type, then fills it
     * from the cell at position. DETAIL and -1 cells match no branch here, so their holder stays
     * as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            TITLE -> {
                configureTitle((holder as ThirdPartySettingsTitleView), position)
            }
            DESCRIPTION -> {
                configureDescription((holder as ThirdPartySettingsDescriptionView), position)
            }
            SWITCH -> {
                configureSettingSwitch((holder as LabelledSwitchView), position)
            }
            SUBTITLE -> {
                configureSettingNoIcon((holder as SettingNoIconView), position)
            }
            LESSERTITLE -> {
                configureDashboardTitles((holder as CommunityDashboardTitleView), position)
            }
            LOGO -> {
                configureImage((holder as ThirdPartySettingsImageView))
            }
            PERMCOUNT -> {
                configurePermissionGranted((holder as ThirdPartyPermissionGrantedView), position)
            }
        }
    }

    /**
     * Inflates the layout for viewType and wraps it in its holder. SUBTITLE, DETAIL and -1 all
     * fall to the else branch and get the no-icon setting layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Stored here because the configure methods need a context, and RecyclerView always
        // creates a holder before binding it.
        actContext = parent.context

        lateinit var newView: RecyclerView.ViewHolder

        when(viewType) {
            TITLE -> {
                val v = inflater.inflate(R.layout.cell_thirdparty_title, parent, false)
                newView = ThirdPartySettingsTitleView(v)
            }
            DESCRIPTION -> {
                val v = inflater.inflate(R.layout.cell_thirdparty_description, parent, false)
                newView = ThirdPartySettingsDescriptionView(v)
            }
            SWITCH -> {
                val v = inflater.inflate(R.layout.cell_labled_switch, parent, false)
                newView = LabelledSwitchView(v)
            }
            LESSERTITLE -> {
                val v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                newView = CommunityDashboardTitleView(v)
            }
            LOGO -> {
                val v = inflater.inflate(R.layout.cell_thirdparty_image, parent, false)
                newView = ThirdPartySettingsImageView(v)
            }
            PERMCOUNT -> {
                val v = inflater.inflate(R.layout.cell_thirdparty_permission_count, parent, false)
                newView = ThirdPartyPermissionGrantedView(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
                newView = SettingNoIconView(v)
            }
        }

        return newView
    }

    /**
     * Picks the type from the cell's runtime class. The checks run in order, the first match wins,
     * and a cell of any other class gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            thirdPartySettingsCells[position] is ThirdPartySettingsTitle -> TITLE
            thirdPartySettingsCells[position] is ThirdPartySettingsDescription -> DESCRIPTION
            thirdPartySettingsCells[position] is SettingSwitch -> SWITCH
            thirdPartySettingsCells[position] is DashboardDetail -> DETAIL
            thirdPartySettingsCells[position] is SettingNoIcon -> SUBTITLE
            thirdPartySettingsCells[position] is SocialDashboardTitles -> LESSERTITLE
            thirdPartySettingsCells[position] is ThirdPartySettingsImage -> LOGO
            thirdPartySettingsCells[position] is ThirdPartyPermissionGranted -> PERMCOUNT
            else -> {
                -1
            }
        }
    }

    override fun getItemCount(): Int {
        return thirdPartySettingsCells.size
    }

    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        val titles = thirdPartySettingsCells[position] as SocialDashboardTitles

        vh.dashboardTitle.text = titles.title
        vh.dashboardTitle.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
    }

    /**
     * The logo comes from the adapter's thirdPartyApp rather than from the cell, so every LOGO
     * cell shows the same image. An app without a case here keeps whatever image the view already
     * has.
     */
    private fun configureImage(vh: ThirdPartySettingsImageView) {

        when(thirdPartyApp) {
            ThirdPartyApplication.strava -> {
                vh.imgLogo.setImageResource(R.drawable.strava_logo_white)
            }
            ThirdPartyApplication.googleFit -> {
                vh.imgLogo.setImageResource(R.drawable.googlefit_horizontal)
            }
            ThirdPartyApplication.samsungHealth -> {
                vh.imgLogo.setImageResource(R.drawable.s_health)
            }
            else -> { }
        }
    }

    /**
     * Shows a green checkmark only when the granted count equals the total, and an orange warning
     * otherwise. For example, 3 granted of 5 gives the warning and a count text built from "3" and
     * "5". Tapping the row starts authorization for the cell's own third party.
     */
    private fun configurePermissionGranted(vh: ThirdPartyPermissionGrantedView, position: Int) {
        val granted = thirdPartySettingsCells[position] as ThirdPartyPermissionGranted

        vh.parentLayout.setOnClickListener {
            // A new manager is built on each tap from the cell's app, not the adapter's shared
            // one.
            val auth = OAUTH2Manager(granted.thirdParty)

            auth.authorize(actContext)
        }

        if (granted.permissionGranted == granted.totalPermissions) {
            vh.imgIcon.setImageResource(R.drawable.checkmark_filled)
            val greenColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)

            ImageViewCompat.setImageTintList(vh.imgIcon, ColorStateList.valueOf(greenColor))
        }
        else {
            vh.imgIcon.setImageResource(R.drawable.warning)
            val orangeColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)

            ImageViewCompat.setImageTintList(vh.imgIcon, ColorStateList.valueOf(orangeColor))
        }

        // Both numbers are localized with IXTEDORPulse.mLocale before they fill the two
        // placeholders of the count string.
        vh.txtPermissionCount.text = actContext.getString(R.string.SocialPermissionCountNumberOf, getLocalizedString(granted.permissionGranted, IXTEDORPulse.mLocale),
                                                                                                    getLocalizedString(granted.totalPermissions, IXTEDORPulse.mLocale))


    }

    private fun configureTitle(vh: ThirdPartySettingsTitleView, position: Int) {
        val title = thirdPartySettingsCells[position] as ThirdPartySettingsTitle

        vh.txtTitle.text = title.title
        vh.txtTitle.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
    }

    private fun configureDescription(vh: ThirdPartySettingsDescriptionView, position: Int) {
        val description = thirdPartySettingsCells[position] as ThirdPartySettingsDescription

        vh.txtDescription.text = description.description
        vh.txtDescription.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
    }

    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        val subSetting = thirdPartySettingsCells[position] as SettingNoIcon

        vh.userSettingTitle.text = subSetting.title
        vh.userSettingDetail.text = subSetting.detail

        // The listener is empty, so tapping this row has no effect.
        vh.parentLayout.setOnClickListener { }
    }

    /**
     * Shows the sync mode as Automatic or Manual. Tapping opens a single-choice dialog, and the
     * choice confirmed there is written to oauthManager.autoUpload and redrawn in this row.
     */
    private fun configureSettingSwitch(vh: LabelledSwitchView, position: Int) {
        val ss = thirdPartySettingsCells[position] as SettingSwitch

        toggleLabeledSwitch(userSettings.stravaAutoUpload, vh)
        vh.txtSettingTitle.text = actContext.getString(R.string.SettingsWorkoutUpload)
        vh.btnDownArrow.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorGray), PorterDuff.Mode.SRC_ATOP))


        toggleLabeledSwitch(oauthManager.autoUpload, vh)
        vh.txtSettingTitle.text = ss.title

        // Dialog index, where 0 is Automatic and 1 is Manual, matching the order of syncOptions.
        // Each listener keeps its own copy and updates it on OK, so reopening the dialog
        // preselects the last confirmed mode.
        var checkedItem = if (!oauthManager.autoUpload) 1 else 0

        vh.parentLayout.setOnClickListener {
            val syncOptions = arrayOf(actContext.getString(R.string.SettingsAutomatic), actContext.getString(R.string.SettingsManual))
            // Starts as the current mode, so pressing OK without picking anything keeps that mode.
            var selection = syncOptions[checkedItem]
            val builder = AlertDialog.Builder(actContext)
            builder.setTitle(actContext.getString(R.string.SettingsSelectSyncMode))

            // Picking an item only updates selection. Nothing is saved until OK is pressed, and
            // Cancel drops the pick.
            builder.setSingleChoiceItems(syncOptions, checkedItem) { _, which ->
                selection = syncOptions[which]
                motiFitLib.debugLog("$tag $selection")
            }
            builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                val message = actContext.getString(R.string.SettingsSyncModeSelection, selection)
                motiFitLib.debugLog(message)
                // The mode is recovered by comparing the chosen label with the localized Automatic
                // string, so both must come from the same resource.
                val value = (selection==actContext.getString(R.string.SettingsAutomatic))
                checkedItem = if (value) 0 else 1
                oauthManager.autoUpload = value
                toggleLabeledSwitch(value, vh)
            }
            builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ -> }

            // If the window can no longer host a dialog, show throws BadTokenException, which is
            // caught so that the tap does nothing.
            try {
                builder.show()
            } catch (e: WindowManager.BadTokenException) {

            }
        }
    }

    /**
     * true shows the Automatic label and false shows the Manual label.
     */
    private fun toggleLabeledSwitch(option1: Boolean, vh: LabelledSwitchView) {
        when (option1) {
            true -> {
                vh.txtSettingValue.text = actContext.getString(R.string.SettingsAutomatic)
            }
            else -> {
                vh.txtSettingValue.text = actContext.getString(R.string.SettingsManual)
            }
        }
    }

}

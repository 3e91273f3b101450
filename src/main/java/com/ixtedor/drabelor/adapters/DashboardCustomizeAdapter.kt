/*
 * Adapter for the dashboard customization list, which mixes section titles, dashboard detail cells
 * and third-party switch rows in one list and picks each row's layout from the element's runtime
 * type. A detail cell shows a remove or an add button depending on where it sits. The first tap on
 * either button broadcasts an add or remove request and stores that cell's position in shared
 * preferences. Switch rows set userSettings.dashboardType, may start OAuth or show an alert,
 * broadcast RESET_DASHBOARD_LIST, and open ThirdPartySettingsActivity from their Configure link.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.DashboardType
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.GoogleFitHelper
import drabelor.motifitLibShared.ThirdPartyApplication
import java.io.Serializable

/**
 * dashboardCells is read by index and cast per type, so an element that is not a DashboardDetail,
 * SocialDashboardTitles or SettingIconSwitch is never bound; includedSize moves the point where
 * remove buttons give way to add buttons.
 */
class DashboardCustomizeAdapter(private var dashboardCells: List<Any>, private val includedSize: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "DashboardCustomizeAdapter"
    /**
     * View type codes returned by getItemViewType; an unknown element gets -1.
     */
    private var TITLE: Int = 0
    private val DETAIL = 1
    private val ICONSWITCH = 2
    /**
     * Tap guard shared by all detail cells: the first add or remove tap sets it false and nothing
     * in this adapter sets it back, so later taps on this adapter instance do nothing.
     */
    private var canTap = true
    /**
     * Assigned from the parent each time a holder is created, so it is ready before any switch
     * listener can run; those listeners use it for OAuth, alerts, strings and starting activities.
     */
    private lateinit var actContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        return when (viewType) {

            DETAIL -> {
                val viewGroup = inflater.inflate(R.layout.cell_custom_dashboard_detail, parent, false)
                CustomizeDashboardDetailView(viewGroup)
            }

            ICONSWITCH -> {
                val viewGroup = inflater.inflate(R.layout.cell_user_setting_icon_switch, parent, false)
                SettingIconSwitchView(viewGroup)
            }

            else -> {
                // Type -1 also lands here and gets the title layout, but onBindViewHolder has no
                // branch for it, so such a row is left unbound.
                val viewGroup = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(viewGroup)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TITLE -> configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            DETAIL -> configureCustomDashboardDetail(holder as CustomizeDashboardDetailView, position)
            ICONSWITCH -> configureSettingIconSwitch(holder as SettingIconSwitchView, position)
        }
    }

    override fun getItemViewType(position: Int): Int {

        return when {
            dashboardCells[position] is DashboardDetail -> DETAIL
            dashboardCells[position] is SocialDashboardTitles -> TITLE
            dashboardCells[position] is SettingIconSwitch -> ICONSWITCH
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return dashboardCells.size
    }

    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {

        val cell = dashboardCells[position] as SocialDashboardTitles

        vh.dashboardTitle.text = cell.title
    }

    private fun configureCustomDashboardDetail(vh: CustomizeDashboardDetailView, position: Int) {

        val cell = dashboardCells[position] as DashboardDetail

        val dashDetail = cell.getTitleAndIcon()

        vh.txtName.text = dashDetail.title
        vh.imgIcon.setImageResource(dashDetail.icon)
        // SRC_ATOP keeps the drawable's shape and alpha and replaces its colour with the resource
        // from getTitleAndIcon.
        vh.imgIcon.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(IXTEDORPulse.context, dashDetail.color),
                PorterDuff.Mode.SRC_ATOP
            )
        )

        vh.imgAdd.visibility = View.VISIBLE
        vh.imgMenu.visibility = View.VISIBLE

        // Cells after the included section can be added, the others removed
        if (position >= (4 + includedSize)) {
            // For example, includedSize 3 gives a threshold of 7: positions 0 to 6 get the red
            // remove button, positions 7 and later get the green plus.
            vh.imgAdd.setImageResource(R.drawable.plus)
            vh.imgAdd.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            // The position saved here is the one captured when this holder was bound.
            vh.imgAdd.setOnClickListener {
                if (canTap) {
                    canTap = false
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("DASHBOARD_CUSTOMIZE_ADD")
                    IXTEDORPulse.mSharedPrefs.edit().putInt("DASHBOARD_CUSTOMIZE_POSITION", position).apply()
                }
            }

        } else {
            vh.imgAdd.setImageResource(R.drawable.ic_remove_circle_white)
            vh.imgAdd.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            // Same guard and preference key as the add path; only the broadcast name differs.
            vh.imgAdd.setOnClickListener {
                if (canTap) {
                    canTap = false
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("DASHBOARD_CUSTOMIZE_REMOVE")
                    IXTEDORPulse.mSharedPrefs.edit().putInt("DASHBOARD_CUSTOMIZE_POSITION", position).apply()
                }
            }
        }
    }

    private fun configureSettingIconSwitch(vh: SettingIconSwitchView, position: Int) {

        val cell = dashboardCells[position] as SettingIconSwitch

        vh.userSettingTitle.text = cell.title
        // Detach the old listener before setting isChecked, or restoring the state on a recycled
        // holder would fire the previous row's listener, change dashboardType and broadcast a
        // reset.
        vh.settingSwitch.setOnCheckedChangeListener(null)
        vh.settingSwitch.isChecked = cell.switchState
        if (cell.switchState) { vh.txtConfigure.visibility = View.VISIBLE } else { vh.txtConfigure.visibility = View.GONE }

        // Only these two keys set an icon and listeners; any other key leaves the switch without a
        // listener.
        when (cell.key) {

            "googleFit" -> {
                vh.icon.setImageResource(R.drawable.googlefit)
                vh.settingSwitch.setOnCheckedChangeListener { _, booleanValue ->

                    if (booleanValue) {
                        motiFitLib.debugLog("$tag: Selected Connect Google Fit")
                        userSettings.dashboardType = DashboardType.googleFit.value
                        // A false or null result both count as not authorized and start OAuth;
                        // dashboardType is already set before authorization finishes.
                        if (GoogleFitHelper().isAuthorized() != true) {
                            val oauth2Manager = OAUTH2Manager(ThirdPartyApplication.googleFit)
                            oauth2Manager.authorize(actContext)
                        }
                    }
                    else {
                        motiFitLib.debugLog("$tag: Selected Google Fit Is Not Connected")
                        userSettings.dashboardType = DashboardType.ixtedor.value
                    }

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("RESET_DASHBOARD_LIST")
                }
                vh.txtConfigure.setOnClickListener {
                    motiFitLib.debugLog("$tag: Google Fit Configure")

                    val configureIntent = Intent(actContext, ThirdPartySettingsActivity::class.java)
                    // Google Fit passes the enum itself under PROVIDER, while the Samsung path
                    // passes its value under THIRD_PARTY.
                    configureIntent.putExtra("PROVIDER", ThirdPartyApplication.googleFit as Serializable)
                    configureIntent.putExtra("FROM", "CUSTOMIZE_DASHBOARD")
                    ActivityCompat.startActivity(actContext, configureIntent, null)
                }
            }

            "samsungHealth" -> {
                vh.icon.setImageResource(R.drawable.samsung_health)
                vh.settingSwitch.setOnCheckedChangeListener { _, booleanValue ->

                    if (booleanValue) {
                        motiFitLib.debugLog("$tag: Selected Connect Samsung Health")
                        // If a SAMSUNG_ALERT message is stored, it becomes the alert body and
                        // dashboardType stays unchanged; Samsung Health is selected only when the
                        // preference is absent, and RESET_DASHBOARD_LIST is broadcast either way.
                        IXTEDORPulse.mSharedPrefs.getString("SAMSUNG_ALERT", null)?.let {
                            motiFitLib.showAlertWithTitle(
                                actContext.getString(R.string.DashboardSamsungHealthError),
                                it, actContext
                            )
                        } ?: run { userSettings.dashboardType = DashboardType.samsungHealth.value }
                    }
                    else {
                        motiFitLib.debugLog("$tag: Selected Samsung Health Is Not Connected")
                        userSettings.dashboardType = DashboardType.ixtedor.value
                    }

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("RESET_DASHBOARD_LIST")
                }
                vh.txtConfigure.setOnClickListener {
                    motiFitLib.debugLog("$tag: Samsung Health Configure")

                    val configureIntent = Intent(actContext, ThirdPartySettingsActivity::class.java)
                    configureIntent.putExtra("THIRD_PARTY", ThirdPartyApplication.samsungHealth.value)
                    configureIntent.putExtra("FROM", "CUSTOMIZE_DASHBOARD")
                    ActivityCompat.startActivity(actContext, configureIntent, null)
                }
            }
        }
    }
}

/*
 * Shows the user's profile settings as a vertical list. onCreate builds a section title plus date
 * of birth, gender, height and weight rows from userSettings, formatted for the current locale and
 * unit choice, and hands the list to ProfileSettingsAdapter. While the receiver is registered,
 * settings broadcasts call refreshDisplay, which rewrites the same four rows in place and rebinds
 * the list while keeping the scroll position. The row order set in onCreate is the one
 * refreshDisplay overwrites by index.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.ProfileSettingsAdapter
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivityProfileSettingsRecyclerBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedLongDateString
import drabelor.getLocalizedString
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class ProfileSettingsRecyclerActivity : IxtedorBaseActivity() {

    private var _binding: ActivityProfileSettingsRecyclerBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreate has inflated the layout;
     * refreshDisplay can use it because the receiver is only registered in onResume, which follows
     * onCreate.
     */
    private val binding get() = _binding!!

    private val tag = "ProfileSettingsRecyclerActivity"

    lateinit var mTopToolbar: Toolbar
    /**
     * Rows backing the adapter, mixing SettingSectionTitle and SettingNoIcon items. Index 0 is the
     * section title and 1 to 4 are date of birth, gender, height and weight, the fixed positions
     * refreshDisplay writes to, so inserting a row before weight would shift them.
     */
    private val userSettingsOptions: MutableList<Any> = mutableListOf()

    private val settingsUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both the first load and later updates of settings rebuild the rows the same way; any
            // other action in the filter is ignored.
            when (intent.action) {
                "SETTINGS_FIRST_LOADED" -> {
                    refreshDisplay()
                }
                "SETTINGS_UPDATED" -> {
                    refreshDisplay()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityProfileSettingsRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Create and configure a top toolbar
        mTopToolbar = findViewById(R.id.profileSettingsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { view ->
            val intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
            // SINGLE_TOP lets an existing MainNavigationActivity at the top of the task receive
            // this intent instead of a new copy being created; finish then removes this screen so
            // back does not return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        // Section: Personal Information
        userSettingsOptions.add(SettingSectionTitle("personalInformation", getString(R.string.CommunityPersonalInformation)))
        userSettingsOptions.add(
            SettingNoIcon(
                "dateOfBirth",
                getString(R.string.OnboardingDateOfBirthLabel),
                getLocalizedLongDateString(userSettings.dob, IXTEDORPulse.mLocale)
            )
        )
        userSettingsOptions.add(
            SettingNoIcon(
                "gender",
                getString(R.string.SocialLeaderboardGenderTitle),
                if (userSettings.genderIsMale) getString(R.string.OnboardingMale) else getString(R.string.OnboardingFemale)
            )
        )
        // The centimeter text multiplies the stored value by 100 and rounds, so 1.826 shows as
        // 183; otherwise the pair from convHeightToFeetAndInches fills the feet-and-inches format,
        // first then second.
        userSettingsOptions.add(
            SettingNoIcon(
                "height",
                getString(R.string.OnboardingHeightLabel),
                if (userSettings.isMetricDistance)
                    getString(R.string.MetricValueCentimeters, getLocalizedString((userSettings.height.value * 100).roundToInt(), IXTEDORPulse.mLocale))
                else {
                    val heightPair = motiFitLibCommon.convHeightToFeetAndInches(userSettings.height.value)
                    getString(R.string.MetricsFeetInches, getLocalizedString(heightPair.first, IXTEDORPulse.mLocale), getLocalizedString(heightPair.second, IXTEDORPulse.mLocale))
                }
            )
        )
        // Weight is shown with one decimal using HALF_UP on a BigDecimal of the double, so 72.36
        // becomes 72.4; non-metric users see the convWeight result rounded the same way. Height
        // and weight follow separate flags, isMetricDistance and isMetric, so they can use
        // different unit systems.
        userSettingsOptions.add(
            SettingNoIcon(
                "weight",
                getString(R.string.SocialWeight),
                if (userSettings.isMetric)
                    getString(R.string.MetricsKgValue, getLocalizedString(BigDecimal(userSettings.weight.value).setScale(1, RoundingMode.HALF_UP), IXTEDORPulse.mLocale))
                else
                    getString(R.string.MetricsLbsValue, getLocalizedString(BigDecimal(motiFitLib.convWeight(userSettings.weight.value, true)).setScale(1, RoundingMode.HALF_UP), IXTEDORPulse.mLocale))
            )
        )

        // Items are laid out top to bottom without reversing, and the adapter is constructed with
        // userSettingsOptions itself, the list refreshDisplay later edits.
        with(binding.profileSettingsRecycler) {
            //Set the layout to vertical scroll
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            binding.profileSettingsRecycler.adapter = ProfileSettingsAdapter(userSettingsOptions)
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "PROFILE_SETTINGS_RECYCLER", 1)
    }

    /**
     * Registering on every resume means settings changed on other screens are picked up when the
     * user comes back; unregistering happens in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        // Register broadcast receiver to detect when settings are updated
        settingsUpdateReceiver.register(this, makeSettingsFilter())
    }

    override fun onDestroy() {
        // Unregister broadcast receiver
        settingsUpdateReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Rebuilds rows 1 to 4 from the current userSettings with the same formatting as onCreate,
     * then installs a fresh layout manager and adapter. The old layout manager's state is captured
     * first and restored into the new one, so the list stays at the same scroll offset instead of
     * jumping to the top.
     */
    private fun refreshDisplay() {
        // Preserve scroll position
        val layoutManager = binding.profileSettingsRecycler.layoutManager
        // Null if no layout manager is attached; the state must be taken here, before the manager
        // is replaced below.
        val scrollState = layoutManager?.onSaveInstanceState()

        // Update the settings list with new values
        // Date of Birth
        userSettingsOptions[1] = SettingNoIcon(
            "dateOfBirth",
            getString(R.string.OnboardingDateOfBirthLabel),
            getLocalizedLongDateString(userSettings.dob, IXTEDORPulse.mLocale)
        )

        // Gender
        userSettingsOptions[2] = SettingNoIcon(
            "gender",
            getString(R.string.SocialLeaderboardGenderTitle),
            if (userSettings.genderIsMale) getString(R.string.OnboardingMale) else getString(R.string.OnboardingFemale)
        )

        // Height
        userSettingsOptions[3] = SettingNoIcon(
            "height",
            getString(R.string.OnboardingHeightLabel),
            if (userSettings.isMetricDistance)
                getString(R.string.MetricValueCentimeters, getLocalizedString((userSettings.height.value * 100).roundToInt(), IXTEDORPulse.mLocale))
            else {
                val heightPair = motiFitLibCommon.convHeightToFeetAndInches(userSettings.height.value)
                getString(R.string.MetricsFeetInches, getLocalizedString(heightPair.first, IXTEDORPulse.mLocale), getLocalizedString(heightPair.second, IXTEDORPulse.mLocale))
            }
        )

        // Weight
        userSettingsOptions[4] = SettingNoIcon(
            "weight",
            getString(R.string.SocialWeight),
            if (userSettings.isMetric)
                getString(R.string.MetricsKgValue, getLocalizedString(BigDecimal(userSettings.weight.value).setScale(1, RoundingMode.HALF_UP), IXTEDORPulse.mLocale))
            else
                getString(R.string.MetricsLbsValue, getLocalizedString(BigDecimal(motiFitLib.convWeight(userSettings.weight.value, true)).setScale(1, RoundingMode.HALF_UP), IXTEDORPulse.mLocale))
        )

        // Update the adapter
        with(binding.profileSettingsRecycler) {
            // A new layout manager starts scrolled to the top, which is why the state saved above
            // is restored into it after the adapter is set.
            this.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            adapter = ProfileSettingsAdapter(userSettingsOptions)
        }

        // Restore scroll position
        (binding.profileSettingsRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(scrollState)
    }
}

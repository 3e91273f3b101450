/*
 * Builds and shows the smartwatch settings screen as one vertical list of section titles, switches
 * and read-only text rows. The rows are filled from userSettings and appSettings and given to a
 * SmartWatchSettingsAdapter. The list is built in onCreate and rebuilt in full whenever the
 * receiver gets a broadcast matching makeSettingsFilter, so a settings change replaces the whole
 * adapter. If building the list throws, the error is only logged and the screen keeps whatever
 * list it had before.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.SmartWatchSettingsAdapter
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivitySmartWatchSettingsBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.SafeBroadcastReceiver
import java.util.Locale

class SmartWatchSettingsActivity : IxtedorBaseActivity()
{
    /**
     * Nullable, so every access below goes through safe calls; it is set in onCreate before the
     * list is first built.
     */
    private var binding: ActivitySmartWatchSettingsBinding? = null

    /**
     * Prefix for the debug log line written when building the list fails.
     */
    private val tag = "SmartWatchSettingsActivity"

    override fun onCreate( savedInstanceState: Bundle? )
    {
        super.onCreate( savedInstanceState )
        binding = ActivitySmartWatchSettingsBinding.inflate( layoutInflater )
        setContentView( binding?.root )
        // setup toolbar with back button
        val toolbar = findViewById<Toolbar>( R.id.settingsToolbar )
        toolbar.setNavigationIcon( R.drawable.ic_arrow_back_white_24dp )
        toolbar.setNavigationOnClickListener { super.onBackPressed() }
        binding?.txtTitle?.text = this.getString( R.string.SettingsSmartwatchSettings )
        // Must come after setContentView, because building the list writes into
        // binding.settingsRecycler.
        getWatchSettingsList()
    }

    override fun onResume()
    {
        super.onResume()
        // While registered, any matching broadcast triggers a full rebuild; the registration is
        // undone only in onDestroy.
        settingsUpdateReceiver.register( this, makeSettingsFilter() )
    }

    override fun onDestroy()
    {
        settingsUpdateReceiver.unregister( this )
        super.onDestroy()
    }

    /**
     * Ignores the intent's contents and rebuilds every row from the current settings values.
     */
    private val settingsUpdateReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver()
    {
        override fun onReceive( context: Context, intent: Intent )
        {
            getWatchSettingsList()
        }
    }

    /**
     * Rebuilds the rows from scratch on every call, and the list order is the display order: the
     * workout section with its switches and the feedback-settings row, then the status section
     * with three read-only rows. Each call installs a new layout manager and a new adapter instead
     * of updating the existing adapter.
     */
    private fun getWatchSettingsList()
    {
        try
        {
            // Typed as Any because it mixes three row classes: section titles, switches and rows
            // without an icon.
            val settingList: MutableList<Any> = ArrayList()

            // Workout Settings Section
            var setting: Any = SettingSectionTitle( "workoutSettings", this.getString( R.string.SettingsWorkoutSettingsSectionTitle ).uppercase( Locale.ROOT ) )
            settingList.add( setting )

            setting = SettingSwitch( "watchVoiceFeedback", this.getString( R.string.SettingsWatchVoiceFeedback ), userSettings.watchVoiceFeedbackEnabled )
            settingList.add( setting )

            // Passes null where the status rows pass a value string.
            setting = SettingNoIcon( "feedbackSettings", this.getString( R.string.SettingsFeedbackSettings ), null )
            settingList.add( setting )

            setting = SettingSwitch( "alwaysOn", this.getString( R.string.SettingsAlwaysOn ), userSettings.watchAlwaysOnEnabled )
            settingList.add( setting )

            setting = SettingSwitch( "workoutStreaming", this.getString( R.string.WatchWorkoutStreaming ), userSettings.streamWatchMetricsToPhone )
            settingList.add( setting )

            // Status Section
            setting = SettingSectionTitle( "statusSection", this.getString( R.string.SettingsStatusSectionTitle ).uppercase( Locale.ROOT ) )
            settingList.add( setting )

            // These defaults stay when neither watch kind has paired: disconnected, not installed,
            // and an empty operating-system name.
            var statusString = this.getString( R.string.WorkoutDisconnectedLabel )
            var watchName = this.getString( R.string.SettingsNotInstalledLabel )
            var OSName = ""
            // This branch is checked first, so if both kinds report paired, only this kind's
            // connection state and OS name are shown.
            if ( appSettings.samsungWatchHasPaired )
            {
                OSName = this.getString( R.string.GeneralTizen )
                statusString = if ( appSettings.samsungWatchConnected )
                {
                    this.getString( R.string.WorkoutConnectedLabel )
                }
                else
                {
                    this.getString( R.string.WorkoutDisconnectedLabel )
                }
                watchName = if ( appSettings.samsungWatchHasPaired )
                {
                    this.getString( R.string.SettingsInstalledLabel )
                }
                else
                {
                    this.getString( R.string.SettingsNotInstalledLabel )
                }
            }
            else if ( appSettings.wearOSWatchHasPaired )
            {
                OSName = this.getString( R.string.GeneralWearOS )
                statusString = if ( appSettings.wearOSWatchConnected )
                {
                    this.getString( R.string.WorkoutConnectedLabel )
                }
                else
                {
                    this.getString( R.string.WorkoutDisconnectedLabel )
                }
                watchName = if ( appSettings.wearOSWatchHasPaired )
                {
                    this.getString( R.string.SettingsInstalledLabel )
                }
                else
                {
                    this.getString( R.string.SettingsNotInstalledLabel )
                }
            }

            // The three status rows show whatever the branches above picked, or the defaults.
            setting = SettingNoIcon( "smartwatch", this.getString( R.string.SettingsSmartwatch ), statusString )
            settingList.add( setting )

            setting = SettingNoIcon( "watchApp", this.getString( R.string.SettingsWatchAppLabel ), watchName )
            settingList.add( setting )

            setting = SettingNoIcon( "operatingSystem", this.getString( R.string.SettingsOperatingSystem ), OSName )
            settingList.add( setting )

            binding?.settingsRecycler?.layoutManager = LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false )
            binding?.settingsRecycler?.adapter = SmartWatchSettingsAdapter( settingList )
        }
        catch ( ex: Exception )
        {
            motiFitLib.debugLog( "$tag: ${ex.message}" )
        }
    }

}

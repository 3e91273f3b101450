/*
 * Loads a realtime-database settings snapshot into the shared userSettings, then aligns it with
 * the device: a blank email is filled from the signed-in user, and time zone, language and region
 * are replaced by the device defaults when they differ. After stamping the open time it broadcasts
 * SETTINGS_FIRST_LOADED and syncs settings to the watch, so both see the adjusted values; a
 * cancelled read is only logged.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.wearOS.WearableSettingSync
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SettingsEventListener : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        motiFitLib.debugLog("Settings Single Event Snapshot Received")

        userSettings.load(dataSnapshot)

        val email = userSettings.email
        if (email.isNullOrBlank()) {
            // Stays null when nobody is signed in.
            userSettings.email = IXTEDORPulse.mAuth.currentUser?.email
        }

        val ianaId = TimeZone.getDefault().id
        if (userSettings.timeZoneName != ianaId) {
            userSettings.timeZoneName = ianaId
        }

        val language = Locale.getDefault().language
        if (userSettings.languageCode != language) {
            userSettings.languageCode = language
        }

        val country = Locale.getDefault().country
        if (userSettings.regionCode != country) {
            userSettings.regionCode = country
        }

        userSettings.lastOpenedAndroid = Date()

        IXTEDORPulse.broadcastCenter?.broadcastUpdate("SETTINGS_FIRST_LOADED")
        WearableSettingSync().syncSettingsToWatch()
    }

    override fun onCancelled(error: DatabaseError) {
        motiFitLib.debugLog("Failed to read value. ${error.message}")
    }
}

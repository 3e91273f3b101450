/*
 * Shows a read-only list of the user's heart rate settings: the max and resting heart rate, the
 * intensity formula and zone calculation rows for ixtedorPulse only, and five zone rows. onCreate
 * fills heartRateInfoOptions once from userSettings in a fixed order and hands that list to
 * HeartRateInfoAdapter. A broadcast receiver calls refreshDisplay on settings events. That method
 * overwrites the same list by fixed index, adds or trims rows at its tail, then installs a fresh
 * adapter and restores the scroll position. So both builders must keep the same row order, and the
 * index math depends on whether the app type is ixtedorPulse.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.HeartRateInfoAdapter
import com.ixtedor.drabelor.adapters.SettingHRWithFormula
import com.ixtedor.drabelor.adapters.SettingHRZone
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivityHeartRateInfoRecyclerBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.HeartRateIntensity
import drabelor.motifitLibShared.MaxHeartRateFormula

import java.util.Locale

class HeartRateInfoRecyclerActivity : IxtedorBaseActivity() {

    /**
     * Set in onCreate. The binding getter uses !!, so it throws if read earlier, and setAdapter
     * and refreshDisplay both rely on onCreate having run first.
     */
    private var _binding: ActivityHeartRateInfoRecyclerBinding? = null
    private val binding get() = _binding!!

    private val tag = "HeartRateInfoRecyclerActivity"

    lateinit var mTopToolbar: Toolbar
    /**
     * Holds rows of mixed types: SettingSectionTitle, SettingNoIcon, SettingHRWithFormula,
     * SettingHRZone, and a bare Int for the info cell. Positions are fixed by addSettingsToList
     * and relied on by refreshDisplay. Without ixtedorPulse the list holds 11 rows; with it, 14
     * rows for auto zones or 15 for custom zones.
     */
    private val heartRateInfoOptions = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityHeartRateInfoRecyclerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        intent.getStringExtra("FROM_ACTIVITY")

        // setup toolbar
        mTopToolbar = findViewById(R.id.heartRateInfoToolbar)
        // The toolbar is looked up with findViewById rather than through binding, and its back
        // arrow simply closes the activity.
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        mTopToolbar.setNavigationOnClickListener {
            this.finish()
        }

        // add the options to the list
        addSettingsToList()
        // set up the recycler view
        setAdapter()
    }

    /**
     * Builds a new adapter over the shared list each time it runs. onCreate calls it once, and
     * refreshDisplay calls it again after editing rows instead of notifying the old adapter.
     */
    private fun setAdapter() {
        // set layout manager
        val linearLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Vertical and not reversed, so rows appear top to bottom in list order.
        binding.heartRateInfoRecycler.layoutManager = linearLayoutManager
        // set adapter
        val adapter = HeartRateInfoAdapter(heartRateInfoOptions)
        binding.heartRateInfoRecycler.adapter = adapter
    }

    /**
     * Appends every row in display order and never clears the list first, so it fits only the
     * single call in onCreate. A second call would duplicate every row and throw off
     * refreshDisplay's fixed indices.
     */
    private fun addSettingsToList() {

        // Max Heart Rate

        heartRateInfoOptions.add(
            SettingSectionTitle(
                "maxHeartRateAcronym",
                getString(R.string.SettingsMaxHeartRateAcronymLabel).uppercase()
            )
        )

        // Fills positions 1 and 2. For either known formula, position 2 is a SettingHRWithFormula
        // carrying the formula text. Any other value falls to the manual case, where position 2 is
        // a plain SettingNoIcon. Each branch adds exactly two rows, which keeps every later index
        // stable.
        when (userSettings.maxHeartRateFormulaType) {
            MaxHeartRateFormula.twoTwentyMinusAge.value -> {
                heartRateInfoOptions.add(
                    SettingNoIcon(
                        "mHRFormula",
                        getString(R.string.SettingsMHRFormula),
                        getString(R.string.SettingsFormulaASegment)
                    )
                )
                heartRateInfoOptions.add(
                    SettingHRWithFormula(
                        "maxHeartRate",
                        getString(R.string.SettingsMaxHeartRateLabel),
                        userSettings.maxHeartRate.toString(),
                        getString(R.string.SettingsMaxHeartRateFormulaA)
                    )
                )
            }
            MaxHeartRateFormula.twoTenMinusHalfAge.value -> {
                heartRateInfoOptions.add(
                    SettingNoIcon(
                        "mHRFormula",
                        getString(R.string.SettingsMHRFormula),
                        getString(R.string.SettingsFormulaBSegment)
                    )
                )
                heartRateInfoOptions.add(
                    SettingHRWithFormula(
                        "maxHeartRate",
                        getString(R.string.SettingsMaxHeartRateLabel),
                        userSettings.maxHeartRate.toString(),
                        getString(R.string.SettingsMaxHeartRateFormulaB)
                    )
                )
            }
            else -> {
                //  manual
                heartRateInfoOptions.add(
                    SettingNoIcon(
                        "mHRFormula",
                        getString(R.string.SettingsMHRFormula),
                        getString(R.string.SettingsManual)
                    )
                )
                heartRateInfoOptions.add(
                    SettingNoIcon(
                        "maxHeartRate",
                        getString(R.string.SettingsMaxHeartRateLabel),
                        userSettings.maxHeartRate.toString()
                    )
                )
            }
        }

        // Resting Heart Rate
        heartRateInfoOptions.add(
            SettingSectionTitle(
                "restingHeartRateAcronym",
                getString(R.string.SettingsRestingHeartRateAcronymLabel).uppercase()
            )
        )
        // The resting value lands at index 4, the position refreshDisplay overwrites.
        heartRateInfoOptions.add(
            SettingNoIcon(
                "restingHeartRate",
                getString(R.string.SettingsMaxRestingHeartRateLabel),
                userSettings.restingHeartRate.toString()
            )
        )


        // The intensity section and its two rows are added only for ixtedorPulse. This is why
        // refreshDisplay shifts the zone rows by two for that app.
        when (motiFitLib.getApplicationType()) {

            // intensity
            ApplicationNameType.ixtedorPulse -> {
                heartRateInfoOptions.add(SettingSectionTitle("heartRateIntensity", getString(R.string.SettingsHeartRateIntensityLabel).uppercase()))
                // Karvonen gets its own segment and message. Every other intensity type is shown
                // with the percentage-of-max-heart-rate segment.
                if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value) {
                    heartRateInfoOptions.add(
                        SettingHRWithFormula(
                            "intensityFormula",
                            getString(R.string.SettingsIntensityFormula),
                            getString(R.string.SettingsKarvonenSegment),
                            getString(R.string.SettingsWorkoutIntensityKarvonenMessage)
                        )
                    )
                } else {
                    heartRateInfoOptions.add(
                        SettingHRWithFormula(
                        "intensityFormula",
                        getString(R.string.SettingsIntensityFormula),
                        getString(R.string.SettingsPercentageMhrSegment),
                        getString(R.string.SettingsWorkoutIntensityMessage)))
                }
            }
            else -> {}
        }

        // hr zones
        heartRateInfoOptions.add(SettingSectionTitle("heartRateZones", getString(R.string.SettingsHeartRateZonesLabel).uppercase(Locale.ROOT)))

        when (motiFitLib.getApplicationType()) {

            // zone calculation - only for ixtedor pulse
            ApplicationNameType.ixtedorPulse -> {
                // Custom zones put the calculation row and the Int info entry before the zones,
                // one more row than the auto case. refreshDisplay relies on this one-row
                // difference when it adds or removes the trailing zone 1 row.
                if (userSettings.useCustomHrZones) {
                    heartRateInfoOptions.add(SettingNoIcon("zoneCalculation", getString(R.string.SettingsZoneCalculation), getString(
                        R.string.SocialCustom)))
                    // This bare Int is the same info-cell entry that refreshDisplay writes at i+1.
                    heartRateInfoOptions.add(9)
                } else {
                    heartRateInfoOptions.add(SettingNoIcon("zoneCalculation", getString(R.string.SettingsZoneCalculation), getString(
                        R.string.SettingsAutoSegment)))
                }
            }
            else -> {}
        }

        // Zones are listed from 5 down to 1, each threshold converted to text. refreshDisplay
        // writes them in the same order.
        heartRateInfoOptions.add(
            SettingHRZone(5, userSettings.hrZone5Name, userSettings.hrZone5Threshold.toString())
        )
        heartRateInfoOptions.add(
            SettingHRZone(4, userSettings.hrZone4Name, userSettings.hrZone4Threshold.toString())
        )
        heartRateInfoOptions.add(
            SettingHRZone(3, userSettings.hrZone3Name, userSettings.hrZone3Threshold.toString())
        )
        heartRateInfoOptions.add(
            SettingHRZone(2, userSettings.hrZone2Name, userSettings.hrZone2Threshold.toString())
        )
        heartRateInfoOptions.add(
            SettingHRZone(1, userSettings.hrZone1Name, userSettings.hrZone1Threshold.toString())
        )
    }

    /**
     * Both settings actions lead to the same full refresh. Any other action is ignored.
     */
    private val settingsUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SETTINGS_UPDATED" -> refreshDisplay()
                "SETTINGS_FIRST_LOADED" -> refreshDisplay()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Listens for the actions in makeSettingsFilter. The matching unregister is in onDestroy,
        // not in a pause callback.
        settingsUpdateReceiver.register(this, makeSettingsFilter())
    }

    override fun onDestroy() {
        // Unregistering here stops further refreshDisplay calls once the activity is torn down.
        settingsUpdateReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Rewrites value rows in place rather than rebuilding the list, relying on the positions
     * addSettingsToList created. Section titles, such as those at 0, 3 and the zones title, are
     * never touched. The only row count that can change is the custom-zone info entry, so the tail
     * is extended or trimmed to match. The scroll state is captured before setAdapter and restored
     * after it, since installing a new adapter would otherwise reset it.
     */
    private fun refreshDisplay() {
        // Index where the zone rows start being rewritten below. Without the intensity rows,
        // indices 0–4 hold the max and resting rows and 5 the zones title, so the first zone row
        // is 6. For ixtedorPulse, 5 and 6 hold the intensity title and formula and 7 the zones
        // title, so i moves to 8.
        var i = 6
        // Save scroll position
        val state = binding.heartRateInfoRecycler.layoutManager?.onSaveInstanceState()

        // Max Heart Rate
        when (userSettings.maxHeartRateFormulaType) {
            // Same branches as in addSettingsToList, except that the formula text at position 2 is
            // a literal string here rather than a string resource.
            MaxHeartRateFormula.twoTwentyMinusAge.value -> {
                heartRateInfoOptions[1] =
                    SettingNoIcon(
                        "mHRFormula",
                        getString(R.string.SettingsMHRFormula),
                        getString(R.string.SettingsFormulaASegment)
                    )
                heartRateInfoOptions[2] =
                    SettingHRWithFormula(
                        "maxHeartRate",
                        getString(R.string.SettingsMaxHeartRateLabel),
                        userSettings.maxHeartRate.toString(),
                        "MHR = 220 - age"
                    )
            }
            MaxHeartRateFormula.twoTenMinusHalfAge.value -> {
                heartRateInfoOptions[1] =
                    SettingNoIcon(
                        "mHRFormula",
                        getString(R.string.SettingsMHRFormula),
                        getString(R.string.SettingsFormulaBSegment)
                    )
                heartRateInfoOptions[2] =
                    SettingHRWithFormula(
                        "maxHeartRate",
                        getString(R.string.SettingsMaxHeartRateLabel),
                        userSettings.maxHeartRate.toString(),
                        "MHR = 210 - (0.5 * age)"
                    )
            }
            else -> {
                //  manual
                heartRateInfoOptions[1] =
                    SettingNoIcon(
                        "mHRFormula",
                        getString(R.string.SettingsMHRFormula),
                        getString(R.string.SettingsManual)
                    )
                heartRateInfoOptions[2] =
                    SettingNoIcon(
                        "maxHeartRate",
                        getString(R.string.SettingsMaxHeartRateLabel),
                        userSettings.maxHeartRate.toString()
                    )
            }
        }


        // resting heart rate
        heartRateInfoOptions[4] = SettingNoIcon("restingHeartRate", getString(R.string.SettingsMaxRestingHeartRateLabel), userSettings.restingHeartRate.toString())


        when (motiFitLib.getApplicationType()) {

            // HR Intensity
            ApplicationNameType.ixtedorPulse -> {
                if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value) {
                    // Index 6 holds the intensity formula only for ixtedorPulse. For other apps
                    // index 6 is the first zone row, which is why this write stays inside this
                    // branch.
                    heartRateInfoOptions[6] = SettingHRWithFormula(
                        "intensityFormula",
                        getString(R.string.SettingsIntensityFormula),
                        getString(R.string.SettingsKarvonenSegment),
                        getString(R.string.SettingsWorkoutIntensityKarvonenMessage)
                    )
                } else {
                    heartRateInfoOptions[6] = SettingHRWithFormula(
                        "intensityFormula",
                        getString(R.string.SettingsIntensityFormula),
                        getString(R.string.SettingsPercentageMhrSegment),
                        getString(
                            R.string.SettingsWorkoutIntensityMessage
                        )
                    )
                }
                i = 8 // skip past the intensity cells and the zones title
            }
            else -> {}
        }

        // Now heart rate zones
        motiFitLib.debugLog("refreshDisplay() hrZone5Threshold ${userSettings.hrZone5Threshold} hrZone4Threshold ${userSettings.hrZone4Threshold} hrZone3Threshold ${userSettings.hrZone3Threshold} hrZone2Threshold ${userSettings.hrZone2Threshold} hrZone1Threshold ${userSettings.hrZone1Threshold} ")
        motiFitLib.debugLog("refreshDisplay() UseCustomHrZones = ${userSettings.useCustomHrZones} heartRateInfoOptions.size = ${heartRateInfoOptions.size}")

        // check to see if showing hr zone calculation or not
        if (userSettings.useCustomHrZones && motiFitLib.getApplicationType() == ApplicationNameType.ixtedorPulse) {
            // zone1Index is the index of the zone 1 row in the custom layout: the zone calculation
            // row at i, the info cell at i+1, zones 5 to 2 at i+2 to i+5, and zone 1 at i+6.
            var zone1Index = i + 6
            // custom - add the info cell and the zone calculation cell
            heartRateInfoOptions[i] = SettingNoIcon("zoneCalculation", getString(R.string.SettingsZoneCalculation), getString(R.string.SettingsCustomSegment))
            heartRateInfoOptions[i+1] = 9 // info cell
            // For ixtedorPulse i is 8, so these writes reach at most index 13. That index exists
            // in both pulse layouts (14 or 15 rows), so these plain sets stay in range.
            heartRateInfoOptions[i+2] = SettingHRZone(5, userSettings.hrZone5Name, userSettings.hrZone5Threshold.toString())
            heartRateInfoOptions[i+3] = SettingHRZone(4, userSettings.hrZone4Name, userSettings.hrZone4Threshold.toString())
            heartRateInfoOptions[i+4] = SettingHRZone(3, userSettings.hrZone3Name, userSettings.hrZone3Threshold.toString())
            heartRateInfoOptions[i+5] = SettingHRZone(2, userSettings.hrZone2Name, userSettings.hrZone2Threshold.toString())
            motiFitLib.debugLog("Want to add  i + 1 = ${zone1Index + 1} heartRateInfoOptions.size = ${heartRateInfoOptions.size}")
            // zone1Index + 1 equals i + 7, so the else-if below is simply the opposite test. With
            // i = 8, zone 1 belongs at 14 and the list needs 15 rows. Coming from the custom
            // layout the size is 15, so 15 <= 15 holds, row 14 is updated, and
            // removeCellsAfterIndex(15) removes nothing. Coming from the auto layout the size is
            // 14, so zone 1 is appended instead, giving 15.
            if ((i + 7) <= heartRateInfoOptions.size) {
                // we already have a zone 1 cell so just update it
                motiFitLib.debugLog("refreshDisplay()  SET CELL")
                heartRateInfoOptions[i+6] = SettingHRZone(1, userSettings.hrZone1Name, userSettings.hrZone1Threshold.toString())
                removeCellsAfterIndex(zone1Index+1)
            } else if (zone1Index + 1 > heartRateInfoOptions.size) {
                // we need to add a zone 1 cell
                motiFitLib.debugLog("refreshDisplay()  ADD CELL")
                heartRateInfoOptions.add(SettingHRZone(1, userSettings.hrZone1Name, userSettings.hrZone1Threshold.toString()))
            }
        } else {
            // Covers auto zones, and every app other than ixtedorPulse. For ixtedorPulse the
            // calculation row takes index 8 and i becomes 9, so the zones fill 9 to 13. Otherwise
            // i stays 6 and the zones fill 6 to 10.
            when (motiFitLib.getApplicationType()) {
                ApplicationNameType.ixtedorPulse -> {
                    // Auto HR Zones
                    heartRateInfoOptions[i] = SettingNoIcon("zoneCalculation", getString(R.string.SettingsZoneCalculation),
                        getString(R.string.SettingsAutoSegment)
                    )
                    i++
                }
                else -> {}
            }
            heartRateInfoOptions[i] = SettingHRZone(5, userSettings.hrZone5Name, userSettings.hrZone5Threshold.toString())
            heartRateInfoOptions[i+1] = SettingHRZone(4, userSettings.hrZone4Name, userSettings.hrZone4Threshold.toString())
            heartRateInfoOptions[i+2] = SettingHRZone(3, userSettings.hrZone3Name, userSettings.hrZone3Threshold.toString())
            heartRateInfoOptions[i+3] = SettingHRZone(2, userSettings.hrZone2Name, userSettings.hrZone2Threshold.toString())
            heartRateInfoOptions[i+4] = SettingHRZone(1, userSettings.hrZone1Name, userSettings.hrZone1Threshold.toString())

            // remove any cells left over after the last zone
            motiFitLib.debugLog("refreshDisplay()  i = " + (i+5) + " heartRateInfoOptions.size = " + heartRateInfoOptions.size)
            // Trims the list so it ends right after zone 1. Switching from custom (15 rows) to
            // auto drops the old row 14, leaving 14. For other apps the size is already 11, so
            // nothing is removed.
            removeCellsAfterIndex(i+5)
        }
        // The adapter is replaced only after every row has been written, so it sees the final
        // list.
        setAdapter()

        // Restore scroll position
        binding.heartRateInfoRecycler.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Shrinks the list until its size equals index, removing from the end backward so no earlier
     * position shifts during the loop. For example, with size 15 and index 12, elements 15, 14 and
     * 13 remove positions 14, 13 and 12, leaving 12 rows. If index is at or past the size, nothing
     * happens.
     */
    private fun removeCellsAfterIndex(index: Int) {

        if (index < heartRateInfoOptions.size) {
            val size = heartRateInfoOptions.size

            motiFitLib.debugLog("remove $size downTo ${index+1}")
            for (element in size downTo index + 1) {
                motiFitLib.debugLog("refreshDisplay()  removeAt() $element")
                heartRateInfoOptions.removeAt(element - 1)
            }
        }

    }


}

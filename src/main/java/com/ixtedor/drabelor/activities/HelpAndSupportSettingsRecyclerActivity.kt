/*
 * Shows a screen of help and support choices as a vertical list. onCreate inflates the view
 * binding, makes the toolbar's back arrow close the screen, builds an ordered list of one section
 * title followed by six icon rows, and hands that list to HelpAndSupportSettingsAdapter. The list
 * is typed as Any because it mixes title and icon entries. An analytics event is sent each time
 * onCreate runs.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.HelpAndSupportSettingsAdapter
import com.ixtedor.drabelor.adapters.SettingIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.databinding.ActivityHelpAndSupportSettingsRecyclerBinding
import com.ixtedor.drabelor.firebase.motiFitLib

class HelpAndSupportSettingsRecyclerActivity : IxtedorBaseActivity() {

    private var _binding: ActivityHelpAndSupportSettingsRecyclerBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every use must come after the inflate
     * call.
     */
    private val binding get() = _binding!!
    private val tag = "HelpAndSupportSettingsRecyclerActivity"

    lateinit var mTopToolbar: Toolbar

    /**
     * Insertion order is the on-screen order; onCreate adds to it without clearing, so each
     * activity instance ends up with seven entries.
     */
    private val userSettingsOptions = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityHelpAndSupportSettingsRecyclerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Set up the toolbar
        mTopToolbar = findViewById(R.id.helpAndSupportSettingsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // The back arrow only finishes the activity, returning to the screen that launched it.
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        // Fill the user settings options list
        var title: String

        title = getString(R.string.SettingsHelpAndSupportSectionTitle)
        userSettingsOptions.add(SettingSectionTitle("helpAndSupport", title))

        title = getString(R.string.MainHelpFaqTitle)
        // Each icon row carries a key, its localized title and null as the third argument.
        userSettingsOptions.add(SettingIcon("helpFaq", title, null))

        title = getString(R.string.MainUserGuidesTitle)
        userSettingsOptions.add(SettingIcon("userGuides", title, null))

        title = getString(R.string.SettingsTroubleshootingTitle)
        userSettingsOptions.add(SettingIcon("troubleshooting", title, null))

        title = getString(R.string.SettingsRequestFeatureTitle)
        userSettingsOptions.add(SettingIcon("settingsRequestFeature", title, null))

        title = getString(R.string.MainSendFeedbackTitle)
        userSettingsOptions.add(SettingIcon("sendFeedback", title, null))

        title = getString(R.string.SettingsSubmitRequestTitle)
        userSettingsOptions.add(SettingIcon("submitRequest", title, null))

        // Set up the recycler
        binding.helpAndSupportRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        val recyclerAdapter = HelpAndSupportSettingsAdapter(userSettingsOptions)
        binding.helpAndSupportRecycler.adapter = recyclerAdapter

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "HELP_AND_SUPPORT_SETTINGS", 1)
    }
}

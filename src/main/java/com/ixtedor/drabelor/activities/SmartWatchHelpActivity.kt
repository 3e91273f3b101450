/*
 * Sets up the smartwatch help screen: the toolbar back arrow just closes it, and a Samsung
 * download label is drawn underlined. Tapping that label logs a debug line and an analytics event,
 * then opens a link from resources in the browser. Two text views are filled with supported-device
 * lists inserted into a shared format string, and an analytics event records each opening of the
 * screen.
 */
package com.ixtedor.drabelor.activities

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.databinding.ActivitySmartWatchHelpBinding
import com.ixtedor.drabelor.firebase.motiFitLib

class SmartWatchHelpActivity : IxtedorBaseActivity() {

    private var _binding: ActivitySmartWatchHelpBinding? = null
    private val binding get() = _binding!!

    private val tag = "SmartWatchHelpActivity"

    lateinit var mTopToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySmartWatchHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Create and configure a top toolbar
        mTopToolbar = findViewById(R.id.pairSmartwatchToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { view ->
            finish()
        }

        var samsungDownloadLink = getString(R.string.WearOSGalaxyWatchAppLink)
        var underlinedLink: TextView = binding.lblSamusungDownloadLink
        var spanString: Spannable
        var length: Int
        // The whole label text, from 0 to its length, is underlined by a span, and the paint flag
        // set below underlines it at the drawing level as well.
        spanString = SpannableString(samsungDownloadLink)
        length = spanString.length
        spanString.setSpan(UnderlineSpan(), 0, length, 0)
        underlinedLink.text = spanString
        binding.lblSamusungDownloadLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        //Add a click listener
        binding.lblSamusungDownloadLink.setOnClickListener {
            motiFitLib.debugLog(tag + ": Samsung Watch Download Link Clicked")
            motiFitLib.analyticsEvent(tag, "DynamicLink", "Clicked", "SAMSUNG_WATCH", 1)
            // The opened address comes from samsung_download_link, a separate resource from the
            // displayed WearOSGalaxyWatchAppLink text, so the two can differ.
            val link = IXTEDORPulse.context.getString(R.string.samsung_download_link)
            motiFitLib.openWebsiteInBrowser(this, link)
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SMART_WATCH_HELP", 1)

        // Populate supported devices lists
        binding.txtSamsungSupportedDevices.text = getString(R.string.SettingsSupportedDevicesList, getString(R.string.SettingsSamsungDevicesList))
        // Both lists share SettingsSupportedDevicesList as the surrounding text; only the inserted
        // device list differs.
        binding.txtWearOSSupportedDevices.text = getString(R.string.SettingsSupportedDevicesList, getString(R.string.SettingsWearOSDevicesList))
    }
}

/*
 * A simple entry screen for the community feature, with two ways out. The join button continues to
 * SocialAddCommunityProfileActivity, and the back arrow returns to MainNavigationActivity. Both
 * paths finish this activity, so it is not left on the back stack.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.databinding.ActivitySocialJoinCommunityBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.kAppName

class SocialJoinCommunityActivity : IxtedorBaseActivity() {

    private val tag = "SocialJoinCommunityActivity"

    private var _binding: ActivitySocialJoinCommunityBinding? = null
    private val binding
        get() = _binding!!

    lateinit var mTopToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialJoinCommunityBinding.inflate(layoutInflater)
        var rootView: View = binding.root
        setContentView(rootView)

        mTopToolbar = findViewById(R.id.joinCommunityToolbar) as Toolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { view ->
            var intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
            // SINGLE_TOP reuses the target when it is already at the top of the task instead of
            // creating a duplicate; finish() then drops this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        binding.btnJoinCommunity.setOnClickListener { view ->
            var intent = Intent(IXTEDORPulse.context, SocialAddCommunityProfileActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        // The title joins the app name constant and the localized "ShareCommunity" string with a
        // single space.
        binding.txtCommunityTitle.text = kAppName + " " + getString(R.string.ShareCommunity)

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_JOIN_COMMUNITY", 1)
    }
}

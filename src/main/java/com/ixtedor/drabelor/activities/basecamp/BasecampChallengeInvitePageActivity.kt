/*
 * A promotional invite screen built on the buy-page layout. onCreate inflates the binding, tints
 * and wires the close icon, records a load event, and then calls setContent. setContent fills
 * hard-coded challenge text and a banner, and points the invite button at ClassBookingHelper. It
 * also hides the buy-page content and looks up a buddy link for the user's home location.
 * showContactStudioButton switches the screen to a disabled join button.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.databinding.ActivityBasecampBuyPageBinding
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib

class BasecampChallengeInvitePageActivity : IxtedorBaseActivity(){
    /**
     * Assigned in onCreate before setContent runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityBasecampBuyPageBinding

    /**
     * These flags are printed in setContent's debug log and start false.
     */
    var isInChallenge = false
    var isInChallengeTimeFrame = false

    /**
     * Stays empty unless setContent finds both a home location and a matching link.
     */
    var buddyLinkString = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBasecampBuyPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        motiFitLib.debugLog("BCFChallenge BasecampChallengeInvitePageActivity onCreate")

        // SRC_ATOP recolors only the icon's opaque pixels with CloseCircle, keeping its shape.
        binding.imgClose.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.CloseCircle),
                PorterDuff.Mode.SRC_ATOP
            )
        )

        binding.imgClose.setOnClickListener {
            finish()
        }
        
        motiFitLib.debugLog("BasecampChallengeInvitePageActivity onCreate Load Buy_Page")
        motiFitLib.analyticsEvent("BasecampInvitePage", "EventChallenge", "Load", "Buy_Page", 1)

        // Must follow inflation, because setContent writes to many binding views.
        setContent()
    }

    private fun setContent() {
        motiFitLib.debugLog("BCFChallenge PAGE setContent() isInChallenge: ${isInChallenge} isInChallengeTimeFrame: ${isInChallengeTimeFrame}")

        binding.eyeBrow.text = "FITNESS CHALLENGE"
        binding.txtTitle.text = "Bring a Buddy"
        binding.txtSubtitle.text = "Invite for Free, Conquer Together!"

        binding.bannerButton.text = "INVITE"
        binding.txtDescription.text = "Dominate the Winter Challenge with friends starting February 27th. Gift friends 7-days of Basecamp Fitness, on us!"

        binding.bannerImage.background = ContextCompat.getDrawable(this, R.drawable.basecamp_challenge_invite_page)
        binding.bannerButton.setOnClickListener {
            // A fresh helper is created on each tap and given this activity.
            ClassBookingHelper().inviteBuddyToChallenge(this)
        }

        binding.challengeDetailTitle1.text = "Challenge with Friends: 21 Days Free!"
        binding.challengeDetailDescription1.text = "Get ready to take on the Basecamp Fitness Winter Challenge like never before! After purchasing the challenge, invite friends or family for free to enjoy 21 days of unlimited Basecamp Fitness classes. Bond, motivate, and conquer goals together!"

        // Hides the purchase section, so only the banner and the invite details remain.
        binding.buyPageContent.visibility = View.GONE

        // The lookup is keyed by string; with no home location the lookup is skipped.
        val locationString = MarianaTekServer.homeLocationId?.toString()
        if (locationString != null) {
            // This is null when there is no active challenge definition or no link for the
            // location; either case leaves the previous value.
            val buddyString = firebaseServer.activeBasecampChallengeDefinition?.getBuddyLinkForLocationId(locationString)
            if (buddyString != null) {
                buddyLinkString = buddyString
            }
        }
    }

    /**
     * Replaces the invite action with a disabled join button that shows the disabled-title string.
     * It hides the invite button and the description, so the join button becomes the only visible
     * call to action.
     */
    private fun showContactStudioButton() {

        binding.btnJoinChallenge.background = ContextCompat.getDrawable(this, R.drawable.rounded_8_disabled_primary_button)
        binding.btnJoinChallenge.isEnabled = false
        binding.btnJoinChallenge.text = this.getString(R.string.BasecampDisabledJoinChallengeButtonTitle)
        binding.btnJoinChallenge.visibility = View.VISIBLE

        binding.bannerButton.visibility = View.GONE
        binding.txtDescription.visibility = View.GONE
    }
}

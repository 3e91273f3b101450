/*
 * Shows an invite page for the basecamp challenge held in
 * firebaseServer.activeBasecampChallengeDefinition, using the buy-page layout. onCreate hides the
 * header, footer and scroll content behind a loading layout, wires the close button, then calls
 * setContent. setContent works out the join, time-frame and days-left fields from the definition
 * and starts two Glide loads that reveal the header and footer cards only when their images
 * arrive. It then fills the text views from the definition's invite section and swaps the loading
 * layout for the scroll view at once, so the image cards can appear after the rest.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.databinding.ActivityBasecampBuyPageBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.isBetween

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

class BasecampInvitePageActivity : IxtedorBaseActivity() {
    /**
     * Stays 0 when there is no active definition or it has no end date.
     */
    var daysUntilChallengeEnds = 0
    var isInChallenge = false
    var isInChallengeTimeFrame = false
    private lateinit var binding: ActivityBasecampBuyPageBinding
    var priceString = "\$99.99"
    /**
     * Empty unless an active definition exists; it then holds that definition's challengeSqlId as
     * text.
     */
    var challengeSqlId = ""
    var noPaymentOptionFoundString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBasecampBuyPageBinding.inflate(layoutInflater, )
        binding.apply {
            // The header and footer become visible only in the Glide callbacks below, so they stay
            // hidden unless their images are delivered.
            cardHeader.visibility = View.INVISIBLE
            cardFooter.visibility = View.INVISIBLE
            scrollView.visibility = View.INVISIBLE
            loadingLayout.visibility = View.VISIBLE
        }
        setContentView(binding.root)

        // SRC_ATOP paints the CloseCircle colour over the icon's drawn pixels and keeps its
        // transparent areas.
        val imageCloseColorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.CloseCircle), PorterDuff.Mode.SRC_ATOP)
        binding.imgClose.colorFilter = imageCloseColorFilter

        binding.imgClose.setOnClickListener{
            finish()
        }
        setContent()

    }

    private fun setContent() {
        val challengeDefinition = firebaseServer.activeBasecampChallengeDefinition
        if (challengeDefinition != null) {
            challengeSqlId = challengeDefinition.challengeSqlId.toString()

            isInChallenge = appSettings.hasJoinedCurrentChallenge(challengeSqlId)
            val startDate = challengeDefinition.general?.startDate
            val endDate = challengeDefinition.general?.endDate
            if (startDate != null && endDate != null) {
                motiFitLib.debugLog("BCFChallenge challengeStart: ${startDate} challengeEnd: ${endDate}")
                // Only set when both dates exist; otherwise it keeps its false default.
                isInChallengeTimeFrame =  Date().isBetween(startDate, endDate)
            }
            val end = challengeDefinition.general?.endDate
            if (end != null) {
                // until with ChronoUnit.DAYS counts whole days and drops the rest: an end 2 days
                // 23 hours from now gives 2, and an end already past gives a negative count. The
                // end Date is first read in the device's default time zone.
                daysUntilChallengeEnds = LocalDateTime.now().until(end.toInstant().atZone(ZoneId.systemDefault())
                        .toLocalDateTime(), ChronoUnit.DAYS).toInt()
            }

        }
        motiFitLib.debugLog("BCFChallenge PAGE setContent() isInChallenge: $isInChallenge isInChallengeTimeFrame: $isInChallengeTimeFrame")

        Glide.with(binding.root.context)
                .load(firebaseServer.activeBasecampChallengeDefinition?.invite?.sheetImageUrl)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                    ) {
                        // Set as the background, so the image is scaled to the header's bounds
                        // rather than sizing it.
                        binding.bannerImage.background = resource
                        binding.cardHeader.visibility = View.VISIBLE
                    }

                    // Nothing is undone here, so a cleared request leaves the last drawable in
                    // place.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

        Glide.with(binding.root.context)
            .load(firebaseServer.activeBasecampChallengeDefinition?.invite?.inviteBottomBannerImageUrl)
            .placeholder(null)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    binding.cardFooter.background = resource
                    binding.cardFooter.visibility = View.VISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        // Only the first detail title and description pair is filled below; pairs 2 and 3 are
        // hidden in every case.
        binding.challengeDetailDescription2.visibility = View.GONE
        binding.challengeDetailTitle2.visibility = View.GONE
        binding.challengeDetailDescription3.visibility = View.GONE
        binding.challengeDetailTitle3.visibility = View.GONE

        val challengeDefinition2 = firebaseServer.activeBasecampChallengeDefinition



        if (challengeDefinition2 != null) {
            // Title and gradient are removed and the subtitle keeps its space. Each is shown again
            // below only when the invite supplies its text.
            binding.txtTitle.visibility = View.GONE
            binding.txtSubtitle.visibility = View.INVISIBLE
            binding.blackGradient.visibility = View.GONE

            val eyeBrowText = challengeDefinition2.invite?.sheetPill
            if (eyeBrowText != null) {
                binding.eyeBrow.text = eyeBrowText
            } else {
                binding.eyeBrow.visibility = View.GONE
            }

            val cardTitle = challengeDefinition2.invite?.cardTitle
            val cardSubTitle = challengeDefinition2.invite?.cardSubtitle

            if (cardTitle != null) {
                // The gradient returns if either a title or a subtitle exists.
                binding.blackGradient.visibility = View.VISIBLE
                binding.txtTitle.visibility = View.VISIBLE
                binding.txtTitle.text = cardTitle
            }
            if (cardSubTitle != null) {
                binding.blackGradient.visibility = View.VISIBLE
                binding.txtSubtitle.visibility = View.VISIBLE
                binding.txtSubtitle.text = cardSubTitle
            }
            binding.txtDescription.text = challengeDefinition2.invite?.cardDescription
            // Falls back to "INVITE" when the invite or its actionTitle is null.
            binding.bannerButton.text = challengeDefinition2.invite?.actionTitle ?: "INVITE"

            binding.challengeDetailTitle1.text = challengeDefinition2.invite?.sheetTitle
            binding.challengeDetailDescription1.text = challengeDefinition2.invite?.sheetDescription
            binding.txtTerms.visibility = View.INVISIBLE
        }
        // Runs even without a definition, leaving the layout's default texts on screen.
        binding.scrollView.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.INVISIBLE

        binding.bannerButton.setOnClickListener {
            // Passes IXTEDORPulse.context rather than this activity.
            ClassBookingHelper().inviteBuddyToChallenge(IXTEDORPulse.context)
        }
    }
}

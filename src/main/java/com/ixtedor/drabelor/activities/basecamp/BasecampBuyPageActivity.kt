/*
 * Shows the purchase sheet for the active Basecamp challenge and lets a member with a stored card
 * buy it. onCreate hides the content behind a loading layout and calls setContent. setContent
 * reads the active definition from firebaseServer and the membership, employee and joined state
 * from appSettings, then fills the price, texts and images. The buy button leads to buyChallenge,
 * which confirms the price and card before MarianaTekServer.purchaseChallenge runs. A receiver
 * registered in onResume calls setContent again when card or join state changes elsewhere, so the
 * fields below are rewritten on each pass.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinition
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutsTabFragmentFilter
import com.ixtedor.drabelor.databinding.ActivityBasecampBuyPageBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.SafeBroadcastReceiver
import drabelor.isBetween
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The fields below are rewritten by each setContent call and read by buyChallenge, so they reflect
 * the last time the content was built.
 */
class BasecampBuyPageActivity : IxtedorBaseActivity() {

    /**
     * Set in onCreate before any other method touches a view; the receiver and Glide callbacks use
     * it later.
     */
    lateinit var binding: ActivityBasecampBuyPageBinding
    /**
     * Whole days left until the challenge end date, as computed in setContent; it stays 0 when the
     * definition has no end date.
     */
    var daysUntilChallengeEnds = 0
    /**
     * Loaded from appSettings in setContent and set to true after a successful purchase;
     * buyChallenge returns early when it is true.
     */
    var isInChallenge = false
    /**
     * Only written when both start and end dates exist, so a definition without dates keeps the
     * previous value.
     */
    var isInChallengeTimeFrame = false

    /**
     * Overwritten in setContent with "$<price> + tax" only when an active definition exists;
     * otherwise this default goes into the confirm message.
     */
    var priceString = "$99.99"

    /**
     * The active definition's challengeSqlId as text; it keys the joined flag read in setContent
     * and written after a purchase.
     */
    var challengeSqlId = ""

    var noPaymentOptionFoundString = ""

    /**
     * Read from firebaseServer on every access, as setContent does, so buyChallenge and the
     * footer image use the current value.
     */
    val activeDefinition: MarianatekChallengeDefinition?
        get() = firebaseServer.activeBasecampChallengeDefinition

    /**
     * Views are hidden before setContentView so nothing shows until setContent or the image loads
     * reveal it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before the visibility changes below, which all go through this binding.
        binding = ActivityBasecampBuyPageBinding.inflate(layoutInflater)

        // make sure the header and footer are hidden until all their assets are loaded
        binding.cardHeader.visibility = View.INVISIBLE
        binding.cardFooter.visibility = View.INVISIBLE

        // keep the content hidden and show the loading layout until the content is set
        binding.scrollView.visibility = View.INVISIBLE
        binding.blackGradient.visibility = View.INVISIBLE
        binding.loadingLayout.visibility = View.VISIBLE

        setContentView(binding.root)
        motiFitLib.debugLog("BCFChallenge BasecampBuyPageActivity onCreate")

        // set the close button color and listener
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(this, R.color.CloseCircle),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.imgClose.colorFilter = filter
        binding.imgClose.setOnClickListener { finish() }
        motiFitLib.debugLog("BasecampBuyPageActivity onCreate Load Buy_Page")
        motiFitLib.analyticsEvent("BasecampBuyPage", "EventChallenge","Load", "Buy_Page", 1 )
        // Runs the first content pass at once from the cached definition; the receiver repeats it
        // later.
        setContent()
    }

    /**
     * Each guard returns without any message: no payment option, no valid membership, no card
     * digits, or an already joined challenge.
     */
    private fun buyChallenge() {
        if (!MarianaTekServer.paymentOptionSet) return

        // the buy button should only be reachable with a valid membership, but crosscheck anyway
        val marianaTekMembership = appSettings.marianaTekMembership
        if (marianaTekMembership?.hasValidMembership != true) return

        // Only the last four digits are needed here, for the confirmation text.
        val paymentOption = MarianaTekServer.paymentOption

        val lastFourDigits = paymentOption?.lastFourDigits ?: return
        if (isInChallenge) return

        motiFitLib.analyticsEvent("BasecampBuyPage", "EventChallenge","TAP", "join_challenge", 1 )

        // Build the confirm buy message alert
        val confirmMessage  = activeDefinition?.buy?.buyProceedMessage
            ?.replace("{cardLastFourDigits}", lastFourDigits)
            ?.replace("{priceString}", priceString)

        val alertTitle = getString(R.string.BasecampConfirmPurchaseTitle)
        val alertMessage = confirmMessage ?: getString(R.string.GeneralUnknownError)
        val buyText = getString(R.string.GeneralBuyButton)
        val cancelText = getString(R.string.GeneralCancel)

        // The purchase starts only when the user taps the positive button; cancelling does
        // nothing.
        motiFitLib.showAlertWithTitleWithPositiveCallback(alertTitle, alertMessage, buyText,
            cancelText, this) { isPositive ->
            if (isPositive) {
                motiFitLib.analyticsEvent("BasecampBuyPage", "EventChallenge","TAP", "buy", 1 )
                binding.loadingLayout.visibility = View.VISIBLE
                // The callback may arrive off the main thread, so all view and dialog work is
                // posted with runOnUiThread.
                MarianaTekServer.purchaseChallenge { isSuccess, message ->
                    runOnUiThread {
                        binding.loadingLayout.visibility = View.GONE
                        // A non-null message is treated as an error even if isSuccess is true, so
                        // this check must stay first.
                        if (message != null) {
                            // Display an error message
                            motiFitLib.analyticsEvent("BasecampBuyPage", "EventChallenge","Purchase", "Error_1", 1 )
                            motiFitLib.debugLog("BCFCHALLENGE see local gym for assistance error: $message")
                            val errorTitle = getString(R.string.BasecampPurchaseErrorTitle)
                            val errorMessage = getString(R.string.BasecampPurchaseErrorMessage)
                            motiFitLib.showAlertWithTitle(errorTitle, errorMessage, this)
                        } else if (isSuccess == true) {
                            // Mark the user as joined to the challenge
                            isInChallenge = true

                            // Persisting the flag under challengeSqlId makes later setContent
                            // calls read isInChallenge as true for this challenge.
                            appSettings.setHasJoinedCurrentChallenge(true, challengeSqlId)

                            motiFitLib.analyticsEvent("BasecampBuyPage", "EventChallenge", "Purchase", "Success", 1 )
                            motiFitLib.debugLog("BCFCHALLENGE purchase successful")

                            val broadcastCenter = IXTEDORPulse.broadcastCenter
                            // The broadcast center may be null, in which case no update is sent.
                            broadcastCenter?.broadcastUpdate("VALIDATE_MEMBERSHIP")
                            // show success dialog
                            val alertTitle = getString(R.string.BasecampPurchaseConfirmedTitle)
                            val confirmAlertMessage = firebaseServer.activeBasecampChallengeDefinition?.buy?.buyConfirmationMessage
                                ?: getString(R.string.GeneralUnknownError)
                            // The activity finishes once the confirmation alert is dismissed.
                            motiFitLib.showAlertWithTitleCallback(alertTitle, confirmAlertMessage, this) { finish() }
                        } else {
                            // Display an error message
                            motiFitLib.analyticsEvent("BasecampBuyPage", "EventChallenge","Purchase", "Error_2", 1 )
                            motiFitLib.debugLog("BCFCHALLENGE see local gym for assistance")
                            val errorTitle = getString(R.string.BasecampPurchaseErrorTitle)
                            val errorMessage = getString(R.string.BasecampPurchaseErrorMessage)
                            motiFitLib.showAlertWithTitle(errorTitle, errorMessage, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both handled actions rebuild the whole page; any other action that reaches it is ignored.
     */
    private val febFireReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                // credit card has been changed from a different page so re setcontent to show the changes
                "CREDIT_CARD_INFO_UPDATED" -> setContent()
                "HAS_JOINED_CURRENT_CHALLENGE_UPDATED" -> setContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume but only unregistered in onDestroy, so the page keeps
        // listening while paused.
        febFireReceiver.register(this, makeWorkoutsTabFragmentFilter())
    }
    override fun onDestroy() {
        febFireReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Safe to call repeatedly: it recomputes every field and view it touches from the current
     * definition and settings.
     */
    private fun setContent() {
        // FORMAT THE PRICE and SET THE INFOSHEET
        var formattedPriceString = "99.99"

        // Read once here; the footer load below reads the same source again through
        // activeDefinition.
        val activeChallengeDefinition = firebaseServer.activeBasecampChallengeDefinition

        // Prices are only used when all three strings are present; if any is missing the default
        // "99.99" stays. Otherwise the order is non-member, then member, then employee, so the
        // later checks win: an employee with a valid membership gets the employee price.
        activeChallengeDefinition?.prices?.let { price ->
            if (price.memberPriceString != null && price.nonMemberPriceString != null && price.employeePriceString != null) {
                price.nonMemberPriceString?.let { formattedPriceString = it }
                // apply member pricing if user has valid membership for this studio
                val marianaTekMembership = appSettings.marianaTekMembership
                if (marianaTekMembership?.hasValidMembership == true) {
                    formattedPriceString = price.memberPriceString ?: "$39.99"
                }
                // Overwrite price if user is employee
                if (appSettings.isBasecampEmployee) {
                    formattedPriceString = price.employeePriceString ?: "$14.99"
                }
            }
        }

        // Nothing in this block runs without a definition, so the fields keep their earlier
        // values.
        activeChallengeDefinition?.let { active ->
            priceString = "$${formattedPriceString} + tax"

            // set the challengeSqlId
            challengeSqlId = active.challengeSqlId.toString()

            // get isInChallenge state
            isInChallenge = appSettings.hasJoinedCurrentChallenge(challengeSqlId)

            // set the isInChallengeTimeFrame
            active.general?.startDate?.let { startDate ->
                active.general?.endDate?.let { endDate ->
                    motiFitLib.debugLog("BCFChallenge challengeStart: $startDate challengeEnd: $endDate")
                    // Uses the current device time to decide whether the challenge is running.
                    isInChallengeTimeFrame = Date().isBetween(startDate, endDate)
                }
            }

            // set the days until the challenge ends
            active.general?.endDate?.let { challengeEnd ->
                val challengeEndDate = LocalDateTime.ofInstant(
                    challengeEnd.toInstant(),
                    ZoneId.systemDefault()
                )
                // The end date is turned into the device's local wall-clock time, as now() is.
                // until() counts whole days and truncates: an end 47 hours away gives 1, and an
                // end already passed gives zero or a negative number.
                daysUntilChallengeEnds =
                    LocalDateTime.now().until(challengeEndDate, ChronoUnit.DAYS).toInt()
            }
        }

        // The header card becomes visible only after its image loads; if the load fails or the URL
        // is null the header stays hidden.
        Glide.with(binding.root.context)
            .load(activeChallengeDefinition?.buy?.sheetImageUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.bannerImage.background = resource
                    binding.cardHeader.visibility = View.VISIBLE
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        // Load the footer image
        Glide.with(binding.root.context)
            .load(activeDefinition?.buy?.buyBottomBannerImageUrl)
            .placeholder(null)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.cardFooter.background = resource
                    binding.cardFooter.visibility = View.VISIBLE
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        motiFitLib.debugLog("BCFChallenge PAGE setContent() isInChallenge: $isInChallenge isInChallengeTimeFrame: $isInChallengeTimeFrame")

        // Title and subtitle are reset here and shown again below only when the definition
        // supplies text.
        binding.txtTitle.visibility = View.GONE
        binding.txtSubtitle.visibility = View.INVISIBLE

        // If the user has not joined the challenge yet
        // show the buy button and the challenge details
        if (!isInChallenge) {
            activeChallengeDefinition?.let { activeChallenge ->
                if (activeChallenge.buy?.sheetPill != null) {
                    binding.eyeBrow.text = activeChallenge.buy?.sheetPill
                }
                else {
                    binding.eyeBrow.visibility = View.GONE
                }

                val txtTitle = activeChallenge.buy?.sheetTitle
                val txtSubtitle = activeChallenge.buy?.cardSubtitle
                if (txtTitle != null) {
                    binding.txtTitle.text = txtTitle
                    binding.txtTitle.visibility = View.VISIBLE
                    binding.blackGradient.visibility = View.VISIBLE
                }
                if (txtSubtitle != null) {
                    binding.txtSubtitle.text = txtSubtitle
                    binding.txtSubtitle.visibility = View.VISIBLE
                    binding.blackGradient.visibility = View.VISIBLE
                }
            }

            // When the definition has no actionTitle, the button text is the literal "BUY".
            binding.bannerButton.text = activeChallengeDefinition?.buy?.actionTitle ?: "BUY"

            val stringBuilder: SpannableStringBuilder = SpannableStringBuilder()

            // Append the text for bold style
            val boldStart = stringBuilder.length
            // The bold span covers only the price text. For "39.99" the appended text is "$39.99 +
            // tax. ", 14 characters, so bold runs from 0 to 14. The exclusive end keeps the
            // description appended after it in normal weight.
            stringBuilder.append("$$formattedPriceString + tax. ")
            val boldSpan = StyleSpan(Typeface.BOLD)
            stringBuilder.setSpan(boldSpan, boldStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            stringBuilder.append(activeChallengeDefinition?.buy?.sheetDescription ?: "")

            binding.txtDescription.text = stringBuilder

            binding.bannerButton.setOnClickListener {
                buyChallenge()
            }

            binding.challengeDetailTitle1.text = activeChallengeDefinition?.buy?.sheetPrimaryItemTitle
            binding.challengeDetailDescription1.text = activeChallengeDefinition?.buy?.sheetPrimaryItemDescription

            binding.challengeDetailTitle2.text = activeChallengeDefinition?.buy?.sheetSecondaryItemTitle
            binding.challengeDetailDescription2.text = activeChallengeDefinition?.buy?.sheetSecondaryItemDescription

            binding.challengeDetailTitle3.text = activeChallengeDefinition?.buy?.sheetTertiaryItemTitle
            binding.challengeDetailDescription3.text = activeChallengeDefinition?.buy?.sheetTertiaryItemDescription


            val termsString = activeChallengeDefinition?.general?.termsAndConditionsString ?: ""
            // The terms are HTML, and LinkMovementMethod makes any links in them tappable.
            binding.txtTerms.text = Html.fromHtml(termsString, Html.FROM_HTML_MODE_COMPACT)
            binding.txtTerms.movementMethod = LinkMovementMethod.getInstance()

            // finish loading
            binding.scrollView.visibility = View.VISIBLE
            // Hiding the loading layout here is what reveals the sheet on the first pass.
            binding.loadingLayout.visibility = View.INVISIBLE
        }

        noPaymentOptionFoundString = "Payment option not found please contact the studio"

        // Check if payment option is set
        if (MarianaTekServer.paymentOptionSet) {
            binding.loadingLayout.visibility = View.GONE
            // make sure the user has a valid membership
            val marianaTekMembership = appSettings.marianaTekMembership
            if (marianaTekMembership?.hasValidMembership == true) {

                val paymentOption = MarianaTekServer.paymentOption

                // a valid membership was found so check if a credit card was found
                if (paymentOption?.lastFourDigits == null) {
                    // no credit card found
                    showContactStudioButton()
                }
            } else { // not a valid membership
                showContactStudioButton()
            }
        }
    }

    /**
     * Swaps the buy button and description for a disabled join button. Nothing in this file shows
     * the buy button again, so a later setContent does not undo this.
     */
    private fun showContactStudioButton(){
        binding.btnJoinChallenge.background = ContextCompat.getDrawable(this,R.drawable.rounded_8_disabled_primary_button)
        binding.btnJoinChallenge.isEnabled = false
        binding.btnJoinChallenge.text = getString(R.string.BasecampDisabledJoinChallengeButtonTitle)
        binding.btnJoinChallenge.visibility = View.VISIBLE
        binding.bannerButton.visibility = View.GONE
        binding.txtDescription.visibility = View.GONE
    }
}

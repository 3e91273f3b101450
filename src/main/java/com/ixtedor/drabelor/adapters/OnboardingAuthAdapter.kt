/*
 * Builds the rows of the onboarding sign-in screen from a mixed list of row objects.
 * getItemViewType maps each element's class to an integer code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts both the holder and the element back to
 * fill in text, styling and click handling. Button rows pick a logo, background and text colour
 * from their OnboardingAuthCellType, and on tap they log analytics and hand off to the listener
 * or, for Skip, to the hosting activity. actContext is captured when a holder is first created, so
 * binding depends on at least one prior onCreateViewHolder call.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.motifitLibShared.OnboardingAuthCellType

/**
 * Each element of detailsOptions is expected to be one of the four cell classes matched in
 * getItemViewType, and its list index is the adapter position; activityState is written only by
 * the Skip handler.
 */
class OnboardingAuthAdapter(
    private val context: Context,
    private var detailsOptions: List<Any>,
    private var activityState: AuthenticationActivityState = AuthenticationActivityState.logIn,
    private var buttonClickListener: OnAuthButtonClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned from the parent's context in onCreateViewHolder and read during binding for
     * colours, drawables and the Skip cast, so it has no value until the first holder exists; the
     * Skip handler requires this context to be an OnboardingAuthActivity.
     */
    private lateinit var actContext : Context

    private val tag = "OnboardingAuthAdapter"
    /**
     * View type codes returned by getItemViewType; they must stay distinct from each other and
     * from the -1 used for unrecognised elements.
     */
    private val TITLECELL = 1
    private val CARDCELL = 2
    private val TERMCELL = 3
    private val SPACERCELL = 4

    companion object {
        const val RC_SIGN_IN: Int = 9001
    }

    override fun getItemCount(): Int {
        return detailsOptions.count()
    }

    /**
     * Chooses by runtime class, e.g. an OnboardingAuthButtonCell at position 3 yields CARDCELL
     * (2), which onCreateViewHolder turns into an OnboardingAuthButtonCellView.
     */
    override fun getItemViewType(position: Int): Int {
        return when (detailsOptions[position]) {
            is OnboardingAuthTitleSubTitleCell -> {
                TITLECELL
            }
            is OnboardingAuthButtonCell -> {
                CARDCELL
            }
            is OnboardingAuthTermsCell -> {
                TERMCELL
            }
            is OnboardingAuthSpacerCell -> {
                SPACERCELL
            }
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val catView: View
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        actContext = parent.context

        // Any code outside the four known ones, such as -1, gets the title layout and holder.
        return when (viewType) {
            TITLECELL -> {
                catView = inflater.inflate(R.layout.cell_onboarding_auth_title, parent, false)
                OnboardingAuthTitleSubtitleCellView(catView)
            }
            CARDCELL -> {
                catView = inflater.inflate(R.layout.cell_onboarding_auth_button, parent, false)
                OnboardingAuthButtonCellView(catView)
            }
            TERMCELL -> {
                catView = inflater.inflate(R.layout.cell_onboarding_auth_terms, parent, false)
                OnboardingAuthTermsCellView(catView)
            }
            SPACERCELL -> {
                catView = inflater.inflate(R.layout.cell_onboarding_auth_or_spacer, parent, false)
                OnboardingAuthSpacerCellView(catView)
            }
            else -> {
                catView = inflater.inflate(R.layout.cell_onboarding_auth_title, parent, false)
                OnboardingAuthTitleSubtitleCellView(catView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // RecyclerView sets itemViewType from getItemViewType, so each cast here matches the
        // holder class built for that code in onCreateViewHolder.
        when(holder.itemViewType) {
            TITLECELL -> { configureTitle(holder as OnboardingAuthTitleSubtitleCellView, position) }
            CARDCELL -> { configureCardCell(holder as OnboardingAuthButtonCellView, position) }
            TERMCELL -> { configureTermCell(holder as OnboardingAuthTermsCellView, position) }
            SPACERCELL -> { configureSpacerCell(holder as OnboardingAuthSpacerCellView, position) }
            else -> { configureTitle(holder as OnboardingAuthTitleSubtitleCellView, position) }
        }
    }

    private fun configureTermCell(vhTerm: OnboardingAuthTermsCellView, position: Int) {
        val cell = detailsOptions[position] as OnboardingAuthTermsCell
        // The terms string is parsed as HTML, and without LinkMovementMethod its anchor links
        // would render as text but not respond to taps.
        vhTerm.txtTerms.text = Html.fromHtml(cell.terms, Html.FROM_HTML_MODE_COMPACT)
        vhTerm.txtTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun configureSpacerCell(vhSpacer: OnboardingAuthSpacerCellView, position: Int) {
        val cell = detailsOptions[position] as OnboardingAuthSpacerCell
        vhSpacer.txtSpacer.text = cell.spacerText
    }

    private fun configureCardCell(vhCard: OnboardingAuthButtonCellView, position: Int) {
        val cell = detailsOptions[position] as OnboardingAuthButtonCell

        vhCard.btnLoginService.text = cell.buttonText

        // Stays null for ExistingAccount, NewAccount, Skip, Cancel and any other type, which later
        // clears the logo image.
        var imageLogo: Int? = null


        when(cell.type) {
            OnboardingAuthCellType.Apple -> { imageLogo = R.drawable.apple_logo }
            OnboardingAuthCellType.Facebook -> { imageLogo = R.drawable.facebook_logo }
            OnboardingAuthCellType.Google -> { imageLogo = R.drawable.google_g_logo }
            OnboardingAuthCellType.Email -> { imageLogo = R.drawable.email }
            else -> {}
        }

        // Holders are recycled, so every type sets its background and text colour. Apple, Facebook
        // and Google get the layout's transparent background and black text back.
        if(cell.type == OnboardingAuthCellType.Apple || cell.type == OnboardingAuthCellType.Facebook || cell.type == OnboardingAuthCellType.Google) {
            vhCard.btnLoginService.background = ContextCompat.getDrawable(actContext, android.R.color.transparent)
            vhCard.btnLoginService.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorBlack))
        }

        // ExistingAccount, NewAccount and Email share the dark grey rounded button, while Skip and
        // Cancel use the darker grey one; a type matched by none of these blocks keeps whatever
        // background the recycled holder last had.
        if(cell.type == OnboardingAuthCellType.ExistingAccount || cell.type == OnboardingAuthCellType.NewAccount ) {
            vhCard.btnLoginService.background = ContextCompat.getDrawable(actContext, R.drawable.rounded_8_dark_grey_button)
            vhCard.btnLoginService.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))
        }

        if(cell.type == OnboardingAuthCellType.Email) {
            vhCard.btnLoginService.background = ContextCompat.getDrawable(actContext, R.drawable.rounded_8_dark_grey_button)
            vhCard.btnLoginService.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))
        }

        if(cell.type == OnboardingAuthCellType.Skip) {
            vhCard.btnLoginService.background = ContextCompat.getDrawable(actContext, R.drawable.rounded_8_darker_grey_button)
            vhCard.btnLoginService.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))
        }

        if(cell.type == OnboardingAuthCellType.Cancel) {
            vhCard.btnLoginService.background = ContextCompat.getDrawable(actContext, R.drawable.rounded_8_darker_grey_button)
            vhCard.btnLoginService.setTextColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))
        }


        // Both branches overwrite the image and the tint, so a recycled holder never shows the
        // previous row's logo: Apple is tinted black, Email white, and Facebook and Google have
        // any filter cleared so they draw in their own colours.
        if(imageLogo != null) {
            vhCard.imgLogo.setImageResource(imageLogo)
            var colorFilt :Int? = null
            when(cell.type) {
                OnboardingAuthCellType.Apple -> { colorFilt = ContextCompat.getColor(actContext, R.color.kGuiColorBlack) }
                OnboardingAuthCellType.Email -> { colorFilt = ContextCompat.getColor(actContext, R.color.kGuiColorWhite) }
                else -> {}
            }
            if(colorFilt != null) {
                vhCard.imgLogo.setColorFilter(colorFilt)
            } else {
                vhCard.imgLogo.clearColorFilter()
            }
        } else {
            vhCard.imgLogo.setImageDrawable(null)
        }

        // A new listener replaces the old one on every bind and captures this row's cell, so a
        // recycled button acts on the row it now shows.
        vhCard.btnLoginService.setOnClickListener {

            when(cell.type) {

                OnboardingAuthCellType.Apple -> {
                    // Each tap logs two events, one through oneTimeAnalyticsEvent and one through
                    // analyticsEvent whose label carries a 2 suffix.
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "APPLE", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","APPLE2", 1)

                    // The ONBOARDING_AUTHORIZATION_LOAD broadcast is sent before the listener
                    // callback; the safe call skips it when broadcastCenter is null, and the
                    // listener is called either way.
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("ONBOARDING_AUTHORIZATION_LOAD")

                    buttonClickListener.onAppleButtonClick()

                }


                OnboardingAuthCellType.Facebook -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "FB", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","FB2", 1)

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("ONBOARDING_AUTHORIZATION_LOAD")

                    buttonClickListener.onFacebookButtonClick()

                }
                OnboardingAuthCellType.Google -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "GOOGLE", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","GOOGLE2", 1)

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("ONBOARDING_AUTHORIZATION_LOAD")

                    buttonClickListener.onGoogleButtonClick()

                }
                OnboardingAuthCellType.Email -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "EMAIL", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","EMAIL2", 1)

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("ONBOARDING_AUTHORIZATION_LOAD")

                    buttonClickListener.onEmailButtonClick()

                }
                OnboardingAuthCellType.ExistingAccount -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "EXISTING", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","EXISTING2", 1)

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("ONBOARDING_AUTHORIZATION_LOAD")

                    buttonClickListener.onExistingAccountClick()

                }
                OnboardingAuthCellType.Skip -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "SKIP", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","SKIP2", 1)

                    // Skip bypasses the listener and sends no broadcast; it switches activityState
                    // to createAccount and passes that state straight to the activity's
                    // createAnonymousAccount, which throws ClassCastException if actContext is
                    // another kind of context.
                    activityState = AuthenticationActivityState.createAccount
                    (actContext as OnboardingAuthActivity).createAnonymousAccount(activityState)
                }
                OnboardingAuthCellType.NewAccount -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "CREATE", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","CREATE2", 1)


                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("ONBOARDING_AUTHORIZATION_LOAD")

                    buttonClickListener.onNewAccountClick()

                }
                OnboardingAuthCellType.Cancel -> {
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                        "$tag","OnboardingOJT","TAP",
                        "CANCEL", 1)
                    motiFitLib.analyticsEvent("$tag","OnboardingOJT",
                        "TAP","CANCEL2", 1)


                    // Cancel logs its events and calls the listener but, unlike the other sign-in
                    // options, sends no broadcast.
                    buttonClickListener.onCancelButtonClick()
                }
                else -> {}
            }
        }
    }

    /**
     * Fills both text views on every bind, so a recycled title holder shows only this row's title
     * and subtitle.
     */
    private fun configureTitle(vhTitle: OnboardingAuthTitleSubtitleCellView, position: Int) {
        val cell = detailsOptions[position] as OnboardingAuthTitleSubTitleCell

        vhTitle.txtTitle.text = cell.title
        vhTitle.txtSubtitle.text = cell.subTitle

    }
}

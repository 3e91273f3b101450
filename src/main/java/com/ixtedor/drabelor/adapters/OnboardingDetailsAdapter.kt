/*
 * Runs an onboarding list where the user enters gender, date of birth, height and weight before
 * leaving for the next screen. getItemViewType maps each model in detailsOptions to a view type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder to a
 * configure method for that type. Tapping a card opens or closes it, and picker dialogs write the
 * chosen values into pending adapter fields, while unit and gender-display choices go straight
 * into userSettings. Four Set flags, refreshed by rebinding the item at position 5, decide whether
 * the next button is enabled and whether it copies the pending values into userSettings.
 */
package com.ixtedor.drabelor.adapters

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.localization.LocalizationHelper

import drabelor.getLocalizedLongDateString
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.GenderDisplay
import drabelor.motifitLibShared.OnboardingDetailsCellType

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

import org.jetbrains.anko.textColor
import org.joda.time.LocalDate

/**
 * Every bind reads detailsOptions by position and casts the model to the class that
 * getItemViewType reported for it, so the two must stay in step. A non-null workoutKey makes the
 * next button open the workout screen instead of taking the route chosen by application type.
 */
class OnboardingDetailsAdapter (private var detailsOptions: List<Any>,
                                private var workoutKey: String?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used as the category of both analytics events and as the prefix of several debug log lines.
     */
    private val tag: String = "OnboardingDetailsAdapter"

    //RecyclerView Cell Types
    private val TITLECELL = 1
    /**
     * View-type ids returned by getItemViewType; any unmatched model gives -1, which both
     * onCreateViewHolder and onBindViewHolder handle as a title cell.
     */
    private val CARDCELL = 2
    private val NEXTCELL = 3

    /**
     * Becomes true the first time the next button gets past its guard, and nothing here sets it
     * back, so later taps only send the analytics events.
     */
    private var signingIn: Boolean = false

    //Temporarily holds onboarding details selections
    private var dateOfBirth: LocalDate = userSettings.dob
    /**
     * Pending height in meters: refreshHeight multiplies the value by 100 for centimeters, and
     * onClickHeight divides the picked centimeters by 100 before storing. Seeded from
     * userSettings, it is written back only by the next button once all four Set flags are true.
     */
    private var onboardingHeight: FirebaseSampleDouble = userSettings.height
    /**
     * Pending weight in kilograms: refreshWeight shows the value as kg directly and only converts
     * it for the pound display, and the pound dialog converts entries back before storing.
     */
    private var onboardingWeight: FirebaseSampleDouble = userSettings.weight
    /**
     * True for both Male and Other, since onGenderSelectionChanged gives Other the same value as
     * Male.
     */
    private var onboardingIsMale: Boolean = userSettings.genderIsMale

    //Flags if User has already entered details
    private var genderSet: Boolean = false
    /**
     * All four Set flags must be true for the next button to be enabled and to save anything.
     * dobSet turns true inside onClickDateOfBirth each time the date dialog is built.
     */
    private var dobSet: Boolean = false
    /**
     * Turned true by every refreshHeight call, which runs after a height pick and also when the
     * height card opens while onboardingHeight has a nonzero timestamp.
     */
    private var heightSet: Boolean = false
    /**
     * Turned true by the first refreshWeight call, which also triggers the rebind of position 5.
     */
    private var weightSet: Boolean = false

    //Flags for if the Details cells are in expanded state
    private var genderExpanded: Boolean = false
    /**
     * Flipped on every tap of the matching card. While a flag is true, the refresh methods update
     * only the input field and leave txtDetails showing the done label.
     */
    private var dobExpanded: Boolean = false
    private var heightExpanded: Boolean = false
    private var weightExpanded: Boolean = false

    //Temporarily holds selected gender for display
    private var selectedGenderText: String = ""

    /**
     * Assigned from the parent's context in every onCreateViewHolder. All bind, dialog and click
     * code reads it, and the next button casts it to Activity, so no other method may run before
     * the first view holder is created.
     */
    private lateinit var actContext: Context

    /**
     * Each entry of detailsOptions is one row, whatever its model type.
     */
    override fun getItemCount(): Int {
        return detailsOptions.size
    }

    /**
     * A model that matches none of the three cell classes gets -1. That value is later bound as a
     * title, so configureTitle's cast to OnboardingDetailsTitleCell throws for such a model.
     */
    override fun getItemViewType(position: Int): Int {
        return when (detailsOptions[position]) {
            is OnboardingDetailsTitleCell -> TITLECELL
            is OnboardingDetailsCardCell -> CARDCELL
            is OnboardingDetailsNextCell -> NEXTCELL
            else -> -1
        }
    }

    /**
     * actContext is overwritten here on every holder creation and keeps the latest parent context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        val view: View
        return when (viewType) {
            TITLECELL -> {
                view = inflater.inflate(R.layout.cell_onboarding_details_title_subtitle, parent, false)
                OnboardingDetailsTitleSubtitleView(view)
            }
            CARDCELL -> {
                view = inflater.inflate(R.layout.cell_onboarding_details_info_cells, parent, false)
                OnboardingDetailsInfoCellView(view)
            }
            NEXTCELL -> {
                view = inflater.inflate(R.layout.cell_onboarding_details_next, parent, false)
                OnboardingDetailsNextView(view)
            }
            else -> {
                // Fallback for -1 and any unknown type, which matches the title case in
                // onBindViewHolder.
                view = inflater.inflate(R.layout.cell_onboarding_details_title_subtitle, parent, false)
                OnboardingDetailsTitleSubtitleView(view)
            }
        }
    }

    /**
     * holder.itemViewType is the value that getItemViewType gave when the holder was created, so
     * each cast below matches the holder built by onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TITLECELL -> {
                val vhTitle = holder as OnboardingDetailsTitleSubtitleView
                configureTitle(vhTitle, position)
            }
            CARDCELL -> {
                val vhCard = holder as OnboardingDetailsInfoCellView
                configureCardCell(vhCard, position)
            }
            NEXTCELL -> {
                val vhNext = holder as OnboardingDetailsNextView
                configureNextCell(vhNext, position)
            }
            else -> {
                val vhTitle = holder as OnboardingDetailsTitleSubtitleView
                configureTitle(vhTitle, position)
            }
        }
    }//end OnBindViewHolder

    /**
     * Copies the title cell's three strings into its views and wires the learn-more button to open
     * a fixed website through motiFitLib.
     */
    private fun configureTitle(vhTitle: OnboardingDetailsTitleSubtitleView, position: Int) {
        val onboardingSelectionTitle = detailsOptions[position] as OnboardingDetailsTitleCell
        vhTitle.txtTitle.text = onboardingSelectionTitle.title
        vhTitle.txtSubtitle.text = onboardingSelectionTitle.subTitle
        vhTitle.btnLearnMore.text = onboardingSelectionTitle.learnMore

        // A new listener replaces the old one on every bind, so a recycled holder never keeps a
        // stale handler.
        vhTitle.btnLearnMore.setOnClickListener {
            motiFitLib.debugLog("learn more clicked")
            motiFitLib.openWebsiteInBrowser(actContext, "https://www.vendor.example/")
        }
    }

    /**
     * Every bind hides all four option layouts, but the expanded flags keep their values. The tap
     * handler decides what to do from the stored flag alone, so after a rebind the first tap on a
     * card flips that flag whatever the layout currently shows. Until genderSet is true, every
     * card bind also reapplies the Male default.
     */
    private fun configureCardCell(vhCard: OnboardingDetailsInfoCellView, position: Int) {
        val onboardingSelectionCard = detailsOptions[position] as OnboardingDetailsCardCell

        // Run before any listener is attached, so the text fields act as click targets for the
        // picker dialogs.
        setupEditText(vhCard)

        //Default gender selection to Male
        if (!genderSet) initializeGenderSettings()

        // Only a weight card that is already set and not open shows the formatted weight when
        // bound. Every other card, including set gender, date and height cards, shows the model's
        // details text until it is tapped closed again.
        if (weightSet && !weightExpanded && onboardingSelectionCard.type == OnboardingDetailsCellType.Weight) {
            refreshWeight(vhCard)
        } else {
            vhCard.txtDetails.text = onboardingSelectionCard.details
        }

        vhCard.txtTitle.text = onboardingSelectionCard.title
        vhCard.dobLayout.visibility = View.GONE
        vhCard.genderLayout.visibility = View.GONE
        vhCard.heightLayout.visibility = View.GONE
        vhCard.weightLayout.visibility = View.GONE

        //Expand/Collapse the cell detail options
        vhCard.parentLayout.setOnClickListener {
            // These visibilities are read only for the debug log; the branch chosen below depends
            // on the expanded flags, not on the layouts.
            val genderVisibility = vhCard.genderLayout.visibility
            val dobVisibility = vhCard.dobLayout.visibility
            val heightVisibility = vhCard.heightLayout.visibility
            val weightVisibility = vhCard.weightLayout.visibility
            motiFitLib.debugLog("" +
                    "parentLayout clicked ${onboardingSelectionCard.type} genderLayout " +
                    "visibility: $genderVisibility dobLayout visibility: $dobVisibility heightLayout visibility: " +
                    "$heightVisibility weightLayout visibility: $weightVisibility")

            // Each branch first flips its own expanded flag, then either opens the options with a
            // done label in the accent color or closes them and shows the chosen value or the set
            // prompt.
            when (onboardingSelectionCard.type) {
                //Display DatePicker Spinner for Date of Birth
                OnboardingDetailsCellType.DateOfBirth -> {
                    dobExpanded = !dobExpanded
                    // The hint comes from the saved userSettings.dob, not from the pending
                    // dateOfBirth, and is applied only while no date has been set.
                    val lastUserRunDateString = userSettings.dob
                    val txtLastUserRunDateString = getLocalizedLongDateString(
                        lastUserRunDateString,
                        IXTEDORPulse.mLocale
                    )
                    if (!dobSet) {
                        vhCard.txtDob.hint = txtLastUserRunDateString
                    }

                    // The click listeners for the dialog are attached only when the card opens, so
                    // a card that has never been opened does not react to taps on its date field.
                    if (dobExpanded) {
                        vhCard.dobLayout.visibility = View.VISIBLE
                        vhCard.txtDetails.text = actContext.getString(R.string.GeneralDone)
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorGreenAccent)
                        motiFitLib.debugLog("DOB card expanded")
                        // moreDetailsLayout is shared by all card types, and each opening sets a
                        // handler for its own type on this holder, replacing any earlier one.
                        vhCard.moreDetailsLayout.setOnClickListener {
                            //Show Dialog if Cell clicked
                            onClickDateOfBirth(vhCard)
                        }
                        vhCard.txtDob.setOnClickListener {
                            onClickDateOfBirth(vhCard)
                        }
                    } else {
                        vhCard.dobLayout.visibility = View.GONE
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorTextLight)

                        //Show selected date if user has already set it
                        if (dobSet) {
                            // refreshDob shows the pending dateOfBirth, which may differ from the
                            // hint taken from userSettings.
                            refreshDob(vhCard)
                        } else {
                            vhCard.txtDetails.text = actContext.getString(R.string.OnboardingDetailsCardSetText)
                        }
                    }
                }
                //Display Radio Buttons for Gender Selection
                OnboardingDetailsCellType.Gender -> {
                    // Opening the gender card counts as setting it, even if no radio button
                    // changes, so the Male default from initializeGenderSettings is kept as the
                    // choice.
                    genderExpanded = !genderExpanded
                    if (genderExpanded) {
                        genderSet = true
                        // Rebinds position 5 so its bind code reads the updated genderSet.
                        notifyItemChanged(5)
                        vhCard.genderLayout.visibility = View.VISIBLE
                        vhCard.txtDetails.text = actContext.getString(R.string.GeneralDone)
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorGreenAccent)
                        motiFitLib.debugLog("Gender card expanded")
                        // A checked-change listener fires only when the selection actually
                        // changes, so tapping the radio that is already checked leaves the text
                        // and settings as they are.
                        vhCard.rdoGroup.setOnCheckedChangeListener { group, checkedId ->
                            onGenderSelectionChanged(checkedId, vhCard)
                        }
                    } else {
                        vhCard.genderLayout.visibility = View.GONE
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorTextLight)

                        //Show selected gender text if user has already set it
                        if (genderSet) {
                            // refreshGender writes selectedGenderText, which getGenderDisplayName
                            // filled from userSettings.genderDisplay.
                            refreshGender(vhCard)
                        } else {
                            vhCard.txtDetails.text = actContext.getString(R.string.OnboardingDetailsCardSetText)
                        }
                    }
                }
                //Display Radio Buttons for Height Selection and Number Picker
                OnboardingDetailsCellType.Height -> {
                    heightExpanded = !heightExpanded
                    if (heightExpanded) {
                        vhCard.heightLayout.visibility = View.VISIBLE
                        vhCard.txtDetails.text = actContext.getString(R.string.GeneralDone)
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorGreenAccent)
                        motiFitLib.debugLog("Height card expanded")

                        // Reapplies whichever unit radio is currently checked, so
                        // userSettings.isMetricDistance and the shown height or hint match the
                        // radio. If neither radio is checked, nothing runs here.
                        if (vhCard.rdoGroupHeight.checkedRadioButtonId == R.id.rdoFT) {
                            onHeightSelectionChanged(R.id.rdoFT, vhCard)
                        } else if (vhCard.rdoGroupHeight.checkedRadioButtonId == R.id.rdoCM) {
                            onHeightSelectionChanged(R.id.rdoCM, vhCard)
                        }

                        // Registered after the reapply above, so on a holder that has no listener
                        // yet, the radio check done by refreshHeightHint does not call back into
                        // onHeightSelectionChanged.
                        vhCard.rdoGroupHeight.setOnCheckedChangeListener { _, checkedId ->
                            when (checkedId) {
                                R.id.rdoCM -> onHeightSelectionChanged(R.id.rdoCM, vhCard)
                                R.id.rdoFT -> onHeightSelectionChanged(R.id.rdoFT, vhCard)
                            }
                        }

                        // Both the row and the height field open the picker dialog in the unit
                        // held in userSettings.isMetricDistance.
                        vhCard.moreDetailsLayout.setOnClickListener {
                            //Show Dialog if Cell clicked
                            onClickHeight(vhCard)
                        }
                        vhCard.txtHeight.setOnClickListener {
                            //Show Dialog if Cell clicked
                            onClickHeight(vhCard)
                        }
                    } else {
                        vhCard.heightLayout.visibility = View.GONE
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorTextLight)

                        //Show selected height if user has already set it
                        if (heightSet) {
                            refreshHeight(vhCard)
                        } else {
                            vhCard.txtDetails.text = actContext.getString(R.string.OnboardingDetailsCardSetText)
                        }
                    }
                }
                //Display Radio Buttons for Weight Selection and Number Picker
                OnboardingDetailsCellType.Weight -> {
                    weightExpanded = !weightExpanded
                    if (weightExpanded) {
                        vhCard.weightLayout.visibility = View.VISIBLE
                        vhCard.txtDetails.text = actContext.getString(R.string.GeneralDone)
                        vhCard.txtDetails.textColor = actContext.getColor(
                            R.color.kGuiColorGreenAccent
                        )
                        motiFitLib.debugLog("Weight card expanded")

                        // Same reapply as for height, but refreshWeightHint does not check a
                        // radio, so the radio state is left to the layout and to the user.
                        if (vhCard.rdoGroupWeight.checkedRadioButtonId == R.id.rdoLBS) {
                            onWeightSelectionChanged(R.id.rdoLBS, vhCard)
                        } else if (vhCard.rdoGroupWeight.checkedRadioButtonId == R.id.rdoKGS) {
                            onWeightSelectionChanged(R.id.rdoKGS, vhCard)
                        }

                        // A unit change immediately rewrites userSettings.isMetric and redraws the
                        // weight in the new unit.
                        vhCard.rdoGroupWeight.setOnCheckedChangeListener { _, checkedId ->
                            when (checkedId) {
                                R.id.rdoKGS -> onWeightSelectionChanged(R.id.rdoKGS, vhCard)
                                R.id.rdoLBS -> onWeightSelectionChanged(R.id.rdoLBS, vhCard)
                            }
                        }

                        // Both the row and the weight field open the picker dialog in the unit
                        // held in userSettings.isMetric.
                        vhCard.moreDetailsLayout.setOnClickListener {
                            //Show Dialog if Cell clicked
                            onClickWeight(vhCard)
                        }

                        vhCard.txtWeight.setOnClickListener {
                            //Show Dialog if Cell clicked
                            onClickWeight(vhCard)
                        }
                    } else {
                        vhCard.weightLayout.visibility = View.GONE
                        vhCard.txtDetails.textColor = actContext.getColor(R.color.kGuiColorTextLight)
                        //Show selected weight if user has already set it
                        if (weightSet) {
                            refreshWeight(vhCard)
                        } else {
                            vhCard.txtDetails.text = actContext.getString(R.string.OnboardingDetailsCardSetText)
                        }
                    }
                }
                else -> {}
            }//end when
        }//end OnCLickListener
    }//end configureCardCell

    /**
     * The three fields cannot take focus for typing and have long press disabled, but stay
     * clickable, so a tap reaches the listeners that open the pickers instead of editing the text.
     */
    private fun setupEditText(vhCard: OnboardingDetailsInfoCellView){
        vhCard.txtHeight.isFocusable = false
        vhCard.txtWeight.isFocusable = false
        vhCard.txtDob.isFocusable = false

        vhCard.txtHeight.isClickable = true
        vhCard.txtWeight.isClickable = true
        vhCard.txtDob.isClickable = true

        vhCard.txtHeight.isLongClickable = false
        vhCard.txtWeight.isLongClickable = false
        vhCard.txtDob.isLongClickable = false
    }

    /**
     * Binds the next button, whose enabled state is computed only at bind time. That is why every
     * Set-flag change is followed by notifyItemChanged(5).
     */
    private fun configureNextCell(vhNext: OnboardingDetailsNextView, position: Int) {
        val onboardingSelectionNext = detailsOptions[position] as OnboardingDetailsNextCell
        vhNext.btnNext.text = onboardingSelectionNext.title

        vhNext.btnNext.isEnabled = genderSet && dobSet && weightSet && heightSet

        vhNext.btnNext.setOnClickListener {
            // Both analytics calls run on every tap, before the signingIn guard, so repeated taps
            // keep being recorded.
            motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT",
                tag,
                "OnboardingOJT",
                "TAP",
                "NEXT",
                1)

            motiFitLib.analyticsEvent(tag,
                "OnboardingOJT",
                "TAP",
                "NEXT2",
                1)

            // Lets the save and navigation run once per adapter instance, which stops a double tap
            // from starting two activities.
            if (!signingIn) {
                signingIn = true

                //Save onboarding details selections
                if (genderSet && dobSet && weightSet && heightSet) {
                    appSettings.onboardingCompleted = true
                    userSettings.dob = dateOfBirth
                    userSettings.height = onboardingHeight
                    userSettings.weight = onboardingWeight
                    userSettings.genderIsMale = onboardingIsMale
                }

                // With a workout key, the workout screen opens with the key as the WORKOUT_TYPE
                // extra and this activity finishes. Without one, the application type picks the
                // target, and any other type does nothing while signingIn stays true.
                workoutKey?.let {
                    val intent = Intent(actContext, ActiveWorkoutActivity::class.java)
                    intent.putExtra("WORKOUT_TYPE", workoutKey)
                    actContext.startActivity(intent)
                    (actContext as Activity).finish()
                }?: when (motiFitLib.getApplicationType()) {
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        val intent = Intent(actContext, MainNavigationActivity::class.java)
                        actContext.startActivity(intent)
                        (actContext as Activity).finish()
                    }
                    // This app type goes to billing and passes the name of the previous screen as
                    // an extra.
                    ApplicationNameType.ixtedorPulse -> {
                        val intent = Intent(actContext, BillingActivity::class.java)
                        intent.putExtra("PREVIOUS_ACTIVITY", "OnboardingDetailsActivity")
                        actContext.startActivity(intent)
                        (actContext as Activity).finish()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only onboardingIsMale is held as a pending value; genderDisplay is written to userSettings
     * at once. selectedGenderText is computed after that write because getGenderDisplayName reads
     * it back from userSettings.
     */
    private fun onGenderSelectionChanged(id: Int, vhCard: OnboardingDetailsInfoCellView) {
        when (id) {
            R.id.rdoMale -> {
                onboardingIsMale = true
                userSettings.genderDisplay = GenderDisplay.Male.type
                selectedGenderText = getGenderDisplayName()
                motiFitLib.debugLog(
                    "$tag: Onboarding Selected Male and the " +
                            "GenderDisplay is: ${GenderDisplay.Male.type}")
            }
            R.id.rdoFemale -> {
                onboardingIsMale = false
                userSettings.genderDisplay = GenderDisplay.Female.type
                selectedGenderText = getGenderDisplayName()
                motiFitLib.debugLog("$tag: Onboarding Selected Female")
            }
            R.id.rdoOther -> {
                onboardingIsMale = true //using "male-like" values
                userSettings.genderDisplay = GenderDisplay.Other.type
                selectedGenderText = getGenderDisplayName()
                motiFitLib.debugLog("SelectedGenderText: $selectedGenderText")
                motiFitLib.debugLog("$tag: Onboarding Selected Other")
            }
        }
        // Any radio change marks gender as set, even an id that matched no branch above.
        genderSet = true
        notifyItemChanged(5)
    }

    /**
     * Returns the select prompt when genderDisplay is null or when GenderDisplay.fromInt gives
     * null for the stored code. Otherwise it returns the localized name for that display value.
     */
    private fun getGenderDisplayName(): String {
        motiFitLib.debugLog("$tag: ${userSettings.genderDisplay} userSettings.genderDisplay result")
        return when (userSettings.genderDisplay) {
            null -> actContext.getString(R.string.OnboardingDetailsCardSelectText)
            else -> {
                // The non-null assertion rests on the null branch above; the inner return leaves
                // the function with the localized name.
                GenderDisplay.fromInt(userSettings.genderDisplay!!)?.let {
                    return GenderDisplay.getStringValue(it, actContext)
                } ?: actContext.getString(R.string.OnboardingDetailsCardSelectText)
            }
        }
    }

    /**
     * While the gender card is open, the done label is left in place.
     */
    private fun refreshGender(vhCard: OnboardingDetailsInfoCellView) {
        if (!genderExpanded) {
            vhCard.txtDetails.text = selectedGenderText
        }
    }

    /**
     * Writes the unit straight to userSettings.isMetric. Only a nonzero timestamp on
     * onboardingWeight leads to refreshWeight, which also marks weight as set, so the hint is
     * refreshed only when that did not happen.
     */
    private fun onWeightSelectionChanged(id: Int, vhCard: OnboardingDetailsInfoCellView) {
        if (id == R.id.rdoKGS) {
            userSettings.isMetric = true
            motiFitLib.debugLog("$tag: Onboarding Selected KGS")
        } else {
            userSettings.isMetric = false
            motiFitLib.debugLog("$tag: Onboarding Selected LBS")
        }

        if (onboardingWeight.timestamp != 0.0) {
            refreshWeight(vhCard)
        }

        if (!weightSet) {
            refreshWeightHint(vhCard)
        }
    }

    /**
     * Formats the kilogram value to one decimal with half-up rounding and shows it in the weight
     * field, and in txtDetails while the card is closed. For example, 70.25 kg in metric becomes
     * BigDecimal 70.3 and the text "70.3". In pounds, the value first goes through convWeight with
     * true and is then rounded the same way.
     */
    private fun refreshWeight(vhCard: OnboardingDetailsInfoCellView) {
        val fbOriginalKgs = onboardingWeight.value

        if (userSettings.isMetric) { //KG
            val kgsDecimal = BigDecimal(fbOriginalKgs).setScale(1, RoundingMode.HALF_UP)
            val kgsDecimalString = kgsDecimal.toString()
            vhCard.txtWeight.setText(kgsDecimalString)
            if (!weightExpanded) {
                vhCard.txtDetails.text = actContext.getString(R.string.MetricsValueDecimalKg, kgsDecimalString)
            }
        } else { //LBs
            val fbLbs = motiFitLib.convWeight(fbOriginalKgs, true)
            val lbsDecimal = BigDecimal(fbLbs).setScale(1, RoundingMode.HALF_UP)
            val lbsDecimalString = lbsDecimal.toString()
            vhCard.txtWeight.setText(lbsDecimalString)
            if (!weightExpanded) {
                vhCard.txtDetails.text = actContext.getString(R.string.MetricsValueDecimalLbs, lbsDecimalString)
            }
        }
        // Only the first call flips weightSet and rebinds position 5; later calls just redraw.
        if (!weightSet) {
            weightSet = true
            notifyItemChanged(5)
        }
    }

    /**
     * Same rounding and units as refreshWeight, but the result goes only into the field's hint and
     * no flag changes.
     */
    private fun refreshWeightHint(vhCard: OnboardingDetailsInfoCellView) {
        val fbOriginalKgs = onboardingWeight.value
        if (userSettings.isMetric) { //KG
            val kgsDecimal = BigDecimal(fbOriginalKgs).setScale(1, RoundingMode.HALF_UP)
            val kgsDecimalString = kgsDecimal.toString()
            vhCard.txtWeight.hint = kgsDecimalString
        } else { //LBs
            val fbLbs = motiFitLib.convWeight(fbOriginalKgs, true)
            val lbsDecimal = BigDecimal(fbLbs).setScale(1, RoundingMode.HALF_UP)
            val lbsDecimalString = lbsDecimal.toString()
            vhCard.txtWeight.hint = lbsDecimalString
        }
    }

    /**
     * Builds a two-wheel picker for whole units (0 to 999) and tenths (0 to 9) in the current
     * weight unit. For example, a stored 72.5 kg in metric starts the wheels at 72 and 5, and OK
     * turns them back into 72 + 5 / 10.0 = 72.5.
     */
    @SuppressLint("RestrictedApi")
    private fun onClickWeight(vhCard: OnboardingDetailsInfoCellView) {
        if (userSettings.isMetric) { // is KG
            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_double_picker)

            //calculate width for dialog
            val layoutParams = WindowManager.LayoutParams()
            // Unlike the height and date dialogs, these params start from defaults instead of
            // copying the dialog window's attributes. They are applied after show.
            layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT
            layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT

            val fbOriginalKgs = onboardingWeight.value
            val kgsDecimal = BigDecimal(fbOriginalKgs).setScale(1, RoundingMode.HALF_UP)
            // Extract the integer part of the decimal
            val weightInt = kgsDecimal.toInt()
            val bigInt = BigDecimal.valueOf(weightInt.toLong())
            val weightDecimal = kgsDecimal.subtract(bigInt)

            val picker = dialog.findViewById<NumberPicker>(R.id.firstPicker)
            picker.maxValue = 999
            picker.minValue = 0
            picker.value = weightInt

            val picker2 = dialog.findViewById<NumberPicker>(R.id.secondPicker)
            picker2.maxValue = 9
            picker2.minValue = 0
            // The tenths wheel takes the fractional part times ten, truncated: 0.5 gives 5.
            picker2.value = (weightDecimal.toDouble() * 10).toInt()

            // NumberPicker requires at least max − min + 1 displayed values, so decimalArray must
            // supply ten labels for this 0 to 9 range.
            picker2.displayedValues = LocalizationHelper().decimalArray(
                IXTEDORPulse.mLocale,
                actContext
            )

            val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
            txtTitle.text = actContext.getString(R.string.OnboardingSelectWeight)

            val dialogBtnOK = dialog.findViewById<Button>(R.id.btnOK)
            val dialogBtnCancel = dialog.findViewById<Button>(R.id.btnCancel)

            //button click listener for OK button
            dialogBtnOK.setOnClickListener {
                // The metric branch stores the picked number as kilograms without conversion.
                val newWeight = picker.value + (picker2.value.toDouble() / 10.0)

                val strNewWeight = newWeight.toString()

                // A new sample carries the current time in seconds as a double, which makes the
                // timestamp nonzero for later unit changes.
                onboardingWeight = FirebaseSampleDouble(
                    System.currentTimeMillis() / 1000.0, newWeight)

                refreshWeight(vhCard)
                dialog.dismiss()
            }

            //button click listener for Cancel Button
            dialogBtnCancel.setOnClickListener { dialog.dismiss() }

            // If the window token is no longer valid, the exception is swallowed and the dialog
            // simply does not appear. The attributes below are still set.
            try {
                dialog.show()
            } catch (s: WindowManager.BadTokenException){
            }
            //and set width, height for dialog
            val dialogWindow = dialog.window
            dialogWindow?.attributes = layoutParams
        } else {
            // LBS
            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_double_picker)

            //calculate width for dialog
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT
            layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT

            // The wheels show the stored kilograms converted to pounds and rounded to one decimal,
            // with the same whole and tenths split as the metric branch.
            val fbOriginalKgs = onboardingWeight.value

            val fbLbs = motiFitLib.convWeight(fbOriginalKgs, true)
            val lbsDecimal = BigDecimal(fbLbs).setScale(1, RoundingMode.HALF_UP)
            // Extract the integer part of the decimal
            val weightInt = lbsDecimal.toInt()
            val bigInt = BigDecimal.valueOf(weightInt.toLong())
            val weightDecimal = lbsDecimal.subtract(bigInt)

            val picker = dialog.findViewById<NumberPicker>(R.id.firstPicker)
            picker.maxValue = 999
            picker.minValue = 0
            picker.value = weightInt

            val picker2 = dialog.findViewById<NumberPicker>(R.id.secondPicker)
            picker2.maxValue = 9
            picker2.minValue = 0
            picker2.value = (weightDecimal.toDouble() * 10).toInt()

            picker2.displayedValues = LocalizationHelper().decimalArray(
                IXTEDORPulse.mLocale,
                actContext
            )

            val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
            txtTitle.text = actContext.getString(R.string.OnboardingSelectWeight)

            val dialogBtnOK = dialog.findViewById<Button>(R.id.btnOK)
            val dialogBtnCancel = dialog.findViewById<Button>(R.id.btnCancel)

            //button click listener for OK button
            dialogBtnOK.setOnClickListener {
                val enteredValue = picker.value + (picker2.value.toDouble() / 10.0)

                val strNewWeight = enteredValue.toString()

                // The entered pounds are converted back with convWeight and false before being
                // stored, so onboardingWeight stays in kilograms.
                onboardingWeight = FirebaseSampleDouble(
                    System.currentTimeMillis() / 1000.0,
                    motiFitLib.convWeight(enteredValue, false))

                refreshWeight(vhCard)
                dialog.dismiss()
            }

            //button click listener for Cancel Button
            dialogBtnCancel.setOnClickListener { dialog.dismiss() }

            try {
                dialog.show()
            } catch (s: WindowManager.BadTokenException){
            }

            //setup width, height for dialog
            val dialogWindow = dialog.window
            dialogWindow?.attributes = layoutParams
        }
    }

    /**
     * Shows the pending height as whole centimeters or feet and inches, following
     * userSettings.isMetricDistance. For example, 1.8 m gives roundToInt(180.0…) = 180 and the
     * localized "180". Unlike refreshWeight, it marks height as set and rebinds position 5 on
     * every call.
     */
    private fun refreshHeight(vhCard: OnboardingDetailsInfoCellView) {
        val fbOriginalMeters = onboardingHeight.value
        if (userSettings.isMetricDistance) {
            val heightCentimeters = (fbOriginalMeters * 100).roundToInt()
            val heightCentimetersLocalized = getLocalizedString(heightCentimeters, IXTEDORPulse.mLocale)
            vhCard.txtHeight.setText(heightCentimetersLocalized)
            if (!heightExpanded) {
                vhCard.txtDetails.text = actContext.getString(R.string.MetricValueCentimeters,
                    heightCentimetersLocalized)
            }
        } else {
            val feetAndInches = motiFitLibCommon.convHeightToFeetAndInches(fbOriginalMeters)
            val heightFt = getLocalizedString(feetAndInches.first, IXTEDORPulse.mLocale)
            val heightIn = getLocalizedString(feetAndInches.second, IXTEDORPulse.mLocale)
            // Builds text such as 5' 11" from the localized feet and inch numbers returned by
            // convHeightToFeetAndInches.
            val heightString = "$heightFt' $heightIn\""
            vhCard.txtHeight.setText(heightString)
            if (!heightExpanded) {
                vhCard.txtDetails.text = actContext.getString(R.string.MetricsFeetValue, heightString)
            }
        }
        heightSet = true
        notifyItemChanged(5)
    }

    /**
     * Besides setting the hint, this checks the radio that matches the unit. If a checked-change
     * listener is already attached to rdoGroupHeight, that check can call onHeightSelectionChanged
     * again.
     */
    private fun refreshHeightHint(vhCard: OnboardingDetailsInfoCellView) {
        val fbOriginalMeters = onboardingHeight.value

        if (userSettings.isMetricDistance) {
            val heightCentimeters = (fbOriginalMeters * 100).roundToInt()
            val heightCentimetersLocalized = getLocalizedString(heightCentimeters, IXTEDORPulse.mLocale)
            vhCard.txtHeight.hint = heightCentimetersLocalized
            vhCard.rdoCM.isChecked = true
        } else {
            val feetAndInches = motiFitLibCommon.convHeightToFeetAndInches(fbOriginalMeters)
            val heightFtString = getLocalizedString(feetAndInches.first, IXTEDORPulse.mLocale)
            val heightInString = getLocalizedString(feetAndInches.second, IXTEDORPulse.mLocale)
            val heightString = "$heightFtString' $heightInString\""
            vhCard.txtHeight.hint = heightString
            vhCard.rdoFT.isChecked = true
        }
    }

    /**
     * Writes the unit straight to userSettings.isMetricDistance. A nonzero timestamp leads to
     * refreshHeight, which marks height as set, so the hint path runs only when that did not
     * happen.
     */
    private fun onHeightSelectionChanged(id: Int, vhCard: OnboardingDetailsInfoCellView) {
        if (id == R.id.rdoCM) {
            userSettings.isMetricDistance = true
            motiFitLib.debugLog("$tag: Onboarding Selected CM")
        } else {
            userSettings.isMetricDistance = false
            motiFitLib.debugLog("$tag: Onboarding Selected FT")
        }
        if (onboardingHeight.timestamp != 0.0) {
            refreshHeight(vhCard)
        }
        if (!heightSet) {
            refreshHeightHint(vhCard)
        }
    }

    /**
     * Opens a single centimeter wheel (1 to 299) in metric or feet and inch wheels otherwise. In
     * both branches the pick is stored in meters and then redrawn through refreshHeight.
     */
    @SuppressLint("RestrictedApi")
    private fun onClickHeight(vhCard: OnboardingDetailsInfoCellView) {
        if (userSettings.isMetricDistance) {// CM
            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_single_picker)

            //calculate width for dialog
            val layoutParams = WindowManager.LayoutParams()
            // Starts from the dialog window's current attributes, so only width and height change
            // when they are applied after show.
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT
            layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT

            val originalMeters = onboardingHeight.value

            val picker = dialog.findViewById<NumberPicker>(R.id.firstPicker)
            picker.minValue = 1
            picker.maxValue = 299
            // The wheel starts at the stored meters as rounded centimeters, for example 1.8 m at
            // 180.
            picker.value = (originalMeters * 100).roundToInt()

            // Exactly 299 labels, matching the 1 to 299 range as NumberPicker requires for
            // displayedValues.
            val pickerArray = mutableListOf<String>()

            //fill array with values 1 to 299
            for (i in 1..299) {
                pickerArray.add(i.toString())
            }
            picker.displayedValues = pickerArray.toTypedArray()
            val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
            txtTitle.text = actContext.getString(R.string.SettingsSelectHeight)

            val dialogBtnOK = dialog.findViewById<Button>(R.id.btnOK)
            val dialogBtnCancel = dialog.findViewById<Button>(R.id.btnCancel)
            //button click listener for OK button
            dialogBtnOK.setOnClickListener {
                val centimeterSelected = picker.value
                val centimeterSelectedString = centimeterSelected.toString()
                // This plain value is replaced right away by the localized text that refreshHeight
                // writes.
                vhCard.txtHeight.setText(centimeterSelectedString, TextView.BufferType.EDITABLE)

                onboardingHeight = FirebaseSampleDouble(
                    System.currentTimeMillis() / 1000.0,
                    centimeterSelected.toDouble() / 100) //convert cm to meters

                refreshHeight(vhCard)
                dialog.dismiss()
            }
            //button click listener for Cancel Button
            dialogBtnCancel.setOnClickListener { dialog.dismiss() }
            try {
                dialog.show()
            } catch (s: WindowManager.BadTokenException){
            }

            //setup width, height for dialog
            val dialogWindow = dialog.window
            dialogWindow?.attributes = layoutParams
        } else {//FT
            // Feet run from 1 to 8 and inches from 0 to 11; the stored meters are split by
            // convHeightToFeetAndInches to set the starting wheel positions.
            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_double_picker)

            //calculate width for dialog
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT
            layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT

            val originalMeters = onboardingHeight.value
            val (fbOriginalFeet, fbOriginalInches) = motiFitLibCommon.convHeightToFeetAndInches(originalMeters)

            val picker = dialog.findViewById<NumberPicker>(R.id.firstPicker)
            picker.maxValue = 8
            picker.minValue = 1
            picker.value = fbOriginalFeet
            // feetArray must give at least eight labels for the 1 to 8 range, or setting
            // displayedValues throws.
            picker.displayedValues = LocalizationHelper().feetArray(
                IXTEDORPulse.mLocale,
                actContext
            )

            val picker2 = dialog.findViewById<NumberPicker>(R.id.secondPicker)
            picker2.maxValue = 11
            picker2.minValue = 0
            picker2.value = fbOriginalInches
            // inchArray needs at least twelve labels for 0 to 11 and is given IXTEDORPulse.context
            // rather than actContext.
            picker2.displayedValues = LocalizationHelper().inchArray(
                IXTEDORPulse.mLocale,
                IXTEDORPulse.context
            )

            val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
            txtTitle.text = actContext.getString(R.string.SettingsSelectHeight)

            val dialogBtnOK = dialog.findViewById<Button>(R.id.btnOK)
            val dialogBtnCancel = dialog.findViewById<Button>(R.id.btnCancel)
            //button click listener for OK button
            dialogBtnOK.setOnClickListener {
                val feetSelected = picker.value
                val inchesSelected = picker2.value

                val userSelectedFeetAndInchesString = (feetSelected.toString() + "' " + inchesSelected.toString() + "\"")
                vhCard.txtHeight.setText(userSelectedFeetAndInchesString, TextView.BufferType.EDITABLE)

                //convert ft/in values selected to centimeters and then to meters for saving
                val heightInCentimeters = motiFitLibCommon.convHeightToCm(feetSelected, inchesSelected)
                // convHeightToCm's result is divided by 100.0 to get meters, the unit
                // refreshHeight expects.
                val heightInMeters = heightInCentimeters / 100.0

                onboardingHeight = FirebaseSampleDouble(
                    System.currentTimeMillis()/ 1000.0,
                    heightInMeters)

                refreshHeight(vhCard)
                dialog.dismiss()
            }
            //button click listener for Cancel Button
            dialogBtnCancel.setOnClickListener { dialog.dismiss() }
            try {
                dialog.show()
            } catch (s: WindowManager.BadTokenException){
            }

            //setup width, height for dialog
            val dialogWindow = dialog.window
            dialogWindow?.attributes = layoutParams
        }

    }

    /**
     * Shows the pending dateOfBirth as a localized long date in the card's summary.
     */
    private fun refreshDob(vhCard: OnboardingDetailsInfoCellView) {
        val txtLastUserRunDateString = getLocalizedLongDateString(
            dateOfBirth,
            IXTEDORPulse.mLocale
        )
        vhCard.txtDetails.text = txtLastUserRunDateString
    }

    @SuppressLint("RestrictedApi")
    private fun onClickDateOfBirth(vhCard: OnboardingDetailsInfoCellView) {
        // The pickers start from the pending dateOfBirth.
        val initDate = dateOfBirth
        // Joda's monthOfYear is 1-based, which matches the 1 to 12 month wheel below without any
        // offset.
        val initDateYear = initDate.year
        val initDateMonth = initDate.monthOfYear
        val initDateDay = initDate.dayOfMonth

        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_triple_picker)

        //calculate width for dialog
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT
        layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT

        val firstPicker = dialog.findViewById<NumberPicker>(R.id.firstPicker)
        firstPicker.maxValue = 12
        firstPicker.minValue = 1
        firstPicker.value = initDateMonth
        // monthArray must supply at least twelve labels for this range.
        firstPicker.displayedValues = LocalizationHelper().monthArray()

        val secondPicker = dialog.findViewById<NumberPicker>(R.id.secondPicker)
        // The day wheel always offers 1 to 31; invalid combinations are clamped on OK.
        secondPicker.maxValue = 31
        secondPicker.minValue = 1
        secondPicker.value = initDateDay

        val thirdPicker = dialog.findViewById<NumberPicker>(R.id.thirdPicker)
        // Years run from 1900 to 2100, and the starting value is the pending year.
        thirdPicker.maxValue = 2100
        thirdPicker.minValue = 1900
        thirdPicker.value = initDateYear

        val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        txtTitle.text = actContext.getString(R.string.OnboardingSelectDateOfBirth)

        val dialogBtnOK = dialog.findViewById<Button>(R.id.btnOK)
        val dialogBtnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        //button click listener for OK button
        dialogBtnOK.setOnClickListener {
            //LocalDate month is 1-based
            val year = thirdPicker.value
            val month = firstPicker.value
            var day = secondPicker.value

            // Joda's LocalDate throws for a day the month does not have, so the fixed 1–31 day
            // picker is clamped first. A 31 in April, June, September or November becomes 30. A
            // February day is capped at 28, or at 29 in leap years.
            val febDays = if (LocalDate(year, 2, 1).year().isLeap) 29 else 28
            // Example: February 31 in 2000, a leap year, gives febDays 29, so the date becomes
            // February 29; in 2023 it would become February 28.
            if (day == 31 && (month == 4 || month == 6 || month == 9 || month == 11)) {
                day = 30
            } else if (month == 2 && day > febDays) {
                day = febDays
            }
            val localDate = LocalDate(year, month, day)
            var matchedLocalDate: LocalDate
            val now = LocalDate.now()

            // Example: a pick later than today is replaced by today, both in the field text and in
            // the stored dateOfBirth.
            val dobString = if (localDate.isAfter(now)) {
                //Future dates are clamped to today
                matchedLocalDate = now
                getLocalizedLongDateString(now, IXTEDORPulse.mLocale)
            } else {
                matchedLocalDate = localDate
                getLocalizedLongDateString(localDate, IXTEDORPulse.mLocale)
            }
            // Only the date field is updated here; the card summary shows the new date when
            // refreshDob runs as the card closes.
            vhCard.txtDob.setText(dobString, TextView.BufferType.EDITABLE)
            dateOfBirth = matchedLocalDate
            dialog.dismiss()
        }

        // These run while the dialog is being built, so date of birth counts as set whether the
        // user then presses OK or Cancel.
        dobSet = true
        notifyItemChanged(5)

        dialogBtnCancel.setOnClickListener { dialog.dismiss() }
        try {
            dialog.show()
        } catch (s: WindowManager.BadTokenException){
        }

        //setup width, height for dialog
        val dialogWindow = dialog.window
        // Width and height are applied after show, when the dialog's window exists.
        dialogWindow?.attributes = layoutParams
    }

    //Defaults gender to male
    private fun initializeGenderSettings() {
        // Writes Male to userSettings.genderDisplay as the default but leaves genderSet false, so
        // configureCardCell calls this again on every card bind until gender is set.
        onboardingIsMale = true
        userSettings.genderDisplay = GenderDisplay.Male.type // set Male as default when user doesn't choose anything
        selectedGenderText = getGenderDisplayName()
        genderSet = false
    }
}

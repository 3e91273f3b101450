/*
 * Renders a settings screen as a RecyclerView list of mixed setting items, where each item's class
 * picks a view type, a layout and a view holder. getItemViewType maps the class to a code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to a
 * configure method for that item type. Each configure method casts the item, fills its texts, and
 * then switches on the item's key to choose an icon and attach a click or switch listener. Those
 * listeners open activities, web pages, email choosers or unit dialogs, or write straight to
 * userSettings and appSettings. Every path shares actContext, which onCreateViewHolder captures
 * before any bind reads it.
 */
package com.ixtedor.drabelor.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat.startActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.AccountSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.HeartRateInfoRecyclerActivity
import com.ixtedor.drabelor.activities.HelpAndSupportSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.SavedSensorActivity
import com.ixtedor.drabelor.activities.SmartWatchHelpActivity
import com.ixtedor.drabelor.activities.SmartWatchSettingsActivity
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.activities.VoiceFeedbackSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.WhatsNewActivity
import com.ixtedor.drabelor.activities.ZendeskSubmitTicketActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampMembershipDetailsActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampReservationsActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingTasksActivity
import com.ixtedor.drabelor.activities.social.SocialEditProfileActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.viewModels.TaskModelType

import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.MusicSourceType
import drabelor.motifitLibShared.ThirdPartyApplication

/**
 * Shows userSettingOptions in list order. Each element must be an instance of one of the seven
 * Setting* classes tested in getItemViewType, because every bind path casts the element to the
 * class its view type implies.
 */
class UserSettingsAdapter(
    private var userSettingOptions: List<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used as the prefix of debug log lines and as the first argument of the analytics event call.
     */
    private val tag = UserSettingsAdapter::class.java.simpleName
    /**
     * Assigned from the parent on every onCreateViewHolder call and read by all configure methods
     * and their listeners, so it holds the context of the most recently inflated parent. It must
     * be set before the first bind, and RecyclerView's create-then-bind order ensures that.
     */
    private lateinit var actContext: Context
    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder, and all
     * three must agree. SECTION has no explicit case in the other two methods, which reach section
     * titles through their else branches.
     */
    private val ICON = 0
    private val NOICON = 1
    private val SWITCH = 2
    private val SECTION = 3
    private val ICONSWITCH = 4
    private val ICONDESCRIPTION = 5
    private val ICONED = 6

    override fun getItemCount(): Int = userSettingOptions.size

    /**
     * Tests the element's class in a fixed order and returns the first match. For example, a
     * SettingSwitch yields 2. Any other class yields -1, which both other methods send to their
     * section-title else branch, where the cast to SettingSectionTitle throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return if (userSettingOptions[position] is SettingIcon) {
            ICON
        } else if (userSettingOptions[position] is SettingNoIcon) {
            NOICON
        } else if (userSettingOptions[position] is SettingSwitch) {
            SWITCH
        } else if (userSettingOptions[position] is SettingSectionTitle) {
            SECTION
        } else if (userSettingOptions[position] is SettingIconSwitch) {
            ICONSWITCH
        } else if (userSettingOptions[position] is SettingIconDescription) {
            ICONDESCRIPTION
        } else if (userSettingOptions[position] is SettingIconEnabledDisabled) {
            ICONED
        } else -1
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, because RecyclerView attaches
     * the item view itself, and wraps it in the matching holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val inflater = LayoutInflater.from(parent.context)
        // Refreshed here because the configure methods have no other source for the context they
        // use in dialogs and startActivity calls.
        actContext = parent.context

        return when (viewType) {
            ICON -> {
                view = inflater.inflate(R.layout.cell_user_setting_with_icon, parent, false)
                SettingIconView(view)
            }
            NOICON -> {
                view = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
                SettingNoIconView(view)
            }
            SWITCH -> {
                view = inflater.inflate(R.layout.cell_user_setting_switch, parent, false)
                SettingSwitchView(view)
            }
            ICONSWITCH -> {
                view = inflater.inflate(R.layout.cell_user_setting_icon_switch, parent, false)
                SettingIconSwitchView(view)
            }
            ICONDESCRIPTION -> {
                view = inflater.inflate(R.layout.cell_user_setting_icon_description, parent, false)
                SettingIconDescriptionView(view)
            }
            ICONED -> {
                view =
                    inflater.inflate(R.layout.cell_user_setting_icon_enabled_disabled, parent, false)
                SettingIconEnabledDisabledView(view)
            }
            else -> {
                // Reached by SECTION and by the -1 returned for unrecognised item classes.
                view = inflater.inflate(R.layout.cell_section_title, parent, false)
                SettingSectionTitleView(view)
            }
        }
    }

    /**
     * Dispatches on the holder's own itemViewType, which RecyclerView records from getItemViewType
     * when the holder is created, so each cast matches the holder class built for that type. The
     * configure method then reads the item at position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ICON -> {
                val vh = holder as SettingIconView
                configureSettingIcon(vh, position)
            }
            NOICON -> {
                val vh = holder as SettingNoIconView
                configureSettingNoIcon(vh, position)
            }
            SWITCH -> {
                val vh = holder as SettingSwitchView
                configureSettingSwitch(vh, position)
            }
            ICONSWITCH -> {
                val vh = holder as SettingIconSwitchView
                configureSettingIconSwitch(vh, position)
            }
            ICONDESCRIPTION -> {
                val vh = holder as SettingIconDescriptionView
                configureSettingIconDescription(vh, position)
            }
            ICONED -> {
                val vh = holder as SettingIconEnabledDisabledView
                configureSettingIconED(vh, position)
            }
            else -> {
                val vh = holder as SettingSectionTitleView
                configureSettingSectionTitle(vh, position)
            }
        }
    }

    /**
     * Binds a third-party provider row. The enabled flag chooses the subtitle, the key chooses the
     * icon and the PROVIDER extra, and a tap opens ThirdPartySettingsActivity with that extra.
     */
    private fun configureSettingIconED(vh: SettingIconEnabledDisabledView, position: Int) {
        val setting = userSettingOptions[position] as SettingIconEnabledDisabled
        vh.title.text = setting.title
        // Built at bind time and captured by the click listener below, so the extra reflects the
        // key of the item bound when the listener was attached.
        val intent = Intent(actContext, ThirdPartySettingsActivity::class.java)

        // The Boolean description picks the enabled string when true and the disabled string when
        // false, both resolved through the application context IXTEDORPulse.context.
        if (setting.description) vh.description.text = IXTEDORPulse.context.getString(R.string.SettingsEnabledTitle)
        else vh.description.text = IXTEDORPulse.context.getString(R.string.SettingsDisabledTitle)

        // For each of the three known keys, sets the icon and stores the matching
        // ThirdPartyApplication value under "PROVIDER". Any other key leaves the icon as it was
        // and the intent without that extra, yet the tap still opens ThirdPartySettingsActivity.
        when (setting.key) {
            "strava" -> {
                vh.icon.setImageResource(R.drawable.strava)
                intent.putExtra(
                    "PROVIDER",
                    ThirdPartyApplication.strava
                )
            }
            "googleFit" -> {
                vh.icon.setImageResource(R.drawable.googlefit_icon_white)
                intent.putExtra(
                    "PROVIDER",
                    ThirdPartyApplication.googleFit
                )
            }
            "samsungHealth" -> {
                vh.icon.setImageResource(R.drawable.samsung_health)
                intent.putExtra(
                    "PROVIDER",
                    ThirdPartyApplication.samsungHealth
                )
            }
        }

        // Tints the row with the selection color as tap feedback, then logs and starts the
        // settings screen.
        vh.parentLayout.setOnClickListener {
            vh.parentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    actContext,
                    R.color.kGuiColorTableCellSelection
                )
            )

            motiFitLib.debugLog("$tag: Strava Data Sharing")
            // ActivityCompat's static startActivity, called with actContext and a null options
            // bundle.
            startActivity(actContext, intent, null)
        }
    }

    /**
     * Binds rows that carry an icon, a title and a description. The key decides the icon and
     * whether a tap opens an activity or an instructions page.
     */
    private fun configureSettingIconDescription(vh: SettingIconDescriptionView, position: Int) {

        val setting = userSettingOptions[position] as SettingIconDescription
        vh.userSettingTitle.text = setting.title
        vh.userSettingDescription.text = setting.description

        val selectColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection)
        // Set back to visible on every bind because the "gettingStarted" branch hides the icon,
        // and a recycled holder would otherwise stay iconless for another key.
        vh.icon.visibility = View.VISIBLE

        when (setting.key) {

            "smartwatch" -> {
                // The help icon is hidden in all four branches of this method.
                vh.helpIcon.visibility = View.GONE
                vh.icon.setImageResource(R.drawable.ic_watch_24dp)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)

                    // The analytics event is sent before the smartwatch settings screen starts,
                    // with a count of 1.
                    motiFitLib.analyticsEvent(tag, "ActivityOpen", "SMARTWATCH", "SETTINGS", 1)

                    val intent = Intent(actContext, SmartWatchSettingsActivity::class.java)

                    startActivity(actContext, intent, null)
                }

            }
            "loseIt" -> {
                vh.helpIcon.visibility = View.GONE
                vh.icon.setImageResource(R.drawable.looseit)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    // Opens a URL taken from string resources through the library's browser
                    // helper, using the application context.
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.kLoseItInstructionsUrl)
                    )
                }
            }
            "myFitnessPal" -> {
                vh.helpIcon.visibility = View.GONE
                vh.icon.setImageResource(R.drawable.myfitnesspal)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.kFitbitMyfitnessPalInstructionsUrl)
                    )
                }
            }
            "gettingStarted" -> {
                vh.helpIcon.visibility = View.GONE
                vh.icon.visibility = View.GONE
                // The only branch in this method that does not tint the row. A tap opens
                // OnboardingTasksActivity, passing TaskModelType.BeginnerTasks.value under
                // TASK_TYPE.
                vh.parentLayout.setOnClickListener {
                    startActivity(
                        actContext,
                        Intent(
                            actContext,
                            OnboardingTasksActivity::class.java
                        ).apply {
                            putExtra("TASK_TYPE", TaskModelType.BeginnerTasks.value)
                        },
                        null
                    )
                }
            }
        }
    }

    /**
     * Binds an icon row with a switch. The switch state comes from the model before the key picks
     * the icon and listener.
     */
    private fun configureSettingIconSwitch(vh: SettingIconSwitchView, position: Int) {
        val setting = userSettingOptions[position] as SettingIconSwitch
        vh.userSettingTitle.text = setting.title
        vh.settingSwitch.isChecked = setting.switchState

        when (setting.key) {
            "spotify" -> {

                vh.icon.setImageResource(R.drawable.spotify)
                // Each toggle writes appSettings.musicSource at once: checked stores one
                // MusicSourceType value and unchecked stores the other, with nothing to confirm or
                // undo.
                vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        motiFitLib.debugLog("$tag: Selected Connect Spotify")
                        appSettings.musicSource = MusicSourceType.spotify
                    } else {
                        motiFitLib.debugLog("$tag: Selected Spotify Is Not Connected / Apple Music")
                        appSettings.musicSource = MusicSourceType.appleMusic
                    }
                }
            }
        }
    }

    /**
     * Binds the most common row type: icon, title and detail text, plus a key-specific tap action.
     * The two unit rows also show a tinted down arrow and open a choice dialog.
     */
    private fun configureSettingIcon(vh: SettingIconView, position: Int) {
        val setting = userSettingOptions[position] as SettingIcon
        // Hidden first on every bind. Only the two unit branches make it visible again, so a
        // holder recycled from a unit row loses the arrow.
        vh.getdownArrow().visibility = View.GONE
        vh.userSettingTitle.text = setting.title
        vh.userSettingDetail.text = setting.detail

        val selectColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection)

        when (setting.key) {
            "haveAntSensor" -> {
                // Feature-request row. A tap sends an analytics event and prepares an email whose
                // body is a fill-in template followed by device details.
                vh.icon.setImageResource(R.drawable.ant_plus_logo)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Ant + Request ")
                    motiFitLib.analyticsEvent(tag, "Application", "FeatureRequest", "AntPlus", 1)
                    // Collects the kernel version property with the incremental build, the API
                    // level, the device name, and the model with its product name, each on its own
                    // line.
                    val infoBody = StringBuilder()
                    infoBody.append("System Info:\n")
                    infoBody.append("OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})")
                    infoBody.append("\n OS API Level: ${Build.VERSION.SDK_INT}")
                    infoBody.append("\n Android Device: ${Build.DEVICE}")
                    infoBody.append("\n Android Model (and Product): ${Build.MODEL} (${Build.PRODUCT})")

                    val sendToMail =
                        "I would like to connect my Ant+ Sensor\n\nUser Name: <YOUR NAME HERE>\nType of Sensor: <THE MODEL OF THE ANT+ SENSOR>\n\n$infoBody"
                    // The library builds the send intent from the subject and body. The third
                    // argument is passed as null.
                    val intent = motiFitLib.sendEmail("IXTEDOR Ant+ Feature Request", sendToMail, null)
                    // Wrapped in a chooser with a localized title. Any Exception from starting it,
                    // such as ActivityNotFoundException when no app handles the intent, is caught
                    // and only logged, so the tap then shows nothing.
                    try {
                        startActivity(
                            actContext,
                            Intent.createChooser(
                                intent,
                                actContext.getString(R.string.SettingsSendEmailUsing)
                            ),
                            null
                        )
                    } catch (ex: Exception) {
                        motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                    }
                }
            }
            "distanceUnits" -> {
                // Distance-unit row. The arrow is tinted with the light text color using SRC_ATOP,
                // which keeps the arrow's shape and replaces its color.
                vh.icon.setImageResource(R.drawable.distance_unit)
                vh.getdownArrow().setColorFilter(
                    ContextCompat.getColor(
                        actContext,
                        R.color.kGuiColorTextLight
                    ), PorterDuff.Mode.SRC_ATOP
                )
                vh.getdownArrow().visibility = View.VISIBLE

                vh.parentLayout.setOnClickListener {
                    // Captured by both dialog listeners. It is seeded with the current unit's
                    // label, replaced on each radio tap, and read only when OK is pressed.
                    var chosenValue: CharSequence
                    val selectedX: Int

                    // selectedX must equal the index of the same label in items below, where miles
                    // is 0 and km is 1. Example: isMetricDistance false preselects miles and seeds
                    // chosenValue with the miles label.
                    if (!userSettings.isMetricDistance) {
                        chosenValue = actContext.getString(R.string.SpeakMiles)
                        selectedX = 0
                    } else {
                        chosenValue = actContext.getString(R.string.MetricsKmUppercase)
                        selectedX = 1
                    }

                    val items =
                        arrayOf<CharSequence>(
                            actContext.getString(R.string.SpeakMiles),
                            actContext.getString(R.string.MetricsKmUppercase)
                        )

                    val builder = AlertDialog.Builder(actContext)

                    builder.setTitle(actContext.getString(R.string.SettingsSelectDistanceUnit))

                    // A radio tap only updates chosenValue. Nothing is written to userSettings
                    // until the positive button runs.
                    builder.setSingleChoiceItems(items, selectedX,
                        DialogInterface.OnClickListener { dialog, item ->
                            chosenValue = items[item]      // new CharSequence value
                        })

                    builder.setPositiveButton(
                        actContext.getString(R.string.GeneralOk),
                        DialogInterface.OnClickListener { dialog, id ->
                            motiFitLib.debugLog("Distance Selection is $chosenValue")

                            // Any value other than the km label writes false, including an
                            // untouched miles seed. Example: a miles user taps km at index 1 and
                            // presses OK, which stores isMetricDistance = true. Cancel leaves the
                            // setting unchanged.
                            if (chosenValue == actContext.getString(R.string.MetricsKmUppercase)) {
                                motiFitLib.debugLog("$tag: Selected KM")
                                userSettings.isMetricDistance = true
                            } else {
                                motiFitLib.debugLog("$tag: Selected Miles")
                                userSettings.isMetricDistance = false
                            }
                        })

                    // The empty listener only lets the dialog close, so Cancel changes nothing.
                    builder.setNegativeButton(
                        actContext.getString(R.string.GeneralCancelUpperCase)
                    ) { _, _ -> }
                    // Open the Dialog on Try Catch
                    try {
                        // show() throws BadTokenException when the context's window can no longer
                        // host a dialog. That exception is swallowed, and the tap then has no
                        // visible effect.
                        builder.show()
                    } catch (e: WindowManager.BadTokenException) {
                    }
                }
            }
            "weightUnits" -> {
                // Weight-unit row. It uses the same dialog flow as the distance row, but the
                // labels are uppercased with IXTEDORPulse.mLocale and kilograms sit at index 0.
                vh.icon.setImageResource(R.drawable.weight_unit)
                vh.getdownArrow().setColorFilter(
                    ContextCompat.getColor(
                        actContext,
                        R.color.kGuiColorTextLight
                    ), PorterDuff.Mode.SRC_ATOP
                )
                vh.getdownArrow().visibility = View.VISIBLE

                vh.parentLayout.setOnClickListener {
                    var chosenValue: CharSequence
                    val selectedX: Int

                    // Indexes follow the order of items below: KGS first, then LBS
                    if (!userSettings.isMetric) {
                        // The seed label must be uppercased the same way as the items, so that an
                        // OK pressed without any radio tap still compares equal for kilograms.
                        chosenValue =
                            actContext.getString(R.string.MetricsLbs).uppercase(IXTEDORPulse.mLocale)
                        selectedX = 1
                    } else {
                        chosenValue =
                            actContext.getString(R.string.GeneralKgs).uppercase(IXTEDORPulse.mLocale)
                        selectedX = 0
                    }

                    val items =
                        arrayOf<CharSequence>(
                            actContext.getString(R.string.GeneralKgs).uppercase(IXTEDORPulse.mLocale),
                            actContext.getString(R.string.MetricsLbs).uppercase(IXTEDORPulse.mLocale)
                        )


                    val builder = AlertDialog.Builder(actContext)
                    builder.setTitle(actContext.getString(R.string.SettingsSelectWeightUnit))
                    builder.setSingleChoiceItems(items, selectedX,
                        DialogInterface.OnClickListener { _, item ->
                            chosenValue = items[item]      // new CharSequence value
                        })

                    // Example: with isMetric true, KGS is preselected at index 0. If the user taps
                    // LBS at index 1 and presses OK, the comparison fails and isMetric becomes
                    // false.
                    builder.setPositiveButton(
                        actContext.getString(R.string.GeneralOk),
                        DialogInterface.OnClickListener { _, _ ->
                            motiFitLib.debugLog("Weight Selection is $chosenValue")

                            // This must uppercase with the same IXTEDORPulse.mLocale as the items
                            // array. Otherwise a KGS choice would not match and would fall through
                            // to pounds.
                            if (chosenValue == actContext.getString(R.string.GeneralKgs).uppercase(
                                    IXTEDORPulse.mLocale
                                )
                            ) {
                                motiFitLib.debugLog("$tag: Selected KG")
                                userSettings.isMetric = true
                            } else {
                                motiFitLib.debugLog("$tag: Selected LBS")
                                userSettings.isMetric = false
                            }
                        })

                    builder.setNegativeButton(
                        actContext.getString(R.string.GeneralCancelUpperCase)
                    ) { _, _ -> }
                    // Open the Dialog on Try Catch
                    try {
                        // The same BadTokenException guard as the distance dialog applies here.
                        builder.show()
                    } catch (e: WindowManager.BadTokenException) {
                    }
                }
            }
            "smartwatchHelp" -> {
                vh.icon.setImageResource(R.drawable.ic_watch_24dp)
                // Tints the row and opens the smartwatch help screen.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: SmartwatchHelp ")
                    val intent = Intent(actContext, SmartWatchHelpActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
            "bluetoothSensors" -> {
                vh.icon.setImageResource(R.drawable.bluetooth)
                // Opens the saved-sensor screen, which lists Bluetooth LE sensors.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Bluetooth (BLE) Sensors")
                    val intent = Intent(actContext, SavedSensorActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
            "troubleshooting" -> {
                vh.icon.setImageResource(R.drawable.troubleshoot)
                // No tint here. The URL opens through actContext, not the application context that
                // most of the other link rows use.
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Troubleshooting Click")
                    motiFitLib.openWebsiteInBrowser(
                        actContext,
                        IXTEDORPulse.context.getString(R.string.kTroubleshootingUrl)
                    )
                }
            }
            "followOnTwitter" -> {
                vh.icon.setImageResource(R.drawable.twitter)
                // This and the next three rows each tint, log and open a link from string
                // resources through the application context. The beta-group row is the one that
                // skips the tint.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Followed us on Twitter")
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.twitter_link)
                    )
                }
            }
            "followOnInstagram" -> {
                vh.icon.setImageResource(R.drawable.instagram)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Followed us on Instagram")
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.insta_link)
                    )
                }
            }
            "likeOnFacebook" -> {
                vh.icon.setImageResource(R.drawable.facebook_logo_32)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Liked us on Facebook")
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.fb_page_link)
                    )
                }
            }
            "joinOurCommunity" -> {
                // Shares its icon drawable with the page row above and the beta-group row below.
                // Only the string resource for the link differs.
                vh.icon.setImageResource(R.drawable.facebook_logo_32)
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Joined our Community")
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.ixtedor_fb_group_link)
                    )
                }
            }
            "joinBetaGroup" -> {
                vh.icon.setImageResource(R.drawable.facebook_logo_32)
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Joined Beta Group")
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.beta_fb_group_link)
                    )
                }
            }
            "rateApp" -> {
                vh.icon.setImageResource(R.drawable.star_color)
                // Tints, then hands off to rateApp, which opens the store listing through a market
                // URI.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Rate on google play store")
                    rateApp()
                }
            }
            "rateOurWatchApp" -> {
                vh.icon.setImageResource(R.drawable.star_color)
                // Logs the same message as the row above but calls the second rating method, which
                // opens a web rating page.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Rate on google play store")
                    rateGalaxyApp()
                }
            }

            "heartRateInfo" -> {
                vh.icon.setImageResource(R.drawable.hr_info)
                // Tints and opens the heart rate information list screen.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Heart Rate Info")
                    val intent = Intent(actContext, HeartRateInfoRecyclerActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
            "userGuides" -> {
                vh.icon.setImageResource(R.drawable.file)
                // The guide URL opens through actContext, with the tint applied first.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: User Guides")
                    motiFitLib.openWebsiteInBrowser(
                        actContext,
                        IXTEDORPulse.context.getString(R.string.kUserGuideUrl)
                    )
                }
            }
            "submitRequest" -> {
                vh.icon.setImageResource(R.drawable.headset)
                // No tint. The intent is built with the application context but started from
                // actContext.
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("$tag: Submit a Request Click")

                    val intent = Intent(IXTEDORPulse.context, ZendeskSubmitTicketActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
            "helpAndSupport" -> {
                vh.icon.setImageResource(R.drawable.lifebelt)
                // Opens the nested help-and-support settings list.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: Help and Support")

                    val intent =
                        Intent(actContext, HelpAndSupportSettingsRecyclerActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
        }
    }

    /**
     * Builds a market: URI with the app's own package name and sends it as ACTION_VIEW. When no
     * installed app handles that scheme, the ActivityNotFoundException is caught and logged, and
     * nothing opens.
     */
    private fun rateApp() {
        val uri = Uri.parse("market://details?id=" + IXTEDORPulse.context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Adds FLAG_ACTIVITY_NEW_TASK so the target opens as its own task instead of joining the
        // current activity's stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ContextCompat.startActivity(actContext, goToMarket, null)
        } catch (e: ActivityNotFoundException) {
            motiFitLib.debugLog("$tag: $e")
        }
    }

    /**
     * Same pattern as rateApp, but the target is an https rating page with the package name as the
     * appId query parameter. It is started from the application context.
     */
    private fun rateGalaxyApp() {
        val uri =
            Uri.parse("https://apps.samsung.com/appquery/AppRating.as?appId=" + IXTEDORPulse.context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context such as IXTEDORPulse.context. Without the flag, this call would throw.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ContextCompat.startActivity(IXTEDORPulse.context, goToMarket, null)
        } catch (e: ActivityNotFoundException) {
            motiFitLib.debugLog("$tag: $e")
        }
    }

    /**
     * Binds text-only rows. Each key attaches a listener that opens a screen, a legal web page or
     * a debug-log email.
     */
    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        val setting = userSettingOptions[position] as SettingNoIcon

        vh.userSettingTitle.text = setting.title
        vh.userSettingDetail.text = setting.detail

        val selectColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection)

        when (setting.key) {
            "profileHeightWeight" -> {
                // Opens the profile editing screen, where height and weight are changed.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: profileClick()")
                    val intent = Intent(actContext, SocialEditProfileActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
            "account" -> {
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    motiFitLib.debugLog("$tag: AccountClick()")
                    val intent = Intent(actContext, AccountSettingsRecyclerActivity::class.java)
                    startActivity(actContext, intent, null)
                }
            }
            "memberships" -> {
                // The intent is created with the application context but started through
                // actContext. PREVIOUS_ACTIVITY carries the settings screen's name to the
                // membership screen.
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    val intent =
                        Intent(
                            IXTEDORPulse.context,
                            BasecampMembershipDetailsActivity::class.java
                        ).apply {
                            putExtra("PREVIOUS_ACTIVITY", "UserSettingsRecyclerActivity")
                        }
                    actContext.startActivity(intent)
                }
            }
            "subscription" -> {
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    // Passes the same PREVIOUS_ACTIVITY marker to BillingActivity.
                    val intent = Intent(actContext, BillingActivity::class.java)
                    intent.putExtra("PREVIOUS_ACTIVITY", "UserSettingsRecyclerActivity")
                    startActivity(actContext, intent, null)
                }
            }
            "reservations" -> {
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    val intent =
                        Intent(
                            IXTEDORPulse.context,
                            BasecampReservationsActivity::class.java
                        ).apply {
                            putExtra("PREVIOUS_ACTIVITY", "UserSettingsRecyclerActivity")
                        }
                    actContext.startActivity(intent)
                }
            }
            "feedbackSettings" -> {
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)

                    // Membership is checked at tap time, not bind time, so a change after binding
                    // applies on the next tap. Users without full access are sent to
                    // BillingActivity with no PREVIOUS_ACTIVITY extra.
                    if (userSettings.membership.hasFullAccess) {
                        motiFitLib.debugLog("$tag: Feedback Settings")
                        val intent =
                            Intent(actContext, VoiceFeedbackSettingsRecyclerActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else {
                        motiFitLib.debugLog("$tag: Feedback Settings - Doesn't Have access")
                        val intent = Intent(actContext, BillingActivity::class.java)
                        startActivity(actContext, intent, null)
                    }
                }
            }
            "privacyPolicy" -> {
                // This and the next three legal rows open their URL through the application
                // context, without tint or logging.
                vh.parentLayout.setOnClickListener {
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.kPrivacyPolicyUrl)
                    )
                }
            }
            "californiaPrivacyNotice" -> {
                vh.parentLayout.setOnClickListener {
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.kCCPAUrl)
                    )
                }
            }
            "termsConditions" -> {
                vh.parentLayout.setOnClickListener {
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.kTermsAndConditionsUrl)
                    )
                }
            }
            "dMCAPolicy" -> {
                vh.parentLayout.setOnClickListener {
                    motiFitLib.openWebsiteInBrowser(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(R.string.kDMCAUrl)
                    )
                }
            }
            "whatsNew" -> {
                vh.parentLayout.setOnClickListener {
                    // Every tap logs first, whatever the application type turns out to be.
                    motiFitLib.debugLog("$tag: What's New")

                    // Outside the ixtedorPulse application type, the tap only logs and opens
                    // nothing.
                    if (motiFitLib.applicationType == ApplicationNameType.ixtedorPulse) {
                        val intent = Intent(actContext, WhatsNewActivity::class.java)
                        startActivity(actContext, intent, null)
                    }
                }
            }
            "sendDebugLogs" -> {
                vh.parentLayout.setOnClickListener {
                    vh.parentLayout.setBackgroundColor(selectColor)
                    // Logs the files directory through android.util.Log directly, not through
                    // motiFitLib.debugLog.
                    Log.d(tag, "$tag: ${IXTEDORPulse.mFilesDir}")
                    val infoBody = StringBuilder()
                    // The body is, in order: a greeting, the app name, an issue placeholder, the
                    // user ID line, the OS name, the API level, the app version and the membership
                    // details.
                    infoBody.append("Hi,\n")

                    infoBody.append("Here are my Android ${actContext.getString(R.string.kAppName)} Debug Logs.\n")
                    infoBody.append("I am sending these because of the following issue:\n\n<Please enter the details of the issue you are experiencing here>\n\n")

                    val mUserID = IXTEDORPulse.mUserID
                    // A null user ID becomes "<unknown user>", so the line after the issue text is
                    // always present.
                    if (mUserID != null) {
                        infoBody.append("$mUserID\n")
                    } else {
                        infoBody.append("<unknown user>\n")
                    }
                    // Default kept when the reflective lookup below finds no field whose value
                    // equals SDK_INT.
                    var release = "Android"
                    val fields = Build.VERSION_CODES::class.java.fields
                    // Takes the name of the VERSION_CODES field whose value matches SDK_INT. When
                    // no field matches, the default "Android" stays.
                    fields.firstOrNull { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.let {
                        release = it.name
                    }
                    infoBody.append("System Name: $release\n")
                    infoBody.append("System Version: ${Build.VERSION.SDK_INT}\n")
                    // Reads the app's own package info. PackageInfoCompat.getLongVersionCode
                    // returns the long version code on all API levels, and it is shown in brackets
                    // after the version name.
                    val pInfo = actContext.packageManager.getPackageInfo(actContext.packageName, 0)
                    infoBody.append("App Version: ${pInfo.versionName}(${PackageInfoCompat.getLongVersionCode(pInfo)})\n")
                    infoBody.append("Membership: ${userSettings.membership.type} period: ${userSettings.membership.proSubscriptionPeriod}\n")

                    val subject = "${actContext.getString(R.string.kAppName)} Debug Logs"

                    val sendToMail = infoBody.toString()

                    // The library builds the email intent from the subject and body. The chooser
                    // and the exception handling match the feature-request row.
                    val intent = motiFitLib.sendDebugEmail(subject, sendToMail)
                    try {
                        startActivity(
                            actContext,
                            Intent.createChooser(
                                intent,
                                actContext.getString(R.string.SettingsSendEmailUsing)
                            ),
                            null
                        )
                    } catch (ex: Exception) {
                        motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                    }
                }
            }
            "version" -> {
                vh.parentLayout.setOnClickListener {
                    motiFitLib.debugLog("BCFTEST SPOOF Version Click")
                    testFunction()
                }

            }
        }
    }

    /**
     * Binds plain switch rows. Only the debug-logging key gets a listener, and every row has its
     * help button hidden.
     */
    private fun configureSettingSwitch(vh: SettingSwitchView, position: Int) {
        val setting = userSettingOptions[position] as SettingSwitch
        // Hidden on every bind. The else branch below hides it again for keys with no listener.
        vh.helpButton.visibility = View.GONE
        vh.switchTitle.text = setting.title
        // The previous listener is detached before the model state is applied. Otherwise setting
        // isChecked on a recycled holder would fire a listener from an earlier bind and write
        // debugLogsEnabled for the wrong row.
        vh.settingSwitch.setOnCheckedChangeListener(null)
        vh.settingSwitch.isChecked = setting.switchState

        when (setting.key) {
            "debugLogging" -> {
                // Each toggle writes userSettings.debugLogsEnabled at once, true when checked and
                // false when unchecked.
                vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        motiFitLib.debugLog("$tag: Selected Debug Logging is Enabled")
                        userSettings.debugLogsEnabled = true
                    } else {
                        motiFitLib.debugLog("$tag: Selected Debug Logging is Disabled")
                        userSettings.debugLogsEnabled = false
                    }
                }
            }
            else -> vh.helpButton.visibility = View.GONE
        }
    }

    /**
     * Section headers carry only a title and have no tap action.
     */
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        val setting = userSettingOptions[position] as SettingSectionTitle
        vh.sectionTitle.text = setting.title
    }

    private fun testFunction() {
    }
}

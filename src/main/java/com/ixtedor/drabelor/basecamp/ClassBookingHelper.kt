/*
 * Drives the class actions behind a schedule screen: sharing invites, booking, leaving a class or
 * waitlist, and checking in, all for classes of the gym held in MarianaTekServer.selectedGym.
 * bookingButtonClick routes on the class status. An open paid class goes through joinClass, which
 * fetches payment options and either books directly or shows selectPaymentOption. Every booking
 * path ends in bookClass, which first runs checkAgreement, then enforces a 15-minute cutoff and
 * calls the class's own join. Results travel back through nested completion lambdas while dialogs
 * are shown along the way, so one tap can call the outer completion several times: an early
 * progress message, then the outcome.
 */
package com.ixtedor.drabelor.basecamp

import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.AgreementSingleton
import com.ixtedor.drabelor.activities.basecamp.PaymentAgreementActivity
import com.ixtedor.drabelor.adapters.SimpleTextAdapter
import com.ixtedor.drabelor.firebase.FirestoreDateFirstPromptedToSign
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import org.jetbrains.anko.runOnUiThread
import org.joda.time.DateTime

/**
 * Holds no state beyond the log tag, so every instance behaves the same; shared data is read from
 * MarianaTekServer, appSettings and firebaseServer.
 */
class ClassBookingHelper {

    /**
     * Used as the prefix of failure logs and as the category of the cancel analytics events.
     */
    private val tag = "ClassBookingHelper"

    /**
     * Builds a branded share text for the class and opens the system chooser; selectedGym is only
     * needed for the short name, and without it the name part is empty.
     */
    fun inviteGuest(context: Context, marianaTekClass: MarianaTekClass) {
        motiFitLib.debugLog("ClassBookingHelper inviteGuest Click", false)
        var shortGymName = ""
        MarianaTekServer.selectedGym?.let { gym ->
            // Use the part after the first dash as the short gym name
            val gymNameArr = gym.name.split("-")
            // Example: "City-North" gives "North" and "A-B-C" gives "B", because later parts are
            // dropped; "Central", with no dash, stays whole. Spaces around the dash are kept.
            shortGymName = if (gymNameArr.size >= 2) {
                gymNameArr[1]
            } else {
                gym.name
            }
        }

        // Both formatters use the class's own time zone, so the invite shows the studio's local
        // start time, such as "6:30 PM", with a full weekday, month name and day, not the phone's
        // zone.
        val dateFormatterTime = SimpleDateFormat("h:mm a", IXTEDORPulse.mLocale)
        dateFormatterTime.timeZone = TimeZone.getTimeZone(marianaTekClass.timeZoneName)
        val timeString = dateFormatterTime.format(marianaTekClass.startTime.toDate())

        val dateFormatterDay = SimpleDateFormat("EEEE, MMMM d", IXTEDORPulse.mLocale)
        dateFormatterDay.timeZone = TimeZone.getTimeZone(marianaTekClass.timeZoneName)
        val dayString = dateFormatterDay.format(marianaTekClass.startTime.toDate())

        var guestMessage = ""

        // Only basecamp and sumhiit get a message; for any other application type guestMessage
        // stays empty and the chooser still opens with empty text.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp -> {
                // utm_medium carries the MarianaTek user id, which the string template writes as
                // "null" when the id is absent.
                val urlGuest =
                    "https://link.alpine-gym.example/${marianaTekClass.classId}?utm_source=${"android"}&utm_medium=${appSettings.marianaTekUserId}"

                guestMessage =
                    "Alpine Gym ${shortGymName}, you and me — ${marianaTekClass.className}, ${dayString} at ${timeString}. Let's go \uD83D\uDCAA\r\n$urlGuest\r\nPS, invite more friends!"
            }
            ApplicationNameType.sumhiit -> {

                val urlGuest =
                    "https://link.peak-interval.example/invite/${marianaTekClass.classId}?utm_source=${"android"}&utm_medium=${appSettings.marianaTekUserId}"

                guestMessage =
                    "Peak Interval Gym ${shortGymName}, you and me — ${marianaTekClass.className}, ${dayString} at ${timeString}. Let's go \uD83D\uDCAA\r\n$urlGuest\r\nPS, invite more friends!"
            }
            else -> {}
        }

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, guestMessage)
        sendIntent.type = "text/plain"

        // The chooser calls this sender back when the user picks a target. inviteBuddyToChallenge
        // builds the same request code 45 and the same receiver intent, so both resolve to one
        // PendingIntent.
        val pi = PendingIntent.getBroadcast(
            context, 45,
            Intent(context, SafeBroadcastReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        val shareIntent =
            Intent.createChooser(
                sendIntent,
                "Invite_Friend_Basecamp",
                pi.intentSender
            )
        // The analytics event is logged only after startActivity returns normally; a failed launch
        // is only written to the debug log.
        try {
            context.startActivity(shareIntent)
            motiFitLib.analyticsEvent(
                "ClassInvite",
                "GUEST_INVITE",
                "ACTION",
                "CLICK",
                1
            )
        } catch (e: java.lang.Exception) {
            motiFitLib.debugLog("$tag: Failed to start shareIntent", false)
        }
    }

    /**
     * Shares the active challenge's buddy link for the user's home location; with no active
     * challenge or no home location it does nothing at all.
     */
    fun inviteBuddyToChallenge(context: Context) {
        motiFitLib.debugLog("ClassBookingHelper inviteBuddyToChallenge Click", false)

        val challange = firebaseServer.activeBasecampChallengeDefinition
        challange?.let {
            appSettings.basecampHomeLocationId?.let { locationId ->
                val buddyLink = it.getBuddyLinkForLocationId(locationId.toString())
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, buddyLink)
                sendIntent.type = "text/plain"
                val pi = PendingIntent.getBroadcast(
                    context, 45,
                    Intent(context, SafeBroadcastReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
                // Unlike inviteGuest, this chooser carries FLAG_ACTIVITY_NEW_TASK, which Android
                // requires when an activity is started from a non-activity context.
                val shareIntent =
                    Intent.createChooser(
                        sendIntent,
                        "Invite_Friend_Basecamp_challenge",
                        pi.intentSender
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(shareIntent)
                    // Uses the same category and labels as the guest invite, so challenge and
                    // class invites are counted together.
                    motiFitLib.analyticsEvent(
                        "ClassInvite",
                        "GUEST_INVITE",
                        "ACTION",
                        "CLICK",
                        1
                    )
                } catch (e: java.lang.Exception) {
                    motiFitLib.debugLog("$tag: Failed to start shareIntent", false)
                }
            }
        }
    }

    /**
     * completion is called first with a progress message and later with the outcome. Its second
     * argument is passed straight through from the inner calls: isError from checkIn, the
     * showLoading flag from the other paths.
     */
    fun bookingButtonClick(
        getServerPaymentOptions: Boolean,
        context: Context,
        marianaTekClass: MarianaTekClass,
        completion: (
            alertMessage: String?,
            isError: Boolean,
        ) -> Unit
    ) {
        motiFitLib.debugLog("btnBook Click ${marianaTekClass.className} with ${marianaTekClass.trainerName} at ${marianaTekClass.startTime}")
        // Without a selected gym no status is examined: the caller is released with (null, false)
        // and a dialog asks the user to pick a gym.
        if (MarianaTekServer.selectedGym != null) {
            // Statuses other than waitlisted, booked and open, such as checkedIn, fall through
            // without calling completion.
            when (marianaTekClass.status) {
                // A waitlisted class is left through the same leaveClass flow as a booked one,
                // including the penalty check and its dialogs.
                MarianaTekClassStatus.waitlisted -> {
                    completion(context.getString(R.string.GymLeavingWaitlist), false)

                    // leaveClass's second value goes to the caller unchanged as its second
                    // argument.
                    leaveClass(context, marianaTekClass) { message: String?, showLoading: Boolean ->
                        completion(message, showLoading)
                    }
                }
                MarianaTekClassStatus.booked -> {
                    // Check-in is offered only strictly inside the window. With a window of 9:45
                    // to 10:15, a tap at 10:00 passes both tests; a tap at 10:20 fails the second,
                    // so it cancels instead. A missing start falls back to a DateTime made after
                    // the left-hand one, so the first test fails and the tap leads to
                    // cancellation.
                    if (DateTime().compareTo(marianaTekClass.checkInWindowStart ?: DateTime()) > 0 && DateTime().compareTo(
                            marianaTekClass.checkInWindowEnd ?: DateTime()
                        ) < 0
                    ) {
                        motiFitLib.debugLog("resrest checkin in test ${marianaTekClass.className} with ${marianaTekClass.trainerName} at ${marianaTekClass.startTime}")

                        completion(
                            context.getString(R.string.GymScheduleCheckingIn), false
                        )
                        // Check-in sends the reservation id as a string; a booked class without an
                        // id cannot be checked in.
                        marianaTekClass.reservationId?.let { reservationId ->
                            checkIn(context, reservationId.toString()) { message: String?, isError: Boolean, success: Boolean ->
                                if (success) {
                                    // The local status changes only on success, so the next tap on
                                    // this class hits a status with no action.
                                    marianaTekClass.status = MarianaTekClassStatus.checkedIn
                                }

                                completion(message, isError)
                            }
                        } ?: kotlin.run {
                            // With no reservation id the caller gets no message and true as its
                            // second argument.
                            completion(null, true)
                        }
                    } else {
                        completion(context.getString(R.string.GymScheduleLeavingClass), false)

                        leaveClass(context, marianaTekClass) { message: String?, showLoading: Boolean ->
                            completion(message, showLoading)
                        }
                    }
                }
                // The progress text is sent before any network call. A free class skips the
                // payment lookup and goes to bookClass with a null payment, which also lets
                // checkAgreement continue at once.
                MarianaTekClassStatus.open -> {
                    completion("Booking Class", false)
                    marianaTekClass.let {
                        if (it.isFreeClass) {
                            bookClass(getServerPaymentOptions, context, it, null) { message: String?, showLoading: Boolean, paymentErrorMessage: String? ->
                                completion(message, showLoading)
                            }
                        } else {
                            // The caller's flag decides whether this first joinClass reads locally
                            // held or server payment options.
                            joinClass(getServerPaymentOptions, context, it) { message, showLoading, error ->
                                motiFitLib.debugLog("joinClass RETURN 1 getServerPaymentOptions: ${getServerPaymentOptions} error: $error")
                                // A failure with locally held payment options, other than the
                                // closed booking window, is retried once with options fetched from
                                // the server. The retry passes true, so this branch cannot fire
                                // again, and errors on that pass are shown in dialogs by joinClass
                                // and bookClass.
                                if (error != null && !getServerPaymentOptions && error != "15 minutes prior to the class start time") {
                                    // Retry once using the payment options from the server
                                    joinClass(true, context, it) { retryMessage, retryShowLoading, retryError ->
                                        motiFitLib.debugLog("joinClass RETURN 2 getServerPaymentOptions: ${getServerPaymentOptions} error: $retryError")
                                        completion(retryMessage, retryShowLoading)
                                    }
                                } else {
                                    completion(message, showLoading)
                                }
                            }
                        }
                    }
                }
                else -> {

                }
            }
        } else {
            // The caller is released before the dialog appears, so no completion follows the
            // dialog.
            completion(null, false)

            motiFitLib.showDialog(
                context.getString(R.string.MotifitLibAppNameBasecamp),
                context.getString(R.string.GymSelectGymBookClass),
                context
            )
        }
    }

    /**
     * Chooses how to pay for a paid class. More than one option opens a picker, exactly one is
     * booked at once, and zero or null options report an error string. Errors go to the third
     * argument so bookingButtonClick can decide whether to retry.
     */
    fun joinClass(
        getServerPaymentOptions: Boolean,
        context: Context,
        marianaTekClass: MarianaTekClass,
        completion: (
            alertMessage: String?,
            isError: Boolean,
            error: String?
        ) -> Unit
    ) {
        marianaTekClass.getPaymentOptions(
            getServerPaymentOptions,
            context
        ) { paymentOptions: List<MarianaTekClassPaymentOption>?, error: String? ->
            motiFitLib.debugLog("joinClass getPaymentOptions returned options: ${paymentOptions?.size.toString() ?: "null"} error: $error")
            if (error != null) {
                // Errors are shown to the user only on the server pass. With local options they
                // return silently, and the caller's retry can then show its own dialogs.
                if (getServerPaymentOptions) {
                    motiFitLib.showDialog("Unable to Book Class", error, context)
                    completion(null, false, error)
                } else {
                    completion(null, false, error)
                }
            } else if (paymentOptions != null) {
                motiFitLib.debugLog("joinClass got payment options ${paymentOptions.size}")

                if (paymentOptions.size > 1) {
                    selectPaymentOption(
                        getServerPaymentOptions,
                        context,
                        marianaTekClass,
                        paymentOptions
                    ) { alertMessage, showloading, errorSelectPayment ->
                        completion(alertMessage, showloading, errorSelectPayment)
                    }
                } else if (paymentOptions.size == 1) {
                    // With a single option no picker is shown, and that option's id is used for
                    // booking.
                    bookClass(
                        getServerPaymentOptions,
                        context,
                        marianaTekClass,
                        paymentOptions[0]
                    ) { message: String?, showLoading: Boolean, paymentErrorMessage ->
                        completion(message, showLoading, paymentErrorMessage)
                    }
                } else {
                    motiFitLib.debugLog("joinClass No Payment Options Available for this class.")
                    // This message, and the null-options one below, differs from the 15-minute
                    // text, so with local options either one triggers the server retry in
                    // bookingButtonClick.
                    completion(null, false, "No Payment Options Available for this class")
                }
            } else {
                motiFitLib.debugLog("joinClass No Options provided for this class.")
                completion(null, false, "No Options provided for this class")
            }
        }
    }

    /**
     * Sends a check-in request for one reservation. Both outcomes pass true as the second
     * argument; success is reported only through the third.
     */
    fun checkIn(
        context: Context,
        reservationId: String,
        completion: (
            alertMessage: String?,
            showLoading: Boolean,
            success: Boolean
        ) -> Unit
    ) {
        // The API helper takes a generic map, and here it holds the single reservationId entry.
        val params: MutableMap<Any, Any> = LinkedHashMap()

        params["reservationId"] = reservationId

        MarianaTekAPIHelper.checkIn(context, params) { _, error ->
            if (error != null) {
                motiFitLib.debugLog("BasecampCheckinActivity checkIn() error: $error")
                // Completion runs before the error dialog is shown, so the caller updates before
                // the user sees the error.
                completion(null, true, false)

                motiFitLib.showDialog(
                    context.getString(R.string.SettingsError),
                    context.getString(R.string.BasecampErrorOccurredCheckIn),
                    context
                )
            } else {
                motiFitLib.debugLog("BasecampCheckinActivity checkIn successful")
                completion(null, true, true)
            }
        }
    }

    /**
     * Shows the option names and books the tapped one. Dismissing the dialog without a choice
     * reports (null, false, null); the error is null, so bookingButtonClick treats that as a plain
     * stop and does not retry.
     */
    fun selectPaymentOption(
        usingServerPaymentOptions: Boolean,
        context: Context,
        marianaTekClass: MarianaTekClass,
        options: List<MarianaTekClassPaymentOption>,
        completion: (
            alertMessage: String?,
            showLoading: Boolean,
            errorSelectPayment: String?
        ) -> Unit
    ) {
        // Runs the dialog setup on the UI thread, whatever thread the payment-options callback
        // arrives on.
        context.runOnUiThread {
            motiFitLib.debugLog("selectPaymentOption() Start")

            val dialog = Dialog(context)
            // The layout is shared with a sensor picker. Its OK, follow and GPS buttons are hidden
            // below, so only the title and the list show.
            dialog.setContentView(R.layout.dialog_custom_recycler_sensor_select_view)
            val lp = WindowManager.LayoutParams()
            val window: Window? = dialog.window
            lp.copyFrom(window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            val btnOK: Button = dialog.findViewById<View>(R.id.btnOK) as Button
            val btnFollow: Button = dialog.findViewById<View>(R.id.btnFollow) as Button
            val btnGpsOnly: Button = dialog.findViewById<View>(R.id.btnGPSOnly) as Button
            val recyclerView = dialog.findViewById<View>(R.id.dialogRecycler) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            val title: TextView = dialog.findViewById<View>(R.id.txtTitle) as TextView
            // On the server-options pass the title tells the user the earlier payment did not book
            // the class.
            if (usingServerPaymentOptions) {
                title.setText("It looks like the payment option you selected failed to book this class. Please select a payment method.")
            } else {
                title.setText("Select Payment Option")
            }
            btnFollow.setVisibility(View.GONE)
            btnGpsOnly.setVisibility(View.GONE)
            btnOK.setVisibility(View.GONE)
            val paymentOptionTitle: MutableList<String> = ArrayList()
            dialog.setOnCancelListener {
                completion(
                    null,
                    false,
                    null
                )
            }
            // Titles are added in option order, so the adapter's selection index maps straight
            // back into options.
            for (paymentOption in options) {
                paymentOptionTitle.add(paymentOption.name)
            }
            val paymentAdapter =
                SimpleTextAdapter(
                    paymentOptionTitle
                ) { selection ->
                    motiFitLib.debugLog("selectPaymentOption Payment option selected $selection")
                    // The progress message is sent before bookClass. The dialog is dismissed once
                    // bookClass has been started, not when it finishes.
                    completion("Booking Class", false, null)

                    bookClass(
                        usingServerPaymentOptions,
                        context,
                        marianaTekClass,
                        options[selection]
                    ) { alertMsg: String?, showLoading: Boolean, errorSelectPayment: String? ->
                        completion(alertMsg, showLoading, errorSelectPayment)
                    }

                    dialog.dismiss()
                }
            recyclerView.adapter = paymentAdapter
            // show throws BadTokenException when the context's window is already gone. It is
            // swallowed, and then neither a selection nor a cancel can call completion from this
            // dialog.
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
            }
            // The attributes are applied after show, so the dialog spans the full screen width and
            // its height wraps the content.
            dialog.window?.setAttributes(lp)
        }
    }

    // Completion reports whether booking may continue, an error message, and whether to halt here.
    fun checkAgreement(
        context: Context,
        marianaTekClass: MarianaTekClass,
        payment: MarianaTekClassPaymentOption?,
        completion: (
            continueBooking: Boolean,
            error: String?,
            halt: Boolean
        ) -> Unit
    ) {
        // A null start date means every payment is checked. Otherwise only payments issued after
        // that date can need an agreement.
        val checkdate: Date? = firebaseServer.firebaseAdminOptions?.checkAgreementStart

        motiFitLib.debugLog("AgreementTest checkAgreement() appSettings.pendingMembershipWithAgreements ${appSettings.pendingMembershipWithAgreements.size} checkdate: $checkdate payment.dateIssued: ${payment?.dateIssued}")

        // No payment (a free class) or an empty pending list means no agreement can be required.
        if (payment != null && appSettings.pendingMembershipWithAgreements.size > 0) {
            // check if this payment's membership has an unsigned agreement
            if (checkdate == null || payment.dateIssued.compareTo(checkdate) > 0) {
                // first throws when no pending entry matches the payment's membership; the catch
                // below then lets booking continue and passes the exception message.
                try {
                    var unwrappedPendingMembershipAgreement =
                        appSettings.pendingMembershipWithAgreements.first {
                            it.membershipId == payment.membershipId.toULong()
                        }

                    motiFitLib.debugLog(
                        "AgreementTest checkAgreement() hasUnsignedAgreement: ${unwrappedPendingMembershipAgreement.hasUnsignedAgreement} signatureId: ${unwrappedPendingMembershipAgreement.signatureId.toString()}"
                    )

                    // A matching entry without an unsigned agreement means the membership is
                    // already signed, and booking continues.
                    if (unwrappedPendingMembershipAgreement.hasUnsignedAgreement) {
                        //this user needs agreement
                        val membership =
                            MarianaTekMembership.objectFactory(unwrappedPendingMembershipAgreement)

                        // True while the user is still within 7 days of the first prompt and may skip signing
                        val showAgreementView =
                            checkIf7DaysSincefirstPrompt(context, membership)

                        // The negative button reads "Later" in both prompts; what it does depends
                        // on showAgreementView.
                        val cancelMessage = context.getString(R.string.BasecampLater)
                        // Booking is reported as halted before the dialog is shown, and the
                        // dialog's answers call completion again. bookClass therefore runs its
                        // stop branch first, and a skip inside the grace period later reaches its
                        // booking branch.
                        completion(false, null, true)

                        motiFitLib.debugLog("AgreementTest payment option has unsigned agreement Show Dialogue")

                        // The positive answer opens the signing screen; the negative one either
                        // skips or escalates.
                        motiFitLib.showAlertConfirmDestructiveAction(
                            title = context.getString(R.string.BasecampSignatureRequired),
                            message = context.getString(R.string.BasecampSignedPaymentAgreementRequired),
                            activityContext = context,
                            positiveButton = context.getString(R.string.BasecampAgreementSignatureRequired),
                            negativeButton = cancelMessage
                        ) { continueCheckingAgreement ->
                            if (continueCheckingAgreement) {
                                motiFitLib.debugLog("AgreementTest ReceivedBroadcast")

                                // The membership and the class are stored in AgreementSingleton
                                // before PaymentAgreementActivity starts, so they are in place
                                // when it opens.
                                AgreementSingleton.marianaTekMembership = membership
                                AgreementSingleton.continueBookingClassAfter = marianaTekClass

                                val intent = Intent(
                                    context,
                                    PaymentAgreementActivity::class.java
                                )
                                ContextCompat.startActivity(
                                    context,
                                    intent,
                                    null
                                )

                                // Opening the signing screen halts this booking attempt.
                                completion(false, null, true)

                            } else if (showAgreementView) {
                                motiFitLib.debugLog("AgreementTest user skipped signing for membership ${membership.name}")
                                // Inside the 7-day grace period, Later lets this booking go ahead
                                // unsigned.
                                completion(true, null, false)
                            } else {
                                // After the grace period, Later does not book. A second prompt
                                // naming the membership offers signing again, and both of its
                                // answers end with halt.
                                motiFitLib.debugLog("AgreementTest user aborted booking for membership ${membership.name}")

                                motiFitLib.showAlertConfirmDestructiveAction(
                                    title = context.getString(R.string.BasecampSignatureRequired),
                                    message = context.getString(
                                        R.string.BasecampAgreementRequiresASignature,
                                        membership.name
                                    ),
                                    activityContext = context,
                                    positiveButton = context.getString(R.string.BasecampAgreementSignatureRequired),
                                    negativeButton = context.getString(R.string.BasecampLater)
                                ) { signNow ->
                                    if (signNow) {
                                        motiFitLib.debugLog("AgreementTest ReceivedBroadcast")

                                        AgreementSingleton.marianaTekMembership = membership
                                        AgreementSingleton.continueBookingClassAfter = marianaTekClass

                                        val intent = Intent(
                                            context,
                                            PaymentAgreementActivity::class.java
                                        )
                                        ContextCompat.startActivity(
                                            context,
                                            intent,
                                            null
                                        )

                                        completion(false, null, true)
                                    } else {
                                        completion(false, null, true)
                                    }
                                }
                            }
                        }

                    } else {
                        //user is already signed
                        completion(true, null, false)
                    }

                } catch (e: Exception) {
                    // Any exception, including a missing pending entry, is not fatal: booking
                    // continues and the message goes in the second argument.
                    motiFitLib.debugLog("AgreementTest Catch Unexpected Error " + e.message)
                    completion(true, e.message, false)
                }
            } else {
                // Agreements but the payment date occurs before effective date for agreement - it does NOT need agreement
                completion(true, null, false)
                // The payment was issued on or before the start date, so no agreement is required.
                motiFitLib.debugLog("AgreementTest checkAgreement() no memberships with unsigned agreements Continue booking")
            }
        } else {
            // no agreements continue booking like you normally do
            completion(true, null, false)
            motiFitLib.debugLog("AgreementTest checkAgreement() no memberships with unsigned agreements Continue booking")

        }
    }

    /**
     * Returns true while now is no later than 7 days after the membership's first prompt. For
     * example, if the user was first prompted at noon on day 0, it returns true until noon on day
     * 7 and false after that. When no first prompt exists, it records one.
     */
    fun checkIf7DaysSincefirstPrompt(context: Context, mem: MarianaTekMembership): Boolean {
        try {
            // first throws when no record matches. A null list leaves the date null, which
            // Calendar.setTime rejects, so both cases reach the catch.
            val dbfirstPrompt =
                firebaseServer.dateFirstPrompted?.first { it.membershipId == mem.membershipId }?.dateFirstPrompted
            val calendarDateFirstPrompted =
                Calendar.getInstance()
            calendarDateFirstPrompted.time = dbfirstPrompt
            calendarDateFirstPrompted.add(
                Calendar.DAY_OF_MONTH,
                7
            )

            val date7daysAfterFirstPrompted = calendarDateFirstPrompted.time

            // compareTo <= 0 counts the exact cutoff moment as still inside the grace period.
            return Date().compareTo(date7daysAfterFirstPrompted) <= 0

        } catch (e: Exception) {
            motiFitLib.debugLog("AgreementTest User Has never been prompted for this membership")
            // Records the current time as the first prompt for this membership and user.
            val agreementPrompt = FirestoreDateFirstPromptedToSign.getFirestoreDateFirstPromptedToSign(
                mem.membershipId,
                appSettings.marianaTekUserId?.toULong() ?: 0.toULong(),
                IXTEDORPulse.mAuth.uid ?: "",
                Date()
            )

            // Save the first prompt date to Firestore.
            firebaseServer.updateMarianatekDateFirstPrompted(agreementPrompt)

            // A first prompt always starts the grace period, so the user may skip signing this
            // time.
            return true
        }
    }

    /**
     * Books the class with the given payment, or with none for a free class, once the agreement
     * check allows it. The third completion argument carries the error text that
     * bookingButtonClick compares against for its retry.
     */
    fun bookClass(
        getServerPaymentOptions: Boolean,
        context: Context,
        marianaTekClass: MarianaTekClass,
        payment: MarianaTekClassPaymentOption?,
        completion: (
            message: String?,
            showLoading: Boolean,
            errorMessage: String?
        ) -> Unit
    ) {
        motiFitLib.debugLog("AgreementTest bookClass() c: ${marianaTekClass.className}")
            checkAgreement(context, marianaTekClass, payment) { keepGoing, resError, stop ->
                if (stop) {
                    // On halt the agreement flow has taken over, and the caller receives true as
                    // the second argument and no error.
                    motiFitLib.debugLog("AgreementTest checkAgreement() Would continue booking from signature view")
                    completion(
                        null, true, null
                    )
                } else if (keepGoing) {
                    // Example: for a 10:00 class, a tap at 9:50 gives 10:00 < 10:05, so the
                    // booking is refused. At 9:40 the limit is 9:55 and booking continues.
                    if (marianaTekClass.startTime < DateTime().plusMinutes(15)) {
                        motiFitLib.showDialog(
                            "Class Booking Error",
                            "Please call or visit the studio to book the class. The class booking window closes 15 minutes prior to the class start time.",
                            context
                        )
                        motiFitLib.debugLog("bookClass() > completion1")

                        // This exact string is the one bookingButtonClick excludes from its retry,
                        // so a late booking is not attempted twice; the two texts must stay
                        // identical.
                        completion(
                            null,
                            false,
                            "15 minutes prior to the class start time"
                        )
                        // Returns from the checkAgreement lambda only, skipping the join below.
                        return@checkAgreement
                    }

                    motiFitLib.debugLog("AgreementTest bookClass after checkAgreement() Should show loading")

                    // The progress message goes out before the join request, then a second
                    // completion reports the result.
                    completion("Booking Class", false, null)

                    // A free class passes a null payment option id.
                    marianaTekClass.joinClass(context, payment?.paymentOptionId) { _, error ->
                        error?.let {
                            motiFitLib.debugLog("bookClass() > completion2 error $error")
                            completion(null, false, error)
                            // Error dialogs appear only on the server pass; failures with local
                            // options stay silent so the retry can run.
                            if (getServerPaymentOptions) {
                                motiFitLib.showDialog(
                                    "An Error Occurred.",
                                    error,
                                    context
                                )
                            }
                        } ?: kotlin.run {
                            motiFitLib.debugLog("bookClass() > completion3")
                            // Success is signalled by true with no message and no error.
                            completion(null, true, null)
                        }
                    }
                } else {
                    motiFitLib.debugLog("AgreementTest checkAgreement() DO NOT Would continue booking")
                    // When the check neither continues nor halts, the caller gets "Error". That
                    // differs from the 15-minute text, so with local options it leads to a server
                    // retry.
                    completion(null, false, "Error")
                }
            }
    }

    /**
     * Asks the class for its cancel penalty details to choose a dialog. Success true leads to the
     * late-cancel dialog with the returned message or a default one; false or null leads to a
     * plain confirmation.
     */
    fun leaveClass(
        context: Context,
        marianaTekClass: MarianaTekClass,
        completion: (
            alertMessage: String?,
            showLoading: Boolean,

            ) -> Unit
    ) {
        motiFitLib.debugLog("leaveClass() > ${marianaTekClass.reservationId}")

        marianaTekClass.getCancelPenaltyDetails(context) { success: Boolean?, message: String? ->
            if (success == true) {
                if (message != null) {
                    lateCancelDialog(context, marianaTekClass, message) { alertMessage: String?, showLoading: Boolean ->
                        completion(alertMessage, showLoading)
                    }
                } else {
                    // The default text is used when the penalty lookup succeeds without a message.
                    lateCancelDialog(
                        context,
                        marianaTekClass,
                        "The reservation has been canceled some charges may apply"
                    ) { alertMessage, showLoading ->
                        completion(alertMessage, showLoading)
                    }
                }
            } else {

                // A false or null success is treated as no penalty and gives the plain "are you
                // sure" prompt.
                cancelWarningDialog(context, marianaTekClass, "Are you sure you want to cancel this reservation?") { alertMessage, showLoading ->
                    completion(alertMessage, showLoading)
                }
            }
        }
    }


    /**
     * Confirms a cancellation that may incur charges. Each button, and a cancel by back press or
     * outside touch, calls completion once. True is passed only after the leave request succeeds.
     */
    fun lateCancelDialog(
        context: Context,
        marianaTekClass: MarianaTekClass,
        message: String,
        completion: (
            alertMessage: String?,
            showLoading: Boolean

        ) -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(context.getString(R.string.kAppName))
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(
            context.getString(R.string.GeneralOk)
        ) { _: DialogInterface?, _: Int ->
            motiFitLib.analyticsEvent(tag, "Classes", "LATE_CANCEL", "YES", 1)
            marianaTekClass.leaveClass(context) { _, error ->
                if (error != null) {
                    // Completion runs before the error dialog, with false, as for every outcome
                    // other than a successful leave.
                    completion(null, false)

                    motiFitLib.showDialog("Error Canceling Reservation", error, context)
                } else {
                    completion(null, true)
                }
            }
        }
        alertDialog.setNegativeButton(
            context.getString(R.string.GeneralCancel)
        ) { _: DialogInterface?, _: Int ->
            completion(null, false)
            // Tapping Cancel keeps the reservation and logs the NO event after releasing the
            // caller.
            motiFitLib.analyticsEvent(tag, "Classes", "LATE_CANCEL", "NO", 1)
        }

        // A back press or outside tap is reported like the negative button, but no analytics event
        // is logged.
        alertDialog.setOnCancelListener {
            completion(null, false)
        }

        // A BadTokenException from a window that is gone is swallowed, and no completion follows
        // in that case.
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * Same flow as lateCancelDialog for cancellations without a penalty, with a fixed title and
     * its own button labels. Only "Go Back" logs an analytics event; confirming does not.
     */
    fun cancelWarningDialog(
        context: Context,
        marianaTekClass: MarianaTekClass,
        message: String,
        completion: (
            alertMessage: String?,
            showLoading: Boolean,
        ) -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("Hold Up!")
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(
            context.getString(R.string.GymScheduleYesCancel)
        ) { _: DialogInterface?, _: Int ->
            marianaTekClass.leaveClass(context) { _, error ->
                if (error != null) {
                    // A failed leave reports false first, then shows the server's error text.
                    completion(null, false)

                    motiFitLib.showDialog("Error Canceling Reservation", error, context)
                } else {
                    completion(null, true)
                }
            }
        }

        alertDialog.setOnCancelListener {
            completion(null, false)
        }

        alertDialog.setNegativeButton("Go Back") { _: DialogInterface?, _: Int ->
            completion(null, false)
            motiFitLib.analyticsEvent(tag, "Classes", "CANCEL", "NO", 1)
        }

        try {
            // Unlike lateCancelDialog, a failed show is logged here; completion is still never
            // called in that case.
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            motiFitLib.debugLog("ClassBookingHelper alertDialog e ${e.message}")
        }
    }

}

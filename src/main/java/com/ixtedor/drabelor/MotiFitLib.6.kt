package com.ixtedor.drabelor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.HeartRateIntensity
import java.io.File
import kotlin.math.pow
import kotlin.math.roundToInt

class MotiFitLib {

    fun sendReportContent(info: String): Intent {

        val subject = IXTEDORPulse.context.getString(R.string.EmailReportContentSubject,
            IXTEDORPulse.context.getString(R.string.kAppName))

        val body = IXTEDORPulse.context.getString(R.string.EmailReportContentBody,
            IXTEDORPulse.context.getString(R.string.kAppName), info)

        return sendDebugEmail(subject, body)
    }

    fun sendSelfEmail(subject: String, content: String, attachment: File?): Intent {

        // The attachment is shared through FileProvider, with the authority taken from a string
        // resource.
        val intent = Intent(Intent.ACTION_SEND).apply {

            attachment?.let{
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(IXTEDORPulse.context,
                    IXTEDORPulse.context.getString(R.string.content_provider),
                    it))
            }

            type = "text/plain"

            putExtra(Intent.EXTRA_TEXT, content)
            // The recipient is the signed-in user's own email, or null if nobody is signed in.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(IXTEDORPulse.mAuth.currentUser?.email))
            putExtra(Intent.EXTRA_SUBJECT, subject)

            // This overrides the earlier text/plain, so only this MIME type reaches the chooser.
            type = "message/rfc822"
        }


        return intent
    }

    fun showAlertWithTitle(
        title: String, message: String, activityContext: Context
    ) {

        val alertDialog = AlertDialog.Builder(activityContext)

        // Setting Dialog Title
        alertDialog.setTitle(title)

        val layout = TextView(activityContext)

        layout.text = message
        layout.gravity = Gravity.CENTER_HORIZONTAL
        // Padding is in raw pixels, not dp.
        layout.setPaddingRelative(50, 50, 50, 5)
        alertDialog.setView(layout)

        alertDialog.setNegativeButton(IXTEDORPulse.context.getString(R.string.GeneralOk)) { dialog, _ ->
            dialog.cancel()
        }

        // Showing Alert Dialog
        try {
            // Show throws BadTokenException if the activity window is already gone. The alert is
            // then dropped silently.
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    fun showAlertConfirmDestructiveAction(
        title: String, message: String, activityContext: Context,
        positiveButton: String = activityContext.getString(R.string.GeneralYes),
        negativeButton: String = activityContext.getString(R.string.GeneralNo), completion: (Boolean)->Unit) {

        val alertDialog = AlertDialog.Builder(activityContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { dialog, _ ->

                completion.invoke(true)
                dialog.dismiss()
            }
            .setNegativeButton(negativeButton) { dialog, _ ->

                completion.invoke(false)
                dialog.cancel()
            }.create()


        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    fun showAlertWithEditText(
        title: String, message: String, previousText: String,
        activityContext: Context, inputType: Int? = null,
        positiveButton: String? = null, negativeButton: String? = null,
        completion: (String?)->Unit) {

        // Set up the input
        val input = EditText(activityContext)
        input.setText(previousText, TextView.BufferType.EDITABLE)
        if (inputType != null) {
            input.inputType = inputType
        }

        val positiveString = positiveButton ?: activityContext.getString(R.string.GeneralOk)
        val negativeString = negativeButton ?: activityContext.getString(R.string.GeneralCancel)

        val imm = IXTEDORPulse.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Forces the keyboard up before the dialog exists, and each button toggles it back off.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        input.requestFocus()

        // Showing Alert Dialog
        val alertDialog = AlertDialog.Builder(activityContext)
            .setTitle(title)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(positiveString) { dialog, _ ->

                completion.invoke(input.text.toString())
                // Toggle the keyboard back off
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                dialog.dismiss()
            }
            .setNegativeButton(negativeString) { dialog, _ ->

                // Toggle the keyboard back off
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                dialog.cancel()
                // Cancel reports null, so the caller can tell it apart from an empty confirmed
                // string.
                completion.invoke(null)}
            .create()
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    fun showAlertWithTitleCallback(
        title: String, message: String, activityContext: Context, completion: ()->Unit) {
        val alertDialog = AlertDialog.Builder(activityContext)

        // Setting Dialog Title
        alertDialog.setTitle(title)

        val layout = TextView(activityContext)

        layout.text = message
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPaddingRelative(50, 50, 50, 5)
        alertDialog.setView(layout)

        alertDialog.setNegativeButton(IXTEDORPulse.context.getString(R.string.GeneralOk)) { dialog, _ ->
            completion.invoke()
            dialog.cancel()
        }

        // Covers back press or outside touch, so the caller is still notified without pressing OK.
        alertDialog.setOnCancelListener {
            completion.invoke()
        }

        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        } catch (e: Error) {
        }
    }

    fun showAlertWithTitleWithPositiveCallback(
        title: String, message: String,
        positiveButton: String, negativeButton: String,
        activityContext: Context, completion: (Boolean)->Unit) {

        val alertDialog = AlertDialog.Builder(activityContext)

        alertDialog.setTitle(title)

        val layout = TextView(activityContext)

        layout.text = message
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPaddingRelative(50, 50, 50, 5)
        alertDialog.setView(layout)

        alertDialog.setPositiveButton(positiveButton) { dialog, _ ->
            completion.invoke(true)
            dialog.cancel()
        }

        alertDialog.setNegativeButton(negativeButton) { dialog, _ ->
            completion.invoke(false)
            dialog.cancel()
        }

        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    fun isAppInstalled(packageName: String): Boolean {

        val pm: PackageManager = IXTEDORPulse.context.getPackageManager()
        var appInstalled: Boolean

        try {
            // Flag 0 only tests presence. NameNotFoundException means the package is not
            // installed.
            pm.getApplicationInfo(packageName, 0)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }

        return appInstalled
    }

    fun isSamsungHealthServiceInstalled(): Boolean {

        val pm: PackageManager = IXTEDORPulse.context.getPackageManager()
        var installed: Boolean

        try {
            pm.getPackageInfo("com.sec.android.app.shealth", 0)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }

        return installed
    }

    /**
     * Returns 0 with no heart rate. Otherwise it returns total over resting calories, never below
     * 1. With useDefaults the gender is always male and the heart rate is first mapped through
     * getHeartRateForIxtedorPerson.
     */
    fun getMets(
        duration: Double,
        ixtedorType: IxtedorActivityType,
        heartRate: Double?,
        averageSpeed: Double?,
        weight: Double = 89.toDouble(),
        height: Double = 1.72,
        age: Double = 36.toDouble(),
        useDefaults: Boolean
    ): Double {

        return if (heartRate != null) {

            val genderIsMale = useDefaults || userSettings.genderIsMale

            val currentHeartRate = if (useDefaults) {
                motiFitLib.getHeartRateForIxtedorPerson(heartRate, age).toDouble()
            } else {
                heartRate
            }

            val totalCalories = motiFitLib.getTotalCalories(
                duration, ixtedorType, currentHeartRate, averageSpeed,
                weight, age, genderIsMale, false)

            val restingCalories = motiFitLib.getMotifitRestingCalories(
                duration, weight, height, age, genderIsMale)

            // Guards the division when resting calories come out as zero or negative.
            if (restingCalories > 0) {
                val mets = (totalCalories / restingCalories)
                if (mets > 1) mets else 1.0
            } else {
                1.0
            }

        } else {
            0.0
        }
    }

    /**
     * Scales the user's intensity (fraction of their own max) onto an age-predicted max of 220
     * minus age. For example, age 36 gives 184, and intensity 0.75 gives 138. Returns 0 when no
     * intensity can be computed.
     */
    fun getHeartRateForIxtedorPerson(heartRate: Double, age: Double) : Int {

        motiFitLib.getHeartRateIntensityDouble(heartRate, true)?.let{
            return ((220.0 - age) * it).roundToInt()
        }

        return 0
    }


    /**
     * Returns null when no max heart rate is set or the result is negative. useDefaults forces the
     * percent-of-max path even if Karvonen is selected.
     */
    fun getHeartRateIntensityDouble(heartRate: Double, useDefaults: Boolean = false) : Double? {

        var intensity: Double? = null
        if (userSettings.maxHeartRate > 0) {

            val maxHeartRate = userSettings.maxHeartRate

            // Karvonen: position of the heart rate within the reserve between resting and max
            if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value &&
                !useDefaults) {

                // A resting rate of 0 or less counts as unset and falls back to 60.
                val restingHeartRate = if (userSettings.restingHeartRate > 0)
                    userSettings.restingHeartRate.toDouble()
                else 60.0
                val maxHeartRateDouble = maxHeartRate.toDouble()

                // For example, with resting 60, max 180 and heart rate 150, intensity is 90 / 120
                // = 0.75. At or below resting it is 0, and at or above max it is 1.
                if (maxHeartRateDouble > restingHeartRate && heartRate > restingHeartRate && heartRate < maxHeartRateDouble)
                    intensity = (heartRate - restingHeartRate) / (maxHeartRateDouble - restingHeartRate)
                else if (heartRate <= restingHeartRate)
                    intensity = 0.toDouble()
                else
                    intensity = 1.toDouble()
            } else
                intensity = heartRate / maxHeartRate.toDouble()
        }

        return intensity?.let{ if (it < 0) null else it }
    }


    /**
     * A positive heart rate always wins over speed. Speed is used only when there is no heart
     * rate, and only for the four listed types. Results are floored at 0.
     */
    fun  getTotalCalories(duration: Double, ixtedorType: IxtedorActivityType, averageHeartRateIn: Double?,
                          averageSpeed: Double?, weight: Double, age: Double,
                          genderIsMale: Boolean = userSettings.genderIsMale,
                          useKcalCorrection: Boolean = false) : Double {

        val averageHeartRate = averageHeartRateIn ?: 0.0

        return when {
            averageHeartRate > 0 -> {
                // A zero or negative duration yields 0 instead of a negative product.
                if (duration > 0) {

                    val totalCalories = (if (genderIsMale) {
                        (-0.219474587 + (0.002513145 * averageHeartRate) + (0.000791906 * weight) + (0.000803458 * age))
                    } else {
                        (-0.081270714 + (0.001781389 * averageHeartRate) - (0.000503107 * weight) + (0.000294774 * age))
                    }) * duration

                    val correction = if (useKcalCorrection) userSettings.kcalCorrection else 1.0
                    val correctedCalories = totalCalories * correction
                    return (if (correctedCalories < 0) 0.0 else correctedCalories)
                }
                return 0.0
            }
            averageSpeed != null -> {
                return when (ixtedorType) {
                    // Walking and hiking share the running formula.
                    IxtedorActivityType.walking -> getRunTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    IxtedorActivityType.cycling ->getRideTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    IxtedorActivityType.running -> getRunTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    IxtedorActivityType.hiking -> getRunTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    else -> 0.toDouble()
                }
            }
            else -> return 0.0
        }
    }

    private fun getRideTotalCalories(duration: Double, weight: Double, avgSpeedMps: Double, useKcalCorrection: Boolean) : Double {

        val totalCalories = (-0.000232842 - 0.001094841 * weight + 0.000563162 * weight * avgSpeedMps) * duration
        val correction = if (useKcalCorrection) userSettings.kcalCorrection else 1.0
        val correctedCalories = totalCalories * correction
        return (if (correctedCalories < 0) 0.0 else correctedCalories)
    }

    private fun getRunTotalCalories(duration: Double, weight: Double, avgSpeedMps: Double, useKcalCorrection: Boolean) : Double {

        // The cubed-speed term divides by weight, so a zero weight is rejected before it is
        // reached.
        if (weight <= 0) return 0.0

        val caloriesPerWeight = (0.001451 + (0.000269 * avgSpeedMps)) +
                (avgSpeedMps.pow(2) * (8.367e-5)) +
                (0.000149 * ((0.014316 * weight).pow(0.425) * avgSpeedMps.pow(
                    3
                ) / weight))
        val totalCalories = caloriesPerWeight * weight * duration

        val correction = if (useKcalCorrection) userSettings.kcalCorrection else 1.0
        val correctedCalories = totalCalories * correction
        return if (correctedCalories < 0) 0.0 else correctedCalories
    }

    /**
     * Mutates and returns the same workout instance. The heart rate path uses the user's stored
     * gender with no kcal correction. Active calories are not floored, so they are negative when
     * resting exceeds total.
     */
    fun recalculateCalories(workout: FirebaseWorkout): FirebaseWorkout {

        val totalRestingCalories =
            motiFitLib.getMotifitRestingCalories(
                workout.duration, userSettings.weight.value, userSettings.height.value,
                userSettings.age)
        val totalCalories = motiFitLib.getTotalCalories(
            workout.duration, workout.type.ixtedorType,
            workout.avgHeartRate, workout.speed,
            userSettings.weight.value,
            userSettings.age)

        workout.caloriesTotal = totalCalories
        workout.caloriesActive = totalCalories - totalRestingCalories

        return workout
    }



    /**
     * For example, 3.14159 at precision 2 gives 314 / 100 = 3.14. roundToInt throws on NaN, and
     * products beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    fun roundDecimal(value: Double, precision: Int) : Double {

        val mul: Double = 10.0.pow(precision).toInt().toDouble()

        return ((value * mul).roundToInt() / mul)
    }


    /**
     * Caps the longer side at 1200 px and keeps the aspect ratio. For example, 2400x1800 becomes
     * 1200x900. An image within bounds is returned unchanged as the same object.
     */
    fun resizeImageToMaxSize(image: Bitmap): Bitmap {

        var originalImage = image

        if (originalImage.width > 1200 || originalImage.height > 1200) {

            val height: Int
            val width: Int
            if (originalImage.width > originalImage.height) {
                width = 1200
                // Multiplies before dividing so integer division keeps the proportion.
                height = originalImage.height * width / originalImage.width
            } else {
                height = 1200
                width = originalImage.width * height / originalImage.height
            }

            originalImage = resizeimageWithImage(originalImage, height, width)


        }

        return originalImage
    }


    /**
     * Takes height before width, while createScaledBitmap takes width before height. The swap
     * below is intentional, and true enables bilinear filtering.
     */
    fun resizeimageWithImage(image: Bitmap, height: Int, width: Int): Bitmap  {

        val finalImage = Bitmap.createScaledBitmap(image, width, height, true)

        return finalImage
    }
}

/*
 * Runs a gym sign-up screen that collects personal details and a home gym, then either creates an
 * account through MarianaTekAuthHelper or starts its authorize flow for existing users. The gym
 * list loads in the background into allGyms, which the gym picker reads, while the date picker
 * writes userSettings.dob, which account creation reads later. The creatingAccount flag blocks
 * repeated taps and is reset on every failure path. Both flows end in onActivityResult, which
 * hands the result to MarianaTekAuthHelper.handleResponse, signs in with the returned custom
 * token, and on success opens MainNavigationActivity and finishes.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.SimpleTextAdapter
import com.ixtedor.drabelor.basecamp.MarianaTekAuthHelper
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.databinding.ActivityBasecampCreateAccountBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.localization.LocalizationHelper

import drabelor.getLocalizedLongDateString

import org.joda.time.LocalDate

class BasecampCreateAccountActivity : IxtedorBaseActivity() {

    private var _binding: ActivityBasecampCreateAccountBinding? = null
    /**
     * Valid only after onCreate has inflated the layout; reading it earlier throws because of the
     * non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * True while an account request is running. It makes the create and already-have-account taps
     * do nothing, and each error branch sets it back to false.
     */
    var creatingAccount = false
    /**
     * Only read to write a log line in onActivityResult; login and account creation share the same
     * result handling.
     */
    var isLoggingIn = false

    var selectedGym: MarianaTekGym? = null
    /**
     * Stays empty until the getLocations callback assigns it, so a gym picker opened before then
     * lists no gyms.
     */
    private var allGyms: List<MarianaTekGym> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The request starts before super.onCreate, and its callback only replaces allGyms, so it
        // does not touch views that may not exist yet.
        MarianaTekServer.getLocations(this) { locations ->
            allGyms = locations
        }

        super.onCreate(savedInstanceState)
        _binding = ActivityBasecampCreateAccountBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        // Turning off focus keeps the keyboard from opening, so a tap on these fields opens the
        // picker dialogs instead.
        binding.txtDob.isFocusable = false
        binding.txtSelectAGym.isFocusable = false

        binding.btnCreateAccount.setOnClickListener(clickListener)
        binding.txtAlreadyHaveAccount.setOnClickListener(clickListener)
        binding.txtSelectAGym.setOnClickListener(clickListener)
        binding.txtDob.setOnClickListener(clickListener)
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnCreateAccount -> {
                if (!creatingAccount) {
                    val localGym = selectedGym
                    if (localGym != null) {
                        creatingAccount = true
                        // Removes every character except digits and spaces, so "555-123-4567"
                        // becomes "5551234567", which passes the 10-character check below.
                        val regex = Regex("[^0-9 ]")
                        val firstName: String
                        val lastName: String
                        val phone = regex.replace(binding.txtPhoneNumber.text.toString(), "")
                        val password: String
                        val email: String
                        // Checks run in order: empty fields first, then phone length, then
                        // password length. Each failure shows one toast and clears creatingAccount
                        // so the user can try again.
                        if (binding.txtEmail.text.isNullOrBlank() || binding.txtPassword.text.isNullOrBlank() || binding.txtFirstName.text.isNullOrBlank() || binding.txtLastName.text.isNullOrBlank() || binding.txtPhoneNumber.text.isNullOrBlank() || binding.txtDob.text.isNullOrBlank()) {
                            Toast.makeText(
                                this,
                                getString(R.string.OnboardingPleaseFillOutAll),
                                Toast.LENGTH_SHORT
                            ).show()
                            creatingAccount = false
                        } else if (phone.length != 10) {
                            creatingAccount = false
                            Toast.makeText(
                                this,
                                getString(R.string.OnboardingEnter10DigitPhone),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (binding.txtPassword.text.toString().length < 8) {
                            creatingAccount = false
                            Toast.makeText(
                                this,
                                getString(R.string.OnboardingEnterMin8CharacterPassword),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            email = binding.txtEmail.text.toString()
                            password = binding.txtPassword.text.toString()
                            firstName = binding.txtFirstName.text.toString()
                            lastName = binding.txtLastName.text.toString()
                            // The birth date comes from userSettings.dob, which the date dialog
                            // stored, not from the text in txtDob.
                            val birth = userSettings.dob
                            // The chosen gym id is saved before the request, so it stays saved
                            // even if creation fails.
                            appSettings.basecampLocationId = localGym.id

                            isLoggingIn = false
                            binding.prgCard.visibility = View.VISIBLE
                            // Blocks touch input for the whole window while the request runs;
                            // every failure and cancel path clears this flag again.
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )

                            MarianaTekAuthHelper.instance.createAccount(
                                this,
                                firstName,
                                lastName,
                                email,
                                password,
                                phone,
                                birth.toDate(),
                                localGym
                            ) { failed ->
                                motiFitLib.debugLog("BasecampCreateAccountActivity - createAccount failed = $failed")
                                // On failure the spinner, the touch lock and the guard flag are
                                // all undone so the form can be sent again.
                                if (failed) {
                                    binding.prgCard.visibility = View.GONE
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                                    Toast.makeText(
                                        this,
                                        getString(R.string.OnboardingErrorCreatingAccount),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    motiFitLib.debugLog("BasecampCreateAccountActivity - Error Creating Account")
                                    creatingAccount = false
                                } else {
                                    // On success nothing changes here: the spinner and touch lock
                                    // stay until onActivityResult handles the sign-in.
                                    motiFitLib.debugLog("BasecampCreateAccountActivity -> onActivityResult")
                                }
                            }
                        }
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.OnboardingMarianaTekCreateAccountHomeGymLocationError),
                            Toast.LENGTH_SHORT
                        ).show()
                        creatingAccount = false
                    }
                }
            }
            // Shows the spinner but does not lock touch. The authorize result comes back through
            // onActivityResult.
            R.id.txtAlreadyHaveAccount -> {
                if (!creatingAccount) {
                    isLoggingIn = true
                    binding.prgCard.visibility = View.VISIBLE
                    MarianaTekAuthHelper.instance.authorize(this)
                }
            }
            R.id.txtDob -> {
                onClickDateOfBirth()
            }
            R.id.txtSelectAGym -> {
                onClickSelectAGym()
            }
        }
    }

    private fun onClickDateOfBirth() {
        // The pickers open on the stored birth date rather than on today.
        val registrationDate = userSettings.dob
        val year = registrationDate.year
        val month = registrationDate.monthOfYear
        val day = registrationDate.dayOfMonth

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_custom_triple_picker)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Earliest year the year picker offers; the latest is 2100.
        val minimumDate = 1900

        // Set months
        val monthPicker: NumberPicker = dialog.findViewById(R.id.firstPicker)
        monthPicker.maxValue = 12
        monthPicker.minValue = 1
        monthPicker.value = month
        // NumberPicker needs displayedValues to cover the whole range, so monthArray must supply
        // at least 12 names.
        monthPicker.displayedValues = LocalizationHelper().monthArray()

        // Set days
        val dayPicker: NumberPicker = dialog.findViewById(R.id.secondPicker)
        // The day range is fixed at 1 to 31 for every month; invalid combinations are clamped when
        // OK is pressed.
        dayPicker.maxValue = 31
        dayPicker.minValue = 1
        dayPicker.value = day


        // Set years
        val yearPicker: NumberPicker = dialog.findViewById(R.id.thirdPicker)
        yearPicker.maxValue = 2100
        yearPicker.minValue = minimumDate
        yearPicker.value = year

        val textTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        textTitle.text = getString(R.string.OnboardingSelectDateOfBirth)

        val btnOK = dialog.findViewById<Button>(R.id.btnOK)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)

        btnOK.setOnClickListener {
            val selectedYear = yearPicker.value
            val selectedMonth = monthPicker.value
            var selectedDay = dayPicker.value

            // Clamp the day to the month's length; February is capped at 29 in leap years, else 28
            if (selectedDay == 31 && (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11)) {
                selectedDay = 30
            }

            // Without these clamps the LocalDate constructor throws for dates such as 30 February.
            // In a leap year the 29th is kept.
            val februaryDays = if (LocalDate(selectedYear, 2, 1).year().isLeap) 29 else 28
            selectedDay = if (selectedMonth == 2 && selectedDay > februaryDays) {
                februaryDays
            } else {
                selectedDay
            }

            val textToAppearInDate: String
            val newDOB = LocalDate(selectedYear, selectedMonth, selectedDay)
            val today = LocalDate.now()

            // A birth date after today is replaced by today, both in userSettings and in the shown
            // text.
            textToAppearInDate = if (newDOB.isAfter(today)) {
                userSettings.dob = today
                getLocalizedLongDateString(today, IXTEDORPulse.mLocale)
            } else {
                userSettings.dob = newDOB
                getLocalizedLongDateString(newDOB, IXTEDORPulse.mLocale)
            }

            binding.txtDob.setText(textToAppearInDate, TextView.BufferType.EDITABLE)
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // show() throws BadTokenException if the activity window is no longer valid; the exception
        // is caught and the dialog is simply not shown.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }

        // The full-width layout parameters are applied after show, once the dialog window exists.
        dialog.window?.attributes = lp
    }

    private fun onClickSelectAGym(){
        motiFitLib.debugLog("Display Sensor Dialog")
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_custom_recycler_sensor_select_view)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val btnOK = dialog.findViewById<Button>(R.id.btnOK)
        val btnFollow = dialog.findViewById<Button>(R.id.btnFollow)
        val btnGPSOnly = dialog.findViewById<Button>(R.id.btnGPSOnly)

        val dialogRecyclerView = dialog.findViewById<RecyclerView>(R.id.dialogRecycler)
        dialogRecyclerView.layoutManager = LinearLayoutManager(this)
        val headerTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        headerTitle.text = getString(R.string.GymScheduleSelectAGym)
        // This layout is shared with a sensor picker, so its follow, GPS-only and OK buttons are
        // hidden and a tap on a row does the selecting.
        btnFollow.visibility = View.GONE
        btnGPSOnly.visibility = View.GONE
        btnOK.visibility = View.GONE

        // The names are built in the same order as allGyms, so a row index from the adapter also
        // indexes allGyms.
        val gymNames = ArrayList<String>()
        for (gym in allGyms) {
            gymNames.add(gym.name)
        }

        // Picking a row shows the gym name, stores that gym as selectedGym and closes the dialog.
        val simpleTextAdapter = SimpleTextAdapter(gymNames) {
            binding.txtSelectAGym.text = gymNames[it]
            selectedGym = allGyms[it]
            dialog.dismiss()
        }
        dialogRecyclerView.adapter = simpleTextAdapter

        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }

        dialog.window?.attributes = lp
    }

    /**
     * The empty override turns off the back button on this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Receives results from both the account-creation and the authorize flows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancel hides the spinner, restores touch input and allows another attempt.
        if (resultCode == RESULT_CANCELED) {
            // Clearing creatingAccount lets the create button work again after the user backs out
            // of the external flow.
            motiFitLib.debugLog("onActivityResult() > RESULT_CANCELED")
            creatingAccount = false
            binding.prgCard.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }

        motiFitLib.debugLog("onActivityResult() > BasecampCreateAccountActivity")

        // Without result data there is nothing to pass to handleResponse, so only the superclass
        // handles it.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        motiFitLib.debugLog("onActivityResult() > handleResponse")

        // The first callback value is the custom token; a null token is turned into an empty
        // string before sign-in.
        MarianaTekAuthHelper.handleResponse(this, requestCode, resultCode, data) { customToken, _, _ ->
            motiFitLib.debugLog("onActivityResult() > signInWithCustomToken")

            authenticationHelper.signInWithCustomToken(customToken ?: "", false) { success ->
                motiFitLib.debugLog("onActivityResult() > success $success")

                if (success) {
                    motiFitLib.debugLog("onActivityResult() > isLoggingIn $isLoggingIn")

                    // The sign-in callback may not run on the main thread, so view and navigation
                    // changes are posted to it.
                    runOnUiThread {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        motiFitLib.debugLog("onActivityResult() runOnUiThread MainNavigationActivity")
                        startActivity(Intent(this, MainNavigationActivity::class.java))
                        // Finishing removes this screen from the back stack once
                        // MainNavigationActivity has started.
                        finish()
                    }
                } else {
                    runOnUiThread {
                        binding.prgCard.visibility = View.GONE
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        Toast.makeText(this, getString(R.string.GeneralErrorPleaseTryAgain), Toast.LENGTH_SHORT).show()
                        motiFitLib.debugLog("BasecampCreateAccountActivity  onActivityResult()- Error signing in with token")
                        // Both flags are reset so either flow can be started again after a failed
                        // sign-in.
                        creatingAccount = false
                        isLoggingIn = false
                    }
                }
            }
        }

        // The superclass also gets the result, right after the asynchronous handling starts.
        super.onActivityResult(requestCode, resultCode, data)
    }
}

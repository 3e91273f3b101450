/*
 * Shows a class passed in through the launching intent's extras and lets the user check in to its
 * reservation. onCreate reads the extras, logs the check-in window, fills the labels and wires the
 * button. checkIn shows a progress card and sends the reservation id through MarianaTekAPIHelper.
 * On success it leaves through closeActivity; on failure it logs the response and shows an error
 * dialog. Back presses also go through closeActivity.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import org.joda.time.DateTime

class BasecampCheckInActivity : IxtedorBaseActivity() {
    var className: String? = null
    var trainerName: String? = null
    var startTime: String? = null
    var checkInStart: Long? = null
    var checkInEnd: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basecamp_check_in)

        // Calling toString on a missing extra gives the text "null", not a null value, so the
        // label would then show "null".
        className = intent.extras?.get("className").toString()
        trainerName = intent.extras?.get("trainerName").toString()
        startTime = intent.extras?.get("startTime").toString()
        // A missing extra becomes the text "null", which toLongOrNull turns into null, and the
        // checks below log that.
        checkInStart = intent.extras?.get("checkInStart").toString().toLongOrNull()
        checkInEnd = intent.extras?.get("checkInEnd").toString().toLongOrNull()

        // Only the first missing bound is logged, and the window is printed only when both bounds
        // are present.
        if (checkInStart == null) motiFitLib.debugLog("Check-In Start missing.")
        else if (checkInEnd == null) motiFitLib.debugLog("Check-In End missing.")
        else {
            motiFitLib.debugLog("Current Time: ${DateTime(System.currentTimeMillis())}")
            motiFitLib.debugLog("Check-In Window: ${checkInStart} <-> ${checkInEnd}")
        }

        val btnCheckIn = findViewById<Button>(R.id.btnCheckIn)

        findViewById<TextView>(R.id.lblClassName).text = className
        findViewById<TextView>(R.id.lblClassTrainer).text = trainerName
        findViewById<TextView>(R.id.lblClassTime).text = startTime

        btnCheckIn.setOnClickListener {checkIn(it)}
    }

    fun checkIn(v: View) {
        val prgCard = findViewById<CardView>(R.id.prgCard)
        prgCard.visibility = View.VISIBLE
        // Read from the intent at click time, so a missing extra is sent as the text "null".
        val reservationId = intent.extras?.get("reservationId").toString()
        MarianaTekAPIHelper.checkIn(this, mutableMapOf("reservationId" to reservationId)) { success, response ->
            prgCard.visibility = View.INVISIBLE

            // Comparing with true makes a null success count as a failure.
            if (success == true) closeActivity()
            else {
                motiFitLib.debugLog("BasecampCheckinActivity checkIn() error: $response")
                motiFitLib.showDialog(getString(R.string.SettingsError), getString(R.string.BasecampErrorOccurredCheckIn), this)
            }
        }
    }

    override fun onBackPressed() {
        // When this is the task root, closeActivity opens the main screen first, so going back
        // does not leave the app.
        closeActivity()
        super.onBackPressed()
    }

    fun closeActivity() {
        // As the only activity in the task, finishing would leave the app, so open the main screen
        // before finishing.
        if (isTaskRoot) {
            startActivity(Intent(this, MainNavigationActivity::class.java))
            finish()
        } else {
            finish()
        }
    }
}

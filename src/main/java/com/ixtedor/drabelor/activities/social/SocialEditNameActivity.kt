/*
 * Lets the user edit their first and last name. The fields are filled from sqlServer.currentUser.
 * On save, each name is checked through the user's setters, and any rejection stops the flow with
 * one alert. Valid names are then sent to the server through updateName, with a progress overlay
 * shown until the callback either closes the screen or reports an error. The back arrow closes the
 * screen without saving.
 */
package com.ixtedor.drabelor.activities.social

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.databinding.ActivitySocialEditNameBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

class SocialEditNameActivity : IxtedorBaseActivity() {

    private val tag = "SocialEditNameActivity"

    private var _binding: ActivitySocialEditNameBinding? = null
    private val binding
        get() = _binding!!

    lateinit var mTopToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialEditNameBinding.inflate(layoutInflater)
        var rootView: View = binding.root
        setContentView(rootView)

        mTopToolbar = findViewById(R.id.editNameToolbar) as Toolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { view ->
            finish()
        }

        // With no current user, the safe call passes null, and a TextView shows null text as an
        // empty field.
        binding.txtFirstName.setText(sqlServer.currentUser?.firstName, TextView.BufferType.EDITABLE)
        binding.txtLastName.setText(sqlServer.currentUser?.lastName, TextView.BufferType.EDITABLE)

        binding.txtSave.setOnClickListener { view ->
            binding.progressBackground.visibility = View.VISIBLE
            // Set first and last name
            var errorFirst = false
            var errorLast = false
            // The setters return null when the value is accepted and a message otherwise. Both
            // setters are called before the alert check, so each field is validated and logged on
            // its own even when the first one fails.
            var error = sqlServer.currentUser?.setFirstName(binding.txtFirstName.text.toString())
            if ( error !=null) {
                motiFitLib.debugLog("txtSaveClick(): " + error)
                errorFirst = true
            }
            error = sqlServer.currentUser?.setLastName(binding.txtLastName.text.toString())
            if (error !=null) {
                motiFitLib.debugLog("txtSaveClick(): " + error)
                errorLast = true
            }

            // Show alert
            if (errorFirst || errorLast) {
                // One shared message covers both fields, so the user is not told which name was
                // rejected; hiding the overlay and returning leaves the screen open for another
                // try.
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialFirstLastNameBetween), this)
                binding.progressBackground.visibility = View.GONE
                return@setOnClickListener
            }

            // Update on server
            sqlServer.currentUser?.updateName { success, err ->
                motiFitLib.debugLog("updateName: $success")
                if (err !=null) {
                    motiFitLib.debugLog("updateName Error: " + err.message)
                    // The overlay and alert are updated inside runOnUiThread, so the views are
                    // touched on the main thread whichever thread delivers the updateName
                    // callback.
                    runOnUiThread {
                        binding.progressBackground.visibility = View.GONE
                        // A server error without a message shows an empty alert body instead of
                        // failing on null.
                        motiFitLib.showAlertWithTitle(getString(R.string.kAppName), err.message ?: "", this)
                    }
                    return@updateName
                }
                // Closes in the callback on success; on failure the progress overlay is hidden
                // and the error is shown instead.
                finish()
            }

        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_EDIT_NAME", 1)
    }

}

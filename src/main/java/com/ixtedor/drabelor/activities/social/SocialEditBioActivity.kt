/*
 * Shows the saved bio in an editable field; Save writes the trimmed text into userSettings and
 * onto sqlServer.currentUser, logs it and closes the screen, while the toolbar back arrow closes
 * it without saving anything.
 */
package com.ixtedor.drabelor.activities.social

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.databinding.ActivitySocialEditBioBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings

class SocialEditBioActivity : IxtedorBaseActivity() {

    private val tag = "SocialEditBioActivity"

    private var _binding: ActivitySocialEditBioBinding? = null
    private val binding
        get() = _binding!!

    lateinit var mTopToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialEditBioBinding.inflate(layoutInflater)
        var rootView: View = binding.root
        setContentView(rootView)

        binding.editNameToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.editNameToolbar.setNavigationOnClickListener { view ->
            finish()
        }

        // BufferType.EDITABLE stores the text as an Editable, so the user can change it in place;
        // a null bio shows an empty field.
        binding.txtBio.setText(userSettings.bio, TextView.BufferType.EDITABLE)

        binding.txtSave.setOnClickListener { view ->
            var bio = binding.txtBio.text.toString().trim()
            userSettings.bio = bio
            sqlServer.currentUser?.bio = bio
            motiFitLib.debugLog("SaveBio: $bio" )
            userSettings.bio = sqlServer.currentUser?.bio
            finish()
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_EDIT_BIO", 1)
    }

}

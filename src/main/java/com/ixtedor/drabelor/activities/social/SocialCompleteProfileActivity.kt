/*
 * Runs the screen where a user completes a social profile with first name, last name, username and
 * an optional profile picture, then activates it. As either name is typed, the username field is
 * rebuilt from both names. Continue validates the fields through the loaded SqlUser's setters,
 * asks the server whether the username is free, then activates the user, marks the onboarding task
 * done and finishes. The picture path goes from a chooser dialog to the gallery or the camera,
 * then to a square oval cropper, all returning through onActivityResult, where the cropped image
 * is shown and uploaded. The camera file path is kept in mCurrentPhotoPath and saved in instance
 * state, so the camera result can still be read if the activity is recreated.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.databinding.ActivitySocialCompleteProfileBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlUser
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SocialCompleteProfileActivity : IxtedorBaseActivity(), View.OnClickListener {
    /**
     * Request code for the gallery result. It must differ from REQUEST_TAKE_PHOTO (1) and from the
     * cropper's request code, because onActivityResult routes on this value alone.
     */
    val PICK_IMAGE = 0

    private var _binding: ActivitySocialCompleteProfileBinding? = null
    /**
     * Throws if read before onCreate inflates the layout, so every view access has to happen after
     * inflation.
     */
    private val binding get() = _binding!!
    /**
     * Keeps one Continue attempt from stacking alerts. It is reset at the start of each click and
     * set once any alert is shown.
     */
    var dialogShown = false

    var imageSet = false
    /**
     * Filled in later by the asynchronous getCurrentUser callback. Until then, Continue does
     * nothing.
     */
    var user: SqlUser? = null

    private val tag = "SocialAddCommunityProfileActivity"

    val REQUEST_TAKE_PHOTO = 1
    /**
     * Written by createImageFile and read back when the camera result arrives, because the camera
     * returns no data of its own.
     */
    var mCurrentPhotoPath = ""

    var imgUri: Uri = Uri.parse("")
    var username = ""
    /**
     * Set to false when the server reports the name unavailable, and reset to true before each
     * check.
     */
    var usernameAvailable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so a camera result delivered to a recreated activity
        // still finds its file.
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath") ?: mCurrentPhotoPath
        _binding = ActivitySocialCompleteProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The placeholder picture is tinted gray until an image is chosen. onActivityResult clears
        // the filter before cropping.
        val color = ContextCompat.getColor(this, R.color.kGuiColorGray)
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        binding.imgProfilePicture.colorFilter = filter

        binding.imgProfilePicture.setOnClickListener(this)
        binding.txtChange.setOnClickListener(this)

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_COMPLETE_PROFILE", 1L)

        // The error is ignored. If no user comes back, user stays null and Continue keeps
        // returning early.
        sqlServer.getCurrentUser { user, error ->
            this.user = user
        }

        binding.txtFirstName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(c: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                // Builds the username from both fields with no separator, so "Ann" and "Lee" give
                // "AnnLee". This overwrites any manual edit to the username whenever a name
                // changes.
                this@SocialCompleteProfileActivity.username = "${binding.txtFirstName.text}${binding.txtLastName.text}"
                binding.txtUserName.setText(this@SocialCompleteProfileActivity.username, TextView.BufferType.EDITABLE)
            }

            override fun afterTextChanged(c: Editable) {
            }

        })

        binding.txtLastName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(c: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                // Mirrors the first-name watcher, so a change to either field rebuilds the
                // username from both.
                this@SocialCompleteProfileActivity.username = "${binding.txtFirstName.text}${binding.txtLastName.text}"
                binding.txtUserName.setText(this@SocialCompleteProfileActivity.username, TextView.BufferType.EDITABLE)
            }

            override fun afterTextChanged(c: Editable) {
            }

        })

        binding.btnContinue.setOnClickListener(this)
        binding.txtCancel.setOnClickListener(this)
    }

    /**
     * Saves the camera file path, which onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgProfilePicture, R.id.txtChange -> changeUserPicture()
            R.id.txtCancel -> finish()
            R.id.btnContinue -> continueButtonClicked()
        }
    }

    /**
     * Runs the setters, the availability check and activation one after another. Each later step
     * runs only if the earlier one passed, and the progress overlay is hidden on every path that
     * shows an alert or finishes.
     */
    private fun continueButtonClicked(){
        var isInputValid = true

        dialogShown = false
        // Returns before showing the overlay, so a tap made before the user has loaded has no
        // visible effect.
        if (user == null) return
        binding.progressBackground.visibility = View.VISIBLE

        user?.let { nonOptionalUser ->
            var error: String? = nonOptionalUser.setFirstName(binding.txtFirstName.text.toString())
            if (error != null) {
                motiFitLib.debugLog("joinButtonAction(): $error")
                isInputValid = false
            }

            error = nonOptionalUser.setLastName(binding.txtLastName.text.toString())
            if (error != null) {
                motiFitLib.debugLog("joinButtonAction(): $error")
                isInputValid = false
            }

            error = nonOptionalUser.setUsername(binding.txtUserName.text.toString())
            if (error != null) {
                motiFitLib.debugLog("joinButtonAction(): $error")
                isInputValid = false
            }


            // dialogShown was cleared at the start of this method, so any invalid field always
            // reaches this alert.
            if (!isInputValid && !dialogShown){
                binding.progressBackground.visibility = View.GONE
                val title = this.getString(R.string.kAppName)
                val message = this.getString(R.string.SocialEnsureAllFieldsValidCreatingProfile)
                motiFitLib.showAlertWithTitle(title, message, this)
                dialogShown = true
                return
            }

            // The availability check runs only after valid input.
            usernameAvailable = true

            nonOptionalUser.username?.let { username ->
                sqlServer.checkUsernameAvailable(username) { available, requestError ->
                    if (!available) { // username is taken
                        if (requestError != null) {
                            motiFitLib.debugLog("continueButtonAction(): Check Username Availability | ${requestError.message}")
                        }
                        usernameAvailable = false

                        if (!dialogShown) {
                            binding.progressBackground.visibility = View.GONE
                            val title = this.getString(R.string.kAppName)
                            val message = this.getString(R.string.DatabaseUsernameAlreadyTaken)
                            motiFitLib.showAlertWithTitle(title, message, this)
                            dialogShown = true
                        }
                    } else {
                        motiFitLib.debugLog("Username available")
                        // Activation happens only after the username has been confirmed available.
                        // The callback hides the overlay whatever the outcome.
                        nonOptionalUser.activateUser { success, activateError ->
                            binding.progressBackground.visibility = View.GONE
                            if (success) {
                                // Records the onboarding step and notifies listeners of
                                // PROFILE_UPDATED before the screen closes.
                                appSettings.onboardingTaskJoinCommunityCompleted = true
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                this.finish()
                            } else {
                                motiFitLib.debugLog("continueButtonAction(): activate user error: ${activateError?.localizedMessage}")
                                if (!dialogShown){
                                    binding.progressBackground.visibility = View.GONE
                                    val title = this.getString(R.string.kAppName)
                                    val message = this.getString(R.string.GeneralUnknownError)
                                    motiFitLib.showAlertWithTitle(title, message, this)
                                    dialogShown = true
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The selection starts at the first option, matching the preselected index 0. Tapping OK
     * without changing it opens the gallery.
     */
    private fun changeUserPicture() {

        var selection = ""
        val options = arrayOf(this.getString(R.string.WorkoutDetailsChoseExistingPhotoTitle), this.getString(R.string.WorkoutDetailsTakeCameraPhotoTitle))
        selection = options[0]

        val choice = AlertDialog.Builder(this)
        choice.setTitle(this.getString(R.string.SettingsChangeProfilePicture))
        choice.setSingleChoiceItems(options, 0) { _, which -> selection = options[which] }

        choice.setPositiveButton(this.getString(R.string.GeneralOk)) { _, _ ->

            motiFitLib.debugLog("Change Profile Picture Selection is $selection")

            // Matches on the option label, so any selection other than the gallery label opens the
            // camera.
            if (selection == this.getString(R.string.WorkoutDetailsChoseExistingPhotoTitle)) openGallery()
            else openCamera()
        }

        choice.setNegativeButton(this.getString(R.string.GeneralCancelUpperCase)) { dialog, _ -> }
        // show() can throw BadTokenException when the activity's window is no longer valid. The
        // dialog is then simply not shown.
        try {
            choice.show()
        } catch (e: WindowManager.BadTokenException) {

        }
    }

    /**
     * Opens a document picker limited to one JPEG or PNG image. The result comes back under
     * PICK_IMAGE.
     */
    private fun openGallery() {

        val getIntent = Intent()
        getIntent.type = "image/*"
        getIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        getIntent.action = Intent.ACTION_OPEN_DOCUMENT
        getIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
        getIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

        startActivityForResult(Intent.createChooser(getIntent, this.getString(R.string.SettingsSelectPicture)), PICK_IMAGE)


    }

    private fun openCamera() {

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing when no app can handle image capture. If the file cannot be created, the
        // error is logged and the camera is not opened.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                motiFitLib.debugLog(tag + " Open Camera " + "DIDN'T" + " WORK " + ex.message)
            }

            if (photoFile != null) {
                // The camera app writes the full-size image into this FileProvider URI, whose
                // authority comes from a string resource.
                val photoUri = FileProvider.getUriForFile(this, getString(R.string.content_provider), photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * The file goes in the app's external pictures directory, named "JPEG_" plus a timestamp to
     * the second. createTempFile adds its own characters to keep each name distinct.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {

        // Create an image file name

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(

                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        )

        // Save the file path so the camera result can be cropped later
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling leaves the picture and tint as they
     * were. Gallery and camera results both lead to the cropper, whose result is handled by the
     * third branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        if (resultCode == RESULT_OK) {

            // Any exception while handling a result is logged and an alert is shown.
            try {
                if (requestCode == PICK_IMAGE) {

                    val imageUri = resultData?.data
                    if (imageUri != null) {
                        binding.imgProfilePicture.colorFilter = null
                        launchCropImage(imageUri)
                    } else {
                        motiFitLib.debugLog(tag+" could not load image from memory")
                    }

                } else if (requestCode == REQUEST_TAKE_PHOTO) {

                    // The captured image is read from the saved path, since the capture intent
                    // carried EXTRA_OUTPUT.
                    val imgFile = File(mCurrentPhotoPath)
                    val imgUri = Uri.fromFile(imgFile)
                    binding.imgProfilePicture.colorFilter = null
                    launchCropImage(imgUri)

                } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
                    // A cropped image with no URI is skipped without an alert.
                    val result = CropImage.getActivityResult(resultData)
                    val resultUri = result.uri
                    if (resultUri != null) {
                        imgUri = resultUri
                        // The cropped image is shown at once, before the upload below finishes.
                        Glide.with(IXTEDORPulse.context).load(resultUri as Any?).into(binding.imgProfilePicture)

                        // Uploads the cropped URI only when a current user is available. Otherwise
                        // the picture changes on screen but is not sent.
                        var currentUser = sqlServer.getCurrentUser()
                        if (currentUser != null){
                            currentUser.setProfilePicture(resultUri){ success ->
                                if (success) {
                                    // After a successful upload, both stored picture URLs on the
                                    // current user are cleared before getProfilePicture(false) is
                                    // called with an empty callback.
                                    sqlServer.getCurrentUser()?.profilePictureThumbnailURL = null
                                    sqlServer.getCurrentUser()?.profilePictureURL = null
                                    sqlServer.getCurrentUser()?.getProfilePicture(false){}
                                }else{
                                    motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
                                }
                            }
                        }
                    }
                }
            } catch (e:Exception){
                // Any exception thrown in the branches above is logged and shows the generic
                // profile-picture alert.
                e.printStackTrace()
                motiFitLib.debugLog("Error Selecting Profile picture " + e.message)
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
            }
        }
    }

    /**
     * Starts the cropper with a fixed 1:1 aspect ratio and an oval crop shape. Its result comes
     * back to onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun launchCropImage(imgUri: Uri) {

        CropImage.activity(imgUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1, 1)
            .setCropShape(CropImageView.CropShape.OVAL)
            .start(this)
    }

}

/*
 * Lets a signed-in user create a community profile: the first and last name fields feed a
 * suggested username, and an optional profile picture is chosen from the gallery or camera and
 * then cropped. For the picture, changeUserPicture leads to openGallery or openCamera.
 * onActivityResult sends the image to launchCropImage, and the crop result comes back to
 * onActivityResult, which stores imgUri and sets imageSet. joinButtonClicked then runs a chain of
 * callbacks: username check, createUser, saveAllWorkouts, sqlServer.initialize, an optional
 * picture upload, and a closing alert that returns to MainNavigationActivity. The chain shares
 * dialogShown, and mCurrentPhotoPath is kept across activity recreation through the saved instance
 * state.
 */
package com.ixtedor.drabelor.activities.social

import android.content.DialogInterface
import android.content.Intent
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.databinding.ActivityAddCommunityProfileBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserGenderType
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click listener for the Join button, the profile image and the change link, and
 * onClick routes each tap by view id.
 */
class SocialAddCommunityProfileActivity : IxtedorBaseActivity(), View.OnClickListener {

    /**
     * Serves as the analytics source name and as a prefix in debug log messages.
     */
    private val tag = SocialAddCommunityProfileActivity::class.java.simpleName
    lateinit var mTopToolbar: Toolbar
    lateinit var user: SqlUser
    /**
     * Reset to false at the start of each Join tap and set to true once an alert is shown, so
     * later callbacks from the same tap skip their own alerts.
     */
    var dialogShown: Boolean = false
    /**
     * Request code for the gallery picker; onActivityResult compares it with REQUEST_TAKE_PHOTO
     * and CropImage's request code to pick a branch.
     */
    val PICK_IMAGE = 0
    /**
     * Becomes true only after the cropper returns a non-null uri; Join uploads imgUri only when
     * this is set.
     */
    var imageSet: Boolean = false
    val REQUEST_TAKE_PHOTO = 1
    var cameraImage: Boolean = false
    /**
     * Written by createImageFile just before the camera starts and read when the camera result
     * arrives; it is saved in onSaveInstanceState because the activity can be recreated while the
     * camera app is in front.
     */
    var mCurrentPhotoPath: String = ""
    /**
     * Holds the cropped image uri; it is only read by Join when imageSet is true.
     */
    var imgUri: Uri = Uri.parse("")
    /**
     * First and last name joined with no separator, so "Ann" and "Lee" give "AnnLee".
     */
    var username: String = ""
    /**
     * Set to true before each availability check and to false when the server reports the name as
     * taken.
     */
    var usernameAvailable = true

    private var _binding: ActivityAddCommunityProfileBinding? = null
    /**
     * Non-null assertion, so it may only be used after onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so that a camera result delivered after recreation still
        // finds the file path.
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath") ?: mCurrentPhotoPath

        _binding = ActivityAddCommunityProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // MARK: - Initialize TopToolbar
        mTopToolbar = findViewById(R.id.addProfileToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // SINGLE_TOP reuses MainNavigationActivity if it is already on top, and finish removes
        // this screen from the back stack.
        mTopToolbar.setNavigationOnClickListener { _ ->
            val intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        // The profile starts from the stored settings and the Firebase uid; the uid is null when
        // no one is signed in, and the names are only filled in when Join is tapped.
        val userGenderType = if (userSettings.genderIsMale) UserGenderType.male else UserGenderType.female
        val currentUser = IXTEDORPulse.mAuth.currentUser
        user = SqlUser(currentUser?.uid, userSettings.dob, userGenderType, userSettings.weight.value, userSettings.height.value)

        // Every change to either name field rebuilds the username and overwrites txtUserName, so a
        // username typed by hand is replaced whenever a name changes.
        binding.txtFirstName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                username = "" + binding.txtFirstName.text + binding.txtLastName.text
                binding.txtUserName.setText(username, TextView.BufferType.EDITABLE)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })

        binding.txtLastName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                username = "" + binding.txtFirstName.text + binding.txtLastName.text
                binding.txtUserName.setText(username, TextView.BufferType.EDITABLE)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}

        })

        binding.btnJoin.setOnClickListener(this)
        binding.imgProfilePicture.setOnClickListener(this)
        binding.txtChange.setOnClickListener(this)

        motiFitLib.analyticsEvent(tag, "Application","ActivityOpen", "SOCIAL_ADD_COMMUNITY_PROFILE", 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnJoin -> joinButtonClicked()

            R.id.txtChange, R.id.imgProfilePicture -> changeUserPicture()

        }
    }

    /**
     * Runs each SqlUser setter, each of which returns an error or null; all three run so that
     * every error is logged before a single alert is shown.
     */
    private fun joinButtonClicked() {

        // Set all fields and show an alert if any is invalid
        var allFieldsAreComplete = true
        dialogShown = false
        // The progress overlay is hidden on each failure path; on success it stays up until the
        // activity finishes.
        binding.progressBackground.visibility = View.VISIBLE

        user.firstName
        val firstError = user.setFirstName(binding.txtFirstName.text.toString())
        if (firstError != null) {
            motiFitLib.debugLog("joinButtonAction(): $firstError");
            allFieldsAreComplete = false
        }
        val lastError = user.setLastName(binding.txtLastName.text.toString())
        if (lastError != null) {
            motiFitLib.debugLog("joinButtonAction(): $lastError");
            allFieldsAreComplete = false
        }

        val usernameError = user.setUsername(binding.txtUserName.text.toString())
        if (usernameError != null) {
            motiFitLib.debugLog("joinButtonAction(): $usernameError");
            allFieldsAreComplete = false
        }

        // dialogShown was just reset, so any validation error shows the alert and ends the tap
        // here.
        if (allFieldsAreComplete == false && dialogShown == false) {
            binding.progressBackground.visibility = View.GONE
            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialEnsureAllFieldsValidCreatingProfile), this)
            dialogShown = true
            return
        }

        // Check Username Availability
        usernameAvailable = true
        val usernameText = user.username
        // The server check runs only when setUsername left a non-null username on the user.
        if (usernameText != null) {
            // Each callback in this chain checks dialogShown before alerting, so a single Join tap
            // shows at most one alert. A validation alert above ends the tap before any server
            // call runs.
            sqlServer.checkUsernameAvailable(usernameText) { available, error ->
                if (available == false) {
                    if (error != null) {
                        motiFitLib.debugLog("joinButtonAction(): Check Username Availability | ${error.message}")
                    }
                    usernameAvailable = false
                    if (!dialogShown) {
                        binding.progressBackground.visibility = View.GONE
                        motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.DatabaseUsernameAlreadyTaken), this)
                        dialogShown = true
                    }
                } else {

                    motiFitLib.debugLog("Username available")

                    // Add User to Database
                    user.createUser { success, error ->
                        if (success == false) {
                            if (error != null) {
                                motiFitLib.debugLog("joinButtonAction(): Create User | ${error.message}")
                            }
                            if (!dialogShown) {
                                binding.progressBackground.visibility = View.GONE
                                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialErrorCreatingProfile), this)
                                dialogShown = true
                            }
                        } else {
                            motiFitLib.debugLog("User added")

                            // Save User Workout History
                            sqlServer.saveAllWorkouts { successWorkouts, errorWorkouts ->
                                motiFitLib.debugLog("saveAllWorkouts: $successWorkouts")

                                if (errorWorkouts != null) {
                                    motiFitLib.debugLog("saveAllWorkouts Error ${errorWorkouts.message}")
                                }
                                // Called after the workout save, whatever its result, and before
                                // the picture upload.
                                sqlServer.initialize()


                                // Save Profile Picture
                                if (imageSet == true) { // Set picture
                                    user.setProfilePicture(imgUri) { success ->
                                        if (success) { // Successfully Set Picture

                                            // Download and initialize profile picture
                                            user.profilePictureThumbnailURL = null
                                            user.profilePictureURL = null
                                            // The callback result is ignored, so the thank-you
                                            // alert appears whatever the download reports.
                                            user.getProfilePicture(false) { _ ->

                                                // Show Alert
                                                motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialThankYouForJoiningCommunity), this) {
                                                    val intent = Intent(this, MainNavigationActivity::class.java)
                                                    // REORDER_TO_FRONT brings an existing
                                                    // MainNavigationActivity forward instead of stacking
                                                    // a new copy.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                                    startActivity(intent)
                                                    finish()
                                                }
                                            }
                                        } else {
                                            // At this point the profile already exists; the user
                                            // gets an alert and stays on this screen.
                                            binding.progressBackground.visibility = View.GONE
                                            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
                                        }
                                    }
                                } else {
                                    motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialThankYouForJoiningCommunity), this) {
                                        val intent = Intent(this, MainNavigationActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        startActivity(intent)
                                        finish()
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    // MARK: - Change Profile Picture

    private fun changeUserPicture() {

        // Defaults to the first option to match the preselected index 0, so pressing OK without
        // tapping an option opens the gallery.
        var selection: String = ""
        val pictureOptions = arrayOf(getString(R.string.WorkoutDetailsChoseExistingPhotoTitle), getString(R.string.WorkoutDetailsTakeCameraPhotoTitle))
        selection = pictureOptions[0]
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.SettingsChangeProfilePicture))
        builder.setSingleChoiceItems(pictureOptions, 0) { _: DialogInterface, i: Int ->
            selection = pictureOptions[i]
        }

        builder.setPositiveButton(getString(R.string.GeneralOk)) { _: DialogInterface, _: Int ->

            motiFitLib.debugLog("Change Profile Picture Selection is " + selection)

            // The choice is matched by its displayed string, so both sides must use the same
            // resource.
            if ( selection == getString(R.string.WorkoutDetailsChoseExistingPhotoTitle) ) {
                openGallery()
            } else {
                openCamera()
            }

        }
        builder.setNegativeButton(getString(R.string.GeneralCancelUpperCase)) { _: DialogInterface, _: Int -> }

        // A BadTokenException occurs when the window is no longer valid, for example while the
        // activity is finishing, and the dialog is then not shown.
        try {
            builder.show()
        } catch(e: WindowManager.BadTokenException) {
            // ignore
        }

    }

    /**
     * Asks the system document picker for a single JPEG or PNG; the persistable-permission flag
     * lets the uri be kept past this session.
     */
    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.SettingsSelectPicture)), PICK_IMAGE)
    }

    private fun openCamera() {

        // resolveActivity returns null when no app can take photos, and then nothing happens.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
            intent.resolveActivity(packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch ( ex: IOException) {
                    motiFitLib.debugLog("$tag Open Camera DIDN'T WORK ${ex.message}")
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority must match the FileProvider declared for the app; the content
                    // uri lets the camera app write into this app's file.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "com.ixtedor.drabelor.provider",
                        it
                    )
                    // With EXTRA_OUTPUT the camera writes the full image to the file, so its
                    // result is read back from mCurrentPhotoPath and not from the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // If this is null, createTempFile falls back to the default temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Save the file path
            mCurrentPhotoPath = absolutePath
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Cancelled or failed results are ignored without a message.
        if (resultCode == android.app.Activity.RESULT_OK) {
            try {
                if (requestCode == PICK_IMAGE) {
                    val imageUri: Uri? = resultData?.data
                    if (imageUri != null) {
                        binding.imgProfilePicture.colorFilter = null
                        launchCropImage(imageUri)
                    } else {
                        motiFitLib.debugLog("$tag could not load image from memory")
                    }
                } else if ( requestCode == REQUEST_TAKE_PHOTO) {

                    // Builds a file uri from the path saved before the camera launched; after
                    // recreation the path comes from the saved state.
                    val imageUri = Uri.fromFile(File(mCurrentPhotoPath))

                    binding.imgProfilePicture.colorFilter = null
                    launchCropImage(imageUri)

                } else if ( requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    // The cropper's result intent carries the uri of the cropped image.
                    var result: CropImage.ActivityResult = CropImage.getActivityResult(resultData)
                    var resultUri: Uri? = result.uri
                    if ( resultUri != null ) {
                        imgUri = resultUri
                        imageSet = true
                        // Glide is used only when the shared context is valid for loading, and the
                        // preview is skipped otherwise.
                        if (motiFitLib.isValidContextForGlide(IXTEDORPulse.context)) {
                            Glide.with(IXTEDORPulse.context).load(resultUri).into(binding.imgProfilePicture)
                        }

                        // Now Auto Upload Picture to Server
                        sqlServer.currentUser?.setProfilePicture(resultUri) { success ->
                            if (success == true) {

                                // Download Profile Picture
                                sqlServer.currentUser?.profilePictureThumbnailURL = null
                                sqlServer.currentUser?.profilePictureURL = null
                                // Clearing the cached URLs first makes this call download the new
                                // picture; its result is ignored.
                                sqlServer.currentUser?.getProfilePicture(false) { _ -> }
                            } else {
                                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                motiFitLib.debugLog("Error Selecting Profile picture ${e.message}")
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
            }
        }
    }

    /**
     * Forces a 1:1 aspect ratio under an oval overlay; the cropped result returns through
     * onActivityResult with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun launchCropImage(imgUri: Uri) {
        CropImage.activity(imgUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1, 1)
            .setCropShape(CropImageView.CropShape.OVAL)
            .start(this)
    }

}

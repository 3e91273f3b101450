/*
 * Lets a signed-in user create a community profile: a first and last name, a username filled in
 * from them, and an optional picture taken from the gallery or camera and cropped before use.
 * onViewCreated builds a SqlUser from the auth uid and stored settings, and every later step
 * writes into that shared object. The Join button fills the user's names through its setters,
 * checks that the username is free, creates the user, saves workouts, uploads the picture if one
 * was cropped, and ends on a thank-you alert that returns to MainNavigationActivity. Picture
 * results come back through onActivityResult, which routes gallery and camera images into the crop
 * screen. The crop result sets imgUri and imageSet for the join flow to use.
 */
package com.ixtedor.drabelor.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toolbar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.databinding.FragmentAddCommunityProfileBinding
import com.ixtedor.drabelor.activities.MainNavigationActivity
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

/**
 * Implements View.OnClickListener, so one onClick method serves the picture, the "change" text and
 * the Join button.
 */
class SocialAddCommunityProfileFragment : Fragment(), View.OnClickListener {

    /**
     * Used as the analytics source name and as a prefix in debug log lines.
     */
    private val classTag = SocialAddCommunityProfileFragment::class.java.simpleName

    lateinit var mTopToolbar: Toolbar
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAddCommunityProfileBinding
    /**
     * Stored in onAttach and used for dialogs, string lookups, file storage and starting
     * activities.
     */
    private lateinit var actContext: Context
    /**
     * Built once per view creation; joinButtonClicked fills its names and username through setters
     * that return an error or null.
     */
    lateinit var user: SqlUser

    /**
     * Becomes true only when a crop result carries a uri; getAllWorkouts uploads imgUri only when
     * this is set.
     */
    var imageSet: Boolean = false
    /**
     * Lets each Join attempt show at most one alert, even though several async callbacks can
     * report failure.
     */
    var dialogShown: Boolean = false
    /**
     * Request codes that onActivityResult matches; the crop screen reports under the library's own
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    val REQUEST_TAKE_PHOTO = 1
    val PICK_IMAGE = 0
    val RESULT_FROM_CROP = 2
    var cameraImage: Boolean = false
    /**
     * Holds the cropped image's uri and is read only when imageSet is true.
     */
    var imgUri: Uri = Uri.parse("")
    /**
     * First and last name joined with no separator, so "Ann" and "Lee" give "AnnLee".
     */
    var username = ""
    /**
     * Reset to true on each Join and set false when the availability check reports the name
     * unavailable.
     */
    var usernameAvailable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentAddCommunityProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A when over a Boolean covers both values, so no else branch is needed.
        val gender: UserGenderType = when (userSettings.genderIsMale) {
            true -> UserGenderType.male
            false -> UserGenderType.female
        }

        // The uid is passed even when it is null, which happens when there is no signed-in user.
        user = SqlUser(
            IXTEDORPulse.mAuth.currentUser?.uid, userSettings.dob,
            gender, userSettings.weight.value, userSettings.height.value
        )

        // Both watchers rewrite the username field on every keystroke, so any manual edit to it is
        // replaced the next time either name changes.
        binding.txtFirstName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                username = "${binding.txtFirstName.text}${binding.txtLastName.text}"
                binding.txtUserName.setText(username, TextView.BufferType.EDITABLE)
            }

            override fun beforeTextChanged(c: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(c: Editable) {}
        })

        binding.txtLastName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                username = "${binding.txtFirstName.text}${binding.txtLastName.text}"
                binding.txtUserName.setText(username, TextView.BufferType.EDITABLE)
            }

            override fun beforeTextChanged(c: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(c: Editable) {}
        })


        // onClick tells these three views apart by their view ids.
        binding.btnJoin.setOnClickListener(this)
        binding.imgProfilePicture.setOnClickListener(this)
        binding.txtChange.setOnClickListener(this)

        // Records one screen-open event with a count of 1.
        motiFitLib.analyticsEvent(
            classTag,
            "Application",
            "ActivityOpen",
            "SOCIAL_ADD_COMMUNITY_PROFILE",
            1L
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView and onViewCreated, so actContext is ready for
        // everything that follows.
        actContext = context
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgProfilePicture, R.id.txtChange -> changeUserPicture()
            R.id.btnJoin -> joinButtonClicked()
        }
    }

    /**
     * Runs only after createUser succeeds. A failed workout save is only logged, and the flow
     * still reinitializes sqlServer and ends on the thank-you alert.
     */
    private fun getAllWorkouts() {
        sqlServer.saveAllWorkouts() { success, error ->
            motiFitLib.debugLog("saveAllWorkouts: $success")
            if (error != null) {
                motiFitLib.debugLog("saveAllWorkouts Error ${error.message}")
            }

            sqlServer.initialize()

            if (imageSet) {
                // After a successful upload, both cached picture URLs are cleared before
                // getProfilePicture is called, and the uri it returns is ignored. A failed upload
                // skips straight to the thank-you alert.
                user.setProfilePicture(imgUri) { taskSuccess ->
                    if (taskSuccess) {
                        user.profilePictureThumbnailURL = null
                        user.profilePictureURL = null

                        user.getProfilePicture(false) { uri ->
                            showThankYouForJoining()
                        }
                    } else {
                        showThankYouForJoining()
                    }
                }
            } else {
                showThankYouForJoining()
            }
        }
    }

    /**
     * The trailing lambda handed to motiFitLib opens MainNavigationActivity with REORDER_TO_FRONT,
     * which brings an existing instance forward instead of stacking a new one. It then finishes
     * the host activity.
     */
    private fun showThankYouForJoining() {
        motiFitLib.showAlertWithTitleCallback(
            actContext.getString(R.string.kAppName),
            actContext.getString(R.string.SocialThankYouForJoiningCommunity),
            actContext
        ) {
            val intent = Intent(actContext, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            (motiFitLib.getActivity(actContext))?.finish()
        }
    }

    /**
     * All three setters run even after one fails, so every invalid field gets logged before the
     * single alert appears.
     */
    private fun joinButtonClicked() {

        var fieldsOk = true

        dialogShown = false

        // Every failure path hides this progress overlay before its alert. On success it stays
        // visible until the thank-you flow leaves the screen.
        binding.progressBackground.visibility = View.VISIBLE

        val firstNameError = user.setFirstName(binding.txtFirstName.text.toString())
        if (firstNameError != null) {
            motiFitLib.debugLog("joinButtonAction(): $firstNameError")
            fieldsOk = false
        }

        val lastNameError = user.setLastName(binding.txtLastName.text.toString())
        if (lastNameError != null) {
            motiFitLib.debugLog("joinButtonAction(): $lastNameError")
            fieldsOk = false
        }

        val usernameErrror = user.setUsername(binding.txtUserName.text.toString())
        if (usernameErrror != null) {
            motiFitLib.debugLog("joinButtonAction(): $usernameErrror");
            fieldsOk = false
        }

        // Invalid fields stop here, so no username check runs and no user is created.
        if (!fieldsOk && !dialogShown) {
            binding.progressBackground.visibility = View.GONE
            motiFitLib.showAlertWithTitle(
                actContext.getString(R.string.kAppName),
                getString(R.string.SocialEnsureAllFieldsValidCreatingProfile),
                actContext
            )
            dialogShown = true
            return
        }

        usernameAvailable = true
        // The availability check runs only when setUsername left a non-null username on the user.
        user.username?.let {
            // An unavailable result covers both a taken name and a lookup error; the error is only
            // logged, and the user sees the "already taken" message.
            sqlServer.checkUsernameAvailable(it) { available, error ->
                if (!available) {
                    if (error != null) {
                        motiFitLib.debugLog("joinButtonAction(): Check Username Availability | ${error.message}")
                    }
                    usernameAvailable = false
                    if (!dialogShown) {
                        binding.progressBackground.visibility = View.GONE
                        motiFitLib.showAlertWithTitle(
                            actContext.getString(R.string.kAppName),
                            getString(R.string.DatabaseUsernameAlreadyTaken),
                            actContext
                        )
                        dialogShown = true
                    }
                } else {
                    motiFitLib.debugLog("Username available")

                    // A created user moves on to getAllWorkouts; a failed creation shows the
                    // profile error alert unless another alert was already shown.
                    user.createUser { userCreated, createError ->
                        if (!userCreated) {
                            if (createError != null) {
                                motiFitLib.debugLog("joinButtonAction(): Create User | ${createError.message}")
                            }
                            if (!dialogShown) {
                                binding.progressBackground.visibility = View.GONE
                                motiFitLib.showAlertWithTitle(
                                    actContext.getString(R.string.kAppName),
                                    getString(R.string.SocialErrorCreatingProfile),
                                    actContext
                                )
                                dialogShown = true
                            }
                        } else {
                            motiFitLib.debugLog("User added")
                            getAllWorkouts()
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers two choices and preselects index 0, which is why selection starts as the gallery
     * title. On OK, the chosen title is compared with the gallery title, and any other choice
     * opens the camera.
     */
    private fun changeUserPicture() {
        var selection = ""
        val galleryOption = getString(R.string.WorkoutDetailsChoseExistingPhotoTitle)
        val cameraOption = getString(R.string.WorkoutDetailsTakeCameraPhotoTitle)
        selection = galleryOption

        val options = arrayOf(galleryOption, cameraOption)

        val builder = AlertDialog.Builder(actContext)
        builder.setTitle(getString(R.string.SocialChangeGroupPicture))

        builder.setSingleChoiceItems(options, 0) { dialog, which ->
            selection = options[which]
        }

        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { dialog, which ->
            motiFitLib.debugLog("Change Profile Picture Selection is $selection")
            when (selection) {
                getString(R.string.WorkoutDetailsChoseExistingPhotoTitle) -> {
                    openGallery()
                }
                else -> {
                    openCamera()
                }
            }
        }

        // Cancel only closes the dialog.
        builder.setNegativeButton(getString(R.string.GeneralCancelUpperCase)) { dialog, which -> }

        // If the window token is no longer valid, for example while the activity is finishing,
        // show() throws BadTokenException; it is caught here and no dialog appears.
        try {
            builder.show()
        } catch (localWindowManagerBadTokenException: WindowManager.BadTokenException) {
        }
    }

    private fun openGallery() {
        val intent = Intent()
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.action = Intent.ACTION_GET_CONTENT
        val type = arrayOf("image/jpeg", "image/png", "image/jpg")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, type)
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.SettingsSelectPicture)
            ), PICK_IMAGE
        )
    }

    /**
     * Goes ahead only when an app can handle image capture and the temp file was created. The
     * FileProvider uri is passed as EXTRA_OUTPUT, so the camera writes the full image into that
     * file and onActivityResult reads it back from mCurrentPhotoPath.
     */
    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(actContext.packageManager)?.also {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    motiFitLib.debugLog("$classTag Open Camera DIDN'T WORK " + ex.message)
                    null
                }
                photoFile?.also {
                    val photoURI: Uri = FileProvider.getUriForFile(
                        actContext,
                        getString(R.string.content_provider),
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
            }
        }
    }

    /**
     * Set by createImageFile and read when the REQUEST_TAKE_PHOTO result arrives.
     */
    var mCurrentPhotoPath: String = ""

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp forms the file prefix, and createTempFile adds its own unique part, so two
        // photos taken in the same second still get different names.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", IXTEDORPulse.mLocale).format(Date())
        // getExternalFilesDir can return null, in which case createTempFile uses the default
        // temporary directory.
        val storageDir: File? = actContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick, photo or crop leaves the current picture
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, (actContext as Activity).intent)

        if (resultCode == Activity.RESULT_OK) {
            try {
                if ((requestCode == PICK_IMAGE)) {
                    val imageUri = data?.data
                    if (imageUri != null) {
                        // Clears any tint on the image view before the new picture goes through
                        // cropping.
                        binding.imgProfilePicture.colorFilter = null
                        launchCropImage(imageUri)
                    } else {
                        motiFitLib.debugLog("$classTag could not load image from memory")
                    }
                } else if (requestCode == REQUEST_TAKE_PHOTO) {
                    // Camera results carry no data uri, so the file path saved before capture is
                    // turned into a file uri for the cropper.
                    val file = File(mCurrentPhotoPath)
                    binding.imgProfilePicture.colorFilter = null
                    val uri = Uri.fromFile(file)
                    launchCropImage(uri)
                } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    val result = CropImage.getActivityResult(data)
                    result.uri?.let { resultUri ->
                        imgUri = resultUri
                        imageSet = true
                        Glide.with(IXTEDORPulse.context)
                            .load(resultUri)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .priority(Priority.HIGH)
                            )
                            .into(binding.imgProfilePicture)
                    }
                }
            } catch (e: Exception) {
                // An exception from any branch is logged, and the picture and flags stay as they
                // were.
                e.printStackTrace()
                motiFitLib.debugLog("Error Selecting Profile picture $e")
            }
        }
    }

    /**
     * Opens the crop screen with guidelines, a 1:1 aspect ratio and an oval frame. start(context,
     * this) sends the result to this fragment's onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun launchCropImage(imgUri: Uri) {
        CropImage.activity(imgUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1, 1)
            .setCropShape(CropImageView.CropShape.OVAL)
            .start(actContext, this)
    }
}

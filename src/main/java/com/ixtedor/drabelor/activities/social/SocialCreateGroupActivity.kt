/*
 * Lets the user create a new social group or edit an existing one, including its name,
 * description, privacy and picture. onCreate fills the form from a group fetched by the GROUP_CODE
 * extra, or shows a gray placeholder when there is none, and onClick sends each tap to the
 * matching action. createGroup and updateGroup first copy the form into the shared group through
 * isGroupValid, save it, refresh the user's group list, upload a cropped picture when one was
 * chosen, then return to MainNavigationActivity. The picture flow runs from a chooser dialog to
 * the gallery or camera, then to the cropper, and ends in onActivityResult setting imageSet and
 * imgUri. mCurrentPhotoPath is kept in the saved instance state, so a camera result can still be
 * found after the activity is recreated.
 */
package com.ixtedor.drabelor.activities.social

import android.app.Activity
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.databinding.ActivitySocialCreateGroupBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlGroup
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.UserStatusType
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import android.content.res.ColorStateList

/**
 * Acts as the click listener for all five tappable views itself, so every tap goes through
 * onClick's switch on the view id.
 */
class SocialCreateGroupActivity : IxtedorBaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; the binding getter below throws if it is read before then.
     */
    private var _binding: ActivitySocialCreateGroupBinding? = null
    private inline val binding get() = _binding!!
    lateinit var mTopToolbar: Toolbar
    /**
     * Starts as a fresh SqlGroup and is replaced by the fetched group in edit mode. Its groupId
     * picks create or update in onClick, and isGroupValid and the privacy dialog write the form
     * values into it.
     */
    var group = SqlGroup()

    /** =================================================================================================================================== **/
    // region                                             LifeCycle
    /** =================================================================================================================================== **/
    private val tag = "SocialCreateGroupActivity"
    // endregion

    /** =================================================================================================================================== **/
    // region                                          Initialization
    /** =================================================================================================================================== **/


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first because the camera app can cause this activity to be recreated, and the
        // REQUEST_TAKE_PHOTO branch of onActivityResult reads this path to find the captured file.
        // With no saved state, the field keeps its initial value.
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath") ?: mCurrentPhotoPath

        _binding = ActivitySocialCreateGroupBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The toolbar is looked up by id rather than through the binding.
        mTopToolbar = findViewById(R.id.createGroupToolbar) as Toolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Back navigation starts MainNavigationActivity with FLAG_ACTIVITY_SINGLE_TOP, so an
        // instance already at the top is reused instead of stacked again, and then this screen
        // finishes.
        mTopToolbar.setNavigationOnClickListener { view ->
            val intent = Intent(this, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }


        // The presence of this extra is what switches the screen into edit mode.
        val groupCode = intent.getStringExtra("GROUP_CODE")
        if(groupCode != null) {
            // The lookup is asynchronous. When it yields no group, the error is not read, the form
            // stays blank and group keeps its new-group state, so saving would create a group.
            sqlServer.getGroupByCode(groupCode, closure = { group: SqlGroupStruct?, error: Error? ->
                if(group != null) {
                    // In edit mode the same button triggers updateGroup, because the fetched
                    // group's id is no longer "0".
                    binding.btnCreateGroup.setText(getString(R.string.SocialUpdateGroup))
                    this.group = group.group
                    binding.txtGroupName.setText(this.group.name, TextView.BufferType.EDITABLE)
                    binding.txtDescription.setText(this.group.description, TextView.BufferType.EDITABLE)
                    // The privacy text mirrors isPublic; groupPrivacyClicked later changes both
                    // together.
                    if(this.group.isPublic) {
                        binding.txtGroupPrivacy.setText(getString(R.string.SocialPublic), TextView.BufferType.EDITABLE)
                    } else {
                        binding.txtGroupPrivacy.setText(getString(R.string.SocialPrivate), TextView.BufferType.EDITABLE)
                    }

                    // Get Group Picture if Any
                    this.group.getProfilePicture(true) { url: String? ->
                        if(url != null) {
                            // Glide is only called when motiFitLib judges the application context
                            // usable for it.
                            if (motiFitLib.isValidContextForGlide(IXTEDORPulse.context)) {
                                Glide.with(IXTEDORPulse.context).load(url).into(binding.imgGroup)
                            }
                        } else {
                            // With no picture URL, the placeholder tint comes from the digits of
                            // groupId from index 10 to the end. If they do not parse as a Long, no
                            // tint is applied and the default image stays as it is.
                            val idSuffix = this.group.groupId.substring(10, this.group.groupId.length)
                            val idNumber = idSuffix.toLongOrNull()
                            if (idNumber != null) {
                                // For example, digits ending in 37 give a last digit of 7, which
                                // maps to orange. A last digit of 0 or 9 falls to the red branch.
                                val lastDigit = idNumber % 10
                                var color = 0

                                if (lastDigit in 1..2) {
                                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                                } else if (lastDigit in 3..4) {
                                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                                } else if (lastDigit in 5..6) {
                                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                                } else if (lastDigit in 7..8) {
                                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                                } else {
                                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                                }
                                // SRC_ATOP paints the colour over the drawable's opaque pixels.
                                // The same colour is also set as the image tint list.
                                val colorFilter: ColorFilter = PorterDuffColorFilter(
                                    color, PorterDuff.Mode.SRC_ATOP
                                )
                                binding.imgGroup.setColorFilter(colorFilter)
                                binding.imgGroup.imageTintList = ColorStateList.valueOf(color)
                            }
                        }
                    }
                }
            })
        } else {
            // A new group gets a gray placeholder until a picture is chosen, and onActivityResult
            // clears this filter before cropping.
            val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGray)
            val colorFilter: ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            binding.imgGroup.setColorFilter(colorFilter)
        }


        // On Click Listeners
        binding.lblGroupPrivacy.setOnClickListener(this)
        binding.txtGroupPrivacy.setOnClickListener(this)
        binding.btnCreateGroup.setOnClickListener(this)
        binding.imgGroup.setOnClickListener(this)
        binding.txtChange.setOnClickListener(this)

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_CREATE_GROUP", 1)
    }

    /**
     * Saves the camera file path so it outlives recreation while the camera app is in front;
     * onCreate reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    // endregion

    /** =================================================================================================================================== **/
    // region                                       Utility
    /** =================================================================================================================================== **/
    override fun onClick(v: View) {
        when(v.id){
            // A groupId of "0" marks a group that has not been saved yet, so it is created; any
            // other id is updated.
            R.id.btnCreateGroup       -> if(group.groupId == "0") { createGroup() } else { updateGroup() }
            R.id.lblGroupPrivacy      -> groupPrivacyClicked()
            R.id.txtGroupPrivacy      -> groupPrivacyClicked()
            R.id.imgGroup             -> changeGroupPicture()
            R.id.txtChange            -> changeGroupPicture()

            else -> {}
        }
    }
    // endregion

    /** =================================================================================================================================== **/
    // region                                             Actions
    /** =================================================================================================================================== **/
    private fun createGroup() {
        // Creation is only allowed when the server helper says the user can interact. Otherwise
        // the else branch below tries to bring the profile into a usable state.
        if(sqlServer.verifyIfUserCanInteract()){
            // isGroupValid also copies the form fields into group, so it has to run before
            // group.createGroup.
            if(!this.isGroupValid()){
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialFieldsValidBeforeCreatingGroup), this)
                return
            } else {
                motiFitLib.analyticsEvent(tag, "Social", "Group", "Create_Group_Android", 1)
                // The overlay is hidden again on failure or when the picture upload fails. On full
                // success it stays up until the activity finishes.
                binding.progressBackground.visibility = View.VISIBLE
            }

            // The steps run as nested callbacks: create, reload the user's groups, upload the
            // picture if one was set, then show the success alert whose callback goes back to the
            // main screen.
            group.createGroup { success: Boolean, error: Error? ->
                if (success) {
                    // This callback reads neither groups nor error; it only makes the following
                    // steps wait until the reload has answered.
                    sqlServer.getCurrentUserGroups(true) { groups: List<SqlGroupStruct>?, error: Error? ->
                        if (this.imageSet) {
                            // The cropped image URI is uploaded with admin member status.
                            this.group.setProfilePicture(this.imgUri, MemberStatusType.admin, completion = { isSaved: Boolean ->
                                if (isSaved) {
                                    // Grab url for group picture
                                    this.group.profilePictureThumbnailURL = null
                                    this.group.profilePictureURL = null
                                    this.group.getProfilePicture(false) { url: String? ->
                                        Glide.with(IXTEDORPulse.context)
                                                .load(url)
                                                .into(binding.imgGroup)

                                        motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialSuccessfullyCreatedGroup), this) {
                                            val intent = Intent(this, MainNavigationActivity::class.java)
                                            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                                            // MainNavigationActivity to the front instead of
                                            // starting a new one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                            startActivity(intent)
                                            finish()
                                        }
                                    }
                                } else {
                                    // The group itself was created even though the picture was not
                                    // saved, so the same success message is shown after the
                                    // overlay is hidden.
                                    binding.progressBackground.visibility = View.GONE
                                    motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialSuccessfullyCreatedGroup), this) {
                                        val intent = Intent(this, MainNavigationActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            })
                        } else {
                            motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialSuccessfullyCreatedGroup), this) {
                                val intent = Intent(this, MainNavigationActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                } else {
                    // On failure the progress overlay is hidden, and the error message is logged
                    // when present.
                    error?.message?.let {
                        // Failure is only logged. The user sees the overlay disappear and gets no
                        // alert.
                        motiFitLib.debugLog("createGroup(): $it")
                    }
                    binding.progressBackground.visibility = View.GONE
                }
            }
        } else {
            // Two cases are handled when the user cannot interact. A missing username opens
            // SocialCompleteProfileActivity, and an inactive status offers to reactivate. Any
            // other user state, or no current user, does nothing.
            val user = sqlServer.getCurrentUser()
            if(user != null) {
                if(user.username == null){
                    val intent = Intent(this, SocialCompleteProfileActivity::class.java)
                    ContextCompat.startActivity(this, intent, null)
                }else if(user.status == UserStatusType.inactive){
                    motiFitLib.showAlertConfirmDestructiveAction(getString(R.string.DatabaseActivateYourProfile), getString(R.string.DatabaseActivateCommunityProfile), this, getString(R.string.DatabaseActivate), getString(R.string.GeneralCancel), completion = { ok: Boolean ->
                        if(ok){
                            // After the status update, PROFILE_UPDATED is broadcast whether or not
                            // it succeeded. The group is not created here, so the user has to tap
                            // the button again.
                            user.updateUserStatus(UserStatusType.active){ success: Boolean, error: Error? ->
                                motiFitLib.debugLog("User Status Updated ${success}")

                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")

                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Unlike createGroup, this runs no interaction check and shows no progress overlay, but it
     * follows the same save, reload, upload, alert and navigate chain.
     */
    private fun updateGroup() {
        if(!isGroupValid()){
            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialValidBeforeUpdatingroup), this)
            return
        }else {
            motiFitLib.analyticsEvent(tag, "Social", "Group", "Update_Group_Android", 1)
        }

        group.updateGroup { success: Boolean, error: Error? ->
            if (success) {
                // The reload's result is not read; it only orders the picture upload and the alert
                // after it.
                sqlServer.getCurrentUserGroups(true) { groups: List<SqlGroupStruct>?, error: Error? ->
                    if(this.imageSet){
                        group.setProfilePicture(this.imgUri, MemberStatusType.admin, completion = {isSaved: Boolean ->
                            if(isSaved) {
                                // Grab url for group picture
                                group.profilePictureThumbnailURL = null
                                group.profilePictureURL = null
                                group.getProfilePicture(false) { url: String? ->
                                    Glide.with(IXTEDORPulse.context)
                                            .load(url)
                                            .into(binding.imgGroup)

                                    motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialSuccessfullyUpdatedGroup), this) {
                                        val intent = Intent(this, MainNavigationActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }
                        })
                    } else {
                        motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialSuccessfullyUpdatedGroup), this) {
                            val intent = Intent(this, MainNavigationActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            } else {
                // An update failure is only written to the debug log.
                error?.message?.let { motiFitLib.debugLog("updateGroup(): $it") }
            }
        }
    }

    /**
     * Opens a single-choice dialog preset from group.isPublic. Index 0 is private and index 1 is
     * public, matching the order of arrayName below.
     */
    private fun groupPrivacyClicked(){
        var selectedGroupPrivacy = ""
        val optionSelected: Int
        if(!group.isPublic){
            selectedGroupPrivacy = getString(R.string.SocialPrivate)
            optionSelected = 0
        } else{
            selectedGroupPrivacy = getString(R.string.SocialPublic)
            optionSelected = 1
        }

        val privateLabel =  getString(R.string.SocialPrivate)
        val publicLabel = getString(R.string.SocialPublic)
        val arrayName = arrayOf(privateLabel, publicLabel)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Group Privacy")
        // Tapping an item only updates the local label. group and the text view change only when
        // OK is pressed, so Cancel leaves both as they were.
        builder.setSingleChoiceItems(arrayName, optionSelected) { _, which ->
            selectedGroupPrivacy = arrayName[which]
        }

        builder.setPositiveButton(getString(R.string.GeneralOk)) { _, _ ->
            motiFitLib.debugLog("Group Privacy Selection is $selectedGroupPrivacy")
            // The choice is matched by comparing labels from the same string resource. Anything
            // other than the private label is treated as public.
            if(selectedGroupPrivacy == getString(R.string.SocialPrivate)){
                motiFitLib.debugLog("$tag: Selected Private")
                binding.txtGroupPrivacy.text = getString(R.string.SocialPrivate)
                group.isPublic = false

            } else{
                motiFitLib.debugLog("$tag: Selected Public")
                binding.txtGroupPrivacy.text = getString(R.string.SocialPublic)
                group.isPublic = true
            }
        }
        builder.setNegativeButton(getString(R.string.GeneralCancelUpperCase)) { _, _ -> }

        // The builder's show() throws BadTokenException when the activity window can no longer
        // host a dialog; in that case the dialog is skipped.
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            // The dialog can't be shown; ignore
        }
    }
    // endregion

    /** =================================================================================================================================== **/
    // region                                          Validation
    /** =================================================================================================================================== **/
    private fun getDescription(): String? {
        // Returns the description text, or null when the field is empty, so an empty field is
        // stored as null.
        val description =  binding.txtDescription.text.toString()

        return if (description.isNotEmpty() && description != "") {
            description
        }
        else null
    }

    /**
     * Copies the name and description into group. It returns true only when both assignments
     * finish without throwing an Error; the field contents are not checked here.
     */
    private fun isGroupValid(): Boolean{
        var nameSuccess = false
        var fieldSuccess = false
        try{
            group.name = binding.txtGroupName.text.toString()
            nameSuccess = true
        }catch (e: Error){
            motiFitLib.debugLog("createGroupAction(): ${e.message}")
        }
        try{
            group.description = this.getDescription()
            // Taking nameSuccess here means a failed name assignment makes the whole result false
            // even when the description was set.
            fieldSuccess = nameSuccess
        }catch (e: Error){
            motiFitLib.debugLog("createGroupAction(): ${e.message}")
        }

        return fieldSuccess
    }
    // endregion

    /** =================================================================================================================================== **/
    // region                                          Profile Picture
    /** =================================================================================================================================== **/
    var imageSet = false
    private fun changeGroupPicture() {
        var selectedChangeMethod = ""

        val galleryOption =  getString(R.string.WorkoutDetailsChoseExistingPhotoTitle)
        val cameraOption = getString(R.string.WorkoutDetailsTakeCameraPhotoTitle)
        val arrayName = arrayOf(galleryOption, cameraOption) // Combine two arrays into one
        // Matches the checked index 0 passed to setSingleChoiceItems, so pressing OK without
        // touching the list opens the gallery.
        selectedChangeMethod = arrayName[0]

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.SocialChangeGroupPicture))
        builder.setSingleChoiceItems(arrayName, 0) { _, which ->
            selectedChangeMethod = arrayName[which]
        }

        builder.setPositiveButton(getString(R.string.GeneralOk)) { _, _ ->
            motiFitLib.debugLog("Change Group Picture Selection is $selectedChangeMethod")
            // The choice is matched by its label; any other choice opens the camera.
            if(selectedChangeMethod == getString(R.string.WorkoutDetailsChoseExistingPhotoTitle)) {
                openGallery()
            } else{
                openCamera()
            }
        }
        builder.setNegativeButton(getString(R.string.GeneralCancelUpperCase)) { _, _ -> }

        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            // The dialog can't be shown; ignore
        }
    }

    /**
     * Asks for one JPEG or PNG image through the document picker, wrapped in a chooser. The result
     * returns under PICK_IMAGE.
     */
    private fun openGallery(){
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        this.startActivityForResult(Intent.createChooser(intent,getString(R.string.SettingsSelectPicture)), PICK_IMAGE)
    }

    /**
     * Request code 0 for the gallery result; only this class can change it. onActivityResult tests
     * it before the camera code 1.
     */
    var PICK_IMAGE: Int = 0
        private set

    /**
     * Acts only when some app can handle image capture. It first creates the target file, then
     * passes its content URI so the camera writes the full-size photo there.
     */
    private fun openCamera(){
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                motiFitLib.debugLog("$tag Open Camera DIDN'T WORK ${ex.message}")
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(this,
                        "com.ixtedor.drabelor.provider",
                        photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * Builds a name from the prefix JPEG_ and a yyyyMMdd_HHmmss timestamp; createTempFile adds
     * unique characters, so two shots in the same second do not collide. If the external pictures
     * directory is null, createTempFile uses the default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        ).apply {
            // Remember the path to read the photo back after capture
            mCurrentPhotoPath = absolutePath
        }
    }

    /**
     * Request code for camera captures, checked in onActivityResult after PICK_IMAGE.
     */
    val REQUEST_TAKE_PHOTO = 1
    /**
     * Set by createImageFile and read when the camera returns, since a capture to EXTRA_OUTPUT
     * returns no image data in the result Intent.
     */
    var mCurrentPhotoPath = ""
    var cameraImage = false
    /**
     * A placeholder value that is only read once imageSet is true, after the crop has stored a
     * real URI.
     */
    var imgUri: Uri = Uri.parse("")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, leaving imageSet and imgUri unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Pick Image
                if (requestCode == PICK_IMAGE) {
                    // This local value shadows the imgUri field; the field is only set once
                    // cropping finishes.
                    val imgUri = data?.data
                    if (imgUri != null) {
                        // The placeholder colour filter is removed before the real picture
                        // replaces it.
                        binding.imgGroup.setColorFilter(null)
                        launchCropImage(imgUri)
                    } else {
                        motiFitLib.debugLog("$tag could not load image from memory")
                    }
                }
                // Take Picture
                else if (requestCode == REQUEST_TAKE_PHOTO) {
                    // The photo is read from the file created before capture, so cropping works on
                    // the full image.
                    val imgUri = Uri.fromFile(File(mCurrentPhotoPath))
                    binding.imgGroup.setColorFilter(null)
                    launchCropImage(imgUri)
                }
                // Chose or take picture and returned from Crop Image
                else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    // After either source, the cropper's result arrives here. Only its URI becomes
                    // the picture that is uploaded on save.
                    val result = CropImage.getActivityResult(data)
                    val resultUri: Uri? = result.uri
                    if (resultUri != null) {
                        this.imageSet = true
                        this.imgUri = resultUri

                        // With no local value in this branch, this loads the imgUri field that was
                        // just set.
                        Glide.with(IXTEDORPulse.context)
                                .load(imgUri)
                                .into(binding.imgGroup)
                    }
                }
            } catch (e: Exception) {
                // Any exception in the three branches is logged and reported to the user with a
                // generic picture error alert.
                e.printStackTrace()
                motiFitLib.debugLog("Error Selecting group picture ${e.message}")
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
            }
        }
    }

    /**
     * Opens the cropper with guidelines, a fixed 1:1 aspect ratio and an oval crop shape. Its
     * result comes back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun launchCropImage(imgUri: Uri) {
        CropImage.activity(imgUri)
                .setGuidelines(com.theartofdev.edmodo.cropper.CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setCropShape(com.theartofdev.edmodo.cropper.CropImageView.CropShape.OVAL)
                .start(this)
    }

// endregion
}

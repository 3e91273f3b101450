/*
 * Displays the signed-in user's social profile and lets them replace its picture. onCreate loads
 * the current user to show the photo or a coloured default avatar and the badges, and
 * makeProfileList and refreshDisplay rebuild one flat list of section titles, text rows and
 * switches for SocialEditProfileAdapter. Tapping the picture or its label opens a chooser dialog,
 * which leads to the gallery or the camera, then a square oval crop, then an upload. The results
 * come back through onActivityResult, keyed by request code. mCurrentPhotoPath carries the camera
 * file path across that round trip, and settingsUpdateReceiver rebuilds the list whenever settings
 * broadcasts arrive.
 */
package com.ixtedor.drabelor.activities.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.social.SocialEditProfileAdapter
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivitySocialEditProfileBinding
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedLongDateString
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.GenderDisplay

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.roundToInt

class SocialEditProfileActivity : IxtedorBaseActivity(), View.OnClickListener {

    private val tag = "SocialEditProfileActivity"

    /**
     * Set by inflation in onCreate; the binding getter below throws if it is read before that.
     */
    private var _binding: ActivitySocialEditProfileBinding? = null

    internal val binding: ActivitySocialEditProfileBinding
        get() = _binding!!

    lateinit var mTopToolbar : Toolbar

    /**
     * Request code for the camera flow; onActivityResult tells camera, gallery and crop results
     * apart by this value, PICK_IMAGE and the crop library's own code.
     */
    val REQUEST_TAKE_PHOTO = 1
    val PICK_IMAGE = 0

    /**
     * Absolute path of the file the camera app writes into, set by createImageFile and read when
     * REQUEST_TAKE_PHOTO returns; it is saved and restored so it survives recreation of this
     * activity while the camera is in front.
     */
    var mCurrentPhotoPath: String = ""

    /**
     * Captured once at construction and only used for the profileActive switch; the getCurrentUser
     * callback in onCreate uses its own parameter and does not update it.
     */
    var user : SqlUser? = sqlServer.currentUser

    /**
     * Shared row list that makeProfileList and refreshDisplay each clear and refill from scratch,
     * so rows never accumulate across rebuilds.
     */
    private val editProfileOptions = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the path here lets a camera result delivered after recreation still find its
        // file.
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath") ?: mCurrentPhotoPath

        _binding = ActivitySocialEditProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mTopToolbar = findViewById(R.id.editProfileToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { finish() }

        // The lambda's user parameter shadows the field of the same name; everything below uses
        // the freshly loaded user.
        sqlServer.getCurrentUser { user, _ ->
            if(user != null) {
                user.getProfilePicture(false) { profilePictureUrl ->
                    if(profilePictureUrl != null) {
                        // A stored picture URL wins; the coloured default avatar is only used when
                        // no URL comes back.
                        Glide.with(this)
                                .load(profilePictureUrl)
                                .into(binding.imgProfilePicture)
                    } else {
                        binding.imgProfilePicture.setImageResource(R.drawable.profile)

                        // The default avatar colour is chosen from the trailing digits of the user id
                        val idSuffix = user.userId.substring(10, user.userId.length)
                        // Non-numeric suffixes give null, leaving the plain profile drawable set
                        // just above. Example: a suffix ending in 7 gives 7, which is orange; 0 or
                        // 9 fall to red.
                        val number = idSuffix.toLongOrNull()?.rem(10)

                        if (number != null) {
                            if (number in 1..2) {
                                binding.imgProfilePicture.setImageResource(R.drawable.profile_blue)
                            } else if (number in 3..4) {
                                binding.imgProfilePicture.setImageResource(R.drawable.profile_green)
                            } else if (number in 5..6) {
                                binding.imgProfilePicture.setImageResource(R.drawable.profile_yellow)
                            } else if (number in 7..8) {
                                binding.imgProfilePicture.setImageResource(R.drawable.profile_orange)
                            } else {
                                binding.imgProfilePicture.setImageResource(R.drawable.profile_red)
                            }
                        }
                    }

                    // Rebuilt after the picture callback as well as in onResume, so the list
                    // reflects whatever the user load changed.
                    makeProfileList()
                }

                // The verified mark and career badge apply only to ixtedorPulse. The other two apps
                // hide both.
                when(motiFitLib.applicationType){
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        binding.imgCareerBadge.visibility = View.GONE
                        binding.imgVerified.visibility = View.GONE
                    }
                    ApplicationNameType.ixtedorPulse -> {
                        // The career badge stays visible here and gets the user's small career
                        // drawable.
                        binding.imgCareerBadge.setImageDrawable(user.careerStatus.getSmallDrawable(this))

                        // Other user types leave imgVerified at its layout default.
                        when(user.type){
                            UserType.user -> {
                                binding.imgVerified.visibility = View.GONE
                            }
                            UserType.verified, UserType.ixtedor -> {
                                binding.imgVerified.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }

        binding.imgProfilePicture.setOnClickListener(this)
        binding.txtChange.setOnClickListener(this)

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_EDIT_PROFILE", 1)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.imgProfilePicture,
            R.id.txtChange -> {
                changeProfilePicture()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        makeProfileList()

        // Registered on every resume and unregistered only in onDestroy, so settings broadcasts
        // keep rebuilding the list while the activity is paused.
        settingsUpdateReceiver.register(this, makeSettingsFilter())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    override fun onDestroy() {
        settingsUpdateReceiver.unregister(this)

        super.onDestroy()
    }

    /**
     * Rows are added in display order: public information only when connected to Firebase, then
     * personal information and privacy switches. A new layout manager and adapter are set on each
     * call instead of notifying an existing adapter.
     */
    internal fun makeProfileList(){
        editProfileOptions.clear()

        if(firebaseServer.connected){

            editProfileOptions += SettingSectionTitle("publicInformation", getString(R.string.CommunityPublicInformation))

            // Shown only when both names are present; if either is null the row gets no detail.
            val fullName = if(sqlServer.currentUser?.firstName != null && sqlServer.currentUser?.lastName != null) {
                sqlServer.currentUser?.firstName + " " + sqlServer.currentUser?.lastName
            } else null

            editProfileOptions += SettingNoIcon("fullName", getString(R.string.SettingsFullNamePlaceHolder), null, fullName)

            // A null or blank bio, for example "  ", is replaced by the CommunityBio label text so
            // the row is never empty.
            val bio = userSettings.bio?.takeUnless { it.isNullOrBlank() } ?: getString(R.string.CommunityBio)

            editProfileOptions += SettingNoIcon("bio", getString(R.string.CommunityBio), null, bio)

        }

        editProfileOptions += SettingSectionTitle("personalInformation", getString(R.string.CommunityPersonalInformation))

        val dob = getLocalizedLongDateString(userSettings.dob, IXTEDORPulse.mLocale)

        editProfileOptions += SettingNoIcon("dateOfBirth", getString(R.string.OnboardingDateOfBirthLabel), detail = dob)

        // A stored genderDisplay is mapped through GenderDisplay; an int that fromInt does not
        // recognise shows the female string. With no stored value, genderIsMale picks male or
        // female.
        val genderString = userSettings.genderDisplay?.let { GenderDisplay.fromInt(it)?.let { gender -> GenderDisplay.getStringValue(gender, this) }
                ?: getString(R.string.OnboardingFemale) } ?: if (userSettings.genderIsMale) getString(R.string.OnboardingMale) else getString(R.string.OnboardingFemale)

        editProfileOptions += SettingNoIcon("gender", getString(R.string.SocialLeaderboardGenderTitle), detail = genderString)

        editProfileOptions += SettingNoIcon("heartRateInfo", getString(R.string.SettingsHeartRateInfoTitle), detail = null)

        val height = userSettings.height.value
        // The height value is multiplied by 100 and shown with the centimetre string, e.g. 1.754
        // gives 175.4, rounded to 175. Otherwise the feet and inches pair comes from
        // motiFitLibCommon and both numbers are localized.
        val heightString =  if(userSettings.isMetricDistance) getString(R.string.MetricValueCentimeters, (height * 100).roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
        else {
            val (feet, inches) = motiFitLibCommon.convHeightToFeetAndInches(height)
            getString(R.string.MetricsFeetInches,  feet.getLocalizedString(IXTEDORPulse.mLocale),inches.getLocalizedString(IXTEDORPulse.mLocale))
        }

        editProfileOptions += SettingNoIcon("height", getString(R.string.OnboardingHeightLabel), detail = heightString)

        val weight = userSettings.weight.value
        // Weight is rounded to one decimal, half up, in kilograms or after convWeight for pounds,
        // e.g. 72.46 becomes 72.5. BigDecimal(Double) takes the exact binary value, so a value
        // sitting on .x5 may round down.
        val weightString = if(userSettings.isMetric) getString(R.string.MetricsKgValue, BigDecimal(weight).setScale(1, RoundingMode.HALF_UP).getLocalizedString(IXTEDORPulse.mLocale)) else getString(R.string.WeightManagementValueLbs, BigDecimal(motiFitLib.convWeight(weight, true)).setScale(1, RoundingMode.HALF_UP).getLocalizedString(IXTEDORPulse.mLocale))

        editProfileOptions += SettingNoIcon("weight", getString(R.string.SocialWeight), detail = weightString)

        editProfileOptions += SettingSectionTitle("privacySettings", getString(R.string.CommunityPrivacySettings))

        // The switch shows privacy, so it is the inverse of userPublic.
        editProfileOptions += SettingSwitch("privateProfile", getString(R.string.SocialPrivateProfile), !userSettings.userPublic)

        // On only when the user captured at construction has active status; a null user gives off.
        editProfileOptions += SettingSwitch("profileActive", getString(R.string.SocialProfileActive), user?.status == UserStatusType.active)

        binding.editProfileRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        val adapter = SocialEditProfileAdapter(editProfileOptions)
        binding.editProfileRecycler.adapter = adapter

    }

    /**
     * Rebuilds the list through refreshDisplay when a settings update or the first settings load
     * is broadcast; other actions are ignored.
     */
    private val settingsUpdateReceiver = object : SafeBroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent){
            when(intent.action){
                "SETTINGS_UPDATED","SETTINGS_FIRST_LOADED" -> {
                    refreshDisplay()
                }
            }

        }
    }

    /**
     * Builds the same rows in the same order as makeProfileList. The bio detail is passed as
     * stored, null included, and the imperial height is written as a raw feet and inches string
     * instead of the localized resource.
     */
    private fun refreshDisplay(){

        editProfileOptions.clear()

        if(firebaseServer.connected){

            editProfileOptions += SettingSectionTitle("publicInformation", getString(R.string.CommunityPublicInformation))

            // Same rule as above: both names must be non-null, otherwise the detail is null.
            val fullName = if(sqlServer.currentUser?.firstName != null && sqlServer.currentUser?.lastName != null) sqlServer.currentUser?.firstName+" "+ sqlServer.currentUser?.lastName else null

            editProfileOptions += SettingNoIcon("fullName", getString(R.string.SettingsFullNamePlaceHolder), null, fullName)

            editProfileOptions += SettingNoIcon("bio", getString(R.string.CommunityBio), null, userSettings.bio)
        }

        editProfileOptions += SettingSectionTitle("personalInformation", getString(R.string.CommunityPersonalInformation))

        val dob = getLocalizedLongDateString(userSettings.dob, IXTEDORPulse.mLocale)

        editProfileOptions += SettingNoIcon("dateOfBirth", getString(R.string.OnboardingDateOfBirthLabel), detail = dob)

        val genderString = userSettings.genderDisplay?.let { GenderDisplay.fromInt(it)?.let { gender -> GenderDisplay.getStringValue(gender, this) }
                ?: getString(R.string.OnboardingFemale) } ?: if (userSettings.genderIsMale) getString(R.string.OnboardingMale) else getString(R.string.OnboardingFemale)

        editProfileOptions += SettingNoIcon("gender", getString(R.string.SocialLeaderboardGenderTitle), detail = genderString)

        editProfileOptions += SettingNoIcon("heartRateInfo", getString(R.string.SettingsHeartRateInfoTitle), detail = null)

        val height = userSettings.height.value
        // Centimetres are localized, but the imperial branch puts feet and inches into the string
        // without localization.
        val heightString =  if(userSettings.isMetricDistance) getString(R.string.MetricValueCentimeters, (height * 100).roundToInt().getLocalizedString(IXTEDORPulse.mLocale)) else {
            val (feet, inches) = motiFitLibCommon.convHeightToFeetAndInches(height)
            "$feet\' $inches\""
        }

        editProfileOptions += SettingNoIcon("height", getString(R.string.OnboardingHeightLabel), detail = heightString)


        val weight = userSettings.weight.value
        // Same half-up one-decimal rounding as in makeProfileList.
        val weightString = if(userSettings.isMetric) getString(R.string.MetricsKgValue, BigDecimal(weight).setScale(1, RoundingMode.HALF_UP).getLocalizedString(IXTEDORPulse.mLocale)) else getString(R.string.WeightManagementValueLbs, BigDecimal(motiFitLib.convWeight(weight, true)).setScale(1, RoundingMode.HALF_UP).getLocalizedString(IXTEDORPulse.mLocale))

        editProfileOptions += SettingNoIcon("weight", getString(R.string.SocialWeight), detail = weightString)

        editProfileOptions += SettingSectionTitle("privacySettings", getString(R.string.CommunityPrivacySettings))

        editProfileOptions += SettingSwitch("privateProfile", getString(R.string.SocialPrivateProfile), !userSettings.userPublic)

        editProfileOptions += SettingSwitch("profileActive", getString(R.string.SocialProfileActive), user?.status == UserStatusType.active)

        binding.editProfileRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        val adapter = SocialEditProfileAdapter(editProfileOptions)
        binding.editProfileRecycler.adapter = adapter

    }

    /**
     * Item 0 opens the gallery and item 1 the camera. The dialog starts with item 0 checked, which
     * matches the initial value of selection.
     */
    private fun changeProfilePicture(){
        var selection = 0

        val items = arrayOf<CharSequence>(getString(R.string.WorkoutDetailsChoseExistingPhotoTitle), getString(R.string.WorkoutDetailsTakeCameraPhotoTitle))

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.SettingsChangeProfilePicture))

        // The listener writes into the captured local, so the OK handler reads the user's last
        // choice.
        builder.setSingleChoiceItems(items, 0) { _, item -> selection = item }

        motiFitLib.debugLog("changeProfilePicture()  selection $selection")

        builder.setPositiveButton(getString(R.string.GeneralOk)) { _, _ ->
            motiFitLib.debugLog("Change Profile Picture Selection is $selection")

            if (selection == 0) {
                openGallery()
            } else {
                openCamera()
            }
        }

        builder.setNegativeButton(getString(R.string.GeneralCancelUpperCase)) { _, _ -> }

        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {}
    }

    private fun openGallery(){
        motiFitLib.debugLog("changeProfilePicture()  openGallery")

        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // ACTION_OPEN_DOCUMENT returns a content URI instead of a file path; onActivityResult
        // passes it straight to the cropper.
        intent.action = Intent.ACTION_OPEN_DOCUMENT

        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/jpg"))
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

        // The chooser result still arrives under PICK_IMAGE.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.SettingsSelectPicture)), PICK_IMAGE)
    }

    private fun openCamera(){
        motiFitLib.debugLog("changeProfilePicture()  openCamera")

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Nothing happens when no app can handle image capture.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go.
            var photoFile: File? = null
            try {
                // Also sets mCurrentPhotoPath as a side effect, which the camera result depends
                // on.
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                motiFitLib.debugLog("$tag Open Camera DIDN'T WORK " + ex.message)
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a content URI from FileProvider, with the authority
                // taken from the content_provider string, instead of a raw file path.
                val photoURI = FileProvider.getUriForFile(this,
                        getString(R.string.content_provider), photoFile)
                // With EXTRA_OUTPUT the camera writes the full image to that file, so the result
                // intent's data is not used for this request code.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File{
        // The name follows the yyyyMMdd_HHmmss pattern in the app locale; createTempFile adds
        // random characters between prefix and suffix, so two photos in the same second still get
        // distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", IXTEDORPulse.mLocale).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // An app-specific pictures folder on external storage, which needs no storage permission.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        )

        mCurrentPhotoPath = image.absolutePath

        return image
    }

    /**
     * Square aspect ratio, oval overlay and guidelines on. The library returns its result to this
     * activity's onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun launchCropImage(imgUri: Uri){
        CropImage.activity(imgUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1,1)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // Cancelled or failed results from any of the three flows are ignored, and the current
        // picture stays.
        if (resultCode == Activity.RESULT_OK) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using resultData.getData().
            val imgUri : Uri?
            try{
                if(requestCode == PICK_IMAGE){
                    imgUri = resultData?.data
                    if(imgUri != null){

                        // Clears any tint on the image view before the new picture flow continues.
                        binding.imgProfilePicture.colorFilter = null

                        launchCropImage(imgUri)
                    } else {
                        motiFitLib.debugLog("$tag could not load image from memory")
                    }
                } else if (requestCode == REQUEST_TAKE_PHOTO){

                    // Rebuilt from the saved path, since the camera result intent carries no image
                    // URI.
                    imgUri = Uri.fromFile(File(mCurrentPhotoPath))

                    binding.imgProfilePicture.colorFilter = null

                    launchCropImage(imgUri)
                } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
                    // Only this branch changes the stored picture; the gallery and camera branches
                    // just hand their image to the cropper.
                    val result = CropImage.getActivityResult(resultData)
                    imgUri = result.uri

                    if(imgUri != null) {
                        // Uses the application context, so the load is not tied to this activity's
                        // Glide lifecycle.
                        Glide.with(IXTEDORPulse.context)
                                .load(imgUri)
                                .into(binding.imgProfilePicture)

                        // Skipped silently when there is no current user.
                        sqlServer.currentUser?.let { user -> user.setProfilePicture(imgUri) { success ->
                            if(success){
                                // Both cached URLs are cleared first so the getProfilePicture call
                                // below asks for the new address instead of reusing the old one.
                                user.profilePictureThumbnailURL = null
                                user.profilePictureURL = null

                                user.getProfilePicture(false) { url ->
                                    user.profilePictureURL = url
                                }
                            } else {
                                // On failure an alert is shown, but the cropped image already
                                // loaded into the view stays on screen.
                                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SettingsUnknownErrorProfilePicture), this)
                            }
                        } }
                    }
                }
            } catch(e: Exception){
                // Any exception from the three branches is printed and logged, and the activity
                // keeps running.
                e.printStackTrace()
                motiFitLib.debugLog("Error Selecting Profile picture $e")
            }

        }
    }
}

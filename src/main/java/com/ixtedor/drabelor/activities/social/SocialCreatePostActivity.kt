/*
 * Runs the screen for composing a social post made of text, up to four images and an optional
 * workout, then creating and publishing it for the screen that opened it. Images come from the
 * camera or the gallery through activity results. Each image is appended both to postMedia, which
 * is sent with the post, and to mediaCells, which feeds the preview grid; an attached workout is
 * always held at mediaCells index 0. Broadcasts attach or remove the workout or an image, and a
 * later feed-loaded broadcast for the source screen closes the activity. Posting goes through
 * createPost, then publishPost, then a POST_CREATED broadcast.
 */
package com.ixtedor.drabelor.activities.social

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.ImageCell
import com.ixtedor.drabelor.adapters.social.SocialChooseWorkoutAdapter
import com.ixtedor.drabelor.adapters.social.SocialCreatePostMediaAdapter
import com.ixtedor.drabelor.broadcastCenter.makeCreatePostFilter
import com.ixtedor.drabelor.broadcastCenter.makeFeedFilter
import com.ixtedor.drabelor.databinding.ActivitySocialCreatePostBinding
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.sql.SqlGroup
import com.ixtedor.drabelor.sql.SqlPost
import com.ixtedor.drabelor.sql.SqlPostMedia
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserType
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SocialCreatePostActivity : IxtedorBaseActivity(), View.OnClickListener {
    /**
     * Request code for the gallery chooser; it differs from REQUEST_TAKE_PHOTO so that
     * onActivityResult can tell the two results apart.
     */
    var PICK_IMAGE_MULTIPLE = 0
    private var _binding: ActivitySocialCreatePostBinding? = null
    /**
     * Valid only between inflation in onCreate and the end of the activity; any earlier read
     * throws from the non-null assertion.
     */
    private val binding get() = _binding!!
    lateinit var mTopToolbar: Toolbar
    /**
     * Stays null when the intent has no FROM extra; createPost and publishPost then take no create
     * path.
     */
    var fromActivity: SocialCreatePostPreviousActivity? = null
    var postContent: PostContent? = null
    val tag: String = SocialCreatePostActivity::class.java.simpleName
    val REQUEST_TAKE_PHOTO = 1
    /**
     * Holds the file path the camera writes to, because with EXTRA_OUTPUT set the result intent
     * carries no image; it is saved and restored across recreation so a returning camera result
     * can still find the file.
     */
    var mCurrentPhotoPath: String = ""
    /**
     * Holds only images, in the order they were added, and is sent with the post; the four-image
     * limit is checked against its size, so a workout does not count toward it.
     */
    var _postMedia: MutableList<SqlPostMedia> = mutableListOf()
    var postMedia: MutableList<SqlPostMedia>
        get() = _postMedia
        set(newValue) {
            _postMedia = newValue
        }
    /**
     * Holds the preview items, a FirebaseWorkout at index 0 when workoutSet is true, followed by
     * ImageCells in the same order as postMedia. With a workout, image n of postMedia sits at
     * index n+1, otherwise at index n; the close handlers depend on this.
     */
    val mediaCells = mutableListOf<Any>()
    var currentPost: SqlPost = SqlPost()
    /**
     * Holds the workout list's scroll position so that getWorkouts can restore it after it
     * rebuilds the layout manager.
     */
    var recyclerState: Parcelable? = null
    var workout: FirebaseWorkout? = null
    /**
     * True exactly when mediaCells[0] is the workout; it decides the grid span and the close
     * handlers' index offset.
     */
    var workoutSet = false
    var user: SqlUser? = null

    class PostContent(var post: SqlPost?, var group: SqlGroup?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch there is no bundle, so the path keeps its empty default.
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath") ?: mCurrentPhotoPath
        _binding = ActivitySocialCreatePostBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val preSelectedWorkout = intent.getStringExtra("POSITION")
        preSelectedWorkout?.let {
            // POSITION arrives as a string and is used as an index into firebaseServer.workouts; a
            // non-numeric value makes parseInt throw NumberFormatException.
            val position = Integer.parseInt(it)
            workout = firebaseServer.workouts[position]
            workout?.let { w ->
                mediaCells.add(0, w)
                // Set before loadMediaRecycler runs further down, so the first grid is already
                // built with the full-width workout cell.
                workoutSet = true
            }
        }

        mTopToolbar = findViewById(R.id.chooseWorkoutToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // The toolbar arrow only switches back from the workout chooser to the compose layout; it
        // does not finish the activity.
        mTopToolbar.setNavigationOnClickListener {
            binding.chooseWorkoutLayout.visibility = View.GONE
            binding.createPostLayout.visibility = View.VISIBLE
        }

        val from = intent.getIntExtra("FROM", 1000)
        // 1000 acts as the no-source value: a missing FROM extra leaves fromActivity null.
        if (from != 1000) fromActivity = SocialCreatePostPreviousActivity.fromInt(from)

        val postType = intent.getStringExtra("POST_TYPE")
        // The requested action starts at once, so a CAMERA launch opens the camera before loadInfo
        // and the click listeners are set up.
        postType?.let {
            when (it) {
                "CAMERA" -> openCamera()
                "TEXT" -> focusOnText()
                "WORKOUT" -> chooseWorkoutForPost()
            }
        }

        loadInfo()

        binding.txtCancel.setOnClickListener(this)
        binding.txtPost.setOnClickListener(this)
        binding.imgCamera.setOnClickListener(this)
        binding.imgGallery.setOnClickListener(this)
        binding.imgWorkout.setOnClickListener(this)
        // onClick has no branch for the progress overlay, so taps on it are taken and do nothing,
        // which blocks the form while a post is being sent.
        binding.progressBackground.setOnClickListener(this)

        // Sets the author on the post right away through the direct lookup; loadInfo fetches the
        // user again through its callback.
        sqlServer.getCurrentUser()?.let { currentPost.user = it }

        loadMediaRecycler()

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_CREATE_POST", 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    override fun onBackPressed() {
        // While the workout chooser is showing, back returns to the compose layout; only from the
        // compose layout does it leave the activity.
        if (binding.chooseWorkoutLayout.visibility == View.VISIBLE) {
            binding.chooseWorkoutLayout.visibility = View.GONE
            binding.createPostLayout.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    private fun loadMediaRecycler() {
        // Two columns: images fill them in pairs, one image per column.
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        if (workoutSet) {
            // With a workout, position 0 takes both columns, so the workout appears full width
            // above the images. Example: workout plus three images gives rows of [workout], [img1,
            // img2], [img3].
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        0 -> 2
                        else -> 1
                    }
                }
            }
        }
        binding.mediaRecycler.layoutManager = layoutManager

        // The adapter copies the workoutSet flag when it is built, so every change to the workout
        // or the cells rebuilds both the layout manager and the adapter instead of just notifying.
        val adapter = SocialCreatePostMediaAdapter(mediaCells, workoutSet)
        binding.mediaRecycler.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgCamera -> {
                openCamera()
            }
            R.id.imgGallery -> {
                openGallery()
            }
            R.id.txtCancel -> {
                finish()
            }
            R.id.imgWorkout -> {
                chooseWorkoutForPost()
            }
            R.id.txtPost -> {
                createPost()
            }
        }
    }

    private val createPostReceiver : SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "WORKOUT_ADDED" -> {
                    // The chooser leaves its pick in sqlServer.selectedWorkout; it goes in at
                    // index 0, in place of a workout already attached, to keep the workout-first layout.
                    workout = sqlServer.selectedWorkout
                    workout?.let {
                        if (workoutSet) mediaCells[0] = it else mediaCells.add(0, it)
                        workoutSet = true
                        // A rebuild is needed here because workoutSet may have just changed, and
                        // both the span lookup and the adapter depend on it.
                        loadMediaRecycler()
                        binding.chooseWorkoutLayout.visibility = View.GONE
                        binding.createPostLayout.visibility = View.VISIBLE
                    }
                }
                "WORKOUT_CLOSED" -> {
                    removeWorkout()
                }
                "IMAGE1_CLOSED" -> {
                    // Each IMAGEn_CLOSED event removes the nth image from postMedia and the cell
                    // one position further on when a workout holds index 0. Example: with a
                    // workout and two images, IMAGE1_CLOSED removes postMedia[0] and
                    // mediaCells[1], which leaves [workout, img2].
                    if (postMedia.isNotEmpty()) postMedia.removeAt(0)
                    if (workoutSet) {
                        if (mediaCells.size >= 2) mediaCells.removeAt(1)
                    } else {
                        if (mediaCells.isNotEmpty()) mediaCells.removeAt(0)
                    }
                    loadMediaRecycler()
                }
                "IMAGE2_CLOSED" -> {
                    // The size checks make a close event for an image that is not there a no-op
                    // instead of an out-of-range removal.
                    if (postMedia.size >= 2) postMedia.removeAt(1)
                    if (workoutSet) {
                        if (mediaCells.size >= 3) mediaCells.removeAt(2)
                    } else {
                        if (mediaCells.size >= 2) mediaCells.removeAt(1)
                    }
                    loadMediaRecycler()
                }
                "IMAGE3_CLOSED" -> {
                    if (postMedia.size >= 3) postMedia.removeAt(2)
                    if (workoutSet) {
                        if (mediaCells.size >= 4) mediaCells.removeAt(3)
                    } else {
                        if (mediaCells.size >= 3) mediaCells.removeAt(2)
                    }
                    loadMediaRecycler()
                }
                "IMAGE4_CLOSED" -> {
                    if (postMedia.size >= 4) postMedia.removeAt(3)
                    if (workoutSet) {
                        if (mediaCells.size >= 5) mediaCells.removeAt(4)
                    } else {
                        if (mediaCells.size >= 4) mediaCells.removeAt(3)
                    }
                    loadMediaRecycler()
                }
            }
        }
    }

    private val feedLoadedReceiver : SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "DASHBOARD_FEED_LOADED" -> {
                    // Closes only when the refreshed feed belongs to the screen this composer came
                    // from; feed events from other screens are ignored.
                    if (fromActivity == SocialCreatePostPreviousActivity.Dashboard) {
                        finish()
                    }
                }
                "PROFILE_FEED_LOADED" -> {
                    if (fromActivity == SocialCreatePostPreviousActivity.Profile) {
                        finish()
                    }
                }
                "GROUP_FEED_LOADED" -> {
                    if (fromActivity == SocialCreatePostPreviousActivity.Group) {
                        finish()
                    }
                }
                "CHALLENGE_FEED_LOADED" -> {
                    if (fromActivity == SocialCreatePostPreviousActivity.Challenge) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registered in onResume and released only in onDestroy, so events still arrive while the
        // activity is paused or stopped.
        createPostReceiver.register(this, makeCreatePostFilter())
        feedLoadedReceiver.register(this, makeFeedFilter())
    }

    override fun onDestroy() {
        createPostReceiver.unregister(this)
        feedLoadedReceiver.unregister(this)

        super.onDestroy()
    }

    private fun focusOnText() {
        binding.txtBody.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.txtBody, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun openCamera() {
        // Blocks a fifth image: with four in postMedia, an alert is shown in place of the camera.
        if (postMedia.size < 4) {
            dispatchTakePictureIntent()
        } else {
            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialMaximumImages4), this)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // If external storage is not available this is null, and File.createTempFile then writes
        // to the default temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between prefix and suffix, so two photos taken in
        // the same second still get separate files.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Recorded before the camera starts, because onActivityResult reads the photo back
            // from this path.
            mCurrentPhotoPath = absolutePath
        }
    }

    private fun dispatchTakePictureIntent() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    motiFitLib.debugLog("DIDN'T WORK")
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The camera app gets a content URI from the FileProvider with this authority,
                    // not a raw file path; the authority must match a provider that covers the
                    // pictures directory.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "com.ixtedor.drabelor.provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
            }
        }
    }

    private fun chooseWorkoutForPost() {
        // Hides the keyboard by using the window token of the chooser layout, since the text field
        // is about to be hidden.
        binding.chooseWorkoutLayout.hideKeyboard()
        binding.chooseWorkoutLayout.visibility = View.VISIBLE
        binding.createPostLayout.visibility = View.GONE

        // Passing true skips saving the scroll state before the list is rebuilt.
        getWorkouts(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // Cancelled or failed results are ignored; a cancelled camera run leaves its empty temp
        // file and adds nothing.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // With EXTRA_ALLOW_MULTIPLE, several picks arrive in clipData and a single pick
                // may arrive only in data, so data is read when there is no clipData.
                if (requestCode == PICK_IMAGE_MULTIPLE) {
                    // Handle the clip
                    val mClipData: ClipData? = resultData?.clipData
                    mClipData?.let {
                        // Ensure the total number of photos stays within 4
                        if ((postMedia.size + it.itemCount) <= 4) {
                            for (i in 0 until it.itemCount) {
                                // Get the uri of the selected image, create ImageCell and SqlPostMedia
                                val uri = it.getItemAt(i).uri
                                val ic = ImageCell(uri)
                                // The second argument is false for gallery picks; camera photos
                                // pass true.
                                val pm = SqlPostMedia(uri, false)

                                // Add SqlPostMedia ref and ImageCell to the media array.
                                postMedia.add(pm)
                                mediaCells.add(ic)
                            }
                            loadMediaRecycler()
                        } else {
                            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialMaximumImages4), this)
                        }
                    }

                    // If there is no clip and data is not null, try to retrieve the image.
                    if (mClipData == null) resultData?.data?.let {
                        val ic = ImageCell(it)
                        val pm = SqlPostMedia(it, false)

                        // Add SqlPostMedia ref and ImageCell to the media array.
                        postMedia.add(pm)
                        mediaCells.add(ic)
                        loadMediaRecycler()
                    }
                } else if (requestCode == REQUEST_TAKE_PHOTO) {
                    // Save the uri as a camera-taken photo and add it to our array
                    val uri = Uri.fromFile(File(mCurrentPhotoPath))
                    val cameraMedia = SqlPostMedia(uri, true)

                    // Add SqlPostMedia ref to the media array.
                    postMedia.add(cameraMedia)
                    val ic = ImageCell(uri)
                    mediaCells.add(ic)
                    loadMediaRecycler()
                }
            } catch (error: Exception) {
                // Any exception is only printed; items already added before it stay in both lists.
                error.printStackTrace()
            }
        }
    }

    fun loadInfo() {
        // This is asynchronous: when no user comes back, neither the header nor postContent is
        // set.
        sqlServer.getCurrentUser { u, _ ->
            u?.let { user ->
                setHeaderInfo(user)

                val group = postContent?.group
                // On the first call postContent is still null, so the no-group branch runs; the
                // group is kept only if a PostContent with a group already exists.
                if (group != null) {
                    postContent = PostContent(SqlPost(user, false), group)
                } else {
                    postContent = PostContent(SqlPost(user, true), null)
                }
            }
        }
    }

    fun setHeaderInfo(user: SqlUser) {
        // Name shown as first and last name joined by a single space.
        var name = user.firstName + " " + user.lastName
        binding.txtProfileName.text = name
        binding.txtProfileHandle.text = user.handle
        // Only ixtedorPulse shows the career badge and the verified tick, and the tick shows for
        // ixtedor and verified users; the other two app types hide both. The same block runs again
        // in the picture callback below.
        when (motiFitLib.getApplicationType()) {
            ApplicationNameType.ixtedorPulse -> {
                binding.imgCareerBadge.setImageDrawable(user.careerStatus.getSmallDrawable(this))
                when (user.type) {
                    UserType.user -> {
                        binding.imgVerified.visibility = View.GONE
                    }
                    UserType.ixtedor -> {
                        binding.imgVerified.visibility = View.VISIBLE
                    }
                    UserType.verified -> {
                        binding.imgVerified.visibility = View.VISIBLE
                    }
                }
            }
            ApplicationNameType.sumhiit -> {
                binding.imgCareerBadge.visibility = View.GONE
                binding.imgVerified.visibility = View.GONE
            }
            ApplicationNameType.basecamp -> {
                binding.imgCareerBadge.visibility = View.GONE
                binding.imgVerified.visibility = View.GONE
            }
        }
        // The callback may arrive after this method returns; it either loads the URL with Glide or
        // falls back to a coloured placeholder.
        user.getProfilePicture(false) { url ->
            var success = false

            if (url != null) {
                // Success here means only that Glide accepted the load, not that the image
                // arrived; a URL that later fails to load does not bring back the placeholder.
                success = Glide.with(this).load(url).into(binding.imgProfilePic) != null
            }

            // If we were not successful, use the placeholder image
            if (!success) {
                binding.imgProfilePic.setImageResource(R.drawable.profile)

                // Placeholder colour comes from the last digit of the part of userId after its
                // first 10 characters. If that part is 12345, 12345 % 10 = 5 and the picture is
                // yellow; 1–2 blue, 3–4 green, 5–6 yellow, 7–8 orange, 0 or 9 red. A non-numeric
                // part, or a userId of ten characters or fewer, leaves the default profile image.
                val last = if (user.userId.length > 10) user.userId.substring(10, user.userId.length).toLongOrNull() else null
                if (last != null) {
                    // The remainder always falls in 0..9, so each branch covers two digits and the
                    // final else takes both 0 and 9.
                    val num = last % 10
                    if (num in 1..2) {
                        binding.imgProfilePic.setImageResource(R.drawable.profile_blue)
                    } else if (num in 3..4) {
                        binding.imgProfilePic.setImageResource(R.drawable.profile_green)
                    } else if (num in 5..6) {
                        binding.imgProfilePic.setImageResource(R.drawable.profile_yellow)
                    } else if (num in 7..8) {
                        binding.imgProfilePic.setImageResource(R.drawable.profile_orange)
                    } else {
                        binding.imgProfilePic.setImageResource(R.drawable.profile_red)
                    }
                }
            }
            // Set the career badge and verified icon
            when (motiFitLib.getApplicationType()) {
                ApplicationNameType.ixtedorPulse -> {
                    binding.imgCareerBadge.setImageDrawable(user.careerStatus.getSmallDrawable(this))
                    when (user.type) {
                        UserType.user -> {
                            binding.imgVerified.visibility = View.GONE
                        }
                        UserType.ixtedor -> {
                            binding.imgVerified.visibility = View.VISIBLE
                        }
                        UserType.verified -> {
                            binding.imgVerified.visibility = View.VISIBLE
                        }
                    }
                }
                ApplicationNameType.sumhiit -> {
                    binding.imgCareerBadge.visibility = View.GONE
                    binding.imgVerified.visibility = View.GONE
                }
                ApplicationNameType.basecamp -> {
                    binding.imgCareerBadge.visibility = View.GONE
                    binding.imgVerified.visibility = View.GONE
                }
            }
        }
    }

    private fun removeWorkout() {
        // Assumes the workout sits at index 0; the empty check only guards against an empty list.
        if (mediaCells.isNotEmpty()) {
            mediaCells.removeAt(0)
        }
        workout = null
        workoutSet = false
        // Rebuilds the grid because workoutSet is now false and the full-width first cell has to
        // go.
        loadMediaRecycler()
    }

    fun createPost() {
        binding.txtBody.hideKeyboard()
        // The overlay stays up until a failure path hides it or the activity finishes after its
        // feed reloads.
        binding.progressBackground.visibility = View.VISIBLE
        // Replaces whatever loadInfo built: the post is always currentPost, attached to the
        // selected group, or to none if no group is selected.
        postContent = PostContent(currentPost, sqlServer.selectedGroup?.group)

        postContent?.let {
            it.post?.let { post ->
                try {
                    // The body is null when the trimmed text is empty or longer than 255
                    // characters; the second argument tells setBody whether the post has an image
                    // or a workout. An Error thrown here hides the overlay, shows an alert and
                    // stops before anything is sent.
                    post.setBody(getBody(), (postMedia.size > 0 || workout != null))
                } catch (error: Error) {
                    motiFitLib.debugLog("postButtonAction(): ${error.message}")
                    binding.progressBackground.visibility = View.GONE
                    motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialEnsureAllFieldsValid), this@SocialCreatePostActivity)
                    return
                }

                // The source screen decides the target: a group post needs sqlServer.selectedGroup
                // and a challenge post needs sqlServer.selectedChallenge, and the two are created
                // against those; Profile and Dashboard posts have no target.
                if (fromActivity == SocialCreatePostPreviousActivity.Group) {
                    sqlServer.selectedGroup?.let { selectedGroup ->
                        post.createPost(selectedGroup.group, SqlPost.PostItems(postMedia, workout)) { success, error ->
                            if (success) {
                                publishPost(post) {
                                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("POST_CREATED")
                                    motiFitLib.debugLog("$fromActivity - Post Created")
                                }
                            } else {
                                binding.progressBackground.visibility = View.GONE
                                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialErrorCreatingPost), this)
                            }
                            if (error != null) motiFitLib.debugLog("postButtonAction(): ${error.message}")
                        }
                    }
                } else if (fromActivity == SocialCreatePostPreviousActivity.Challenge) {
                    sqlServer.selectedChallenge?.let { selectedChallenge ->
                        post.createPost(selectedChallenge.challenge, SqlPost.PostItems(postMedia, workout)) { success, error ->
                            if (success) {
                                publishPost(post) {
                                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("POST_CREATED")
                                    motiFitLib.debugLog("$fromActivity - Post Created")
                                }
                            } else {
                                // Creation failed: hide the progress overlay and alert the user
                                binding.progressBackground.visibility = View.GONE
                                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), "An unknown error occurred while creating the post.", this)
                            }
                            if (error != null) motiFitLib.debugLog("postButtonAction(): ${error.message}")
                        }
                    }
                } else if (fromActivity == SocialCreatePostPreviousActivity.Profile || fromActivity == SocialCreatePostPreviousActivity.Dashboard){
                    // Profile and Dashboard share this call with no group or challenge target;
                    // only publishPost tells them apart.
                    post.createPost(SqlPost.PostItems(postMedia, workout)) { success, error ->
                        if (success) {
                            publishPost(post) {
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("POST_CREATED")
                                motiFitLib.debugLog("$fromActivity - Post Created")
                            }
                        } else {
                            binding.progressBackground.visibility = View.GONE
                            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialErrorCreatingPost), this)
                        }
                        if (error != null) motiFitLib.debugLog("postButtonAction(): ${error.message}")
                    }
                } else {
                    // Reached when FROM was missing or not recognised, so no post is sent.
                    motiFitLib.debugLog("$tag: Create Post without FromActivity")
                    Toast.makeText(IXTEDORPulse.context, getString(R.string.SocialUnableToCreatePost), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun publishPost(post: SqlPost, completion: () -> Unit) {
        // On success the new post is added to the local list for the source screen, which is the
        // server-wide list for Dashboard, the current user for Profile, and the selected group or
        // challenge for the others. Completion runs only for these four; with no source it is
        // skipped.
        post.publishPost { success, error ->
            if (error != null) motiFitLib.debugLog("publishPost(): ${error.message}")
            if (!success) {
                binding.progressBackground.visibility = View.GONE
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialErrorCreatingPost), this)
            } else {
                when (fromActivity) {
                    SocialCreatePostPreviousActivity.Dashboard -> {
                        sqlServer.addPublishedPost(post)
                        completion()
                    }
                    SocialCreatePostPreviousActivity.Profile -> {
                        sqlServer.getCurrentUser()?.addPublishedPost(post)
                        completion()
                    }
                    SocialCreatePostPreviousActivity.Group -> {
                        sqlServer.selectedGroup?.group?.addPublishedPost(post)
                        completion()
                    }
                    SocialCreatePostPreviousActivity.Challenge -> {
                        sqlServer.selectedChallenge?.challenge?.addPublishedPost(post)
                        completion()
                    }
                    else -> print("Can't add post")
                }
            }
        }
    }

    fun getBody(): String? {
        val body: String = binding.txtBody.text.toString().trim()

        // Bounds are inclusive after trimming. Example: "  hi  " becomes "hi", which has length 2
        // and is returned; text of only spaces or of 256 characters gives null.
        if (body.length in 1..255) return body

        return null
    }

    fun getWorkouts(firstLoad: Boolean) {
        if (!firstLoad) {
            // The old layout manager is read before it is replaced, because its scroll position
            // would be lost along with it.
            recyclerState = binding.workoutRecycler.layoutManager?.onSaveInstanceState()
        }
        val workouts = firebaseServer.workouts

        // A new layout manager and adapter are made on every call, so the list always shows the
        // current contents of firebaseServer.workouts.
        binding.workoutRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        val adapter = SocialChooseWorkoutAdapter(workouts)
        binding.workoutRecycler.adapter = adapter

        // An empty list hides the recycler and shows the two no-workouts texts in its place.
        if (workouts.size > 0) {
            binding.workoutRecycler.visibility = View.VISIBLE
            binding.txtNoWorkouts.visibility = View.GONE
            binding.txtNoWorkoutsTitle.visibility = View.GONE
        } else {
            binding.workoutRecycler.visibility = View.GONE
            binding.txtNoWorkouts.visibility = View.VISIBLE
            binding.txtNoWorkoutsTitle.visibility = View.VISIBLE
        }

        // Applied after the new adapter is set, so the saved position is restored onto the rebuilt
        // list.
        recyclerState?.let {
            (binding.workoutRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(it)
        }
    }

    private fun openGallery() {
        // The gallery opens only while fewer than four images are attached; how many can be picked
        // at once is checked again in onActivityResult.
        if (postMedia.size < 4) {
            val intent = Intent()
            intent.apply {
                type = "image/*"
                // Lets the picker return several images in clipData; onActivityResult also handles
                // the single-image data form.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                action = Intent.ACTION_GET_CONTENT
            }

            startActivityForResult(
                Intent.createChooser(
                    intent,
                    getString(R.string.SettingsSelectPicture)
                ),
                PICK_IMAGE_MULTIPLE
            )
        } else {
            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialMaximumImages4), this)
        }
    }

    /**
     * Defined inside the activity so that any view here can hide the soft keyboard through its own
     * window token; flag 0 sets no special hide behaviour.
     */
    fun View.hideKeyboard() {
        val imm =
            context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

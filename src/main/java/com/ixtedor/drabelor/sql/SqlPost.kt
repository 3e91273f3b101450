/*
 * Builds a post on the client, registers it through firebaseFunctions, and then fills in its
 * workout, images, reactions and comments. createPost checks the post with isClean (which runs
 * setBody) and sends it. completeCreatePost then stores the returned id and runs addWorkoutToPost
 * before addMediaToPost, which starts one addImageToPost per image and counts them down. A postId
 * of "0" means the post is not created yet, so createPost has to succeed before any call that
 * sends postId. The comment paging fields are shared across loadComments calls until resetComments
 * clears them.
 */
package com.ixtedor.drabelor.sql

import android.graphics.Bitmap
import android.graphics.Matrix
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.storage.StorageMetadata
import java.io.ByteArrayOutputStream
import org.joda.time.LocalDateTime

class SqlPost {
    /**
     * "0" marks a post the server has not created yet: every createPost overload rejects a post
     * whose id differs, and completeCreatePost replaces it with the id the server returns.
     */
    var postId: String = "0"
    var user: SqlUser = SqlUser()
    var datePosted: LocalDateTime = LocalDateTime.now()
    var isPublished: Boolean = false
    var isPublic: Boolean = true
    var body: String? = null
    /**
     * Nullable count: reactToPost treats null as zero when a reaction is added and leaves it null
     * when one is removed.
     */
    var reactions: Int? = null
    /**
     * The reaction last set through reactToPost, or null for none; reactToPost adds to reactions
     * only when this was null before.
     */
    var reactionType: PostReactionType? = null
    var commentCount: Int? = null
    var comments: MutableList<SqlPostComment>? = null
    /**
     * The anchor time for comment paging; loadComments sets it on its first call and reuses it for
     * every later page until resetComments clears it.
     */
    var commentsFromDate: LocalDateTime? = null
    var workout: SqlPostWorkout? = null
    // If 'media' is already loaded, we don't need this. See getMedia().
    var mediaCount: Int? = null
    /**
     * Null until getMedia loads it; addImageToPost only appends to an existing list, so uploads
     * made while this is null are not recorded here.
     */
    var media: MutableList<SqlPostMedia>? = null
    var groupId: String? = null
    var challengeId: String? = null

    /**
     * Set while a getPostComments request is running, so that a second loadComments call returns
     * false instead of fetching the same offset twice.
     */
    private var commentsLoading: Boolean = false
    /**
     * The number of comments already requested; it grows by the page size of 15 after each page
     * that has items.
     */
    private var commentsOffset: Int = 0
    /**
     * Set after an empty or null page; after that, loadComments refuses until resetComments.
     */
    private var commentsReachedBottom: Boolean = false

    // Post creation
    // ---------------------------------------------------------------------------------------------

    constructor()

    /**
     * Leaves postId at "0" so a createPost overload can send the post; challengeId keeps its
     * default null.
     */
    constructor(user: SqlUser, isPublic: Boolean) {
        this.postId = "0"
        this.user = user
        this.datePosted = LocalDateTime.now()
        this.isPublished = false
        this.isPublic = isPublic
        this.body = null
        this.reactions = null
        this.reactionType = null
        this.commentCount = null
        this.mediaCount = null
        this.workout = null
        this.groupId = null
    }

    /**
     * Builds a post that already exists, with a known id; comments and media stay null until
     * loadComments or getMedia fills them.
     */
    constructor(
        postId: String,
        user: SqlUser,
        datePosted: LocalDateTime,
        isPublished: Boolean,
        isPublic: Boolean,
        body: String?,
        workout: SqlPostWorkout?,
        reactions: Int?,
        reactionType: PostReactionType?,
        commentCount: Int?,
        mediaCount: Int?,
        groupId: String?,
        challengeId: String?
    ) {
        this.postId = postId
        this.user = user
        this.datePosted = datePosted
        this.isPublished = isPublished
        this.isPublic = isPublic
        this.body = body
        this.reactions = reactions
        this.reactionType = reactionType
        this.commentCount = commentCount
        this.mediaCount = mediaCount
        this.workout = workout
        this.groupId = groupId
        this.challengeId = challengeId
    }

    @Throws (Error::class)
    /**
     * A non-null value must pass SqlValidation.validateString with the range 1 to 255, and the
     * validated value is stored. Null clears body first and then throws unless allowEmpty is set,
     * so setBody(null, false) leaves body null and throws.
     */
    fun setBody(value: String?, allowEmpty: Boolean) {
        if (value != null) {
            val validatedString = SqlValidation.validateString(value, 1, 255)
            if (!validatedString.valid) {
                throw Error("The body must be empty or between 1 and 255 characters.")
            }
            this.body = validatedString.value
        } else {
            this.body = null
            if (!allowEmpty) {
                throw  Error("The body must be empty or between 1 and 255 characters.")
            }
        }
    }

    /**
     * The attachments sent after the post is created: images from media, plus an optional workout.
     */
    data class PostItems (
        var media: List<SqlPostMedia>,
        var workout: FirebaseWorkout?
    )

    /**
     * Holds either the new post id or the server error, so completeCreatePost can branch on
     * whether the id is null.
     */
    private data class Result (
        var postId: String?,
        var error: Error?
    )

    /**
     * Rejects posts that were already created or are invalid before any network call is made. The
     * server's id or error then goes to completeCreatePost, which reports the result of the whole
     * creation, attachments included.
     */
    fun createPost(items: PostItems, completion: (Boolean, Error?) -> Unit) {
        if (postId != "0") {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabasePostAlreadyCreated)))
            return
        }
        if (!isClean(items)) {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabasePostInvalidFields)))
            return
        }
        firebaseFunctions.createPost(this) { id: String?, err: Error? ->
            val response = Result(id, err)
            completeCreatePost(response, items) { b: Boolean, e: Error? ->
                completion(b, e)
            }
        }
    }

    fun createPost(group: SqlGroup, items: PostItems, completion: (Boolean, Error?) -> Unit) {
        if (this.postId != "0") {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabasePostAlreadyCreated)))
            return
        }
        if (!isClean(items)) {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabasePostInvalidFields)))
            return
        }
        // Posts sent to a group are forced to private before the request, whatever the constructor
        // set.
        this.isPublic = false
        firebaseFunctions.createPost(this, group) { id: String?, err: Error? ->
            val response = Result(id, err)
            completeCreatePost(response, items) { b: Boolean, e: Error? ->
                completion(b, e)
            }
        }
    }

    fun createPost(challenge: SqlChallenge, items: PostItems, completion: (Boolean, Error?) -> Unit) {
        if (postId != "0") {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabasePostAlreadyCreated)))
            return
        }
        if (!isClean(items)) {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabasePostInvalidFields)))
            return
        }
        // Posts sent to a challenge are likewise forced to private before the request.
        this.isPublic = false
        firebaseFunctions.createPost(this, challenge) { id: String?, err: Error? ->
            val response = Result(id, err)
            completeCreatePost(response, items) { b: Boolean, e: Error? ->
                completion(b, e)
            }
        }
    }

    /**
     * The steps run in order: store the id, attach the workout, then upload the images. If the
     * workout fails, the images are never uploaded. The shared succeeded flag lets a failure in
     * either step reach the single completion.
     */
    private fun completeCreatePost(result: Result, items: PostItems, completion: (Boolean, Error?) -> Unit) {
        if (result.postId != null) {
            postId = result.postId.orEmpty()
            // The local date is reset to the moment of creation, not read back from the server.
            datePosted = LocalDateTime.now()
        } else {
            completion(false, result.error)
            return
        }
        var succeeded = true
        // With no images and no workout, nothing is left to attach, so creation counts as done.
        if (items.media.isEmpty() && items.workout == null) {
            completion(succeeded, null)
            return
        }
        if (items.workout != null) {
            val workout = items.workout
            firebaseFunctions.addWorkoutToPost(this, workout!!) { w: SqlPostWorkout?, err: Error? ->
                if (w != null) {
                    this.workout = w
                } else {
                    succeeded = false
                }
                if (!succeeded) {
                    completion(false, err)
                    return@addWorkoutToPost
                }
                addMediaToPost(items.media) { b: Boolean ->
                    if (!b) {
                        succeeded = false
                    }
                    completion(succeeded, err)
                }
            }
        } else {
            addMediaToPost(items.media) { b: Boolean ->
                if (!b) {
                    succeeded = false
                }
                completion(succeeded, null)
            }
        }
    }

    /**
     * Only items of type image are uploaded; other types are skipped. The completion fires after
     * the last image callback, so with three images where one fails it fires once, with false,
     * after the third returns. With no images it fires at once.
     */
    private fun addMediaToPost(media: List<SqlPostMedia>, completion: (Boolean) -> Unit) {
        var succeeded = true
        // There is no return here; the loop below starts no uploads in this case, so the
        // completion is not called a second time.
        if (media.none { it.type == MediaType.image }) {
            completion(succeeded)
        }

        var pendingImageCount = media.count { it.type == MediaType.image }
        for (m in media) {
            when (m.type) {
                MediaType.image -> {
                    addImageToPost(m) { b: Boolean, err: Error? ->
                        pendingImageCount -= 1
                        if (!b) {
                            succeeded = false
                        }
                        if (pendingImageCount == 0) {
                            completion(succeeded)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Decodes the picked image, and for camera images rotates it to match its EXIF orientation. It
     * then resizes the bitmap and encodes it as JPEG at quality 95. Next it asks the server for a
     * media id and uploads the bytes to storage at uid/media/<id>.jpg.
     */
    private fun addImageToPost(postMedia: SqlPostMedia, completion: (Boolean, Error?) -> Unit) {
        val uri = postMedia.data
        var bitmap = MediaStore.Images.Media.getBitmap(IXTEDORPulse.context.contentResolver, uri)
        if (postMedia.isCameraImage && (bitmap != null) && (uri != null)) {
            val path = uri.path
            if (path != null) {
                // EXIF is read from the uri's path taken as a file path, which is why path must be
                // non-null.
                val exif = ExifInterface(path)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                val matrix = Matrix()
                // Any other orientation leaves the identity matrix, so createBitmap returns an
                // unrotated copy.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        }
        val finalBitmap = motiFitLib.resizeImageToMaxSize(bitmap)
        val baos = ByteArrayOutputStream()
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos)
        val mediaData = baos.toByteArray()
        // The bitmap is recycled only after its JPEG bytes are copied into mediaData, so the
        // upload does not depend on it.
        finalBitmap.recycle()
        baos.close()

        val uid = IXTEDORPulse.mAuth.uid
        if (uid != null) {
            // The media record is created on the server first, because its id becomes the storage
            // file name.
            firebaseFunctions.addMediaToPost(this, MediaType.image) { id: String?, err: Error? ->
                if (id != null) {
                    val imagesRef = IXTEDORPulse.mStorage.reference.child(uid).child("media").child("$id.jpg")
                    val metaData = StorageMetadata.Builder().setContentType("image/jpg").build()
                    imagesRef.putBytes(mediaData, metaData)
                        .addOnFailureListener { exception -> completion(false, Error(exception.message)) }
                        .addOnSuccessListener {
                            // Records the upload locally with the original uri; this uses a safe
                            // call, so nothing is added while media is null.
                            this.media?.add(SqlPostMedia(id, uri, MediaType.image))
                            completion(true, null)
                        }
                } else {
                    completion(false, err)
                }
            }
        } else {
            completion(false, Error("No signed-in user."))
        }
    }

    // Post loading
    // ---------------------------------------------------------------------------------------------

    fun getMedia(completion: (MutableList<SqlPostMedia>?, Error?) -> Unit) {
        // A known mediaCount of zero or less answers with an error and no request. A null count
        // does not short-circuit and falls through to the cache or the fetch.
        val count = mediaCount
        if (count != null && count <= 0) {
            completion(null, Error("No media found."))
            return
        }
        val _media = media
        if (_media != null) {
            completion(_media, null)
        } else {
            // The fetched list, null included, replaces the cache, so a failed fetch is retried on
            // the next call.
            firebaseFunctions.getPostMedia(postId) { received: MutableList<SqlPostMedia>?, err: Error? ->
                this.media = received
                completion(received, err)
            }
        }
    }

    /**
     * Only after the server confirms does the post become published. At that point datePosted
     * moves to now and mediaCount is copied from media, and it stays null if media was never
     * loaded.
     */
    fun publishPost(completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.publishPost(this) { b: Boolean, err: Error? ->
            when {
                !b -> {
                    if (err != null) {
                        completion(false, err)
                    } else {
                        // The callback can report failure with no error, so a generic one is
                        // supplied.
                        completion(false, Error("Couldn't publish post - unknown error"))
                    }
                }
                else -> {
                    this.isPublished = b
                    this.datePosted = LocalDateTime.now()
                    this.mediaCount = this.media?.size
                    completion(b, null)
                }
            }
        }
    }

    /**
     * Deletes the post on the server; the completion gets whether it succeeded.
     */
    fun deletePost(completion: (Boolean) -> Unit = {}) {
        // Any server error is dropped; the caller only sees the success flag.
        firebaseFunctions.deletePost(postId) { success: Boolean, _: Error? ->
            completion(success)
        }
    }

    // Reactions
    // ---------------------------------------------------------------------------------------------

    fun reactToPost(type: PostReactionType?, completion: (Boolean, Error?) -> Unit) {
        // Updates the count optimistically and restores both saved fields if the server call
        // fails. For example, 4 reactions and no previous type become 5. Changing an existing type
        // keeps 4. Removing turns 5 into 4, and the count never goes below 0.
        val previousReactions = this.reactions
        val previousReactionType = this.reactionType
        if (type != null) {
            val r = reactions
            if (r != null) {
                if (previousReactionType == null) reactions = r + 1
            } else {
                reactions = 1
            }
            this.reactionType = type
            firebaseFunctions.saveReactionToPost(this, type) { success: Boolean, error: Error? ->
                if (!success) {
                    this.reactions = previousReactions
                    this.reactionType = previousReactionType
                }
                completion(success, error)
            }
        } else {
            val r = reactions
            if (r != null && r > 0) {
                reactions = r - 1
            }
            this.reactionType = null
            firebaseFunctions.deleteReactionToPost(this) { success: Boolean, error: Error? ->
                if (!success) {
                    this.reactions = previousReactions
                    this.reactionType = previousReactionType
                }
                completion(success, error)
            }
        }
    }

    // Comments
    // ---------------------------------------------------------------------------------------------

    fun resetComments() {
        // Clears the cached comments and all paging state so that the next loadComments starts
        // again from a new anchor time at offset 0.
        comments = null
        commentsFromDate = null
        commentsLoading = false
        commentsOffset = 0
        commentsReachedBottom = false
    }

    /**
     * Fetches pages of 15 comments from commentsFromDate at commentsOffset. It returns false
     * without a request while a load is running or after the bottom is reached. It also does so on
     * an initial load when comments already exist, so reopening a view does not fetch the first
     * page again.
     */
    fun loadComments(initialLoad: Boolean, completion: (Boolean, Error?) -> Unit) {
        if (commentsFromDate == null) commentsFromDate = LocalDateTime.now()
        val fromDate = commentsFromDate
        if (fromDate == null) {
            completion(false, null)
            return
        }
        if ((commentsReachedBottom || commentsLoading) || (initialLoad && (comments != null))) {
            completion(false, null)
            return
        } else {
            commentsLoading = true
            firebaseFunctions.getPostComments(this, fromDate, 15, commentsOffset) { comms: MutableList<SqlPostComment>?, err: Error? ->
                if (comms.isNullOrEmpty()) {
                    commentsReachedBottom = true
                    if (comments == null) comments = mutableListOf<SqlPostComment>()
                }
                if (comms != null) {
                    if (comms.isNotEmpty()) {
                        val commentsInstance = comments
                        if (commentsInstance != null) {
                            // Skips any comment whose postCommentId is already in the list, since
                            // a comment added through commentToPost can show up again in a later
                            // page.
                            for (comm in comms) {
                                var canAdd = true
                                for (commentsInstanceItem in commentsInstance) {
                                    if (comm.postCommentId == commentsInstanceItem.postCommentId) {
                                        canAdd = false
                                    }
                                }
                                if (canAdd) {
                                    commentsInstance.add(comm)
                                }
                            }
                            comments = commentsInstance
                            // The offset advances by the full page size even when duplicates were
                            // skipped, which keeps it aligned with the server's paging.
                            commentsOffset += 15
                            commentsLoading = false
                            completion(true, null)
                        } else {
                            // The first page becomes the list directly, and the offset advances
                            // past it.
                            comments = comms
                            commentsOffset += 15
                            commentsLoading = false
                            completion(true, null)
                        }
                    } else {
                        // An empty page is not an error: loading ends and false is returned, and
                        // reachedBottom was already set above.
                        commentsLoading = false
                        completion(false, null)
                    }
                } else {
                    completion(false, null)
                    return@getPostComments
                }
            }
        }
    }

    fun commentToPost(postComment: SqlPostComment, completion: (Boolean, Error?) -> Unit) {
        // Make sure to add `postComment` to `comments` if `comments` exists;
        // otherwise, create `comments` and add `postComment` to it.
        postComment.saveComment { success: Boolean, error: Error? ->
            if (!success) {
                completion(false, error)
                return@saveComment
            } else {
                // A comment counts only after saveComment succeeds; it is then appended, and
                // commentCount goes from null to 1 or up by one.
                val commentsInstance: MutableList<SqlPostComment> = comments ?: mutableListOf<SqlPostComment>()
                commentsInstance.add(postComment)
                this.comments = commentsInstance
            }
            val c = commentCount
            if (c != null) {
                commentCount = c + 1
            } else {
                commentCount = 1
            }
            completion(true, null)
        }
    }

    // Utils
    // ---------------------------------------------------------------------------------------------

    fun isClean(items: PostItems): Boolean {
        // Runs setBody again on the current body, allowing an empty body only when there are
        // images or a workout. A null body with one image passes, while a null body with no
        // attachments fails. A passing body is also replaced by its validated value.
        try {
            setBody(body, (items.media.isNotEmpty() || items.workout != null))
        } catch (err: Error) {
            return false
        }
        return true
    }
}

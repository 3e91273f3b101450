/*
 * Holds one challenge's settings and caches its members, events, feed posts and picture URLs,
 * which it fills from firebaseServer and firebaseFunctions callbacks. The name and description
 * setters check length through SqlValidation and throw a localized Error when the check fails.
 * loadFeed and resetFeed share the feed paging state (busy flag, bottom flag, offset and anchor
 * date), so resetFeed has to run before loadFeed to restart from the newest posts. A challengeId
 * of "0" stands for a challenge not yet created: it skips the picture lookup and allows any member
 * status to upload.
 */
package com.ixtedor.drabelor.sql

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.messaging.FirebaseMessaging

import drabelor.motifitLibShared.IxtedorActivityType

import org.joda.time.LocalDateTime

class SqlChallenge() {
    /**
     * "0" is the not-yet-created marker that getProfilePicture and setProfilePicture test for.
     */
    var challengeId: String = "0"
    var code: String = ""
    var isPublic: Boolean = false
    var activityType: IxtedorActivityType? = null
    var leaderboardType: LeaderboardType = LeaderboardType.ixtedorPoints
    var type: ChallengeType = ChallengeType.challenge
    var individual: Boolean = false
    var numberOfTeams: Int? = null
    /**
     * The no-arg default is the current moment, while the secondary constructor defaults to two
     * days from now.
     */
    var firstStartDate: LocalDateTime = LocalDateTime()
    var firstEndDate: LocalDateTime? = null
    var recurringType: RecurringType? = null
    var membersCount: Int = 0
    var latestEvent: SqlChallengeEvent? = null
    var minMet: Double? = null
    var isFeatured: Boolean = false

    /**
     * Runs the no-arg constructor first, so every field already holds its default, and then
     * overwrites each field. name and description go straight into the backing fields, so the
     * setters' length checks are not applied to these values.
     */
    constructor(
        challengeId: String = "0",
        code: String = "",
        name: String = "",
        description: String? = null,
        isPublic: Boolean = false,
        activityType: IxtedorActivityType? = null,
        leaderboardType: LeaderboardType = LeaderboardType.ixtedorPoints,
        type: ChallengeType = ChallengeType.challenge,
        individual: Boolean = false,
        numberOfTeams: Int? = null,
        firstStartDate: LocalDateTime = LocalDateTime.now().plusDays(2),
        firstEndDate: LocalDateTime? = null,
        recurringType: RecurringType? = null,
        membersCount: Int = 0,
        latestEvent: SqlChallengeEvent? = null,
        minMet: Double? = null,
        featured: Boolean = false) : this() {
        this.challengeId = challengeId
        this.code = code
        _name = name
        _description = description
        this.isPublic = isPublic
        this.activityType = activityType
        this.leaderboardType = leaderboardType
        this.type = type
        this.individual = individual
        this.numberOfTeams = numberOfTeams
        this.firstStartDate = firstStartDate
        this.firstEndDate = firstEndDate
        this.recurringType = recurringType
        this.membersCount = membersCount
        this.latestEvent = latestEvent
        this.minMet = minMet
        this.isFeatured = featured
    }

    private var _name: String = ""
    var name: String
        get() {
            return _name
        }
        set(value) {
            // The Error is thrown only when the result is not valid. A valid result whose value is
            // null leaves _name unchanged.
            var validatedString = SqlValidation.validateString(value, 1, 45)
            if (!validatedString.valid) {
                throw Error(IXTEDORPulse.context.getString(R.string.DatabaseNameBetween1And45))
            } else {
                validatedString.value?.let {
                    _name = it
                }
            }
        }

    private var _description: String? = null
    var description: String?
        get() {
            return _description
        }
        set(value) {
            if (value != null) {
                // Unlike name, a valid result with a null value clears the description. Passing
                // null clears it without any validation.
                val validatedString = SqlValidation.validateString(value, 1, 255)
                if (!validatedString.valid) {
                    throw Error(IXTEDORPulse.context.getString(R.string.DatabaseDescriptionBetween1And255))
                }
                _description = validatedString.value
            } else {
                _description = null
            }
        }

    // Local ONLY
    var members: MutableList<SqlUser>? = null
    /**
     * These are caches filled on demand: null means not loaded yet, which is different from an
     * empty list.
     */
    var events: MutableList<SqlChallengeEvent>? = null
    var posts: MutableList<SqlPost>? = null
    var profilePictureThumbnailURL: String? = null
    var profilePictureURL: String? = null

    // Feed loading tracking
    private var feedLoading = false
    private var feedReachedBottom = false
    /**
     * Counts requested posts in steps of 15 from feedFromDate. It is zeroed only by resetFeed.
     */
    private var feedOffset = 0
    private var feedFromDate: LocalDateTime? = null

    /**
     * Returns the cached URL for the requested size when one exists, otherwise fetches it and
     * stores the result in the matching field. A null URL is stored as null, so the next call
     * fetches again. Inside each callback the thumbnail flag is fixed by the outer branch, so only
     * one arm of the inner if ever runs.
     */
    fun getProfilePicture(thumbnail: Boolean, completion: (String?) -> Unit) {
        if (challengeId == "0") {
            completion(null)
        } else {
            if (thumbnail) {
                if (profilePictureThumbnailURL != null) {
                    completion(profilePictureThumbnailURL)
                } else {
                    firebaseServer.getChallengeProfilePicture(challengeId, thumbnail) { url ->
                        if (thumbnail) {
                            profilePictureThumbnailURL = url
                        } else {
                            profilePictureURL = url
                        }
                        completion(url)
                    }
                }
            } else {
                if (profilePictureURL != null) {
                    completion(profilePictureURL)
                } else {
                    firebaseServer.getChallengeProfilePicture(challengeId, thumbnail) { url ->
                        if (thumbnail) {
                            profilePictureThumbnailURL = url
                        } else {
                            profilePictureURL = url
                        }
                        completion(url)
                    }
                }
            }
        }
    }

    /**
     * Admins, or anyone when the challenge is not yet created, reach the upload. Every other
     * status gets false without any network call.
     */
    fun setProfilePicture(image: Uri, cameraImage: Boolean, status: MemberStatusType, completion: (Boolean) -> Unit) {
        if (status == MemberStatusType.admin || challengeId == "0") {              // Challenge being created is a special case, let everyone upload
            firebaseServer.uploadChallengeProfilePicture(image, this) {
                completion(it)
            }
        } else {
            completion(false)
        }
    }

    // Cached members are reported first, then the list is always reloaded from the server
    fun getMemberList(forceReload: Boolean, completion: (MutableList<SqlUser>?, Error?) -> Unit) {
        // completion can run twice: first with the cached list (unless forceReload is set or
        // nothing is cached), then again after the server answers. The server answer always
        // replaces members, even when it is null alongside an error.
        var membersCopy = this.members

        if (!forceReload && membersCopy != null) {
            completion(membersCopy, null)
        }

        firebaseFunctions.getChallengeMemberList(challengeId) { users, error ->
            this.members = users
            motiFitLib.debugLog("BCFChallenge getMemberList() results: ${this.members?.size} after set")
            completion(this.members, error)
        }
    }

    fun resetEvents() {
        events = null
    }

    // Reload events but does not force reset first
    fun loadEvents(completion: () -> Unit) {
        // On a null result, events becomes an empty list rather than staying null, so callers see
        // a non-null list after completion. The error is only logged.
        firebaseFunctions.getChallengeEvents(challengeId, 5) { challengeEvents, error ->
            if (challengeEvents != null) {
                events = challengeEvents
                completion()
            } else {
                events = ArrayList()
                error?.let {
                    motiFitLib.debugLog("SqlChallenge loadEvents Error: ${it.message}")
                }
                completion()
            }
        }
    }

    fun resetFeed() {
        posts = null
        feedReachedBottom = false
        feedLoading = false
        feedOffset = 0
        feedFromDate = null
    }

    // Reload feed but does not force reset first
    fun loadFeed(initialLoad: Boolean, completion: (Boolean, Error?) -> Unit) {
        // The anchor date is fixed on the first call, so every later page is an offset from the
        // same moment. It keeps posts made after that moment from shifting the pages. Because of
        // this, the check below is always true.
        if (feedFromDate == null) {
            feedFromDate = LocalDateTime.now()
        }

        if (feedFromDate != null) {
            // Example: if initialLoad is true and posts is already set, completion(false, null)
            // runs and no request is made. Paging past the end, or while a request is in flight,
            // is also refused.
            if (feedReachedBottom || feedLoading || (initialLoad && posts != null)) {   // If on initial load and current posts is not null, don't reload
                completion(false, null)
            } else {
                feedLoading = true

                firebaseFunctions.getFeedByChallenge(this, feedFromDate!!, 15, feedOffset) { feedPosts, error ->
                    if (feedPosts == null || feedPosts.size == 0) {
                        if (error == null) feedReachedBottom = true
                        if (posts == null && error == null) {
                            posts = ArrayList()
                        }
                    }

                    if (feedPosts != null) {
                        val currentPosts = posts

                        if (currentPosts != null) {
                            // Merges by postId, comparing each new post with every loaded one.
                            // Example: loaded A and B with a page of B and C appends only C, and
                            // the list is then re-sorted newest first.
                            for (post in feedPosts) {
                                var shouldAdd = true

                                for(loadedPost in currentPosts) {
                                    if (post.postId == loadedPost.postId) {
                                        shouldAdd = false
                                    }
                                }

                                if (shouldAdd) {
                                    currentPosts.add(post)
                                }
                            }

                            if (currentPosts.size > 1) {
                                currentPosts.sortByDescending { it.datePosted }
                            }

                            posts = currentPosts
                            // The offset grows by the full page size even when duplicates were
                            // dropped or the page was empty.
                            feedOffset += 15
                            feedLoading = false
                            completion(true, null)
                        } else {
                            // For the first page, the returned list itself becomes posts.
                            // sortByDescending requires it to be mutable.
                            if (feedPosts.size > 1) {
                                feedPosts.sortByDescending { it.datePosted }
                            }

                            posts = feedPosts
                            feedLoading = false
                            feedOffset += 15
                            completion(true, null)
                        }
                    } else {
                        feedLoading = false
                        // A failed page keeps the offset, so the next call asks for it again.
                        // Reports true whenever some posts were already loaded, even though this
                        // page failed.
                        completion(if (posts == null) false else true, error)
                    }
                }
            }
        }
    }

    /**
     * Appends to the end without sorting. The next successful loadFeed merge re-sorts the list by
     * datePosted.
     */
    fun addPublishedPost(post: SqlPost) {
        var currentPosts = posts

        if (currentPosts != null) {
            currentPosts.add(post)
            posts = currentPosts
        } else {
            currentPosts = ArrayList()
            currentPosts.add(post)
            posts = currentPosts
        }
    }

    /**
     * Passes the server's success flag and error straight through. The local members cache is not
     * updated.
     */
    fun inviteUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.inviteUserToChallenge(challengeId,user.userId) {
            success, error ->
            completion(success, error)
        }
    }

    /**
     * Opens a chooser for the report intent, titled with a localized string, and then finishes the
     * hosting activity if one can be found from actContext. If startActivity throws, the failure
     * is only logged and the activity stays open.
     */
    fun reportChallenge(actContext: Context) {
        val intent = motiFitLib.sendReportContent("Challenge: $challengeId")
        try {
            ActivityCompat.startActivity(actContext, Intent.createChooser(intent, IXTEDORPulse.context.getString(R.string.SettingsSendEmailUsing)), null)
            val activity = motiFitLib.getActivity(actContext)
            activity?.finish()
        } catch (ex: Exception) {
            motiFitLib.debugLog( "Failed to start email intent / No email clients installed", false)
        }
    }

    fun deleteChallengeUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        // Note the argument order: user id first, then challenge id. members is not updated
        // locally.
        firebaseFunctions.deleteChallengeUser(user.userId, challengeId) {
                success, error -> completion(success, error)
        }
    }

    /**
     * Removes only the first post with a matching id. It does nothing when posts is null or no
     * post matches.
     */
    fun deletePost(postId: String) {
        val currentPosts = posts

        if (currentPosts != null) {
            val foundPost = currentPosts.find { it.postId == postId }

            if (foundPost != null) {
                currentPosts.remove(foundPost)
            }

            posts = currentPosts
        }
    }

    /**
     * Turns push notifications for this challenge on or off through its FCM topic "challenge_<id>".
     * completion runs once the subscription change has completed, whether or not it succeeded.
     */
    fun setNotifications(enabled: Boolean, completion: () -> Unit) {
        // Example: challengeId "42" gives the topic "challenge_42". A challenge not yet created
        // would use "challenge_0".
        val topic = "challenge_$challengeId"
        val messaging = FirebaseMessaging.getInstance()
        val task = if (enabled) messaging.subscribeToTopic(topic) else messaging.unsubscribeFromTopic(topic)
        task.addOnCompleteListener {
            motiFitLib.debugLog("Messaging: notifications $enabled for $topic")
            completion()
        }
    }
}

/*
 * Models one social group and its server round trips: name and description are validated by their
 * setters, and all server work goes through callback-based calls on firebaseFunctions and
 * firebaseServer. A groupId of "0" marks a group not yet created on the server, and createGroup
 * replaces it with the server's id and code. The feed and the leaderboard are paged, with their
 * progress kept in private fields; resetFeed and resetLeaderboard clear that progress so a fresh
 * first page can be requested. The challenge type is worked out from which hardcoded id list
 * contains groupId, and the challenge dates are then worked out from that type.
 */
package com.ixtedor.drabelor.sql

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.google.firebase.messaging.FirebaseMessaging

import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.LeaderboardAudienceType
import drabelor.motifitLibShared.LeaderboardDateType

import java.util.Date

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class SqlGroup() {

    enum class ChallengeType(var value: Int) {
        none(0), ixtedorJanuary(1), ixtedorFebruary(2), peakFit(3)
    }

    /**
     * "0" means the group exists only locally: createGroup refuses any other id, and
     * getProfilePicture returns null while this value is held.
     */
    var groupId: String = "0"
    var code: String = ""
    private var _name: String = ""
    private var _description: String? = null
    var isPublic = false
    var activityType: IxtedorActivityType? = null
    var type: GroupType = GroupType.group
    var profilePictureURL: String? = null
    var profilePictureThumbnailURL: String? = null
    /**
     * Cache filled by getMemberList; null means no list has been fetched yet.
     */
    var members: List<SqlUser>? = null
    var membersCount = 0
    /**
     * null means the feed has not been loaded, while an empty list means it was loaded and held
     * nothing; loadFeed's initialLoad guard depends on this difference.
     */
    var posts: MutableList<SqlPost>? = null
    private var _leaderboardRank: SqlUserLeaderboard? = null
    var leaderboard: List<SqlUserLeaderboard>? = null
    private var _challengeStartDate: LocalDateTime = LocalDateTime()
    private var _challengeEndDate: LocalDateTime = LocalDateTime()
    private var _challengeType: ChallengeType = ChallengeType.none

    /**
     * Feed paging state: feedLoading blocks overlapping requests, feedReachedBottom stops loading
     * after an error-free empty page, feedFromDate pins every page to one moment, and feedOffset
     * counts the posts requested so far.
     */
    private var feedLoading = false
    private var feedReachedBottom = false
    private var feedFromDate: LocalDateTime? = null
    private var feedOffset = 0

    var leaderboardRank: SqlUserLeaderboard?
        get() = this._leaderboardRank
        set(value) {
            this._leaderboardRank = value
        }

    /**
     * Leaderboard paging works like the feed, but steps by 100, and leaderboardType remembers
     * which metric is being paged so that a change of metric restarts paging.
     */
    private var leaderboardLoading = false
    private var leaderboardReachedBottom = false
    var leaderboardOffset = 0
    private var leaderboardType = LeaderboardType.activeCalories

    /**
     * challengeType checks these lists in order, January first, then February, then peakFit, so an
     * id in several lists gets the first match.
     */
    var ixtedorChallengeGroupsJan = mutableListOf("3989035062434973906","3989035062434973911","3989035062434973914","3989035062434973916","3989035062434973918")
    var ixtedorChallengeGroupsFeb = mutableListOf("5862621737061161712","5862621737061161713","5862621737061161714","5862621737061161715","5862621737061161716","5862621737061161717",
                                            "5862621737061161718","5862621737061161719","5862621737061161720","5862621737061161721","5862621737061161722","5862621737061161723")
    var peakFitChallengeGroups = mutableListOf("3989035062434931685", "3989035062434931686")


    var name: String
        get() = this._name
        set(value) {
            // Bounds are 1 to 45 characters; on failure an Error (not an Exception) with a
            // localized message is thrown and _name keeps its old value.
            val validatedString = SqlValidation.validateString(value, 1, 45)
            if (!validatedString.valid) {
                throw Error(IXTEDORPulse.context.getString(R.string.DatabaseNameBetween1And45))
            }
            // Even a valid result only replaces _name when the validator also returned a value.
            validatedString.value?.let { _name = it }
        }


    var description: String?
        get() = this._description
        set(value) {
            // A null value clears the description without validation, while a non-null one must
            // pass the 1 to 255 character check or the setter throws.
            value?.let {
                val validatedString = SqlValidation.validateString(value, 1, 255)
                if (!validatedString.valid) {
                    throw Error(IXTEDORPulse.context.getString(R.string.DatabaseDescriptionBetween1And255))
                }
                _description = validatedString.value
            } ?: run {
                _description = null
            }
        }

    var challengeStartDate: LocalDateTime
        get() {
            // The result is rebuilt from challengeType on every read, so for none it is the
            // current moment and two reads give different values.
            return when (this.challengeType) {
                SqlGroup.ChallengeType.none -> {
                    LocalDateTime(Date())
                }
                SqlGroup.ChallengeType.ixtedorJanuary -> {
                    LocalDateTime(Date(1546992000000L))
                }
                SqlGroup.ChallengeType.ixtedorFebruary -> {
                    LocalDateTime(Date(1549670401000L))
                }
                SqlGroup.ChallengeType.peakFit -> {
                    LocalDateTime(Date(1548072000000L))
                }
            }
        }
        set(value) {
            _challengeStartDate = value
        }

    var challengeEndDate: LocalDateTime
        get() {
            // Like the start date, this is worked out on each read, so a group with no challenge
            // gets the current moment as both its start and its end.
            return when (this.challengeType) {
                SqlGroup.ChallengeType.none -> {
                    LocalDateTime(Date())
                }
                SqlGroup.ChallengeType.ixtedorJanuary -> {
                    LocalDateTime(Date(1549670399000L))
                }
                SqlGroup.ChallengeType.ixtedorFebruary -> {
                    LocalDateTime(Date(1551398399000L))
                }
                SqlGroup.ChallengeType.peakFit -> {
                    LocalDateTime(Date(1551585599000L))
                }
            }
        }
        set(value) {
            _challengeEndDate = value
        }

    var challengeType: ChallengeType
        get() {
            // Only groupId is consulted, so a group listed nowhere, including an uncreated one
            // with id "0", is none.
            return when {
                ixtedorChallengeGroupsJan.contains(groupId) -> {
                    ChallengeType.ixtedorJanuary
                }
                ixtedorChallengeGroupsFeb.contains(groupId) -> {
                    ChallengeType.ixtedorFebruary
                }
                peakFitChallengeGroups.contains(groupId) -> {
                    ChallengeType.peakFit
                }
                else -> {
                    ChallengeType.none
                }
            }
        }
        set(value) {
            _challengeType = value
        }

    /**
     * Fields are assigned directly, bypassing the name and description setters, so values from the
     * server are stored without validation; isClean can check them afterwards.
     */
    constructor(groupId: String, code: String, name: String, description: String?, isPublic: Boolean, activityType: IxtedorActivityType?, type: GroupType, membersCount: Int) : this() {
        this.groupId = groupId
        this.code = code
        this._name = name
        this._description = description
        this.isPublic = isPublic
        this.activityType = activityType
        this.type = type
        this.membersCount = membersCount
    }

    fun copy(): SqlGroup {
        // Only the constructor fields are carried over; members, posts, leaderboard data, picture
        // URLs and paging state start empty in the copy.
        return SqlGroup(groupId,code,name,description,isPublic,activityType,type,membersCount)
    }

    fun isClean(): Boolean {
        // Each property is assigned to itself so its setter's validation runs; for example, a
        // 46-character name makes the name setter throw, and the catch turns that into false.
        try {
            this.name = this.name
            this.description = this.description
            return true
        } catch (error: Error) {
            return false
        }
    }

    /// Requests Firebase Server to create a group
    fun createGroup(completion: (Boolean, Error?) -> Unit) {
        // Completion reports an error when there is no current user or no auth uid.
        sqlServer.getCurrentUser { user, error ->
            if (user == null) {
                // When no user comes back, the server's error is passed on if there is one,
                // otherwise a generic Error.
                completion(false, error ?: Error("RunTimeError"))
                return@getCurrentUser
            }
            user?.run {
                val group = this@SqlGroup
                val uid = IXTEDORPulse.mAuth.currentUser?.uid
                if (uid == null) {
                    completion(false, Error("RunTimeError"))
                    return@run
                }
                uid?.run {
                    // Checks run before any server call, so a group that was already created or
                    // has invalid fields never sends a request.
                    if (group.groupId != "0") {
                        completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabaseGroupAlreadyCreated)))
                        return@run
                    }
                    if (!group.isClean()) {
                        completion(false, Error(IXTEDORPulse.context.getString(R.string.DatabaseGroupInvalidFields)))
                        return@run
                    }
                    firebaseFunctions.createGroup(group, user) { createdGroup, err ->
                        val code = createdGroup?.code
                        // This object is updated in place with the server's id and code only when
                        // both are present; otherwise the server error, or a generic one, is
                        // reported.
                        if (createdGroup != null && code != null) {
                            group.groupId = createdGroup.groupId
                            group.code = code
                            completion(true, null)
                        } else if (err != null) {
                            completion(false, err)
                        } else {
                            completion(false, Error("RunTimeError"))
                        }
                    }
                }
            }
        }

    }

    /// Sends request to Firebase Server to Update Group
    fun updateGroup(completion: (Boolean, Error?) -> Unit) {
        // The whole object is passed to the server call, and its success and error are forwarded
        // unchanged.
        firebaseFunctions.updateGroup(this) { success, error ->
            completion(success, error)
        }
    }

    /// Requests Firebase Server to delete group
    fun deleteGroup(completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.deleteGroup(groupId) { success, error ->
            completion(success, error)
        }
    }


    /// Requests Firebase Server for the ProfilePicture URL
    fun getProfilePicture(thumbnail: Boolean, completion: (String?) -> Unit) {
        // Each picture size is cached on its own field; a cached URL is returned with no network
        // call, otherwise the fetched URL is stored and then returned, and a null result leaves
        // the cache empty so the next call fetches again.
        if (this.groupId == "0") {
            completion(null)
        } else if (thumbnail && this.profilePictureThumbnailURL != null) {
            completion(this.profilePictureThumbnailURL!!)
        } else if (!thumbnail && this.profilePictureURL != null) {
            completion(this.profilePictureURL!!)
        } else {
            firebaseServer.getGroupProfilePictureURL(this.groupId, thumbnail) { URL ->
                if (thumbnail) {
                    this.profilePictureThumbnailURL = URL
                } else {
                    this.profilePictureURL = URL
                }
                completion(URL)
            }
        }
    }

    fun setProfilePicture(image: Uri, status: MemberStatusType, completion: (Boolean) -> Unit) {
        // A request is refused only when the status is not admin and the group already has an id,
        // so a group still at "0" accepts an upload for any status.
        if (status != MemberStatusType.admin && this.groupId != "0") {
            completion(false)
        } else {
            firebaseServer.uploadGroupProfilePicture(image, this) { success ->
                completion(success)
            }
        }
    }

    /**
     * Must run before reloading from scratch, because loadFeed refuses an initial load while posts
     * is non-null and refuses every load once the bottom was reached.
     */
    fun resetFeed() {
        this.posts = null
        this.feedLoading = false
        this.feedReachedBottom = false
        this.feedOffset = 0
        this.feedFromDate = null
    }

    fun loadFeed(initialLoad: Boolean, completion: (Boolean, Error?) -> Unit) {
        // Set only on the first call after a reset, so later pages use the same starting moment
        // and the offset counts from one fixed point.
        if (feedFromDate == null) {
            feedFromDate = LocalDateTime.now()
        }
        feedFromDate?.let {_feedFromDate ->
            if (feedReachedBottom || feedLoading || (initialLoad && posts != null)) {
                completion(false, null)
                return@let
            }
            feedLoading = true
            // Pages are 15 posts, starting at the current feedOffset.
            firebaseFunctions.getFeedByGroup(this, _feedFromDate, 15, this.feedOffset) { posts, error ->
                if (posts == null || posts.isEmpty()) {
                    if (error == null) feedReachedBottom = true
                    if (this.posts == null && error == null) {
                        this.posts = mutableListOf()
                    }
                }

                posts?.run {
                    var newPostArray = this@SqlGroup.posts
                    if (newPostArray != null) {
                        // Merges by postId: for example, held [A, B] and an incoming page [B, C]
                        // adds only C. The loop compares each incoming post with every held post,
                        // and the result is then sorted newest first by datePosted.
                        posts.forEach { post ->
                            var isNew = true
                            newPostArray?.forEach { heldPost ->
                                if (post.postId == heldPost.postId) {
                                    isNew = false
                                }
                            }
                            if (isNew) {
                                newPostArray?.add(post)
                            }
                        }
                        if (newPostArray != null) {
                            if (newPostArray.count() > 1) {
                                newPostArray?.sortByDescending { it.datePosted }
                            }
                        }
                        if (newPostArray != null) {
                            this@SqlGroup.posts = newPostArray
                        }
                        // The offset advances by 15 per page that arrives, full or empty.
                        this@SqlGroup.feedOffset += 15
                        this@SqlGroup.feedLoading = false
                        completion(true, null)
                    } else {
                        // On the first page the incoming list is sorted newest first and held as
                        // it is.
                        if (posts.count() > 1) {
                            posts.sortByDescending { it.datePosted }
                        }
                        this@SqlGroup.posts = posts
                        this@SqlGroup.feedLoading = false
                        this@SqlGroup.feedOffset += 15
                        completion(true, null)
                    }
                } ?: run {
                    this.feedLoading = false
                    // A failed page keeps the offset, so the next call asks for it again. This
                    // reports true whenever earlier posts are held and passes the error through.
                    completion(this.posts != null, error)
                }
            }
        }
    }

    /**
     * The post is appended at the end with no sorting and no duplicate check, and a list is
     * created when none is held.
     */
    fun addPublishedPost(post: SqlPost) {
        val postArray = posts
        if (postArray != null) {
            postArray.add(post)
            this@SqlGroup.posts = postArray
        } else {
            this@SqlGroup.posts = mutableListOf(post)
        }
    }

    /// Get's all members of group
    /// - Parameter forceReload: Bool - 'true' = re-retrieve memebers from firebase server
    fun getMemberList(forceReload: Boolean, completion: (List<SqlUser>?, Error?) -> Unit) {
        val _members = members
        // The cached list is returned unless forceReload is set; a server result replaces the
        // cache even when it is null.
        if (_members != null && !forceReload) {
            completion(_members, null)
        } else {
            firebaseFunctions.getGroupMemberList(this.groupId) { _members, error ->
                this.members = _members
                completion(_members, error)
            }
        }
    }

    /// Get's a list of users that requested access to group
    fun getUserRequests(completion: (List<SqlUser>?, Error?) -> Unit) {
        firebaseFunctions.getGroupUserRequests(this.groupId) { user, error ->
            completion(user, error)
        }
    }

    /// Accepts a user into the group
    fun acceptGroupUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.acceptGroupUser(user.userId, this.groupId) { success, error ->
            completion(success, error)
        }
    }

    /// Delete user from the group
    fun deleteGroupUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.deleteGroupUser(user.userId, this.groupId) { success, error ->
            completion(success, error)
        }
    }

    /// Invites a User into the group
    fun inviteUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.inviteUserToGroup(this.groupId, user.userId) { success, error ->
            completion(success, error)
        }
    }

    fun resetLeaderboard() {
        this._leaderboardRank = null
        this.leaderboard = null
        this.leaderboardLoading = false
        this.leaderboardOffset = 0
        this.leaderboardReachedBottom = false
    }


    fun loadLeaderboard(initialLoad: Boolean, type: LeaderboardType, rangeType: LeaderboardRangeType, startDate: LocalDate, endDate: LocalDate, dateType: LeaderboardDateType, completion: (Boolean, LeaderboardType, LeaderboardRangeType, Error?) -> Unit) {
        // A first load or a change of metric clears all leaderboard state before checking whether
        // to load.
        if (initialLoad || type != leaderboardType) {
            this.resetLeaderboard()
            leaderboardType = type
        }
        if (leaderboardReachedBottom || leaderboardLoading || (initialLoad && leaderboard != null)) {
            completion(false, leaderboardType, rangeType, null)
            return
        }
        leaderboardLoading = true


        // The query targets the group audience with the remembered metric, asking for 100 entries
        // from the current offset.
        val parameters = SqlLeaderboardParameters(LeaderboardAudienceType.Group, this.groupId, startDate, endDate, dateType, leaderboardType, null, null, null, null, null, null, false)
        firebaseFunctions.getLeaderboard(parameters, 100, this.leaderboardOffset, null) { success, totalResults, leaderboard, leaderboardEntries, error ->
            if (!success) {
                // An unsuccessful call stops further paging and leaves a non-null, possibly empty,
                // leaderboard.
                leaderboardReachedBottom = true
                if (this.leaderboard == null) {
                    this.leaderboard = mutableListOf()
                }
            }

            // The error is forwarded when the entry list is null or empty.
            leaderboardEntries?.let { _leaderboardEntries ->
                if (_leaderboardEntries.count() > 0) {
                    // Here leaderboard is the callback's own parameter, which shadows the field,
                    // and it becomes leaderboardRank.
                    leaderboard?.let { _leaderboard ->
                        leaderboardRank = _leaderboard
                    }
                    leaderboardOffset += 100
                    leaderboardLoading = false
                    // Each page replaces the held entries instead of being added to them, while
                    // the offset still advances by 100.
                    this.leaderboard = _leaderboardEntries
                    completion(success, leaderboardType, rangeType, null)
                } else {
                    leaderboardLoading = false
                    completion(success, leaderboardType, rangeType, error)
                }
            } ?: run {
                leaderboardLoading = false
                completion(success, leaderboardType, rangeType, error)
            }
        }
    }

    /// Gets the leaderboard value for the provided leaderboard type of a group
    /// - Parameters:
    ///   - groupId: String
    ///   - type: LeaderboardType
    ///   - completion: ((FirebaseFunctions.GroupLeaderboardValue?, Error?) -> ())
    fun getGroupLeaderboard(groupId: String, type: LeaderboardType, completion: (FirebaseFunctions.GroupLeaderboardValue?, Error?) -> Unit) {
        // The groupId parameter may differ from this group's id, but the date range always comes
        // from this group's challengeType.
        firebaseFunctions.getGroupLeaderboard(groupId, type, this.challengeStartDate, this.challengeEndDate) { value, error ->
            completion(value, error)
        }
    }


    fun reportGroup(actContext: Context) {
        // Nothing happens when sendReportContent returns null; otherwise the report text carries
        // the group's code and name.
        motiFitLib.sendReportContent("Code: " + this.code + " Name: " + this.name)?.let { intent ->
            try {
                // Launches a chooser and then finishes the activity behind actContext; any
                // exception during this is only logged.
                ActivityCompat.startActivity(actContext, Intent.createChooser(intent, IXTEDORPulse.context.getString(R.string.SettingsSendEmailUsing)), null)
                motiFitLib.getActivity(actContext)?.finish()
            } catch (e: Exception) {
                motiFitLib.debugLog("Failed to start email intent / No email clients installed", false)
            }
        }
    }

    fun deletePost(postId: String) {
        // Removes the first post with a matching postId; it does nothing when posts is null or no
        // post matches.
        val post = posts?.firstOrNull { it.postId == postId }
        post?.run {
            posts?.remove(this)
        }
    }



    /**
     * Turns push notifications for this group on or off through its FCM topic "group_<id>".
     * completion runs once the subscription change has completed, whether or not it succeeded.
     */
    fun setNotifications(enabled: Boolean, completion: () -> Unit) {
        val topic = "group_$groupId"
        val messaging = FirebaseMessaging.getInstance()
        // Only one of subscribe or unsubscribe runs per call, and the log line records the
        // requested state, not whether the change succeeded.
        val task = if (enabled) messaging.subscribeToTopic(topic) else messaging.unsubscribeFromTopic(topic)
        task.addOnCompleteListener {
            motiFitLib.debugLog("Messaging: notifications $enabled for $topic")
            completion()
        }
    }
}

/*
 * Keeps the signed-in user's community data in memory and refreshes it through firebaseFunctions
 * callbacks. Most list getters take a refresh or force flag: when it is false and a list is cached
 * they call back at once, inside the call, and otherwise they ask the server and store the reply
 * before calling back. initialize comes first: it clears currentUser and loads it again, and only
 * when a user comes back does it start the other list refreshes, without waiting for any of them.
 * The selected fields carry one screen's choice to the next. The feed fields form a paging cursor
 * that resetFeed clears.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.models.ChallengeTeam
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import drabelor.motifitLibShared.HANDLE
import org.joda.time.LocalDateTime
import kotlin.jvm.internal.Ref

/**
 * The community state of the signed-in user (profile, groups, challenges, feed, requests) and the
 * selections the social screens hand to each other. Lists are cached here and refreshed from the
 * server through firebaseFunctions.
 */
class SqlServer {

    /**
     * Set by getCurrentUser, replaced by setUser only for the same userId, and cleared at the
     * start of initialize.
     */
    @JvmField var currentUser: SqlUser? = null
    /**
     * Also read by both post conversions to name a post's challenge. A failed fetch stores an
     * empty list here, so later calls without force return that empty list.
     */
    var currentUserChallenges: List<SqlChallengeStruct>? = null
    var currentUserGoalChallenges: List<SqlGoalChallengeStruct>? = null
    /**
     * Replaced only by a non-null server reply, so a failed refresh keeps the previous groups.
     */
    @JvmField var currentUserGroups: List<SqlGroupStruct>? = null
    /**
     * removeSuggestedChallenge compares by identity, so only this exact cached instance can be
     * removed from it.
     */
    private var suggestedChallenges: List<SqlChallengeStruct>? = null
    var suggestedGoalChallenges: List<SqlGoalChallengeStruct>? = null
    private var suggestedGroups: List<SqlGroupStruct>? = null
    /**
     * Overwritten with whatever the server returns, including null on failure.
     */
    private var followRequests: List<SqlFollowerStruct>? = null
    private var blockedUsers: List<SqlBlockedUserStruct>? = null
    /**
     * Seeded by set_notifications, so getNotifications(false) can return it without calling the
     * server.
     */
    private var notifications: List<SqlNotification>? = null

    // Selections passed between the social screens
    @JvmField var selectedUser: SqlUser? = null
    @JvmField var selectedGroup: SqlGroupStruct? = null
    @JvmField var selectedChallenge: SqlChallengeStruct? = null
    @JvmField var selectedGoalChallenge: SqlGoalChallengeStruct? = null
    @JvmField var selectedEventTeam: SqlChallengeEventTeam? = null
    @JvmField var selectedPost: SocialPost? = null
    @JvmField var selectedURIs: List<Uri>? = null
    @JvmField var selectedBadge: SqlUserBadgeStruct? = null
    @JvmField var selectedCareer: SqlUserCareer? = null
    var selectedBadgeSection: Int? = null
    var selectedWorkout: FirebaseWorkout? = null
    /**
     * Starts as a default instance and is never null.
     */
    @JvmField var leaderboardParameters: SqlLeaderboardParameters = SqlLeaderboardParameters()

    fun getCurrentUser(): SqlUser? = currentUser
    fun getSelectedUser(): SqlUser? = selectedUser
    fun setSelectedUser(sqlUser: SqlUser?) { selectedUser = sqlUser }
    fun getSelectedChallenge(): SqlChallengeStruct? = selectedChallenge
    fun setSelectedChallenge(challenge: SqlChallengeStruct?) { selectedChallenge = challenge }
    fun setSelectedGroup(group: SqlGroupStruct?) { selectedGroup = group }
    fun setSelectedGoalChallenge(goalChallenge: SqlGoalChallengeStruct?) { selectedGoalChallenge = goalChallenge }
    fun setSelectedEventTeam(eventTeam: SqlChallengeEventTeam?) { selectedEventTeam = eventTeam }
    fun getSelectedPost(): SocialPost? = selectedPost
    fun setSelectedPost(post: SocialPost?) { selectedPost = post }
    fun setSelectedURIs(uris: List<Uri>?) { selectedURIs = uris }
    fun setSelectedBadge(badge: SqlUserBadgeStruct?) { selectedBadge = badge }
    fun setSelectedCareer(career: SqlUserCareer?) { selectedCareer = career }
    fun setCurrentUserGroups(groups: List<SqlGroupStruct>?) { currentUserGroups = groups }
    fun getLeaderboardParameters(): SqlLeaderboardParameters = leaderboardParameters
    fun getBlockedUsers(): List<SqlBlockedUserStruct>? = blockedUsers
    fun set_notifications(list: List<SqlNotification>) { notifications = list }

    // Current user
    // ---------------------------------------------------------------------------------------------

    /**
     * Loads the current user, then refreshes the lists the social screens read. The completion
     * runs once the user is known; the lists only log what they received.
     */
    fun initialize(completion: () -> Unit = InitializeNoOpCallback) {
        // Clearing the cache makes getCurrentUser fetch again instead of calling back with the old
        // user.
        currentUser = null
        getCurrentUser(CurrentUserLoggedInCallback {
            // The refreshes start only when getCurrentUser stored a user; completion runs in both
            // cases.
            if (currentUser != null) {
                currentUser?.getFollowersAndFollowing(true, CurrentUserFollowersCallback)
                getFollowRequests(FollowRequestsLogCallback)
                getBlockedUsers(BlockedUsersLogCallback)
                getCurrentUserGroups(true, CurrentUserGroupsLogCallback)
                getSuggestedGroups(SuggestedGroupsLogCallback)
                getCurrentUserGoalChallenges(true, CurrentUserGoalChallengesLogCallback)
                getSuggestedChallenges(true, SuggestedChallengesLogCallback)
                getNotifications(true, NotificationsLogCallback)
            }
            completion()
        })
    }

    /**
     * The cached user is returned at once. Otherwise the profile stored under the user's sql id is
     * fetched, or without an id the one belonging to the signed-in account.
     */
    fun getCurrentUser(completion: (SqlUser?, Error?) -> Unit) {
        // The cached path calls back synchronously, before getCurrentUser returns.
        currentUser?.let {
            completion(it, null)
            return
        }
        firebaseFunctions.getUserByUserId(userSettings.sqlId) { user, error ->
            if (user != null) {
                currentUser = user
                // Kept until the sign-out wipe, so settings updates keep this SqlServer.
                IXTEDORPulse.mSharedPrefs.edit().putString(HANDLE, user.userId).apply()
                // Stores the id on the first fetch, so later fetches ask for it by id.
                if (userSettings.sqlId == null) userSettings.sqlId = user.userId
            }
            // The completion receives the server's error alongside the user, even when a user came
            // back.
            completion(user, error)
        }
    }

    fun setUser(userInput: SqlUser) {
        // Any other user is ignored, so refreshed profiles of other people never replace the
        // signed-in one.
        if (userInput.userId == currentUser?.userId) currentUser = userInput
    }

    fun refreshUser(userInput: SqlUser) {
        // The profile refresh result is dropped; only the follower refresh has a callback.
        userInput.getProfileInformation(true) { _, _ -> }
        userInput.getFollowersAndFollowing(true, CurrentUserFollowersCallback)
    }

    fun getUser(userId: String, completion: (SqlUser?, Error?) -> Unit) {
        firebaseFunctions.getUserByUserId(userId, UserCallback(completion))
    }

    /**
     * Social actions need an active profile with a username; the callers send the user to complete
     * or activate the profile otherwise.
     */
    fun verifyIfUserCanInteract(): Boolean {
        // With no loaded user nobody can interact.
        val user = currentUser ?: return false
        return user.username != null && user.status == UserStatusType.active
    }

    /**
     * Creates an inactive profile for the signed-in account; it is activated later with a username
     * and name.
     */
    fun createAnonymousUser(completion: (Boolean, Error?) -> Unit) {
        // firebaseId comes from Firebase Auth's current user and is null when no account is signed
        // in.
        val user = SqlUser(firebaseId = IXTEDORPulse.mAuth.currentUser?.uid, status = UserStatusType.inactive)
        user.createAnonymousUser(CreateAnonymousUserCallback(completion))
    }

    fun checkUsernameAvailable(username: String, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.checkUsernameAvailable(username, CheckUsernameAvailableResult(completion))
    }

    fun saveAllWorkouts(completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.saveAllWorkouts(completion)
    }

    // Follows and blocks
    // ---------------------------------------------------------------------------------------------

    fun getFollowRequests(): List<SqlFollowerStruct>? = followRequests

    fun getFollowRequests(completion: (List<SqlFollowerStruct>, Error?) -> Unit) {
        firebaseFunctions.getFollowRequests { requests, error ->
            followRequests = requests
            // The cache keeps a null reply, while the completion is given an empty list instead.
            completion(requests ?: listOf(), error)
        }
    }

    fun followUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        val result = FollowUserResultCallback(completion, this)
        // A null success from the server counts as failure.
        firebaseFunctions.followUser(userId) { success, error -> result(success ?: false, error) }
    }

    fun unfollowUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.unfollowUser(userId) { success, error ->
            if (success) currentUser?.getFollowersAndFollowing(true, FollowUserFollowersCallback)
            completion(success, error)
        }
    }

    fun acceptFollowRequest(userId: String, completion: (Boolean, Error?) -> Unit) {
        val result = AcceptFollowRequestResult(completion, this)
        firebaseFunctions.acceptFollowRequest(userId) { success, error -> result(success ?: false, error) }
    }

    fun deleteFollowRequest(userId: String, completion: (Boolean, Error?) -> Unit) {
        val result = DeleteFollowRequestResultCallback(completion, this)
        firebaseFunctions.deleteFollowRequest(userId) { success, error -> result(success ?: false, error) }
    }

    fun blockUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.blockUser(userId, BlockUserResult(completion, this))
    }

    fun unblockUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.unblockUser(userId) { success, error ->
            if (!success) {
                completion(false, error)
                return@unblockUser
            }
            // On success the completion goes to the blocked-list refresh instead of being called
            // here, so blockedUsers is replaced first.
            getBlockedUsers(BlockUserBlockedUsersCallback(completion))
        }
    }

    fun getBlockedUsers(completion: (List<SqlBlockedUserStruct>, Error?) -> Unit) {
        firebaseFunctions.getBlockedUsers { users, error ->
            blockedUsers = users
            completion(users ?: listOf(), error)
        }
    }

    fun getNotifications(refresh: Boolean, completion: (List<SqlNotification>?, Error?) -> Unit = NotificationsLogCallback) {
        val cached = notifications
        // A cached list is returned only when refresh is false; otherwise the reply goes to
        // NotificationsCallback, which is handed this SqlServer.
        if (!refresh && cached != null) {
            completion(cached, null)
            return
        }
        firebaseFunctions.getNotifications(NotificationsCallback(completion, this))
    }

    fun getSearchResults(search: String, completion: (SqlSearchResultsStuct?, Error?) -> Unit) {
        firebaseFunctions.getSearchResults(search, SearchResultsCallback(completion))
    }

    // Feed
    // ---------------------------------------------------------------------------------------------

    var posts: MutableList<SqlPost>? = null
        /**
         * Changed only by loadFeed, addPublishedPost, deletePost and resetFeed.
         */
        private set
    /**
     * Fixed on the first load, so every offset counts against the same moment and posts published
     * later don't shift the pages.
     */
    private var feedFromDate: LocalDateTime? = null
    /**
     * Set once an error-free page comes back empty; further loads do nothing until resetFeed.
     */
    private var feedReachedBottom = false
    /**
     * Advances by 15 for every non-empty page, even when duplicates were dropped from it.
     */
    private var feedOffset: Int = 0
    /**
     * Blocks a second request while one is in flight; the second caller gets false.
     */
    private var feedLoading = false

    fun resetFeed() {
        posts = null
        feedFromDate = null
        feedReachedBottom = false
        feedOffset = 0
        feedLoading = false
    }

    /**
     * Pages of 15 posts counted from a start time fixed on the first call, as SqlUser.loadFeed
     * does for a profile. New posts are merged by postId and kept newest first.
     */
    fun loadFeed(initialLoad: Boolean, completion: (Boolean, Error?) -> Unit) {
        // The start time is fixed even when this call then returns early.
        val fromDate = feedFromDate ?: LocalDateTime.now().also { feedFromDate = it }
        // An initial load over an already loaded feed fetches nothing, so a reopened screen reuses
        // the cached posts.
        if (feedReachedBottom || feedLoading || (initialLoad && posts != null)) {
            completion(false, null)
            return
        }
        feedLoading = true
        // Pages ask for offset 0, then 15, then 30, all counted from the same fromDate.
        firebaseFunctions.getFeed(fromDate, 15, feedOffset) { newPosts, error ->
            feedLoading = false
            if (newPosts.isNullOrEmpty()) {
                // An empty page with an error doesn't mark the bottom, so the same offset can be
                // retried later.
                if (error == null) feedReachedBottom = true
                // A first page that is empty without an error leaves an empty list, which tells
                // "no posts" apart from "not loaded".
                if (posts == null && error == null) posts = mutableListOf()
                completion(error == null, error)
                return@getFeed
            }
            val merged = posts ?: mutableListOf()
            for (newPost in newPosts) {
                // Skips posts already present by postId, such as one added by addPublishedPost.
                // Example: a page of 15 with 2 known posts adds 13, and the offset still moves
                // from 15 to 30.
                if (merged.none { it.postId == newPost.postId }) merged.add(newPost)
            }
            // Sorting after each merge moves a locally published post to its place by datePosted.
            merged.sortByDescending { it.datePosted }
            posts = merged
            feedOffset += 15
            completion(true, null)
        }
    }

    fun addPublishedPost(post: SqlPost) {
        val list = posts ?: mutableListOf()
        // Inserted at the top with no duplicate check; a later loadFeed merge skips it by postId.
        list.add(0, post)
        posts = list
    }

    fun deletePost(postId: String) {
        // Removes only the first post with that id, and does nothing when no feed is loaded.
        posts?.firstOrNull { it.postId == postId }?.let { posts?.remove(it) }
    }

    fun getPost(postId: String, onCompletion: (SqlPost?, Error?) -> Unit) {
        firebaseFunctions.getPost(postId, PostCallback(onCompletion))
    }

    /**
     * Download URLs of a post's media, in the order they arrive; null when the post has none.
     */
    fun getMedia(post: SqlPost, completion: (List<Uri>?) -> Unit) {
        post.getMedia { media, _ ->
            if (media.isNullOrEmpty()) {
                completion(null)
                return@getMedia
            }
            // Counts the items still pending, and MediaUriCallback shares this counter and the
            // uris list.
            val mediaCount = Ref.IntRef()
            mediaCount.element = media.size
            val uris = mutableListOf<Uri>()
            val callback = MediaUriCallback(mediaCount, uris, completion)
            for (m in media) {
                m.getData(post) { uri, error ->
                    if (uri != null) {
                        callback(uri, error)
                    } else {
                        // A failed item still counts down, so it doesn't hold back the completion.
                        // Example: with 3 items and one failure, the counter goes from 3 to 2.
                        mediaCount.element -= 1
                        if (mediaCount.element == 0) completion(uris)
                    }
                }
            }
        }
    }

    /**
     * Posts with their media and the name of the group or challenge they were posted in, newest
     * first. The completion runs once every post is converted.
     */
    fun convertToSocialPost(posts: List<SqlPost>, completion: (List<SocialPost>) -> Unit) {
        val socialPosts = mutableListOf<SocialPost>()
        // Every completion call comes from the per-post callbacks, so without this an empty input
        // would never complete.
        if (posts.isEmpty()) {
            completion(socialPosts)
            return
        }
        // Each post starts its own lookup; every callback gets the shared socialPosts list and
        // posts.size.
        for (post in posts) {
            val groupId = post.groupId
            val challengeId = post.challengeId
            // A group id wins when a post has both a group and a challenge id.
            if (groupId != null) {
                // The group name comes from a server lookup.
                getGroupByGroupId(groupId, ConvertToSocialPostGroupCallback(this, post, socialPosts, posts.size, completion))
            } else if (challengeId != null) {
                val challengeName = Ref.ObjectRef<String?>()
                // The challenge name comes only from the cached currentUserChallenges, and it is
                // null when that list isn't loaded or lacks the challenge.
                challengeName.element = currentUserChallenges?.firstOrNull { it.challenge.challengeId == challengeId }?.challenge?.name
                getMedia(post, ConvertToSocialPostChallengeMediaCallback(socialPosts, post, challengeName, posts.size, completion))
            } else {
                getMedia(post, ConvertToSocialPostPlainMediaCallback(socialPosts, post, posts.size, completion))
            }
        }
    }

    /**
     * The post without media at once; its media is filled in when this user's cached group or
     * challenge lists name it and the media arrives before the return.
     */
    fun convertSingleSocialPost(post: SqlPost): SocialPost? {
        // A Ref lets the media callbacks replace the post the method returns.
        val socialPost = Ref.ObjectRef<SocialPost?>()
        val groupId = post.groupId
        val challengeId = post.challengeId
        if (groupId != null) {
            // Unlike convertToSocialPost, the group name comes only from the cached
            // currentUserGroups.
            val groupName = currentUserGroups?.firstOrNull { it.group.groupId == groupId }?.group?.name
            socialPost.element = SocialPost(post, groupName, null)
            getMedia(post, ConvertSingleSocialPostMediaCallback(socialPost, post, groupName))
        } else if (challengeId != null) {
            val challengeName = Ref.ObjectRef<String?>()
            challengeName.element = currentUserChallenges?.firstOrNull { it.challenge.challengeId == challengeId }?.challenge?.name
            socialPost.element = SocialPost(post, challengeName.element, null)
            getMedia(post, ConvertSingleSocialPostChallengeMediaCallback(socialPost, post, challengeName))
        } else {
            socialPost.element = SocialPost(post, null, null)
            getMedia(post, ConvertSingleSocialPostPlainMediaCallback(socialPost, post))
        }
        return socialPost.element
    }

    // Groups
    // ---------------------------------------------------------------------------------------------

    fun getCurrentUserGroups(refresh: Boolean, completion: (List<SqlGroupStruct>, Error?) -> Unit = CurrentUserGroupsLogCallback) {
        val cached = currentUserGroups
        if (!refresh && cached != null) {
            completion(cached, null)
            return
        }
        firebaseFunctions.getGroups("getCurrentUserGroups", mapOf()) { groups, error ->
            if (groups != null) currentUserGroups = groups
            completion(groups ?: listOf(), error)
        }
    }

    fun getSuggestedGroups(completion: (List<SqlGroupStruct>?, Error?) -> Unit = SuggestedGroupsLogCallback) {
        firebaseFunctions.getSuggestedGroups { groups, error ->
            suggestedGroups = groups
            completion(groups, error)
        }
    }

    /** Drops a group the user has just joined from the cached suggestions. */
    fun removeSuggestedGroup(group: SqlGroupStruct) {
        // Identity comparison removes only this exact cached instance, not an equal copy from
        // another fetch.
        suggestedGroups = suggestedGroups?.filter { it !== group }
    }

    fun getGroupByGroupId(groupId: String, completion: (SqlGroupStruct?, Error?) -> Unit) {
        val callback = GroupByGroupIdCallback(completion)
        firebaseFunctions.getGroups("getGroupByGroupId", mapOf("GroupId" to groupId)) { groups, error ->
            callback(groups?.firstOrNull(), if (groups.isNullOrEmpty()) error ?: Error("Group not found.") else null)
        }
    }

    fun getGroupById(id: String, completion: (SqlGroupStruct?, Error?) -> Unit) {
        getGroupByGroupId(id, completion)
    }

    fun getGroupByCode(code: String, closure: (SqlGroupStruct?, Error?) -> Unit) {
        val callback = GroupByCodeCallback(closure)
        firebaseFunctions.getGroups("getGroupByCode", mapOf("Code" to code)) { groups, error ->
            callback(groups?.firstOrNull(), if (groups.isNullOrEmpty()) error ?: Error("Group not found.") else null)
        }
    }

    fun joinGroup(user: SqlUser, group: SqlGroupStruct, completion: (String?) -> Unit) {
        motiFitLib.debugLog("SqlServer joinGroup: ${user.userId} joins ${group.group.groupId}")
        // The user is only logged here; joinGroupByCode runs on the group.
        group.joinGroupByCode { success, _ ->
            if (success) {
                // Stored so the next screen opens the joined group.
                selectedGroup = group
                completion(group.group.groupId)
            } else {
                completion(null)
            }
        }
    }

    // Challenges
    // ---------------------------------------------------------------------------------------------

    fun getCurrentUserChallenges(tag: String, force: Boolean = false, completion: (List<SqlChallengeStruct>, Error?) -> Unit) {
        // The tag only appears in the debug log.
        motiFitLib.debugLog("SqlServer getCurrentUserChallenges: $tag")
        val cached = currentUserChallenges
        if (!force && cached != null) {
            completion(cached, null)
            return
        }
        firebaseFunctions.getChallenges("getCurrentUserChallenges", mapOf()) { challenges, error ->
            currentUserChallenges = challenges ?: listOf()
            completion(challenges ?: listOf(), error)
        }
    }

    fun getSuggestedChallenges(refresh: Boolean, completion: (List<SqlChallengeStruct>, Error?) -> Unit = SuggestedChallengesLogCallback) {
        val cached = suggestedChallenges
        if (!refresh && cached != null) {
            completion(cached, null)
            return
        }
        firebaseFunctions.getSuggestedChallenges { challenges, error ->
            suggestedChallenges = challenges ?: listOf()
            completion(challenges ?: listOf(), error)
        }
    }

    /** Drops a challenge the user has just joined from the cached suggestions. */
    fun removeSuggestedChallenge(challenge: SqlChallengeStruct) {
        suggestedChallenges = suggestedChallenges?.filter { it !== challenge }
    }

    fun getFeaturedChallenges(completion: (List<SqlChallengeStruct>?, Error?) -> Unit) {
        firebaseFunctions.getFeaturedChallenges(completion)
    }

    fun getChallengeByChallengeId(challengeId: String, completion: (SqlChallengeStruct?, Error?) -> Unit) {
        val callback = GetChallengeByChallengeIdCallback(completion)
        firebaseFunctions.getChallenges("getChallengeByChallengeId", mapOf("ChallengeId" to challengeId)) { challenges, error ->
            callback(challenges?.firstOrNull(), if (challenges.isNullOrEmpty()) error ?: Error("Challenge not found.") else null)
        }
    }

    /** The ids of the challenges with this invite code. */
    fun getChallengeByCode(code: String, completion: (List<String>, Error?) -> Unit) {
        firebaseFunctions.getChallenges("getChallengeByCode", mapOf("Code" to code)) { challenges, error ->
            completion(challenges?.map { it.challenge.challengeId } ?: listOf(), error)
        }
    }

    fun joinBasecampChallengeById(challengeSqlId: String, completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.joinBasecampChallengeById(challengeSqlId) { status, error ->
            if (status == null) {
                completion(false, error)
                return@joinBasecampChallengeById
            }
            // The joined challenge list is force-reloaded before reporting true; the reload's own
            // result and error are ignored.
            getCurrentUserChallenges("joinBasecampChallengeById", true) { _, _ -> completion(true, null) }
        }
    }

    fun getChalengeParticipantsTeamList(challengeId: String, completion: (List<ChallengeTeam>, List<ChallengeParticipantStruct>, String?) -> Unit) {
        firebaseFunctions.getChalengeParticipantsTeamList(challengeId, ChallengeParticipantsTeamListCallback(completion))
    }

    // Goal challenges
    // ---------------------------------------------------------------------------------------------

    fun getCurrentUserGoalChallenges(refreshServer: Boolean = false, completion: (List<SqlGoalChallengeStruct>, Error?) -> Unit = CurrentUserGoalChallengesLogCallback) {
        val cached = currentUserGoalChallenges
        if (!refreshServer && cached != null) {
            completion(cached, null)
            return
        }
        firebaseFunctions.getGoalChallenges("getCurrentUserGoalChallenges", mapOf(),
            GetCurrentUserGoalChallengesCallback({ challenges, error -> completion(challenges ?: listOf(), error) }, this))
    }

    fun getSuggestedGoalChallenges(refreshServer: Boolean = false, completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit) {
        val cached = suggestedGoalChallenges
        if (!refreshServer && cached != null) {
            completion(cached, null)
            return
        }
        firebaseFunctions.getSuggestedGoalChallenges(SuggestedGoalChallengesCallback(completion, this))
    }

    fun getGoalChallengeById(id: String, completion: (SqlGoalChallengeStruct?, Error?) -> Unit) {
        firebaseFunctions.getGoalChallengeByChallengeId(id, GoalChallengeByChallengeIdCallback(completion))
    }

    /** The ids of the goal challenges with this invite code. */
    fun getGoalChallengeByCode(code: String, completion: (List<String>, Error?) -> Unit) {
        firebaseFunctions.getGoalChallenges("getGoalChallengeByCode", mapOf("Code" to code)) { challenges, error ->
            completion(challenges?.map { it.goalChallenge.goalChallengeId } ?: listOf(), error)
        }
    }

    fun joinGoalChallenge(user: SqlUser, goalChallenge: SqlGoalChallengeStruct, completion: (String?, Boolean) -> Unit) {
        motiFitLib.debugLog("SqlServer joinGoalChallenge: ${user.userId} joins ${goalChallenge.goalChallenge.goalChallengeId}")
        goalChallenge.joinGoalChallenge { success, _ ->
            if (success) selectedGoalChallenge = goalChallenge
            completion(goalChallenge.goalChallenge.goalChallengeId, success)
        }
    }
}

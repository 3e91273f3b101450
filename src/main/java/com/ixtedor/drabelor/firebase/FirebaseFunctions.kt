/*
 * Request maps are built inline or by shared builders such as userData, workoutData, postData,
 * feedData and groupData, then sent through the private call, which logs a failure before
 * reporting it. Replies of one common shape go through callForSuccess, callForId or callForStatus,
 * and the rest go to a named handler or an inline lambda. Replies arrive as loosely typed maps and
 * lists. The public getX parsers fill missing or mistyped columns with defaults and drop any row
 * whose id column is missing. Several enums travel by ordinal, both when written and when read
 * back through values().getOrNull, so reordering their constants changes the codes exchanged with
 * the server. The class keeps no state beyond the Functions instance.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.UserCareerType
import com.ixtedor.drabelor.basecamp.MarianaTekPaymentOption
import com.ixtedor.drabelor.models.ChallengeTeam
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import com.ixtedor.drabelor.sql.*
import com.google.firebase.functions.HttpsCallableResult
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.IxtedorActivityType
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Wraps every Firebase callable the app uses. Each call sends a map keyed by the server's column
 * names and hands the result to a callback class that parses it with the getX parsers below. A
 * failed call reaches the completion as an Error with the exception's message.
 */
class FirebaseFunctions {

    /**
     * Result types for three calls: getGroupLeaderboard's completion receives a
     * GroupLeaderboardValue, createGroup's a GroupReturn with id and code, and
     * createGoalChallenge's a GoalChallengeResult; each is produced by the handler that call
     * passes along.
     */
    data class GroupLeaderboardValue(var group: SqlGroupStruct, var value: Double)
    data class GroupReturn(var groupId: String, var code: String)
    data class GoalChallengeResult(var goalChallengeId: String, var code: String)

    /**
     * The name is fully qualified because this class has the same name as the Firebase type;
     * getInstance() gives the instance for the default Firebase app, and each request in this
     * class goes out through it.
     */
    private val functions = com.google.firebase.functions.FirebaseFunctions.getInstance()

    /**
     * The single path to the server. On success the raw HttpsCallableResult goes to onSuccess
     * untouched. On failure a debug line naming the callable is logged first, then onFailure gets
     * an Error carrying only the exception's message, so the exception type and stack trace are
     * lost. With no executor given, the Task listeners run on the main thread, so completions may
     * touch UI but should not block.
     */
    private fun call(name: String, data: Map<String, Any?>, onSuccess: (HttpsCallableResult) -> Unit, onFailure: (Error) -> Unit) {
        functions.getHttpsCallable(name).call(data)
            .addOnSuccessListener { result -> onSuccess(result) }
            .addOnFailureListener { e ->
                motiFitLib.debugLog("FirebaseFunctions $name: ${e.message}")
                onFailure(Error(e.message))
            }
    }

    // Answers of the form {"data": Boolean}.
    private fun callForSuccess(name: String, data: Map<String, Any?>, completion: (Boolean, Error?) -> Unit) {
        // Failure maps to (false, error); what counts as success is left to
        // UpdateUserStatusResultHandler, which several unrelated callables share through this
        // helper.
        call(name, data, UpdateUserStatusResultHandler(completion)) { completion(false, it) }
    }

    // Answers of the form {"data": id}.
    private fun callForId(name: String, data: Map<String, Any?>, completion: (String?, Error?) -> Unit) {
        // Reuses SaveCommentToPostResultHandler for calls that answer with a new id, such as
        // createPost and addMediaToPost; failure gives (null, error).
        call(name, data, SaveCommentToPostResultHandler(completion)) { completion(null, it) }
    }

    // Answers of the form {"data": memberStatus}.
    private fun callForStatus(name: String, data: Map<String, Any?>, completion: (MemberStatusType?, Error?) -> Unit) {
        call(name, data, { result ->
            val status = ((result.data as? MutableMap<*, *>)?.get("data") as? Number)?.toInt()
            if (status != null) completion(MemberStatusType.fromInt(status), null) else completion(null, Error("Not found"))
        }) { completion(null, it) }
    }

    /**
     * Both overloads turn the Joda value into a java.util.Date in the default time zone and send
     * epoch milliseconds. A null date gives null, so its key still goes out, with a null value.
     */
    private fun time(date: LocalDateTime?): Long? = date?.toDate()?.time
    private fun time(date: LocalDate?): Long? = date?.toDate()?.time

    // Users
    // ---------------------------------------------------------------------------------------------

    private fun userData(user: SqlUser): Map<String, Any?> = mapOf(
        "FirebaseId" to user.firebaseId,
        "Username" to user.username,
        "FirstName" to user.firstName,
        "LastName" to user.lastName,
        "Bio" to user.bio,
        "DateOfBirth" to time(user.getDateOfBirth()),
        "Gender" to user.getGender().value,
        "Weight" to user.getWeight(),
        "Height" to user.getHeight(),
        "Status" to user.status.ordinal,
        "Type" to user.type.ordinal,
        "IsPublic" to user.isPublic,
        "CareerStatus" to user.careerStatus.value
    )

    /**
     * createUser and createAnonymousUser send the same userData map and share CreateUserCallback;
     * only the callable name differs, and failure gives (null, error).
     */
    fun createUser(user: SqlUser, completion: (String?, Error?) -> Unit) {
        call("createUser", userData(user), CreateUserCallback(completion)) { completion(null, it) }
    }

    fun createAnonymousUser(user: SqlUser, completion: (String?, Error?) -> Unit) {
        call("createAnonymousUser", userData(user), CreateUserCallback(completion)) { completion(null, it) }
    }

    /**
     * Status is sent as active's ordinal, its position in UserStatusType, not a value code, so it
     * must line up with how getUser reads Status back.
     */
    fun activateUserWithUsernameAndName(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("activateUserWithUsernameAndName", mapOf("Username" to user.username, "FirstName" to user.firstName,
            "LastName" to user.lastName, "Status" to UserStatusType.active.ordinal), completion)
    }

    fun updateName(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("updateName", mapOf("FirstName" to user.firstName, "LastName" to user.lastName), completion)
    }

    /**
     * Follows the same path as callForSuccess, written out with the handler directly.
     */
    fun updateUserStatus(status: UserStatusType, completion: (Boolean, Error?) -> Unit) {
        call("updateUserStatus", mapOf("Status" to status.ordinal), UpdateUserStatusResultHandler(completion)) { completion(false, it) }
    }

    fun updateUserPublic(isPublic: Boolean, completion: (Boolean, Error?) -> Unit) {
        call("updateUserPublic", mapOf("IsPublic" to isPublic), UpdateUserPublicResultHandler(completion)) { completion(false, it) }
    }

    /**
     * A failed call also reports false, so callers must check the Error to tell a failure apart
     * from a false answer.
     */
    fun checkUsernameAvailable(username: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("checkUsernameAvailable", mapOf("Username" to username), completion)
    }

    // A null userId asks for the signed-in user's own profile.
    fun getUserByUserId(userId: String?, completion: (SqlUser?, Error?) -> Unit) {
        // The reply is parsed with getUser, which needs a string UserId. A map without one, or a
        // reply that is not a map, ends as (null, User not found.).
        call("getUserByUserId", mapOf("UserId" to userId), { result ->
            val user = (result.data as? MutableMap<*, *>)?.let { getUser(it) }
            completion(user, if (user == null) Error("User not found.") else null)
        }) { completion(null, it) }
    }

    fun getUserProfileInformation(userId: String, completion: (SqlUserProfileInformation?, Error?) -> Unit) {
        call("getUserProfileInformation", mapOf("UserId" to userId), UserProfileInformationHandler(completion)) { completion(null, it) }
    }

    fun deleteUser(completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteUser", mapOf(), completion)
    }

    /**
     * Sends the signed-in user's workouts, which the server keeps for points, leaderboards and
     * standings.
     */
    fun saveAllWorkouts(completion: (Boolean, Error?) -> Unit) {
        // firebaseServer.workouts is read at call time and each entry is mapped through
        // workoutData; an empty list still sends an empty Workouts array.
        val workouts = firebaseServer.workouts.map { workoutData(it) }
        call("saveAllWorkouts", mapOf("Workouts" to workouts), SaveAllWorkoutsResultHandler(completion)) { completion(false, it) }
    }

    /**
     * Shared by saveAllWorkouts and addWorkoutToPost. StartTime goes as startTime's millisecond
     * value, and the other fields go out unconverted.
     */
    private fun workoutData(workout: FirebaseWorkout): Map<String, Any?> = mapOf(
        "WorkoutId" to workout.key,
        "WorkoutName" to workout.name,
        "StartTime" to workout.startTime.time,
        "Duration" to workout.duration,
        "Calories" to workout.caloriesTotal,
        "Points" to workout.ixtedorPoints,
        "Distance" to workout.distance,
        "MaxHeartRate" to workout.maxHeartRate,
        "AvgHeartRate" to workout.avgHeartRate,
        "MaxSpeed" to workout.maxSpeed
    )

    /**
     * Unlike the other calls, failure reaches this completion as an Exception built from the
     * Error's message, with both career values null.
     */
    fun getCareer(userId: String, completion: (SqlUserCareer?, List<SqlUserCareer>?, Exception?) -> Unit) {
        // The reply is a list of two lists: index 0 holds the current career, of which only the
        // first row is used, and index 1 holds the past rows. For example, [[rowA], [rowB, rowC]]
        // gives current A and past [B, C]. A short or non-list reply yields nulls, and entries
        // that are not maps are dropped.
        call("getCareer", mapOf("UserId" to userId), { result ->
            val lists = result.data as? ArrayList<*>
            val current = ((lists?.getOrNull(0) as? ArrayList<*>)?.firstOrNull() as? Map<String, Any>)?.let { career(it) }
            // career builds each SqlUserCareer. A UserId that does not parse as an unsigned long
            // becomes 0; a missing one is read as the text null and also becomes 0. A missing
            // CareerMonth becomes the current time, and a missing CareerType becomes beginner.
            val past = (lists?.getOrNull(1) as? ArrayList<*>)?.mapNotNull { (it as? Map<String, Any>)?.let { map -> career(map) } }
            completion(current, past, null)
        }) { completion(null, null, Exception(it.message)) }
    }

    // The month comes as "yyyy-MM-dd" and CareerType as the tier's UserCareerType value.
    private fun career(map: Map<String, Any>) = SqlUserCareer(map["UserId"].toString().toULongOrNull() ?: 0u,
        (map["CareerMonth"] as? String)?.let { SimpleDateFormat("yyyy-MM-dd", IXTEDORPulse.mLocale).parse(it) } ?: Date(),
        int(map["CareerType"])?.let { UserCareerType.fromInt(it) } ?: UserCareerType.beginner, int(map["DaysLeft"]), double(map["Value"]))

    // Follows and blocks
    // ---------------------------------------------------------------------------------------------

    fun followUser(userId: String, completion: (Boolean?, Error?) -> Unit) {
        // The Boolean? completions of followUser, acceptFollowRequest and deleteFollowRequest get
        // false, not null, when the call fails.
        call("followUser", mapOf("UserId" to userId), FollowUserCallback(completion)) { completion(false, it) }
    }

    fun unfollowUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        call("unfollowUser", mapOf("UserId" to userId), UnfollowUserResultHandler(completion)) { completion(false, it) }
    }

    fun acceptFollowRequest(userId: String, completion: (Boolean?, Error?) -> Unit) {
        call("acceptFollowRequest", mapOf("UserId" to userId), AcceptFollowRequestCallback(completion)) { completion(false, it) }
    }

    fun deleteFollowRequest(userId: String, completion: (Boolean?, Error?) -> Unit) {
        call("deleteFollowRequest", mapOf("UserId" to userId), DeleteFollowRequestCallback(completion)) { completion(false, it) }
    }

    fun getFollowRequests(completion: (List<SqlFollowerStruct>?, Error?) -> Unit) {
        // Handlers given this instance can use the public parsers such as getFollower; the private
        // ones, like getPostWorkout and the int and double helpers, can only be reached from
        // inside this class.
        call("getFollowRequests", mapOf(), GetFollowerRequestsCallback(completion, this)) { completion(null, it) }
    }

    fun getFollowersAndFollowing(userId: String, completion: (List<SqlFollowerStruct>?, List<SqlFollowerStruct>?, Error?) -> Unit) {
        // Failure reports (null, null, error), with both lists null.
        call("getFollowersAndFollowing", mapOf("UserId" to userId), GetFollowersAndFollowingCallback(completion, this)) { completion(null, null, it) }
    }

    fun blockUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("blockUser", mapOf("UserId" to userId), completion)
    }

    fun unblockUser(userId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("unblockUser", mapOf("UserId" to userId), completion)
    }

    fun getBlockedUsers(completion: (List<SqlBlockedUserStruct>?, Error?) -> Unit) {
        call("getBlockedUsers", mapOf(), BlockedUsersCallback(completion, this)) { completion(null, it) }
    }

    // Posts
    // ---------------------------------------------------------------------------------------------

    private fun postData(post: SqlPost): Map<String, Any?> = mapOf("Body" to post.body, "IsPublic" to post.isPublic)

    /**
     * All three overloads hit the same createPost callable; the group and challenge versions add
     * one extra key, GroupId or ChallengeId, to the Body and IsPublic map.
     */
    fun createPost(post: SqlPost, completion: (String?, Error?) -> Unit) {
        callForId("createPost", postData(post), completion)
    }

    fun createPost(post: SqlPost, group: SqlGroup, completion: (String?, Error?) -> Unit) {
        callForId("createPost", postData(post) + ("GroupId" to group.groupId), completion)
    }

    fun createPost(post: SqlPost, challenge: SqlChallenge, completion: (String?, Error?) -> Unit) {
        callForId("createPost", postData(post) + ("ChallengeId" to challenge.challengeId), completion)
    }

    fun addWorkoutToPost(post: SqlPost, workout: FirebaseWorkout, completion: (SqlPostWorkout?, Error?) -> Unit) {
        // Sends the full workoutData map plus PostId and parses the reply with the private
        // getPostWorkout. A reply without a string WorkoutId is reported as an error even though
        // the call itself succeeded.
        call("addWorkoutToPost", workoutData(workout) + ("PostId" to post.postId), { result ->
            val postWorkout = (result.data as? MutableMap<*, *>)?.let { getPostWorkout(it) }
            completion(postWorkout, if (postWorkout == null) Error("Couldn't add the workout to the post") else null)
        }) { completion(null, it) }
    }

    fun addMediaToPost(post: SqlPost, type: MediaType, completion: (String?, Error?) -> Unit) {
        // MediaType goes by ordinal, which matches how getPostMedia reads Type back through
        // MediaType.values().
        callForId("addMediaToPost", mapOf("PostId" to post.postId, "Type" to type.ordinal), completion)
    }

    fun getPostMedia(postId: String, completion: (MutableList<SqlPostMedia>?, Error?) -> Unit) {
        // The handler's list is copied into a MutableList for the caller; a null list stays null.
        call("getPostMedia", mapOf("PostId" to postId), PostMediaCallback({ media, error -> completion(media?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun publishPost(post: SqlPost, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("publishPost", mapOf("PostId" to post.postId), completion)
    }

    fun deletePost(postId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deletePost", mapOf("PostId" to postId), completion)
    }

    fun saveReactionToPost(post: SqlPost, type: PostReactionType, completion: (Boolean, Error?) -> Unit) {
        // PostReactionType goes by ordinal, and getPost reads ReactionType back the same way, so
        // both ends depend on the order of its constants.
        callForSuccess("saveReactionToPost", mapOf("PostId" to post.postId, "Type" to type.ordinal), completion)
    }

    fun deleteReactionToPost(post: SqlPost, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteReactionToPost", mapOf("PostId" to post.postId), completion)
    }

    fun getPostComments(post: SqlPost, fromDate: LocalDateTime, limit: Int, offset: Int, completion: (MutableList<SqlPostComment>?, Error?) -> Unit) {
        // FromDate goes as epoch milliseconds, alongside Limit and Offset.
        call("getPostComments", mapOf("PostId" to post.postId, "FromDate" to time(fromDate), "Limit" to limit, "Offset" to offset),
            PostCommentsCallback({ comments, error -> completion(comments?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun saveCommentToPost(postComment: SqlPostComment, completion: (String?, Error?) -> Unit) {
        // Only PostId and the comment text are sent; any id, user or date already set on
        // postComment stays on the client.
        call("saveCommentToPost", mapOf("PostId" to postComment.postId, "Comment" to postComment.comment), SaveCommentToPostResultHandler(completion)) { completion(null, it) }
    }

    fun getPost(postId: String, completion: (SqlPost?, Error?) -> Unit) {
        call("getPost", mapOf("PostId" to postId), PostCallback(completion, this)) { completion(null, it) }
    }

    /**
     * The paging keys shared by the four feed calls; the user, group and challenge feeds each add
     * one id key to this map.
     */
    private fun feedData(fromDate: LocalDateTime, limit: Int, offset: Int) = mapOf("FromDate" to time(fromDate), "Limit" to limit, "Offset" to offset)

    fun getFeed(fromDate: LocalDateTime, limit: Int, offset: Int, completion: (MutableList<SqlPost>?, Error?) -> Unit) {
        call("getFeed", feedData(fromDate, limit, offset), GetFeedCallback({ posts, error -> completion(posts?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun getFeedByUser(user: SqlUser, fromDate: LocalDateTime, limit: Int, offset: Int, completion: (MutableList<SqlPost>?, Error?) -> Unit) {
        call("getFeedByUser", feedData(fromDate, limit, offset) + ("UserId" to user.userId),
            GetFeedByUserCallback({ posts, error -> completion(posts?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun getFeedByGroup(group: SqlGroup, fromDate: LocalDateTime, limit: Int, offset: Int, completion: (MutableList<SqlPost>?, Error?) -> Unit) {
        call("getFeedByGroup", feedData(fromDate, limit, offset) + ("GroupId" to group.groupId),
            GetFeedByGroupCallback({ posts, error -> completion(posts?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun getFeedByChallenge(challenge: SqlChallenge, fromDate: LocalDateTime, limit: Int, offset: Int, completion: (MutableList<SqlPost>?, Error?) -> Unit) {
        call("getFeedByChallenge", feedData(fromDate, limit, offset) + ("ChallengeId" to challenge.challengeId),
            GetFeedByChallengeCallback({ posts, error -> completion(posts?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    // Groups
    // ---------------------------------------------------------------------------------------------

    private fun groupData(group: SqlGroup): Map<String, Any?> = mapOf(
        "GroupId" to group.groupId, "Name" to group.name, "Description" to group.description, "IsPublic" to group.isPublic,
        "ActivityType" to group.activityType?.value, "Type" to group.type.ordinal,
        "ChallengeStartDate" to time(group.challengeStartDate), "ChallengeEndDate" to time(group.challengeEndDate),
        "ChallengeType" to group.challengeType.value)

    fun createGroup(group: SqlGroup, user: SqlUser, completion: (GroupReturn?, Error?) -> Unit) {
        // Adds the creator's UserId to groupData, in which Type goes by ordinal while ActivityType
        // and ChallengeType go by value; failure gives (null, error).
        call("createGroup", groupData(group) + ("UserId" to user.userId), CreateGroupCallback(completion)) { completion(null, it) }
    }

    fun updateGroup(group: SqlGroup, completion: (Boolean, Error?) -> Unit) {
        // updateGroup sends the same groupData map, GroupId included, but without a UserId.
        callForSuccess("updateGroup", groupData(group), completion)
    }

    fun deleteGroup(groupId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteGroup", mapOf("GroupId" to groupId), completion)
    }

    /**
     * The caller names the callable and builds the request map, so one handler serves several
     * group lists; getChallenges and getGoalChallenges follow the same pattern.
     */
    fun getGroups(name: String, data: Map<String, Any?>, completion: (List<SqlGroupStruct>?, Error?) -> Unit) {
        call(name, data, GroupsHandler(completion, this)) { completion(null, it) }
    }

    fun getSuggestedGroups(completion: (List<SqlGroupStruct>?, Error?) -> Unit) {
        call("getSuggestedGroups", mapOf(), SuggestedGroupsHandler(completion, this)) { completion(null, it) }
    }

    fun joinGroupByCode(code: String, completion: (MemberStatusType?, Error?) -> Unit) {
        callForStatus("joinGroupByCode", mapOf("Code" to code), completion)
    }

    fun getGroupMemberList(groupId: String, completion: (List<SqlUser>?, Error?) -> Unit) {
        call("getGroupMemberList", mapOf("GroupId" to groupId), GroupMemberListHandler(completion, this)) { completion(null, it) }
    }

    fun getGroupUserRequests(groupId: String, completion: (List<SqlUser>?, Error?) -> Unit) {
        call("getGroupUserRequests", mapOf("GroupId" to groupId), GroupUserRequestsHandler(completion, this)) { completion(null, it) }
    }

    fun acceptGroupUser(userId: String, groupId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("acceptGroupUser", mapOf("UserId" to userId, "GroupId" to groupId), completion)
    }

    fun deleteGroupUser(userId: String, groupId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteGroupUser", mapOf("UserId" to userId, "GroupId" to groupId), completion)
    }

    fun inviteUserToGroup(groupId: String, userId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("inviteUserToGroup", mapOf("GroupId" to groupId, "UserId" to userId), completion)
    }

    fun getGroupLeaderboard(groupId: String, type: LeaderboardType?, fromDate: LocalDateTime, toDate: LocalDateTime, completion: (GroupLeaderboardValue?, Error?) -> Unit) {
        // A null type sends a null LeaderboardType, and both dates go as epoch milliseconds.
        call("getGroupLeaderboard", mapOf("GroupId" to groupId, "LeaderboardType" to type?.value, "FromDate" to time(fromDate), "ToDate" to time(toDate)),
            GroupLeaderboardHandler(completion, this)) { completion(null, it) }
    }

    fun getLeaderboard(parameters: SqlLeaderboardParameters, limit: Int, offset: Int, currentLeaderboard: List<SqlUserLeaderboard>?,
                       completion: (Boolean, Int?, SqlUserLeaderboard?, List<SqlUserLeaderboard>?, Error?) -> Unit) {
        // ToDate is the moment one day after dateEnd, and a null dateEnd sends a null ToDate.
        // Gender, ActivityType and the age bounds may also go as null.
        val data = mapOf(
            "AudienceType" to parameters.audienceType.value, "AudienceId" to parameters.audienceId,
            "FromDate" to time(parameters.date), "ToDate" to time(parameters.dateEnd?.plusDays(1)),
            "LeaderboardType" to parameters.leaderboardType.value, "ActivityType" to parameters.activityType?.value,
            "Gender" to parameters.gender?.value, "AgeStart" to parameters.ageStart, "AgeEnd" to parameters.ageEnd,
            "Limit" to limit, "Offset" to offset)
        // The handler also receives offset, the parameters and currentLeaderboard, none of which
        // it gets from the reply. Failure reports (false, null, null, null, error).
        call("getLeaderboard", data, LeaderboardPageHandler(completion, offset, this, parameters, currentLeaderboard)) { completion(false, null, null, null, it) }
    }

    // Challenges
    // ---------------------------------------------------------------------------------------------

    fun getChallenges(name: String, data: Map<String, Any?>, completion: (List<SqlChallengeStruct>?, Error?) -> Unit) {
        call(name, data, GetChallengesCallback(completion, this)) { completion(null, it) }
    }

    fun getFeaturedChallenges(completion: (List<SqlChallengeStruct>?, Error?) -> Unit) {
        call("getFeaturedChallenges", mapOf(), GetFeaturedChallengesCallback(completion, this)) { completion(null, it) }
    }

    fun getSuggestedChallenges(completion: (List<SqlChallengeStruct>?, Error?) -> Unit) {
        call("getSuggestedChallenges", mapOf(), SuggestedChallengesHandler(completion, this)) { completion(null, it) }
    }

    fun joinChallengeByCode(code: String, completion: (MemberStatusType?, Error?) -> Unit) {
        // The three code and id joins answer through callForStatus, which reports Not found when
        // the reply has no numeric data entry.
        callForStatus("joinChallengeByCode", mapOf("Code" to code), completion)
    }

    fun joinBasecampChallengeById(challengeId: String, completion: (MemberStatusType?, Error?) -> Unit) {
        callForStatus("joinBasecampChallengeById", mapOf("ChallengeId" to challengeId), completion)
    }

    fun getChallengeMemberList(challengeId: String, completion: (MutableList<SqlUser>?, Error?) -> Unit) {
        call("getChallengeMemberList", mapOf("ChallengeId" to challengeId),
            ChallengeMemberListCallback({ users, error -> completion(users?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun getChallengeEvents(challengeId: String, limit: Int, completion: (MutableList<SqlChallengeEvent>?, Error?) -> Unit) {
        // Only a Limit is sent, with no offset, so this call has no paging beyond the first Limit
        // events.
        call("getChallengeEvents", mapOf("ChallengeId" to challengeId, "Limit" to limit),
            ChallengeEventsCallback({ events, error -> completion(events?.toMutableList(), error) }, this)) { completion(null, it) }
    }

    fun inviteUserToChallenge(challengeId: String, userId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("inviteUserToChallenge", mapOf("ChallengeId" to challengeId, "UserId" to userId), completion)
    }

    fun deleteChallengeUser(userId: String, challengeId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteChallengeUser", mapOf("UserId" to userId, "ChallengeId" to challengeId), completion)
    }

    /**
     * Null team or participant lists become empty lists. Failure passes empty lists with the error
     * message as a String, so a caller detects failure only by a non-null message.
     */
    fun getChalengeParticipantsTeamList(challengeId: String, completion: (List<ChallengeTeam>, List<ChallengeParticipantStruct>, String?) -> Unit) {
        call("getChalengeParticipantsTeamList", mapOf("ChallengeId" to challengeId),
            ChallengeParticipantsTeamListCallback({ teams, participants, message -> completion(teams ?: listOf(), participants ?: listOf(), message) })) { completion(listOf(), listOf(), it.message) }
    }

    fun createChallengeTeamByChallengeAndUserId(userId: String, challengeId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("createChallengeTeamByChallengeAndUserId", mapOf("UserId" to userId, "ChallengeId" to challengeId), completion)
    }

    fun deleteChallengeEventTeamByChallengeId(challengeId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteChallengeEventTeamByChallengeId", mapOf("ChallengeId" to challengeId), completion)
    }

    fun getStandings(challenge: SqlChallenge, event: SqlChallengeEvent, standings: List<SqlChallengeEventTeamLeaderboard>?, limit: Int, offset: Int,
                     completion: (Boolean, SqlChallengeEventTeamLeaderboard?, MutableList<SqlChallengeEventTeamLeaderboard>?, Error?) -> Unit) {
        // Sends the event id and the challenge's leaderboard type. The standings the caller
        // already holds go to the handler, not to the server.
        call("getStandings", mapOf("ChallengeEventId" to event.challengeEventId, "LeaderboardType" to challenge.leaderboardType.value, "Limit" to limit, "Offset" to offset),
            StandingsHandler({ all, rank, results, error -> completion(all, rank, results?.toMutableList(), error) }, standings, this, challenge)) { completion(false, null, null, it) }
    }

    fun getLeaderboardBySqlChallengeEvent(challenge: SqlChallenge, event: SqlChallengeEvent, leaderboard: MutableList<SqlUserLeaderboard>?, limit: Int, offset: Int,
                                          marianaTekLocationId: Int?, completion: (Boolean, SqlUserLeaderboard?, MutableList<SqlUserLeaderboard>?, Error?) -> Unit) {
        // A null marianaTekLocationId is still sent, as a null value, and a null flag from the
        // handler becomes false.
        call("getLeaderboardBySqlChallengeEvent", mapOf("ChallengeEventId" to event.challengeEventId, "LeaderboardType" to challenge.leaderboardType.value,
            "Limit" to limit, "Offset" to offset, "MarianaTekLocationId" to marianaTekLocationId),
            LeaderboardBySqlChallengeEventCallback(leaderboard, offset, { newData, rank, results, error -> completion(newData ?: false, rank, results, error) }, this)) { completion(false, null, null, it) }
    }

    fun getLeaderboardBySqlChallengeEventTeam(challenge: SqlChallenge, team: SqlChallengeEventTeam, leaderboard: List<SqlUserLeaderboard>?, limit: Int, offset: Int,
                                              completion: (Boolean, SqlUserLeaderboard?, MutableList<SqlUserLeaderboard>?, Error?) -> Unit) {
        // The event id is taken from the team, not from a separate event, and the caller's
        // leaderboard is copied into a MutableList before the handler gets it.
        call("getLeaderboardBySqlChallengeEventTeam", mapOf("ChallengeEventId" to team.challengeEventId, "ChallengeEventTeamId" to team.challengeEventTeamId,
            "LeaderboardType" to challenge.leaderboardType.value, "Limit" to limit, "Offset" to offset),
            LeaderboardBySqlChallengeEventTeamCallback({ hasMore, rank, results, error -> completion(hasMore ?: false, rank, results, error) }, this, challenge, offset, leaderboard?.toMutableList())) { completion(false, null, null, it) }
    }

    // Goal challenges
    // ---------------------------------------------------------------------------------------------

    fun createGoalChallenge(goalChallenge: SqlGoalChallenge, user: SqlUser, completion: (GoalChallengeResult?, Error?) -> Unit) {
        // Type goes by ordinal, while the three activity types, the leaderboard type and the badge
        // metric type go by value. Unset activity types are sent as null, and the dates as epoch
        // milliseconds.
        val data = mapOf(
            "Name" to goalChallenge.name, "Description" to goalChallenge.description, "ShortDescription" to goalChallenge.shortDescription,
            "IsPublic" to goalChallenge.isPublic, "Type" to goalChallenge.type.ordinal, "ActivityType" to goalChallenge.activityType?.value,
            "ActivityTypeSecondary" to goalChallenge.activityTypeSecondary?.value, "ActivityTypeTertiary" to goalChallenge.activityTypeTertiary?.value,
            "LeaderboardType" to goalChallenge.leaderboardType.value, "BadgeMetricType" to goalChallenge.badgeMetricType.value,
            "StartDate" to time(goalChallenge.startDate), "EndDate" to time(goalChallenge.endDate), "IsMetricDistance" to goalChallenge.isMetricDistance,
            "UserId" to user.userId)
        call("createGoalChallenge", data, CreateGoalChallengeCallback(completion)) { completion(null, it) }
    }

    fun getGoalChallenges(name: String, data: Map<String, Any?>, completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit) {
        call(name, data, GoalChallengesHandler(completion, this)) { completion(null, it) }
    }

    fun getSuggestedGoalChallenges(completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit) {
        call("getSuggestedGoalChallenges", mapOf(), SuggestedGoalChallengesHandler(completion, this)) { completion(null, it) }
    }

    fun getGoalChallengeByChallengeId(challengeId: String, onCompletion: (SqlGoalChallengeStruct?, Error?) -> Unit) {
        // Sends the id under the GoalChallengeId key and parses the single reply row with
        // getGoalChallenge; a row without that id ends as an error.
        call("getGoalChallengeByChallengeId", mapOf("GoalChallengeId" to challengeId), { result ->
            val struct = (result.data as? MutableMap<*, *>)?.let { getGoalChallenge(it) }
            onCompletion(struct, if (struct == null) Error("Goal challenge not found.") else null)
        }) { onCompletion(null, it) }
    }

    fun joinGoalChallengeByCode(code: String, completion: (MemberStatusType?, Error?) -> Unit) {
        callForStatus("joinGoalChallengeByCode", mapOf("Code" to code), completion)
    }

    fun getGoalChallengeMemberList(goalChallengeId: String, completion: (List<SqlUser>?, Error?) -> Unit) {
        call("getGoalChallengeMemberList", mapOf("GoalChallengeId" to goalChallengeId), GetGoalChallengeMemberListCallback(completion, this)) { completion(null, it) }
    }

    fun getGoalChallengeUserRequests(goalChallengeId: String, completion: (List<SqlUser>?, Error?) -> Unit) {
        call("getGoalChallengeUserRequests", mapOf("GoalChallengeId" to goalChallengeId), GetGoalChallengeUserRequestsCallback(completion, this)) { completion(null, it) }
    }

    fun acceptGoalChallengeUser(userId: String, goalChallengeId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("acceptGoalChallengeUser", mapOf("UserId" to userId, "GoalChallengeId" to goalChallengeId), completion)
    }

    fun inviteUserToGoalChallenge(goalChallengeId: String, userId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("inviteUserToGoalChallenge", mapOf("GoalChallengeId" to goalChallengeId, "UserId" to userId), completion)
    }

    fun deleteGoalChallengeUser(userId: String, goalChallengeId: String, completion: (Boolean, Error?) -> Unit) {
        callForSuccess("deleteGoalChallengeUser", mapOf("UserId" to userId, "GoalChallengeId" to goalChallengeId), completion)
    }

    // Badges, notifications and search
    // ---------------------------------------------------------------------------------------------

    fun getBadgeSections(userId: String, completion: (List<SqlBadgeSection>?, Error?) -> Unit) {
        // userId is also handed to the handler because getBadgeSection takes the user id as an
        // argument instead of reading it from the row.
        call("getBadgeSections", mapOf("UserId" to userId), BadgeSectionsCallback(completion, this, userId)) { completion(null, it) }
    }

    fun getUserBadges(userId: String, badgeSectionId: String, limit: Int, offset: Int, completion: (MutableList<SqlBadge>?, Error?) -> Unit) {
        // Each row is read twice: getBadge reads the badge columns and getUserBadge the
        // earned-badge columns. When the row also has a UserBadgeId, that record is appended to
        // the badge's userBadges. Rows without a string BadgeId are dropped.
        call("getUserBadges", mapOf("UserId" to userId, "BadgeSectionId" to badgeSectionId, "Limit" to limit, "Offset" to offset), { result ->
            val badges = (result.data as? ArrayList<*>)?.mapNotNull { map ->
                (map as? Map<*, *>)?.let { getBadge(it) }?.also { badge -> getUserBadge(map as Map<*, *>)?.let { badge.userBadges = badge.userBadges + it } }
            }
            // An empty or non-list reply yields (null, null), so a page with no badges looks the
            // same as a reply that could not be read.
            completion(if (badges.isNullOrEmpty()) null else badges.toMutableList(), null)
        }) { completion(null, it) }
    }

    fun getRecentUserBadgesByUserId(userId: String, completion: (List<SqlUserBadgeStruct>?, Error?) -> Unit) {
        call("getRecentUserBadgesByUserId", mapOf("UserId" to userId), RecentUserBadgesHandler(completion, this)) { completion(null, it) }
    }

    fun getUserBadge(badgeId: String, completion: (SqlUserBadgeStruct?, Error?) -> Unit) {
        call("getUserBadge", mapOf("UserBadgeId" to badgeId), UserBadgeHandler(completion, this)) { completion(null, it) }
    }

    fun getSqlBadgeByBadgeId(badgeId: String, completion: (SqlUserBadgeStruct?, Error?) -> Unit) {
        call("getSqlBadgeByBadgeId", mapOf("BadgeId" to badgeId), { result ->
            val map = result.data as? MutableMap<*, *>
            // One row holds both the badge and the user badge columns. A row with a BadgeId but no
            // UserBadgeId gives a struct whose user badge and earned date are both null.
            val badge = map?.let { getBadge(it) }
            val userBadge = map?.let { getUserBadge(it) }
            if (badge != null) completion(SqlUserBadgeStruct(badge, userBadge, userBadge?.dateEarned), null)
            else completion(null, Error("Badge not found."))
        }) { completion(null, it) }
    }

    fun getNotifications(completion: (List<SqlNotification>?, Error?) -> Unit) {
        call("getNotifications", mapOf(), NotificationsCallback(completion, this)) { completion(null, it) }
    }

    fun getSearchResults(search: String, completion: (SqlSearchResultsStuct?, Error?) -> Unit) {
        call("getSearchResults", mapOf("Search" to search), SearchResultsHandler(completion, this)) { completion(null, it) }
    }

    // Sign-in, billing and partners
    // ---------------------------------------------------------------------------------------------

    fun UIDToCustomToken(data: MutableMap<String, Any>, completion: (String) -> Unit) {
        // The caller's map goes out as it is. Failure still calls the completion, with an empty
        // string.
        call("UIDToCustomToken", data, UidToCustomTokenCallback(completion)) { completion("") }
    }

    fun signInWithMarianaTek(accessToken: String, completion: (String, String, Boolean) -> Unit) {
        // The handler gets three holders from kotlin.jvm.internal.Ref: two strings set to empty
        // and a Boolean that starts false. On failure the completion gets the same empty and false
        // values directly.
        call("signInWithMarianaTek", mapOf("accessToken" to accessToken),
            SignInWithMarianaTekResultHandler(completion, Ref.ObjectRef<String>().also { it.element = "" }, Ref.ObjectRef<String>().also { it.element = "" }, Ref.BooleanRef())) { completion("", "", false) }
    }

    fun checkSubscription(completion: (Boolean) -> Unit) {
        // Only a Boolean valid entry counts; a missing or non-Boolean entry and a failed call all
        // give false.
        call("checkSubscription", mapOf(), { result -> completion(((result.data as? MutableMap<*, *>)?.get("valid") as? Boolean) ?: false) }) { completion(false) }
    }

    fun getStoredCreditCard(accessToken: String, homeId: String, completion: (MarianaTekPaymentOption?, Error?) -> Unit) {
        // The card is the map under data. A reply with no card gives (null, null), which differs
        // from a failure only by the missing Error.
        call("getStoredCreditCard", mapOf("accessToken" to accessToken, "homeId" to homeId), { result ->
            val card = (result.data as? MutableMap<*, *>)?.get("data") as? Map<*, *>
            completion(card?.let { MarianaTekPaymentOption(it) }, null)
        }) { completion(null, it) }
    }

    fun purchaseChallenge(accessToken: String, homeId: String, paymentId: String, completion: (Boolean?) -> Unit) {
        // Null means either a failed call or a reply whose data entry is not a Boolean.
        call("purchaseChallenge", mapOf("accessToken" to accessToken, "homeId" to homeId, "paymentId" to paymentId),
            { result -> completion((result.data as? MutableMap<*, *>)?.get("data") as? Boolean) }) { completion(null) }
    }

    fun getPartnerName(partnerSpotName: String, classId: String, completion: (String?, String?, String?) -> Unit) {
        // The third completion value is the failure message as a String, not an Error. A reply
        // without the name fields gives nulls and no message.
        call("getPartnerName", mapOf("partnerSpotName" to partnerSpotName, "classId" to classId),
            { result ->
                val partner = result.data as? MutableMap<*, *>
                completion(partner?.get("partnerFirstname") as? String, partner?.get("partnerLastname") as? String, null)
            }) { completion(null, null, it.message) }
    }

    // Parsers: server rows (maps keyed by column name) to the app's Sql* models
    // ---------------------------------------------------------------------------------------------

    private fun dateTime(value: Any?): LocalDateTime? = (value as? Number)?.let { LocalDateTime(it.toLong()) }
    /**
     * dateTime and date read epoch milliseconds from any Number, and Joda's LocalDateTime uses the
     * default time zone. For example, 1000 becomes one second past the epoch. A string in these
     * columns gives null.
     */
    private fun date(value: Any?): Date? = (value as? Number)?.let { Date(it.toLong()) }
    /**
     * Numbers are truncated toward zero, so 7.9 gives 7; anything else is parsed as text, so "12"
     * gives 12, while "12.5" and null give null.
     */
    private fun int(value: Any?): Int? = (value as? Number)?.toInt() ?: value?.toString()?.toIntOrNull()
    /**
     * Works in the same order as int: 4 gives 4.0 and "3.5" gives 3.5, while unparseable text or
     * null gives null.
     */
    private fun double(value: Any?): Double? = (value as? Number)?.toDouble() ?: value?.toString()?.toDoubleOrNull()
    /**
     * Goes through int, so a numeric string works too; the code is then mapped by
     * IxtedorActivityType.fromInt.
     */
    private fun activityType(value: Any?): IxtedorActivityType? = int(value)?.let { IxtedorActivityType.fromInt(it) }

    fun getUser(map: Map<*, *>): SqlUser? {
        // getFollower, getBlockedUser, getPost, getPostComment and getNotification all read user
        // columns from their own rows through this parser. Without a string UserId there is no
        // user, and null comes back.
        val userId = map["UserId"] as? String ?: return null
        // Missing columns get defaults: gender male, join date now, status active, type user and
        // public true. Status and Type are ordinals, so an out-of-range code such as 9 falls back
        // to the default through getOrNull. DateOfBirth becomes a LocalDate from epoch
        // milliseconds.
        return SqlUser(
            userId = userId,
            firebaseId = map["FirebaseId"] as? String,
            username = map["Username"] as? String,
            firstName = map["FirstName"] as? String,
            lastName = map["LastName"] as? String,
            bio = map["Bio"] as? String,
            dateOfBirth = (map["DateOfBirth"] as? Number)?.let { LocalDate(it.toLong()) },
            gender = int(map["Gender"])?.let { UserGenderType.fromInt(it) } ?: UserGenderType.male,
            weight = double(map["Weight"]),
            height = double(map["Height"]),
            dateJoined = dateTime(map["DateJoined"]) ?: LocalDateTime.now(),
            status = int(map["Status"])?.let { UserStatusType.values().getOrNull(it) } ?: UserStatusType.active,
            type = int(map["Type"])?.let { UserType.values().getOrNull(it) } ?: UserType.user,
            isPublic = map["IsPublic"] as? Boolean ?: true,
            careerStatus = int(map["CareerStatus"]),
            marianaTekUserId = int(map["MarianaTekUserId"]),
            homeLocationId = int(map["HomeLocationId"])
        )
    }

    fun getFollower(map: Map<*, *>): SqlFollowerStruct? {
        // A follower row is a user row plus DateFollowed and Accepted; a missing Accepted counts
        // as not accepted, and a missing date as now.
        val user = getUser(map) ?: return null
        return SqlFollowerStruct(user, dateTime(map["DateFollowed"]) ?: LocalDateTime.now(), map["Accepted"] as? Boolean ?: false)
    }

    fun getBlockedUser(map: Map<*, *>): SqlBlockedUserStruct? {
        // A blocked-user row adds only DateBlocked to the user columns, and it defaults to now.
        val user = getUser(map) ?: return null
        return SqlBlockedUserStruct(user, dateTime(map["DateBlocked"]) ?: LocalDateTime.now())
    }

    fun getPost(map: Map<*, *>): SqlPost? {
        // Needs both a string PostId and the poster's user columns in the same row, and drops the
        // post if either is missing. A nested Workout map is parsed by getPostWorkout, and
        // ReactionType stays null when it is absent, out of range or unparseable.
        val postId = map["PostId"] as? String ?: return null
        val user = getUser(map) ?: return null
        return SqlPost(
            postId, user,
            dateTime(map["DatePosted"]) ?: LocalDateTime.now(),
            map["IsPublished"] as? Boolean ?: false,
            map["IsPublic"] as? Boolean ?: true,
            map["Body"] as? String,
            (map["Workout"] as? Map<*, *>)?.let { getPostWorkout(it) },
            int(map["Reactions"]),
            int(map["ReactionType"])?.let { PostReactionType.values().getOrNull(it) },
            int(map["CommentCount"]),
            int(map["MediaCount"]),
            map["GroupId"] as? String,
            map["ChallengeId"] as? String
        )
    }

    private fun getPostWorkout(map: Map<*, *>): SqlPostWorkout? {
        // Needs a string WorkoutId. The other columns fall back to defaults: ids to the string 0,
        // name to empty text, activity to cardio, zone to zone1 and start time to now.
        val workoutId = map["WorkoutId"] as? String ?: return null
        // Calories is read as a double and truncated, so 250.7 gives 250, and a missing value
        // gives 0; ActiveCalories falls back to this total when absent.
        val calories = double(map["Calories"])?.toInt() ?: 0
        return SqlPostWorkout(
            workoutId,
            map["PostId"] as? String ?: "0",
            map["FirebaseId"] as? String ?: "0",
            map["WorkoutName"] as? String ?: "",
            activityType(map["ActivityType"]) ?: IxtedorActivityType.cardio,
            dateTime(map["StartTime"]) ?: LocalDateTime.now(),
            double(map["Duration"])?.toInt() ?: 0,
            calories,
            double(map["ActiveCalories"])?.toInt() ?: calories,
            int(map["HeartRateZone"])?.let { HeartRateZone.fromInt(it) } ?: HeartRateZone.zone1,
            int(map["MaxHeartRate"]),
            double(map["AvgHeartRate"])?.toInt(),
            double(map["Distance"]),
            double(map["MaxSpeed"])
        )
    }

    fun getPostMedia(map: Map<*, *>): SqlPostMedia? {
        val postMediaId = map["PostMediaId"] as? String ?: return null
        // The second SqlPostMedia field is passed as null here, and Type is an ordinal into
        // MediaType that defaults to image.
        return SqlPostMedia(postMediaId, null, int(map["Type"])?.let { MediaType.values().getOrNull(it) } ?: MediaType.image)
    }

    fun getPostComment(map: Map<*, *>): SqlPostComment? {
        val postCommentId = map["PostCommentId"] as? String ?: return null
        // A comment row also carries the commenter's user columns, and without them the comment is
        // dropped.
        val user = getUser(map) ?: return null
        return SqlPostComment(postCommentId, map["PostId"] as? String ?: "0", user, dateTime(map["DateCommented"]) ?: LocalDateTime.now(), map["Comment"] as? String ?: "")
    }

    fun getGroup(map: Map<*, *>): SqlGroupStruct? {
        val groupId = map["GroupId"] as? String ?: return null
        // Unlike users and posts, which default to public, groups default to private, to type
        // group and to zero members.
        val group = SqlGroup(groupId, map["Code"] as? String ?: "", map["Name"] as? String ?: "", map["Description"] as? String,
            map["IsPublic"] as? Boolean ?: false, activityType(map["ActivityType"]),
            int(map["Type"])?.let { GroupType.values().getOrNull(it) } ?: GroupType.group, int(map["MembersCount"]) ?: 0)
        // The challenge dates are assigned only when present, so a group without them keeps the
        // values its constructor set.
        dateTime(map["ChallengeStartDate"])?.let { group.challengeStartDate = it }
        dateTime(map["ChallengeEndDate"])?.let { group.challengeEndDate = it }
        // DateJoined and Status from the same row fill the struct; a missing Status means
        // notMember.
        return SqlGroupStruct(group, dateTime(map["DateJoined"]) ?: LocalDateTime.now(), int(map["Status"])?.let { MemberStatusType.fromInt(it) } ?: MemberStatusType.notMember)
    }

    fun getChallengeEvent(map: Map<*, *>): SqlChallengeEvent? {
        val challengeEventId = map["ChallengeEventId"] as? String ?: return null
        // The return null inside the argument list leaves the whole function, so a missing
        // StartDate or EndDate drops the event, and getChallenge then gets a null latestEvent.
        return SqlChallengeEvent(challengeEventId, map["ChallengeId"] as? String ?: "0", dateTime(map["StartDate"]) ?: return null,
            dateTime(map["EndDate"]) ?: return null, map["ChallengeEventTeamId"] as? String)
    }

    fun getChallenge(map: Map<*, *>): SqlChallengeStruct? {
        val challengeId = map["ChallengeId"] as? String ?: return null
        // Defaults: leaderboard type ixtedorPoints, type challenge, not individual, not featured
        // and a first start of now. LatestEvent is a nested map parsed by getChallengeEvent.
        val challenge = SqlChallenge(
            challengeId = challengeId,
            code = map["Code"] as? String ?: "",
            name = map["Name"] as? String ?: "",
            description = map["Description"] as? String,
            isPublic = map["IsPublic"] as? Boolean ?: false,
            activityType = activityType(map["ActivityType"]),
            leaderboardType = int(map["LeaderboardType"])?.let { LeaderboardType.fromInt(it) } ?: LeaderboardType.ixtedorPoints,
            type = int(map["Type"])?.let { ChallengeType.values().getOrNull(it) } ?: ChallengeType.challenge,
            individual = map["Individual"] as? Boolean ?: false,
            numberOfTeams = int(map["NumberOfTeams"]),
            firstStartDate = dateTime(map["FirstStartDate"]) ?: LocalDateTime.now(),
            firstEndDate = dateTime(map["FirstEndDate"]),
            recurringType = int(map["RecurringType"])?.let { RecurringType.values().getOrNull(it) },
            membersCount = int(map["MembersCount"]) ?: 0,
            latestEvent = (map["LatestEvent"] as? Map<*, *>)?.let { getChallengeEvent(it) },
            minMet = double(map["MinMet"]),
            featured = map["Featured"] as? Boolean ?: false)
        return SqlChallengeStruct(challenge, dateTime(map["DateJoined"]) ?: LocalDateTime.now(), int(map["Status"])?.let { MemberStatusType.fromInt(it) } ?: MemberStatusType.notMember)
    }

    fun getChallengeEventTeam(map: Map<*, *>): SqlChallengeEventTeam? {
        val challengeEventTeamId = map["ChallengeEventTeamId"] as? String ?: return null
        // A missing ChallengeEventId becomes the string 0, while CaptainId and Description may
        // stay null.
        return SqlChallengeEventTeam(challengeEventTeamId, map["ChallengeEventId"] as? String ?: "0", map["CaptainId"] as? String,
            map["Name"] as? String ?: "", map["Description"] as? String)
    }

    /** Teams ranked by value, highest first; teams without a value come last, unranked. */
    fun getChallengeEventTeamLeaderboards(values: Map<SqlChallengeEventTeam, Double?>, type: LeaderboardType): List<SqlChallengeEventTeamLeaderboard> {
        var rank = 0
        // Nulls sort as -1.0, and only non-null values advance rank; for example, C 8.0, A 5.0 and
        // B null give ranks 1, 2 and null. The sort is stable, so equal values keep the map's
        // order but still get separate ranks.
        return values.entries.sortedByDescending { it.value ?: -1.0 }.map { (team, value) ->
            SqlChallengeEventTeamLeaderboard(if (value != null) ++rank else null, type, team, null, null, value)
        }
    }

    /** Users ranked by value, highest first, numbered on from offset. */
    fun getLeaderboards(values: Map<SqlUser, Double>, type: LeaderboardType, offset: Int): MutableList<SqlUserLeaderboard> {
        // rank starts at offset and is pre-incremented, so with offset 20 the highest value on
        // this page gets 21. Equal values keep the map's order and still get distinct ranks.
        var rank = offset
        return values.entries.sortedByDescending { it.value }.map { (user, value) -> SqlUserLeaderboard(++rank, type, user, null, value) }.toMutableList()
    }

    fun getGoalChallenge(map: Map<*, *>): SqlGoalChallengeStruct? {
        // Badges arrive as a nested list of rows. Unlike getUserBadges, a row's user badge here
        // replaces userBadges with a one-item list instead of being appended.
        val goalChallengeId = map["GoalChallengeId"] as? String ?: return null
        // Type is an ordinal that defaults to goalChallenge. Missing start and end dates both
        // become now, and IsMetricDistance defaults to true.
        val goalChallenge = SqlGoalChallenge(
            goalChallengeId = goalChallengeId,
            code = map["Code"] as? String ?: "",
            name = map["Name"] as? String ?: "",
            description = map["Description"] as? String,
            shortDescription = map["ShortDescription"] as? String,
            isPublic = map["IsPublic"] as? Boolean ?: false,
            type = int(map["Type"])?.let { GoalChallengeType.values().getOrNull(it) } ?: GoalChallengeType.goalChallenge,
            activityType = activityType(map["ActivityType"]),
            activityTypeSecondary = activityType(map["ActivityTypeSecondary"]),
            activityTypeTertiary = activityType(map["ActivityTypeTertiary"]),
            leaderboardType = int(map["LeaderboardType"])?.let { LeaderboardType.fromInt(it) } ?: LeaderboardType.ixtedorPoints,
            badgeMetricType = int(map["BadgeMetricType"])?.let { BadgeMetricType.fromInt(it) } ?: BadgeMetricType.workoutPoints,
            startDate = dateTime(map["StartDate"]) ?: LocalDateTime.now(),
            endDate = dateTime(map["EndDate"]) ?: LocalDateTime.now(),
            isMetricDistance = map["IsMetricDistance"] as? Boolean ?: true,
            featuredImageUrl = map["FeaturedImageUrl"] as? String,
            membersCount = int(map["MembersCount"]) ?: 0,
            badges = (map["Badges"] as? List<*>).orEmpty().mapNotNull { row ->
                (row as? Map<*, *>)?.let { getBadge(it) }?.also { badge -> getUserBadge(row as Map<*, *>)?.let { badge.userBadges = listOf(it) } } },
            progressValue = double(map["ProgressValue"]))
        // The second struct field is passed as null, and a missing Status means notMember.
        return SqlGoalChallengeStruct(goalChallenge, null, dateTime(map["DateJoined"]) ?: LocalDateTime.now(),
            int(map["Status"])?.let { MemberStatusType.fromInt(it) } ?: MemberStatusType.notMember)
    }

    fun getBadge(map: Map<*, *>): SqlBadge? {
        val badgeId = map["BadgeId"] as? String ?: return null
        // BadgeStyle falls back to its first constant and MetricType to workoutPoints. StartDate
        // and EndDate become java.util.Date rather than Joda types, and Value defaults to 0.0.
        return SqlBadge(
            badgeId, map["BadgeSectionId"] as? String ?: "0", map["BadgeGroupId"] as? String,
            map["BadgeName"] as? String ?: "", map["Description"] as? String ?: "", map["ImageUrl"] as? String ?: "", null,
            int(map["BadgeStyle"])?.let { BadgeStyle.fromInt(it) } ?: BadgeStyle.values().first(),
            int(map["RecurringType"])?.let { BadgeRecurringType.fromInt(it) },
            date(map["StartDate"]), date(map["EndDate"]),
            int(map["MetricType"])?.let { BadgeMetricType.fromInt(it) } ?: BadgeMetricType.workoutPoints,
            activityType(map["WorkoutActivityType"]), double(map["WorkoutMinMet"]), double(map["Value"]) ?: 0.0)
    }

    fun getUserBadge(map: Map<*, *>): SqlUserBadge? {
        val userBadgeId = map["UserBadgeId"] as? String ?: return null
        // A missing DateEarned becomes the current time, so such a badge appears earned at the
        // moment of parsing.
        return SqlUserBadge(userBadgeId, map["UserId"] as? String ?: "0", map["BadgeId"] as? String ?: "0", date(map["DateEarned"]) ?: Date())
    }

    fun getBadgeSection(map: Map<*, *>, userId: String): SqlBadgeSection? {
        val badgeSectionId = map["BadgeSectionId"] as? String ?: return null
        // userId comes from the caller rather than the row. Index defaults to 0 and MaxPreviewRows
        // to 1.
        return SqlBadgeSection(userId, badgeSectionId, map["Name"] as? String ?: "", map["Description"] as? String ?: "",
            int(map["Index"]) ?: 0, int(map["MaxPreviewRows"]) ?: 1, map["Deprecated"] as? Boolean ?: false)
    }

    fun getNotification(map: Map<*, *>): SqlNotification? {
        // Type is matched on NotificationType.value, not on the ordinal, and an unknown or missing
        // type drops the notification. The user is optional: getUser gives null for a row without
        // UserId, and the notification is still built.
        val type = int(map["Type"])?.let { t -> NotificationType.values().firstOrNull { it.value == t } } ?: return null
        return SqlNotification(map["FirstDataId"] as? String ?: "", map["Message"] as? String, getUser(map), type,
            dateTime(map["NotificationDate"]) ?: LocalDateTime.now(), map["IsRead"] as? Boolean ?: false)
    }
}

// Stand-in for the app's server (the callable Firebase Functions and their SQL database), not the real service: an in-memory backend that answers each callable the app's FirebaseFunctions wrapper makes and, as the server's database trigger, moves the workouts the app writes to the Realtime Database stand-in into SQL.
package com.google.firebase.functions.backend

import android.content.Context
import com.google.firebase.Timestamp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

/**
 * Rows are maps keyed by the server's column names ("UserId", "PostId", "Value" ...), which is the
 * shape the app's parsers read. What one call stores, the next one reads; nothing is persisted.
 * The caller is the signed-in Firebase Auth user. Dates travel as epoch milliseconds.
 */
object SocialBackend {

    private val users = mutableListOf<MutableMap<String, Any?>>()
    private val follows = mutableListOf<MutableMap<String, Any?>>()
    private val blocks = mutableListOf<MutableMap<String, Any?>>()
    private val posts = mutableListOf<MutableMap<String, Any?>>()
    private val media = mutableListOf<MutableMap<String, Any?>>()
    private val reactions = mutableListOf<MutableMap<String, Any?>>()
    private val comments = mutableListOf<MutableMap<String, Any?>>()
    private val groups = mutableListOf<MutableMap<String, Any?>>()
    private val groupMembers = mutableListOf<MutableMap<String, Any?>>()
    private val challenges = mutableListOf<MutableMap<String, Any?>>()
    private val challengeMembers = mutableListOf<MutableMap<String, Any?>>()
    private val challengeEvents = mutableListOf<MutableMap<String, Any?>>()
    private val challengeTeams = mutableListOf<MutableMap<String, Any?>>()
    private val goalChallenges = mutableListOf<MutableMap<String, Any?>>()
    private val goalChallengeMembers = mutableListOf<MutableMap<String, Any?>>()
    // Invites not yet taken up, as (item id, invitee's UserId): the invitee stays a non-member until joining.
    private val invites = mutableSetOf<Pair<Any?, Any?>>()
    // The server's milestone badges, earned from the workouts saveAllWorkouts stores. BadgeMetricType
    // codes: 0 workout count, 4 points.
    private val badgeSections = mutableListOf<MutableMap<String, Any?>>(
        mutableMapOf("BadgeSectionId" to "1", "Name" to "Milestones", "Description" to "Workout milestones", "Index" to 0, "MaxPreviewRows" to 1, "Deprecated" to false))
    private val badges = mutableListOf<MutableMap<String, Any?>>(
        badge("1", "First workout", "Complete your first workout", 0, 1.0),
        badge("2", "10 workouts", "Complete 10 workouts", 0, 10.0),
        badge("3", "50 workouts", "Complete 50 workouts", 0, 50.0),
        badge("4", "1,000 points", "Earn 1,000 points", 4, 1000.0),
        badge("5", "10,000 points", "Earn 10,000 points", 4, 10000.0))
    private val userBadges = mutableListOf<MutableMap<String, Any?>>()
    private val notifications = mutableListOf<MutableMap<String, Any?>>()
    private val workouts = mutableListOf<MutableMap<String, Any?>>()
    // The server's ids are longer than 10 characters: the screens colour placeholders from the digits after the 10th.
    private var nextId = 100000000001000L

    // Member status codes, as the app's MemberStatusType reads them.
    private const val REQUESTED = 0
    private const val ADMIN = 1
    private const val MEMBER = 2

    // Notification codes, as the app's NotificationType reads them.
    private const val N_REACTION = 0
    private const val N_COMMENT = 1
    private const val N_GROUP_INVITE = 2
    private const val N_GROUP_REQUEST = 3
    private const val N_CHALLENGE_INVITE = 5
    private const val N_EARNED_BADGE = 7
    private const val N_NEW_FOLLOWER = 8
    private const val N_FOLLOW_ACCEPTED = 9
    private const val N_NEW_FOLLOW_REQUEST = 10
    private const val N_GOAL_INVITE = 21
    private const val N_GOAL_REQUEST = 22

    // Leaderboard types and audiences, as the app's LeaderboardType and LeaderboardAudienceType read them.
    private const val LB_ACTIVE_CALORIES = 0
    private const val LB_WORKOUT_TIME = 3
    private const val LB_DISTANCE = 4
    private const val LB_WORKOUT_COUNT = 6
    private const val AUD_FOLLOWING = 1
    private const val AUD_FOLLOWERS = 2
    private const val AUD_GROUP = 3
    private const val AUD_GOAL_CHALLENGE = 4

    @Synchronized
    fun call(name: String, data: Any?): Any? {
        val d = (data as? Map<*, *>) ?: emptyMap<Any?, Any?>()
        loadCatalogue()
        return when (name) {
            // users
            "createUser", "createAnonymousUser" -> createUser(d, name == "createAnonymousUser")
            "activateUserWithUsernameAndName" -> updateMe(d, "Username", "FirstName", "LastName", "Status")
            "updateName" -> updateMe(d, "FirstName", "LastName")
            "updateUserStatus" -> updateMe(d, "Status")
            "updateUserPublic" -> updateMe(d, "IsPublic")
            "checkUsernameAvailable" -> wrap(users.none { (it["Username"] as? String).equals(d.str("Username"), true) })
            "getUserByUserId" -> (if (d["UserId"] == null) me() else user(d.str("UserId")))?.let { userOut(it) }
            "getUserProfileInformation" -> profileInformation(d.str("UserId"))
            "deleteUser" -> deleteUser()
            "saveAllWorkouts" -> saveAllWorkouts(d)
            "getCareer" -> career(d.str("UserId"))
            // follows and blocks
            "followUser" -> followUser(d.str("UserId"))
            "unfollowUser" -> wrap(follows.removeAll { it["FollowerId"] == me()["UserId"] && it["FollowingId"] == d.str("UserId") })
            "acceptFollowRequest" -> acceptFollowRequest(d.str("UserId"))
            "deleteFollowRequest" -> wrap(follows.removeAll { it["FollowerId"] == d.str("UserId") && it["FollowingId"] == me()["UserId"] && it["Accepted"] == false })
            "getFollowRequests" -> follows.filter { it["FollowingId"] == me()["UserId"] && it["Accepted"] == false }.mapNotNull { followOut(it, "FollowerId") }.toArrayList()
            "getFollowersAndFollowing" -> arrayListOf(
                follows.filter { it["FollowingId"] == d.str("UserId") }.mapNotNull { followOut(it, "FollowerId") }.toArrayList(),
                follows.filter { it["FollowerId"] == d.str("UserId") }.mapNotNull { followOut(it, "FollowingId") }.toArrayList())
            "blockUser" -> blockUser(d.str("UserId"))
            "unblockUser" -> wrap(blocks.removeAll { it["UserId"] == me()["UserId"] && it["BlockedUserId"] == d.str("UserId") })
            "getBlockedUsers" -> blocks.filter { it["UserId"] == me()["UserId"] }.mapNotNull { b -> user(b["BlockedUserId"])?.let { userOut(it) + ("DateBlocked" to b["DateBlocked"]) } }.toArrayList()
            // posts
            "createPost" -> createPost(d)
            "addWorkoutToPost" -> addWorkoutToPost(d)
            "addMediaToPost" -> addMediaToPost(d)
            "getPostMedia" -> media.filter { it["PostId"] == d.str("PostId") }.map { HashMap(it) }.toArrayList()
            "publishPost" -> wrap(myPost(d.str("PostId"))?.also { it["IsPublished"] = true; it["DatePosted"] = now() } != null)
            "deletePost" -> wrap(myPost(d.str("PostId"))?.let { p -> posts.remove(p); media.removeAll { it["PostId"] == p["PostId"] }; true } ?: false)
            "saveReactionToPost" -> saveReaction(d)
            "deleteReactionToPost" -> wrap(reactions.removeAll { it["PostId"] == d.str("PostId") && it["UserId"] == me()["UserId"] })
            "saveCommentToPost" -> saveComment(d)
            "getPostComments" -> page(comments.filter { it["PostId"] == d.str("PostId") && d.long("FromDate") >= it.long("DateCommented") }
                .sortedBy { it.long("DateCommented") }, d).map { c -> user(c["UserId"])?.let { userOut(it) } .orEmpty() + c }.toArrayList()
            "getPost" -> posts.firstOrNull { it["PostId"] == d.str("PostId") && visible(it) }?.let { postOut(it) }
            "getFeed" -> feed(d) { p -> p["GroupId"] == null && p["ChallengeId"] == null && (p["UserId"] == me()["UserId"] || isFollowing(p["UserId"]) || p["IsPublic"] == true) }
            "getFeedByUser" -> feed(d) { p -> p["UserId"] == d.str("UserId") && p["GroupId"] == null && p["ChallengeId"] == null }
            "getFeedByGroup" -> feed(d) { p -> p["GroupId"] == d.str("GroupId") }
            "getFeedByChallenge" -> feed(d) { p -> p["ChallengeId"] == d.str("ChallengeId") }
            // groups
            "createGroup" -> createGroup(d)
            "updateGroup" -> wrap(adminOf(groups, groupMembers, "GroupId", d.str("GroupId"))?.also { g -> d.forEach { (k, v) -> if (k != "GroupId" && k != "Code") g[k as String] = v } } != null)
            "deleteGroup" -> wrap(adminOf(groups, groupMembers, "GroupId", d.str("GroupId"))?.let { g -> groups.remove(g); groupMembers.removeAll { it["GroupId"] == g["GroupId"] }; true } ?: false)
            "getGroupByGroupId" -> groups.filter { it["GroupId"] == d.str("GroupId") }.map { groupOut(it) }.toArrayList()
            "getGroupByCode" -> groups.filter { it["Code"] == d.str("Code") }.map { groupOut(it) }.toArrayList()
            "getCurrentUserGroups" -> groups.filter { g -> memberRow(groupMembers, "GroupId", g["GroupId"])?.get("Status") != null }.map { groupOut(it) }.toArrayList()
            "getSuggestedGroups" -> groups.filter { g -> g["IsPublic"] == true && memberRow(groupMembers, "GroupId", g["GroupId"]) == null }.map { groupOut(it) }.toArrayList()
            "joinGroupByCode" -> join(groups, groupMembers, "GroupId", groups.firstOrNull { it["Code"] == d.str("Code") }, N_GROUP_REQUEST)
            "getGroupMemberList" -> members(groupMembers, "GroupId", d.str("GroupId"), true)
            "getGroupUserRequests" -> members(groupMembers, "GroupId", d.str("GroupId"), false)
            "acceptGroupUser" -> accept(groups, groupMembers, "GroupId", d)
            "deleteGroupUser" -> removeMember(groups, groupMembers, "GroupId", d)
            "inviteUserToGroup" -> invite(groups, groupMembers, "GroupId", d, N_GROUP_INVITE)
            "getGroupLeaderboard" -> groupLeaderboard(d)
            // challenges (the challenge catalogue is the server's own: nothing here creates one)
            "getCurrentUserChallenges" -> challenges.filter { c -> memberRow(challengeMembers, "ChallengeId", c["ChallengeId"])?.get("Status") != null }.map { challengeOut(it) }.toArrayList()
            "getSuggestedChallenges" -> challenges.filter { c -> c["IsPublic"] == true && memberRow(challengeMembers, "ChallengeId", c["ChallengeId"]) == null }.map { challengeOut(it) }.toArrayList()
            "getFeaturedChallenges" -> challenges.filter { it["Featured"] == true }.map { challengeOut(it) }.toArrayList()
            "getChallengeByChallengeId" -> challenges.filter { it["ChallengeId"] == d.str("ChallengeId") }.map { challengeOut(it) }.toArrayList()
            "getChallengeByCode" -> challenges.filter { it["Code"] == d.str("Code") }.map { challengeOut(it) }.toArrayList()
            "joinChallengeByCode" -> challenges.firstOrNull { it["Code"] == d.str("Code") }.let { c -> join(challenges, challengeMembers, "ChallengeId", c, null).also { joinTeam(c) } }
            "joinBasecampChallengeById" -> join(challenges, challengeMembers, "ChallengeId", challenges.firstOrNull { it["ChallengeId"] == d.str("ChallengeId") }, null)
                .also { classLeaderboards() }
            "getChallengeMemberList" -> members(challengeMembers, "ChallengeId", d.str("ChallengeId"), true)
            "inviteUserToChallenge" -> invite(challenges, challengeMembers, "ChallengeId", d, N_CHALLENGE_INVITE)
            "deleteChallengeUser" -> removeMember(challenges, challengeMembers, "ChallengeId", d)
            "getChallengeEvents" -> challengeEvents.filter { it["ChallengeId"] == d.str("ChallengeId") }.sortedByDescending { it.long("StartDate") }
                .take(d.int("Limit", 5)).map { e -> HashMap(e).also { it["ChallengeEventTeamId"] = myTeam(e["ChallengeEventId"])?.get("ChallengeEventTeamId") } }.toArrayList()
            "getChalengeParticipantsTeamList" -> participants(d.str("ChallengeId"))
            "createChallengeTeamByChallengeAndUserId" -> createTeam(d)
            "deleteChallengeEventTeamByChallengeId" -> deleteTeam(d.str("ChallengeId"))
            "getStandings" -> standings(d)
            "getLeaderboardBySqlChallengeEvent" -> eventLeaderboard(d, null)
            "getLeaderboardBySqlChallengeEventTeam" -> eventLeaderboard(d, d.str("ChallengeEventTeamId"))
            // goal challenges
            "createGoalChallenge" -> createGoalChallenge(d)
            "getGoalChallengeByChallengeId" -> goalChallenges.firstOrNull { it["GoalChallengeId"] == d.str("GoalChallengeId") }?.let { goalOut(it) }
            "getGoalChallengeById", "getGoalChallengeByCode" -> goalChallenges.filter { it["GoalChallengeId"] == d.str("GoalChallengeId") || it["Code"] == d.str("Code") }.map { goalOut(it) }.toArrayList()
            "getCurrentUserGoalChallenges" -> goalChallenges.filter { g -> memberRow(goalChallengeMembers, "GoalChallengeId", g["GoalChallengeId"])?.get("Status") != null }.map { goalOut(it) }.toArrayList()
            "getSuggestedGoalChallenges" -> goalChallenges.filter { g -> g["IsPublic"] == true && memberRow(goalChallengeMembers, "GoalChallengeId", g["GoalChallengeId"]) == null }.map { goalOut(it) }.toArrayList()
            "joinGoalChallengeByCode" -> join(goalChallenges, goalChallengeMembers, "GoalChallengeId", goalChallenges.firstOrNull { it["Code"] == d.str("Code") }, N_GOAL_REQUEST)
                .also { awardBadges(me()["UserId"]) }
            "getGoalChallengeMemberList" -> members(goalChallengeMembers, "GoalChallengeId", d.str("GoalChallengeId"), true)
            "getGoalChallengeUserRequests" -> members(goalChallengeMembers, "GoalChallengeId", d.str("GoalChallengeId"), false)
            "acceptGoalChallengeUser" -> accept(goalChallenges, goalChallengeMembers, "GoalChallengeId", d)
            "deleteGoalChallengeUser" -> removeMember(goalChallenges, goalChallengeMembers, "GoalChallengeId", d)
            "inviteUserToGoalChallenge" -> invite(goalChallenges, goalChallengeMembers, "GoalChallengeId", d, N_GOAL_INVITE)
            // leaderboards, badges, notifications, search
            "getLeaderboard" -> leaderboard(d)
            "getBadgeSections" -> badgeSections.map { HashMap(it) }.toArrayList()
            "getUserBadges" -> page(badges.filter { it["BadgeSectionId"] == d.str("BadgeSectionId") }, d).map { b -> badgeOut(b, d.str("UserId")) }.toArrayList()
            "getRecentUserBadgesByUserId" -> userBadges.filter { it["UserId"] == d.str("UserId") }.sortedByDescending { it.long("DateEarned") }.take(10)
                .mapNotNull { ub -> badges.firstOrNull { it["BadgeId"] == ub["BadgeId"] }?.let { HashMap(it) + ub } }.toArrayList()
            "getUserBadge" -> userBadges.firstOrNull { it["UserBadgeId"] == d.str("UserBadgeId") }?.let { ub -> badges.firstOrNull { it["BadgeId"] == ub["BadgeId"] }?.let { HashMap(it) + ub } }
            "getSqlBadgeByBadgeId" -> badges.firstOrNull { it["BadgeId"] == d.str("BadgeId") }?.let { badgeOut(it, me()["UserId"] as? String) }
            "getNotifications" -> notifications.filter { it["ToUserId"] == me()["UserId"] }.sortedByDescending { it.long("NotificationDate") }
                .map { n -> user(n["FromUserId"])?.let { userOut(it) }.orEmpty() + n }.toArrayList()
            "getSearchResults" -> search(d.str("Search").orEmpty())
            // billing and outside services: unpaid, no card, refused
            "checkSubscription" -> hashMapOf("valid" to false)
            "getStoredCreditCard" -> hashMapOf<String, Any?>()
            "purchaseChallenge" -> hashMapOf("data" to false)
            "getPartnerName" -> hashMapOf<String, Any?>()
            "UIDToCustomToken" -> hashMapOf("token" to "custom-token-" + uid())
            "signInWithMarianaTek" -> signInWithMarianaTek(d.str("accessToken"))
            else -> throw FirebaseFunctionsException("Unknown callable $name", FirebaseFunctionsException.Code.UNIMPLEMENTED, null)
        }
    }

    /**
     * Asks MarianaTek whose access token this is and answers with a custom token for that gym
     * account (the Auth stand-in signs a custom token in as its uid), making its community profile
     * on first sign-in.
     */
    private fun signInWithMarianaTek(accessToken: String?): Any {
        val account = com.marianatek.server.MarianaTek.accountFor(accessToken)
            ?: throw FirebaseFunctionsException("MarianaTek did not accept the access token", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)
        val uid = "marianatek-" + account["email"].toString().lowercase().replace(Regex("[^a-z0-9]"), "-")
        val created = users.none { it["FirebaseId"] == uid }
        if (created) users.add(mutableMapOf("UserId" to newId(), "FirebaseId" to uid, "FirstName" to account["first_name"],
            "LastName" to account["last_name"], "MarianaTekUserId" to account["id"], "DateJoined" to now()))
        return hashMapOf("token" to uid, "firebaseId" to uid, "userCreated" to created)
    }

    // Caller ------------------------------------------------------------------------------------

    /** The signed-in Firebase Auth user's uid, read without a compile-time tie to the Auth SDK. */
    private fun uid(): String? = try {
        // The caller is whoever the device's Firebase Auth instance has signed in, read
        // in-process, so no token is checked. A real callable function instead learns its caller
        // from the Firebase ID token that the Functions SDK sends with each request, which the
        // server verifies before the function runs.
        val auth = Class.forName("com.google.firebase.auth.FirebaseAuth").getMethod("getInstance").invoke(null)
        val user = auth.javaClass.getMethod("getCurrentUser").invoke(auth)
        user?.javaClass?.getMethod("getUid")?.invoke(user) as? String
    } catch (e: Exception) {
        null
    }

    private fun me(): MutableMap<String, Any?> = uid()?.let { uid -> users.firstOrNull { it["FirebaseId"] == uid } }
        ?: throw FirebaseFunctionsException("No community profile for the signed-in user", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)

    private fun user(id: Any?) = users.firstOrNull { it["UserId"] == id }

    private fun isFollowing(id: Any?) = follows.any { it["FollowerId"] == me()["UserId"] && it["FollowingId"] == id && it["Accepted"] == true }

    // Helpers -------------------------------------------------------------------------------------

    private fun newId(): String = (nextId++).toString()
    private fun newCode(): String = java.lang.Long.toString(System.nanoTime() % 2176782336L, 36).uppercase().padStart(6, '0')
    private fun now() = System.currentTimeMillis()
    private fun wrap(value: Any?) = hashMapOf("data" to value)
    private fun Map<*, *>.str(key: String) = this[key]?.toString()
    private fun Map<*, *>.long(key: String) = (this[key] as? Number)?.toLong() ?: Long.MAX_VALUE
    private fun Map<*, *>.int(key: String, default: Int) = (this[key] as? Number)?.toInt() ?: default
    private fun Map<*, *>.dbl(key: String) = (this[key] as? Number)?.toDouble() ?: 0.0
    private fun <T> List<T>.toArrayList() = ArrayList(this)
    private fun <T> page(list: List<T>, d: Map<*, *>) = list.drop(d.int("Offset", 0)).take(d.int("Limit", 15))
    /** The message is the server's text from the sender's name (and the group's or challenge's name, or the comment, [item]). */
    private fun notify(to: Any?, type: Int, firstDataId: Any?, item: Any? = null) {
        if (to == null || to == me()["UserId"]) return
        val name = listOfNotNull(me()["FirstName"], me()["LastName"]).joinToString(" ").trim().ifBlank { me()["Username"]?.toString().orEmpty() }
        val text = when (type) {
            N_NEW_FOLLOWER -> "$name started following you"
            N_NEW_FOLLOW_REQUEST -> "$name wants to follow you"
            N_FOLLOW_ACCEPTED -> "$name accepted your follow request"
            N_REACTION -> "$name reacted to your post"
            N_COMMENT -> "$name commented on your post: $item"
            N_GROUP_REQUEST, N_GOAL_REQUEST -> "$name asked to join $item"
            else -> "$name invited you to join $item"
        }
        notifications.add(mutableMapOf("NotificationId" to newId(), "ToUserId" to to, "FromUserId" to me()["UserId"], "Type" to type,
            "FirstDataId" to firstDataId?.toString(), "Message" to text, "NotificationDate" to now(), "IsRead" to false))
    }

    private fun userOut(u: Map<String, Any?>): HashMap<String, Any?> = HashMap(u)

    // Users ---------------------------------------------------------------------------------------

    private fun createUser(d: Map<*, *>, anonymous: Boolean): Any {
        val firebaseId = d.str("FirebaseId") ?: uid()
        users.firstOrNull { it["FirebaseId"] == firebaseId }?.let { return wrap(it["UserId"]) }
        if (!anonymous && users.any { (it["Username"] as? String)?.equals(d.str("Username"), true) == true && d.str("Username") != null })
            throw FirebaseFunctionsException("The username is taken", FirebaseFunctionsException.Code.ALREADY_EXISTS, null)
        val row = mutableMapOf<String, Any?>()
        d.forEach { (k, v) -> row[k as String] = v }
        row["UserId"] = newId()
        row["FirebaseId"] = firebaseId
        row["DateJoined"] = now()
        users.add(row)
        return wrap(row["UserId"])
    }

    private fun updateMe(d: Map<*, *>, vararg keys: String): Any {
        val me = me()
        val username = d.str("Username")
        if ("Username" in keys && username != null && users.any { it !== me && (it["Username"] as? String).equals(username, true) }) return wrap(false)
        keys.forEach { if (d.containsKey(it)) me[it] = d[it] }
        return wrap(true)
    }

    private fun deleteUser(): Any {
        val id = me()["UserId"]
        users.removeAll { it["UserId"] == id }
        follows.removeAll { it["FollowerId"] == id || it["FollowingId"] == id }
        blocks.removeAll { it["UserId"] == id || it["BlockedUserId"] == id }
        posts.removeAll { it["UserId"] == id }
        comments.removeAll { it["UserId"] == id }
        reactions.removeAll { it["UserId"] == id }
        listOf(groupMembers, challengeMembers, goalChallengeMembers, workouts, userBadges).forEach { t -> t.removeAll { it["UserId"] == id } }
        // The sign-in account goes too (the Admin SDK's FirebaseAuth.deleteUser, here the Auth stand-in's).
        val auth = Class.forName("com.google.firebase.auth.FirebaseAuth")
        auth.getMethod("deleteUser", String::class.java).invoke(auth.getMethod("getInstance").invoke(null), uid())
        return wrap(true)
    }

    /**
     * The bio is kept in the app's settings (settings/<uid>/bio in the Realtime Database); as a
     * database trigger would, each change there is copied to that user's profile row.
     */
    init {
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("settings").addValueEventListener(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) = synchronized(this@SocialBackend) {
                // A real Realtime Database trigger is handed only the changed path's data from
                // before and after the write. This listener gets the whole settings tree on every
                // change, and each time it copies the bio again into the profile of every user it
                // has a row for.
                snapshot.children.forEach { s -> users.filter { it["FirebaseId"] == s.key }.forEach { it["Bio"] = s.child("bio").value } }
            }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
    }

    private fun profileInformation(id: String?): Any? {
        val u = user(id) ?: return wrap(null)
        val mine = workouts.filter { it["UserId"] == id }
        return wrap(hashMapOf("Bio" to u["Bio"], "Workouts" to mine.size,
            "Followers" to follows.count { it["FollowingId"] == id && it["Accepted"] == true },
            "Following" to follows.count { it["FollowerId"] == id && it["Accepted"] == true },
            "Points" to mine.sumOf { it.dbl("Points") }.toLong().toString()))
    }

    /** The workouts replace what was stored for the caller, keyed by their workout id. */
    private fun saveAllWorkouts(d: Map<*, *>): Any {
        val id = me()["UserId"]
        val sent = (d["Workouts"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        workouts.removeAll { it["UserId"] == id }
        sent.forEach { w -> workouts.add(mutableMapOf<String, Any?>().also { row -> w.forEach { (k, v) -> row[k as String] = v }; row["UserId"] = id }) }
        awardBadges(id)
        classLeaderboards()
        return hashMapOf("result" to "${sent.size} workouts saved")
    }

    /**
     * Each month's points and career tier: the highest tier whose lowest points (the app's UserCareerType
     * pointsMin) they reach. The current month comes first, with its days left.
     */
    private fun career(id: String?): Any {
        val cal = java.util.Calendar.getInstance()
        val now = cal.get(java.util.Calendar.YEAR) * 12 + cal.get(java.util.Calendar.MONTH)
        val daysLeft = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - cal.get(java.util.Calendar.DAY_OF_MONTH)
        val byMonth = workouts.filter { it["UserId"] == id }.groupBy { cal.timeInMillis = it.long("StartTime"); cal.get(java.util.Calendar.YEAR) * 12 + cal.get(java.util.Calendar.MONTH) }
        val months = (byMonth.keys + now).sortedDescending().map { m ->
            val points = byMonth[m].orEmpty().sumOf { it.dbl("Points") }
            hashMapOf<String, Any?>("UserId" to id, "CareerMonth" to String.format("%04d-%02d-01", m / 12, m % 12 + 1), "Value" to points,
                "CareerType" to com.ixtedor.drabelor.UserCareerType.values().last { points >= it.pointsMin }.value, "DaysLeft" to if (m == now) daysLeft else null)
        }
        return arrayListOf(ArrayList(months.take(1)), ArrayList(months.drop(1)))
    }

    // Workouts in the Realtime Database -----------------------------------------------------------

    init {
        FirebaseDatabase.getInstance().getReference("workouts").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = syncWorkouts(snapshot)
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    // The workout keys under workouts/ when last seen.
    private var workoutKeys = setOf<String?>()

    /**
     * The server's trigger on workouts/<uid>/<key>: a workout written with sqlSaveStatus 0 (NeedToSave)
     * by a user with a community profile is stored as saveAllWorkouts stores it and marked 1 (Saved); a
     * workout gone from the database leaves SQL.
     */
    @Synchronized
    private fun syncWorkouts(snapshot: DataSnapshot) {
        // A real database trigger is told each written or deleted path with its data from before
        // and after the write. This listener only sees the whole workouts tree each time, so a
        // deleted workout is found by comparing this snapshot's keys with those kept in
        // workoutKeys from the last call.
        val keys = snapshot.children.flatMap { u -> u.children.map { it.key } }.toSet()
        val marks = mutableMapOf<String, Any>()
        snapshot.children.forEach { u ->
            val id = users.firstOrNull { it["FirebaseId"] == u.key }?.get("UserId") ?: return@forEach
            val pending = u.children.mapNotNull { w -> (w.value as? Map<*, *>)?.takeIf { (it["sqlSaveStatus"] as? Number)?.toInt() == 0 }?.let { w.key to it } }
            pending.forEach { (key, w) ->
                workouts.removeAll { it["WorkoutId"] == key }
                workouts.add(mutableMapOf("UserId" to id, "WorkoutId" to key, "WorkoutName" to w["name"],
                    "StartTime" to (w["startTime"] as? Number)?.let { Math.round(it.toDouble() * 1000) }, "Duration" to w["duration"],
                    "Calories" to w["caloriesTotal"], "Points" to w["ixtedorPoints"], "Distance" to w["distance"], "MaxHeartRate" to w["maxHeartRate"],
                    "AvgHeartRate" to w["avgHeartRate"], "MaxSpeed" to w["maxSpeed"]))
                marks["${u.key}/$key/sqlSaveStatus"] = 1
            }
            if (pending.isNotEmpty()) awardBadges(id)
        }
        val gone = workoutKeys - keys
        workoutKeys = keys
        workouts.removeAll { it["WorkoutId"] in gone }
        if (marks.isEmpty() && gone.isEmpty()) return
        classLeaderboards()
        snapshot.ref.updateChildren(marks)
    }

    // Follows -------------------------------------------------------------------------------------

    private fun followOut(f: Map<String, Any?>, who: String): Map<String, Any?>? =
        user(f[who])?.let { userOut(it) + mapOf("DateFollowed" to f["DateFollowed"], "Accepted" to f["Accepted"]) }

    /** A private profile gets a request to accept; a public one is followed at once. */
    private fun followUser(id: String?): Any {
        val target = user(id) ?: return wrap(false)
        val me = me()
        if (blocks.any { it["UserId"] == id && it["BlockedUserId"] == me["UserId"] }) return wrap(false)
        if (follows.none { it["FollowerId"] == me["UserId"] && it["FollowingId"] == id }) {
            val accepted = target["IsPublic"] != false
            follows.add(mutableMapOf("FollowerId" to me["UserId"], "FollowingId" to id, "DateFollowed" to now(), "Accepted" to accepted))
            notify(id, if (accepted) N_NEW_FOLLOWER else N_NEW_FOLLOW_REQUEST, me["UserId"])
        }
        return wrap(true)
    }

    private fun acceptFollowRequest(id: String?): Any {
        val f = follows.firstOrNull { it["FollowerId"] == id && it["FollowingId"] == me()["UserId"] && it["Accepted"] == false } ?: return wrap(false)
        f["Accepted"] = true
        notify(id, N_FOLLOW_ACCEPTED, me()["UserId"])
        return wrap(true)
    }

    private fun blockUser(id: String?): Any {
        val me = me()["UserId"]
        if (user(id) == null) return wrap(false)
        follows.removeAll { (it["FollowerId"] == me && it["FollowingId"] == id) || (it["FollowerId"] == id && it["FollowingId"] == me) }
        if (blocks.none { it["UserId"] == me && it["BlockedUserId"] == id })
            blocks.add(mutableMapOf("UserId" to me, "BlockedUserId" to id, "DateBlocked" to now()))
        return wrap(true)
    }

    // Posts ---------------------------------------------------------------------------------------

    private fun visible(p: Map<String, Any?>): Boolean {
        val me = me()["UserId"]
        return p["UserId"] == me || (p["IsPublished"] == true && blocks.none { it["UserId"] == me && it["BlockedUserId"] == p["UserId"] })
    }

    private fun myPost(id: String?) = posts.firstOrNull { it["PostId"] == id && it["UserId"] == me()["UserId"] }

    private fun createPost(d: Map<*, *>): Any {
        val row = mutableMapOf<String, Any?>("PostId" to newId(), "UserId" to me()["UserId"], "DatePosted" to now(), "IsPublished" to false,
            "IsPublic" to (d["IsPublic"] ?: true), "Body" to d["Body"], "GroupId" to d.str("GroupId"), "ChallengeId" to d.str("ChallengeId"))
        posts.add(row)
        return wrap(row["PostId"])
    }

    private fun addWorkoutToPost(d: Map<*, *>): Any? {
        val p = myPost(d.str("PostId")) ?: return null
        val w = HashMap<String, Any?>()
        d.forEach { (k, v) -> w[k as String] = v }
        w["FirebaseId"] = me()["FirebaseId"]
        p["Workout"] = w
        return HashMap(w)
    }

    private fun addMediaToPost(d: Map<*, *>): Any {
        val p = myPost(d.str("PostId")) ?: return wrap(null)
        val row = mutableMapOf<String, Any?>("PostMediaId" to newId(), "PostId" to p["PostId"], "Type" to (d["Type"] ?: 0))
        media.add(row)
        return wrap(row["PostMediaId"])
    }

    private fun saveReaction(d: Map<*, *>): Any {
        val p = posts.firstOrNull { it["PostId"] == d.str("PostId") && visible(it) } ?: return wrap(false)
        reactions.removeAll { it["PostId"] == p["PostId"] && it["UserId"] == me()["UserId"] }
        reactions.add(mutableMapOf("PostId" to p["PostId"], "UserId" to me()["UserId"], "Type" to (d["Type"] ?: 0)))
        notify(p["UserId"], N_REACTION, p["PostId"])
        return wrap(true)
    }

    private fun saveComment(d: Map<*, *>): Any {
        val p = posts.firstOrNull { it["PostId"] == d.str("PostId") && visible(it) } ?: return wrap(null)
        val row = mutableMapOf<String, Any?>("PostCommentId" to newId(), "PostId" to p["PostId"], "UserId" to me()["UserId"],
            "DateCommented" to now(), "Comment" to d["Comment"])
        comments.add(row)
        notify(p["UserId"], N_COMMENT, p["PostId"], d.str("Comment"))
        return wrap(row["PostCommentId"])
    }

    private fun postOut(p: Map<String, Any?>): HashMap<String, Any?> {
        val out = user(p["UserId"])?.let { userOut(it) } ?: HashMap()
        out.putAll(p)
        out["Reactions"] = reactions.count { it["PostId"] == p["PostId"] }
        out["ReactionType"] = reactions.firstOrNull { it["PostId"] == p["PostId"] && it["UserId"] == me()["UserId"] }?.get("Type")
        out["CommentCount"] = comments.count { it["PostId"] == p["PostId"] }
        out["MediaCount"] = media.count { it["PostId"] == p["PostId"] }
        (p["Workout"] as? Map<*, *>)?.let { out["Workout"] = HashMap(it) }
        return out
    }

    /** Published posts up to FromDate, newest first, one page of Limit from Offset. */
    private fun feed(d: Map<*, *>, filter: (Map<String, Any?>) -> Boolean) =
        page(posts.filter { it["IsPublished"] == true && visible(it) && it.long("DatePosted") <= d.long("FromDate") && filter(it) }
            .sortedByDescending { it.long("DatePosted") }, d).map { postOut(it) }.toArrayList()

    // Groups, challenges and goal challenges share their member handling --------------------------

    private fun memberRow(table: List<MutableMap<String, Any?>>, key: String, id: Any?) =
        table.firstOrNull { it[key] == id && it["UserId"] == me()["UserId"] }

    private fun adminOf(items: List<MutableMap<String, Any?>>, table: List<MutableMap<String, Any?>>, key: String, id: String?) =
        items.firstOrNull { it[key] == id }?.takeIf { memberRow(table, key, id)?.get("Status") == ADMIN }

    private fun withMembership(row: Map<String, Any?>, table: List<MutableMap<String, Any?>>, key: String): HashMap<String, Any?> {
        val out = HashMap(row)
        val mine = memberRow(table, key, row[key])
        out["MembersCount"] = table.count { it[key] == row[key] && it["Status"] != REQUESTED }
        out["Status"] = mine?.get("Status") ?: -1
        out["DateJoined"] = mine?.get("DateJoined")
        return out
    }

    private fun groupOut(g: Map<String, Any?>) = withMembership(g, groupMembers, "GroupId")
    private fun challengeOut(c: Map<String, Any?>) = withMembership(c, challengeMembers, "ChallengeId").also { out ->
        challengeEvents.filter { it["ChallengeId"] == c["ChallengeId"] }.maxByOrNull { it.long("StartDate") }?.let { out["LatestEvent"] = HashMap(it) }
    }
    /** A goal challenge's featured image is the operators' picture in Storage; a plain one is put there as the row goes out, if the device's Storage lacks it. */
    private fun goalOut(g: Map<String, Any?>) = withMembership(g, goalChallengeMembers, "GoalChallengeId").also { out ->
        g["FeaturedImageUrl"]?.let { com.google.firebase.storage.FirebaseStorage.getInstance().reference.child("goalChallenge/featuredImage/$it") }?.takeIf { !it.downloadUrl.isSuccessful }
            ?.putBytes(java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray(), null)
        out["ProgressValue"] = metricOf(me()["UserId"], g.long("StartDate"), g.long("EndDate"), g.int("LeaderboardType", 5))
        out["Badges"] = ArrayList(badges.filter { it["GoalChallengeId"] == g["GoalChallengeId"] }.map { badgeOut(it, me()["UserId"] as? String) })
    }

    private fun createGroup(d: Map<*, *>): Any {
        val row = mutableMapOf<String, Any?>()
        d.forEach { (k, v) -> row[k as String] = v }
        row.remove("UserId")
        row["GroupId"] = newId()
        row["Code"] = newCode()
        groups.add(row)
        groupMembers.add(mutableMapOf("GroupId" to row["GroupId"], "UserId" to me()["UserId"], "Status" to ADMIN, "DateJoined" to now()))
        return wrap(hashMapOf("groupId" to row["GroupId"], "code" to row["Code"]))
    }

    private fun createGoalChallenge(d: Map<*, *>): Any {
        val row = mutableMapOf<String, Any?>()
        d.forEach { (k, v) -> row[k as String] = v }
        row.remove("UserId")
        row["GoalChallengeId"] = newId()
        row["Code"] = newCode()
        goalChallenges.add(row)
        goalChallengeMembers.add(mutableMapOf("GoalChallengeId" to row["GoalChallengeId"], "UserId" to me()["UserId"], "Status" to ADMIN, "DateJoined" to now()))
        return wrap(hashMapOf("goalChallengeId" to row["GoalChallengeId"], "code" to row["Code"]))
    }

    /** A public item, or one the user was invited to, is joined at once; a private one gets a request the admins are told of. */
    private fun join(items: List<MutableMap<String, Any?>>, table: MutableList<MutableMap<String, Any?>>, key: String, item: Map<String, Any?>?, requestType: Int?): Any {
        item ?: return wrap(null)
        memberRow(table, key, item[key])?.let { return wrap(it["Status"]) }
        val status = if (item["IsPublic"] == false && requestType != null && !invites.remove(item[key] to me()["UserId"])) REQUESTED else MEMBER
        table.add(mutableMapOf(key to item[key], "UserId" to me()["UserId"], "Status" to status, "DateJoined" to now()))
        if (status == REQUESTED) table.filter { it[key] == item[key] && it["Status"] == ADMIN }.forEach { notify(it["UserId"], requestType!!, item[key], item = item["Name"]) }
        return wrap(status)
    }

    private fun members(table: List<MutableMap<String, Any?>>, key: String, id: String?, accepted: Boolean) =
        table.filter { it[key] == id && (it["Status"] != REQUESTED) == accepted }
            .mapNotNull { m -> user(m["UserId"])?.let { userOut(it) + mapOf("MemberStatus" to m["Status"], "DateJoined" to m["DateJoined"]) } }.toArrayList()

    private fun accept(items: List<MutableMap<String, Any?>>, table: List<MutableMap<String, Any?>>, key: String, d: Map<*, *>): Any {
        adminOf(items, table, key, d.str(key)) ?: return wrap(false)
        val row = table.firstOrNull { it[key] == d.str(key) && it["UserId"] == d.str("UserId") && it["Status"] == REQUESTED } ?: return wrap(false)
        row["Status"] = MEMBER
        return wrap(true)
    }

    private fun removeMember(items: List<MutableMap<String, Any?>>, table: MutableList<MutableMap<String, Any?>>, key: String, d: Map<*, *>): Any {
        if (d.str("UserId") != me()["UserId"] && adminOf(items, table, key, d.str(key)) == null) return wrap(false)
        return wrap(table.removeAll { it[key] == d.str(key) && it["UserId"] == d.str("UserId") })
    }

    private fun invite(items: List<MutableMap<String, Any?>>, table: MutableList<MutableMap<String, Any?>>, key: String, d: Map<*, *>, type: Int): Any {
        val item = items.firstOrNull { it[key] == d.str(key) } ?: return wrap(false)
        memberRow(table, key, d.str(key)) ?: return wrap(false)
        if (user(d.str("UserId")) == null) return wrap(false)
        if (table.none { it[key] == d.str(key) && it["UserId"] == d.str("UserId") }) invites.add(item[key] to d.str("UserId"))
        notify(d.str("UserId"), type, d.str(key), item = item["Name"])
        return wrap(true)
    }

    // Challenge catalogue -------------------------------------------------------------------------

    private var catalogueApp: String? = null
    // The challenges whose screen is described by a challengeContent document (the 2024-and-later ones).
    private val contentIds = mutableSetOf<Any?>()

    /**
     * The operators' challenges and goal challenges: the sections of challenges.json (kept beside this
     * file) for the calling app, told by its package name as MotiFitLib.getApplicationType tells it. Each
     * app starts from its own catalogue, with no members. A section's adminOptions is the operators'
     * options document (basecamp and sumhiit).
     */
    private fun loadCatalogue() {
        val app = when ((Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context).packageName) {
            "com.basecampfitness.basecamp" -> "basecamp"
            "com.basecampfitness.sumhiit" -> "sumhiit"
            else -> "ixtedorPulse"
        }
        if (app == catalogueApp) return
        catalogueApp = app
        listOf(challenges, challengeMembers, challengeEvents, challengeTeams, goalChallenges, goalChallengeMembers).forEach { it.clear() }
        badges.removeAll { it["GoalChallengeId"] != null }
        contentIds.clear()
        userBadges.removeAll { ub -> badges.none { it["BadgeId"] == ub["BadgeId"] } }
        val json = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            .fromJson(SocialBackend::class.java.getResourceAsStream("challenges.json")!!.reader(), Map::class.java)
        rows(json["catalogues"]).filter { app in it["apps"] as List<*> }.forEach { section ->
            rows(section["challenges"]).forEach { addChallenge(it) }
            rows(section["goalChallenges"]).forEach { addGoalChallenge(it) }
            rows(section["challengeContent"]).forEach {
                contentIds.add(it["challengeSqlId"])
                FirebaseFirestore.getInstance().collection("challengeContent").document(it["challengeSqlId"] as String).set(firestoreFields(it))
            }
            (section["adminOptions"] as? Map<*, *>)?.let { FirebaseFirestore.getInstance().collection("adminOptions").document("options").set(firestoreFields(it)) }
        }
    }

    /** Fields as the operators' console stores them in Firestore: one named ...Date or ...Start is a Timestamp (an end date at the end of its day). */
    private fun firestoreFields(fields: Map<*, *>): Map<String, Any?> = fields.entries.associate { (k, v) ->
        k as String to when {
            k.endsWith("Date") || k.endsWith("Start") -> Timestamp(java.util.Date(if (k.contains("end", true)) day(v, 1) - 1000 else day(v)))
            v is Map<*, *> -> firestoreFields(v)
            v is List<*> -> v.map { item -> (item as? Map<*, *>)?.let { firestoreFields(it) } ?: item }
            else -> v
        }
    }

    /**
     * challengeLeaderboard/<challengeId>/values, which the team and class challenges' screen reads: each
     * member's classes (the workouts saved in the challenge's latest event), by MarianaTek user id.
     */
    private fun classLeaderboards() {
        challenges.filter { it["ChallengeId"] in contentIds }.forEach { c ->
            val event = latestEvent(c["ChallengeId"] as? String) ?: return@forEach
            challengeMembers.filter { it["ChallengeId"] == c["ChallengeId"] && it["Status"] != REQUESTED }.forEach { m ->
                FirebaseFirestore.getInstance().collection("challengeLeaderboard").document(c["ChallengeId"] as String).collection("values")
                    .document(m["UserId"] as String).set(mapOf("marianaTekUserId" to user(m["UserId"])?.get("MarianaTekUserId")?.toString(),
                        "numberOfClasses" to metricOf(m["UserId"], event.long("StartDate"), event.long("EndDate"), LB_WORKOUT_COUNT).toLong()))
            }
        }
    }

    private fun rows(list: Any?) = (list as? List<*>).orEmpty().map { r -> mutableMapOf<String, Any?>().also { row -> (r as Map<*, *>).forEach { (k, v) -> row[k as String] = v } } }

    /** A catalogue date, "yyyy-MM-dd" or a number of days from today, at local midnight, plus [days]. */
    private fun day(value: Any?, days: Int = 0): Long {
        val cal = java.util.Calendar.getInstance()
        if (value is String) cal.time = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(value)!!
        else listOf(java.util.Calendar.HOUR_OF_DAY, java.util.Calendar.MINUTE, java.util.Calendar.SECOND, java.util.Calendar.MILLISECOND).forEach { cal.set(it, 0) }
        cal.add(java.util.Calendar.DAY_OF_MONTH, days + ((value as? Number)?.toInt() ?: 0))
        return cal.timeInMillis
    }

    /**
     * A recurring challenge (RecurringType 0 monthly, 1 yearly) has an event each period from its first
     * start up to now; any other has one event, from its first start to the end of its FirstEndDate. The
     * catalogue's Teams play in every event.
     */
    private fun addChallenge(c: MutableMap<String, Any?>) {
        c["FirstStartDate"] = day(c["FirstStartDate"])
        c["FirstEndDate"]?.let { c["FirstEndDate"] = day(it, 1) - 1000 }
        challenges.add(c)
        val cal = java.util.Calendar.getInstance().apply { timeInMillis = c.long("FirstStartDate") }
        do {
            val start = cal.timeInMillis
            cal.add(if (c["RecurringType"] == 1L) java.util.Calendar.YEAR else java.util.Calendar.MONTH, 1)
            val event = mutableMapOf<String, Any?>("ChallengeEventId" to newId(), "ChallengeId" to c["ChallengeId"], "StartDate" to start,
                "EndDate" to if (c["RecurringType"] == null) c["FirstEndDate"] else cal.timeInMillis - 1000)
            c.putIfAbsent("FirstEndDate", event["EndDate"])
            challengeEvents.add(event)
            (c["Teams"] as? List<*>)?.forEach { challengeTeams.add(mutableMapOf("ChallengeEventTeamId" to newId(),
                "ChallengeEventId" to event["ChallengeEventId"], "CaptainId" to null, "Name" to it, "Description" to null)) }
        } while (c["RecurringType"] != null && cal.timeInMillis <= now())
    }

    /** A goal challenge runs from the start of its StartDate to the end of its EndDate; its Badges are the goals. */
    private fun addGoalChallenge(g: MutableMap<String, Any?>) {
        g["StartDate"] = day(g["StartDate"])
        g["EndDate"] = day(g["EndDate"], 1) - 1000
        rows(g.remove("Badges")).forEach { badges.add(it.also { b -> b["GoalChallengeId"] = g["GoalChallengeId"]; b["MetricType"] = g["BadgeMetricType"] }) }
        goalChallenges.add(g)
    }

    /** A new member of a challenge with the operators' teams plays in the smallest team of its latest event. */
    private fun joinTeam(c: Map<String, Any?>?) {
        val member = c?.takeIf { it["Teams"] != null }?.let { memberRow(challengeMembers, "ChallengeId", it["ChallengeId"]) } ?: return
        member.getOrPut("ChallengeEventTeamId") {
            challengeTeams.filter { it["ChallengeEventId"] == latestEvent(c["ChallengeId"] as? String)?.get("ChallengeEventId") }
                .minByOrNull { t -> challengeMembers.count { it["ChallengeEventTeamId"] == t["ChallengeEventTeamId"] } }?.get("ChallengeEventTeamId")
        }
    }

    // Challenge teams -----------------------------------------------------------------------------

    private fun latestEvent(challengeId: String?) = challengeEvents.filter { it["ChallengeId"] == challengeId }.maxByOrNull { it.long("StartDate") }

    private fun myTeam(eventId: Any?) = challengeTeams.firstOrNull { t -> t["ChallengeEventId"] == eventId &&
        challengeMembers.any { it["ChallengeEventTeamId"] == t["ChallengeEventTeamId"] && it["UserId"] == me()["UserId"] } }

    private fun participants(challengeId: String?): Any {
        val event = latestEvent(challengeId)
        val teams = challengeTeams.filter { it["ChallengeEventId"] == event?.get("ChallengeEventId") }.map { HashMap(it) }
        val people = challengeMembers.filter { it["ChallengeId"] == challengeId && it["Status"] != REQUESTED }
            .mapNotNull { m -> user(m["UserId"])?.let { userOut(it) + mapOf("ChallengeEventTeamId" to m["ChallengeEventTeamId"]) } }
        return arrayListOf(ArrayList(teams), ArrayList(people), hashMapOf("ChallengeEventId" to event?.get("ChallengeEventId")))
    }

    /**
     * The caller teams up with another member of the challenge (UserId), neither in a team yet: a new
     * team of the two in its latest event, the caller its captain.
     */
    private fun createTeam(d: Map<*, *>): Any {
        val mine = memberRow(challengeMembers, "ChallengeId", d.str("ChallengeId")) ?: return wrap(false)
        val partner = challengeMembers.firstOrNull { it["ChallengeId"] == d.str("ChallengeId") && it["UserId"] == d.str("UserId") && it["Status"] != REQUESTED }
        val event = latestEvent(d.str("ChallengeId"))
        if (partner == null || partner === mine || event == null || mine["ChallengeEventTeamId"] != null || partner["ChallengeEventTeamId"] != null) return wrap(false)
        val team = mutableMapOf<String, Any?>("ChallengeEventTeamId" to newId(), "ChallengeEventId" to event["ChallengeEventId"], "CaptainId" to me()["UserId"],
            "Name" to listOf(me(), user(d.str("UserId"))).joinToString(" & ") { it?.get("FirstName")?.toString().orEmpty() }, "Description" to null)
        challengeTeams.add(team)
        mine["ChallengeEventTeamId"] = team["ChallengeEventTeamId"]
        partner["ChallengeEventTeamId"] = team["ChallengeEventTeamId"]
        return wrap(true)
    }

    /** The caller leaves their team, which ends it: its members are without a team again. */
    private fun deleteTeam(challengeId: String?): Any {
        val teamId = memberRow(challengeMembers, "ChallengeId", challengeId)?.get("ChallengeEventTeamId") ?: return wrap(false)
        challengeMembers.filter { it["ChallengeEventTeamId"] == teamId }.forEach { it.remove("ChallengeEventTeamId") }
        challengeTeams.removeAll { it["ChallengeEventTeamId"] == teamId }
        return wrap(true)
    }

    // Leaderboards ----------------------------------------------------------------------------------

    /** One user's value over [from, to] for a leaderboard type, from the workouts saveAllWorkouts stored. */
    private fun metricOf(userId: Any?, from: Long, to: Long, type: Int): Double {
        val list = workouts.filter { it["UserId"] == userId && it.long("StartTime") in from..to }
        return when (type) {
            LB_ACTIVE_CALORIES -> list.sumOf { it.dbl("Calories") }
            LB_WORKOUT_TIME -> list.sumOf { it.dbl("Duration") }
            LB_DISTANCE, 1, 2 -> list.sumOf { it.dbl("Distance") }
            LB_WORKOUT_COUNT -> list.size.toDouble()
            else -> list.sumOf { it.dbl("Points") }
        }
    }

    /** Ranked rows (best first) for the given users, and the caller's own rank row. */
    private fun ranked(ids: Collection<Any?>, from: Long, to: Long, type: Int): Pair<List<Pair<Map<String, Any?>, Double>>, ArrayList<Any?>> {
        val rows = ids.distinct().mapNotNull { id -> user(id)?.let { it to metricOf(id, from, to, type) } }.sortedByDescending { it.second }
        val mine = rows.indexOfFirst { it.first["UserId"] == me()["UserId"] }
        val own = if (mine >= 0) arrayListOf<Any?>(hashMapOf("Value" to rows[mine].second.toString(), "Rank" to (mine + 1).toString())) else arrayListOf()
        return rows to own
    }

    private fun leaderboard(d: Map<*, *>): Any {
        val me = me()["UserId"]
        val audienceId = d.str("AudienceId")
        val following = follows.filter { it["FollowerId"] == me && it["Accepted"] == true }.map { it["FollowingId"] }
        val followers = follows.filter { it["FollowingId"] == me && it["Accepted"] == true }.map { it["FollowerId"] }
        val audience: List<Any?> = when (d.int("AudienceType", AUD_FOLLOWING)) {
            AUD_FOLLOWING -> following + me
            AUD_FOLLOWERS -> followers + me
            AUD_GROUP -> groupMembers.filter { it["GroupId"] == audienceId && it["Status"] != REQUESTED }.map { it["UserId"] }
            AUD_GOAL_CHALLENGE -> goalChallengeMembers.filter { it["GoalChallengeId"] == audienceId && it["Status"] != REQUESTED }.map { it["UserId"] }
            5 -> groupMembers.filter { it["GroupId"] == audienceId && it["UserId"] in following + me }.map { it["UserId"] }
            6 -> groupMembers.filter { it["GroupId"] == audienceId && it["UserId"] in followers + me }.map { it["UserId"] }
            7 -> goalChallengeMembers.filter { it["GoalChallengeId"] == audienceId && it["UserId"] in following + me }.map { it["UserId"] }
            8 -> goalChallengeMembers.filter { it["GoalChallengeId"] == audienceId && it["UserId"] in followers + me }.map { it["UserId"] }
            else -> users.map { it["UserId"] }
        }
        val filtered = audience.filter { id -> d["Gender"] == null || user(id)?.get("Gender") == d["Gender"] }
        val (rows, own) = ranked(filtered, d.long("FromDate").takeIf { it != Long.MAX_VALUE } ?: 0L, d.long("ToDate"), d.int("LeaderboardType", 5))
        return arrayListOf(arrayListOf(hashMapOf("UserCount" to rows.size.toString())),
            ArrayList(page(rows, d).map { (u, v) -> userOut(u).also { it["Value"] = v } }), own)
    }

    private fun groupLeaderboard(d: Map<*, *>): Any? {
        val g = groups.firstOrNull { it["GroupId"] == d.str("GroupId") } ?: return null
        val total = groupMembers.filter { it["GroupId"] == g["GroupId"] && it["Status"] != REQUESTED }
            .sumOf { metricOf(it["UserId"], d.long("FromDate").takeIf { v -> v != Long.MAX_VALUE } ?: 0L, d.long("ToDate"), d.int("LeaderboardType", 5)) }
        return groupOut(g).also { it["Value"] = total }
    }

    private fun eventLeaderboard(d: Map<*, *>, teamId: String?): Any {
        val event = challengeEvents.firstOrNull { it["ChallengeEventId"] == d.str("ChallengeEventId") } ?: return arrayListOf<Any?>(arrayListOf<Any?>(), arrayListOf<Any?>())
        val ids = challengeMembers.filter { it["ChallengeId"] == event["ChallengeId"] && it["Status"] != REQUESTED && (teamId == null || it["ChallengeEventTeamId"] == teamId) }.map { it["UserId"] }
        val (rows, own) = ranked(ids, event.long("StartDate"), event.long("EndDate"), d.int("LeaderboardType", 5))
        return arrayListOf(ArrayList(page(rows, d).map { (u, v) -> userOut(u).also { it["Value"] = if (teamId != null) v.toInt() else v } }), own)
    }

    /** Teams of an event ranked by their members' summed values; the second list holds the caller's team. */
    private fun standings(d: Map<*, *>): Any {
        val event = challengeEvents.firstOrNull { it["ChallengeEventId"] == d.str("ChallengeEventId") } ?: return arrayListOf<Any?>()
        val type = d.int("LeaderboardType", 5)
        val rows = challengeTeams.filter { it["ChallengeEventId"] == event["ChallengeEventId"] }.map { t ->
            t to challengeMembers.filter { it["ChallengeEventTeamId"] == t["ChallengeEventTeamId"] }.sumOf { metricOf(it["UserId"], event.long("StartDate"), event.long("EndDate"), type) }
        }.sortedByDescending { it.second }
        val mine = rows.indexOfFirst { it.first == myTeam(event["ChallengeEventId"]) }
        // The handler reads the first row of the second list, so a caller without a team gets an empty row.
        val own = if (mine >= 0) arrayListOf<Any?>(HashMap(rows[mine].first).also { it["Value"] = rows[mine].second.toString(); it["Rank"] = (mine + 1).toString() })
            else arrayListOf<Any?>(hashMapOf<String, Any?>())
        return arrayListOf(ArrayList(page(rows, d).map { (t, v) -> HashMap(t).also { it["Value"] = v } }), own)
    }

    // Badges and search -----------------------------------------------------------------------------

    private fun badge(id: String, name: String, description: String, metric: Int, value: Double) = mutableMapOf<String, Any?>(
        "BadgeId" to id, "BadgeSectionId" to "1", "BadgeName" to name, "Description" to description, "ImageUrl" to "badges/$id.png",
        "BadgeStyle" to 0, "MetricType" to metric, "Value" to value)

    /**
     * Milestones the user's stored workouts now reach are earned once, with a notification; so are a goal
     * challenge's badges, by a member whose progress in it reaches their value (checked as workouts are
     * saved and as the member joins).
     */
    private fun awardBadges(userId: Any?) {
        val mine = workouts.filter { it["UserId"] == userId }
        badges.forEach { b ->
            val goal = goalChallenges.firstOrNull { g -> g["GoalChallengeId"] == b["GoalChallengeId"] &&
                goalChallengeMembers.any { it["GoalChallengeId"] == g["GoalChallengeId"] && it["UserId"] == userId && it["Status"] != REQUESTED } }
            val reached = when {
                goal != null -> metricOf(userId, goal.long("StartDate"), goal.long("EndDate"), goal.int("LeaderboardType", 5))
                b["GoalChallengeId"] != null -> -1.0
                b["MetricType"] == 0 -> mine.size.toDouble()
                else -> mine.sumOf { it.dbl("Points") }
            }
            if (reached >= b.dbl("Value") && userBadges.none { it["UserId"] == userId && it["BadgeId"] == b["BadgeId"] }) {
                val row = mutableMapOf<String, Any?>("UserBadgeId" to newId(), "UserId" to userId, "BadgeId" to b["BadgeId"], "DateEarned" to now())
                userBadges.add(row)
                notifications.add(mutableMapOf("NotificationId" to newId(), "ToUserId" to userId, "FromUserId" to userId, "Type" to N_EARNED_BADGE,
                    "FirstDataId" to row["UserBadgeId"], "Message" to b["BadgeName"], "NotificationDate" to now(), "IsRead" to false))
            }
        }
    }

    private fun badgeOut(b: Map<String, Any?>, userId: String?): HashMap<String, Any?> =
        HashMap(b).also { out -> userBadges.firstOrNull { it["BadgeId"] == b["BadgeId"] && it["UserId"] == userId }?.let { out.putAll(it) } }

    private fun search(text: String): Any {
        val q = text.trim().lowercase()
        fun hit(vararg v: Any?) = q.isNotEmpty() && v.any { it?.toString()?.lowercase()?.contains(q) == true }
        val me = me()["UserId"]
        return arrayListOf(
            users.filter { it["UserId"] != me && it["Username"] != null && hit(it["Username"], it["FirstName"], it["LastName"]) &&
                blocks.none { b -> b["UserId"] == it["UserId"] && b["BlockedUserId"] == me } }.map { userOut(it) }.toArrayList(),
            groups.filter { (it["IsPublic"] == true || memberRow(groupMembers, "GroupId", it["GroupId"]) != null) && hit(it["Name"], it["Description"]) }.map { groupOut(it) }.toArrayList(),
            challenges.filter { it["IsPublic"] == true && hit(it["Name"], it["Description"]) }.map { challengeOut(it) }.toArrayList())
    }
}

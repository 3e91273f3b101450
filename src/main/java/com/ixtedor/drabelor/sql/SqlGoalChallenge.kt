/*
 * Models one goal challenge on the client, with its dates, activity types, badges, members and a
 * cached post list, and derives display values such as progress, days left, icons and a suggestion
 * score. Its date-based values read the current clock on every access, so they change over time
 * without any field being written. Server work goes out through the shared firebaseServer,
 * firebaseFunctions and sqlServer objects, and every result comes back through a completion
 * callback. A goalChallengeId of "0" means the challenge has not been created yet:
 * createGoalChallenge only runs from that state and replaces the id and code with the server's
 * values, and getProfilePicture skips the server while the id is still "0". The name and
 * description setters throw an Error on invalid input, and isClean relies on that to check both
 * fields.
 */
package com.ixtedor.drabelor.sql

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import drabelor.endOfDay
import drabelor.getMilliseconds
import drabelor.isGreaterThanDate
import drabelor.toLocalDate
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.WorkoutIconType
import java.util.Date
import kotlin.math.roundToInt
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class SqlGoalChallenge() {

    /**
     * The value "0" marks a challenge that does not exist on the server yet.
     */
    var goalChallengeId: String = "0"
    var code: String = ""
    private var _name: String = ""
    private var _description: String? = null
    var shortDescription: String? = null
    var isPublic: Boolean = false
    var type: GoalChallengeType = GoalChallengeType.goalChallenge
    var activityType: IxtedorActivityType? = null
    var activityTypeSecondary: IxtedorActivityType? = null
    var activityTypeTertiary: IxtedorActivityType? = null
    var leaderboardType: LeaderboardType = LeaderboardType.ixtedorPoints
    var badgeMetricType: BadgeMetricType = BadgeMetricType.workoutPoints
    /**
     * These defaults take the current time at construction, while the secondary constructor
     * defaults both dates to two days from now.
     */
    var startDate: LocalDateTime = LocalDateTime()
    private var _endDate: LocalDateTime = LocalDateTime()
    var isMetricDistance: Boolean = false
    var featuredImageUrl: String? = null
    var membersCount: Int = 0
    private var _badges: List<SqlBadge>? = null
    var progressValue: Double? = null

    var members: List<SqlUser>? = null
    var posts: MutableList<SqlPost>? = null
    var profilePictureThumbnailURL: String? = null
    var profilePictureURL: String? = null

    /**
     * Paging state for the post feed, which only resetFeed writes in the code shown.
     */
    private var feedFromDate: LocalDateTime? = null
    private var feedLoading: Boolean = false
    private var feedOffset: Int = 0
    private var feedReachedBottom: Boolean = false

    /**
     * Writes the backing fields directly, so the name and description passed here skip validation
     * and never throw. Note that isMetricDistance defaults to true here but to false in the field
     * declaration.
     */
    constructor(
        goalChallengeId: String = "0",
        code: String = "",
        name: String = "",
        description: String? = null,
        shortDescription: String? = null,
        isPublic: Boolean = false,
        type: GoalChallengeType = GoalChallengeType.goalChallenge,
        activityType: IxtedorActivityType? = null,
        activityTypeSecondary: IxtedorActivityType? = null,
        activityTypeTertiary: IxtedorActivityType? = null,
        leaderboardType: LeaderboardType = LeaderboardType.ixtedorPoints,
        badgeMetricType: BadgeMetricType = BadgeMetricType.workoutPoints,
        startDate: LocalDateTime = LocalDateTime.now().plusDays(2),
        endDate: LocalDateTime = LocalDateTime.now().plusDays(2),
        isMetricDistance: Boolean = true,
        featuredImageUrl: String? = null,
        membersCount: Int = 0,
        badges: List<SqlBadge> = ArrayList(),
        progressValue: Double? = null
    ) : this() {
        this.goalChallengeId = goalChallengeId
        this.code = code
        this._name = name
        this._description = description
        this.shortDescription = shortDescription
        this.isPublic = isPublic
        this.type = type
        this.activityType = activityType
        this.activityTypeSecondary = activityTypeSecondary
        this.activityTypeTertiary = activityTypeTertiary
        this.leaderboardType = leaderboardType
        this.badgeMetricType = badgeMetricType
        this.startDate = startDate
        this._endDate = endDate
        this.isMetricDistance = isMetricDistance
        this.featuredImageUrl = featuredImageUrl
        this.membersCount = membersCount
        this._badges = badges
        this.progressValue = progressValue
    }

    // Setting an invalid name throws an Error
    var name: String
        get() = _name
        set(newValue) {
            // The limits 1 and 45 are passed as the allowed range for the name.
            val validatedString = SqlValidation.validateString(newValue, 1, 45)
            // If validation gives back no value, the setter does nothing at all: it neither throws
            // nor changes _name.
            validatedString.value?.let {
                if (!validatedString.valid) {
                    throw Error(IXTEDORPulse.context.getString(R.string.DatabaseNameBetween1And45))
                }
                // Stores the validated value rather than newValue itself.
                _name = it
            }
        }

    // Setting an invalid description throws an Error
    var description: String?
        get() = _description
        set(newValue) {
            // A null newValue leaves the old description in place, so this setter can never clear
            // the description.
            newValue?.let { text ->
                val validatedString = SqlValidation.validateString(text, 1, 255)
                validatedString.value?.let {
                    if (!validatedString.valid) {
                        throw Error(IXTEDORPulse.context.getString(R.string.DatabaseDescriptionBetween1And255))
                    }
                    _description = it
                }
            }
        }

    // Always reported as the end of the stored day
    var endDate: LocalDateTime
        get() = _endDate.endOfDay()
        set(newValue) {
            // Keeps the raw value, while the getter always returns the end of that stored day.
            _endDate = newValue
        }

    var badges : List<SqlBadge>?
        get() {
            // Returns a new list sorted by value in ascending order, so callers that change it do
            // not change _badges. The order of the stored list does not matter.
            return _badges?.sortedBy { it.value }?.toMutableList()
        }
        set(value) {
            this._badges = value
        }

    val profilePictureType: ProfilePictureType
        get() =
            when (type) {
                GoalChallengeType.goalChallenge -> ProfilePictureType.badge
                // Challenges of the ixtedor and verified types both show a picture fetched from
                // the server, while goal challenges show a badge.
                GoalChallengeType.ixtedor -> ProfilePictureType.profilePicture
                GoalChallengeType.verified -> ProfilePictureType.profilePicture
            }

    val profilePictureBadge: SqlUserBadgeStruct?
        get() {
            // Because the list is sorted in ascending order, the last entry is the badge with the
            // highest value.
            val badge = badges?.lastOrNull()
            // The user badge is built on the spot with "0" ids and the current date, so it is not
            // a record read from the server.
            return badge?.let { SqlUserBadgeStruct(badge, SqlUserBadge("0", "0", badge.badgeId, Date()), null) }
        }

    val suggestedIndex: Int?
        get() {
            // Only ixtedor challenges get an index, and only while more than a day remains before
            // the end of their end day; all others get null.
            if (type != GoalChallengeType.ixtedor || !LocalDateTime.now().isBefore(endDate.endOfDay().minusDays(1))) {
                return null
            }

            // Challenges that have run for less time score higher. For example, percentCompleted
            // 0.25 gives 100 - 25 = 75.
            var result = 100 - (percentCompleted * 100).roundToInt()

            activityType?. let {
                // Counts the user's workouts that started less than 60 days ago, and then those
                // among them whose type matches any of the three activity types.
                val totalCount = firebaseServer.workouts.filter { it.startTime.toLocalDate().plusDays(60).isGreaterThanDate(LocalDate.now()) }.count()
                val typeCount = firebaseServer.workouts.filter {
                    it.startTime.toLocalDate().plusDays(60).isGreaterThanDate(LocalDate.now()) &&
                        (it.type.ixtedorType == activityType ||
                            it.type.ixtedorType == activityTypeSecondary ||
                            it.type.ixtedorType == activityTypeTertiary)
                }.count()

                // When there are no recent workouts, the score is based on time alone.
                if (totalCount > 0) {
                    // The share is rounded to a whole number, so it adds 1 only when at least half
                    // of the recent workouts match, and 0 otherwise. For example, 6 of 10 gives
                    // 0.6, which rounds to 1, so 75 becomes 76.
                    result += (typeCount.toDouble() / totalCount).roundToInt()
                }
            }

            return result
        }

    val percentCompleted: Double
        get() {
            // The result is clamped to 0.0 before the start and to 1.0 after the end day.
            if (LocalDateTime.now().isBefore(startDate)) {
                return 0.0
            }

            if (LocalDateTime.now().isAfter(endDate.endOfDay())) {
                return 1.0
            }

            // This is the linear share of elapsed time. For example, with a start at 00:00 on day
            // 0, an end at the end of day 9 and the clock at 00:00 on day 5, the result is about
            // 5/10 = 0.5.
            val diff = LocalDateTime.now().getMilliseconds() - startDate.getMilliseconds()
            val total = endDate.endOfDay().getMilliseconds() - startDate.getMilliseconds()

            // Guards the division when the end falls at or before the start.
            if (total <= 0) {
                return 0.0
            }

            return diff.toDouble() / total.toDouble()
        }

    val startsIn: Int?
        get() {
            val now = LocalDateTime.now()
            if (hasStarted) {
                return null
            }

            // Whole days are truncated, so 36 hours gives 1 day. Anything under 24 hours gives 0,
            // which this code reports as null, the same as when the challenge has started.
            val startDays = Duration(now.getMilliseconds(), startDate.getMilliseconds()).toStandardDays()
            if (startDays.days > 0) {
                return startDays.days
            } else {
                return null
            }
        }

    val daysLeft: Int?
        get() {
            val now = LocalDateTime.now()

            if (hasEnded) {
                return null
            }

            // Measured to the end of the end day. For example, 2.5 days remaining gives 2, and
            // under one day gives null.
            val activeDays = Duration(now.getMilliseconds(), endDate.getMilliseconds()).toStandardDays()
            if (activeDays.days > 0) {
                return activeDays.days
            } else {
                return null
            }
        }

    val hasStarted: Boolean
        get() {
            val now = LocalDateTime.now()
            // A start exactly equal to the current time counts as started.
            return startDate.isBefore(now) || startDate == now
        }

    val hasEnded: Boolean
        get() {
            val now = LocalDateTime.now()
            // Because endDate is the end of its day, a challenge only ends once that whole day is
            // over.
            return endDate.isBefore(now)
        }

    val iconTypes: List<WorkoutIconType>
        get() {
            // Collects the icons of the primary, secondary and tertiary types in that order and
            // skips duplicates, since two activity types can map to the same icon.
            val iconTypes: MutableList<WorkoutIconType> = ArrayList()

            activityType?. let {
                val iconType = motiFitLib.getIconType(it)
                if (!iconTypes.contains(iconType)) {
                    iconTypes.add(iconType)
                }
            }

            activityTypeSecondary?. let {
                val iconType = motiFitLib.getIconType(it)
                if (!iconTypes.contains(iconType)) {
                    iconTypes.add(iconType)
                }
            }

            activityTypeTertiary?. let {
                val iconType = motiFitLib.getIconType(it)
                if (!iconTypes.contains(iconType)) {
                    iconTypes.add(iconType)
                }
            }

            return iconTypes
        }

    fun getProfilePicture(thumbnail: Boolean, completion: (String?) -> Unit) {
        // A challenge that has not been created has no picture, so the completion is called at
        // once with null.
        if (goalChallengeId == "0") {
            completion(null)
        } else {

            if (thumbnail) {
                // A cached URL answers at once and ends the call without contacting the server.
                this.profilePictureThumbnailURL?. let {
                    completion(it)
                    return
                }
            } else {
                this.profilePictureURL?. let {
                    completion(it)
                    return
                }
            }

            // Caches the fetched URL, including null, into the field that matches the requested
            // size. clearProfilePictureCache empties both fields again.
            firebaseServer.getGoalChallengeProfilePicture(goalChallengeId, thumbnail) {
                if (thumbnail) {
                    this.profilePictureThumbnailURL = it
                } else {
                    this.profilePictureURL = it
                }

                completion(it)
            }
        }
    }

    fun getFeaturedImage(completion: (String?) -> Unit) {
        // Without a stored featured image URL, the completion is called with null and the server
        // is not asked.
        if (featuredImageUrl == null) {
            return completion(null)
        }

        return firebaseServer.getGoalChallengeFeaturedImage(this) {
            completion(it)
        }
    }

    fun getFeaturedImageDowloadUrl(completion: (String?) -> Unit) {
        // Unlike getFeaturedImage, this asks the server even when featuredImageUrl is null.
        return firebaseServer.getGoalChallengeFeaturedImageDownloadUrl(this) {
            completion(it)
        }
    }

    fun createGoalChallenge(completion: (Boolean, String?) -> Unit) {
        // The checks run in order: a user from the server, a signed-in Firebase user, a challenge
        // not yet created, and fields that pass isClean. The first one that fails calls the
        // completion with false and a message.
        sqlServer.getCurrentUser( { user, _ ->
            if (user == null) {
                return@getCurrentUser completion(false, "Authentication Error")
            }

            if (IXTEDORPulse.mAuth.currentUser == null) {
                return@getCurrentUser completion(false, "Authentication Error")
            }

            if (goalChallengeId != "0") {
                return@getCurrentUser completion(false, IXTEDORPulse.context.getString(R.string.DatabaseGoalChallengeAlreadyCreated))
            }

            if (!isClean()) {
                return@getCurrentUser completion(false, IXTEDORPulse.context.getString(R.string.DatabaseGoalChallengeInvalidFields))
            }

            firebaseFunctions.createGoalChallenge(this, user) { createdGoalChallenge, error ->
                if (createdGoalChallenge != null) {
                    // Only the id and code are taken from the server's result, and the other
                    // fields stay as the client set them.
                    this.goalChallengeId = createdGoalChallenge.goalChallengeId
                    this.code = createdGoalChallenge.code

                    return@createGoalChallenge completion(true, null)
                } else {
                    if (error != null) {
                        motiFitLib.debugLog("SqlGoalChallenge createGoalChallenge Error: " + error.localizedMessage)
                    }

                    // The caller gets a general message, while the real error, if any, only goes
                    // to the debug log.
                    completion(false, IXTEDORPulse.context.getString(R.string.GeneralUnknownError))
                }
            }
        })
    }

    fun reloadValues(completion: () -> Unit) {
        // The completion is called whether or not the fetch succeeded. If it failed, the fields
        // keep their old values.
        firebaseFunctions.getGoalChallengeByChallengeId(goalChallengeId) { goalChallengeStruct, error ->

            goalChallengeStruct?.goalChallenge?. let {
                this.goalChallengeId = it.goalChallengeId
                this.code = it.code
                // Name and description go through their validating setters, so invalid data from
                // the server throws an Error inside this callback. A null description from the
                // server leaves the old one in place.
                this.name = it.name
                this.description = it.description
                this.shortDescription = it.shortDescription
                this.isPublic = it.isPublic
                this.type = it.type
                this.activityType = it.activityType
                this.activityTypeSecondary = it.activityTypeSecondary
                this.activityTypeTertiary = it.activityTypeTertiary
                this.leaderboardType = it.leaderboardType
                this.badgeMetricType = it.badgeMetricType
                this.startDate = it.startDate
                this.endDate = it.endDate
                this.featuredImageUrl = it.featuredImageUrl
                this.isMetricDistance = it.isMetricDistance
                this.membersCount = it.membersCount
                this.badges = it.badges
                this.progressValue = it.progressValue
            }

            completion()
        }
    }

    fun resetFeed() {
        // Clears the cached posts together with all the paging state, so the next feed load starts
        // over.
        this.posts = null
        this.feedFromDate = null
        this.feedLoading = false
        this.feedOffset = 0
        this.feedReachedBottom = false
    }

    fun loadFeed(initialLoad: Boolean, completion: (Boolean, Error?) -> Unit) {

        return completion(false, null)
    }

    fun addPublishedPost(post: SqlPost) {
        val posts = this.posts

        // A post whose postId is already cached is ignored, so the same post is never added twice.
        if (posts?.any { it.postId == post.postId } == true)
        { return }

        // When a list already exists, the post is appended to it before it is replaced by a sorted
        // copy.
        val newPosts = this.posts ?: ArrayList()
        newPosts.add(post)

        // Posts are kept sorted by datePosted in ascending order, so the oldest post comes first.
        this.posts = newPosts.sortedBy { it.datePosted }.toMutableList()
    }

    fun getMemberList(forceReload: Boolean, completion: (List<SqlUser>?, Error?) -> Unit) {
        val existingMembers = members

        // Cached members are reported first, then the list is refreshed from the server
        if (existingMembers != null && !forceReload) {
            // With a cached list and no forceReload, the completion runs twice: first with the
            // cached members, then with the server result.
            completion(existingMembers, null)
        }

        firebaseFunctions.getGoalChallengeMemberList(goalChallengeId) { members, error ->
            this.members = members
            completion(members, error)
        }
    }

    fun getUserRequests(completion: (List<SqlUser>?, Error?) -> Unit) {
        return firebaseFunctions.getGoalChallengeUserRequests(goalChallengeId) { users, error ->
            completion(users, error)
        }
    }

    fun acceptGoalChallengeUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        return firebaseFunctions.acceptGoalChallengeUser(user.userId, goalChallengeId) { success, error ->
            completion(success, error)
        }
    }

    fun inviteUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        return firebaseFunctions.inviteUserToGoalChallenge(goalChallengeId, user.userId) { success, error ->
            completion(success, error)
        }
    }

    fun deleteGoalChallengeUser(user: SqlUser, completion: (Boolean, Error?) -> Unit) {
        return firebaseFunctions.deleteGoalChallengeUser(user.userId, goalChallengeId) { success, error ->
            completion(success, error)
        }
    }

    fun reportChallenge(actContext: Context) {
        // The report identifies the challenge by its code and name only.
        val intent = motiFitLib.sendReportContent("Code: $code Name: $name")

        try {
            ActivityCompat.startActivity(actContext, Intent.createChooser(intent, IXTEDORPulse.context.getString(R.string.SettingsSendEmailUsing)), null)
            // The current activity is closed only after the chooser has started. If starting it
            // throws, the exception is only logged and the activity stays open.
            motiFitLib.getActivity(actContext)?. finish()
        } catch (ex: Exception) {
            motiFitLib.debugLog("Failed to start email intent / No email clients installed", false)
        }
    }

    fun deletePost(postId: String) {
        posts?. let {
            // Only the first post with a matching postId is removed.
            it.firstOrNull { it.postId == postId }?. let {
                posts?.remove(it)
            }
        }
    }

    fun clearCache() {
        clearProfilePictureCache()
    }

    fun clearProfilePictureCache() {
        this.profilePictureURL = null
        this.profilePictureThumbnailURL = null
    }

    fun isClean(): Boolean {
        return try {
            // Assigning each field to itself runs the setters' validation. Any Error thrown means
            // a field is invalid, so the method returns false. A valid value is simply stored back
            // unchanged.
            name = name
            description = description
            true
        } catch (error: Error) {
            false
        }
    }
}

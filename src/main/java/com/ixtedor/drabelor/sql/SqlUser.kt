/*
 * Keeps one user profile in memory, with checking setters, server calls that report through
 * completion callbacks, and caches for posts, followers, profile information and picture URLs. The
 * username and name setters return null on success or a message on failure, and the network
 * methods update the cached fields before calling back. A profile starts with id "0" until
 * createUser or createAnonymousUser stores the server's id, and activateUser moves an inactive
 * profile to active. For the signed-in user, whose id equals userSettings.sqlId, counts are
 * mirrored into appSettings so getProfileInformation() can answer without the network. Feed paging
 * state lives in the instance until resetFeed clears it.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.UserCareerType
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.ApplicationNameType
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.Random

/**
 * Each instance is one profile. Checks live only in the setters; every constructor assigns the
 * fields directly, so values passed to a constructor are never checked.
 */
class SqlUser {
    /**
     * The id "0" means the server has not assigned one yet. createUser and createAnonymousUser
     * refuse to run unless it is still "0", and they replace it with the id the server returns.
     */
    private var _userId: String = "0"

    fun getUserId(): String {
        return _userId
    }

    private var _firebaseId: String? = null

    fun getFirebaseId(): String? {
        return _firebaseId
    }

    private var _username: String? = null

    fun getUsername(): String? {
        return _username
    }

    /**
     * Returns null when the value was accepted or cleared, and a message when it was rejected; a
     * rejected value leaves the previous username in place. A null argument clears the username.
     * The text must pass SqlValidation with a length of 4 to 15, and the validated value must then
     * match the letters-and-digits pattern as a whole, so at that step "Anna99" passes and "Anna
     * 99" does not.
     */
    fun setUsername(newValue: String?): String? {
        newValue?.run {
            val validatedString = SqlValidation.validateString(this, min = 4, max = 15)
            if (!validatedString.valid) {
                return IXTEDORPulse.context.getString(R.string.DatabaseUsernameMustBeAlphanumeric)
            }
            val regex = Regex("[A-Za-z0-9]*")
            val value = validatedString.value
            // If validation passes but gives back no value, the code falls through to the end,
            // clears the username and still returns null.
            if (value != null) {
                if (!regex.matches(value)) {
                    return "The username must be between 4 and 15 alphanumeric characters with no spaces"
                }
                _username = this
                return null
            }
        }
        _username = null
        return null
    }

    private var _firstName: String? = null
    fun getFirstName(): String? {
        return this._firstName
    }

    /**
     * Same contract as setUsername: null means accepted or cleared, and a string is the localized
     * error. A name of 1 to 45 characters under SqlValidation is stored as the validated value.
     */
    fun setFirstName(newValue: String?): String? {
        newValue?.run {
            val validatedString = SqlValidation.validateString(this, min = 1, max = 45)
            if (!validatedString.valid) {
                return IXTEDORPulse.context.getString(R.string.DatabaseFirstNameBetween1And45)
            }
            this@SqlUser._firstName = validatedString.value
            return null
        }
        this._firstName = null
        return null
    }

    private var _lastName: String? = null
    fun getLastName(): String? {
        return this._lastName
    }

    /**
     * Mirrors setFirstName for the last name, with the same 1 to 45 limit and the same return
     * contract.
     */
    fun setLastName(newValue: String?): String? {
        newValue?.run {
            val validatedString = SqlValidation.validateString(this, min = 1, max = 45)
            if (!validatedString.valid) {
                return IXTEDORPulse.context.getString(R.string.DatabaseLastNameBetween1And45)
            }
            this@SqlUser._lastName = validatedString.value
            return null
        }
        this._lastName = null
        return null
    }

    /**
     * Both parts must be set. "Anna" and "Lee" give "Anna Lee"; with either part missing the
     * result is null rather than half a name.
     */
    val fullName: String?
        get() {
            val firstName = this._firstName
            val lastName = this._lastName
            if (firstName != null && lastName != null) {
                return firstName + " " + lastName
            }
            return null
        }

    val handle: String
        get() {
            val username = getUsername()
            return "@$username"
        }

    private var _bio: String? = null
    /**
     * Never returns null: an unset bio reads as the empty string.
     */
    fun getBio(): String {
        this._bio?.run {
            return this
        }
        return ""
    }

    /**
     * Blank or null input clears the bio. Otherwise the length is checked on the trimmed text: 1
     * to 255 characters is stored, and anything longer is dropped without an error, so the
     * previous bio stays.
     */
    fun setBio(newBio: String?) {
        if (newBio != null && newBio.isNotBlank()) {
            val cleaned = newBio.trim().toCharArray()
            if (cleaned.size >= 1 && cleaned.size < 256) {
                _bio = newBio
            }
        } else {
            this._bio = null
        }
    }

    private var _dateOfBirth: LocalDate? = null
    fun getDateOfBirth(): LocalDate? {
        return this._dateOfBirth
    }

    fun setDateOfBirth(newValue: LocalDate?) {
        this._dateOfBirth = newValue
    }

    private var _gender: UserGenderType = UserGenderType.male
    fun getGender(): UserGenderType {
        return this._gender
    }

    fun setGender(newValue: UserGenderType) {
        this._gender = newValue
    }

    private var _weight: Double? = null
    fun getWeight(): Double? {
        return this._weight
    }

    fun setWeight(newValue: Double?) {
        this._weight = newValue
    }

    private var _height: Double? = null
    fun getHeight(): Double? {
        return this._height
    }

    fun setHeight(newValue: Double?) {
        this._height = newValue
    }

    /**
     * Defaults to the moment the object is built; only the full constructor can supply another
     * join date.
     */
    private var _dateJoined: LocalDateTime = LocalDateTime.now()
    fun getDateJoined(): LocalDateTime {
        return this._dateJoined
    }

    private var _status: UserStatusType = UserStatusType.inactive
    fun getStatus(): UserStatusType {
        return this._status
    }

    /**
     * Blocked is sticky through this setter: it cannot set blocked, and once the current status is
     * blocked it takes no new value. updateUserStatus and activateUser write the field directly
     * and are not bound by this rule.
     */
    fun setStatus(newValue: UserStatusType) {
        if (newValue != UserStatusType.blocked && getStatus() != UserStatusType.blocked)
            this._status = newValue
    }

    private var _type: UserType = UserType.user
    fun getType(): UserType {
        return this._type
    }

    fun setType(newValue: UserType) {
        this._type = newValue
    }

    private var _profilePictureURL: String? = null
    fun getProfilePictureURL(): String? {
        return this._profilePictureURL
    }

    fun setProfilePictureURL(url: String?) {
        this._profilePictureURL = url
    }

    private var _profilePictureThumbnailURL: String? = null
    fun getProfilePictureThumbnailURL(): String? {
        return this._profilePictureThumbnailURL
    }

    fun setProfilePictureThumbnailURL(url: String?) {
        this._profilePictureThumbnailURL = url
    }

    /**
     * Holds the pages merged by loadFeed plus posts added with addPublishedPost. Null means no
     * page has loaded yet, and loadFeed uses that to tell a first load from a later one.
     */
    private var _posts: MutableList<SqlPost>? = null
    fun getPosts(): MutableList<SqlPost>? {
        return this._posts
    }

    fun setPosts(newPosts: MutableList<SqlPost>?) {
        _posts = newPosts
    }

    private var _followers: List<SqlFollowerStruct>? = null
    fun getFollowers(): List<SqlFollowerStruct>? {
        return this._followers
    }

    /**
     * Only accepted entries count, so pending requests are left out: three entries with one
     * pending give 2, and a null list gives 0.
     */
    val followersCount: Int
        get() {
            var count = 0
            this._followers?.forEach { follower ->
                if (follower.accepted)
                    count++
            }

            return count
        }


    private var _following: List<SqlFollowerStruct>? = null
    fun getFollowing(): List<SqlFollowerStruct>? {
        return this._following
    }

    /**
     * Same rule as followersCount, applied to the people this user follows.
     */
    val followingCount: Int
        get() {
            var count = 0
            this._following?.forEach { follower ->
                if (follower.accepted)
                    count++
            }
            return count
        }

    private var _profileInformation: SqlUserProfileInformation? = null
    /**
     * Answers without a network call. It returns the cached server value if there is one;
     * otherwise, for the signed-in user only, it rebuilds a value from the counts stored in
     * appSettings by getFollowersAndFollowing and getProfileInformation(forceReload, ...). All
     * four counts must be present; if any is null, or this is another user, the result is null.
     */
    fun getProfileInformation(): SqlUserProfileInformation? {
        this._profileInformation?.run {
            return this
        }

        if (getUserId() == userSettings.sqlId) {

            val workouts = appSettings.profileInfoWorkoutCount
            val followers = appSettings.profileInfoFollowersCount
            val following = appSettings.profileInfoFollowingCount
            val points = appSettings.profileInfoIxtedorPoints
            val bio = userSettings.bio

            if (workouts != null && followers != null && following != null && points != null) {
                return SqlUserProfileInformation(
                    bio = bio,
                    workouts = workouts,
                    followers = followers,
                    following = following,
                    points = points
                )
            }
        }
        return null
    }

    /**
     * Looks this user up in the signed-in user's following list. Only accepted entries count here,
     * while isRequested takes the pending ones, so for one entry at most one of the two is true.
     * Both are false on one's own profile and when the current user's list has not been loaded.
     */
    val isFollowing: Boolean
        get() {
            val followingIds = sqlServer.getCurrentUser()?.getFollowing()

            if (followingIds != null && getUserId() != userSettings.sqlId) {
                for (struct in followingIds) {
                    if (struct.user.getUserId() == getUserId() && struct.accepted) {
                        return true
                    }
                }
            }
            return false
        }
    val isRequested: Boolean
        get() {
            val followingIds = sqlServer.getCurrentUser()?.getFollowing()

            if (followingIds != null && getUserId() != userSettings.sqlId) {
                for (struct in followingIds) {
                    if (struct.user.getUserId() == getUserId() && !struct.accepted) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * Matches this id against the server's blocked list, skipping null entries. On one's own
     * profile the result is false.
     */
    val isBlocked: Boolean
        get() {
            val blockedIds = sqlServer.getBlockedUsers()
            if (blockedIds != null && getUserId() != userSettings.sqlId) {
                for (struct in blockedIds) {
                    if (struct?.user?.getUserId() == getUserId()) {
                        return true
                    }
                }
            }
            return false
        }

    // Property forms of the accessors above, as most callers read them. The JVM names differ
    // from the get/set functions, which stay for the callers that use those.
    val userId: String @JvmName("userId") get() = getUserId()
    val firebaseId: String? @JvmName("firebaseId") get() = getFirebaseId()
    val username: String? @JvmName("username") get() = getUsername()
    val firstName: String? @JvmName("firstName") get() = getFirstName()
    val lastName: String? @JvmName("lastName") get() = getLastName()
    val status: UserStatusType @JvmName("status") get() = getStatus()
    val type: UserType @JvmName("type") get() = getType()
    val posts: MutableList<SqlPost>? @JvmName("posts") get() = getPosts()
    val followers: List<SqlFollowerStruct>? @JvmName("followers") get() = getFollowers()
    val following: List<SqlFollowerStruct>? @JvmName("following") get() = getFollowing()
    var bio: String
        @JvmName("bio") get() = getBio()
        @JvmName("bio") set(newBio) = setBio(newBio)
    var profilePictureURL: String?
        @JvmName("profilePictureURL") get() = getProfilePictureURL()
        @JvmName("profilePictureURL") set(url) = setProfilePictureURL(url)
    var profilePictureThumbnailURL: String?
        @JvmName("profilePictureThumbnailURL") get() = getProfilePictureThumbnailURL()
        @JvmName("profilePictureThumbnailURL") set(url) = setProfilePictureThumbnailURL(url)

    private var _sqlFirebaseUser: SqlFirebaseUser? = null
    fun getSqlFirebaseUser(): SqlFirebaseUser? {
        return this._sqlFirebaseUser
    }

    /**
     * Changed only by the full constructor and by updateUserPublic.
     */
    private var _isPublic: Boolean = true
    val isPublic: Boolean
        get() = this._isPublic

    /**
     * The setter below also copies the value into checkedMarianaTekUserId. Assigning this backing
     * field directly skips that copy.
     */
    var _marianaTekUserId: Int? = null
    var marianaTekUserId: Int?
        get() = _marianaTekUserId
        set(value) {
            _marianaTekUserId = value
            checkedMarianaTekUserId = value
        }

    private var _homeLocationId: Int? = null
    /**
     * As with marianaTekUserId, the setter keeps checkedHomeLocationId in step with the value.
     */
    var homeLocationId: Int?
        get() = _homeLocationId
        set(value) {
            _homeLocationId = value
            checkedHomeLocationId = value
        }

    /**
     * The full constructor sets this from an Int code; the other constructors leave it at
     * beginner.
     */
    var careerStatus: UserCareerType = UserCareerType.beginner

    /**
     * When a URL of the requested size is cached, completion runs at once, before this method
     * returns. Otherwise the URL is fetched through firebaseServer with the Firebase id and
     * cached. A null result is cached as null, so the next call fetches again. With no Firebase
     * id, completion gets null and nothing is fetched.
     */
    fun getProfilePicture(thumbnail: Boolean, completion: (String?) -> Unit) {
        getFirebaseId()?.run {
            if (thumbnail) {
                this@SqlUser._profilePictureThumbnailURL?.run {
                    completion.invoke(this)
                    return
                }
            } else {
                this@SqlUser._profilePictureURL?.run {
                    completion.invoke(this)
                    return
                }
            }

            firebaseServer.getUserProfilePictureURL(this, thumbnail) { url ->
                if (thumbnail) {
                    this@SqlUser._profilePictureThumbnailURL = url
                } else {
                    this@SqlUser._profilePictureURL = url
                }
                completion.invoke(url)
            }
        } ?: run {
            completion.invoke(null)
        }
    }

    /**
     * Needs a signed-in user; without one, completion gets false and nothing is uploaded. The
     * cached picture URLs are not changed here, so getProfilePicture keeps returning any URL it
     * already holds.
     */
    fun setProfilePicture(image: Uri, completion: (Boolean) -> Unit) {
        IXTEDORPulse.mAuth.currentUser?.uid?.run {
            firebaseServer.uploadUserProfilePicture(image) { success ->
                completion.invoke(success)
            }
        } ?: run {
            completion.invoke(false)
        }
    }

    /**
     * Copies the username and both names into the checked fields and returns true unless an Error
     * is thrown while doing so. createUser and activateUser both need it to return true before
     * they call the server.
     */
    fun isClean(): Boolean {
        var error = false
        try {
            checkedUsername = getUsername()
            checkedFirstName = getFirstName()
            checkedLastName = getLastName()
        } catch (e: Error) {
            error = true
        }
        return !error
    }

    /**
     * Copies of the last values read by isClean or written through the marianaTekUserId and
     * homeLocationId setters.
     */
    private var checkedUsername: String? = null
    private var checkedFirstName: String? = null
    private var checkedLastName: String? = null
    private var checkedMarianaTekUserId: Int? = null
    private var checkedHomeLocationId: Int? = null

    /**
     * Leaves every field at its declared default, so the id is "0" and the status is inactive.
     */
    constructor() {
        this._dateJoined = LocalDateTime.now()
        this._status = UserStatusType.inactive
        this._type = UserType.user
        this._isPublic = true
    }

    /**
     * Takes the id, names and profile information as given, without the setters' checks. Status,
     * type and visibility are set to the same defaults as in the empty constructor.
     */
    constructor(
        userId: String = "0",
        firstName: String?,
        lastName: String?,
        sqlProfileInformation: SqlUserProfileInformation?
    ) {
        this._dateJoined = LocalDateTime.now()
        this._status = UserStatusType.inactive
        this._type = UserType.user
        this._isPublic = true
        this._userId = userId
        this._firstName = firstName
        this._lastName = lastName
        // getBio() reads the still unset field, so this stores the empty string rather than null.
        this._bio = getBio()
        this._profileInformation = sqlProfileInformation
    }

    /**
     * Builds a profile that does not yet exist on the server: the id stays "0", the names become
     * empty strings and no username is set.
     */
    constructor(
            firebaseId: String?,
            dateOfBirth: LocalDate?,
            gender: UserGenderType,
            weight: Double?,
            height: Double?
    ) {
        this._dateJoined = LocalDateTime.now()
        this._status = UserStatusType.inactive
        this._type = UserType.user
        this._isPublic = true
        this._firebaseId = firebaseId
        this._username = null
        this._firstName = ""
        this._lastName = ""
        this._dateOfBirth = dateOfBirth
        this._gender = gender
        this._weight = weight
        this._height = height
        this._dateJoined = LocalDateTime.now()
        // The final status is active, replacing the inactive assigned above. activateUser refuses
        // any profile that is not inactive.
        this._status = UserStatusType.active
        this._type = UserType.user
        this._isPublic = true
    }

    /**
     * Every value goes straight into its field with no checks, and the status defaults to active
     * rather than inactive.
     */
    constructor(userId: String = "0",
                firebaseId: String? ,
                username: String? = null,
                firstName: String? = null,
                lastName: String? = null,
                bio: String? = null,
                dateOfBirth: LocalDate? = null,
                gender: UserGenderType = UserGenderType.male,
                weight: Double? = null,
                height: Double? = null,
                dateJoined: LocalDateTime = LocalDateTime.now(),
                status: UserStatusType = UserStatusType.active,
                type: UserType = UserType.user,
                isPublic: Boolean = true,
                careerStatus: Int ? = 0,
                sqlFirebaseUser: SqlFirebaseUser? = null,
                marianaTekUserId: Int? = null,
                homeLocationId: Int? = null
    ) {
        this._userId = userId
        this._firebaseId = firebaseId
        this._username = username
        this._firstName = firstName
        this._lastName = lastName
        this._bio = bio
        this._dateOfBirth = dateOfBirth
        this._gender = gender
        this._weight = weight
        this._height = height
        this._dateJoined = dateJoined
        this._status = status
        this._type = type
        this._isPublic = isPublic
        this._sqlFirebaseUser = sqlFirebaseUser
        this._marianaTekUserId = marianaTekUserId
        this._homeLocationId = homeLocationId

        // A null code, or a code that UserCareerType.fromInt does not map, falls back to beginner.
        this.careerStatus = careerStatus?.run { UserCareerType.fromInt(this) ?: UserCareerType.beginner } ?: UserCareerType.beginner
    }

    /**
     * The checks run in order. A signed-in user whose uid differs from the Firebase id is refused;
     * an id other than "0" means the user already exists; and isClean must pass. With no one
     * signed in, the first check lets the call through. On success the server's id replaces "0";
     * on failure the error is passed on and the id stays unchanged.
     */
    fun createUser(
        completion: (
                Boolean,
                Error?
        ) -> Unit
    ) {
        val uid = IXTEDORPulse.mAuth.currentUser?.uid

        if (uid != null && uid != getFirebaseId()) {
            return completion(false, Error("Invalid authentication"))
        }

        if (getUserId() != "0") {
            return completion(false, Error("The user is already created."))
        }

        if (!this.isClean()) {
            return completion(false, Error("The profile has invalid fields."))
        }

        firebaseFunctions.createUser(this) { newId, error ->

            newId?.run {
                this@SqlUser._userId = this
                completion(true, null)
            } ?: run {
                completion(false, error)
            }
        }
    }

    /**
     * Runs the same first two checks as createUser, but not isClean. After the id is stored it
     * saves all workouts and then reinitializes sqlServer. A failed save is only logged, and
     * completion still reports success once initialize finishes.
     */
    fun createAnonymousUser(
            completion: (
                    Boolean,
                    Error?
            ) -> Unit
    ) {
        val uid = IXTEDORPulse.mAuth.currentUser?.uid

        if (uid != null && uid != getFirebaseId()) {
            return completion(false, Error("Invalid authentication"))
        }

        if (getUserId() != "0") {
            return completion(false, Error("The user is already created."))
        }

        firebaseFunctions.createAnonymousUser(this) { newId, error ->

            newId?.run {
                this@SqlUser._userId = this
            } ?: run {
                // Ends the callback here, so when no id comes back, neither the workout save nor
                // initialize runs.
                return@createAnonymousUser completion(false, error)
            }

            sqlServer.saveAllWorkouts { success, error ->

                motiFitLib.debugLog("saveAllWorkouts: $success")

                error?.run {
                    motiFitLib.debugLog("saveAllWorkouts Error: $localizedMessage")
                }

                sqlServer.initialize {
                    completion(true, null)
                }
            }
        }
    }

    /**
     * Refuses a signed-in user whose uid differs from this profile's Firebase id. On success it
     * writes the status field directly, bypassing setStatus, and sends PROFILE_UPDATED before
     * completion runs. On failure the status is left alone and completion gets the error, or null
     * if there is none.
     */
    fun updateUserStatus(status: UserStatusType, completion: (Boolean, Error?) -> Unit) {
        val uid = IXTEDORPulse.mAuth.currentUser?.uid ?: null
        if (uid != null && uid != getFirebaseId()) {
            return completion(false, Error("Invalid authentication"))
        }

        firebaseFunctions.updateUserStatus(status) { success, error ->

            if (!success) {
                error?.also {
                    return@updateUserStatus completion(false, error)
                } ?: return@updateUserStatus completion(false, null)
            }

            this@SqlUser._status = status

            IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
            completion (true, null)
        }
    }

    /**
     * Sets this profile active on the server, without waiting for the answer; a success sends
     * PROFILE_UPDATED.
     */
    fun activateProfile() {
        updateUserStatus(UserStatusType.active) { success, error ->
            motiFitLib.debugLog("activateProfile: $success ${error?.message ?: ""}")
        }
    }

    /**
     * Sets this profile active on the server. completion runs only once that has succeeded.
     */
    fun activate(completion: () -> Unit) {
        updateUserStatus(UserStatusType.active) { success, _ ->
            if (success) completion()
        }
    }

    /**
     * Asks the open screens to reload this profile.
     */
    fun updateRefresh() {
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
    }

    /**
     * Passes this profile to the server's name update and forwards the result unchanged; no local
     * field is touched.
     */
    fun updateName(completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.updateName(this) { success, error ->
            completion(success, error)
        }
    }

    /**
     * Paging state for loadFeed. feedFromDate is set once and sent with every page request until
     * resetFeed, so all pages share one anchor time. feedLoading blocks a second request while one
     * is still out.
     */
    private var feedFromDate: LocalDateTime? = null
    private var feedReachedBottom = false
    private var feedOffset: Int = 0
    private var feedLoading = false
    /**
     * Clears the cached posts and all paging state, so the next loadFeed call starts again at
     * offset 0 with a fresh anchor time.
     */
    fun resetFeed() {
        _posts = null
        feedFromDate = null
        feedReachedBottom = false
        feedOffset = 0
        feedLoading = false
    }

    /**
     * Requests the next page of 15 posts. It reports false with no error, and sends no request,
     * when the end has been reached, a request is running, or initialLoad is set while posts are
     * already held. Each callback that gets a list, even an empty one, moves the offset on by 15,
     * so three calls ask for offsets 0, 15 and 30.
     */
    fun loadFeed(initialLoad: Boolean, completion: (Boolean, Error?) -> Unit) {

        if (feedFromDate == null) {
            feedFromDate = LocalDateTime.now()
        }

        feedFromDate?.run {

            // && binds tighter than ||, so initialLoad blocks only when posts are already loaded.
            if (feedReachedBottom || feedLoading || initialLoad && getPosts() != null) {
                return completion(false, null)
            }

            feedLoading = true

            firebaseFunctions.getFeedByUser(this@SqlUser, this, 15, feedOffset) { newPosts, error ->

                if (newPosts == null || newPosts.size == 0) {
                    if (error == null) feedReachedBottom = true
                    if (getPosts() == null && error == null) {
                        _posts = mutableListOf()
                    }
                }

                newPosts?.run {
                    val currentPosts = getPosts()
                    // Merging: new posts whose postId is already held are skipped, the rest are
                    // appended, and the whole list is re-sorted newest first by datePosted.
                    currentPosts?.run {
                        for (newPost in newPosts) {
                            var isNew = true
                            for (currentPost in currentPosts) {
                                if (newPost.postId == currentPost.postId) {
                                    isNew = false
                                }
                            }
                            if (isNew)
                                currentPosts.add(newPost)
                        }
                        if (currentPosts.size > 1) {
                            currentPosts.sortByDescending { it.datePosted }
                        }
                        this@SqlUser._posts = currentPosts
                        feedOffset += 15
                        feedLoading = false
                        return@getFeedByUser completion(true, null)
                    }

                    // With nothing held yet, the returned list itself becomes the cache after it
                    // is sorted newest first.
                    if (newPosts.size > 1) {
                        newPosts.sortByDescending { it.datePosted }
                    }
                    this@SqlUser._posts = newPosts
                    feedLoading = false
                    feedOffset += 15
                    return@getFeedByUser completion(true, null)
                }

                // A failed page keeps the offset, so the next call asks for it again. The call
                // still reports success if earlier posts are held.
                feedLoading = false
                return@getFeedByUser completion(getPosts() != null, error)
            }
        } ?: run {
            return completion(false, null)
        }
    }

    /**
     * Appends to the cached list without re-sorting, and creates the list if no page has loaded.
     * Creating it makes getPosts non-null, so a later loadFeed with initialLoad set returns at
     * once.
     */
    fun addPublishedPost(post: SqlPost) {
        _posts?.run {
            this.add(post)
            this@SqlUser._posts = this
        } ?: run {
            _posts = mutableListOf()
            this@SqlUser._posts?.run {
                this.add(post)
            }
        }
    }

    /**
     * Removes the first cached post with the given postId. Nothing happens when there is no match
     * or no cached list, and only the local cache changes.
     */
    fun deletePost(postId: String) {

        val currentPosts = this._posts

        currentPosts?.run {
            var postToDelete: SqlPost? = null

            for (post in this) {
                if (post.postId == postId) {
                    postToDelete = post
                    break
                }
            }

            postToDelete?.run {
                remove(this)
            }

            this@SqlUser._posts = this
        }
    }

    /***************************************
     * Social Server Calls
     ***************************************/

    fun getFollowersAndFollowing(
        forceReload: Boolean,
        completion: (
                followers: List<SqlFollowerStruct>?,
                following: List<SqlFollowerStruct>?,
                error: Error?
        ) -> Unit
    ) {
        // The server is always asked, even when the cache ends up being returned. On error, both
        // lists come back null. If both lists are cached and forceReload is false, the fetched
        // data is discarded and the cache is returned. Otherwise each non-null fetched list
        // replaces its cache, and for the signed-in user the accepted counts are saved to
        // appSettings.
        firebaseFunctions.getFollowersAndFollowing(getUserId()) { followers, following, error ->

            error?.also {
                return@getFollowersAndFollowing completion(null, null, error)
            }

            val currentFollowers = this._followers
            val currentFollowing = this._following

            if (currentFollowers != null && currentFollowing != null && !forceReload) {
                return@getFollowersAndFollowing completion(
                    currentFollowers,
                    currentFollowing,
                    null
                )
            }

            if (followers != null) {
                this._followers = followers
            }

            if (following != null) {
                this._following = following
            }

            if (getUserId() == userSettings.sqlId) {
                appSettings.profileInfoFollowersCount = followersCount
                appSettings.profileInfoFollowingCount = followingCount
            }

            // Passes on the fetched lists, not the cache, so a null from the server reaches the
            // caller even though the old cached list is kept.
            completion(followers, following, error)
        }
    }

    /**
     * Returns the cache unless forceReload is set. After a fetch it stores any non-null result
     * and, for the signed-in user, mirrors the counts and bio into appSettings and userSettings.
     * The answer comes from getProfileInformation(), so when the fetch fails the signed-in user
     * can still get the cached or rebuilt value along with the error.
     */
    fun getProfileInformation(
        forceReload: Boolean,
        completion: (
                SqlUserProfileInformation?,
                Error?
        ) -> Unit
    ) {
        if (this._profileInformation != null && !forceReload) {
            return completion(getProfileInformation(), null)
        }

        firebaseFunctions.getUserProfileInformation(getUserId()) { profileInfo, error ->

            profileInfo?.run {
                this@SqlUser._profileInformation = this

                if (this@SqlUser.getUserId() == userSettings.sqlId) {
                    appSettings.profileInfoWorkoutCount = this.workouts
                    appSettings.profileInfoIxtedorPoints = this.points
                    appSettings.profileInfoFollowersCount = this.followers
                    appSettings.profileInfoFollowingCount = this.following
                    userSettings.bio = this.bio
                }
            }

            completion(getProfileInformation(), error)
        }
    }

    /**
     * Sets both names and the username, then runs activateUser. The setters' messages are not
     * checked here: a rejected value keeps the old one, and isClean inside activateUser decides.
     * On success, completion runs before the local status is set.
     */
    fun activateUserWithUsernameAndName(
            userName: String,
            firstName: String,
            lastName: String,
            completion: (
                    success: Boolean,
                    message: String?) -> Unit) {

        try {
            setFirstName(firstName)
            setLastName(lastName)
            setUsername(userName)

            this@SqlUser.activateUser { success, error ->

                motiFitLib.debugLog("validateCurrentUser: activateUserWithUsernameAndName() success $success) error ${error?.message}")

                error?.run {
                    return@activateUser completion(false, this.message)
                }

                completion(success, null)
                if (success) this@SqlUser.setStatus(UserStatusType.active)
            }
        } catch (e: Error) {
            completion(false, e.message)
            motiFitLib.debugLog("validateCurrentUser: setValue error ${e.message}")
        }
    }

    /**
     * Takes the Firebase id from the signed-in user and fails with a localized message if there is
     * none. Only an inactive profile can be activated. If no username is set, one is built from
     * the first three characters of each name plus a number from 1000 to 1998, so "Anna", "Lee"
     * and 1234 give "AnnLee1234". If either name is null, no username is generated and the call
     * goes on.
     */
    fun activateUser(completion: (Boolean, Error?) -> Unit) {

        IXTEDORPulse.mAuth.currentUser?.run {

            this@SqlUser._firebaseId = uid

            motiFitLib.debugLog("activateUser() status: ${getStatus()}")

            if (this@SqlUser.getStatus().value != UserStatusType.inactive.value) {
                return@run completion(false, Error("The profile is already active."))
            }

            if (this@SqlUser.getUsername() == null) {

                this@SqlUser.getFirstName()?.run {
                    val firstName = this
                    this@SqlUser.getLastName()?.run {
                        val randomInt = Random().nextInt(999) + 1000
                        val username = firstName.take(3) + this.take(3) + randomInt.toString()
                        // A generated name that setUsername rejects, such as one holding
                        // characters other than letters and digits, ends the whole call through
                        // this non-local return.
                        if (this@SqlUser.setUsername(username) != null) {
                            return completion(false, Error("The profile has invalid fields."))
                        }
                    }
                }
            }

            if (!this@SqlUser.isClean()) {
                return@run completion(false, Error("The profile has invalid fields."))
            }

            // On success the status is set to active directly; an error or a false result leaves
            // it unchanged.
            firebaseFunctions.activateUserWithUsernameAndName(this@SqlUser) { success, error ->

                error?.also {
                    return@activateUserWithUsernameAndName completion(false, error)
                }

                if (success) {
                    this@SqlUser._status = UserStatusType.active
                    return@activateUserWithUsernameAndName completion(true, null)
                }

                completion(false, null)
            }
        } ?: run {
            completion(false, Error(IXTEDORPulse.context.getString(R.string.GeneralUnknownError)))
        }
    }

    /**
     * When no error comes back, the new visibility is stored even if success is false, and success
     * is passed on as given.
     */
    fun updateUserPublic(isPublic: Boolean, completion: (Boolean, Error?) -> Unit) {
        val uid = IXTEDORPulse.mAuth.currentUser?.uid ?: null
        if (uid != null && uid != getFirebaseId()) {
            return completion(false, Error("Invalid authentication"))
        }

        firebaseFunctions.updateUserPublic(isPublic) { success, error ->
            error?.run {
                completion(false, error)
            } ?: run {
                this@SqlUser._isPublic = isPublic
                completion(success, error)
            }
        }
    }

    /**
     * The server's error is not passed on: completion always gets a null error, so a failure shows
     * only as a null list.
     */
    fun getBadgeSections(completion: (List<SqlBadgeSection>?, Error?) -> Unit) {
        firebaseFunctions.getBadgeSections(getUserId()) { sections, error ->
            return@getBadgeSections completion(sections, null)
        }
    }

    /**
     * Like getBadgeSections, this drops the server's error and reports a failure only as a null
     * list.
     */
    fun getRecentUserBadges(completion: (List<SqlUserBadgeStruct>?, Error?) -> Unit) {
        firebaseFunctions.getRecentUserBadgesByUserId(getUserId()) { badges, error ->
            return@getRecentUserBadgesByUserId completion(badges, null)
        }
    }

    fun getUserCareer(completion: (SqlUserCareer?, List<SqlUserCareer>?, java.lang.Exception ? ) -> Unit) {
        when(motiFitLib.applicationType) {
            // Only the IXTEDOR Pulse app fetches career data. Basecamp and SumHIIT receive nulls
            // straight away.
            ApplicationNameType.ixtedorPulse -> {
                firebaseFunctions.getCareer(getUserId()) { career, careers, exception ->
                    return@getCareer completion(career, careers, exception)
                }
            }
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit -> {
                return completion(null, null, null)
            }
            else -> {}
        }
    }
}

/*
 * Holds one user's social profile as LiveData strings plus a follow-button state. setUser stores
 * the user, starts a profile-information reload, and fills the name, username, bio and follow
 * state. The reload callback passes its data to setProfileInformation, which fills the four
 * counters and may replace the bio. setDefaultInfo fills the same counters from cached app
 * settings when the shown user is the current one.
 */
package com.ixtedor.drabelor.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlUserProfileInformation
import drabelor.getLocalizedString

class SocialProfileViewModel : ViewModel() {
    /**
     * Only setUser assigns this; while it is null, reloadProfileInfo does nothing.
     */
    var sqlUser:SqlUser? = null
        private set

    private val _workoutCount = MutableLiveData<String>()
    val workoutCount: LiveData<String> = _workoutCount

    private val _pointsCount = MutableLiveData<String>()
    val pointsCount: LiveData<String> = _pointsCount

    private val _followersCount = MutableLiveData<String>()
    val followersCount: LiveData<String> = _followersCount

    private val _followingCount = MutableLiveData<String>()
    val followingCount: LiveData<String> = _followingCount

    private val _fullName  = MutableLiveData<String>()
    val fullName: LiveData<String> = _fullName

    private val _userName  = MutableLiveData<String>()
    val userName: LiveData<String> = _userName

    private val _bio  = MutableLiveData<String>()
    val bio: LiveData<String> = _bio

    private val _followState = MutableLiveData<FollowButtonState>()
    val followState: LiveData<FollowButtonState> = _followState

    fun setFollowState(followState: FollowButtonState) {
        _followState.value = followState
    }

    fun setBio(bioText: String?) {
        _bio.value = bioText
    }

    /**
     * The bio written here from sqlUser can later be replaced when the reload callback reaches
     * setProfileInformation.
     */
    fun setUser(sqlUser: SqlUser) {
        this.sqlUser = sqlUser
        reloadProfileInfo()
        _userName.value = sqlUser.username
        _fullName.value = sqlUser.fullName
        _bio.value = sqlUser.bio
        // The checks run in order, so the first match wins: a user who is both blocked and
        // followed shows BLOCKED, and the signed-in user's own profile shows ME before any other
        // state.
        if (userSettings.sqlId == sqlUser.userId) {
            _followState.value = FollowButtonState.ME
        } else if (sqlUser.isBlocked) {
            _followState.value = FollowButtonState.BLOCKED
        } else if (sqlUser.isFollowing) {
            _followState.value = FollowButtonState.FOLLOWED
        } else if (sqlUser.isRequested) {
            _followState.value = FollowButtonState.REQUESTED
        } else {
            _followState.value = FollowButtonState.NOTFOLLOWED
        }
    }

    fun setDefaultInfo() {
        // This compares with equals; for any other user, no field changes.
        if(sqlUser == sqlServer.currentUser) {
            _followingCount.value = appSettings.profileInfoFollowingCount.toString()
            _followersCount.value = appSettings.profileInfoFollowersCount.toString()
            _pointsCount.value = appSettings.profileInfoIxtedorPoints.toString()
            _workoutCount.value = appSettings.profileInfoWorkoutCount.toString()
            _bio.value = userSettings.bio
        }
    }

    fun setProfileInformation(profileInformation: SqlUserProfileInformation?) {
        // With null input, following, followers, points and workouts keep their last value.
        if (profileInformation != null) {
            _followingCount.value = profileInformation.following.toString()
            _followersCount.value = profileInformation.followers.toString()
            // Only points goes through getLocalizedString with the app locale; the other counts
            // use plain toString.
            _pointsCount.value = profileInformation.points.getLocalizedString(IXTEDORPulse.mLocale)
            _workoutCount.value = profileInformation.workouts.toString()
        }
        // On the user's own profile the bio always comes from userSettings, even with null input.
        // For anyone else, null input sets the bio to null.
        if(sqlUser?.userId == userSettings.sqlId) {
            _bio.value = userSettings.bio
        }else {
            _bio.value = profileInformation?.bio
        }
    }
    fun reloadProfileInfo() {
        // The callback's second argument is ignored, so a failed load only reaches
        // setProfileInformation with whatever data is passed.
        sqlUser?.getProfileInformation(true) { data, _ ->
            setProfileInformation(data)
        }
    }
    fun reloadBlockedData() {
        // Both callback arguments are ignored; completing the blocked-users fetch only triggers a
        // profile reload.
        sqlServer.getBlockedUsers() {_, _ ->
            reloadProfileInfo()
        }
    }
}

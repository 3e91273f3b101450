/*
 * Keeps one challenge event team's details, lazily fetched profile picture URLs and a paged
 * leaderboard. Picture URLs come from firebaseServer and are cached per size, and uploads also go
 * through firebaseServer, gated by the caller's member status. Leaderboard rows come from
 * firebaseFunctions in pages of 25. The loading, offset and bottom flags are shared between
 * resetLeaderboard and loadLeaderboard, and an initial load resets them first.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer

class SqlChallengeEventTeam {
    /**
     * The id "0" marks a team not yet saved: getProfilePicture answers null for it at once, and
     * setProfilePicture lets a non-admin upload for it.
     */
    private var _challengeEventTeamId: String = "0"
    private var _challengeEventId: String = "0"
    private var _captainId: String? = null
    private var _name: String = ""
    private var _description: String? = null
    private var _profilePictureURL: String? = null
    private var _profilePictureThumbnailURL: String? = null
    private var _leaderboardRank: SqlUserLeaderboard? = null
    private var _leaderboard: MutableList<SqlUserLeaderboard>? = null

    /**
     * Paging state for loadLeaderboard: the loading flag blocks overlapping later-page requests,
     * the offset moves by 25 per non-empty page, and the bottom flag stops paging once the server
     * reports no more rows.
     */
    private var leaderboardLoading: Boolean = false
    private var leaderboardOffset: Int = 0
    private var leaderboardReachedBottom: Boolean = false
    private var leaderboardType: LeaderboardType = LeaderboardType.activeCalories

    constructor() {

    }

    constructor(challengeEventTeamId: String, challengeEventId: String, captainId: String?, name: String, description: String?) {
        this._challengeEventTeamId = challengeEventTeamId
        this._challengeEventId = challengeEventId
        this._captainId = captainId
        this._name = name
        this._description = description
    }

    var challengeEventTeamId: String
        get() = _challengeEventTeamId
        set(value) {
            this._challengeEventTeamId = value
        }

    var challengeEventId: String
        get() = _challengeEventId
        set(value) {
            this._challengeEventId = value
        }

    var captainId: String?
        get() = _captainId
        set(value) {
            this._captainId = value
        }

    var name: String
        get() = _name
        set(value) {
            this._name = value
        }

    var description: String?
        get() = _description
        set(value) {
            this._description = value
        }

    var profilePictureURL: String?
        get() = _profilePictureURL
        set(value) {
            this._profilePictureURL = value
        }

    var  
            profilePictureThumbnailURL: String?
        get() = _profilePictureThumbnailURL
        set(value) {
            this._profilePictureThumbnailURL = value
        }

    var leaderboardRank: SqlUserLeaderboard?
        get() = _leaderboardRank
        set(value) {
            this._leaderboardRank = value
        }

    var leaderboard: MutableList<SqlUserLeaderboard>?
        get() = _leaderboard
        set(value) {
            this._leaderboard = value
        }

    fun getProfilePicture(thumbnail: Boolean, completion: (String?) -> Unit) {
        if (challengeEventTeamId == "0") {
            completion(null)
            return
        }

        if (thumbnail) {
            if (profilePictureThumbnailURL != null) {
                completion(profilePictureThumbnailURL!!)
                return
            }
        } else {
            if (profilePictureURL != null) {
                completion(profilePictureURL!!)
                return
            }
        }

        // A cached URL for the requested size returns earlier without a server call; the fetched
        // URL is stored only in the field for that size, and a null result is stored as null, so
        // the next call fetches again.
        firebaseServer.getChallengeEventTeamProfilePictureURL(this.challengeEventTeamId, thumbnail) { url ->
            if (thumbnail) {
                profilePictureThumbnailURL = url
            } else {
                profilePictureURL = url
            }

            completion(url)
        }
    }

    fun setProfilePicture(image: Uri, cameraImage: Boolean, status: MemberStatusType, completion: (Boolean) -> Unit) {
        // Only admins may change the picture of an already saved team
        if (status != MemberStatusType.admin && challengeEventTeamId != "0") {
            completion(false)
            return
        }

        firebaseServer.uploadChallengeEventTeamProfilePicture(image, this) { success ->
            completion(success)
        }
    }

    fun resetLeaderboard() {
        leaderboardRank = null
        leaderboard = null
        leaderboardLoading = false
        leaderboardOffset = 0
        leaderboardReachedBottom = false
    }

    fun loadLeaderboard(initialLoad: Boolean, challenge: SqlChallenge, completion: (Boolean, Error?) -> Unit) {
        if (initialLoad) {
            resetLeaderboard()
        }

        // Stops later pages once the bottom was reached; an initial load never stops here, since
        // resetLeaderboard has just cleared the bottom flag.
        if (leaderboardReachedBottom && !leaderboardLoading && (initialLoad || leaderboard != null)) {
            completion(false, null)
            return
        }

        // A later page is not requested while another page request is still running.
        if (!initialLoad && leaderboardLoading) {
            completion(false, null)
            return
        }

        // Set loading flag
        this.leaderboardLoading = true

        // Asks for 25 rows at the current offset and passes the rows held so far; the list
        // returned replaces the stored one rather than being appended here.
        firebaseFunctions.getLeaderboardBySqlChallengeEventTeam(challenge, this, leaderboard, 25, leaderboardOffset) { hasMore, leaderboardRank, leaderboard, error ->
            if (!hasMore) {
                // Marking the bottom and making sure a list exists lets callers show an empty
                // leaderboard instead of null and lets the check above end later requests.
                this.leaderboardReachedBottom = true
                if (this.leaderboard == null) {
                    this.leaderboard = mutableListOf()
                }
            }

            // Only a non-empty page moves the offset, for example 0 to 25 to 50; a null rank keeps
            // the rank already held.
            if (leaderboard != null && leaderboard.count() > 0) {
                if (leaderboardRank != null) {
                    this.leaderboardRank = leaderboardRank
                }

                this.leaderboard = leaderboard
                this.leaderboardOffset += 25
                this.leaderboardLoading = false
                completion(hasMore, null)
                return@getLeaderboardBySqlChallengeEventTeam
            }

            // An empty or failed page leaves offset and rows as they were; the first flag is true
            // whenever a list exists, so a first page with no rows and no more data reports true
            // with an empty list.
            this.leaderboardLoading = false
            completion(this.leaderboard != null, error)
        }
    }
}

/*
 * Holds one notification record and, for the goal-challenge and earned-badge kinds, fetches the
 * object it points to. Callers fill the fields through the full constructor, then call loadItem
 * and read item inside its completion. They must cast item according to type, since it is typed
 * Any and only loadItem can assign it.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.firebaseFunctions

import org.joda.time.LocalDateTime

class SqlNotification() {
    var firstDataId                 = ""
    var type                        = NotificationType.comment
    var notificationDate: LocalDateTime = LocalDateTime.now()
    var message: String?            = null
    var user: SqlUser?              = null
    var isRead                      = false
    /**
     * Filled only by loadItem's fetch callbacks; it stays null for the social kinds handled in the
     * first branch.
     */
    var item: Any?                  = null
        private set
    private var loadItemloading     = false

    constructor(firstDataId: String, message: String?, user: SqlUser?, type: NotificationType, notificationDate: LocalDateTime, isRead: Boolean): this() {
        this.firstDataId        = firstDataId
        this.message            = message
        this.user               = user
        this.type               = type
        this.notificationDate   = notificationDate
        this.isRead             = isRead
    }

    fun loadItem(completion: () -> Unit) {
        loadItemloading = true
        when (type) {
            // These kinds need no extra object, so completion runs synchronously before loadItem
            // returns.
            NotificationType.comment, NotificationType.reaction, NotificationType.groupInvite, NotificationType.groupRequest, NotificationType.trainerInvite, NotificationType.challengeInvite, NotificationType.challengeRequest, NotificationType.newFollower, NotificationType.newFollowRequest, NotificationType.followRequestAccepted -> {
                completion()
                loadItemloading = false
            }
            NotificationType.goalChallengeInvite, NotificationType.goalChallengeAutoEnrolled, NotificationType.goalChallengeRequest, NotificationType.goalChallengeStart, NotificationType.goalChallengeEnd -> {
                // firstDataId is the key for both fetches: a challenge id here and the badge
                // lookup key in the next branch; completion runs from the callback after item is
                // set.
                firebaseFunctions.getGoalChallengeByChallengeId(firstDataId) {
                    struct, error ->
                    item = struct
                    completion()
                    loadItemloading = false
                }
            }
            NotificationType.earnedBadge -> {
                firebaseFunctions.getUserBadge(firstDataId) {
                    struct, error ->
                    item = struct
                    completion()
                    loadItemloading = false
                }
            }
            else -> {}
        }
    }
}

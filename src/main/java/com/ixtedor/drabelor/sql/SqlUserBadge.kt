/*
 * Records that a user earned a badge; properties can be written only inside the class, so values
 * come from the four-argument constructor, and Keys pairs each property with a string of the same
 * name.
 */
package com.ixtedor.drabelor.sql

import java.util.Date

class SqlUserBadge() {
    var userBadgeId: String = ""
        private set
    var userId: String      = ""
        private set
    var badgeId: String     = ""
        private set
    var dateEarned: Date    = Date()
        private set

    constructor(userBadgeId: String, userId: String, badgeId: String, dateEarned: Date): this() {
        this.userBadgeId    = userBadgeId
        this.userId         = userId
        this.badgeId        = badgeId
        this.dateEarned     = dateEarned
    }

    enum class Keys(var value: String) {
        userBadgeId("userBadgeId"),
        userId("userId"),
        badgeId("badgeId"),
        dateEarned("dateEarned")
    }
}

/*
 * Holds one user's badge section and pages its badges in from firebaseFunctions, turning them into
 * the userBadges list that callers read. loadUserBadges fetches badgeLimit badges at the current
 * offset and merges them into badges. Every assignment to badges runs its setter, which rebuilds
 * userBadges. A section with a single recurring badge becomes a timeline with one entry per month
 * or year back from now; other sections get one entry per badge. The badgesLoading and
 * badgesReachedBottom flags make load calls return at once while a fetch runs or after the end is
 * reached.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import org.joda.time.DateTime
import java.util.Date

class SqlBadgeSection() {

    /**
     * Badges is copied to a mutable list and assigned through the private setter, so userBadges is
     * built here. badgesOffsetOnline is still 0 at this point, so a single recurring badge yields
     * an empty timeline until a page loads.
     */
    constructor(
            userId:String,
            badgeSectionId:String,
            name:String,
            description:String,
            index:Int,
            maxPreviewRows: Int,
            deprecated: Boolean,
            badges:List<SqlBadge>? = null) : this() {
        this._userId = userId
        this._badgeSectionId = badgeSectionId
        this._name = name
        this._description = description
        this._index = index
        this._maxPreviewRows = maxPreviewRows
        this._deprecated = deprecated
        this.badges = badges?.toMutableList()
    }

    enum class Keys(var value:String) {
        userId("userId"),
        badgeSectionId("badgeSectionId"),
        badgeSectionName("sectionName"),
        sectionDescription("sectionDescription"),
        sectionIndex("sectionIndex"),
        maxPreviewRows("maxPreviewRows"),
        deprecated("deprecated")
    }

    val userId:String
        get() { return this._userId }

    val badgeSectionId:String
        get() { return this._badgeSectionId }

    val name:String?
        get() { return this._name }

    val sectionDescription:String
    get() { return this._description }

    val index:Int
    get() { return this._index }

    val maxPreviewRows:Int
    get() { return this._maxPreviewRows }

    val deprecated:Boolean
    get() { return this._deprecated }

    val badgeCacheLoaded:Boolean
    get() { return this._badgeCacheLoaded }

    /**
     * Only the badges setter writes this.
     */
    var userBadges:MutableList<SqlUserBadgeStruct>?
        get() { return this._userBadges }
        private set(newValue:MutableList<SqlUserBadgeStruct>?) { this._userBadges = newValue }


    private var _badgeCacheLoaded = false

    private var _userId = ""
    private var _badgeSectionId = ""
    private var _description = ""
    /**
     * Every assignment rebuilds userBadges, including reassigning the same list. A null value
     * leaves userBadges as it was. An empty list gives an empty userBadges, because field already
     * holds the new list when this.badges is read.
     */
    private var badges:MutableList<SqlBadge>? = null
        private set(newValue) {
            field = newValue

            newValue?.let {
                if (it.size == 0) {
                    if (this.badges == null) {
                        this.userBadges = null
                    } else {
                        this.userBadges = mutableListOf()
                    }
                    return
                }

                if (it.size == 1) {
                    val oneBadge = it.firstOrNull()?:run {
                        return@let
                    }
                    // Only a lone badge with a recurring type takes the timeline path; a lone
                    // badge without one falls through to the per-badge list below.
                    oneBadge.recurringType?.let { recurringType ->
                        var tempUserBadgeList = mutableListOf<SqlUserBadgeStruct>()

                        var date = Date()
                        val endBookend = Date(1420070399000) // 2014-12-31 23:59:59 UTC

                        // Builds one entry per period for badgesOffsetOnline periods, counting
                        // back from now. That means 15 periods after the first page and 30 after
                        // the second. Reaching the bookend stops the loop early and marks the end,
                        // so no further pages load.
                        for (index in 0 until this.badgesOffsetOnline) {

                            if (date.before(endBookend)) {
                                this.badgesReachedBottom = true
                                break
                            }


                            val calendarEndDate:Date
                            val calendarStartDate:Date

                            when (recurringType) {
                                BadgeRecurringType.month -> {
                                    calendarStartDate = DateTime(date).withDayOfMonth(1).withTimeAtStartOfDay().toDate()
                                    calendarEndDate = DateTime(calendarStartDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                                }
                                BadgeRecurringType.year -> {
                                    calendarStartDate = DateTime(date).withDayOfYear(1).withTimeAtStartOfDay().toDate()
                                    calendarEndDate = DateTime(calendarStartDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                                }
                                else -> {
                                    // Other recurring types get a zero-length window, which the
                                    // strict comparisons below cannot match, so they always get a
                                    // null user badge.
                                    calendarStartDate = date
                                    calendarEndDate = calendarStartDate
                                }
                            }

                            var userBadgeMatchFound = false
                            for (userBadge in oneBadge.userBadges) {
                                // Bounds are exclusive, so a badge earned exactly at the period
                                // start is not counted. Only the first matching user badge is
                                // kept.
                                if (userBadge.dateEarned.after(calendarStartDate) && userBadge.dateEarned.before(calendarEndDate)) {
                                    tempUserBadgeList.add(SqlUserBadgeStruct(oneBadge, userBadge, date))
                                    userBadgeMatchFound = true
                                    break
                                }
                            }
                            // A period with no earned badge still gets an entry with a null user
                            // badge, keeping one slot per period.
                            if (!userBadgeMatchFound) {
                                tempUserBadgeList.add(SqlUserBadgeStruct(oneBadge, null, date))
                            }
                            // Steps back one period, so month and year timelines are ordered
                            // newest first.
                            when (recurringType) {
                                BadgeRecurringType.month -> {
                                    date = DateTime(date).plusMonths(-1).toDate()
                                }
                                BadgeRecurringType.year -> {
                                    date = DateTime(date).plusYears(-1).toDate()
                                }
                            }
                        }

                        this.userBadges = tempUserBadgeList
                        return
                    }
                }

                var tempUserBadgeList = mutableListOf<SqlUserBadgeStruct>()
                // Gives one entry per badge in list order, paired with the badge's first user
                // badge or with null, and no date.
                for (badge in it) {
                    badge.userBadges.firstOrNull()?.let { userBadge ->
                        tempUserBadgeList.add(SqlUserBadgeStruct(badge, userBadge, null))
                    } ?: run {
                        tempUserBadgeList.add(SqlUserBadgeStruct(badge, null, null))
                    }
                }

                this.userBadges = tempUserBadgeList
            }
        }
    private var useCacheOffset = false
    private var badgesCacheOffset = 0
    /**
     * This is the offset sent to getUserBadges. It grows by badgeLimit after every response, even
     * an empty one, and also sets how many timeline periods the setter builds.
     */
    private var badgesOffsetOnline = 0
    private var badgesLoading = false
    private var badgesReachedBottom = false
    private val badgeLimit = 15
    private var _name:String? = null
    private var _index = 0
    private var _maxPreviewRows = 0
    private var _deprecated = false
    private var _userBadges:MutableList<SqlUserBadgeStruct>? = null

    fun loadUserBadges(completion: (Boolean, String?) -> Unit) {

        // A call made during a fetch or after the end reports false with no message and does not
        // fetch.
        if (badgesLoading || badgesReachedBottom) {
            return completion(false, null)
        }

        this.badgesLoading = true

        firebaseFunctions.getUserBadges(this.userId,
            this.badgeSectionId,
            this.badgeLimit,
            this.badgesOffsetOnline) { badgeList, error ->

            motiFitLib.debugLog("Loadbadge Section Name = " + this.name)
            motiFitLib.debugLog("Loadbadge Returned BadgeCount = " + badgeList?.size)
            motiFitLib.debugLog("Loadbadge Returned UserBadgeCount = " + this.badges?.first()?.userBadges?.size)
            motiFitLib.debugLog("Loadbadge limit = " + this.badgeLimit)
            motiFitLib.debugLog("Loadbadge offset = " + this.badgesOffsetOnline)
            motiFitLib.debugLog("Loadbadge badgeSectionId = " + this.badgeSectionId)
            motiFitLib.debugLog("Loadbadge badgeUserId = " + this.userId)

            //throw out the current list and just pull the first 15
            if (this.badgesOffsetOnline == 0) {
                // Clearing badges here makes the merge below store the returned list directly.
                this.badges = null
            }

            //add to offset for paging regardless of if anything was returned
            this.badgesOffsetOnline += this.badgeLimit

            // A null or empty page marks the end. Badges becomes an empty list only if nothing was
            // held, which also sets userBadges to empty.
            if (badgeList == null || badgeList.size == 0) {
                this.badgesReachedBottom = true
                if (this.badges == null) {
                    this.badges = mutableListOf()
                }
            }

            badgeList?.let {
                if (it.size > 0) {
                    this.badges?.let { badges ->
                        for (badge in it) {
                            // A recurring badge's earned user badges are appended to the first
                            // held badge's user badges, through a cast to MutableList.
                            if (badge.recurringType != null) {
                                for (userBadge in badge.userBadges!!) {
                                    badges.firstOrNull()?.userBadges?.let {
                                        val list = it as MutableList
                                        list.add(userBadge)
                                    }

                                }
                            }
                            // A badge whose badgeId is already held is not added again.
                            var add = true
                            for (badge2 in badges) {
                                if (badge.badgeId == badge2.badgeId) {
                                    add = false
                                }
                            }
                            if (add) {
                                badges.add(badge)
                            }
                        }
                        // Reassigning the same list reruns the setter, so userBadges reflects the
                        // merged badges and the new offset.
                        this.badges = badges
                        this.badgesLoading = false
                        return@getUserBadges completion(true, null)
                    }

                    this.badges = it
                    this.badgesLoading = false
                    return@getUserBadges completion(true, null)
                }
            }

            this.badgesLoading = false
            // When nothing new arrived, success means badges were already held; the message is
            // passed either way.
            return@getUserBadges completion(this.badges != null, "No Badges")
        }
    }
}

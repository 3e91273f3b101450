/*
 * Set of filters naming one leaderboard: audience and its id, a start date with an optional end
 * and a period, the board type, up to three activity types, gender and an age range.
 * hasSameParameters compares two sets, so a caller can tell whether two requests describe the same
 * board. Three constructors cover the defaults, every field, and a goal challenge's board.
 */
package com.ixtedor.drabelor.sql

import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.LeaderboardAudienceType
import drabelor.motifitLibShared.LeaderboardDateType

import org.joda.time.LocalDate

/**
 * Defaults describe a weekly ixtedorPoints board for the Following audience, dated the day the
 * object is built; the other filters stay unset.
 */
class SqlLeaderboardParameters {
    public var audienceType: LeaderboardAudienceType = LeaderboardAudienceType.Following
    /**
     * Null by default; the goal challenge constructor fills it with the challenge id.
     */
    public var audienceId: String? = null
    /**
     * Taken when the object is built, so sets made on different days differ in date and don't
     * match.
     */
    public var date: LocalDate = LocalDate.now()
    public var dateEnd: LocalDate? = null
    public var dateType: LeaderboardDateType = LeaderboardDateType.Week
    public var leaderboardType: LeaderboardType = LeaderboardType.ixtedorPoints
    public var activityType: IxtedorActivityType? = null
    public var activityTypeSecondary: IxtedorActivityType? = null
    public var activityTypeTertiary: IxtedorActivityType? = null
    public var gender: UserGenderType? = null
    public var ageStart: Int? = null
    public var ageEnd: Int? = null
    /**
     * Set by the full constructor but left out of hasSameParameters.
     */
    public var isCustomAge: Boolean = false

    /**
     * Compares every field except isCustomAge, using ==, so two null values match. For example,
     * ages 18 to 25 with isCustomAge true equal the same ages with it false.
     */
    fun hasSameParameters(leaderboardParameters: SqlLeaderboardParameters): Boolean {
        return this.audienceType == leaderboardParameters.audienceType
                && this.audienceId == leaderboardParameters.audienceId
                && this.date == leaderboardParameters.date
                && this.dateType == leaderboardParameters.dateType
                && this.dateEnd == leaderboardParameters.dateEnd
                && this.leaderboardType == leaderboardParameters.leaderboardType
                && this.activityType == leaderboardParameters.activityType
                && this.activityTypeSecondary == leaderboardParameters.activityTypeSecondary
                && this.activityTypeTertiary == leaderboardParameters.activityTypeTertiary
                && this.gender == leaderboardParameters.gender
                && this.ageStart == leaderboardParameters.ageStart
                && this.ageEnd == leaderboardParameters.ageEnd
    }

    /**
     * Keeps every default declared above.
     */
    constructor()

    /**
     * Copies all thirteen values as given, with no check that dateEnd follows date or that
     * ageStart is below ageEnd.
     */
    constructor(audienceType: LeaderboardAudienceType, audienceId: String?, date: LocalDate, dateEnd: LocalDate?, dateType: LeaderboardDateType, leaderboardType: LeaderboardType, activityType: IxtedorActivityType?, activityTypeSecondary: IxtedorActivityType?, activityTypeTertiary:  IxtedorActivityType?, gender: UserGenderType?, ageStart: Int?, ageEnd: Int?, isCustomAge: Boolean) {
        this.audienceType = audienceType
        this.audienceId = audienceId
        this.date = date
        this.dateEnd = dateEnd
        this.dateType = dateType
        this.leaderboardType = leaderboardType
        this.activityType = activityType
        this.activityTypeSecondary = activityTypeSecondary
        this.activityTypeTertiary = activityTypeTertiary
        this.gender = gender
        this.ageStart = ageStart
        this.ageEnd = ageEnd
        this.isCustomAge = isCustomAge
    }

    /**
     * A goal challenge's board: its id is the audience id; gender and age filters stay unset.
     */
    constructor(audienceType: LeaderboardAudienceType, goalChallengeId: String? = null, dateStart: LocalDate, dateEnd: LocalDate? = null, dateType: LeaderboardDateType, leaderboardType: LeaderboardType,
                selectedActivityType: IxtedorActivityType? = null, selectedActivityTypeSecondary: IxtedorActivityType? = null, selectedActivityTypeTertiary: IxtedorActivityType? = null) :
            this(audienceType, goalChallengeId, dateStart, dateEnd, dateType, leaderboardType, selectedActivityType, selectedActivityTypeSecondary, selectedActivityTypeTertiary, null, null, null, false)
}

/*
 * Maps each career level, stored as an integer code, to its display resources: small and large
 * icons, a localized name, a top-percentage label and a description chosen by application type.
 * Point thresholds come from pointsMin, and pointsMax is derived from the next level's minimum, so
 * consecutive levels share their boundary values. fromInt turns a stored integer back into a level
 * through a lookup map built once from every constant. The display methods read their resources
 * from the Context passed in, so the caller decides which configuration and locale the strings and
 * images come from.
 */
package com.ixtedor.drabelor

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType

/**
 * value is the integer code that fromInt looks up; codes run 0 to 7 in declaration order and must
 * stay distinct, since associateBy keeps only the last constant for a repeated code.
 */
enum class UserCareerType(var value: Int) {
    beginner(0),
    rookie(1),
    amateur(2),
    pro(3),
    elite(4),
    allstar(5),
    halloffamer(6),
    goat(7);

    /**
     * Returns the compact icon variant for the level; ContextCompat.getDrawable gives a nullable
     * Drawable, so callers have to handle null.
     */
    fun getSmallDrawable(context: Context): Drawable? {
        return when (this) {
            beginner -> ContextCompat.getDrawable(context, R.drawable.status_beginner_icon)
            rookie -> ContextCompat.getDrawable(context, R.drawable.status_rookie_icon)
            amateur -> ContextCompat.getDrawable(context, R.drawable.status_amateur_icon)
            pro -> ContextCompat.getDrawable(context, R.drawable.status_pro_icon)
            elite -> ContextCompat.getDrawable(context, R.drawable.status_elite_icon)
            allstar -> ContextCompat.getDrawable(context, R.drawable.status_all_star_icon)
            halloffamer -> ContextCompat.getDrawable(context, R.drawable.status_hof_icon)
            goat -> ContextCompat.getDrawable(context, R.drawable.status_goat_icon)
        }
    }

    /**
     * Same eight-way mapping as getSmallDrawable, but to the full-size status images, whose
     * resource names lack the _icon suffix.
     */
    fun getLargeDrawable(context: Context): Drawable? {
        return when (this) {
            beginner -> ContextCompat.getDrawable(context, R.drawable.status_beginner)
            rookie -> ContextCompat.getDrawable(context, R.drawable.status_rookie)
            amateur -> ContextCompat.getDrawable(context, R.drawable.status_amateur)
            pro -> ContextCompat.getDrawable(context, R.drawable.status_pro)
            elite -> ContextCompat.getDrawable(context, R.drawable.status_elite)
            allstar -> ContextCompat.getDrawable(context, R.drawable.status_all_star)
            halloffamer -> ContextCompat.getDrawable(context, R.drawable.status_hof)
            goat -> ContextCompat.getDrawable(context, R.drawable.status_goat)
        }
    }

    /**
     * Resolves the level's title from string resources through the given context, so it follows
     * that context's locale.
     */
    fun getStatusName(context: Context): String {
        return when (this) {
            beginner -> context.getString(R.string.SocialCareerBeginner)
            rookie -> context.getString(R.string.SocialCareerRookie)
            amateur -> context.getString(R.string.SocialCareerAmateur)
            pro -> context.getString(R.string.SocialCareerPro)
            elite -> context.getString(R.string.SocialCareerElite)
            allstar -> context.getString(R.string.SocialCareerAllStar)
            halloffamer -> context.getString(R.string.SocialCareerHallOfFamer)
            goat -> context.getString(R.string.SocialCareerGOAT)
        }
    }

    /**
     * Lowest point total for each level; beginner alone sits at 0 and rookie starts at 1, and from
     * amateur on the thresholds rise, which pointsMax relies on to form non-empty bands.
     */
    val pointsMin: Int
        get() = when (this) {
            beginner -> 0
            rookie -> 1
            amateur -> 1000
            pro -> 4000
            elite -> 8000
            allstar -> 12000
            halloffamer -> 16000
            goat -> 25000
        }
    /**
     * Upper bound of each band, read from the next level's pointsMin so the two tables cannot
     * drift apart; for example pro returns elite.pointsMin, 8000, so pro spans 4000 to 8000. It is
     * null for goat, which has no next level, and for beginner, whose band is given no upper bound
     * here.
     */
    val pointsMax: Int?
        get() = when (this) {
            beginner -> null
            rookie -> amateur.pointsMin
            amateur -> pro.pointsMin
            pro -> elite.pointsMin
            elite -> allstar.pointsMin
            allstar -> halloffamer.pointsMin
            halloffamer -> goat.pointsMin
            goat -> null
        }

    /**
     * Beginner and rookie give an empty string rather than a percentage, so callers should check
     * for empty before showing it. The numbers are formatted with IXTEDORPulse.mLocale, while the
     * surrounding text uses the context's resources.
     */
    fun getTopPercent(context: Context): String {
        // Starts empty so the beginner and rookie branches leave no text; each other branch fills
        // SocialCareerTopPercent with a share that shrinks as the level rises, from 80 for amateur
        // through 50, 25, 10 and 5 to 1 for goat.
        var topPercentageText = ""
        when (this) {
            beginner -> topPercentageText = ""
            rookie -> topPercentageText = ""
            amateur -> topPercentageText = context.getString(
                R.string.SocialCareerTopPercent,
                80.getLocalizedString(IXTEDORPulse.mLocale)
            )
            pro -> topPercentageText = context.getString(
                R.string.SocialCareerTopPercent,
                50.getLocalizedString(IXTEDORPulse.mLocale)
            )
            elite -> topPercentageText = context.getString(
                R.string.SocialCareerTopPercent,
                25.getLocalizedString(IXTEDORPulse.mLocale)
            )
            allstar -> topPercentageText = context.getString(
                R.string.SocialCareerTopPercent,
                10.getLocalizedString(IXTEDORPulse.mLocale)
            )
            halloffamer -> topPercentageText = context.getString(
                R.string.SocialCareerTopPercent,
                5.getLocalizedString(IXTEDORPulse.mLocale)
            )
            goat -> topPercentageText = context.getString(
                R.string.SocialCareerTopPercent,
                1.getLocalizedString(IXTEDORPulse.mLocale)
            )
        }
        return topPercentageText
    }

    /**
     * Each inner when is an expression and must cover every ApplicationNameType, so adding an
     * application type means adding a branch and a string resource in all eight levels.
     */
    fun getDescription(context: Context): String {
        return when (this) {
            beginner -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerBeginnerDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerBeginnerDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerBeginnerDescriptionSumhiit)
            }
            rookie -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerRookieDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerRookieDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerRookieDescriptionSumhiit)
            }
            amateur -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerAmateurDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerAmateurDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerAmateurDescriptionSumhiit)
            }
            pro -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerProDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerProDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerProDescriptionSumhiit)
            }
            elite -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerEliteDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerEliteDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerEliteDescriptionSumhiit)
            }
            allstar -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerAllStarDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerAllStarDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerAllStarDescriptionSumhiit)
            }
            halloffamer -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerHallOfFamerDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerHallOfFamerDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerHallOfFamerDescriptionSumhiit)
            }
            goat -> when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> context.getString(R.string.SocialCareerGOATDescriptionIxtedor)
                ApplicationNameType.basecamp -> context.getString(R.string.SocialCareerGOATDescriptionBasecamp)
                ApplicationNameType.sumhiit -> context.getString(R.string.SocialCareerGOATDescriptionSumhiit)
            }
        }
    }

    companion object {
        /**
         * Built once when the companion is initialized, keyed by each constant's code; for example
         * map[3] is pro.
         */
        private val map = values().associateBy(UserCareerType::value)
        /**
         * Returns null for any code with no level, such as 8 or -1, so callers must handle a
         * missing level rather than expect a default.
         */
        fun fromInt(type: Int) = map[type]
    }
}

/*
 * Builds the image path for a badge for an optional date. With no date, or when the style is not
 * recurring, it returns imageUrl unchanged. A recurring badge gets a recurring/ prefix plus the
 * month and year, or only the year, depending on its recurring type. For example, month M of year
 * Y gives recurring/M_Y_<imageUrl>.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.IXTEDORPulse
import java.text.SimpleDateFormat
import java.util.Date

class SqlBadgeImageLoader(var badge: SqlBadge, var date: Date?) {
    fun getBadgeImageUrl(): String {
        var result = badge.imageUrl
        date?.let { date ->
            var parsedDayUrl = ""

            val recurringType = badge.recurringType
            val badgeStyle = badge.badgeStyle

            if (badgeStyle == BadgeStyle.recurring) {
                parsedDayUrl += "recurring/"

                var month = SimpleDateFormat("M", IXTEDORPulse.mLocale).format(date)
                var year = SimpleDateFormat("y", IXTEDORPulse.mLocale).format(date)

                if (recurringType == BadgeRecurringType.month) {
                    result = "$month" + "_" + year + "_" + result
                } else if (recurringType == BadgeRecurringType.year) {
                    result = "$year" + "_" + result
                }
            }

            result = parsedDayUrl + result
            return result
        }
        return badge.imageUrl
    }
}

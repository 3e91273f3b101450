/*
 * Holds one user's career entry for a month, built either from explicit values or from a map. The
 * map constructor sets only userId, so careerMonth stays the current time and careerType stays
 * rookie.
 */
package com.ixtedor.drabelor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SqlUserCareer
{
    var userId: ULong = 0u
    var careerMonth: Date = Date()
    var careerType = UserCareerType.rookie
    var daysLeft: Int? = null
    var value: Double? = null

    constructor(userId: ULong, careerMonth: Date, careerType: UserCareerType, daysLeft: Int?, value: Double?)
    {
        this.userId = userId
        this.careerMonth = careerMonth
        this.careerType = careerType
        this.daysLeft = daysLeft
        this.value = value
    }

    constructor(data: Map<String, Any>)
    {
        val userIdValue = data["UserId"] as? String
        if(userIdValue != null)
        {
            // For example, "42" yields 42u, while "-1", "abc" or a number beyond the ULong range
            // yields null and leaves userId at 0.
            val parsedUserId = userIdValue.toULongOrNull()
            if(parsedUserId != null)
            {
                userId = parsedUserId

                val dateFormatter = SimpleDateFormat("yyyy-MM-dd", IXTEDORPulse.mLocale)

                dateFormatter.timeZone = TimeZone.getDefault()
            }
        }
    }

}

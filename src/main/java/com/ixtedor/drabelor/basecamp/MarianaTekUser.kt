/*
 * Fills a user record from a map of untyped values and can turn it back into a map with snake_case
 * keys. All parsing runs in one try block. The first exception stops parsing, is only logged, and
 * leaves the later fields at their defaults. The constructor also writes the home location id and
 * name into appSettings. toDict writes only the id and the fields that are not null.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import java.text.SimpleDateFormat
import java.util.Date

class MarianaTekUser() {

    /**
     * Stays 0 when the id cannot be parsed, because UInt.MIN_VALUE is zero.
     */
    var userId: UInt = UInt.MIN_VALUE
    var email: String? = null
    var birthDate: Date? = null
    var firstName: String? = null
    var lastName: String? = null
    var isMale: Boolean? = null
    var isMarketingAllowed: Boolean? = null
    var isSmsAllowed: Boolean? = null
    var homeLocationId: UInt? = null
    var homeLocationName: String? = null

    constructor(data:Map<*, *> ):this()
    {
        try {
            var userIdString :String? = null

            // A Double id is converted to UInt first, so 42.0 becomes "42" rather than "42.0",
            // which toUInt would reject. A missing id becomes the string "null", and toUInt then
            // throws.
            when (data["id"])
            {
                is Double ->
                    userIdString = (data["id"] as? Double)?.toUInt().toString()
                else ->
                    userIdString = data["id"].toString()
            }

            userId = userIdString.toUInt()

            email = data["email"] as? String

            var bDateString  = data["birth_date"] as? String
            bDateString?.let {
                // An unparseable date throws a ParseException, which skips the names, gender,
                // consent flags and home location.
                birthDate = SimpleDateFormat("yyyy-MM-dd", IXTEDORPulse.mLocale).parse(it)
            }

            firstName = data["first_name"] as? String
            lastName = data["last_name"] as? String

            var gender = data["gender"] as? String
            // Only the exact lowercase strings count. Any other value, or a missing key, leaves
            // isMale null.
            when (gender)
            {
                "male" ->
                    isMale = true
                "female" ->
                    isMale = false
                else  ->
                    isMale = null
            }

            isMarketingAllowed = data["is_marketing_allowed"] as? Boolean
            isSmsAllowed = data["is_opted_in_to_sms"] as? Boolean

            var locID: String? = null
            var locName: String? = null

            val locationDataOptional = data["home_location"]

            // The home location is read only when it is a map whose id is a string. A numeric id
            // fails the as? String cast and is silently ignored.
            val locationData = locationDataOptional as? MutableMap<*, *>
            locationData?.let {
                locID  = it["id"] as? String
                locID ?.let {
                    homeLocationId = locID?.toUInt()
                    // A missing id is already handled by the surrounding let. A non-numeric or
                    // negative id throws here after homeLocationId has been attempted, so
                    // appSettings is left unchanged.
                    appSettings.basecampHomeLocationId = locID?.toInt() ?: 0
                }

                locName  = it["name"] as? String
                locName ?.let {
                    homeLocationName = locName
                    appSettings.basecampHomeLocationName = locName?:""
                }
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("Error with MarianaTekUser > $e")
        }
    }

    /**
     * Birth date and home location are never written back. A null isMale leaves out the gender
     * key, and false becomes "female".
     */
    fun toDict() :Map<String, Any> {

        var returnDict :MutableMap<String, Any> = mutableMapOf()

        returnDict["id"] = userId

        email?.let {
            returnDict["email"] = it
        }

        firstName?.let {
            returnDict["first_name"] = it
        }

        lastName?.let {
            returnDict["last_name"] = it
        }

        isMale?.let {
            if (it)
                returnDict["gender"] = "male"
            else
                returnDict["gender"] = "female"
        }

        isMarketingAllowed?.let {
            returnDict["is_marketing_allowed"] = it
        }

        isSmsAllowed?.let {
            returnDict["is_opted_in_to_sms"] = it
        }

        return returnDict
    }
}

/*
 * Models one gym location of a class-booking service, filled either from a raw map or from a
 * Firestore document, and keeps an eight-day, per-day cache of its classes. loadClasses builds
 * empty day buckets keyed by a month/day string, fetches the location's classes through
 * MarianaTekAPIHelper, sorts them by start time and files each into the bucket whose key matches.
 * getClasses, getClassFromClassList and updateClassFromClassList then read and patch that shared
 * dailyClassList. The cache counts as fresh for the rest of the calendar day it was loaded, and
 * isLoadingClasses tells readers that a fetch is still running.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.firestore.DocumentSnapshot

import drabelor.inSameDayAs

import java.text.SimpleDateFormat
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import org.joda.time.LocalDate

/**
 * Builds from a raw map in which id, latitude and longitude arrive as strings; absent or wrongly
 * typed entries keep the field defaults.
 */
class MarianaTekGym(aDict:Map<*, *>) {

    var stateProvCode: String = ""
    var timeZoneName:String = ""
    var classVisits:List<MarianaTekClass> = mutableListOf()
    var classReservation:List<MarianaTekReservation> = mutableListOf()
    var formattedAddress:List<String> = mutableListOf()
    var latitude:Double? = null
    var longitude:Double? = null
    var hasClasses:Boolean = true
    var phoneNumber:String = ""
    var email:String = ""
    var name:String = ""
    var city:String = ""
    var id:Int = 0
    /**
     * Set only after a successful load; together with dailyClassList it decides whether
     * loadClasses can answer from memory.
     */
    private var dateLoaded: LocalDate? = null
    /**
     * Eight pairs of a date key and that day's classes, today first; null until the first
     * successful load.
     */
    var dailyClassList: List<Pair<String, MutableList<MarianaTekClass>>>? = null

    var isLoadingClasses:Boolean = false
    var initialLoadClassesDone:Boolean = false
    var dateSelected:LocalDate = LocalDate.now()

    /**
     * Names the fields read from a Firestore document; getKey returns the document key, which
     * differs from the enum name only for loactionName, whose key is "name".
     */
    enum class DictKey {
        city,
        email,
        formatted_address,
        gateGeoCheckInDistance,
        geoCheckInDistance,
        latitude,
        locationId,
        longitude,
        loactionName,
        phone_number,
        postal_code,
        regionId,
        regionName,
        state_province,
        timezone;

        fun getKey(): String = when (this) {
            city -> "city"
            email -> "email"
            formatted_address -> "formatted_address"
            gateGeoCheckInDistance -> "gateGeoCheckInDistance"
            geoCheckInDistance -> "geoCheckInDistance"
            latitude -> "latitude"
            locationId -> "locationId"
            longitude -> "longitude"
            loactionName -> "name"
            phone_number -> "phone_number"
            postal_code -> "postal_code"
            regionId -> "regionId"
            regionName -> "regionName"
            state_province -> "state_province"
            timezone -> "timezone"
        }
    }

    init {
        id = (aDict["id"] as? String)?.toInt()?:0
        city = aDict["city"] as? String?:""
        name = aDict["name"] as? String?:""
        stateProvCode = aDict["state_province"] as? String?:""
        timeZoneName = aDict["timezone"] as? String?:""
        email = aDict["email"] as? String?:""
        // Latitude and longitude are parsed from strings here, while fromSnapshot reads them as
        // numbers.
        latitude = (aDict["latitude"] as? String)?.toDouble()
        longitude = (aDict["longitude"] as? String)?.toDouble()
        phoneNumber = aDict["phone_number"] as? String ?: ""
        // hasClasses is false only when geo_check_in_distance is a number equal to 0. A missing key
        // or any non-numeric value leaves it true.
        hasClasses = if(aDict["geo_check_in_distance"] as? Number != null)((aDict["geo_check_in_distance"] as Number).toInt() != 0)else true

        formattedAddress = aDict["formatted_address"] as? MutableList<String>?:mutableListOf()


    }

    companion object {
        /**
         * Starts from an empty map so every field has its default, including hasClasses set to
         * true, then overwrites fields from the snapshot. For string and list fields, a missing or
         * wrongly typed value hits continue and keeps the default. Latitude and longitude instead
         * become null when the value is not numeric. Keys such as regionId or postal_code fall
         * into the else branch and are ignored.
         */
        fun fromSnapshot(snapshot: DocumentSnapshot):MarianaTekGym {
            val gym = MarianaTekGym(mutableMapOf<String, Any?>())

            (snapshot.data as? MutableMap<String, Any>)?.apply {

                for (key in DictKey.values()) {

                    when (key) {
                        DictKey.state_province ->gym.stateProvCode = (this[key.getKey()] as? String)?:continue
                        DictKey.timezone ->gym.timeZoneName = (this[key.getKey()] as? String)?:continue
                        DictKey.city ->gym.city = (this[key.getKey()] as? String)?:continue
                        DictKey.email ->gym.email = (this[key.getKey()] as? String)?:continue
                        DictKey.formatted_address ->gym.formattedAddress = (this[key.getKey()]) as? MutableList<String> ?: continue
                        DictKey.latitude ->gym.latitude = (this[key.getKey()] as? Number)?.toDouble()
                        DictKey.longitude ->gym.longitude = (this[key.getKey()] as? Number)?.toDouble()
                        // locationId is stored as a string in the document and converted to the
                        // Int id.
                        DictKey.locationId ->gym.id = (this[key.getKey()] as? String)?.toInt()?:continue
                        DictKey.loactionName ->gym.name = (this[key.getKey()] as? String)?:continue
                        DictKey.phone_number ->gym.phoneNumber = (this[key.getKey()] as? String)?:continue
                        else -> {}
                    }
                }
            }
            return gym
        }
    }

    //Formats month/day only, without setting a timezone
    private fun getSimpleDateFormat():SimpleDateFormat = SimpleDateFormat("MM/d", IXTEDORPulse.mLocale)
    /**
     * Reports through completion: true when served from the cache or after a successful fetch,
     * false on an exception or a null result.
     */
    fun loadClasses(context: Context, completion: (Boolean) -> Unit) {

        motiFitLib.debugLog( "MTDATALOAD loadClasses dateLoaded ${dateLoaded}")
        // A list loaded earlier today is reused without a network call; a list loaded on an
        // earlier day triggers a reload.
        if(dateLoaded?.inSameDayAs(LocalDate()) == true && dailyClassList != null) {
            completion(true)
            motiFitLib.debugLog("Marianatek Gym return ram list")
            return
        }

        IXTEDORPulse.broadcastCenter?.broadcastUpdate("LOADING_CLASSES_FROM_MARIANATEK")
        motiFitLib.debugLog("MarianatexGym loadClasses()!!!")
        this.isLoadingClasses = true

        // This local list shadows the property, so readers keep seeing the old buckets until the
        // fetch succeeds and the property is replaced.
        val dailyClassList = mutableListOf<Pair<String, MutableList<MarianaTekClass>>>()

        val today = DateTime().toLocalDate()

        // Keys use the "MM/d" pattern, so March 5 becomes "03/5"; the eight buckets cover today
        // through seven days ahead.
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(1).toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(2).toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(3).toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(4).toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(5).toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(6).toDate()), mutableListOf<MarianaTekClass>()))
        dailyClassList.add(Pair(getSimpleDateFormat().format(today.plusDays(7).toDate()), mutableListOf<MarianaTekClass>()))

        // The id is sent as its decimal string, so a gym left with the default id 0 queries "0".
        MarianaTekAPIHelper.getLocationClasses(context, this.id.toString()) { totalLoaded, isDone, exception ->

            motiFitLib.debugLog( "MTDATALOAD loadClasses() totalLoaded ${totalLoaded?.size} isDone $isDone")
            if (exception != null) {
                this@MarianaTekGym.isLoadingClasses = false
                completion(false)
            } else {
                totalLoaded?.toMutableList()?.apply {
                    // Sorting first keeps each bucket in start-time order, because classes are
                    // appended in list order.
                    if (this.size > 1)
                        this.sortBy {
                            it.startTime
                        }

                    // Every class is tested against every bucket, and one whose key matches none
                    // of the eight days is left out. hasPassed is set when the current time is
                    // later than the class start.
                    dailyClassList.forEach { cListPair->
                        this.forEach { marianaTekClass: MarianaTekClass ->
                            if (org.joda.time.DateTime().compareTo(marianaTekClass.startTime).compareTo(0) > 0)
                                marianaTekClass.hasPassed = true

                            val dateKeyForClass = getSimpleDateFormat().format(marianaTekClass.startTime.toDate())
                            if (cListPair.first == dateKeyForClass)
                                cListPair.second.add(marianaTekClass)
                        }
                    }

                    dateLoaded = LocalDate()
                    motiFitLib.debugLog("loadClasses Completion isDone = $isDone")
                    // The helper answers once, after its last page (its second value tells a
                    // failed first page), so loading is over here.
                    this@MarianaTekGym.isLoadingClasses = false
                    this@MarianaTekGym.dailyClassList = dailyClassList
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("BASECAMP_CLASSLIST_UPDATED")
                    completion(true)

                } ?: run {
                    // A null result with no exception counts as a failure and leaves the old
                    // dailyClassList and dateLoaded untouched.
                    this@MarianaTekGym.isLoadingClasses = false
                    completion(false)
                }
            }
        }
    }

    /**
     * Returns null when nothing is loaded or the list is empty. Otherwise it collects the classes
     * in the bucket matching forDate that start after now; the next day's bucket is only counted.
     * For example, forDate March 5 collects from "03/5" and counts "03/6". A date outside the
     * eight buckets yields an empty list.
     */
    fun getClasses(forDate:Date): MutableList<MarianaTekClass>? {

        dailyClassList?.apply {
            if (this.isNotEmpty()) {
                val query_day = getSimpleDateFormat().format(forDate)

                val classesForDay: MutableList<MarianaTekClass> = mutableListOf<MarianaTekClass>()

                // Joda adds one calendar day, so March 31 gives the key "04/1".
                val nextDay = DateTime(forDate)
                    .withFieldAdded(DurationFieldType.days(), 1)
                val nextDayStr = getSimpleDateFormat().format(nextDay.toDate())
                var tomorrowCount = 0
                this.forEach { dc ->
                    if (dc.first == query_day) {
                        //If class is before current time dont add in the list
                        dc.second.forEach {
                            if(it.startTime.compareTo(DateTime()).compareTo(0) > 0)
                                classesForDay.add(it)
                        }
                    } else if (dc.first == nextDayStr) {
                        tomorrowCount = dc.second.count()
                    }
                }
                //Still loading and nothing for tomorrow yet: return an empty list
                return if (tomorrowCount == 0 && isLoadingClasses) mutableListOf<MarianaTekClass>() else classesForDay
            }
        }
        return null
    }

    /**
     * Scans the buckets in day order and returns the first class with this id; the return inside
     * the inline forEach exits the whole method.
     */
    fun getClassFromClassList(classId: Int):MarianaTekClass? {

        dailyClassList?.apply {
            this.forEach { dc ->
                dc.second.forEach { cls ->
                    if (cls.classId == classId) {
                        return cls
                    }
                }
            }

        }
        return null
    }

    /**
     * Replaces every cached class that has the same classId with the given object, in place, so
     * bucket sizes and order stay the same. Nothing happens when the list is null or no id
     * matches.
     */
    fun updateClassFromClassList(mClass: MarianaTekClass) {

        dailyClassList?.forEach { dc ->
            dc.second.forEachIndexed { ix, cls ->
                if (cls.classId == mClass.classId) {
                    dc.second[ix] = mClass
                }
            }
        }
    }

}

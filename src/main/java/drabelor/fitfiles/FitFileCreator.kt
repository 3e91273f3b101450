/*
 * Builds a FIT activity file from workout data with the Garmin FIT SDK. Callers add heart-rate and
 * location samples, timer events, device info, a user profile and session summaries, which collect
 * in lists held by the instance. saveFile then encodes everything in a fixed order and returns the
 * path, or null if the encoder fails to open or close. Developer fields registered through
 * addCustomField before addSessionMessage are attached to each session, with values looked up by
 * field name in that session's workout map.
 */
package drabelor.fitfiles

import android.util.Log

import com.garmin.fit.ActivityMesg
import com.garmin.fit.DateTime
import com.garmin.fit.DeveloperDataIdMesg
import com.garmin.fit.DeveloperField
import com.garmin.fit.DeviceInfoMesg
import com.garmin.fit.Event
import com.garmin.fit.EventMesg
import com.garmin.fit.EventType
import com.garmin.fit.FieldDescriptionMesg
import com.garmin.fit.File
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.FitRuntimeException
import com.garmin.fit.Gender
import com.garmin.fit.HrZoneCalc
import com.garmin.fit.Manufacturer
import com.garmin.fit.Mesg
import com.garmin.fit.MesgNum
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.garmin.fit.Sport
import com.garmin.fit.UserProfileMesg
import com.garmin.fit.ZonesTargetMesg

import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.IxtedorActivityType

import java.util.Date
import java.util.LinkedHashMap
import java.util.Random

import kotlin.collections.first
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * filepath and uuid only form the output path. startTime goes straight into DateTime(Long), while
 * sample timestamps are converted from seconds through Date.
 */
class FitFileCreator(filepath: String, uuid: String, startTime: Long) {
    // Semicircles per degree, used to convert lat/long to FIT positions
    val COORD_CONST = 11930465
    /**
     * Record and event messages are kept in insertion order. init puts the START timer event
     * first, and addActivityMessage reads it back as the activity timestamp.
     */
    var records: ArrayList<Mesg> = ArrayList()
    var sessions: ArrayList<Mesg> = ArrayList()
    var activityMesg: ActivityMesg = ActivityMesg()
    var laps: ArrayList<Mesg> = ArrayList()
    /**
     * Holds every developer field description ever created. saveFile writes all of them before any
     * message that carries a developer field.
     */
    var fieldDescriptions: ArrayList<Mesg> = ArrayList()
    val filename: String
    /**
     * This placeholder is always replaced in init.
     */
    var startTime: DateTime = DateTime(0x10000000)
    var deviceInfoMesg: DeviceInfoMesg = DeviceInfoMesg()
    var userProfileMesg: UserProfileMesg = UserProfileMesg()
    /**
     * The developer fields attached to sessions point at this instance. saveFile writes a
     * separately built one with the same application id and index 0.
     */
    private var developerIdMesg: DeveloperDataIdMesg = DeveloperDataIdMesg()
    var sessionCount = 0
    /**
     * Holds the next developer field number, shared by addCustomField and the per-session "key"
     * field. It starts at 0 and rises by one per description, so numbers never repeat within one
     * creator.
     */
    private var fieldDefinitionNumber: Int = 0
    /**
     * init creates lists only for ACTIVITY, SESSION, RECORD and EVENT. A description for any other
     * message number is still written to the file but is attached to nothing.
     */
    private val customFieldDescriptions: LinkedHashMap<Int, MutableList<FieldDescriptionMesg>> = LinkedHashMap()
    fun addHeartRate(hr: FirebaseSampleInt) {
        val hrRecord = RecordMesg()
        // Sample timestamps are in seconds and are scaled to milliseconds for Date, so 90 becomes
        // 90000.
        hrRecord.setTimestamp(DateTime(Date(hr.timestamp.toLong() * 1000)))
        hrRecord.setHeartRate(hr.value.toShort())
        records.add(hrRecord)
    }

    /**
     * Registers five string developer fields on sessions. addSessionMessage uses each name as a
     * key into the workout map, so this must run before sessions are added.
     */
    fun addCommonCustomFields() {
        addCustomField("ixtedorPoints", Fit.BASE_TYPE_STRING.toShort(), "Points", MesgNum.SESSION)
        addCustomField("ixtedorType", Fit.BASE_TYPE_STRING.toShort(), "type", MesgNum.SESSION)
        addCustomField("typeKey", Fit.BASE_TYPE_STRING.toShort(), "type", MesgNum.SESSION)
        addCustomField("type", Fit.BASE_TYPE_STRING.toShort(), "type", MesgNum.SESSION)
        addCustomField("name", Fit.BASE_TYPE_STRING.toShort(), "", MesgNum.SESSION)
    }

    fun addLocation(loc: FirebaseLocationSample) {
        val locRecord = RecordMesg()
        locRecord.timestamp = DateTime(Date(loc.timestamp.toLong() * 1000))
        // Rounding keeps the semicircle value an Int, as the FIT position fields require.
        locRecord.positionLat = (loc.latitude * COORD_CONST).roundToInt()
        locRecord.positionLong = (loc.longitude * COORD_CONST).roundToInt()
        locRecord.altitude = loc.altitude.toFloat()
        locRecord.speed = loc.speed.toFloat()
        Log.e("FIT", "${locRecord.timestamp} ${loc.timestamp}")
        Log.e("FIT", "")
        records.add(locRecord)
    }

    fun addTimerEvent(timestamp: Long, eventType: EventType) {
        val timerEvent = EventMesg()
        // The timestamp is used as given, without the seconds-to-Date conversion that sample
        // methods apply.
        timerEvent.timestamp = DateTime(timestamp)
        timerEvent.event = Event.TIMER
        timerEvent.eventType = eventType
        records.add(timerEvent)
    }

    fun addDeviceInfo(productName: String?, softwareVersion: Float?, deviceType: DeviceType) {
        // Index 0 is the only device this class describes, and it is stamped with the file start
        // time.
        deviceInfoMesg.deviceIndex = 0
        deviceInfoMesg.productName = productName
        deviceInfoMesg.softwareVersion = softwareVersion
        deviceInfoMesg.deviceType = deviceType.value.toShort()
        deviceInfoMesg.timestamp = startTime
    }

    /**
     * Each value is read with a safe cast, so a missing key or a value of another type falls back
     * to 0. Duration is the exception and stays null instead. Unlike the other fields,
     * maxHeartRate is cast to Int, so a Double there yields 0.
     */
    fun addSessionMessage(workout: Map<String, Any>) {
        val sessionMessage = SessionMesg()
        Log.e("FIT", workout.toString())
        // start and end are treated as milliseconds: they feed Date(start) and are divided by 1000
        // for elapsed time.
        val start = (workout["startTime"] as? Double ?: 0.0).toLong()
        val end = (workout["endTime"] as? Double ?: 0.0).toLong()

        Log.e("FIT", "$start and $end")
        sessionMessage.totalCalories = (workout["caloriesTotal"] as? Double)?.roundToInt() ?: 0
        sessionMessage.avgHeartRate = ((workout["avgHeartRate"] as? Double)?.roundToInt() ?: 0).toShort()
        sessionMessage.maxHeartRate = ((workout["maxHeartRate"] as? Int) ?: 0).toShort()

        sessionMessage.maxAltitude = (workout["elevationMax"] as? Double)?.toFloat() ?: 0.0f
        sessionMessage.minAltitude = (workout["elevationMin"] as? Double)?.toFloat() ?: 0.0f
        sessionMessage.totalAscent = (workout["elevationGain"] as? Double)?.roundToInt() ?: 0
        // abs makes the descent positive whichever sign the source uses. For example, -12.4 rounds
        // to -12, which becomes 12.
        sessionMessage.totalDescent = abs((workout["elevationLoss"] as? Double)?.roundToInt() ?: 0)
        sessionMessage.avgSpeed = (workout["avgSpeed"] as? Double)?.toFloat() ?: 0.0f
        sessionMessage.maxSpeed = (workout["maxSpeed"] as? Double)?.toFloat() ?: 0.0f
        sessionMessage.totalDistance = (workout["distance"] as? Double)?.toFloat() ?: 0.0f


        sessionMessage.startTime  = DateTime(Date(start))
        sessionMessage.totalTimerTime = (workout["duration"] as? Double)?.toFloat()
        Log.e("FIT", "Start time: ${sessionMessage.startTime}")
        Log.e("FIT", "Ascent: ${sessionMessage.totalAscent} ${workout["elevationGain"]}")
        Log.e("FIT", "Descent: ${sessionMessage.totalDescent} ${workout["elevationLoss"]}")
        Log.e("FIT", "Current: ${DateTime(Date())}")

        // Integer division truncates. With start 1000 and end 61500, the elapsed time is 60500 /
        // 1000 = 60.0 seconds.
        sessionMessage.totalElapsedTime = ((end - start) / 1000).toFloat()

        sessionMessage.sport = Sport.ALL
        // FIT zone indices 0 to 4 take the map keys zone1Seconds to zone5Seconds.
        sessionMessage.setTimeInHrZone(0, (workout["zone1Seconds"] as? Double)?.toFloat() ?: 0.0f) // Zone1
        sessionMessage.setTimeInHrZone(1, (workout["zone2Seconds"] as? Double)?.toFloat() ?: 0.0f) // Zone2
        sessionMessage.setTimeInHrZone(2, (workout["zone3Seconds"] as? Double)?.toFloat() ?: 0.0f) // Zone3
        sessionMessage.setTimeInHrZone(3, (workout["zone4Seconds"] as? Double)?.toFloat() ?: 0.0f) // Zone4
        sessionMessage.setTimeInHrZone(4, (workout["zone5Seconds"] as? Double)?.toFloat() ?: 0.0f) // Zone5
        // Only descriptions registered for SESSION before this call are attached. A key missing
        // from the map gives the string "null", because toString is called on a null value.
        customFieldDescriptions[MesgNum.SESSION]?.forEach {
            val field = DeveloperField(it, developerIdMesg)
            field.value = workout[it.getFieldName(0)].toString()
            Log.e("CUSTOM2", "${it.getFieldName(0)} ${field.value}")
            sessionMessage.addDeveloperField(field)
        }

        // Each session gets a new "key" description with its own definition number. It is kept out
        // of customFieldDescriptions, so only this session carries it.
        val fieldDescription = FieldDescriptionMesg()
        fieldDescription.developerDataIndex = 0.toShort()
        fieldDescription.fieldDefinitionNumber = fieldDefinitionNumber.toShort()
        fieldDescription.setFieldName(0, "key")
        Log.e("CUSTOM1", "${fieldDescription.getFieldName(0)} key")
        fieldDescription.fitBaseTypeId = Fit.BASE_TYPE_STRING.toShort()
        fieldDescription.setUnits(0, "")
        fieldDescription.nativeMesgNum = MesgNum.SESSION

        fieldDescriptions.add(fieldDescription)
        ++fieldDefinitionNumber

        val field = DeveloperField(fieldDescription, developerIdMesg)
        // The workoutID value is passed as the raw map object, without the toString used for the
        // custom fields.
        field.value = workout["workoutID"]
        sessionMessage.addDeveloperField(field)
        sessions.add(sessionMessage)
        ++sessionCount
    }

    /**
     * Rebuilds the activity message on every call. The timestamp is null if the first record is
     * not an EventMesg, and numSessions counts the sessions list, not sessionCount.
     */
    private fun addActivityMessage() {

        activityMesg = ActivityMesg()
        activityMesg.timestamp = (records.first() as? EventMesg)?.timestamp
        activityMesg.numSessions = sessions.size
    }

    /**
     * Any isMale value other than true is recorded as FEMALE. Age and max heart rate are narrowed
     * to Short.
     */
    fun addUserProfile(age: Int, weight: Double, height: Double, isMale: Boolean, maxhr: Int) {
        userProfileMesg.age = age.toShort()
        userProfileMesg.weight = weight.toFloat()
        userProfileMesg.height = height.toFloat()
        userProfileMesg.gender = if (isMale) Gender.MALE else Gender.FEMALE
        userProfileMesg.defaultMaxHeartRate = maxhr.toShort()
    }


    fun addZoneInformation() {
        val heartRateZone = ZonesTargetMesg()
        heartRateZone.hrCalcType = HrZoneCalc.CUSTOM
        heartRateZone.thresholdHeartRate = 60

    }

    fun addLap() {

    }

    fun ixtedorTypeGarminType(type: IxtedorActivityType): Sport {
        return Sport.MULTISPORT
    }

    /**
     * The loop copies exactly 16 bytes, which matches the length of appId.
     */
    init {
        filename = "$filepath/$uuid.fit"
        this.startTime = DateTime(startTime)
        val appId = byteArrayOf(1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144.toByte(), 233.toByte(), 121, 98, 219.toByte())
        for (i in 0..15) {
            developerIdMesg.setApplicationId(i, appId[i])
        }
        developerIdMesg.developerDataIndex = 0.toShort()

        // This START event is added after the maps are set up, as the first record, which
        // addActivityMessage depends on.
        val timerEvent = EventMesg()
        timerEvent.timestamp = this.startTime
        timerEvent.event = Event.TIMER
        timerEvent.eventType = EventType.START

        customFieldDescriptions[MesgNum.ACTIVITY] = mutableListOf()
        customFieldDescriptions[MesgNum.SESSION] = mutableListOf()
        customFieldDescriptions[MesgNum.RECORD] = mutableListOf()
        customFieldDescriptions[MesgNum.EVENT] = mutableListOf()

        records.add(timerEvent)
    }

    /**
     * The description always joins fieldDescriptions for output. It joins a per-message list only
     * when one exists for mesgNum.
     */
    fun addCustomField(name: String, fitType: Short, unitOfMeasure: String, mesgNum: Int) {
        val fieldDescription = FieldDescriptionMesg()
        fieldDescription.developerDataIndex = 0.toShort()
        fieldDescription.fieldDefinitionNumber = fieldDefinitionNumber.toShort()
        fieldDescription.setFieldName(0, name)
        Log.e("CUSTOM1", "${fieldDescription.getFieldName(0)} $name")
        fieldDescription.fitBaseTypeId = fitType
        fieldDescription.setUnits(0, unitOfMeasure)
        fieldDescription.nativeMesgNum = mesgNum
        fieldDescriptions.add(fieldDescription)
        ++fieldDefinitionNumber
        customFieldDescriptions[mesgNum]?.add(fieldDescription)
    }

    /**
     * Writes, in order: file id, developer data id, field descriptions, device info, user profile,
     * records, sessions and activity. The developer data id and descriptions come first so the
     * developer fields that follow can be decoded.
     */
    fun saveFile(): String? {
        val type = File.ACTIVITY
        // A new random serial number is drawn on every save, so two saves of the same data differ
        // in their file id.
        val serialNumber = Random().nextInt()
        val manufacturer = Manufacturer.DEVELOPMENT
        val product = 0
        val fileIdMesg = FileIdMesg()
        fileIdMesg.type = type
        fileIdMesg.manufacturer = manufacturer
        fileIdMesg.product = product
        fileIdMesg.timeCreated = startTime
        fileIdMesg.serialNumber = serialNumber.toLong()
        // This refreshes activityMesg so numSessions reflects every session added so far.
        addActivityMessage()
        val encoder: FileEncoder
        try {
            Log.e("TAG", filename)
            encoder = FileEncoder(java.io.File(filename), Fit.ProtocolVersion.V2_0)
        } catch (e: FitRuntimeException) {
            Log.e("FITERROR", "Error opening file $filename")
            e.printStackTrace()
            // Returns before anything is written if the file cannot be opened.
            return null
        }
        encoder.write(fileIdMesg)  // Encode the FileIdMesg
        // These bytes and index 0 mirror the constructor's developer id, which the descriptions
        // reference through developerDataIndex 0.
        val appId = byteArrayOf(1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144.toByte(), 233.toByte(), 121, 98, 219.toByte())
        val developerIdMesg = DeveloperDataIdMesg()
        for (i in 0..15) {
            developerIdMesg.setApplicationId(i, appId[i])
        }
        developerIdMesg.developerDataIndex = 0.toShort()
        encoder.write(developerIdMesg)

        fieldDescriptions.forEach {
            encoder.write(it)
        }

        encoder.write(deviceInfoMesg)

        encoder.write(userProfileMesg)

        records.forEach {
            encoder.write(it)
        }

        sessions.forEach {
            encoder.write(it)
        }

        encoder.write(activityMesg)  // Encode additional message

        try {
            encoder.close()
        } catch (e: FitRuntimeException) {
            Log.e("FITERROR", "Error closing encode.")
            e.printStackTrace()
            return null
        }

        Log.e("FIT", "Encoded FIT Activity file $filename")
        return filename
    }
}

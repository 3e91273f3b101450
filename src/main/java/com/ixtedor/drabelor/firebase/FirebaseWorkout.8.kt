package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one workout's samples and the parsed .ixtedor file, a JSON list of single-key objects that
 * are read, updated and written back.
 */
class FirebaseWorkout {
    var speed: Double? = null
    var ref: DatabaseReference? = null
    val tag: String

    private var heartRates: List<FirebaseSampleInt>
    private var ixtedorFileJson: ArrayList<HashMap<String,Any?>>? = null
    private var ixtedorFileVersion: Int? = null
    private var dataVersion: Int? = null
    private var lastUpdated: Double? = null

    fun createIxtedorFile(workout: FirebaseWorkout, context: IXTEDORPulse): String {
        val key = workout.ref?.key
        val heartRates = workout.heartRates
        val json = this.ixtedorFileJson ?: arrayListOf()

        // This starts with one empty map, so the written "hr" array always begins with an empty
        // object ahead of the samples.
        val hrArray = arrayListOf(hashMapOf<String, Any?>())
        for (rate in heartRates) {
            // BigDecimal(Double) throws on NaN or Infinity, so non-finite samples are dropped
            // rather than written.
            if (rate.timestamp.isFinite()) {
                val hrSample = hashMapOf<String, Any?>()
                // Rounds to milliseconds, e.g. 12.34567 becomes 12.346.
                hrSample["ti"] = BigDecimal(rate.timestamp).setScale(3, RoundingMode.HALF_UP).toDouble()
                hrSample["hr"] = rate.value
                hrArray.add(hrSample)
            }
        }

        val locations = workout.getLocations()
        val locArray = arrayListOf(hashMapOf<String, Any?>())
        for (sample in locations) {
            // All five values go through BigDecimal, so one non-finite field drops the whole
            // sample.
            if (sample.speed.isFinite() && sample.altitude.isFinite() && sample.longitude.isFinite()
                    && sample.latitude.isFinite() && sample.timestamp.isFinite()) {
                val locSample = hashMapOf<String, Any?>()
                locSample["ti"] = BigDecimal(sample.timestamp).setScale(3, RoundingMode.HALF_UP).toDouble()
                // Coordinates keep six decimals, e.g. 51.12345678 becomes 51.123457.
                locSample["la"] = BigDecimal(sample.latitude).setScale(6, RoundingMode.HALF_UP).toDouble()
                locSample["lo"] = BigDecimal(sample.longitude).setScale(6, RoundingMode.HALF_UP).toDouble()
                locSample["al"] = BigDecimal(sample.altitude).setScale(3, RoundingMode.HALF_UP).toDouble()
                locSample["sp"] = BigDecimal(sample.speed).setScale(3, RoundingMode.HALF_UP).toDouble()
                locArray.add(locSample)
            }
        }

        var locFound = false
        var hrFound = false
        var lastUpdatedFound = false
        var fileVersionFound = false
        var dataVersionFound = false

        // Update the entries already present in the file; missing ones are appended below
        for (jsonObject in json) {
            if (jsonObject.containsKey("ixtedor_file_version")) {
                this.ixtedorFileVersion?.let {
                    jsonObject["ixtedor_file_version"] = it
                    this.ixtedorFileVersion = it
                    fileVersionFound = true
                } ?: run {
                    jsonObject["ixtedor_file_version"] = 1
                    this.ixtedorFileVersion = 1
                    fileVersionFound = true
                }
            }

            if (jsonObject.containsKey("data_version")) {
                // Each save bumps the data version and stores it back, so a file read at 3 is
                // written as 4, and a second save in the same session writes 5.
                this.dataVersion?.let {
                    val newVersion = it + 1
                    jsonObject["data_version"] = newVersion
                    this.dataVersion = newVersion
                    dataVersionFound = true
                } ?: run {
                    jsonObject["data_version"] = 1
                    this.dataVersion = 1
                    dataVersionFound = true
                }
            }

            if (jsonObject.containsKey("last_updated")) {
                // Epoch seconds with a millisecond fraction, e.g. 1700000000123 ms becomes
                // 1700000000.123.
                val now = System.currentTimeMillis().toDouble() / 1000
                jsonObject["last_updated"] = now
                lastUpdated = now
                lastUpdatedFound = true
            }

            if (jsonObject.containsKey("hr")) {
                jsonObject["hr"] = hrArray
                hrFound = true
            }

            if (jsonObject.containsKey("loc")) {
                jsonObject["loc"] = locArray
                locFound = true
            }
        }

        // Missing keys are appended as their own one-key objects, matching the layout the reader
        // walks.
        if (!fileVersionFound) {
            val version = this.ixtedorFileVersion
            if (version != null) {
                json.add(hashMapOf<String, Any?>("ixtedor_file_version" to version))
            } else {
                json.add(hashMapOf<String, Any?>("ixtedor_file_version" to 1))
            }
        }

        if (!dataVersionFound) {
            val version = this.dataVersion
            if (version != null) {
                json.add(hashMapOf<String, Any?>("data_version" to (version + 1)))
            } else {
                json.add(hashMapOf<String, Any?>("data_version" to 1))
            }
        }

        if (!lastUpdatedFound) {
            json.add(hashMapOf<String, Any?>("last_updated" to System.currentTimeMillis().toDouble() / 1000))
        }

        // hr and loc are only added when there are samples, but an existing entry is replaced even
        // when the new list is empty.
        if (!hrFound && heartRates.size > 0) {
            json.add(hashMapOf<String, Any?>("hr" to hrArray))
        }

        if (!locFound && locations.size > 0) {
            json.add(hashMapOf<String, Any?>("loc" to locArray))
        }

        // A null ref or key yields the name "null.ixtedor".
        val fileName = "$key.ixtedor"
        val zipFileName = "$key.fitivz"
        val jsonString = Gson().toJson(json)
        motiFitLib.saveLocally(jsonString.toByteArray(Charsets.UTF_8), fileName)
        // The zip is read from filesDir, so saveLocally has to have written the .ixtedor file there.
        motiFitLib.zipFileAtPath("${context.filesDir}/$fileName", "${context.filesDir}/$zipFileName")
        val zipFile = File("${context.filesDir}/$zipFileName")
        motiFitLib.saveToList(zipFile.readBytes(), zipFileName)
        return fileName
    }

    private fun parseLocListToJSON(list: List<FirebaseLocationSample>): JSONArray {
        val jsonData = JSONArray()
        list.forEach {
            val theJSONObject = JSONObject(it.toMap())

            jsonData.put(theJSONObject)
        }
        return jsonData
    }

    private fun readLocationsJSON(jsonArray: JSONArray): List<FirebaseLocationSample> {
        val list = mutableListOf<FirebaseLocationSample>()

        // An empty array gives the range 0..-1, so the loop does not run.
        val arrayLength = jsonArray.length() - 1
        for (i in 0..arrayLength) {
            val jsonObject = jsonArray.getJSONObject(i)

            // isNull is true for a missing key as well as a JSON null; such entries are logged and
            // skipped, not thrown.
            if ( !jsonObject.isNull("ti") && ! jsonObject.isNull("la") && !jsonObject.isNull("lo") && !jsonObject.isNull("al") && !jsonObject.isNull("sp") ) {
                val timestamp = jsonObject.getDouble("ti")
                val latitude = jsonObject.getDouble("la")
                val longitude = jsonObject.getDouble("lo")
                val altitude = jsonObject.getDouble("al")
                val speed = jsonObject.getDouble("sp")

                val locationSample = FirebaseLocationSample(timestamp, latitude, longitude, altitude, speed)

                list.add(locationSample)
            } else {
                motiFitLib.debugLog(tag + ": JSON file is not in a valid format")
            }
        }

        return list
    }

    internal fun readLocations(fromString: String) {
        // Locations already loaded are kept and the string is ignored.
        if (getLocations().size > 0) return
        try {
            setLocations(readLocationsJSON(JSONArray(fromString)))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    internal fun readIxtedorFile(fromFilename: String, loadArrayData: Boolean) {
        var fin: FileInputStream? = null
        try {
            // Without array data this only fetches the file when it is absent and never parses it.
            if (!loadArrayData) {
                if (!motiFitLib.existsOnPhone(fromFilename)) {
                    val storageRef = IXTEDORPulse.mStorage.reference
                    // A null user id gives the path "null/workouts/...".
                    val filePathRef = storageRef.child("${IXTEDORPulse.mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                    val localFile = File.createTempFile("files", "fitivz")

                    filePathRef.getFile(localFile).addOnSuccessListener {
                        readIxtedorFile(localFile.absolutePath, false)
                    }
                }
                return
            }

            if (!motiFitLib.existsOnPhone(fromFilename)) {
                val storageRef = IXTEDORPulse.mStorage.reference
                val filePathRef = storageRef.child("${IXTEDORPulse.mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                val localFile = File.createTempFile("files", "fitivz")

                // The download is asynchronous: this call returns at once, and parsing happens in
                // the callback after unzipping.
                filePathRef.getFile(localFile).addOnSuccessListener {
                    motiFitLib.unzipFile(localFile.absolutePath)
                    readIxtedorFile(fromFilename, true)
                }.addOnFailureListener() {
                    motiFitLib.debugLog( tag + ": readIxtedorFile()\n " + it.message )
                    motiFitLib.debugLog("Path: ${IXTEDORPulse.mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                }
                return
            }

            // Reads from filesDir, so the unzipped file must land there under the same name.
            val file = File( IXTEDORPulse.context.filesDir.toString() + "/" + fromFilename )
            fin = FileInputStream(file)
            val text = StringBuilder()
            val reader = fin.bufferedReader()
            // forEachLine drops line breaks, which JSON does not need between tokens.
            reader.forEachLine { text.append(it) }
            reader.close()
            val fileContents = text.toString()

            readIxtedorFileContents(fileContents)
            fin.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fin?.close()
        }
    }

    internal fun readIxtedorFileContents(fromString: String) {
        try {
            val gson = Gson()
            val arrayListType = object : TypeToken<ArrayList<HashMap<String,Any?>>>(){}.type
            val json: ArrayList<HashMap<String,Any?>> = gson.fromJson(fromString, arrayListType)
            this.ixtedorFileJson = json

            for (i in json.indices) {
                val jsonObject = json[i]

                // Gson reads untyped numbers as Double
                if(jsonObject["ixtedor_file_version"] != null) {
                    // Gson gives numbers as Double, so 2.0 becomes 2, and a non-number gives null.
                    this.ixtedorFileVersion = (jsonObject["ixtedor_file_version"] as? Number)?.toInt()
                }

                if(jsonObject["data_version"] != null) {
                    this.dataVersion = (jsonObject["data_version"] as? Number)?.toInt()
                }

                if(jsonObject["last_updated"] != null) {
                    this.lastUpdated = jsonObject["last_updated"] as? Double
                }

                if(jsonObject["hr"] != null) {
                    val hrJsonArr = JSONArray(jsonObject["hr"].toString())
                    heartRates = readHeartRatesJSON(hrJsonArr)

                    // Listeners are told once the heart rates are set, after parsing.
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("HEARTRATES_READ")
                }

                if(jsonObject["loc"] != null) {
                    val jsonArr = JSONArray(jsonObject["loc"].toString())
                    setLocations(readLocationsJSON(jsonArr))

                    // MAP_READY is sent before LOCATIONS_READ, both after the locations are set.
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("MAP_READY")
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("LOCATIONS_READ")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}

package com.ixtedor.drabelor

import android.content.Context.MODE_PRIVATE
import com.ixtedor.drabelor.firebase.FirebaseFile
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.WorkoutIconType
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class MotiFitLib{

    // Zip

    fun zipFileAtPath(sourcePath: String, toLocation: String): Boolean {
        val BUFFER = 2048
        val sourceFile = File(sourcePath)
        return try {
            val fos = FileOutputStream(toLocation)
            val dest = ZipOutputStream(BufferedOutputStream(fos))
            if (sourceFile.isDirectory) {
                // Passing the parent's length makes the folder itself the root inside the archive.
                // If the path has no parent, this throws, and the catch returns false.
                zipSubFolder(dest, sourceFile, sourceFile.parent.length)
            } else {
                val data = ByteArray(BUFFER)
                val fi = FileInputStream(sourcePath)
                val origin = BufferedInputStream(fi, BUFFER)
                val entry = ZipEntry(getLastPathComponent(sourcePath))
                dest.putNextEntry(entry)
                var count: Int = origin.read(data, 0, BUFFER)
                while (count != -1) {
                    dest.write(data, 0, count)
                    count = origin.read(data, 0, BUFFER)
                }
                fi.close()
            }
            dest.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { motiFitLib.debugLog(it) }
            false
        }
    }

    fun zipFilesAtPath(sourcePaths: List<String>, toLocation: String): Boolean {
        val BUFFER = 2048
        return try {
            val fos = FileOutputStream(toLocation)
            val dest = ZipOutputStream(BufferedOutputStream(fos))
            // Entries are named by last path component only. Two files with the same name produce
            // a duplicate entry, which ZipOutputStream rejects with an exception, so the whole
            // call returns false.
            for(sourcePath in sourcePaths) {
                val sourceFile = File(sourcePath)
                if (sourceFile.isDirectory) {
                    zipSubFolder(dest, sourceFile, sourceFile.parent.length)
                } else {
                    val data = ByteArray(BUFFER)
                    val fi = FileInputStream(sourcePath)
                    val origin = BufferedInputStream(fi, BUFFER)
                    val entry = ZipEntry(getLastPathComponent(sourcePath))
                    dest.putNextEntry(entry)
                    var count: Int = origin.read(data, 0, BUFFER)
                    while (count != -1) {
                        dest.write(data, 0, count)
                        count = origin.read(data, 0, BUFFER)
                    }
                    fi.close()
                }
            }
            dest.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { motiFitLib.debugLog(it) }
            false
        }
    }

    fun deleteNonZip(fileName: String){
        // The name is resolved under the app's files directory. A missing file is a no-op, and a
        // failed delete is ignored.
        val tFile = File("${IXTEDORPulse.context.filesDir}/$fileName")
        if (tFile.exists()) {
            tFile.delete()
        }
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File) {
        val fis = FileInputStream(zipFile)
        val bis = BufferedInputStream(fis)
        ZipInputStream(bis).use { zis ->
            var ze = zis.nextEntry
            val buffer = ByteArray(8192)
            while (ze != null) {
                // prevent zip slip attack
                val file = File(targetDirectory, ze.name)
                // A directory entry is created as itself; a file entry needs its parent created
                // first, because archives need not list directory entries before the files inside
                // them.
                val dir = if (ze.isDirectory) file else file.parentFile
                val canonicalPath = file.canonicalPath

                // Entries whose resolved path falls outside the target directory are skipped and
                // logged; the rest of the archive is still extracted, so the caller gets no
                // exception for them.
                if (!canonicalPath.startsWith(targetDirectory.canonicalPath)) {
                    motiFitLib.debugLog("unzip() canonicalPath ${file.canonicalPath} starts with check fail ${targetDirectory.canonicalPath} " )
                    motiFitLib.debugLog( "unzip() SecurityException")
                    ze = zis.nextEntry
                    continue
                }
                // Failing to create a directory throws and ends the whole extraction, leaving any
                // files already written in place.
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " +
                        dir.absolutePath)
                if (ze.isDirectory) {
                    ze = zis.nextEntry
                    continue
                }
                // An existing file at the same path is overwritten. Reading from zis only returns
                // the bytes of the current entry.
                FileOutputStream(file).use {
                    var count = zis.read(buffer)
                    while (count != -1) {
                        it.write(buffer, 0, count)
                        count = zis.read(buffer)
                    }
                }
                ze = zis.nextEntry
            }
        }   
    }

    fun saveToList(data: ByteArray, ZIPPED_NAME: String){
        // Only the byte count of data is stored; the bytes themselves are not saved here.
        val file = FirebaseFile(data.count(), 1, fileName = ZIPPED_NAME)
        file.save()
    }
    fun saveToListWearSync(data: ByteArray, ZIPPED_NAME: String){
        val file = FirebaseFile(data.count(), 1, fileName = ZIPPED_NAME)
        file.save()
        // The record is saved before the upload is started.
        firebaseServer.uploadToStorage(file)
        motiFitLib.debugLog("Save File to List : $ZIPPED_NAME")
    }

    @Throws(IOException::class)
    private fun zipSubFolder(out: ZipOutputStream, folder: File, basePathLength: Int) {
        val BUFFER = 2048
        val fileList = folder.listFiles()
        if (fileList != null) {
            for (file in fileList) {
                if (file.isDirectory) {
                    // Recursion passes the same base length, so nested files keep their full path
                    // below the top folder.
                    zipSubFolder(out, file, basePathLength)
                } else {
                    val data = ByteArray(BUFFER)
                    val unmodifiedFilePath = file.path
                    // basePathLength is the length of the top folder's parent, so entry names keep
                    // that folder's name and a leading separator. Example: parent "/data/files"
                    // (11 chars) and file "/data/files/logs/a.txt" give the entry "/logs/a.txt".
                    val relativePath = unmodifiedFilePath.substring(basePathLength)
                    val fis = FileInputStream(unmodifiedFilePath)
                    val origin = BufferedInputStream(fis, BUFFER)
                    val entry = ZipEntry(relativePath)
                    out.putNextEntry(entry)
                    var count: Int = origin.read(data, 0, BUFFER)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, BUFFER)
                    }
                    fis.close()
                    origin.close()
                }
            }
        }
    }

    private fun getLastPathComponent(filePath: String): String {
        // Trailing empty segments are dropped, so "a/b/" gives "b". An empty or all-slash path
        // gives "".
        val segments = filePath.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }

    fun getMaxZoneSeconds(workout: FirebaseWorkout):Double{
        val zone1 = workout.zone1Seconds
        val zone2 = workout.zone2Seconds
        val zone3 = workout.zone3Seconds
        val zone4 = workout.zone4Seconds
        val zone5 = workout.zone5Seconds
        // If zones tie, the earlier one is kept. The result is a seconds value, not a zone number.
        var max = zone1
        if (zone2 > max) max = zone2
        if (zone3 > max) max = zone3
        if (zone4 > max) max = zone4
        if (zone5 > max) max = zone5
        return max
    }

    @Throws(IOException::class)
    fun join(baseFilename: String, numberParts: Int) {
        // MODE_PRIVATE truncates any existing "$baseFilename.txt" before the parts are appended.
        val output = BufferedOutputStream(IXTEDORPulse.context.openFileOutput("$baseFilename.txt",
                MODE_PRIVATE))
        // Parts are numbered from 0 to numberParts - 1. A missing part is skipped without error,
        // so the joined file can be shorter than expected. With numberParts 0, the output is an
        // empty file.
        for (index in 0 until numberParts) {
            if (File("${IXTEDORPulse.context.filesDir}/$baseFilename.$index").exists()) {
                val input = BufferedInputStream(FileInputStream("${IXTEDORPulse.context.filesDir}/$baseFilename.$index"))
                while (true) {
                    val i = input.read()
                    if (i == -1) {
                        break
                    }
                    output.write(i)
                }
                input.close()
            }
        }
        output.close()
    }

    fun getIconType(ixtedorType: IxtedorActivityType): WorkoutIconType{
        // This when is used as an expression and must stay exhaustive. Adding a IxtedorActivityType
        // value will not compile until it is mapped here. Several activities deliberately share
        // one icon.
        return when(ixtedorType){
            IxtedorActivityType.walking -> WorkoutIconType.walking
            IxtedorActivityType.running -> WorkoutIconType.running
            IxtedorActivityType.hiking -> WorkoutIconType.walking
            IxtedorActivityType.cycling -> WorkoutIconType.cycling
            IxtedorActivityType.other -> WorkoutIconType.other
            IxtedorActivityType.americanFootball -> WorkoutIconType.football
            IxtedorActivityType.archery -> WorkoutIconType.archery
            IxtedorActivityType.australianFootball -> WorkoutIconType.football
            IxtedorActivityType.badminton -> WorkoutIconType.racket
            IxtedorActivityType.barre -> WorkoutIconType.pilates
            IxtedorActivityType.baseball -> WorkoutIconType.baseball
            IxtedorActivityType.basketball -> WorkoutIconType.basketball
            IxtedorActivityType.bowling -> WorkoutIconType.bowling
            IxtedorActivityType.boxing -> WorkoutIconType.boxing
            IxtedorActivityType.cardio -> WorkoutIconType.cardio
            IxtedorActivityType.climbing -> WorkoutIconType.climbing
            IxtedorActivityType.coreTraining -> WorkoutIconType.coreTraining
            IxtedorActivityType.cricket -> WorkoutIconType.cricket
            IxtedorActivityType.crossCountrySkiing -> WorkoutIconType.crossCountrySkiing
            IxtedorActivityType.crossTraining -> WorkoutIconType.crossfit
            IxtedorActivityType.curling -> WorkoutIconType.curling
            IxtedorActivityType.dance -> WorkoutIconType.dance
            IxtedorActivityType.downhillSkiing -> WorkoutIconType.skiing
            IxtedorActivityType.elliptical -> WorkoutIconType.elliptical
            IxtedorActivityType.equestrianSports -> WorkoutIconType.equestrian
            IxtedorActivityType.fencing -> WorkoutIconType.fencing
            IxtedorActivityType.fishing -> WorkoutIconType.fishing
            IxtedorActivityType.flexibility -> WorkoutIconType.gymnastics
            IxtedorActivityType.functionalStrengthTraining -> WorkoutIconType.weightLifting
            IxtedorActivityType.golf -> WorkoutIconType.golf
            IxtedorActivityType.gymnastics -> WorkoutIconType.gymnastics
            IxtedorActivityType.handball -> WorkoutIconType.handball
            IxtedorActivityType.handCycling -> WorkoutIconType.cycling
            IxtedorActivityType.highIntensityIntervalTraining -> WorkoutIconType.sprinting
            IxtedorActivityType.hockey -> WorkoutIconType.hockey
            IxtedorActivityType.hunting -> WorkoutIconType.archery
            IxtedorActivityType.jumpRope -> WorkoutIconType.jumpRope
            IxtedorActivityType.kickboxing -> WorkoutIconType.kickboxing
            IxtedorActivityType.lacrosse -> WorkoutIconType.lacrosse
            IxtedorActivityType.martialArts -> WorkoutIconType.martialArts
            IxtedorActivityType.mindAndBody -> WorkoutIconType.mindful
            IxtedorActivityType.paddleSports -> WorkoutIconType.paddleSports
            IxtedorActivityType.pilates -> WorkoutIconType.pilates
            IxtedorActivityType.play -> WorkoutIconType.basic
            IxtedorActivityType.preparationAndRecovery -> WorkoutIconType.stretching
            IxtedorActivityType.racquetball -> WorkoutIconType.racket
            IxtedorActivityType.rowing -> WorkoutIconType.rowing
            IxtedorActivityType.rugby -> WorkoutIconType.football
            IxtedorActivityType.sailing -> WorkoutIconType.sailing
            IxtedorActivityType.skatingSports -> WorkoutIconType.skatingSports
            IxtedorActivityType.snowboarding -> WorkoutIconType.snowboarding
            IxtedorActivityType.snowSports -> WorkoutIconType.snowSports
            IxtedorActivityType.soccer -> WorkoutIconType.soccer
            IxtedorActivityType.softball -> WorkoutIconType.baseball
            IxtedorActivityType.squash -> WorkoutIconType.racket
            IxtedorActivityType.stairClimbing -> WorkoutIconType.stairs
            IxtedorActivityType.stairs -> WorkoutIconType.stairs
            IxtedorActivityType.stepTraining -> WorkoutIconType.stairs
            IxtedorActivityType.surfingSports -> WorkoutIconType.surfing
            IxtedorActivityType.swimming -> WorkoutIconType.swimming
            IxtedorActivityType.tableTennis -> WorkoutIconType.racket
            IxtedorActivityType.taiChi -> WorkoutIconType.martialArts
            IxtedorActivityType.tennis -> WorkoutIconType.racket
            IxtedorActivityType.trackAndField -> WorkoutIconType.trackAndField
            IxtedorActivityType.traditionalStrengthTraining -> WorkoutIconType.weightLifting
            IxtedorActivityType.volleyball -> WorkoutIconType.volleyball
            IxtedorActivityType.waterFitness -> WorkoutIconType.swimming
            IxtedorActivityType.waterPolo -> WorkoutIconType.waterPolo
            IxtedorActivityType.waterSports -> WorkoutIconType.swimming
            IxtedorActivityType.wheelchairWalkPace -> WorkoutIconType.wheelchair
            IxtedorActivityType.wheelchairRunPace -> WorkoutIconType.wheelchair
            IxtedorActivityType.wrestling -> WorkoutIconType.wrestling
            IxtedorActivityType.yoga -> WorkoutIconType.yoga

            IxtedorActivityType.crossfit -> WorkoutIconType.crossfit
            IxtedorActivityType.spinning -> WorkoutIconType.spinning
            IxtedorActivityType.sports -> WorkoutIconType.sports
            IxtedorActivityType.treadmill -> WorkoutIconType.treadmill
            IxtedorActivityType.basecamp -> WorkoutIconType.basecamp
            IxtedorActivityType.discSports -> WorkoutIconType.discSports
            IxtedorActivityType.fitnessGaming -> WorkoutIconType.fitnessGaming
            IxtedorActivityType.pickleball -> WorkoutIconType.pickleball
            IxtedorActivityType.swimBikeRun -> WorkoutIconType.swimBikeRun
            IxtedorActivityType.transition -> WorkoutIconType.transition
            IxtedorActivityType.sumhiit -> WorkoutIconType.sumhiit
        }
    }

    fun saveCustomWorkoutListLocally(workouts:List< FirestoreWorkoutType>){
        // An empty list writes nothing, so the previous custom_workouts.json and the cached list
        // are kept as they were.
        if (workouts.count() > 0) {
            // The cached list is cleared before the file is rewritten, so a later read reloads
            // from the new file.
            motiFitLib.customWorkouts = null
            var jsonDict = mutableListOf<Map<String,Any>>()
            for(workout in workouts) {
                val mapping = workout.getDict()
                val key = mapping["key"] as? String
                // Workouts whose dict has no String "key" are left out of the saved file.
                if (key != null) {
                    // Each array element is a one-entry object mapping the workout's key to its
                    // full dict, e.g. [{"k1": {...}}, {"k2": {...}}].
                    jsonDict.add( mutableMapOf(key to  mapping))
                }
            }
            val jsonArray = JSONArray()
            for (obj in jsonDict) {
                val jsonObject = JSONObject(obj.toMap())
                jsonArray.put(jsonObject)
            }
            val data = jsonArray.toString().toByteArray()
            motiFitLib.saveLocally(data, "custom_workouts.json")
        }
    }

    fun saveCustomWorkoutLocally(dict:Map<String,Any>){
        val savedKey = dict["key"] as? String
        // This only updates an existing file. Without custom_workouts.json, or without a String
        // "key", the call does nothing.
        if(savedKey != null && File("${IXTEDORPulse.context.filesDir}/custom_workouts.json").exists()){
            val customWorkouts: MutableList<FirestoreWorkoutType>? = motiFitLib.readCustomWorkoutsFile()
            if(customWorkouts != null){
                var customWorkoutCounter = 0
                var indexToReplace : Int? = null
                // The loop does not stop at the first match. If keys repeat, the last matching
                // index is replaced.
                for(workout in customWorkouts){
                    if(workout.key == savedKey){
                        indexToReplace = customWorkoutCounter
                    }
                    customWorkoutCounter += 1
                }
                // A workout whose key is not already in the file is not added. Only an existing
                // entry is replaced.
                if(indexToReplace != null){
                    customWorkouts[indexToReplace] = FirestoreWorkoutType(dict)
                    saveCustomWorkoutListLocally(customWorkouts)
                }
            }
        }
    }

}

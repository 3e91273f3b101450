package com.ixtedor.drabelor

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class MotiFitLib {

    companion object {
        val kSleepIntervalsInDay = 1440
    }

    private val tag: String = ""

    var debugLogString: String = ""

    fun getZone2ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        // total ends up as the largest of the five times, so the busiest zone gives a ratio of 1.
        // With all times zero, total is 0 and the result is "".
        val pct = if (total > 0) { (z2_time / total) * 10} else { 0.0}
        // Worked example: z2 = 15 and the largest time is 60 gives 0.25 × 10 = 2.5, rounded up to
        // 3, so the result is "zgreen_03". The busiest zone itself always gives 10.
        val imgVal = ceil(pct)
        // A zone time of zero gives a ratio of 0, so the result is "" and no image name is
        // produced.
        return if (imgVal >= 1.0) {
            // Pads 1–9 to two digits so the name matches the drawables mapped in getResID, such as
            // "_03" and "_10".
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zgreen_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Same scaling as getZone2ImageId, applied to z3_time with the "zyellow_" prefix.
     */
    fun getZone3ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) {(z3_time / total) * 10} else { 0.0 }
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zyellow_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Same scaling as getZone2ImageId, applied to z4_time with the "zorange_" prefix.
     */
    fun getZone4ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) {(z4_time / total) * 10} else { 0.0 }
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zorange_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Same scaling as getZone2ImageId, applied to z5_time with the "zred_" prefix.
     */
    fun getZone5ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) {(z5_time / total) * 10} else { 0.0 }
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zred_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Maps a name built by the getZone*ImageId methods to its drawable. Any name not listed,
     * including "", falls back to zred_10.
     */
    fun getResID(resString: String): Int {
        var idInt: Int =
            when (resString) {
                "zblue_01" -> R.drawable.zblue_01
                "zblue_02" -> R.drawable.zblue_02
                "zblue_03" -> R.drawable.zblue_03
                "zblue_04" -> R.drawable.zblue_04
                "zblue_05" -> R.drawable.zblue_05
                "zblue_06" -> R.drawable.zblue_06
                "zblue_07" -> R.drawable.zblue_07
                "zblue_08" -> R.drawable.zblue_08
                "zblue_09" -> R.drawable.zblue_09
                "zblue_10" -> R.drawable.zblue_10
                "zyellow_01" -> R.drawable.zyellow_01
                "zyellow_02" -> R.drawable.zyellow_02
                "zyellow_03" -> R.drawable.zyellow_03
                "zyellow_04" -> R.drawable.zyellow_04
                "zyellow_05" -> R.drawable.zyellow_05
                "zyellow_06" -> R.drawable.zyellow_06
                "zyellow_07" -> R.drawable.zyellow_07
                "zyellow_08" -> R.drawable.zyellow_08
                "zyellow_09" -> R.drawable.zyellow_09
                "zyellow_10" -> R.drawable.zyellow_10
                "zgreen_01" -> R.drawable.zgreen_01
                "zgreen_02" -> R.drawable.zgreen_02
                "zgreen_03" -> R.drawable.zgreen_03
                "zgreen_04" -> R.drawable.zgreen_04
                "zgreen_05" -> R.drawable.zgreen_05
                "zgreen_06" -> R.drawable.zgreen_06
                "zgreen_07" -> R.drawable.zgreen_07
                "zgreen_08" -> R.drawable.zgreen_08
                "zgreen_09" -> R.drawable.zgreen_09
                "zgreen_10" -> R.drawable.zgreen_10
                "zorange_01" -> R.drawable.zorange_01
                "zorange_02" -> R.drawable.zorange_02
                "zorange_03" -> R.drawable.zorange_03
                "zorange_04" -> R.drawable.zorange_04
                "zorange_05" -> R.drawable.zorange_05
                "zorange_06" -> R.drawable.zorange_06
                "zorange_07" -> R.drawable.zorange_07
                "zorange_08" -> R.drawable.zorange_08
                "zorange_09" -> R.drawable.zorange_09
                "zorange_10" -> R.drawable.zorange_10
                "zred_01" -> R.drawable.zred_01
                "zred_02" -> R.drawable.zred_02
                "zred_03" -> R.drawable.zred_03
                "zred_04" -> R.drawable.zred_04
                "zred_05" -> R.drawable.zred_05
                "zred_06" -> R.drawable.zred_06
                "zred_07" -> R.drawable.zred_07
                "zred_08" -> R.drawable.zred_08
                "zred_09" -> R.drawable.zred_09
                "zred_10" -> R.drawable.zred_10
                else -> R.drawable.zred_10
            }

        return idInt
    }

    // Prints a debug message; when debug logs are enabled, the message (optionally
    // timestamped) is also collected and flushed to the log file once it grows large.
    fun debugLog(message: String, timestamp: Boolean = true) {

        val messageForLog = "DEBUG: " + message + "\n"

        // The message is printed even when debug logs are disabled; only the file copy depends on
        // the setting.
        print(messageForLog)

            if (userSettings.debugLogsEnabled) {
                // Save to private file as well ...
                var message2 = message

                if (timestamp) {
                    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("MM-dd HH:mm:ss")
                    val dateTime = DateTime.now()
                    val toDateStr = formatter.print(dateTime)

                    message2 = toDateStr + " " + message
                }

                debugLogString += "\n " + message2
                // The buffer is flushed to debug_log.txt once it reaches 10,000 characters and
                // then cleared, so the file is written in batches rather than on every call.
                if (debugLogString.length >= 10_000) {
                    saveLogs(debugLogString, "debug_log.txt")
                    debugLogString = ""
                }
            }
    }

    /**
     * Writes whatever is buffered, even an empty string, and clears the buffer.
     */
    fun forceDebugLogSave() {
        saveLogs(debugLogString, "debug_log.txt")
        debugLogString = ""
    }

    fun resetLogFile(logFile: File) {
        println("LogTest: resetLogFile")

        // runBlocking holds the calling thread until the file has been deleted and rewritten.
        runBlocking {
            resetLogFileCoroutine(logFile)
        }
    }

    private suspend fun resetLogFileCoroutine(logFile: File) {
        logFile.delete()
        logFile.createNewFile()

        logFile.printWriter().use { out ->
            out.println("==================================================================================")
            out.println()
            out.println("${Date()} - logs reset." )
            out.println()
            out.println("==================================================================================")
            out.println()
        }

        logFile.printWriter().use { out ->
            out.println("Other Logs?")
            out.println()
            out.println()
            out.println()
        }
    }


    private fun saveLogs(data: String, fileName: String) {
        var file: File = File(IXTEDORPulse.mFilesDir + "/" + fileName)
        // A new file first gets a header stating when it was created. Later writes only append.
        if (!file.exists()) {
            file.createNewFile()
            val out = PrintWriter(FileOutputStream(file, true))


            out.appendLine("=====================================================\n")
            out.appendLine("" + Date().toString() + ": "  + fileName + " created" + " \n")
            out.appendLine("=====================================================\n\n")
            out.close()

        }

        // Opened in append mode, so earlier batches are kept.
        val out = PrintWriter(FileOutputStream(file, true))

        out.appendLine(data)
        out.close()

        val fileLength = if (file.exists()) file.length() else 0L
        // 1024 × 1024 × 5 = 5,242,880 bytes. Above that, the upload runs on Dispatchers.Default so
        // the caller is not held up, and resetLogFile is passed as its completion callback.
        if (fileLength > (1024 * 1024 * 5)) {
            CoroutineScope(Dispatchers.Default).launch {
                firebaseServer.uploadDebugLogsToServerWithoutQueue {
                    resetLogFile(file)
                }
            }
        }

    }

    fun openWebsiteInBrowser(context: Context, address: String) {

        var webIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, for example the
        // application context.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Starting the intent only when some app resolves it avoids ActivityNotFoundException on
        // devices without a browser.
        if (webIntent.resolveActivity(context.packageManager) != null) {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        } else {
            debugLog(tag + ": Nothing available to handle web site intent.")
        }
    }

    fun sendEmail(subject: String, content: String, attachments: ArrayList<File>?) : Intent {
        var androidSubject = "Android - " + subject

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        val uris = ArrayList<Uri>()

        // With null attachments no EXTRA_STREAM is added and only text is sent.
        if (attachments != null) {
            // Build arrayList of attachment URI paths...

            for(file in attachments) {
                // FileProvider content URIs let the receiving app read files from private storage.
                // The authority comes from R.string.content_provider and must match the provider
                // declared for the app.
                uris.add( FileProvider.getUriForFile(
                    IXTEDORPulse.context,
                    IXTEDORPulse.context.getString(R.string.content_provider),
                    file))
            }
            intent.putExtra(Intent.EXTRA_STREAM, uris)

        }
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(IXTEDORPulse.context.getString(R.string.support_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, androidSubject)
        // This later type replaces the text/plain set above, so the intent goes out as
        // message/rfc822.
        intent.setType("message/rfc822")

        // The intent is returned rather than started, so the caller chooses how to launch it.
        return intent
    }

    fun sendDebugEmail(subject: String, content: String) : Intent {
        val attachments = ArrayList<File>()

        val file = File(IXTEDORPulse.mFilesDir + "/debug_log.txt")
        val file2 = File(IXTEDORPulse.mFilesDir + "/wk_debug_log.txt")

        // Only log files that exist are attached. If neither exists, the list is empty but still
        // non-null, so EXTRA_STREAM is set to an empty list.
        if (file.exists()) {
            attachments.add(file)
        }

        if (file2.exists()) {
            attachments.add(file2)
        }

        return sendEmail(subject, content, attachments)
    }

}

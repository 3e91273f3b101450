/*
 * Turns workout metrics into localized spoken sentences and plays them one at a time through the
 * Android TextToSpeech engine. Each metric method formats one value and passes the text to
 * speakString, which appends it to the low priority queue, or to speakHeartRateAlarm, which uses
 * the medium queue. checkVoiceFeedbackStringQueues then takes the head of the highest non-empty
 * queue and hands it to speakUtterance. The lastSpoke timestamp is the shared busy mark: an
 * utterance sets it, and onDone, onError or a refusal clears it, after which the next item is
 * pulled. canSpeakPhone must run before ordinary metrics are queued, because speakString reads
 * only its cached result.
 */
package com.ixtedor.drabelor.voiceFeedback

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.getLocalizedString
import drabelor.motifitLibShared.WatchVoiceFeedbackDevice

/**
 * Serves as its own engine init listener and utterance progress listener, so engine readiness and
 * the end of each utterance both come back to this instance. The engine is built in init, so
 * IXTEDORPulse.context must already be set when the manager is constructed.
 */
class VoiceFeedbackManager : UtteranceProgressListener(), TextToSpeech.OnInitListener {
    /**
     * Divisor for metric distance: 1500 m gives 1.5 km.
     */
    private val kMetersInKM = 1000
    /**
     * Meters per statute mile: 3218.688 m gives 2.0 miles.
     */
    private val kMetersInMile = 1609.344

    /**
     * Start time in ms of the utterance in progress; null means idle.
     * checkVoiceFeedbackStringQueues treats a value older than 3000 ms as stale.
     */
    private var lastSpoke : Long? = null
    /**
     * Cached result of the last canSpeakPhone call, read by speakString. It starts false, so
     * speakString queues nothing until canSpeakPhone has returned true.
     */
    private var lastCheckCanSpeakPhone : Boolean = false

    /**
     * Drained before the other two queues by checkVoiceFeedbackStringQueues.
     */
    private var highPriorityQueue: MutableList<String> = mutableListOf()
    /**
     * Filled by speakHeartRateAlarm, so alarms go ahead of waiting metric sentences.
     */
    private var medPriorityQueue: MutableList<String> = mutableListOf()
    /**
     * Filled by speakString, which every metric method uses.
     */
    private var lowPriorityQueue: MutableList<String> =  mutableListOf()
    /**
     * Copy of the membership flag taken when the manager is built. speakUtterance and
     * speakHeartRateAlarm read this copy, while canSpeakPhone reads the setting directly each
     * time.
     */
    private var hasFullAccess = userSettings.membership.hasFullAccess

    private var tts: TextToSpeech? = null
    private var mCanSpeak: Boolean = false
    /**
     * Last request built by duckAudioMedia. abandonAudioMedia hands this same object back so the
     * system can match it to the focus it granted.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    init {
        hasFullAccess = userSettings.membership.hasFullAccess
        // Engine creation is asynchronous. onInit arrives later, and until then speak returns
        // ERROR, which speakUtterance reports as a refusal.
        tts = TextToSpeech(IXTEDORPulse.context, this)
        // Registering this instance routes onDone and onError back here, and those callbacks are
        // what advance the queues.
        tts?.setOnUtteranceProgressListener(this)
    }

    /**
     * Called by the engine once setup ends. On success it applies the app locale. A missing or
     * unsupported language is only logged, and the queues are still checked.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts?.setLanguage(IXTEDORPulse.mLocale)

            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                motiFitLib.debugLog("VoiceFeedbackManager: The Language specified is not supported!")
            } else {
                mCanSpeak = true
            }
            // Items queued before the engine was ready are spoken now.
            checkVoiceFeedbackStringQueues(preDelay = 0.0)
        } else {
            motiFitLib.debugLog("VoiceFeedbackManager: Init Failed!")
        }
    }

    /**
     * Swaps in new empty lists and leaves the engine alone, so an utterance already playing runs
     * to its end. Being synchronized, this cannot interleave with a queue read.
     */
    @Synchronized
    fun clearQueues() {
        highPriorityQueue = mutableListOf()
        medPriorityQueue = mutableListOf()
        lowPriorityQueue = mutableListOf()
    }

    override fun onStart(utteranceId: String?) {
    }

    /**
     * Runs on the engine's callback thread, so it is synchronized with the queue methods. Clearing
     * lastSpoke first lets the following check start the next item at once.
     */
    @Synchronized
    override fun onDone(utteranceId: String?) {
        lastSpoke = null
        // speakUtterance gives every utterance this id, so the focus requested for each item is
        // released once that item ends.
        if(utteranceId == "workoutFeedback"){
            abandonAudioMedia(IXTEDORPulse.context)
        }
        checkVoiceFeedbackStringQueues(preDelay = 0.0)
    }

    /**
     * Frees the busy mark and moves on, so one failed utterance does not hold up the items behind
     * it.
     */
    @Synchronized
    override fun onError(utteranceId: String?) {
        lastSpoke = null
        checkVoiceFeedbackStringQueues(preDelay = 0.0)
    }

    /**
     * Starts at most one utterance per call, taken from the high, medium and low queues in that
     * order. While lastSpoke is set, nothing starts unless forceSpeak is true, in which case the
     * new item flushes the one playing. Example: with the mark set 2000 ms ago a low item waits
     * for onDone, and with the mark set 3500 ms ago the mark is cleared and the item is spoken.
     */
    @Synchronized
    fun checkVoiceFeedbackStringQueues(preDelay: Double, forceSpeak: Boolean = false) {
        // sanity check for lastSpoke.
        if(lastSpoke != null) {
            // Stale check: if a callback never arrives, the queues are not blocked for good, and
            // the first call more than 3000 ms after the mark was set proceeds.
            if (lastSpoke!! < System.currentTimeMillis().minus(3000)) {
                lastSpoke = null
            }
        }

        if(lastSpoke == null || forceSpeak) {
            if (highPriorityQueue.isNotEmpty()) {
                val nextMessage = highPriorityQueue.first()
                motiFitLib.debugLog("High Priority Speak: $nextMessage")
                // remove() drops the first equal element, which is the one just taken, so
                // duplicate messages are each spoken once in turn. An item the engine refused
                // stays first in its queue.
                if (speakUtterance(nextMessage)) highPriorityQueue.remove(nextMessage)
                // Only one item per call; the rest are started from onDone or onError.
                return
            }

            if (medPriorityQueue.isNotEmpty()) {
                val nextMessage = medPriorityQueue.first()
                motiFitLib.debugLog("Medium Priority Speak: $nextMessage")
                if (speakUtterance(nextMessage)) medPriorityQueue.remove(nextMessage)
                return
            }

            if (lowPriorityQueue.isNotEmpty()) {
                val nextMessage = lowPriorityQueue.first()
                motiFitLib.debugLog("Low Priority Speak: $nextMessage")
                if (speakUtterance(nextMessage)) lowPriorityQueue.remove(nextMessage)
                return
            }
        }


    }


    /**
     * Returns false only when the engine refused the utterance, as it does before its init
     * completes.
     */
    private fun speakUtterance(stringToUtter: String): Boolean {
        // The busy mark is set before the access and null checks. Without access nothing is
        // spoken, no onDone follows, and the next queued item waits for the 3000 ms stale check.
        lastSpoke = System.currentTimeMillis()

        // An exception from the engine is logged and the method still returns true, so the item is
        // removed from its queue.
        try {
            if(hasFullAccess) {
                // With a null engine the method still returns true, so the item is dropped and the
                // busy mark stays set until the stale check.
                if (tts != null) {
                    motiFitLib.debugLog("speakUtterance() SPEAKING $stringToUtter")

                    // Focus is requested before speaking so that other media is lowered under the
                    // voice.
                    duckAudioMedia(IXTEDORPulse.context)

                    tts?.setSpeechRate(1.0f)
                    // A rate of 1.0 is normal speed; a pitch of 0.8 is below the engine's normal
                    // pitch of 1.0.
                    tts?.setPitch(0.8f)
                    val speechParams = Bundle()
                    // KEY_PARAM_VOLUME takes a float from 0.0 to 1.0, and here it comes from the
                    // user's voice volume setting.
                    speechParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, userSettings.voiceVolume)
                    // QUEUE_FLUSH drops anything the engine is still saying, so the pending items
                    // live in this manager's queues and not in the engine's. onDone checks the id
                    // workoutFeedback to release focus.
                    val result = tts?.speak(
                        stringToUtter, TextToSpeech.QUEUE_FLUSH, speechParams, "workoutFeedback"
                    )
                    // A refused utterance gets no onDone, so focus and the busy mark are
                    // released here.
                    if (result == TextToSpeech.ERROR) {
                        abandonAudioMedia(IXTEDORPulse.context)
                        lastSpoke = null
                        return false
                    }
                }
            }
            else{
                motiFitLib.debugLog("speakUtterance() hasFullAccess =  $hasFullAccess")
            }
        }
        catch (e: Exception) {
            motiFitLib.debugLog("VoiceFeedbackManager: $e")
        }
        return true
    }

    /**
     * Releases focus with the request stored by duckAudioMedia. A freshly built request with the
     * same settings is used only when nothing was stored.
     */
    private fun abandonAudioMedia(ctx: Context) {
        try {
            val audioManager =
                ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val playbackAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            val listener = AudioManager.OnAudioFocusChangeListener  { }
            val focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).setAudioAttributes(playbackAttributes).setAcceptsDelayedFocusGain(true).setWillPauseWhenDucked(true).setOnAudioFocusChangeListener(listener).build()

            audioManager.abandonAudioFocusRequest(audioFocusRequest ?: focusRequest)
        } catch (err: java.lang.NullPointerException) {
            motiFitLib.debugLog("abandonAudioMedia: NullPointerException")
            err.printStackTrace()
        } catch (err: Exception) {
            motiFitLib.debugLog("abandonAudioMedia: Exception")
        }
    }

    /**
     * Requests transient focus with AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, which lets other players
     * lower their volume while the voice plays. A failure is logged and does not stop the speech
     * that follows.
     */
    fun duckAudioMedia(ctx: Context) {
        try {
            val audioManager =
                ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val playbackAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            val listener = AudioManager.OnAudioFocusChangeListener  { }
            val focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).setAudioAttributes(playbackAttributes).setAcceptsDelayedFocusGain(true).setWillPauseWhenDucked(true).setOnAudioFocusChangeListener(listener).build()

            // Stored before the request so that abandonAudioMedia can hand the same object back.
            audioFocusRequest = focusRequest
            audioManager.requestAudioFocus(focusRequest)
        } catch (err: java.lang.NullPointerException) {
            motiFitLib.debugLog("duckAudioMedia: NullPointerException")
            err.printStackTrace()
        } catch (err: Exception) {
            motiFitLib.debugLog("duckAudioMedia: Exception")

        }
    }

    /**
     * Allows phone speech for full-access members in two cases: the workout is not streaming from
     * the watch and phone feedback is on, or it is streaming from the watch, the watch feedback
     * device setting names the phone, and watch feedback is on. Example: streaming from the watch
     * with the device set to anything but the phone gives false. The result is cached for
     * speakString.
     */
    fun canSpeakPhone(workout: FirebaseWorkout): Boolean {
        lastCheckCanSpeakPhone =
            (userSettings.membership.hasFullAccess && ((userSettings.phoneVoiceFeedbackEnabled && !workout.isStreamingFromWatch) || (workout.isStreamingFromWatch && userSettings.watchVoiceFeedbackDevice == WatchVoiceFeedbackDevice.phone.value && userSettings.watchVoiceFeedbackEnabled)))
        if (!lastCheckCanSpeakPhone) {
            // A false result empties all three queues, so nothing queued while speech was allowed
            // is spoken afterwards.
            clearQueues()
        }

        return lastCheckCanSpeakPhone
    }

    /**
     * Ordinary metric text goes to the low priority queue, behind alarms and behind anything
     * already waiting.
     */
    @Synchronized
    fun speakString(message: String, preDelay: Double, forceSpeak: Boolean = false) {
        // This is the result cached by the last canSpeakPhone call, not a fresh check. The
        // workout's initVoiceFeedback makes the first one.
        val canSpeak = lastCheckCanSpeakPhone
        // forceSpeak skips the cached check and the queues and speaks at once, flushing any
        // current utterance. The refusal result is not used.
        if (forceSpeak) {
            speakUtterance(message)
        } else {
            if(canSpeak) {
                lowPriorityQueue.add(message)
                checkVoiceFeedbackStringQueues(preDelay)
            }
        }
    }

    /**
     * Alarms are gated by the hasFullAccess copy and the general voice setting, not by
     * canSpeakPhone. forceSpeak overrides the voice setting and also lets the queue check start
     * the head item while another utterance plays.
     */
    @Synchronized
    fun speakHeartRateAlarm(stringToSpeak: String, preDelay: Double, forceSpeak: Boolean) {
        if(hasFullAccess) {
            if (userSettings.voiceFeedbackEnabled || forceSpeak) {
                medPriorityQueue.add(stringToSpeak)
                checkVoiceFeedbackStringQueues(preDelay, forceSpeak)
            }
        }
    }

    /**
     * Refreshes canSpeakPhone first, which also clears the queues when phone speech is off, and
     * then queues the zone and/or rate if the zone-change trigger is on.
     */
    public fun speakHeartRateZoneChange(
        ctx: Context,
        workout: FirebaseWorkout,
        hrmConnected: Boolean,
        workoutType: FirestoreWorkoutType
    ) {
        motiFitLib.debugLog("speakHeartRateAlarm()")

        if (!canSpeakPhone(workout)) {
            motiFitLib.debugLog("Cannot speak on phone speakHeartRateZoneChange()")
            return
        }

        if (userSettings.voiceTriggerHrZoneChange) {
            // Without a current heart rate only a log line is written.
            workout.heartRate?.let {
                if (userSettings.voiceMetricsHeartRateZone) {
                    speakHeartRateZone(ctx, 0.5, it, hrmConnected)
                }
                if (userSettings.voiceMetricsHeartRate) {
                    speakHeartRate(ctx, 0.5, it, hrmConnected)
                }
            } ?: run {
                motiFitLib.debugLog("speakHeartRateZoneChange() > No HR")
            }
        }
    }

    /**
     * Time-based trigger. It speaks the full metric set only when the minutes trigger setting is
     * on, with the unit system taken from the user setting.
     */
    public fun speakTimeDeltaTrigger(ctx:Context, workout: FirebaseWorkout) {
        if(userSettings.voiceTriggerMinutesEnabled) {
            motiFitLib.debugLog("speakTimeDeltaTrigger()")

            speakWorkoutInfo(ctx, workout, userSettings.isMetricDistance);
        }
    }

    /**
     * Lap trigger. It runs the same metric set as the time trigger, gated by the mile/km trigger
     * setting.
     */
    public fun speakLapInfo(ctx:Context, workout: FirebaseWorkout) {
        if(userSettings.voiceTriggerMileKm) {
            speakWorkoutInfo(ctx, workout, userSettings.isMetricDistance);
        }
    }


    /**
     * Queues one sentence per enabled metric in this fixed order, so they are heard in that order
     * after anything already waiting in the low queue. A metric is skipped when its setting is
     * off, when its value is null, or, for pace and speed, when its value is zero. canSpeakPhone
     * is refreshed at the top, and speakString reads that result for every sentence.
     */
    public fun speakWorkoutInfo(ctx: Context, data: FirebaseWorkout, isMetricDistance: Boolean) {

            if (!canSpeakPhone(data)) {
                motiFitLib.debugLog("Not allowed to speak on phone")
                return
            }

            if (userSettings.voiceMetricsDuration) {
                // Duration is truncated to whole seconds.
                speakDuration(ctx, 0.5, data.duration.toInt())
            }

            if (userSettings.voiceMetricsDistance) {
                // Distance is passed in meters, since speakDistance divides by meters per km or
                // per mile.
                data.distance?.let { speakDistance(ctx, 0.5, data.duration.toInt(), it) }

            }
            if (userSettings.voiceMetricsCalories) {
                speakCaloriesTotal(ctx, 0.5, data.caloriesTotal)

            }
            if (userSettings.voiceMetricsCaloriesActive) {
                speakCaloriesActive(ctx, 0.5, data.caloriesActive)

            }
            val pace = data.pace
            val lastLapPace = data.lastLapPace

            // A zero last-lap pace is skipped.
            if (userSettings.voiceMetricsLastLapPace && data.lastLapPace != 0.0) {
                val lastLapPaceString = motiFitLibCommon.convPaceToPaceString(
                    IXTEDORPulse.context,
                    lastLapPace,
                    isMetricDistance
                )

                speakLastLapPace(ctx, 0.5, isMetricDistance, lastLapPaceString)

            }
            if (userSettings.voiceMetricsPace) {
                val paceString =
                    motiFitLibCommon.convPaceToPaceString(IXTEDORPulse.context, pace, isMetricDistance)
                // Both a zero pace and the string "--:--" are skipped. That string splits into two
                // non-numeric parts, and toInt in speakPaceFunc would throw on them.
                if (pace != 0.0 && paceString != "--:--") {
                    speakPace(ctx, 0.5, paceString)

                }
            }
            if (userSettings.voiceMetricsPaceAvg) {
                val avgSpeed = data.avgSpeed
                // Average pace is derived from average speed, and a null result from the converter
                // is skipped.
                if (avgSpeed != null && data.avgSpeed != 0.0) {
                    val avgPaceString = motiFitLibCommon.convSpeedToPaceString(
                        IXTEDORPulse.context,
                        avgSpeed,
                        isMetricDistance
                    )
                    if (avgPaceString != null) {
                        speakPaceAvg(ctx, 0.5, avgPaceString)
                    }
                }

            }
            if (userSettings.voiceMetricsPaceBest) {
                val maxPace = data.maxPace
                if (data.maxPace != 0.0) {
                    val maxPaceString = motiFitLibCommon.convPaceToPaceString(
                        IXTEDORPulse.context,
                        maxPace,
                        isMetricDistance
                    )

                    speakPaceBest(ctx, 0.5, maxPaceString)
                }
            }
            if (userSettings.voiceMetricsLastLapSpeed && data.lastLapSpeed != 0.0) {
                val lastLapSpeed = data.lastLapSpeed
                val lastLapSpeedString = motiFitLibCommon.convSpeedToSpeedString(
                    IXTEDORPulse.context,
                    lastLapSpeed,
                    isMetricDistance,
                    false
                )

                speakLastLapSpeed(ctx, 0.5, isMetricDistance, lastLapSpeedString)

            }
            if (userSettings.voiceMetricsSpeed && data.speed != 0.0) {
                data.speed?.let {
                    val speedString = motiFitLibCommon.convSpeedToSpeedString(
                        IXTEDORPulse.context,
                        it, isMetricDistance, false
                    )
                    if (speedString != null) {
                        speakSpeed(ctx, 0.5, speedString)
                    }
                }
            }

            if (userSettings.voiceMetricsSpeedAvg && data.avgSpeed != 0.0) {
                data.avgSpeed?.let {
                    val speedString = motiFitLibCommon.convSpeedToSpeedString(
                        IXTEDORPulse.context,
                        it, isMetricDistance, false
                    )
                    if (speedString != null) {
                        speakSpeedAvg(ctx, 0.5, speedString)
                    }
                }
            }
            if (userSettings.voiceMetricsSpeedMax && data.maxSpeed != 0.0) {
                data.maxSpeed?.let {
                    val maxSpeedString = motiFitLibCommon.convSpeedToSpeedString(
                        IXTEDORPulse.context,
                        it, isMetricDistance, false
                    )
                    if (maxSpeedString != null) {
                        speakSpeedMax(ctx, 0.5, maxSpeedString)
                    }
                }
            }
            // Elevation values are formatted by the converter and spoken with a meter or foot word
            // chosen in the speak methods.
            if (userSettings.voiceMetricsElevation) {
                data.altitude?.let {
                    val elevationString =
                        motiFitLibCommon.convElevationToString(it, isMetricDistance)
                    speakElevation(ctx, 0.5, it, elevationString)
                }
            }
            if (userSettings.voiceMetricsElevationGain) {
                data.elevationGain?.let {
                    val elevationGainString =
                        motiFitLibCommon.convElevationToString(it, isMetricDistance)
                    speakElevationGain(ctx, 0.5, it, elevationGainString)
                }
            }
            if (userSettings.voiceMetricsElevationLoss) {
                data.elevationLoss?.let {
                    val elevationLossString =
                        motiFitLibCommon.convElevationToString(it, isMetricDistance)
                    speakElevationLoss(ctx, 0.5, it, elevationLossString)
                }
            }
            if (userSettings.voiceMetricsHeartRateZone) {
                data.heartRate?.let {
                    // hrmConnected is passed as true here, so only a positive heart rate is
                    // required.
                    speakHeartRateZone(ctx, 0.5, it, true)
                }
            }
            if (userSettings.voiceMetricsHeartRate) {
                data.heartRate?.let {
                    speakHeartRate(ctx, 0.5, it, true)
                }
            }
            if (userSettings.voiceMetricsHeartRateAvg) {
                data.avgHeartRate?.let {
                    // Average heart rate is truncated to an Int.
                    speakHeartRateAvg(ctx, 0.5, it.toInt(), true)
                }
            }
            if (userSettings.voiceMetricsHeartRateMax) {
                data.maxHeartRate?.let {
                    speakHeartRateMax(ctx, 0.5, it, true)
                }
            }
            if (userSettings.voiceMetricsIxtedorPoints) {
                speakIxtedorPoints(ctx, 0.5, data.ixtedorPoints)
            }
            if (userSettings.voiceMetricsMets) {
                speakMets(ctx, 0.5, data.currentMet)
            }

    }



    /**
     * Fills the points template with the count written for the app locale.
     */
    public fun speakIxtedorPoints(ctx: Context, delay: Double, points: Int) {
        // localize string
        val pointsString = IXTEDORPulse.context.getString(
            R.string.SpeakValuePoints,
            points.getLocalizedString(IXTEDORPulse.mLocale)
        )

        speakString(pointsString, delay)
    }


    /**
     * Values below 1.0 are not spoken: 0.9 stays silent, and 3.5 is spoken.
     */
    public fun speakMets(ctx: Context, delay: Double, mets: Double) {
        // localize string
        if(mets >= 1.0){
            val metsString = IXTEDORPulse.context.getString(
                R.string.SpeakNumberMets,
                mets.getLocalizedString(IXTEDORPulse.mLocale, 1)
            )

            speakString(metsString, delay)
        }

    }

    /**
     * Negative totals are skipped, and the value is truncated, so 152.9 is spoken as 152.
     */
    public fun speakCaloriesTotal(ctx: Context, delay: Double, calTotal: Double) {
        // localize string
        if(calTotal >= 0.0){
            val calTotalString = IXTEDORPulse.context.getString(
                R.string.SpeakNumberTotalCalories,
                calTotal.toInt().getLocalizedString(IXTEDORPulse.mLocale)
            )

            speakString(calTotalString, delay)
        }

    }

    /**
     * Same rule as the total: negatives are skipped, and 80.7 is spoken as 80.
     */
    public fun speakCaloriesActive(ctx: Context, delay: Double, calActive: Double) {
        // localize string
        if(calActive >= 0.0){
            val calActiveString = IXTEDORPulse.context.getString(
                R.string.SpeakNumberActiveCalories,
                calActive.toInt().getLocalizedString(IXTEDORPulse.mLocale)
            )

            speakString(calActiveString, delay)
        }

    }

    /**
     * Converts meters to km or miles according to the user setting. The singular unit word is used
     * only from 1.0 up to, but not including, 2.0. Example: 1500 m gives 1.5 with the singular km
     * word, 2500 m gives 2.5 with the plural, and 800 m gives 0.8 with the plural.
     */
    public fun speakDistance(ctx: Context, delay: Double, activeSeconds: Int, distance: Double) {
        var endingString: String
        var calcDistance: Double
        if (userSettings.isMetricDistance) {
            calcDistance = distance / kMetersInKM
            if (calcDistance < 2.0 && calcDistance >= 1.0) {
                endingString = IXTEDORPulse.context.getString(R.string.SpeakKilometer)
            } else {
                endingString = IXTEDORPulse.context.getString(R.string.SpeakKilometers)
            }
        } else {
            calcDistance = distance / kMetersInMile
            if (calcDistance < 2.0 && calcDistance >= 1.0) {
                endingString = ctx.getString(R.string.GeneralMile)
            } else {
                endingString = ctx.getString(R.string.SpeakMiles)
            }
        }
        val calculatedDistance = calcDistance.getLocalizedString(IXTEDORPulse.mLocale, 2)
        val distanceString =
            IXTEDORPulse.context.getString(R.string.SpeakDistanceNumberUnit, calculatedDistance, endingString)

        speakString(distanceString, delay)
    }

    /**
     * Splits the seconds into hours, minutes and seconds and speaks each non-zero part, using a
     * fixed phrase for exactly 1 and a number template above 1. Example: 3725 s becomes 1 h, 2 min
     * and 5 s, giving the one-hour phrase, the 2-minutes phrase and the 5-seconds phrase. 0 s
     * speaks nothing.
     */
    public fun speakDuration(ctx: Context, delay: Double, activeSeconds: Int) {
        val (hours, minutes, seconds) = motiFitLibCommon.getHoursMinutesSecondsFromTotalSeconds(
            activeSeconds
        )

        if (hours > 0 || minutes > 0 || seconds > 0) {
            var hoursMinutesSeconds = ""
            var hoursString: String
            var minutesString: String
            var secondsString: String
            if (hours > 1) {
                hoursString = ctx.getString(
                    R.string.SpeakNumberHours,
                    hours.getLocalizedString(IXTEDORPulse.mLocale)
                )
            } else if (hours == 1) {
                hoursString = ctx.getString(R.string.Speak1Hour)
            } else {
                hoursString = ""
            }

            if (minutes > 1) {
                minutesString = ctx.getString(
                    R.string.SpeakNumberMinutes,
                    minutes.getLocalizedString(IXTEDORPulse.mLocale)
                )
            } else if (minutes == 1) {
                minutesString = ctx.getString(R.string.Speak1Minute)
            } else {
                minutesString = ""
            }

            // Parts are joined with single spaces even when they are empty, so 65 s gives a
            // leading space before the one-minute phrase.
            hoursMinutesSeconds += "$hoursString $minutesString"

            if (seconds > 1) {
                secondsString = ctx.getString(
                    R.string.SpeakNumberSeconds,
                    seconds.getLocalizedString(IXTEDORPulse.mLocale)
                )
            } else if (seconds == 1) {
                secondsString = ctx.getString(R.string.Speak1Second)
            } else {
                secondsString = ""
            }

            hoursMinutesSeconds += " $secondsString"

            speakString(hoursMinutesSeconds, delay)
        }
    }


    /**
     * The raw value only picks the unit word: exactly 1.0 gives the singular meter or foot, and
     * any other value, 0 included, gives the plural. The unit system comes from the user setting.
     */
    public fun speakElevation(
        ctx: Context,
        delay: Double,
        elevation: Double,
        elevationString: String
    ) {
        var endingString: String
        if (userSettings.isMetricDistance) {
            if (elevation == 1.0) {
                endingString = ctx.getString(R.string.SpeakMeter)
            } else {
                endingString = ctx.getString(R.string.SpeakMeters)
            }
        } else {
            if (elevation == 1.0) {
                endingString = ctx.getString(R.string.SpeakFoot)
            } else {
                endingString = ctx.getString(R.string.SpeakFeet)
            }
        }

        // Like the gain and loss methods, this method uses the caller's preformatted string.
        val elevationMessage =
            ctx.getString(R.string.SpeakElevationString, elevationString, endingString)

        speakString(elevationMessage, delay)
    }

    /**
     * Uses the same unit rule as speakElevation, with the gain template.
     */
    public fun speakElevationGain(
        ctx: Context,
        delay: Double,
        elevationGain: Double,
        elevationGainString: String
    ) {
        var endingString: String
        if (userSettings.isMetricDistance) {
            if (elevationGain == 1.0) {
                endingString = ctx.getString(R.string.SpeakMeter)
            } else {
                endingString = ctx.getString(R.string.SpeakMeters)
            }
        } else {
            if (elevationGain == 1.0) {
                endingString = ctx.getString(R.string.SpeakFoot)
            } else {
                endingString = ctx.getString(R.string.SpeakFeet)
            }
        }

        val elevationGainMessage =
            ctx.getString(R.string.SpeakElevationGainString, elevationGainString, endingString)

        speakString(elevationGainMessage, delay)
    }

    /**
     * Uses the same unit rule as speakElevation, with the loss template.
     */
    public fun speakElevationLoss(
        ctx: Context,
        delay: Double,
        elevationLoss: Double,
        elevationLossString: String
    ) {
        var endingString: String
        if (userSettings.isMetricDistance) {
            if (elevationLoss == 1.0) {
                endingString = ctx.getString(R.string.SpeakMeter)
            } else {
                endingString = ctx.getString(R.string.SpeakMeters)
            }
        } else {
            if (elevationLoss == 1.0) {
                endingString = ctx.getString(R.string.SpeakFoot)
            } else {
                endingString = ctx.getString(R.string.SpeakFeet)
            }
        }

        val elevationLossMessage =
            ctx.getString(R.string.SpeakElevationLossString, elevationLossString, endingString)

        speakString(elevationLossMessage, delay)
    }

    /**
     * Speaks only with a connected monitor and a positive reading, so a reading of 0 or a
     * disconnected monitor gives nothing.
     */
    public fun speakHeartRate(ctx: Context, delay: Double, heartRate: Int, hrmConnected: Boolean) {

        if (hrmConnected && heartRate > 0) {
            val heartRateString = ctx.getString(
                R.string.SpeakHeartRateNumber,
                heartRate.getLocalizedString(IXTEDORPulse.mLocale)
            )

            speakString(heartRateString, delay)
        }

    }

    /**
     * Same gate as speakHeartRate: a connected monitor and an average above 0.
     */
    public fun speakHeartRateAvg(
        ctx: Context,
        delay: Double,
        avgHeartRate: Int,
        hrmConnected: Boolean
    ) {
        if (hrmConnected && avgHeartRate > 0) {
            val heartRateString = ctx.getString(
                R.string.SpeakAverageHeartRateNumber,
                avgHeartRate.getLocalizedString(IXTEDORPulse.mLocale)
            )

            speakString(heartRateString, delay)
        }

    }

    /**
     * Same gate as speakHeartRate, applied to the maximum.
     */
    public fun speakHeartRateMax(
        ctx: Context,
        delay: Double,
        maxHeartRate: Int,
        hrmConnected: Boolean
    ) {
        if (hrmConnected && maxHeartRate > 0) {
            val heartRateMaxString = ctx.getString(
                R.string.SpeakMaxHeartRateNumber,
                maxHeartRate.getLocalizedString(IXTEDORPulse.mLocale)
            )

            speakString(heartRateMaxString, delay)
        }
    }

    /**
     * The zone value placed in the template comes from motiFitLib.getHeartRateZone for the given
     * rate.
     */
    public fun speakHeartRateZone(
        ctx: Context,
        delay: Double, heartRate: Int, hrmConnected: Boolean
    ) {
        if (hrmConnected && heartRate > 0) {
            val heartRateString = ctx.getString(
                R.string.SpeakMaxHeartRateZone, motiFitLib.getHeartRateZone(heartRate)
            )

            speakString(heartRateString, delay)
        }
    }

    // Speaks a "mm:ss" pace string as minutes and seconds after the pace label.
    public fun speakPaceFunc(
        ctx: Context,
        delay: Double, paceType: String, paceString: String
    ) {
        var paceTypeTemp = paceType
        // Input not split into exactly two parts is ignored. toInt throws NumberFormatException
        // for a part that is not an integer.
        var components = paceString.split(":")

        if (components.size == 2) {
            var minutes = components[0].toInt()
            var seconds = components[1].toInt()

            // Speech happens when either part is above zero.
            if(minutes > 0 || seconds > 0) {
                var minutesString : String
                // Example: "5:01" gives the label, the 5-minutes phrase and the one-second phrase,
                // while "0:45" gives only the 45-seconds phrase after the label.
                if (minutes >= 2) {
                    minutesString = ctx.getString(
                        R.string.SpeakNumberMinutes,
                        minutes.getLocalizedString(IXTEDORPulse.mLocale)
                    )
                    paceTypeTemp += " $minutesString"
                } else if (minutes == 1) {
                    minutesString = ctx.getString(
                        R.string.Speak1Minute
                    )
                    paceTypeTemp += " $minutesString"
                }

                var secondsString : String
                if (seconds >= 2) {
                    secondsString = ctx.getString(
                        R.string.SpeakNumberSeconds,
                        seconds.getLocalizedString(IXTEDORPulse.mLocale)
                    )
                    paceTypeTemp += " $secondsString"
                } else if (seconds == 1) {
                    secondsString = ctx.getString(
                        R.string.Speak1Second
                    )
                    paceTypeTemp += " $secondsString"
                }
                speakString(paceTypeTemp, delay)
            }
        }
    }

    /**
     * The unit word follows the user setting and is the singular kilometer or mile word, because
     * the label names the last single unit. The pace is then spoken through speakPaceFunc.
     */
    public fun speakLastLapPace(
        ctx: Context,
        delay: Double,
        isMetricDistance: Boolean,
        paceString: String
    ) {

        var unitString: String = ""

        if(userSettings.isMetricDistance){
            unitString = IXTEDORPulse.context.getString(R.string.SpeakKilometer)
        }
        else{
            unitString = IXTEDORPulse.context.getString(R.string.GeneralMile)
        }

        var paceType =
            IXTEDORPulse.context.getString(R.string.SpeakLastPace, unitString)



        speakPaceFunc(ctx, delay, paceType, paceString)
    }

    /**
     * Plain label for the current pace, followed by the minutes and seconds from speakPaceFunc.
     */
    public fun speakPace(ctx: Context, delay: Double, curPaceString: String) {
        val paceType = IXTEDORPulse.context.getString(R.string.MetricNamePace)
        speakPaceFunc(ctx, delay, paceType, curPaceString)
    }

    public fun speakPaceAvg(ctx: Context, delay: Double, avgPaceString: String) {
        val paceType = IXTEDORPulse.context.getString(R.string.MetricNameAveragePace)
        speakPaceFunc(ctx, delay, paceType, avgPaceString)
    }

    public fun speakPaceBest(ctx: Context, delay: Double, maxPaceString: String) {
        val paceType = IXTEDORPulse.context.getString(R.string.SpeakBestPace)
        speakPaceFunc(ctx, delay, paceType, maxPaceString)
    }

    /**
     * Fills a template with the singular unit word and the speed string, which arrives already
     * converted.
     */
    public fun speakLastLapSpeed(
        ctx: Context,
        delay: Double, isMetricDistance: Boolean, speedString: String
    ) {
        var unitString: String = ""

        if(userSettings.isMetricDistance){
            unitString = IXTEDORPulse.context.getString(R.string.SpeakKilometer)
        }
        else{
            unitString = IXTEDORPulse.context.getString(R.string.GeneralMile)
        }

        val lastAverageSpeed =
            IXTEDORPulse.context.getString(
                R.string.SpeakLastAverageSpeed,
                unitString, speedString
            )

        speakString(lastAverageSpeed, delay)
    }

    /**
     * Speed strings arrive already converted and are only placed into the template.
     */
    public fun speakSpeed(ctx: Context, delay: Double, curSpeedString: String) {
        val speedString = IXTEDORPulse.context.getString(R.string.SpeakSpeedString, curSpeedString)

        speakString(speedString, delay)
    }

    public fun speakSpeedAvg(ctx: Context, delay: Double, avgSpeedString: String) {
        val speedString = IXTEDORPulse.context.getString(R.string.SpeakAverageSpeed, avgSpeedString)

        speakString(speedString, delay)
    }

    public fun speakSpeedMax(ctx: Context, delay: Double, maxSpeedString: String) {
        val speedString = IXTEDORPulse.context.getString(R.string.SpeakMaxSpeed, maxSpeedString)

        speakString(speedString, delay)
    }

    /**
     * Goes through the medium queue with forceSpeak, so the alert is queued even when general
     * voice feedback is off and can cut into a playing utterance. It still needs full access.
     */
    public fun speakHighHeartRateAlert(ctx: Context) {
        val highHRAlert = IXTEDORPulse.context.getString(R.string.SettingsHighHeartRateLabel)

        speakHeartRateAlarm(highHRAlert, preDelay = 0.0, forceSpeak = true)
    }

    /**
     * Follows the same path as the high alert, using the low-rate label.
     */
    public fun speakLowHeartRateAlert(ctx: Context) {
        val lowHRAlert = IXTEDORPulse.context.getString(R.string.SettingsLowHeartRateLabel)

        speakHeartRateAlarm(lowHRAlert, preDelay = 0.0, forceSpeak = true)
    }
}

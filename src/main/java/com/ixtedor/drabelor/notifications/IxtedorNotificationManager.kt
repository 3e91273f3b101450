/*
 * Posts notifications at once or schedules them as exact alarms that send a broadcast to
 * IxtedorNotificationReceiver. It also keeps a list of scheduled notifications in appSettings.
 * scheduleNotification puts title, message, type value and extras into the broadcast intent and
 * uses the notification id as the PendingIntent request code. It then rewrites the stored list so
 * that past entries and entries with the same id are dropped. cancelNotifications rebuilds a
 * PendingIntent with the same request code to cancel the alarm and removes matching ids from the
 * stored list, so scheduling and cancelling agree only when the ids match. sendNotification gets a
 * channel from the type through getChannel, creates that channel and posts under the notification
 * id.
 */
package com.ixtedor.drabelor.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationChannel
import drabelor.models.IxtedorNotificationType

import java.util.ArrayList
import java.util.Date

/**
 * Every member lives in the companion object, so callers use it without an instance and no state
 * is held here beyond appSettings.
 */
class IxtedorNotificationManager {
    companion object {

        /**
         * Runs before every post; creating a channel whose id already exists does not add a second
         * channel, so repeated calls leave one channel per id.
         */
        private fun createNotificationChannel(actContext: Context, ixtedorChannel: IxtedorNotificationChannel) {
            val name = ixtedorChannel.name
            val descriptionText = ixtedorChannel.description
            // All channels share default importance; nothing in getChannel varies it by type.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(ixtedorChannel.id, name, importance).apply {
                description = descriptionText
            }

            val notificationManager =
                actContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        /**
         * The channel id given to the builder only works if a channel with that id exists when
         * notify runs, which sendNotification arranges by creating it from the same type.
         */
        private fun buildNotification(ixtedorNotification: IxtedorNotification, ixtedorChannel: IxtedorNotificationChannel, pendingIntent: PendingIntent? = null): Notification {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // This uses IXTEDORPulse.context, not the caller's context. Auto-cancel dismisses the
            // notification on tap; with a null pendingIntent, a tap only dismisses it.
            return NotificationCompat.Builder(IXTEDORPulse.context, ixtedorChannel.id).setSmallIcon(R.drawable.icon)
                .setContentTitle(ixtedorNotification.title).setContentText(ixtedorNotification.message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(soundUri).build()
        }

        fun sendNotification(
            context: Context, ixtedorNotification: IxtedorNotification,
            pendingIntent: PendingIntent? = null
        ) {
            // Immediate posting needs no exact-alarm grant. It only needs notifications to be
            // enabled for the app.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                motiFitLib.debugLog("NOTITEST sendNotification Notification > ${ixtedorNotification.message}")
                val notification = buildNotification(ixtedorNotification, getChannel(ixtedorNotification.type), pendingIntent)
                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // getChannel returns a new object on each call, but both calls here give the same
                // id, so the channel created here is the one the built notification names; it must
                // exist before notify below.
                createNotificationChannel(context, getChannel(ixtedorNotification.type))
                // Posting with an id that is already showing replaces that notification instead of
                // adding another.
                notificationManager.notify(ixtedorNotification.id, notification)
            } else {
                motiFitLib.debugLog("NOTITEST sendNotification not permitted")
            }
        }

        fun scheduleNotification(context: Context, ixtedorNotification: IxtedorNotification) {
            motiFitLib.debugLog("NOTITEST Notification scheduleNotification > ${ixtedorNotification.title}")
            // On Android 12 and later without the exact-alarm grant this returns early, so the
            // notification is neither armed nor saved for NotificationRebootReceiver to re-arm.
            if (!checkExactAlarmPermission(context)) {
                motiFitLib.debugLog("NOTITEST scheduleNotification() Notification alarm permissions not granted")
                return
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The receiver reads the keys title, message and type. Extras are added after them, so
            // an extra named title, message or type replaces the fixed value.
            val alarmIntent =
                Intent(context, IxtedorNotificationReceiver::class.java).apply {
                    putExtra("title", ixtedorNotification.title)
                    putExtra("message", ixtedorNotification.message)
                    putExtra("type", ixtedorNotification.type.value)
                    ixtedorNotification.extras?.forEach { extra ->
                        putExtra(extra.key, extra.value)
                    }
                }

            // Intent matching ignores extras, so the same id gives the same PendingIntent.
            // FLAG_UPDATE_CURRENT swaps in the new extras, and setting an alarm with an equal
            // PendingIntent replaces the earlier alarm for that id.
            val pendingIntent = PendingIntent.getBroadcast(context, ixtedorNotification.id, alarmIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            motiFitLib.debugLog("NOTITEST Notification SET > ${ixtedorNotification.id} title ${ixtedorNotification.title} timeMillis ${ixtedorNotification.timeMillis}")

            val scheduledNotifications = appSettings.scheduledNotifications
            motiFitLib.debugLog("NOTITEST Notification count ${scheduledNotifications.size}")
            // Keep only pending notifications that are still in the future, replacing any with the same id
            val newScheduledNotifications = scheduledNotifications.filter { it.timeMillis != null && it.timeMillis!! > Date().time && it.id != ixtedorNotification.id
            }.toMutableList()
            newScheduledNotifications.add(ixtedorNotification)
            appSettings.scheduledNotifications = newScheduledNotifications

            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; the allow-while-idle
            // variant also fires during Doze.
            ixtedorNotification.timeMillis?.let {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, it, pendingIntent
                )
            } ?: run {
                // A null timeMillis arms the alarm 20 000 ms from now.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (20 * 1000), pendingIntent
                )
            }
        }

        /**
         * The intent carries no extras, but because matching ignores extras and uses the same
         * receiver component and request code, it resolves to the alarm that scheduleNotification
         * set for this id.
         */
        fun cancelNotifications(context: Context, id: Int) {
            motiFitLib.debugLog("NOTITEST Notification CANCEL > $id")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent =
                Intent(context, IxtedorNotificationReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(
                pendingIntent
            )
            // The stored list is copied into a mutable list so the iterator can remove from it;
            // every entry with this id goes, including duplicates, and the whole list is written
            // back.
            val notifications = ArrayList<IxtedorNotification>()
            notifications.addAll(appSettings.scheduledNotifications)

            motiFitLib.debugLog("NOTITEST cancelNotifications() > # of notifications before checking: ${notifications.size}")
            val iterator = notifications.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == id) {
                    iterator.remove()
                }
            }
            motiFitLib.debugLog("NOTITEST cancelNotifications() > # of notifications after checking: ${notifications.size}")

            appSettings.scheduledNotifications = notifications
        }

        /**
         * Returns the notification channel for use when sending notifications, based
         * on the type of notification. If none of the other notification types
         * are applicable, the default challengeJoinChannel notification channel is returned.
         */
        fun getChannel(type: IxtedorNotificationType) : IxtedorNotificationChannel {
            return when(type) {
                IxtedorNotificationType.marianaTekCheckIn -> {
                    IxtedorNotificationChannel(
                        "MarianaTekCheckInChannel",
                        "Class Booking Channel",
                        "Used for sending check in reminder notifications for MarianaTek classes."
                    )
                }
                IxtedorNotificationType.watchWorkoutSync -> {
                    IxtedorNotificationChannel(
                        "WatchWorkoutSyncChannel",
                        "Watch Workout Sync Channel",
                        "Used for sending updates when a workout has synced from the watch to the phone."
                    )
                }
                IxtedorNotificationType.shealthError -> {
                    IxtedorNotificationChannel(
                        "SamsungHealthErrorChannel",
                        "Failed to Upload to Samsung Health",
                        "Used for sending error messages related to Samsung Health not being connected"
                    )
                }
                IxtedorNotificationType.workoutCrash -> {
                    IxtedorNotificationChannel(
                        "WorkoutCrashChannel",
                        "Crash during workout session",
                        "Used to prompt user to reopen app to resume crashed workout"
                    )
                }
                else -> {
                    IxtedorNotificationChannel(
                        "ChallengeJoinChannel",
                        "Challenge Joined",
                        "Used to prompt user when they have joined a new challenge"
                    )
                }
            }
        }

        /**
         * Below Android 12 exact alarms need no grant, so this reports true without asking
         * AlarmManager.
         */
        private fun checkExactAlarmPermission(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.canScheduleExactAlarms()
            } else {
                true
            }
        }

        /**
         * Opens the system screen for the exact-alarm grant; FLAG_ACTIVITY_NEW_TASK lets this
         * start from a context that is not an Activity.
         */
        private fun requestExactAlarmPermission(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent().apply {
                    action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }
}

/*
 * Works out how many tasks in one onboarding task list are done, reading app settings, user
 * settings and the sign-in state only once, at construction. The init block builds taskProgress as
 * one flag per task and sends an analytics event for each done task. It then counts the true flags
 * into tasksCompleted. For the beginner list it also compares that count with the last one saved
 * in shared preferences. Nothing recomputes the two properties later, so a new instance is needed
 * to see changed settings.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.viewModels.TaskModelType

import drabelor.motifitLibShared.MembershipType

class OnboardingProgressCalculator(taskType: TaskModelType) {

    // number of entries in taskProgress that are done
    var tasksCompleted = 0
    var taskProgress = listOf<Boolean>()

    /**
     * A trial membership counts as not subscribed, even while it has full access.
     */
    private fun checkForMembership() = userSettings.membership.hasFullAccess &&
            userSettings.membership.type != MembershipType.trial

    /**
     * Any one source completes the device task: a Wear sync, a Tizen sync or at least one saved
     * sensor.
     */
    private fun checkForDevices() = appSettings.onboardingTaskSyncWearWorkout ||
            appSettings.onboardingTaskSyncTizenWorkout ||
            userSettings.sensors.isNotEmpty()

    /**
     * With no signed-in user the safe call yields null, not false, so the task stays incomplete.
     * An anonymous user also leaves it incomplete.
     */
    private fun checkForFirebase() = IXTEDORPulse.mAuth.currentUser?.isAnonymous == false
    /**
     * Dismissing the Samsung Health task counts as done, just as one or more authorizations do.
     */
    private fun checkForSamsungHealth() = appSettings.samsungHealthAuthCount > 0 ||
                appSettings.onboardingTaskDismissSHealth


    init
    {
        // collect the completion state of each task for the given task list
        // and report every completed task once

        when (taskType) {
            TaskModelType.BeginnerTasks -> {
                val taskSubscribed = checkForMembership()
                val taskDevice = checkForDevices()
                val taskFirebase = checkForFirebase()
                val samsungHealth = checkForSamsungHealth()
                val taskCommunity = appSettings.onboardingTaskJoinCommunityCompleted
                val taskLearnMore = appSettings.onboardingTaskLearnMoreCompleted


                if (taskSubscribed)
                {
                    motiFitLib.oneTimeAnalyticsEvent("taskSubscribed",
                        "TaskProgress", "NewOnboarding", "TaskDone", "Subscribed", 1)
                }
                if (samsungHealth)
                {
                    motiFitLib.oneTimeAnalyticsEvent("taskSamsungHealth",
                        "TaskProgress", "NewOnboarding", "TaskDone", "SamsungHealth", 1)
                }

                if (taskFirebase)
                {
                    motiFitLib.oneTimeAnalyticsEvent("taskAccountCreated",
                        "TaskProgress", "NewOnboarding", "TaskDone", "AccountCreated", 1)
                }
                if (taskDevice)
                {
                    // Several sources can be true at once. Each one sends its own label under the
                    // same event key.
                    if (appSettings.onboardingTaskSyncWearWorkout)
                        motiFitLib.oneTimeAnalyticsEvent("taskDeviceConnected",
                            "TaskProgress", "NewOnboarding", "TaskDone", "WearConnected", 1)

                    if (appSettings.onboardingTaskSyncTizenWorkout)
                        motiFitLib.oneTimeAnalyticsEvent("taskDeviceConnected",
                            "TaskProgress", "NewOnboarding", "TaskDone", "TizenConnected", 1)

                    if (userSettings.sensors.isNotEmpty())
                        motiFitLib.oneTimeAnalyticsEvent("taskDeviceConnected",
                            "TaskProgress", "NewOnboarding", "TaskDone", "BLEConnected", 1)
                }
                if (taskCommunity)
                    motiFitLib.oneTimeAnalyticsEvent("taskCommunityJoined",
                        "TaskProgress", "NewOnboarding", "TaskDone", "CommunityJoined", 1)
                if (taskLearnMore)
                    motiFitLib.oneTimeAnalyticsEvent("taskLearnMore",
                        "TaskProgress", "NewOnboarding", "TaskDone", "LearnMore", 1)

                // This extra event fires only when the user has both the signed-in account and the
                // community task done.
                if (taskFirebase && taskCommunity)
                {
                    motiFitLib.oneTimeAnalyticsEvent("createdBothAccounts",
                        "TaskProgress", "NewOnboarding", "TaskDone", "BothAccounts", 1)
                }

                // Six flags in this order: subscribed, device, account, Samsung Health, community,
                // learn more. The 6 checked further down is this list's length.
                taskProgress = listOf(taskSubscribed, taskDevice, taskFirebase,
                    samsungHealth, taskCommunity, taskLearnMore)
            }
            TaskModelType.WearTasks -> {
                val taskInstallWearApp = appSettings.onboardingTaskInstallWearApp
                val taskSensorPermissions = appSettings.onboardingTaskWearSensorPermissions
                val taskLocationPermissions = appSettings.onboardingTaskWearLocationPermissions
                val taskSyncWorkout = appSettings.onboardingTaskSyncWearWorkout

                if (taskSyncWorkout)
                {
                    motiFitLib.oneTimeAnalyticsEvent("wearSynced",
                        "TaskProgress", "NewOnboarding", "TaskDone", "WearSynced", 1)
                }

                taskProgress = listOf(taskInstallWearApp,
                    taskSensorPermissions, taskLocationPermissions, taskSyncWorkout)
            }
            TaskModelType.TizenTasks -> {
                val syncTizenWorkout = appSettings.onboardingTaskSyncTizenWorkout

                if (syncTizenWorkout)
                {
                    motiFitLib.oneTimeAnalyticsEvent("tizenSynced",
                        "TaskProgress", "NewOnboarding", "TaskDone", "TizenSynced", 1)
                }

                // Only the last of the four entries reflects real state, so this list reports at
                // most 1 of 4 done.
                taskProgress = listOf(
                    false, false, false, syncTizenWorkout
                )
            }
            else -> {
            }
        }

        // If no branch matches, taskProgress stays empty and the count stays 0.
        tasksCompleted = 0

        for (task in taskProgress)
        {
            if (task)
                tasksCompleted += 1
        }
        // report the beginner task count only when it has grown since the last report
        if (taskType == TaskModelType.BeginnerTasks)
        {
            val oldTasksDone = IXTEDORPulse.mSharedPrefs.getInt("tasksDone", 0)
            // Example: a saved 3 and a count of 4 reports "4" and saves 4. If the count falls, say
            // from 5 to 4, nothing is sent and 5 stays saved, so reaching 5 again is not reported.
            if (tasksCompleted > oldTasksDone && oldTasksDone != 6)
            {
                motiFitLib.analyticsEvent("TaskProgress",
                    "NewOnboarding", "TasksDone", tasksCompleted.toString(), 1)

                val editor = IXTEDORPulse.mSharedPrefs.edit()
                editor.putInt("tasksDone", tasksCompleted).apply()
                editor.apply()
            }
        }
    }
}

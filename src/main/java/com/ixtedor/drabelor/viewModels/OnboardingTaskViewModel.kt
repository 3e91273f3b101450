/*
 * Builds the ordered onboarding task list for one task kind and publishes it to observers through
 * LiveData. initializeModel must run first: it creates a fresh LiveData, fills taskList from the
 * progress calculator's per-task completion flags with localized titles and descriptions, then
 * publishes the list and sets initialized. After that, taskUpdate changes one task's completed
 * flag in place and republishes the same list so observers redraw. Until initializeModel runs,
 * taskMutableLiveData is null.
 */
package com.ixtedor.drabelor.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.BeginnerTask
import com.ixtedor.drabelor.adapters.OnboardingProgressCalculator
import com.ixtedor.drabelor.adapters.OnboardingTask
import com.ixtedor.drabelor.adapters.WearableDeviceTask
import com.ixtedor.drabelor.firebase.userSettings

class OnboardingTaskViewModel() : ViewModel() {
    /**
     * Null until initializeModel runs; each call replaces it with a new instance, so observers
     * attached to an earlier instance get no further values.
     */
    private var taskLiveData: MutableLiveData<List<OnboardingTask>>? = null
    /**
     * Starts empty and is replaced as a whole by the populate functions, never appended to.
     */
    private var taskList: List<OnboardingTask> = ArrayList()
    var initialized = false

    val taskMutableLiveData: MutableLiveData<List<OnboardingTask>>?
        get() = taskLiveData

    /**
     * progressCalculator.taskProgress must hold an entry at every index read: indexes 0 to 5 for
     * beginner tasks and 0 to 3 for wear and Tizen tasks.
     */
    fun initializeModel(modelType: TaskModelType, progressCalculator: OnboardingProgressCalculator) {
        taskLiveData = MutableLiveData()
        when (modelType) {
            TaskModelType.BeginnerTasks -> {
                populateBeginnerTasks(progressCalculator)
            }
            TaskModelType.AdvancedTasks -> {
                populateAdvancedTaskList(progressCalculator)
            }
            TaskModelType.WearTasks -> {
                populateWearTaskList(progressCalculator)
            }
            TaskModelType.TizenTasks -> {
                populateTizenTaskList(progressCalculator)
            }
        }
        // Runs after the when block, so the value published is the list just built for modelType.
        init()
    }

    private fun init(){
        taskLiveData?.value = taskList
        initialized = true
    }

    /**
     * position indexes taskList order, not taskProgress order. For example, position 1 in the
     * beginner list is ConnectDevices, whose flag came from taskProgress[2]. An out-of-range
     * position changes nothing, but the list is still republished.
     */
    fun taskUpdate(position: Int, completed: Boolean) {
        taskList.getOrNull(position)?.completed = completed
        // The list reference is the same object, but assigning value still notifies observers; as
        // with any setValue, this must run on the main thread.
        taskLiveData?.value = taskList
    }

    private fun populateBeginnerTasks(progressCalculator: OnboardingProgressCalculator) {
        // List positions 0 to 5 read taskProgress indexes 0, 2, 3, 1, 4 and 5 in that order. Only
        // Subscribe carries a detail text, taken from the membership's daysUntilExpiredString.
        taskList = mutableListOf(
           OnboardingTask(BeginnerTask.Subscribe.value,
           IXTEDORPulse.context.getString(R.string.OnboardingTaskSubscribe),
           IXTEDORPulse.context.getString(R.string.OnboardingTaskSubscribeDescription),
           progressCalculator.taskProgress[0] as Boolean,
           detail = userSettings.membership.daysUntilExpiredString),

            OnboardingTask(BeginnerTask.ConnectDevices.value,
            IXTEDORPulse.context.getString(R.string.OnboardingTaskConnectDevices),
            IXTEDORPulse.context.getString(R.string.OnboardingTaskConnectDevicesDescription),
            progressCalculator.taskProgress[2]),

            OnboardingTask(BeginnerTask.CreateAccount.value,
            IXTEDORPulse.context.getString(R.string.OnboardingTaskCreateAccount),
            IXTEDORPulse.context.getString(R.string.OnboardingTaskCreateAccountDescription),
            progressCalculator.taskProgress[3]),

            OnboardingTask(BeginnerTask.ConnectProvider.value,
            IXTEDORPulse.context.getString(R.string.OnboardingTaskConnectThirdParty),
            IXTEDORPulse.context.getString(R.string.OnboardingTaskConnectThirdPartyDescription),
            progressCalculator.taskProgress[1]),

            OnboardingTask(BeginnerTask.JoinCommunity.value,
            IXTEDORPulse.context.getString(R.string.OnboardingTaskJoinCommunity),
            IXTEDORPulse.context.getString(R.string.OnboardingTaskJoinCommunityDescription),
            progressCalculator.taskProgress[4]),

            OnboardingTask(BeginnerTask.LearnMore.value,
            IXTEDORPulse.context.getString(R.string.OnboardingTaskLearnMore),
            IXTEDORPulse.context.getString(R.string.OnboardingTaskLearnMoreDescription),
            progressCalculator.taskProgress[5])
        )
    }

    private fun populateAdvancedTaskList(progressCalculator: OnboardingProgressCalculator) {

    }

    private fun populateWearTaskList(progressCalculator: OnboardingProgressCalculator) {
        // Four tasks read progress indexes 0 to 3 in list order; only the two permission tasks
        // carry an image resource.
        taskList = mutableListOf(
            OnboardingTask(WearableDeviceTask.InstallApp.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskWearOSApp),
                IXTEDORPulse.context.getString(R.string.OnboardingTaskWearOSAppDescription),
                progressCalculator.taskProgress[0]),
            OnboardingTask(WearableDeviceTask.EnableHealthPermissions.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskHealthPermissions),
                IXTEDORPulse.context.getString(R.string.WearOSRequiresAccessSensorData),
                progressCalculator.taskProgress[1], imageInformation = R.drawable.wear_sensor_perms),
            OnboardingTask(WearableDeviceTask.EnableLocationPermissions.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskLocationPermissions),
                IXTEDORPulse.context.getString(R.string.OnboardingTaskLocationPermissionsDescription),
                progressCalculator.taskProgress[2], imageInformation = R.drawable.wear_location_perms),
            OnboardingTask(WearableDeviceTask.SaveWorkout.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskSaveAWorkout),
                IXTEDORPulse.context.getString(R.string.OnboardingTaskSaveAWorkoutWearDescription),
                progressCalculator.taskProgress[3])
        )
    }

    private fun populateTizenTaskList(progressCalculator: OnboardingProgressCalculator) {
        // Uses the same task ids and progress indexes as the wear list, but with Tizen strings for
        // the app and workout tasks and an image on each of the first three tasks.
        taskList = mutableListOf(
            OnboardingTask(WearableDeviceTask.InstallApp.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskTizenApp),
                IXTEDORPulse.context.getString(R.string.OnboardingTaskTizenAppDescription),
                progressCalculator.taskProgress[0], imageInformation = R.drawable.install_tizen_watch_app),
            OnboardingTask(WearableDeviceTask.EnableHealthPermissions.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskHealthPermissions),
                IXTEDORPulse.context.getString(R.string.WearOSRequiresAccessSensorData),
                progressCalculator.taskProgress[1], imageInformation = R.drawable.tizen_sensors_permission),
            OnboardingTask(WearableDeviceTask.EnableLocationPermissions.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskLocationPermissions),
                IXTEDORPulse.context.getString(R.string.OnboardingTaskLocationPermissionsDescription),
                progressCalculator.taskProgress[2], imageInformation = R.drawable.tizen_location_permission),
            OnboardingTask(WearableDeviceTask.SaveWorkout.value,
                IXTEDORPulse.context.getString(R.string.OnboardingTaskSaveAWorkout),
                IXTEDORPulse.context.getString(R.string.OnboardingTaskSaveAWorkoutTizenDescription),
                progressCalculator.taskProgress[3])
        )
    }

}

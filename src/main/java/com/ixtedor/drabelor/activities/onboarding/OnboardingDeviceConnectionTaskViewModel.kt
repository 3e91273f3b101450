/*
 * Holds the fixed list of onboarding device connection tasks and exposes it as LiveData.
 * initializeModel must be called first: it creates the LiveData, and then init fills the list and
 * publishes it.
 */
package com.ixtedor.drabelor.activities.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.OnboardingDeviceConnectionTask
import com.ixtedor.drabelor.adapters.OnboardingDeviceType

class OnboardingDeviceConnectionTaskViewModel: ViewModel() {
    /**
     * Null until initializeModel runs, so getTaskMutableLiveData returns null before then. Calling
     * init alone in that state only rebuilds the list.
     */
    private var deviceConnectionTaskLiveData: MutableLiveData<List<OnboardingDeviceConnectionTask>>? = null
    private var deviceConnectionTaskList: List<OnboardingDeviceConnectionTask> = ArrayList<OnboardingDeviceConnectionTask>()

    fun initializeModel() {
        deviceConnectionTaskLiveData = MutableLiveData()
        init()
    }

    fun getTaskMutableLiveData(): MutableLiveData<List<OnboardingDeviceConnectionTask>>? {
        return deviceConnectionTaskLiveData
    }

    fun init() {
        populateDeviceConnectionTasks()
        // Assigning value uses LiveData's setValue, which must be called on the main thread.
        deviceConnectionTaskLiveData?.value = deviceConnectionTaskList
    }

    private fun populateDeviceConnectionTasks() {
        // Three tasks, one per OnboardingDeviceType shown, each with description text and a
        // drawable.
        deviceConnectionTaskList = mutableListOf(
            OnboardingDeviceConnectionTask(OnboardingDeviceType.bluetoothLowEnergy, "Polar, Scosche, Wahoo, Myzone, Whoop and More!", R.drawable.bluetooth),
            OnboardingDeviceConnectionTask(OnboardingDeviceType.wear, "Samsung Galaxy Watch 4, Google Pixel Watch, Ticwatch, Fossil Gen6 and More!", R.drawable.galaxy_watch_wear_logo),
            OnboardingDeviceConnectionTask(OnboardingDeviceType.tizen, "Samsung Galaxy Watch Active 2, Galaxy Watch 3, Older Samsung Devices", R.drawable.galaxy_watch_tizen_logo),
        )
    }
}

/*
 * Numbers the wearable tasks and maps an integer back to its task.
 */
package com.ixtedor.drabelor.adapters

enum class WearableDeviceTask(var value: Int) {
    InstallApp(1),
    EnableHealthPermissions(2),
    EnableLocationPermissions(3),
    SaveWorkout(4);

    companion object {
        private val map = values().associateBy(WearableDeviceTask::value)
        /**
         * This returns null for an unmapped number, such as 0 or 5.
         */
        fun fromInt(type: Int) = map[type]
    }
}

/*
 * Enumerates six beginner tasks with distinct integer values from 1 to 6, and maps an integer back
 * to its task.
 */
package com.ixtedor.drabelor.adapters

enum class BeginnerTask(var value: Int) {
    Subscribe(1),
    ConnectDevices(2),
    CreateAccount(3),
    ConnectProvider(4),
    JoinCommunity(5),
    LearnMore(6);

    companion object {
        private val map: Map<Int, BeginnerTask> = BeginnerTask.values().associateBy(BeginnerTask::value)
        /**
         * Looks up the map built once from each entry's value, and returns null for any integer
         * without a task, such as 0 or 7.
         */
        fun fromInt(type: Int) = map[type]
    }
}

/*
 * Maps each onboarding task kind to an int code; fromInt returns null for unknown codes.
 */
package com.ixtedor.drabelor.viewModels

enum class TaskModelType(var value: Int) {
    BeginnerTasks(0), AdvancedTasks(1), WearTasks(2), TizenTasks(3);
    companion object {
        private val map = values().associateBy(TaskModelType::value)
        fun fromInt(type: Int) = map[type]
    }
}

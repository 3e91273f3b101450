/*
 * Maps save states to the integers 0, 1 and 2, and from throws NoSuchElementException for any
 * other integer.
 */
package com.ixtedor.drabelor.firebase

enum class SqlWorkoutSaveStatus(var value: Int) {
    NeedToSave(0),
    Saved(1),
    Failed(2);

    companion object {
        fun from(findValue: Int): SqlWorkoutSaveStatus = SqlWorkoutSaveStatus.values().first{it.value == findValue}
    }
}

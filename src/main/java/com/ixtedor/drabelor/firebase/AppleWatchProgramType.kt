/*
 * Two program versions with codes 1 and 3; fromInt returns null for any other code, including 2.
 */
package com.ixtedor.drabelor.firebase

enum class AppleWatchProgramType(var value: Int) {
    version1(1),
    version2(3);

    companion object {
        private val map = AppleWatchProgramType.values().associateBy(AppleWatchProgramType::value)

        fun fromInt(type: Int): AppleWatchProgramType? {
            return map[type]
        }

    }
}

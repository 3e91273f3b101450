/*
 * Maps stored integer codes to gender values, and fromInt returns null for an unknown code.
 */
package com.ixtedor.drabelor.sql

enum class UserGenderType(var value: Int) {
    male(0),
    female(1);

    companion object {
        private val map = values().associateBy(UserGenderType::value)
        fun fromInt(type: Int) = map[type]
    }
}

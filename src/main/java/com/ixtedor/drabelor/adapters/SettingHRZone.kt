/*
 * Row data pairing a zone number with its display name and value.
 */
package com.ixtedor.drabelor.adapters

data class SettingHRZone(
    var zone: Int,
    var zoneName: String,
    var zoneValue: String
)

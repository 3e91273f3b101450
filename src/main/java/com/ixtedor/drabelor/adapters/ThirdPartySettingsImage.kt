/*
 * Holds one mutable name string; equality compares only that name.
 */
package com.ixtedor.drabelor.adapters

data class ThirdPartySettingsImage(
    var name: String
)

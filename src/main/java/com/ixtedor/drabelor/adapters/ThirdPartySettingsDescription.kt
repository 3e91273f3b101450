/*
 * Holds the text that a description cell shows in the settings list.
 */
package com.ixtedor.drabelor.adapters

data class ThirdPartySettingsDescription(var description: String)

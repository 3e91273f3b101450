/*
 * Holds one mutable title; two instances are equal when titles match.
 */
package com.ixtedor.drabelor.adapters

data class ThirdPartySettingsTitle(
    var title: String
)

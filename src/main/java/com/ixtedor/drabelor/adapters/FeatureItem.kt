/*
 * Holds a feature's title, descrition, icon and colour values for display.
 */
package com.ixtedor.drabelor.adapters

data class FeatureItem(var title: String, var descrition: String, var icon: Int, var color: Int) {}

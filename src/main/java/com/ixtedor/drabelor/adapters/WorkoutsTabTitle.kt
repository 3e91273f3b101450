/*
 * Holds a single mutable title; data class equality depends on it alone.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutsTabTitle(
    var title: String
)

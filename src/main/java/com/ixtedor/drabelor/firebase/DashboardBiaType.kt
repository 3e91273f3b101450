/*
 * Enumerates three body readings: body fat, skeletal muscle mass and weight.
 */
package com.ixtedor.drabelor.firebase

enum class DashboardBiaType {
    bodyFat,
    skeletalMuscleMass,
    weight
}

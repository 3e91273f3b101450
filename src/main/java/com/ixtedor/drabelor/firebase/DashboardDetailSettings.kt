/*
 * Keeps the user's ordered list of dashboard details and provides helpers for editing it. Reading
 * details parses a string set from shared preferences, where each entry is an "index,typeCode"
 * pair, and rebuilds the list sorted by index; when nothing usable is stored it returns a copy of
 * defaultIxtedorDetails. Writing details sends a changed list to the remote user settings as the
 * map built by detailsToDict, or deletes the remote node when the list equals the defaults. Either
 * way it then rewrites the local set. getNotIncludedDetails and getAddedAndRemovedDetails compare
 * details by type, and the catalogue of candidate details comes from userSettings.dashboardType.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse

class DashboardDetailSettings {
    var details: MutableList<DashboardDetail>
        get() {
            // The defaults are encoded in the stored format so that getStringSet can return them
            // when the key is absent. The index is stored in each entry because a set keeps no
            // order.
            var detailDict = HashSet<String>()

            for ((i, detail) in defaultIxtedorDetails.withIndex()) {
                detailDict.add("${i},${detail.type.value}")
            }
            var detailsList = mutableListOf<DashboardDetail>()

            val storedDetails = IXTEDORPulse.mSharedPrefs.getStringSet("androidDashboardDetails", detailDict)
            if (storedDetails != null) {
                for (detailValue in storedDetails) {
                    // Only the first two comma-separated parts are read: "2,5" gives index 2 and
                    // type code 5. An entry with no comma, or with a part that is not a number,
                    // throws here.
                    val index = detailValue.split(",")[0]
                    val typeStr = detailValue.split(",")[1]
                    (AndroidDashboardDetailType.fromInt(Integer.parseInt(typeStr)))?.let {
                        val detail = DashboardDetail(Integer.parseInt(index), it)
                        detailsList.add(detail)
                    }
                }

                // A parsed list that is empty or equal to the defaults falls through to the fresh
                // copy below.
                if (detailsList.isNotEmpty() && detailsList != defaultIxtedorDetails) {
                    if (detailsList.size > 1) {
                        // This restores the saved order from the set's arbitrary iteration order.
                        // For example, entries read as "1,…" then "0,…" come out with index 0
                        // first.
                        detailsList.sortBy { it.index }
                    }
                    return detailsList
                }
            }

            // Returns a fresh mutable copy, so callers that edit the result never change
            // defaultIxtedorDetails.
            return defaultIxtedorDetails.toMutableList()
        }

        set(newValue) {
            // The map is built up front but is used only for the remote save below.
            var returnDict = detailsToDict(newValue)
            // Reading details here runs the getter, so newValue is compared with the stored list.
            // An unchanged list makes no remote call.
            if (details != newValue) {
                if (newValue == defaultIxtedorDetails) {
                    // A list equal to the defaults is not stored remotely. Removing the remote
                    // node and the local key lets the getter's fallback supply the defaults.
                    userSettings.ref?.child("androidDashboardDetails")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("androidDashboardDetails").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("androidDashboardDetails", returnDict))
                }
            }

            var detailsSet = HashSet<String>()
            // Each index is the detail's position in newValue, not its own index field, so the
            // saved order is always the list order.
            for ((index, detail) in newValue.withIndex()) {
                detailsSet.add("${index},${detail.type.value}")
            }
            // This runs even right after the key was removed above, so shared preferences always
            // end up holding newValue's set.
            IXTEDORPulse.mSharedPrefs.edit().putStringSet("androidDashboardDetails", detailsSet).apply()
        }
    /**
     * Besides being the fallback in the getter, this list is the value the setter checks for
     * before deleting stored settings.
     */
    val defaultIxtedorDetails = listOf(
        DashboardDetail(0, AndroidDashboardDetailType.ixtedorPoints),
        DashboardDetail(1, AndroidDashboardDetailType.avgMets),
        DashboardDetail(2, AndroidDashboardDetailType.workoutTime),
        DashboardDetail(3, AndroidDashboardDetailType.workoutActiveCalories)
    )

    /**
     * getNotIncludedDetails offers this catalogue when the dashboard type is samsungHealth. Each
     * index equals the detail's position in the list.
     */
    var samsungHealthDetails = listOf(
        DashboardDetail(0, AndroidDashboardDetailType.ixtedorPoints),
        DashboardDetail(1, AndroidDashboardDetailType.avgMets),
        DashboardDetail(2, AndroidDashboardDetailType.workoutTime),
        DashboardDetail(3, AndroidDashboardDetailType.workoutActiveCalories),
        DashboardDetail(4, AndroidDashboardDetailType.caloriesBurned),
        DashboardDetail(5, AndroidDashboardDetailType.flightsClimbed),
        DashboardDetail(6, AndroidDashboardDetailType.steps),
        DashboardDetail(7, AndroidDashboardDetailType.distance),
        DashboardDetail(8, AndroidDashboardDetailType.asleepHours),
        DashboardDetail(9, AndroidDashboardDetailType.caloriesConsumed),
        DashboardDetail(10, AndroidDashboardDetailType.calorieDeficit),
        DashboardDetail(11, AndroidDashboardDetailType.heartRate),
        DashboardDetail(12, AndroidDashboardDetailType.bloodPressure),
        DashboardDetail(13, AndroidDashboardDetailType.bodyWeight),
        DashboardDetail(14, AndroidDashboardDetailType.bloodGlucose),
        DashboardDetail(15, AndroidDashboardDetailType.caffeineIntake),
        DashboardDetail(16, AndroidDashboardDetailType.oxygenSaturation),
        DashboardDetail(17, AndroidDashboardDetailType.waterConsumed)
    )

    /**
     * getNotIncludedDetails offers this catalogue when the dashboard type is googleFit.
     */
    var googleFitDetails = listOf(
        DashboardDetail(0, AndroidDashboardDetailType.ixtedorPoints),
        DashboardDetail(1, AndroidDashboardDetailType.avgMets),
        DashboardDetail(2, AndroidDashboardDetailType.workoutTime),
        DashboardDetail(3, AndroidDashboardDetailType.workoutActiveCalories),
        DashboardDetail(4, AndroidDashboardDetailType.caloriesBurned),
        DashboardDetail(5, AndroidDashboardDetailType.distance),
        DashboardDetail(6, AndroidDashboardDetailType.steps),
        DashboardDetail(7, AndroidDashboardDetailType.heartPoints),
        DashboardDetail(8, AndroidDashboardDetailType.moveMinutes),
        DashboardDetail(9, AndroidDashboardDetailType.bloodPressure),
        DashboardDetail(10, AndroidDashboardDetailType.bodyWeight)
    )

    /**
     * Result of getAddedAndRemovedDetails: details that are only in the new list, and details that
     * are only in the old one.
     */
    data class DashboardLists(var addedDetails: MutableList<DashboardDetail>, var removedDetails: MutableList<DashboardDetail>)

    /**
     * Keys are list positions as strings, and values come from each detail's toDict. For example,
     * [a, b] gives {"0": a.toDict(), "1": b.toDict()}, and an empty list gives an empty map.
     */
    fun detailsToDict(details: MutableList<DashboardDetail>): Map<*, *> {
        var returnDict = mutableMapOf<String, Any>()
        if (!details.isEmpty()) {
            for ((index, detail) in details.withIndex()) {
                returnDict["${index}"] = detail.toDict()
            }
        }
        return returnDict
    }

    /**
     * Compares sizes first, then checks that every detail of details1 equals some detail of
     * details2, so order is ignored.
     */
    fun detailsEqual(details1: MutableList<DashboardDetail>, details2: MutableList<DashboardDetail>): Boolean {
        if (details1.size != details2.size) { return false }
        for (detail1 in details1) {
            var detailContains = false
            for (detail2 in details2) {
                if (detail1 == detail2) {
                    detailContains = true
                }
            }

            if (!detailContains) { return false }
        }
        return true
    }

    fun getNotIncludedDetails(includedDetails: MutableList<DashboardDetail>): MutableList<DashboardDetail> {
        // Any dashboard type other than samsungHealth or googleFit uses the default catalogue.
        val dashboardType = userSettings.dashboardType
        val possibleDetails =
            if (dashboardType == DashboardType.samsungHealth.value) {
                samsungHealthDetails
            } else if (dashboardType == DashboardType.googleFit.value) {
                googleFitDetails
            } else {
                defaultIxtedorDetails
            }

        val notIncludedDetails = mutableListOf<DashboardDetail>()
        for ((index, detail) in possibleDetails.withIndex()) {
            notIncludedDetails.add(DashboardDetail(index, detail.type))
        }
        // For each included detail, the first catalogue entry of the same type is removed. The
        // break stops iterating right after removeAt. Remaining entries keep their catalogue
        // indices: for googleFit with steps included, indices 0–5 and 7–10 remain.
        for (detail in includedDetails) {
            for ((index, notDetail) in notIncludedDetails.withIndex()) {
                if (detail.type == notDetail.type) {
                    notIncludedDetails.removeAt(index)
                    break
                }
            }
        }
        return notIncludedDetails
    }

    /**
     * Details are matched by type only; index is ignored.
     */
    private fun checkIfDetailExists(detail: DashboardDetail, details: MutableList<DashboardDetail>): Boolean {
        for (checkDetail in details) {
            if (checkDetail.type == detail.type) {
                return true
            }
        }
        return false
    }

    /**
     * Works as set differences by type. A detail that only moved to another index appears in
     * neither list.
     */
    fun getAddedAndRemovedDetails(newDetails: MutableList<DashboardDetail>,
                                  oldDetails: MutableList<DashboardDetail>): DashboardLists {
        var returnAddedDetails = mutableListOf<DashboardDetail>()
        for (newDetail in newDetails) {
            if (!checkIfDetailExists(newDetail, oldDetails)) {
                returnAddedDetails.add(newDetail)
            }
        }

        var returnRemovedDetails = mutableListOf<DashboardDetail>()
        for (oldDetail in oldDetails) {
            if (!checkIfDetailExists(oldDetail, newDetails)) {
                returnRemovedDetails.add(oldDetail)
            }
        }

        return DashboardLists(returnAddedDetails, returnRemovedDetails)
    }

    fun getProviderType(type: AndroidDashboardDetailType?): DashboardProviderType {
        return DashboardProviderType.appleHealth
    }

    fun hasProviderType(type: DashboardProviderType): Boolean {
        return false
    }
}

package drabelor.models

import java.io.Serializable

/**
 * Java serialization also needs the list and each IxtedorHealthData element to be Serializable.
 */
data class HealthDataList(val type: Int, val dataList: List<IxtedorHealthData>): Serializable

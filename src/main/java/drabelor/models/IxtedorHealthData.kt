/*
 * Serializable pair of a Long timestamp and a Double value.
 */
package drabelor.models

import java.io.Serializable

data class IxtedorHealthData(val timestamp: Long, val value: Double): Serializable {
}

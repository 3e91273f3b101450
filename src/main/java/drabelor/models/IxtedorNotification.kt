/*
 * Describes one notification; its time in milliseconds and its string extras are optional and
 * default to null.
 */
package drabelor.models

data class IxtedorNotification(
    val id: Int,
    val title: String,
    val message: String,
    val type: IxtedorNotificationType,
    val timeMillis: Long? = null,
    val extras: Map<String, String>? = null
    )

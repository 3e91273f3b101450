/*
 * Holds a notification channel's string id, name and description, all of them required.
 */
package drabelor.models

data class  IxtedorNotificationChannel(
    val id: String,
    val name: String,
    val description: String
    )

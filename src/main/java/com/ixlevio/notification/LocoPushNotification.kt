package com.ixlevio.notification

import com.google.gson.JsonElement

/**
 * A push message as it arrives: [page] is the deep link it opens, [meta] a JSON text with the
 * message type, [id] the notification id that later events report.
 */
data class LocoPushNotification(
    val id: Int = 0,
    val title: String? = null,
    val desc: String? = null,
    val imageUrl: String? = null,
    val soundName: String? = null,
    val meta: JsonElement? = null,
    val page: String? = null
)

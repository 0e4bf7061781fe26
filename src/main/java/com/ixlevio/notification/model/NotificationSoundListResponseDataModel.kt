package com.ixlevio.notification.model

import com.google.gson.annotations.SerializedName

/**
 * The notification sounds the server offers for download.
 */
data class NotificationSoundListResponseDataModel(
    @SerializedName("data") val soundList: List<SoundDataModel>? = null
)

package com.ixlevio.notification.model

import com.google.gson.annotations.SerializedName

/**
 * Body that sets the sound played for one kind of alert.
 */
data class NotificationSoundRequestDataModel(
    @SerializedName("alert_name") val alertName: String,
    @SerializedName("sound_name") val soundName: String
)

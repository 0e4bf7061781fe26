/*
 * Gson model of the reply that reads back an alert's sound.
 */
package com.ixlevio.notification.model

import com.google.gson.annotations.SerializedName

/**
 * The sound set for one kind of alert; a null or "default" name means the default ringtone.
 */
data class NotificationSoundResponseDataModel(
    @SerializedName("data") val data: AlertSound? = null
) {
    /**
     * The name sits one level down, under data.sound_name.
     */
    data class AlertSound(
        @SerializedName("sound_name") val soundName: String? = null
    )
}

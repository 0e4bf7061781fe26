/*
 * Gson request body with the device identifier, model and brand, each defaulting to values read
 * when the object is constructed.
 */
package app.consent2

import android.os.Build
import app.ui.AppConfig
import com.google.gson.annotations.SerializedName

data class ConsentRequest(
        @SerializedName("device_identifier") val deviceId: String = AppConfig.getDeviceId(),
        @SerializedName("model") val model: String = Build.MODEL,
        @SerializedName("brand") val brand: String = Build.BRAND
)

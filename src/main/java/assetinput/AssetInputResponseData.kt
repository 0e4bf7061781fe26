/*
 * Holds an optional location plus fuel and temperature values, read by Gson from the location,
 * fuel_value and temperature_value JSON keys.
 */
package assetinput

import com.ixlevio.landing.vehiclefragment.model.Location as ReportLocation
import com.google.gson.annotations.SerializedName

data class AssetInputResponseData(
    @SerializedName("location")
    val location: ReportLocation? = null,

    @SerializedName("fuel_value")
    val fuelValue: Float? = 0f,

    @SerializedName("temperature_value")
    val temperatureValue: Float? = 0f
)

package com.ixlevio.fuel

import com.google.gson.annotations.SerializedName

/**
 * Body of a taltazo application update, as the apply form fills it: the vehicle, the delivery
 * address and the RC photos (JPEG, Base64).
 */
class SendTaltazoApplication(
    @SerializedName("vehicle_number")
    val vehicleNumber: String,
    @SerializedName("house_no")
    val houseNo: String,
    @SerializedName("area")
    val area: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("pincode")
    val pincode: String,
    @SerializedName("save_address")
    val saveAddress: Boolean,
    @SerializedName("rc_images")
    val rcImages: List<String>
)

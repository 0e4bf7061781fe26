package app.renewal

import com.google.gson.annotations.SerializedName

/**
 * Body of a subscription renewal request: who to contact and which vehicles to renew.
 */
data class RenewalRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("vehicle_ids")
    val vehicleIds: List<Long>
)

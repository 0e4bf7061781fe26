package request

import com.google.gson.annotations.SerializedName

/**
 * A delivery address as the address form sends it; state is the position of the picked state.
 */
data class DeliveryAddressRequest(
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: Int,
    @SerializedName("pincode") val pincode: Int,
    @SerializedName("house_number") val houseNumber: String,
    @SerializedName("address_line_1") val address: String
)

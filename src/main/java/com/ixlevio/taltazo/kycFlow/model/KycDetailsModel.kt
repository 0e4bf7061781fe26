package com.ixlevio.taltazo.kycFlow.model

import com.google.gson.annotations.SerializedName

/**
 * The KYC form: name, address, PAN and Aadhaar numbers, and the URLs of the uploaded documents.
 * The state is the id of the state picked from the list.
 */
data class KycDetailsModel(
    @SerializedName("first_name") val first_name: String? = null,
    @SerializedName("last_name") val last_name: String? = null,
    @SerializedName("pin_code") val pin_code: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("pan_number") val pan_number: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("aadhar_number") val aadhar_number: String? = null,
    @SerializedName("address_line_1") val address_line_1: String? = null,
    @SerializedName("address_line_2") val address_line_2: String? = null,
    @SerializedName("state") val state: Int? = null,
    @SerializedName("aadhar_back_url") val aadhar_back_url: String? = null,
    @SerializedName("aadhar_front_url") val aadhar_front_url: String? = null,
    @SerializedName("pan_url") val pan_url: String? = null
)

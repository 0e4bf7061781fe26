package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName

/** Body of the Truecaller login: the number shared by the profile. */
data class TrueCallerLoginModel(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("country_code") val countryCode: String?
)

/*
 * A driver needs only a name and a phone split into country code and number.
 */
package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

data class AddDriverRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("phone_number") val phoneNumber: String?
) : AddEntityRequestModel()

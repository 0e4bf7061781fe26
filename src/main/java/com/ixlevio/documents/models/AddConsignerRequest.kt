/*
 * Gson body for creating a consigner login: name, email, phone split into country code and number,
 * and a password with its confirmation.
 */
package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

data class AddConsignerRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("password_confirmation") val confirmPassword: String?
) : AddEntityRequestModel()

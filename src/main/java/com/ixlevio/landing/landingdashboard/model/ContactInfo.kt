/*
 * Gson model holding a phone number and an email id, both mutable and nullable.
 */
package com.ixlevio.landing.landingdashboard.model

import com.google.gson.annotations.SerializedName

data class ContactInfo(
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("email_id") var emailId: String? = null,
)

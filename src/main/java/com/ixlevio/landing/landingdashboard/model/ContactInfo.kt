package com.ixlevio.landing.landingdashboard.model

import x7.c_2

/**
 * Both fields default to null when the key is missing.
 */
data class ContactInfo(
    @c_2("phone_number") var phoneNumber: String? = null,
    @c_2("email_id") var emailId: String? = null,
)

/*
 * Mutable Gson body that callers fill field by field; every field starts as null.
 */
package com.ixlevio.drivers.model.creation

import com.google.gson.annotations.SerializedName

/**
 * Body that creates or edits a driver, from the driver form or from a scraped licence. The dob
 * is in seconds.
 */
class DriverCreateRequest {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone_number")
    var phoneNumber: String? = null

    /**
     * The driver and the guarantor each carry their own country code.
     */
    @SerializedName("driver_country_code")
    var driverCountryCode: String? = null

    @SerializedName("guarantor_name")
    var guarantorName: String? = null

    @SerializedName("guarantor_phone_number")
    var guarantorPhoneNumber: String? = null

    @SerializedName("guarantor_country_code")
    var guarantorCountryCode: String? = null

    @SerializedName("license_number")
    var licenseNumber: String? = null

    /**
     * Sent under assigned_to; the Kotlin name differs from the key.
     */
    @SerializedName("assigned_to")
    var vehicleId: Long? = null

    @SerializedName("license_status")
    var licenseStatus: String? = null

    /**
     * A string, unlike dob, which is a number.
     */
    @SerializedName("initial_issue_date")
    var initialIssueDate: String? = null

    @SerializedName("initial_issue_place")
    var initialIssuePlace: String? = null

    @SerializedName("dob")
    var dob: Long? = null
}

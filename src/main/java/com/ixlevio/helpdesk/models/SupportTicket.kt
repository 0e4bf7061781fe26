/*
 * Gson-mapped support ticket summary; snake_case JSON keys such as ticket_number and
 * vehicle_number map onto camelCase properties.
 */
package com.ixlevio.helpdesk.models

import com.google.gson.annotations.SerializedName

/**
 * Status is kept as a raw Int and both timestamps as Long; every field is nullable with a null
 * default.
 */
data class SupportTicket(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("ticket_number")
    val ticketNumber: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("vehicle_number")
    val vehicleNumber: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("created_at")
    val createdAt: Long? = null,

    @SerializedName("updated_at")
    val updatedAt: Long? = null
)

/*
 * Gson-mapped ticket counts under the JSON keys all, resolved, progress and pending, each a
 * nullable Int.
 */
package com.ixlevio.helpdesk.models

import com.google.gson.annotations.SerializedName

data class SupportTicketCountModel(
    @SerializedName("all")
    val all: Int? = null,

    @SerializedName("resolved")
    val resolved: Int? = null,

    @SerializedName("progress")
    val progress: Int? = null,

    @SerializedName("pending")
    val pending: Int? = null
)

/*
 * Response wrapper pairing a success flag with a single SupportTicketIssueDetails object under the
 * data key.
 */
package com.ixlevio.helpdesk.models

import com.google.gson.annotations.SerializedName

data class SupportIssueTicketDetailsResponseModel(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("data")
    val data: SupportTicketIssueDetails? = null
)

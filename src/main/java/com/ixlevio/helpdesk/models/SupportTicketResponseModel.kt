/*
 * Gson model for a ticket list response, holding a success flag, the tickets and a count object.
 */
package com.ixlevio.helpdesk.models

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class SupportTicketResponseModel(@SerializedName("success") val success: Boolean? = null,
                                      @SerializedName("data") val data: ArrayList<SupportTicket>? = ArrayList(),
                                      @SerializedName("count") val count: SupportTicketCountModel? = null) {
}

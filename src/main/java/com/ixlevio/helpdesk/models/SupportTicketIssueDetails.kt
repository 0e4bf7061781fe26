/*
 * Holds one support ticket's details as Gson reads them from JSON, with @SerializedName binding
 * each property to its JSON key so Kotlin names can differ from wire names.
 */
package com.ixlevio.helpdesk.models

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key leaves it null; since all
 * parameters have defaults, Kotlin also emits a no-argument constructor that Gson can call.
 */
data class SupportTicketIssueDetails(@SerializedName("id") val ticketId: Int? = null,
                                     @SerializedName("ticket_number") val ticketNumber: String? = null,
                                     @SerializedName("title") val title: String? = null,
                                     @SerializedName("description") val description: String? = null,
                                     @SerializedName("category") val category: String? = null,
                                     @SerializedName("sub_category") val subCategory: String? = null,
                                     @SerializedName("status") val status: Int? = null,
                                     @SerializedName("resolution") val resolution: String? = null,
                                     @SerializedName("created_at") val createdAt: Long? = null,
                                     @SerializedName("updated_at") val updatedAt: Long? = null,
                                     @SerializedName("attachments") val attachments: ArrayList<IssueAttachment>? = null)

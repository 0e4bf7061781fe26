/*
 * Gson-mapped attachment record; the JSON key uploaded_at fills uploadedAt, and every field is
 * nullable with a null default.
 */
package com.ixlevio.helpdesk.models

import com.google.gson.annotations.SerializedName

data class IssueAttachment(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("uploaded_at")
    val uploadedAt: Long? = null
)

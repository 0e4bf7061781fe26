package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to a bulk taltazo request; message.success maps each vehicle number to its new tag id.
 */
data class TaltazoBulkResponse(
    @SerializedName("message")
    val message: Message
)

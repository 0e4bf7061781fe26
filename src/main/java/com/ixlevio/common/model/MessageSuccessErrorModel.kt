/*
 * Gson maps the bulk-vehicle reply into these nested classes; every field is nullable with a null
 * default, so a missing key reads as null instead of failing.
 */
package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of a request made for several vehicles: message.success lists the ids it went through
 * for, message.error tells why the others failed (a phone number message, or the failed ids).
 */
data class MessageSuccessErrorModel(
    @SerializedName("message")
    val message: Message? = null
) {
    data class Message(
        @SerializedName("success")
        val success: List<Long>? = null,
        @SerializedName("error")
        val error: Error? = null
    )

    /**
     * Either field may be null; callers read whichever one the reply carries.
     */
    data class Error(
        @SerializedName("phone_number")
        val phone_number: String? = null,
        @SerializedName("vehicle_ids")
        val vehicle_ids: List<Long>? = null
    )
}

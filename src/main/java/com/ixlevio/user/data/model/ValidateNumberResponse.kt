/*
 * Reads the phone login answer. The three server URLs fill the EndpointConfig properties it
 * overrides, and the body gives the message, number and phone id for the OTP step.
 */
package com.ixlevio.user.data.model

import app.user.EndpointConfig
import com.google.gson.annotations.SerializedName

/** Answer of the phone login: the servers of the account and the phone the OTP was sent to. */
data class ValidateNumberResponse(
    @SerializedName("cluster")
    override var clusterUrl: String? = null,

    @SerializedName("anycable_url")
    override var webSocketUrl: String? = null,

    @SerializedName("jankari_url")
    override var vahaanWebUrl: String? = null,

    @SerializedName("body")
    val validateNumberData: ValidateNumberData? = null
) : EndpointConfig {

    /**
     * Nested under "body"; phoneId is a Long, the same type as the "phone_id" extra that
     * EnterOtpActivityLight reads.
     */
    data class ValidateNumberData(
        @SerializedName("message") val message: String? = null,
        @SerializedName("number") val number: String? = null,
        @SerializedName("phone_id") val phoneId: Long? = null
    )
}

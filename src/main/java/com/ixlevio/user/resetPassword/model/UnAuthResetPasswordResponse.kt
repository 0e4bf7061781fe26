/*
 * Gson model of the unauthenticated password-reset reply, holding the three endpoint URLs that
 * EndpointConfig requires and the reset payload read from the "body" key.
 */
package com.ixlevio.user.resetPassword.model

import app.user.EndpointConfig
import com.google.gson.annotations.SerializedName

data class UnAuthResetPasswordResponse(
    @SerializedName("cluster")
    override var clusterUrl: String? = null,

    @SerializedName("anycable_url")
    override var webSocketUrl: String? = null,

    @SerializedName("jankari_url")
    override var vahaanWebUrl: String? = null,

    @SerializedName("body")
    val dataBody: ResetPasswordResponse? = null,


    ) : EndpointConfig

/*
 * Reads a login answer: the cluster, web socket and web URLs override EndpointConfig's properties,
 * and the nested body holds the sign-up flag and the user's token.
 */
package com.ixlevio.user.login.model

import app.user.EndpointConfig
import com.google.gson.annotations.SerializedName

/**
 * Answer of a login: the servers the account lives on and, in the body, the signed-in user's
 * token and whether the account was just created.
 */
data class LoginResponseData(
    @SerializedName("cluster")
    override var clusterUrl: String? = null,

    @SerializedName("anycable_url")
    override var webSocketUrl: String? = null,

    @SerializedName("jankari_url")
    override var vahaanWebUrl: String? = null,

    @SerializedName("body")
    val dataBody: DataBody? = null
) : EndpointConfig {

    /**
     * isSignUp is a nullable Boolean here, unlike SignInOtpResponse, where it defaults to false.
     */
    data class DataBody(
        @SerializedName("is_sign_up") val isSignUp: Boolean? = null,
        @SerializedName("user") val user: User? = null
    )

    /**
     * Only the token is read from the user object; Gson skips the user's other keys.
     */
    data class User(
        @SerializedName("authentication_token") val authToken: String? = null
    )
}

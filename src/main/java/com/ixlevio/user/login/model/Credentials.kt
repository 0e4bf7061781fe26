package com.ixlevio.user.login.model

import com.google.gson.annotations.SerializedName

/** Body of the username/email and password login. */
data class Credentials(
    @SerializedName("login_id") val loginId: String,
    @SerializedName("password") val password: String
)

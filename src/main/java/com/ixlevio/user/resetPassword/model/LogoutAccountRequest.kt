package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * Request body that ends the other sessions of an account.
 */
data class LogoutAccountRequest(

    @SerializedName("user_id")
    val userId: Int

)

package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a profile update; callers only look at whether the request succeeded.
 */
data class UserUpdateResponse(
    @SerializedName("success") val success: Boolean? = null
)

/*
 * Response wrapper whose data key holds a list of IssueCategoryModel entries; both fields are
 * nullable.
 */
package com.ixlevio.helpdesk.models

import com.google.gson.annotations.SerializedName

data class IssueCategoryModelResponse(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("data")
    val data: List<IssueCategoryModel>? = null
)

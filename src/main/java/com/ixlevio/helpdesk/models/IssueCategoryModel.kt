/*
 * Gson maps the JSON keys id and name onto categoryId and categoryName.
 */
package com.ixlevio.helpdesk.models

import com.google.gson.annotations.SerializedName

data class IssueCategoryModel(
    @SerializedName("id")
    val categoryId: Int? = null,

    @SerializedName("name")
    val categoryName: String? = null
)

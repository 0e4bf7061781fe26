/*
 * Wraps one nullable language value serialized under the "language" key.
 */
package com.ixlevio.language.model

import com.google.gson.annotations.SerializedName

data class UserLanguageModel(
    @SerializedName("language")
    val language: String?
)

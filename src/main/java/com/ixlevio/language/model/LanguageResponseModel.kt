/*
 * Maps a language's display name and code from JSON; both may be null.
 */
package com.ixlevio.language.model

import com.google.gson.annotations.SerializedName

data class LanguageResponseModel(
    @SerializedName("name")
    val languageName: String? = null,
    @SerializedName("code")
    var languageCode: String? = null
)

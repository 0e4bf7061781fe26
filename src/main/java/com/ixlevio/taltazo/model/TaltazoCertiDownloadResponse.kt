package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the installation certificate download request.
 */
class TaltazoCertiDownloadResponse(
    @SerializedName("url")
    val url: String? = null
)

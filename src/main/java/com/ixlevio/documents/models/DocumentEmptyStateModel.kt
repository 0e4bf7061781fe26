package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

/** Banner and video shown on the documents screen while no document exists. */
data class DocumentEmptyStateModel(
    @SerializedName("banner_url") val bannerUrl: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("start_ms") val startMs: Int? = null
)

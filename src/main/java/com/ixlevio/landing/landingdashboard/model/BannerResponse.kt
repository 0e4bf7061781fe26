/*
 * Gson model of one banner with image path, deep link, name and id, each nullable and null when
 * absent.
 */
package com.ixlevio.landing.landingdashboard.model

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("deep_link") val deepLink: String? = null,
    @SerializedName("name") val bannerName: String? = null,
    @SerializedName("id") val id: Long? = null
)

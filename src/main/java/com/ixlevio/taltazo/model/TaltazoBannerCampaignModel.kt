/*
 * Reads the campaign banner from JSON for the cards tab list.
 */
package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * The cards tab campaign: a banner image that may open a deep link and may be dismissed.
 */
data class TaltazoBannerCampaignModel(
    @SerializedName("banner")
    val banner: Banner? = null
) {
    /**
     * Also the type of TaltaZo.taltazoBannerModel, where one instance makes a banner row; each
     * field stays null when its key is absent.
     */
    data class Banner(
        @SerializedName("image_path")
        val image_path: String? = null,
        @SerializedName("deep_link")
        val deep_link: String? = null,
        @SerializedName("dismissable")
        val dismissable: Boolean? = null
    )
}

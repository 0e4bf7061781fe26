/*
 * Maps an empty-state response of a banner URL, component list and demo-request call to action,
 * each possibly null.
 */
package com.ixlevio.landing.vehiclefragment.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.common.model.RequestDemoCtaModel

data class VehicleEmptyStateModel(
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("components")
    val components: List<Components>?,
    @SerializedName("cta")
    val requestCta: RequestDemoCtaModel?
)

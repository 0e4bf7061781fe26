/*
 * Gson model for a benefits info card: a title, a video URL with a start offset in milliseconds, a
 * list of components and an optional call-to-action, all nullable.
 */
package com.ixlevio.landing.dashboard.model

import com.ixlevio.landing.vehiclefragment.model.Components
import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.common.model.RequestDemoCtaModel

data class DashboardIxlevioBenefitsCardResponse(
    @SerializedName("title")
    var infoCardTitle: String? = null,
    @SerializedName("video_url")
    var infoCardVideoUrl: String? = null,
    @SerializedName("video_start_ms")
    var videoCoverImageFrameMs: Int? = null,
    @SerializedName("components")
    var infoCardBenefitsList: List<Components>? = null,
    @SerializedName("cta")
    var requestCta: RequestDemoCtaModel? = null
)

package com.ixlevio.taltazo.emptyState.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.common.model.RequestDemoCtaModel

/**
 * The taltazo tab of a user without a taltazo: a banner, cards, the steps to get one and a call to action.
 */
data class TaltazoEmptyState(
    @SerializedName("banner_url")
    val bannerUrl: String? = null,
    @SerializedName("components")
    val components: List<Component>? = null,
    @SerializedName("steps")
    val steps: Steps? = null,
    @SerializedName("cta")
    val cta: RequestDemoCtaModel? = null
)

package com.ixlevio.taltazo.emptyState.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.common.model.RequestDemoCtaModel

/**
 * One card of the taltazo empty state, with an optional call to action.
 */
data class Component(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("cta")
    val cta: RequestDemoCtaModel? = null
)

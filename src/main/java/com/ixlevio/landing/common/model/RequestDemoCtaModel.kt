/*
 * Gson model of a call-to-action whose JSON keys title, url and kind fill nullable properties.
 */
package com.ixlevio.landing.common.model

import com.google.gson.annotations.SerializedName

data class RequestDemoCtaModel(
    @SerializedName("title")
    var ctaTitle: String? = null,
    @SerializedName("url")
    var ctaActionLink: String? = null,
    @SerializedName("kind")
    var ctaKind: Int? = null
)

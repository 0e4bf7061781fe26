/*
 * Gson model for a marketplace card that maps the JSON type, title, text, icon URL, search
 * placeholder and call-to-action onto nullable properties.
 */
package com.ixlevio.landing.dashboard.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.common.model.RequestDemoCtaModel

data class DashboardMarketPlaceCardResponse(
    @SerializedName("type")
    var marketPlaceCardType: Int? = null,
    @SerializedName("title")
    var marketPlaceCardTitle: String? = null,
    @SerializedName("text")
    var marketPlaceCardSubTitle: String? = null,
    @SerializedName("icon_url")
    var marketPlaceCardIcon: String? = null,
    @SerializedName("search_placeholder")
    var marketPlaceCardSearchPlaceHolder: String? = null,
    @SerializedName("cta")
    var marketPlaceCardCta: RequestDemoCtaModel? = null
)

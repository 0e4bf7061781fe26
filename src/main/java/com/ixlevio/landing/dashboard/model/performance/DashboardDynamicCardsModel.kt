/*
 * Gson-mapped dashboard payload holding asset cards, banners and a static-banner flag; the list
 * entries themselves may be null.
 */
package com.ixlevio.landing.dashboard.model.performance

import asset.AssetModel
import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.landingdashboard.model.BannerResponse

data class DashboardDynamicCardsModel(
    @SerializedName("cards") val assetModelList: List<AssetModel?>,
    @SerializedName("banners") val bannersList: List<BannerResponse?>,
    @SerializedName("show_static_banners") val showStaticBanners: Boolean
)

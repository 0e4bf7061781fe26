/*
 * Gson maps the "banners" array and the "show_static_banners" flag here; either stays null when
 * missing.
 */
package landing.response

import com.ixlevio.landing.landingdashboard.model.BannerResponse
import com.google.gson.annotations.SerializedName

data class BannerListResponse(
    @SerializedName("banners") val bannerList: List<BannerResponse>? = null,
    @SerializedName("show_static_banners") val showStaticBanners: Boolean? = null
)

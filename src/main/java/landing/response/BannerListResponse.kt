package landing.response

import com.ixlevio.landing.landingdashboard.model.BannerResponse
import x7.c_2

/**
 * Both fields are null when the response omits them.
 */
data class BannerListResponse(
    @c_2("banners") val bannerList: List<BannerResponse>? = null,
    @c_2("show_static_banners") val showStaticBanners: Boolean? = null
)

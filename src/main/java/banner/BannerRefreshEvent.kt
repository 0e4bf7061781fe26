package banner

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event asking the dashboard banners to refresh after a renewal; the object pairs the
 * renewed and the renewed-next-week vehicle ids.
 */
class BannerRefreshEvent(message: String, obj: Any?) : BusEvent(message, obj)

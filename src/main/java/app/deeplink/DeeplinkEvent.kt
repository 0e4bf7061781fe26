/*
 * Defines the event that deep-link routing posts on EventBus: a message naming the kind of link,
 * plus optional data, which DeeplinkRouter fills with the resolved Uri.
 */
package app.deeplink

import com.ixlevio.common.eventbus.BusEvent

class DeeplinkEvent : BusEvent {
    constructor(message: String) : super(message)
    constructor(message: String, data: Any?) : super(message, data)

    /**
     * Message keys for the event; each DeeplinkRouter listener posts at most one of them for each
     * Uri it receives.
     */
    companion object {
        const val DOCUMENT_DETAIL_DEEPLINK = "document_detail"
        const val VEHICLE_DETAIL_DEEPLINK = "vehicle_detail"
        const val WEB_VIEW_DEEPLINK = "web_view"
        const val HOME_TAB_DEEPLINK = "home_tab"
        const val WALLET_PASSBOOK_DEEPLINK = "wallet_passbook"
        const val LOAD_MONEY_REQUEST_DEEPLINK = "load_money_request"
        const val KYC_DEEPLINK = "kyc_form"
        const val DEEPLINK_ALERT = "deeplink_alert"
        const val DEEPLINK_BUY_TALTAZO = "deeplink_buy_taltazo"
        const val TALTAZO_LIST = "taltazo_list"
        const val DEEPLINK_MAINTAINES = "deeplink_maintenance"
        const val APPLY_TALTAZO_PG_STATUS = "apply_taltazo_payment_status"
        const val OTHER_DEEPLINK = "other_deeplink"
    }
}

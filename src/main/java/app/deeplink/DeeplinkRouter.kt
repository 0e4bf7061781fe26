/*
 * Turns an incoming intent into a DeeplinkEvent posted on the default EventBus. Each route
 * function pairs a listener, which picks the event key from the Uri, with a failure handler, and
 * hands both to resolveIntent. Intents already marked DECODED_LINK, as
 * DeeplinkLauncher.launchActivity marks them, are delivered synchronously from their data. All
 * others go through Firebase Dynamic Links and reach the listener asynchronously through
 * onTaskResult. Failures end in logFailure with the intent's data string, except on the home-tab
 * route, which discards them.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.extensions.ViewUtils
import com.google.android.gms.tasks.OnFailureListener
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import org.greenrobot.eventbus.EventBus

object DeeplinkRouter {

    /**
     * The route functions differ only in listener and failure handler; a failed Dynamic Links
     * lookup passes the intent's data string to logFailure, or an empty string when the intent has
     * no data.
     */
    fun routeDocumentDetail(intent: Intent) {
        resolveIntent(intent, DocumentDetailListener()) { it ->
            onDocumentDetailFailure(
                intent,
                it
            )
        }
    }

    fun routeWallet(intent: Intent) {
        resolveIntent(intent, WalletListener()) { it ->
            onWalletFailure(
                intent,
                it
            )
        }
    }

    fun routeKyc(intent: Intent) {
        resolveIntent(intent, KycListener()) { it ->
            onKycFailure(
                intent,
                it
            )
        }
    }

    fun routeVehicleDetail(intent: Intent) {
        resolveIntent(intent, VehicleDetailListener()) { it ->
            onVehicleDetailFailure(
                intent,
                it
            )
        }
    }

    fun routeWebView(intent: Intent) {
        resolveIntent(intent, WebViewListener()) { it ->
            onWebViewFailure(
                intent,
                it
            )
        }
    }

    fun routeHomeTab(intent: Intent) {
        // Failures on the home-tab route are dropped without logging.
        resolveIntent(intent, DeeplinkRoutingListener()) { it -> ignoreFailure(it) }
    }

    /**
     * Resolves incoming deeplink intents by checking if they are already decoded.
     * If decoded, forwards the data immediately to the success listener.
     * Otherwise, asynchronously resolves the intent using the default deeplink handler.
     *
     * @param intent The intent to resolve.
     * @param successListener Callback invoked when data is successfully retrieved.
     * @param failureListener Callback invoked when the deeplink retrieval fails.
     */
    fun resolveIntent(
        intent: Intent,
        successListener: DeeplinkUriListener,
        failureListener: OnFailureListener
    ) {
        // Defaults to false, so intents without the extra always go through Firebase Dynamic
        // Links.
        val isDecoded = intent.getBooleanExtra("DECODED_LINK", false)
        if (isDecoded) {
            // intent.data may be null here, and the listener then receives null.
            successListener.onUriReceived(intent.data)
        } else {
            FirebaseDynamicLinks
                .getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener {
                    // The success callback still goes through onTaskResult, since the result may
                    // carry no link.
                    onTaskResult(successListener, failureListener, it)
                }.addOnFailureListener(failureListener)
        }
    }

    /**
     * Null data calls neither listener, so the route ends without an event or a log. Data without
     * a link becomes a failure whose message is the data's string form.
     */
    private fun onTaskResult(
        successListener: DeeplinkUriListener,
        failureListener: OnFailureListener,
        pendingDynamicLinkData: PendingDynamicLinkData?
    ) {

        pendingDynamicLinkData?.let {
            val deepLink = it.link
            if (deepLink != null) {
                successListener.onUriReceived(deepLink)
            } else {
                failureListener.onFailure(Exception(it.toString()))
            }
        }
    }

    private fun onDocumentDetailFailure(intent: Intent, e: Exception) {
        // Missing data becomes an empty string rather than null.
        val url = intent.data?.toString() ?: ""
        logFailure(url, "Document detail Onfailure")
    }

    private fun onWalletFailure(intent: Intent, e: Exception) {
        val url = intent.data?.toString() ?: ""
        logFailure(url, "wallet passbook Onfailure")
    }

    private fun onKycFailure(intent: Intent, e: Exception) {
        val url = intent.data?.toString() ?: ""
        logFailure(url, "Web Url Onfailure")
    }

    private fun onVehicleDetailFailure(intent: Intent, e: Exception) {
        val url = intent.data?.toString() ?: ""
        logFailure(url, "vehicle details Onfailure")
    }

    private fun onWebViewFailure(intent: Intent, e: Exception) {
        val url = intent.data?.toString() ?: ""
        logFailure(url, "Web Url Onfailure")
    }

    fun logFailure(url: String?, message: String) {
    }

    //ignore failure
    private fun ignoreFailure(e: Exception) {

    }

    /**
     * Posts without checking the path, so any Uri, including null, is treated as a document
     * detail.
     */
    private class DocumentDetailListener : DeeplinkUriListener {
        override fun onUriReceived(uri: Uri?) {
            EventBus.getDefault().post(DeeplinkEvent(DeeplinkEvent.DOCUMENT_DETAIL_DEEPLINK, uri))
        }
    }

    /**
     * Checks the path against resource strings in a fixed order, first match wins; the home-tab
     * path is tested first and then split by the screen query parameter.
     */
    private class DeeplinkRoutingListener : DeeplinkUriListener {
        override fun onUriReceived(uri: Uri?) {
            if (uri?.path?.contains(
                    LocoApplication.getInstance().getString(R.string.hometab_deeplink_path)
                ) == true
            ) {
                // screen may be null; String?.equals then returns false for both checks and the
                // event is HOME_TAB_DEEPLINK. For example, a screen equal to the alert-screen
                // string posts DEEPLINK_ALERT.
                val homeTab = uri.getQueryParameter("screen")
                if (homeTab.equals(
                        LocoApplication.getInstance().getString(R.string.deeplink_alert_screen)
                    )
                ) {
                    EventBus.getDefault().post(
                        DeeplinkEvent(
                            DeeplinkEvent.DEEPLINK_ALERT,
                            uri
                        )
                    )
                } else if (homeTab.equals(
                        LocoApplication.getInstance().getString(R.string.taltazo_list_deeplink_path)
                    )
                ) {
                    EventBus.getDefault().post(
                        DeeplinkEvent(
                            DeeplinkEvent.TALTAZO_LIST,
                            uri
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        DeeplinkEvent(
                            DeeplinkEvent.HOME_TAB_DEEPLINK,
                            uri
                        )
                    )
                }
            } else if (uri?.path?.contains(
                    LocoApplication.getInstance().getString(R.string.deeplink_apply_taltazo)
                ) == true
            ) {
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.APPLY_TALTAZO_PG_STATUS,
                        uri
                    )
                )
            } else if (uri?.path?.contains(
                    LocoApplication.getInstance().getString(R.string.deeplink_buy_taltazo)
                ) == true
            ) {
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.DEEPLINK_BUY_TALTAZO,
                        uri
                    )
                )
            } else if (uri?.path?.contains(
                    LocoApplication.getInstance().getString(R.string.deeplink_maintenance)
                ) == true
            ) {
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.DEEPLINK_MAINTAINES,
                        uri
                    )
                )
            } else if (uri?.path?.contains(
                    LocoApplication.getInstance().getString(R.string.deeplink_document_details)
                ) == true
            ) {
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.DOCUMENT_DETAIL_DEEPLINK,
                        uri
                    )
                )
            } else {
                // A null Uri or an unmatched path ends here.
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.OTHER_DEEPLINK,
                        uri
                    )
                )
            }
        }
    }

    private class WalletListener : DeeplinkUriListener {
        override fun onUriReceived(uri: Uri?) {
            // Exact, case-sensitive match on screen=load_money_request_page; a null Uri or any
            // other screen value posts WALLET_PASSBOOK_DEEPLINK.
            if (uri?.getQueryParameter("screen")
                    .equals("load_money_request_page")
            ) {
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.LOAD_MONEY_REQUEST_DEEPLINK,
                        uri
                    )
                )
            } else {
                EventBus.getDefault().post(
                    DeeplinkEvent(
                        DeeplinkEvent.WALLET_PASSBOOK_DEEPLINK,
                        uri
                    )
                )
            }
        }
    }

    private class KycListener : DeeplinkUriListener {
        override fun onUriReceived(uri: Uri?) {
            // Only paths containing the KYC string post an event; other Uris, and null, post
            // nothing.
            if (uri?.path?.contains(ViewUtils.getStringRes(this, R.string.deeplink_kyc)) == true) {
                EventBus.getDefault().post(DeeplinkEvent(DeeplinkEvent.KYC_DEEPLINK, uri))
            }
        }
    }

    private class VehicleDetailListener : DeeplinkUriListener {
        override fun onUriReceived(uri: Uri?) {
            // Posts for every Uri, including null; WebViewListener below behaves the same way.
            EventBus.getDefault().post(DeeplinkEvent(DeeplinkEvent.VEHICLE_DETAIL_DEEPLINK, uri))
        }
    }

    private class WebViewListener : DeeplinkUriListener {
        override fun onUriReceived(uri: Uri?) {
            EventBus.getDefault().post(DeeplinkEvent(DeeplinkEvent.WEB_VIEW_DEEPLINK, uri))
        }
    }
}

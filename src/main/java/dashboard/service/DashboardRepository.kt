/*
 * Wraps ApiService calls for the dashboard and wallet screens and hands each result back in one of
 * three ways: EventBus MessageEvents keyed by a string, LiveData, or a new MutableSharedFlow per
 * call. Every method enqueues an asynchronous Retrofit call with a ServiceCallback and returns at
 * once, so results arrive later in handleSuccess or handleFailure. The flow-returning methods emit
 * from the shared scope, because emit suspends and the callbacks cannot. loadTransactions is the
 * only method that keeps state across calls: it remembers the last vehicle-card call so that the
 * next load cancels it, and it publishes into the single liveData field. Only the Taltazo payment
 * status check retries.
 */
package dashboard.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.dashboard.feature.FeatureGatingManager
import app.dashboard.feature.InAppNotifManager
import ai.DeactivateInAppCampaignRequestModel
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.landing.dashboard.model.DashboardIxlevioBenefitsCardResponse
import com.ixlevio.landing.dashboard.model.DashboardMarketPlaceCardResponse
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse
import com.ixlevio.landing.dashboard.model.InAppNotifResponse
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.wallet.model.WalletModel
import com.ixlevio.wallet.model.WalletPassbookData
import com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles
import retrofit2.Call
import events2.MessageEvent
import image.ImageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import landing.response.BannerListResponse
import app.common.callbacks.Callback as OnCompleteListener
import retrofit2.Response
import vehiclecard.VehicleCardModel
import org.greenrobot.eventbus.EventBus
import java.net.HttpURLConnection

/**
 * Repository for dashboard screen updates and wallet balance
 *
 * @property httpApiService service for http calls
 *
 */
class DashboardRepository(private val httpApiService: ApiService, ioDispatcher: CoroutineDispatcher) {

    /**
     * A SupervisorJob keeps one failed emit coroutine from cancelling the others launched on this
     * scope. The ioDispatcher parameter is not used; work runs on Dispatchers.Default.
     */
    val scope = CoroutineScope(Dispatchers.Default) + SupervisorJob()

    /**
     * The vehicle-card request most recently started by loadTransactions, kept so that the next
     * call can cancel it; null until the first load.
     */
    private var currentCall: Call<List<VehicleCardModel>>? = null

    /**
     * Shared by every loadTransactions call, unlike the other methods, which each build a new
     * LiveData or flow. Observers of liveData therefore see the result of each load in turn.
     */
    private val mutableLiveData = MutableLiveData<ResultHolder<List<VehicleCardModel>>>()

    /**
     * Read-only view of mutableLiveData, so only this repository can set vehicle-card results.
     */
    val liveData: LiveData<ResultHolder<List<VehicleCardModel>>> = mutableLiveData

    /**
     * to post event on bus or check status again after failure
     *
     * @param invoiceId id of the invoice whose payment status is checked
     *
     */

    fun checkTaltazoPaymentStatus(invoiceId: String) {
        // Each failure starts another request for the same invoice three seconds later, with no
        // limit.
        httpApiService.getTaltazoPaymentProgress(invoiceId).enqueue(object : ServiceCallback<PgCheckStatusResponse>() {
            override fun handleFailure(call: Call<PgCheckStatusResponse>?, t: Throwable?) {
                // The retry is scheduled before the failure event goes out, so every failed attempt
                // still sends its own failure event.
                scope.launch {
                    delay(3000)
                    checkTaltazoPaymentStatus(invoiceId)
                }
                EventBus.getDefault().post(MessageEvent("CHECK_TALTAZO_PAYMENT_STATUS_FAILED", t?.message))
            }

            override fun handleSuccess(call: Call<PgCheckStatusResponse>?, response: Response<PgCheckStatusResponse>?) {
                // Only HTTP 200 counts as success. Any other code that reaches handleSuccess posts
                // the failure event with the error body text instead.
                if (response?.code() == HttpURLConnection.HTTP_OK) {
                    EventBus.getDefault().post(MessageEvent("CHECK_TALTAZO_PAYMENT_STATUS_SUCCESS", response.body()))
                } else {
                    // string() reads the whole error body stream, which can be consumed only once,
                    // so the text is taken here and passed on as the event payload.
                    val errorMessage = response?.errorBody()?.string()
                    EventBus.getDefault().post(MessageEvent("CHECK_TALTAZO_PAYMENT_STATUS_FAILED", errorMessage))
                }
            }

        })
    }



    /**
     * One-shot status check by transaction id with no retry. It uses the same 200-only rule as the
     * Taltazo check, and both outcomes post under the CHECK_PG_STATUS keys.
     */
    fun checkPgStatus(transactionId: String) {
        httpApiService.getPaymentProgress(transactionId).enqueue(object : ServiceCallback<PgCheckStatusResponse>() {
            override fun handleFailure(call: Call<PgCheckStatusResponse>?, t: Throwable?) {
                EventBus.getDefault().post(MessageEvent("CHECK_PG_STATUS_FAILED", t?.message))
            }

            override fun handleSuccess(call: Call<PgCheckStatusResponse>?, response: Response<PgCheckStatusResponse>?) {
                if (response?.code() == HttpURLConnection.HTTP_OK) {
                    EventBus.getDefault().post(MessageEvent("CHECK_PG_STATUS_SUCCESS", response.body()))
                } else {
                    val errorMessage = response?.errorBody()?.string()
                    EventBus.getDefault().post(MessageEvent("CHECK_PG_STATUS_FAILED", errorMessage))
                }
            }

        })
    }

    /**
     * UPI variant posted with a request body. Success here needs both a non-null body and HTTP
     * 201, and it posts CHECK_PG_UPI_STATUS_SUCCESS. Failures share the CHECK_PG_STATUS_FAILED key
     * with checkPgStatus, so a subscriber cannot tell which check failed from the key alone.
     */
    fun checkPgUpiStatus(uniqueId: String, pgCheckStatusBody: PgCheckStatusBody) {
        httpApiService.getUpiPaymentProgress(uniqueId, pgCheckStatusBody).enqueue(object : ServiceCallback<PgCheckStatusResponse>() {
            override fun handleFailure(call: Call<PgCheckStatusResponse>, t: Throwable) {
                EventBus.getDefault().post(MessageEvent("CHECK_PG_STATUS_FAILED", t.message))
            }

            override fun handleSuccess(call: Call<PgCheckStatusResponse>, response: Response<PgCheckStatusResponse>) {
                response.body()?.let {
                    // For example, a 200 reply with a body fails this test and falls into the else
                    // branch. Retrofit gives a successful response a null errorBody, so the
                    // failure event then carries a null message.
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        EventBus.getDefault().post(MessageEvent("CHECK_PG_UPI_STATUS_SUCCESS", response.body()))
                    } else {
                        val errorMessage = response.errorBody()?.string()
                        EventBus.getDefault().post(MessageEvent("CHECK_PG_STATUS_FAILED", errorMessage))
                    }
                } ?: let {
                    val errorMessage = response.errorBody()?.string()
                    EventBus.getDefault().post(MessageEvent("CHECK_PG_STATUS_FAILED", errorMessage))
                }

            }
        })
    }

    /**
     * Sends DeactivateInAppCampaignRequestModel(false) for the given campaign id. Both callbacks
     * are empty, so neither success nor failure reaches any caller.
     */
    fun updateStatusFlag(id : Int){
        httpApiService.updateCampaign(id, DeactivateInAppCampaignRequestModel(false)).enqueue(object :
            ServiceCallback<SuccessMessageResponse>() {

            override fun handleFailure(call: Call<SuccessMessageResponse>, t: Throwable) {

            }

            override fun handleSuccess(
                call: Call<SuccessMessageResponse>,
                response: Response<SuccessMessageResponse>?,
            ) {

            }
        })
    }

    /**
     * To fetch feature gates for the user
     *
     */
    fun fetchFeatureGating(listener: OnCompleteListener?) {
        // The listener is called on both failure and success, so a caller waiting on it always
        // continues even when the gates could not be loaded. A null listener is allowed.
        httpApiService.getFeatureGates().enqueue(object:
            ServiceCallback<FeatureGatingResponse>(){
            override fun handleFailure(call: Call<FeatureGatingResponse>, t: Throwable) {
                listener?.onComplete()
            }

            override fun handleSuccess(
                call: Call<FeatureGatingResponse>,
                response: Response<FeatureGatingResponse>?,
            ) {
                // FeatureGatingManager is updated only when a body arrives. On a null body the
                // previously saved features stay in place.
                response?.body()?.let { features ->
                    FeatureGatingManager.get().saveFeatures(features)
                    features.toString()
                }
                listener?.onComplete()
            }
        })
    }

    /**
     * Both outcomes post under the same event key. The payload is the throwable's message on
     * failure and the ConvenienceFeeResponse, or null, on success, so a subscriber has to tell
     * them apart by the payload's type.
     */
    fun fetchConvenienceFee(moneyToAdd : Long) {
        httpApiService.getConvenienceFee(moneyToAdd).enqueue(object: ServiceCallback<ConvenienceFeeResponse>() {
            override fun handleFailure(call: Call<ConvenienceFeeResponse>?, t: Throwable?) {
                EventBus.getDefault().post(MessageEvent("PG_CONVENIENCE_FEE_SUCCESS", t?.message))
            }

            override fun handleSuccess(call: Call<ConvenienceFeeResponse>?, response: Response<ConvenienceFeeResponse>?) {
                EventBus.getDefault().post(MessageEvent("PG_CONVENIENCE_FEE_SUCCESS", response?.body()))
            }
        })
    }

    //API for getting dashboard dynamic cards response
    fun getDashboardDynamicCards(): Flow<ResultHolder<DashboardDynamicCardsModel?>?> {
        // One holder per call. Failure fills only error and success fills only value, so a
        // collector checks which one is set.
        val result = ResultHolder<DashboardDynamicCardsModel?>()
        // The MutableSharedFlow replays its one result, so a collector that starts after the
        // response has arrived still gets it.
        val dynamicCardFlow = MutableSharedFlow<ResultHolder<DashboardDynamicCardsModel?>>(replay = 1)
        httpApiService.getDynamicCards().enqueue(object:
            ServiceCallback<DashboardDynamicCardsModel?>(){
            override fun handleFailure(
                call: Call<DashboardDynamicCardsModel?>, t: Throwable) {
                // emit is a suspend function and the callback is not, so the emission runs in a
                // coroutine on scope. Because the flow replays, it is not lost if collection has
                // not begun yet.
                scope.launch {
                    result.error = t
                    dynamicCardFlow.emit(result)
                    // The EventBus post comes after the flow emission. Subscribers on both
                    // channels get the outcome, with the throwable's message as the event payload.
                    EventBus.getDefault().post(MessageEvent("dashboard_performance_card_rdeclined", t.message))
                }
            }


            override fun handleSuccess(call: Call<DashboardDynamicCardsModel?>,
                                       response: Response<DashboardDynamicCardsModel?>) {
                scope.launch {
                    result.value = response.body()
                    dynamicCardFlow.emit(result)
                    // On success the event payload is the body itself, which may be null.
                    EventBus.getDefault().post(MessageEvent("dashboard_performance_card_received", response.body()))
                }
            }

        })
        return dynamicCardFlow
    }

    //API for getting dashboard banners response
    fun getDashboardBanners(): Flow<ResultHolder<BannerListResponse?>?>{
        // Same pattern as getDashboardDynamicCards: one holder, a flow replaying its result, and one
        // emission per call.
        val result = ResultHolder<BannerListResponse?>()
        val dashboardBannerFlow = MutableSharedFlow<ResultHolder<BannerListResponse?>>(replay = 1)
        httpApiService.getDashboardBanners().enqueue(object: ServiceCallback<BannerListResponse?>(){
            override fun handleFailure(
                call: Call<BannerListResponse?>,
                t: Throwable,
            ) {
                scope.launch {
                    result.error = t
                    dashboardBannerFlow.emit(result)
                }
            }

            override fun handleSuccess(
                call: Call<BannerListResponse?>,
                response: Response<BannerListResponse?>,
            ) {
                // The holder is emitted before the image preload starts, so collectors are not
                // held up by the preload.
                scope.launch {
                    result.value = response.body()
                    dashboardBannerFlow.emit(result)
                    // Only the first banner's image is preloaded, and only when the list is
                    // non-empty and that banner has an imagePath. An empty list or a missing path
                    // skips the preload.
                    response.body()!!.bannerList?.takeIf { it.isNotEmpty() }?.first()?.let { bannerData ->
                        bannerData.imagePath?.let { ImageUtils.preloadImage(it) }
                    }
                }
            }

        })
        return dashboardBannerFlow
    }


    //API for getting dashboard market cards response
    fun getMarketPlaceCards(): Flow<ResultHolder<List<DashboardMarketPlaceCardResponse>?>?>{
        // Same single-emission pattern with a replay of one. On success the value may be null if
        // the response or its body is null.
        val result = ResultHolder<List<DashboardMarketPlaceCardResponse>?>()
        val dashboardMarketPlaceFlow = MutableSharedFlow<ResultHolder<List<DashboardMarketPlaceCardResponse>?>>(replay = 1)
        httpApiService.getProductCards().enqueue(object : ServiceCallback<List<DashboardMarketPlaceCardResponse>>() {
            override fun handleFailure(call: Call<List<DashboardMarketPlaceCardResponse>>?, t: Throwable?) {
                scope.launch {
                    result.error = t
                    dashboardMarketPlaceFlow.emit(result)
                }
            }

            override fun handleSuccess(call: Call<List<DashboardMarketPlaceCardResponse>>?, response: Response<List<DashboardMarketPlaceCardResponse>>?) {
                scope.launch {
                    result.value = response?.body()
                    dashboardMarketPlaceFlow.emit(result)
                }
            }
        })
        return dashboardMarketPlaceFlow
    }

    /**
     * Reports through a new LiveData instead of a flow. Setting value directly, rather than
     * posting it, needs the callback to run on the main thread.
     */
    fun getTaltazoVehicles(): LiveData<ResultHolder<TaltazoVehicles>> {
        val taltazoVehicleListResult = MutableLiveData<ResultHolder<TaltazoVehicles>>()
        val result = ResultHolder<TaltazoVehicles>()
        httpApiService.getTaltazoVehicles().enqueue(object: ServiceCallback<TaltazoVehicles>() {
            override fun handleSuccess(call: Call<TaltazoVehicles>?, response: Response<TaltazoVehicles>?) {
                response?.let {
                    it.body()?.let { taltazoVehicleList ->
                        result.value = taltazoVehicleList
                    }
                }
                // Posted even when the response or body is null. The holder then goes out with
                // neither value nor error set by this code.
                taltazoVehicleListResult.value = result
            }

            override fun handleFailure(call: Call<TaltazoVehicles>?, t: Throwable?) {
                result.error = t
                taltazoVehicleListResult.value = result
            }
        })
        return taltazoVehicleListResult
    }

    /**
     * Also stores the accepted response in InAppNotifManager, so the notification is reachable
     * outside the returned LiveData.
     */
    fun getInAppNotifications(): LiveData<ResultHolder<InAppNotifResponse>> {
        val result = ResultHolder<InAppNotifResponse>()
        val inAppNotifFlow = MutableLiveData<ResultHolder<InAppNotifResponse>>()

        httpApiService.getActiveCampaign().enqueue(object: ServiceCallback<InAppNotifResponse>() {

            override fun handleFailure(call: Call<InAppNotifResponse?>,
                                       t: Throwable) {

                result.error = t
                inAppNotifFlow.value = result
            }

            override fun handleSuccess(call: Call<InAppNotifResponse?>,
                                       response: Response<InAppNotifResponse?>?) {

                val notifResponse = response?.body()
                // A null body, or one that InAppNotifManager.shouldShow rejects, posts nothing at
                // all. Observers then get no value, unlike the failure path, which always posts.
                if (notifResponse != null) {
                    if (InAppNotifManager.shouldShow(notifResponse)) {
                        InAppNotifManager.notifResponse = notifResponse
                        // The image is preloaded before observers are told, and only when
                        // imagePath is non-null.
                        notifResponse.imagePath?.let { ImageUtils.preloadImage(it) }
                        result.value = notifResponse
                        inAppNotifFlow.value = result
                    }
                }

            }
        })
        return inAppNotifFlow
    }

    //API for getting benefits card response
    fun getIxlevioBenefitsCard(): Flow<ResultHolder<DashboardIxlevioBenefitsCardResponse?>?>{
        // Same pattern as the other card flows: the result is replayed to a late collector.
        val result = ResultHolder<DashboardIxlevioBenefitsCardResponse?>()
        val ixlevioBenefitsCardFlow = MutableSharedFlow<ResultHolder<DashboardIxlevioBenefitsCardResponse?>>(replay = 1)
        // Benefits-card data comes from the getProductVideo endpoint, wrapped in the same replayed
        // single-emission flow as the other cards.
        httpApiService.getProductVideo().enqueue(object:
            ServiceCallback<DashboardIxlevioBenefitsCardResponse?>(){
            override fun handleFailure(
                call: Call<DashboardIxlevioBenefitsCardResponse?>?,
                t: Throwable?
                ) {
                scope.launch {
                    result.error = t
                    ixlevioBenefitsCardFlow.emit(result)
                }
            }

            override fun handleSuccess(
                call: Call<DashboardIxlevioBenefitsCardResponse?>?,
                response: Response<DashboardIxlevioBenefitsCardResponse?>?
            ) {
                scope.launch {
                    result.value = response?.body()
                    ixlevioBenefitsCardFlow.emit(result)
                }
            }

        })
        return ixlevioBenefitsCardFlow
    }

    /**
     * To load the dashboard vehicle cards into [liveData], cancelling the previous request
     *
     */
    fun loadTransactions(
        page: Int,
        timeFrame: String,
        sortKey: String,
        sortOrderVal: Int,
        query: String?,
        modelsNumber: Int,
        buffer: Int,
        fromInSeconds: Long,
        toInSeconds: Long,

        ) {
        // A new holder per load, so the value posted for an earlier load is not changed by a later
        // one.
        val result = ResultHolder<List<VehicleCardModel>>()
        // The previous request is cancelled before the new one is built, so an older page or
        // filter set is not left running alongside the new one.
        currentCall?.cancel()
        val newCall = httpApiService.getDashboardVehicleCards(
            page,
            timeFrame,
            fromInSeconds,
            toInSeconds,
            sortKey, sortOrderVal,
            query, modelsNumber, buffer)

        newCall.enqueue(object: ServiceCallback<List<VehicleCardModel>?>() {
            override fun handleFailure(call: Call<List<VehicleCardModel>?>, t: Throwable) {
                result.error = t
                mutableLiveData.value = result
            }

            override fun handleSuccess(call: Call<List<VehicleCardModel>?>,
                                       response: Response<List<VehicleCardModel>?>) {
                val vehicleList = response.body()
                result.value = vehicleList
                mutableLiveData.value = result
            }
        })
        // Stored only after enqueue, so the next loadTransactions cancels this request if it has
        // not finished yet.
        currentCall = newCall
    }


    /**
     * Reports the payment preferences only through EventBus, with the body on success and the
     * throwable's message on failure.
     */
    fun fetchYesWalletPgPref() {
        httpApiService.getPaymentPreferences().enqueue(object : ServiceCallback<PgResponseNew>() {
            override fun handleSuccess(call: Call<PgResponseNew>?, response: Response<PgResponseNew>?) {
                EventBus.getDefault().post(MessageEvent("YES_WALLET_PG_PREF_SUCCESS", response?.body()))
            }

            override fun handleFailure(call: Call<PgResponseNew>?, t: Throwable?) {
                EventBus.getDefault().post(MessageEvent("YES_WALLET_PG_PREF_FAILED", t?.message))
            }
        })
    }

    /**
     * The user id goes to the endpoint as a string. Unlike the card methods, this returns a
     * SharedFlow rather than a plain Flow.
     */
    fun getWallet(user : Int) : SharedFlow<ResultHolder<Wallet?>?> {
        val result = ResultHolder<Wallet?>()
        // Built without replay, unlike the card flows. An emission made while no collector is
        // active is dropped, so the caller must start collecting before the response can arrive.
        val dashboardWalletFlow =MutableSharedFlow<ResultHolder<Wallet?>>()
        httpApiService.getWallet(user.toString()).enqueue(object : ServiceCallback<Wallet>() {
            override fun handleSuccess(call: Call<Wallet?>, response: Response<Wallet?>) {
                scope.launch {
                    result.value = response.body()
                    dashboardWalletFlow.emit(result)
                }
            }

            override fun handleFailure(call: Call<Wallet?>, t: Throwable) {
                scope.launch {
                    result.error = t
                    dashboardWalletFlow.emit(result)
                }
            }

        })
        return dashboardWalletFlow
    }

    /**
     * The enqueued Call is returned so the caller can cancel it, for example when leaving the
     * passbook. Results still arrive only as EventBus events, with no payload on failure.
     */
    fun getWalletPassbook(walletId: Int, page: Int, amount: Int): Call<List<WalletPassbookData>> {
        val walletPassbookCall = httpApiService.getWalletPassbook(walletId, page, amount)
        walletPassbookCall.enqueue(object: ServiceCallback<List<WalletPassbookData>>() {

            override fun handleFailure(call: Call<List<WalletPassbookData>?>, t: Throwable) {
                EventBus.getDefault().post(MessageEvent("get_wallet_passbook_declined"))
            }

            override fun handleSuccess(
                call: Call<List<WalletPassbookData>?>,
                response: Response<List<WalletPassbookData>?>
            ) {
                val walletPassbookModel = response.body()
                EventBus.getDefault().post(MessageEvent("get_wallet_passbook_received", walletPassbookModel))
            }
        })
        return walletPassbookCall
    }

    /**
     * Paging, query-map filters and an optional list of operation types are passed straight to
     * getWalletTransactions. As with getWalletPassbook, the returned Call allows cancelling and
     * the outcome goes out on EventBus.
     */
    fun getYesWalletPassbook(walletId: Int,
                             pageNo: Int,
                             pageSize: Int,
                             queryMap: HashMap<String, String>,
                             operationTypeFilter: List<String>?): Call<WalletModel> {

        val walletPassbookCall = httpApiService.getWalletTransactions(walletId, pageNo, pageSize, queryMap, operationTypeFilter)
        walletPassbookCall.enqueue(object: ServiceCallback<WalletModel>() {

            override fun handleFailure(call: Call<WalletModel?>, t: Throwable) {
                EventBus.getDefault().post(MessageEvent("get_yes_wallet_passbook_declined"))
            }

            override fun handleSuccess(
                call: Call<WalletModel?>,
                response: Response<WalletModel?>
            ) {
                val walletPassbookModel = response.body()
                EventBus.getDefault().post(MessageEvent("get_yes_wallet_passbook_received", walletPassbookModel))
            }
        })
        return walletPassbookCall
    }

    /**
     * Calls the same getWallet endpoint as getWallet(user), but with a caller-given string. It
     * reports through dashboard_wallet_* EventBus events instead of a flow, with the body
     * (possibly null) on success and the throwable's message on failure.
     */
    fun fetchWallet(type : String) {
        httpApiService.getWallet(type).enqueue(object : ServiceCallback<Wallet>() {
            override fun handleSuccess(call: Call<Wallet>,
                                       response: Response<Wallet>) {
                EventBus.getDefault().post(MessageEvent("dashboard_wallet_refreshed", response.body()))
            }

            override fun handleFailure(call: Call<Wallet>, t: Throwable) {
                EventBus.getDefault().post(MessageEvent("dashboard_wallet_failure", t.message))
            }

        })
    }
}

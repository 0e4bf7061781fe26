/*
 * Turns asynchronous ApiService calls into results that the UI layer can consume, by one of three
 * routes. The address, NPCI class, banner and application methods enqueue a call and return
 * LiveData. That LiveData later receives a ResultHolder carrying either the body or the Throwable.
 * The remaining callback methods return nothing and instead post a string-keyed DataManagerEvent
 * or TaltazoManagerNotifier on the default EventBus, while getAllFasTags suspends and returns its
 * list directly. Only the banner LiveData is shared across calls. Plain EventBus posts reach only
 * subscribers registered at that moment, so listeners must register before calling the event-style
 * methods.
 */
package com.ixlevio.taltazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.taltazo.model.FastCertficateUserDetails
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel
import com.ixlevio.taltazo.model.TaltazoBulkResponse
import com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse
import com.ixlevio.taltazo.model.TaltazoCertiExists
import com.ixlevio.taltazo.model.TaltazoGenerateCerti
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.model.DeliveryAddressResponse
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel
import com.ixlevio.fuel.TaltazoResponse
import com.ixlevio.fuel.SendTaltazoApplication
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.wallet.model.NewPassbookData
import app.ui.Logger
import retrofit2.Call
import retrofit2.Response
import request.DeliveryAddressRequest
import org.greenrobot.eventbus.EventBus
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import errors.ErrorCodes

/**
 * All network work is delegated to httpApiService. Apart from the banner LiveData, each method
 * keeps its state inside its own locals and callback objects.
 */
class TaltazoHttpApiService(val httpApiService: ApiService) {


    /**
     * This holder is created once and shared by every call to fetchTaltazoBannerData, so all
     * callers observe the same LiveData and each new response replaces the value for all of them.
     */
    private val taltazoBannerLiveData by lazy { MutableLiveData<ResultHolder<TaltazoBannerCampaignModel>>() }

    /**
     * Returns the shared holder at once, before the response arrives, so observers first see
     * whatever a previous call left, or nothing on the first call. A new ResultHolder is published
     * only when the body is non-null. A null body or a failure leaves the previous value in place,
     * and this holder never has its error set.
     */
    fun fetchTaltazoBannerData(): LiveData<ResultHolder<TaltazoBannerCampaignModel>> {
        httpApiService.getTaltazoDashboard().enqueue(object : ServiceCallback<TaltazoBannerCampaignModel>() {
            override fun handleSuccess(
                call: Call<TaltazoBannerCampaignModel>,
                response: Response<TaltazoBannerCampaignModel>
            ) {
                response.body()?.let {
                    // Builds a fresh ResultHolder for each response instead of mutating the last
                    // one, so any observer still holding the previous holder keeps an unchanged
                    // object.
                    taltazoBannerLiveData.value = ResultHolder<TaltazoBannerCampaignModel>()
                        .apply {
                            value = it
                        }
                }
            }

            override fun handleFailure(call: Call<TaltazoBannerCampaignModel>, t: Throwable) {
            }
        })
        return taltazoBannerLiveData
    }

    /**
     * Creates a delivery address. The LiveData is new for each call and receives one ResultHolder
     * from whichever callback fires. On success its value is the response's address, which is null
     * if the body or its address is null. On failure its error is the Throwable.
     */
    fun addAddress(deliveryAddressRequest: DeliveryAddressRequest): LiveData<ResultHolder<DeliveryAddressModel>> {
        val addressLiveData = MutableLiveData<ResultHolder<DeliveryAddressModel>>()
        val dataWrapper = ResultHolder<DeliveryAddressModel>()
        httpApiService.createDeliveryAddress(deliveryAddressRequest).enqueue(
            object : ServiceCallback<DeliveryAddressResponse>() {
                override fun handleSuccess(
                    call: Call<DeliveryAddressResponse>?,
                    response: Response<DeliveryAddressResponse>?
                ) {
                    // LiveData.value may only be set from the main thread, so this assignment
                    // relies on the callback being delivered there.
                    dataWrapper.value = response?.body()?.address
                    addressLiveData.value = dataWrapper

                }

                override fun handleFailure(call: Call<DeliveryAddressResponse>?, e: Throwable?) {
                    Logger.log("handleFailure updateAddress : ${e}")
                    // A success with a null address and a failure both leave value null, so
                    // observers must check error to tell them apart.
                    dataWrapper.error = e
                    addressLiveData.value = dataWrapper
                }
            })
        return addressLiveData
    }


    /**
     * Follows the same one-shot LiveData flow as addAddress. The difference is that addressId is
     * passed first, so the request targets an existing address. The holder carries the returned
     * address or the Throwable.
     */
    fun updateAddress(
        deliveryAddressRequest: DeliveryAddressRequest,
        addressId: Int
    ): LiveData<ResultHolder<DeliveryAddressModel>> {
        val addressLiveData = MutableLiveData<ResultHolder<DeliveryAddressModel>>()
        val dataWrapper = ResultHolder<DeliveryAddressModel>()
        httpApiService.updateDeliveryAddress(addressId, deliveryAddressRequest).enqueue(
            object : ServiceCallback<DeliveryAddressResponse>() {
                override fun handleSuccess(
                    call: Call<DeliveryAddressResponse>?,
                    response: Response<DeliveryAddressResponse>?
                ) {
                    dataWrapper.value = response?.body()?.address
                    addressLiveData.value = dataWrapper

                }

                override fun handleFailure(call: Call<DeliveryAddressResponse>?, e: Throwable?) {
                    Logger.log("handleFailure updateAddress : ${e}")
                    dataWrapper.error = e
                    addressLiveData.value = dataWrapper

                }
            })
        return addressLiveData
    }

    /**
     * Fetches the saved delivery addresses. A null body yields a holder whose value is null rather
     * than an empty list, so observers must handle both null and empty.
     */
    fun getAddressList(): LiveData<ResultHolder<List<DeliveryAddressModel>>> {
        val addressListLiveData = MutableLiveData<ResultHolder<List<DeliveryAddressModel>>>()
        val dataWrapper = ResultHolder<List<DeliveryAddressModel>>()
        httpApiService.getDeliveryAddresses().enqueue(
            object : ServiceCallback<List<DeliveryAddressModel>>() {
                override fun handleSuccess(
                    call: Call<List<DeliveryAddressModel>>?,
                    response: Response<List<DeliveryAddressModel>>?
                ) {
                    dataWrapper.value = response?.body()
                    addressListLiveData.value = dataWrapper

                }

                override fun handleFailure(call: Call<List<DeliveryAddressModel>>?, e: Throwable?) {
                    Logger.log("handleFailure getDeliveryAddress : ${e}")
                    dataWrapper.error = e
                    addressListLiveData.value = dataWrapper
                }

            })
        return addressListLiveData
    }

    /**
     * Loads the NPCI class list with the same one-shot pattern: the body becomes the value on
     * success, and the Throwable becomes the error on failure.
     */
    fun getNPCIClasses(): LiveData<ResultHolder<List<NPCIClassModel>>> {
        val classDataListLiveData = MutableLiveData<ResultHolder<List<NPCIClassModel>>>()
        val dataWrapper = ResultHolder<List<NPCIClassModel>>()
        httpApiService.getNpciClasses().enqueue(
            object : ServiceCallback<List<NPCIClassModel>>() {
                override fun handleSuccess(
                    call: Call<List<NPCIClassModel>>?,
                    response: Response<List<NPCIClassModel>>?
                ) {
                    dataWrapper.value = response?.body()
                    classDataListLiveData.value = dataWrapper
                }

                override fun handleFailure(call: Call<List<NPCIClassModel>>?, e: Throwable?) {
                    Logger.log("handleFailure getNPCIClasses : ${e}")
                    dataWrapper.error = e
                    classDataListLiveData.value = dataWrapper
                }
            })
        return classDataListLiveData
    }

    /**
     * Sends the multipart form through createTaltazoPayment. partMap supplies the text parts,
     * deleteAttachments goes into the call's attachments argument and attachmentPartsList into
     * newAttachments. Failures are published as the holder's error without being logged.
     */
    fun updateTaltazoApplication(
        partMap: HashMap<String, RequestBody>,
        deleteAttachments: MutableList<MultipartBody.Part>,
        attachmentPartsList: ArrayList<MultipartBody.Part>
    ): LiveData<ResultHolder<TaltazoApplicationResponse>> {
        val paymentLinkLiveData = MutableLiveData<ResultHolder<TaltazoApplicationResponse>>()
        val dataWrapper = ResultHolder<TaltazoApplicationResponse>()
        httpApiService.createTaltazoPayment(
            partMap = partMap,
            attachments = deleteAttachments,
            newAttachments = attachmentPartsList
        ).enqueue(
            object : ServiceCallback<TaltazoApplicationResponse>() {
                override fun handleSuccess(
                    call: Call<TaltazoApplicationResponse>?,
                    response: Response<TaltazoApplicationResponse>?
                ) {
                    dataWrapper.value = response?.body()
                    paymentLinkLiveData.value = dataWrapper

                }

                override fun handleFailure(call: Call<TaltazoApplicationResponse>?, e: Throwable?) {
                    dataWrapper.error = e
                    paymentLinkLiveData.value = dataWrapper
                }

            })
        return paymentLinkLiveData
    }

    /**
     * Submits a new application through submitTaltazoPayment, with only text parts and new
     * attachments and no attachments argument. The result reaches the caller through a new
     * one-shot LiveData, as in the other LiveData methods.
     */
    fun postTaltazoApplication(
        partMap: HashMap<String, RequestBody>,
        attachmentPartsList: ArrayList<MultipartBody.Part>
    ): LiveData<ResultHolder<TaltazoApplicationResponse>> {
        val paymentLinkLiveData = MutableLiveData<ResultHolder<TaltazoApplicationResponse>>()
        val dataWrapper = ResultHolder<TaltazoApplicationResponse>()
        httpApiService.submitTaltazoPayment(partMap = partMap, newAttachments = attachmentPartsList)
            .enqueue(
                object : ServiceCallback<TaltazoApplicationResponse>() {
                    override fun handleSuccess(
                        call: Call<TaltazoApplicationResponse>?,
                        response: Response<TaltazoApplicationResponse>?
                    ) {
                        dataWrapper.value = response?.body()
                        paymentLinkLiveData.value = dataWrapper

                    }

                    override fun handleFailure(call: Call<TaltazoApplicationResponse>?, e: Throwable?) {
                        Logger.log("handleFailure postTaltazoApplication : ${e?.message}")
                        dataWrapper.error = e
                        paymentLinkLiveData.value = dataWrapper
                    }

                })
        return paymentLinkLiveData

    }

    /**
     * Looks up the application state for vehicleNumber and returns the MutableLiveData itself, so
     * callers can also write to it. Observers can see three shapes: value set, error set, or both
     * null. Both null covers a failure whose cause matches ErrorCodes.VEHICLE_NOT_FOUND as well as
     * a success with a null body.
     */
    fun getTaltazoApplicationStatus(vehicleNumber: String): MutableLiveData<ResultHolder<TaltazoVehicleApplicationStatusModel>> {
        val taltazoVehicleApplicationStatusLiveData =
            MutableLiveData<ResultHolder<TaltazoVehicleApplicationStatusModel>>()
        val dataWrapper = ResultHolder<TaltazoVehicleApplicationStatusModel>()
        Logger.log("checkTaltaZoApplicationPaymentStatus: $vehicleNumber")
        httpApiService.getTaltazoVehicleApplicationStatus(vehicleNumber)
            .enqueue(
                object :
                    ServiceCallback<TaltazoVehicleApplicationStatusModel>() {
                    override fun handleSuccess(
                        call: Call<TaltazoVehicleApplicationStatusModel>?,
                        response: Response<TaltazoVehicleApplicationStatusModel>?
                    ) {
                        // The body is read twice, once for this log line and once for the holder.
                        // Reading a Retrofit body is only a field access, so the value placed in
                        // the holder is unaffected.
                        Logger.log("checkTaltaZoApplicationPaymentStatus handleSuccess: ${response?.body()}")
                        dataWrapper.value = response?.body()
                        taltazoVehicleApplicationStatusLiveData.value = dataWrapper

                    }

                    override fun handleFailure(
                        call: Call<TaltazoVehicleApplicationStatusModel>?,
                        e: Throwable?
                    ) {
                        Logger.log("handleFailure checkTaltaZoApplicationPaymentStatus : ${e}")
                        Logger.log("cause cause : ${e?.cause}")
                        // Compares the cause's toString() with the error code's toString(). let is
                        // called without ?., so it also runs when e or its cause is null. In that
                        // case it is null, the comparison fails, and the else branch publishes e
                        // as the error.
                        e?.cause?.toString().let {
                            if (it == ErrorCodes.VEHICLE_NOT_FOUND.toString()) {
                                // Unregistered vehicle: publish neither data nor error
                                dataWrapper.value = null
                                dataWrapper.error = null
                                taltazoVehicleApplicationStatusLiveData.value = dataWrapper
                                Logger.log("Vehicle No Details Found : ${e?.cause}")
                            } else {
                                // Any failure not recognised as an unknown vehicle reaches
                                // observers as the Throwable, so the UI can show a general error.
                                dataWrapper.error = e
                                taltazoVehicleApplicationStatusLiveData.value = dataWrapper
                            }
                        }
                    }

                })
        return taltazoVehicleApplicationStatusLiveData
    }


    /**
     * Unlike the callback methods, this suspends until the page arrives and returns it directly.
     * page and pageSize are passed through unchanged, and any exception from the call propagates
     * to the calling coroutine.
     */
    suspend fun getAllFasTags(page: Int, pageSize: Int) : List<TaltaZo> = httpApiService.getFastagsList(page, pageSize)

    /**
     * Fetches several items by ids and reports only through EventBus. Success posts the body,
     * which may be null, under the success key. Failure posts t.message under the failure key
     * shown, so subscribers must match both strings exactly as written.
     */
    fun getTaltazoAllItemList(ids: List<String>) {
        // apply only serves to call enqueue on the Call, and the Call is not returned, so callers
        // of this method cannot cancel the request.
        httpApiService.getFastagsByIds(ids).apply {
            enqueue(object : ServiceCallback<List<TaltaZo>>() {
                override fun handleSuccess(call: Call<List<TaltaZo>>, response: Response<List<TaltaZo>>) {
                    val event = DataManagerEvent("data_taltazo_batch_updated_success", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<List<TaltaZo>>, t: Throwable) {
                    val event = DataManagerEvent("data_card_batch_updated_failure", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Refreshes one item by id. The failure event carries no payload, so subscribers learn that
     * the request failed but not why.
     */
    fun getTaltazoInfoDetail(id: String) {
        httpApiService.getTaltazo(id).apply {
            enqueue(object : ServiceCallback<TaltaZo>() {
                override fun handleSuccess(call: Call<TaltaZo>, response: Response<TaltaZo>) {
                    val event = DataManagerEvent("data_single_taltazo_updated_success", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<TaltaZo>, t: Throwable) {
                    val event = DataManagerEvent("data_single_taltazo_updated_failure")
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Block and unblock report through TaltazoManagerNotifier, not DataManagerEvent, so listeners
     * for those two event types do not overlap.
     */
    fun blockTaltazo(id: String) {
        httpApiService.blockTaltazo(id).apply {
            enqueue(object : ServiceCallback<ResponseBody>() {
                // The success event carries no payload and the response body is never read. On
                // failure, t.message is the payload and may be null.
                override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val event = TaltazoManagerNotifier("taltazo_block_success")
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                    val event = TaltazoManagerNotifier("taltazo_block_failure", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Mirrors blockTaltazo with the unblock keys. Success likewise ignores the response body.
     */
    fun unblockTaltazo(id: String) {
        httpApiService.unblockTaltazo(id).apply {
            enqueue(object : ServiceCallback<ResponseBody>() {
                override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val event = TaltazoManagerNotifier("taltazo_unblock_success")
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                    val event = TaltazoManagerNotifier("taltazo_unblock_failure", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Overloads the multipart postTaltazoApplication. This version sends a SendTaltazoApplication
     * for an existing taltazoId through updateTaltazoApplication and reports via
     * TaltazoManagerNotifier rather than LiveData, so the overload chosen decides how results
     * arrive.
     */
    fun postTaltazoApplication(taltazoId: String, sendTaltazoApplication: SendTaltazoApplication) {
        httpApiService.updateTaltazoApplication(taltazoId, sendTaltazoApplication).apply {
            enqueue(object : ServiceCallback<ResponseBody>() {
                override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val event = TaltazoManagerNotifier("taltazo_application_sent_success")
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                    val event = TaltazoManagerNotifier("taltazo_application_sent_failure", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Requests download details for the certificate of id and posts the body, which may be null.
     * The certificate methods use upper-case event keys, unlike the lower-case keys elsewhere, and
     * subscribers must match them exactly.
     */
    fun getTaltazoCertiDownload(id: String) {
        httpApiService.downloadTaltazoCertificate(id).apply {
            enqueue(object : ServiceCallback<TaltazoCertiDownloadResponse>() {
                override fun handleSuccess(call: Call<TaltazoCertiDownloadResponse>, response: Response<TaltazoCertiDownloadResponse>) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<TaltazoCertiDownloadResponse>, t: Throwable) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_DOWNLOAD_URL_FAILURE", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Fetches one page of transactions for id, with page and limit passed straight through. Each
     * page arrives as a separate event with no page number attached, so a subscriber that requests
     * several pages must track their order itself.
     */
    fun getTaltazoTransactions(id: String, page: Int, limit: Int) {
        httpApiService.getTaltazoTransactions(id, page, limit).apply {
            enqueue(object : ServiceCallback<List<NewPassbookData>>() {
                override fun handleSuccess(call: Call<List<NewPassbookData>>, response: Response<List<NewPassbookData>>) {
                    val event = TaltazoManagerNotifier("taltazo_transaction_fetch_success", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<List<NewPassbookData>>, t: Throwable) {
                    val event = TaltazoManagerNotifier("taltazo_transaction_fetch_failure", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }


    /**
     * Checks whether a certificate exists for id. The success payload is the TaltazoCertiExists
     * body, which may be null.
     */
    fun getTaltazoCertiExists(id: String) {
        httpApiService.getTaltazoCertificateExists(id).apply {
            enqueue(object : ServiceCallback<TaltazoCertiExists>() {
                override fun handleSuccess(call: Call<TaltazoCertiExists>, response: Response<TaltazoCertiExists>) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_EXISTS_SUCCESS", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<TaltazoCertiExists>, t: Throwable) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_EXISTS_FAILURE", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Asks the server to generate a certificate from taltazoGenerateCerti and posts the
     * SuccessMessageResponse body on success. Nothing here chains to getTaltazoCertiDownload, so
     * callers must request the download themselves after the success event.
     */
    fun getTaltazoCertiGenerate(id: String, taltazoGenerateCerti: TaltazoGenerateCerti) {
        httpApiService.generateTaltazoCertificate(id, taltazoGenerateCerti).apply {
            enqueue(object : ServiceCallback<SuccessMessageResponse>() {
                override fun handleSuccess(call: Call<SuccessMessageResponse>, response: Response<SuccessMessageResponse>) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_GENERATE_SUCCESS", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_GENERATE_FAILURE", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }

    /**
     * Loads user details for the certificate of id. It posts the FastCertficateUserDetails body on
     * success, or t.message on failure.
     */
    fun getTaltazoCertiUserDetails(id: String) {
        httpApiService.getTaltazoCertificateUserDetails(id).apply {
            enqueue(object : ServiceCallback<FastCertficateUserDetails>() {
                override fun handleSuccess(call: Call<FastCertficateUserDetails>, response: Response<FastCertficateUserDetails>) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_USER_SUCCESS", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<FastCertficateUserDetails>, t: Throwable) {
                    val event = TaltazoManagerNotifier("TALTAZO_CERTI_USER_FAILURE", t.message)
                    EventBus.getDefault().post(event)
                }
            })
        }
    }


    /**
     * Enqueues directly without apply, with the same effect as the other event methods. Results go
     * out as DataManagerEvent, so TaltazoManagerNotifier listeners never see them, and the failure
     * event has no payload.
     */
    fun confirmTaltazo(taltazoId: String) {
        httpApiService.confirmTaltazo(taltazoId).enqueue(object : ServiceCallback<TaltazoResponse>() {
            override fun handleSuccess(call: Call<TaltazoResponse>, response: Response<TaltazoResponse>) {
                val event = DataManagerEvent("data_single_taltazo_confirm_success", response.body())
                EventBus.getDefault().post(event)
            }

            override fun handleFailure(call: Call<TaltazoResponse>, t: Throwable) {
                val event = DataManagerEvent("data_single_taltazo_confirm_failure")
                EventBus.getDefault().post(event)
            }
        })
    }

    /**
     * Sends the whole vehicle number list in one request, and an empty list is passed on
     * unchanged. Success posts the TaltazoBulkResponse body, while failure posts the key alone
     * without the Throwable's message.
     */
    fun sendBulkRequest(vehicleNumbers: List<String>) {
        httpApiService.requestTaltazoBulkApplication(vehicleNumbers).apply {
            enqueue(object : ServiceCallback<TaltazoBulkResponse>() {
                override fun handleSuccess(call: Call<TaltazoBulkResponse>, response: Response<TaltazoBulkResponse>) {
                    val event = DataManagerEvent("taltazo_bulk_request_success", response.body())
                    EventBus.getDefault().post(event)
                }

                override fun handleFailure(call: Call<TaltazoBulkResponse>, t: Throwable) {
                    val event = DataManagerEvent("taltazo_bulk_request_failure")
                    EventBus.getDefault().post(event)
                }
            })
        }
    }
}

/*
 * Wraps ApiService calls for card actions and vehicle data. It enqueues each request and turns the
 * callback into one of three outputs: an EventBus post tagged with a string event name, a value on
 * a Flow, or a LiveData. Before sending, each card action records a PendingRequest in
 * pendingRequests under a per-card key. Some actions remove that entry on decline or failure;
 * others remove it on every outcome. Vehicle detail goes to the shared vehicleFlow, while
 * getGeofenceHistory and getTimeline build a fresh flow per call on the Main-dispatched scope.
 * Times arrive in milliseconds and are sent as whole seconds.
 */
package cards.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import app.extensions.ViewUtils
import api.ApiService
import api.PendingRequest
import com.ixlevio.R
import com.ixlevio.cards.model.CardDetailResponse
import com.ixlevio.cards.model.CardPassbook
import com.ixlevio.cards.model.CardTransactionRequest
import com.ixlevio.cards.model.MobileNumberChangeRequest
import com.ixlevio.cards.service.CardDefaultResponse
import com.ixlevio.cards.service.ChangeVehicleRequest
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.landing.vehiclefragment.model.VehicleEmptyStateModel
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.history.GetCoordinateAddress
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.passbook.PassbookController
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse
import events.VehicleDetailEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import events.CardDetailEventBus
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Holds the given ApiService as api. Apart from fetchAllVehicles, every method enqueues its call
 * and returns before the response, which is handled in ServiceCallback overrides.
 */
class CardsHttpApiService(httpApiService: ApiService) {

    private val api = httpApiService

    /**
     * Uses the default MutableSharedFlow settings, so there is no replay and no buffer. An emit
     * made while nothing collects is dropped, so a collector must already be active when
     * fetchVehicleDetail's response arrives.
     */
    private val vehicleFlow = MutableSharedFlow<ResultHolder<Vehicle>>()
    /**
     * Overwrites any earlier entry for the same card, so only the latest action per card is kept.
     * A null cardId is stored under the key card_req_null.
     */
    private fun storeRequest(cardId: Long?, request: PendingRequest) {
        pendingRequests[getReqSharedPrefKey(cardId)] = request
    }

    /**
     * storeRequest and removeRequestEntry both build the key here, so they always agree; for
     * example, cardId 42 gives card_req_42.
     */
    private fun getReqSharedPrefKey(cardId: Long?) = "card_req_$cardId"

    // In-flight card requests, keyed per card id
    private val pendingRequests = HashMap<String, PendingRequest>()

    /**
     * Dispatches to the main thread and is shared by getGeofenceHistory and getTimeline, whereas
     * fetchVehicleDetail creates a new scope per callback.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Hands out the mutable flow itself, so a caller can emit into it as well as collect from it.
     */
    fun getVehicleFlow(): MutableSharedFlow<ResultHolder<Vehicle>> {
         return vehicleFlow
    }

    /**
     * The pending entry is stored before enqueuing, so it exists while the call is in flight. An
     * approved response posts the whole body and keeps the entry. A null body makes the isSuccess
     * check false, so it posts the decline with a null message and removes the entry.
     */
    fun unblockCard(id: Long?) {
        // The stored path keeps the literal {id} text; the card id is carried only in the map key.
        val endPoint = "v2/expense_engine/card/{id}/unblock"
        val map = PendingRequest(endPoint)
        storeRequest(id, map)
        api.unblockCard(id).enqueue(object : ServiceCallback<CardDetailResponse>() {
            override fun handleSuccess(
                call: Call<CardDetailResponse>,
                response: Response<CardDetailResponse>
            ) {
                if (response.body()?.isSuccess == true) {
                    EventBus.getDefault().post(
                        CardDetailEventBus(
                            "unblock_card_approved",
                            response.body()
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        CardDetailEventBus(
                            "unblock_card_ceclined",
                            response.body()?.message
                        )
                    )
                    removeRequestEntry(id)
                }
            }

            override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                EventBus.getDefault().post(CardDetailEventBus("unblock_card_ceclined", t.message))
                removeRequestEntry(id)
            }
        })
        return
    }


    fun blockCard(id: Long?) {
        val endPoint: String = "v2/expense_engine/card/{id}/block"
        val map = PendingRequest(endPoint)
        storeRequest(id, map)
        api.blockCard(id).enqueue(object : ServiceCallback<CardDetailResponse>() {
            override fun handleSuccess(
                call: Call<CardDetailResponse>,
                response: Response<CardDetailResponse>
            ) {
                // Unlike unblockCard, both branches run only when a body exists, so a success with
                // a null body posts nothing and leaves the pending entry in place.
                response.body()?.let { body ->
                    if (body.isSuccess == true) {
                        EventBus.getDefault().post(
                            CardDetailEventBus(
                                "block_card_approved",
                                body
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            CardDetailEventBus(
                                "block_card_declined",
                                body.message
                            )
                        )

                        removeRequestEntry(id)
                    }
                }
            }

            override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                EventBus.getDefault().post(CardDetailEventBus("block_card_declined", t.message))
                removeRequestEntry(id)
            }

        })
        return
    }

    /**
     * Both outcomes remove the pending entry before posting. Any response that reaches
     * handleSuccess posts the approval, whatever its body contains.
     */
    fun changeNotifyingMobile(id: Long?, mobileNumberChangeRequest: MobileNumberChangeRequest) {
        val endPoint = "v2/expense_engine/card/{id}/change_notifying_msisdn"
        storeRequest(id, PendingRequest(endPoint, mobileNumberChangeRequest))

        api.changeNotifyingMsisdn(id, mobileNumberChangeRequest)
            .enqueue(object : ServiceCallback<CardDefaultResponse>() {
                override fun handleSuccess(
                    call: Call<CardDefaultResponse>,
                    response: Response<CardDefaultResponse>
                ) {
                    removeRequestEntry(id)
                    EventBus.getDefault().post(CardDetailEventBus("change_mobile_number_approved"))
                }

                override fun handleFailure(call: Call<CardDefaultResponse>, t: Throwable) {
                    removeRequestEntry(id)
                    EventBus.getDefault().post(CardDetailEventBus("change_mobile_number_declined",
                        t.message))
                }

            })
        return
    }

    /**
     * Follows the same remove-then-post pattern as changeNotifyingMobile on both outcomes.
     */
    fun updateAssociatedVehicle(id: Long?, vehicleId: Long?) {
        // A null vehicleId returns before anything is stored or sent, so no event is posted for
        // it.
        vehicleId ?: return
        val endPoint = "v2/expense_engine/card/{id}/update_associated_vehicle"
        // The raw vehicleId is stored as the payload, while the request body sent is the
        // ChangeVehicleRequest wrapper.
        storeRequest(id, PendingRequest(endPoint, vehicleId))

        api.updateAssociatedVehicle(id, ChangeVehicleRequest(vehicleId))
            .enqueue(object : ServiceCallback<CardDefaultResponse>() {
                override fun handleSuccess(
                    call: Call<CardDefaultResponse>,
                    response: Response<CardDefaultResponse>
                ) {
                    removeRequestEntry(id)
                    EventBus.getDefault().post(CardDetailEventBus("vehicle_updation_approved"))
                }

                override fun handleFailure(call: Call<CardDefaultResponse>, t: Throwable) {
                    removeRequestEntry(id)
                    EventBus.getDefault().post(CardDetailEventBus("vehicle_updation_declined", t.message))

                }
            })
    }

    /**
     * Mirrors unblockCard. Approval posts the body and keeps the entry; a null or unsuccessful
     * body, and any failure, post add_money_declined and remove the entry.
     */
    fun addMoney(id: Long?, cardTransactionRequest: CardTransactionRequest) {
        val endPoint: String = "v2/expense_engine/card/{id}/add_money"
        val map = PendingRequest(endPoint,cardTransactionRequest)
        storeRequest(id, map)

        api.addMoneyToCard(id, cardTransactionRequest)
            .enqueue(object : ServiceCallback<CardDetailResponse>() {
                override fun handleSuccess(
                    call: Call<CardDetailResponse>,
                    response: Response<CardDetailResponse>
                ) {
                    if (response.body()?.isSuccess == true) {
                        EventBus.getDefault()
                            .post(CardDetailEventBus("add_money_approved", response.body()))
                    } else {
                        EventBus.getDefault().post(
                            CardDetailEventBus(
                                "add_money_declined",
                                response.body()?.message
                            )
                        )
                        removeRequestEntry(id)
                    }
                }

                override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                    EventBus.getDefault().post(CardDetailEventBus("add_money_declined", t.message))
                    removeRequestEntry(id)

                }
            })
        return
    }

    /**
     * Same flow as addMoney, using the remove_money_ event names; the transaction request is kept
     * in the PendingRequest next to the endpoint.
     */
    fun withdrawMoney(id: Long?, cardTransactionRequest: CardTransactionRequest) {
        val endPoint = "v2/expense_engine/card/{id}/withdraw_money"
        val map = PendingRequest(endPoint,cardTransactionRequest)
        storeRequest(id, map)
        api.withdrawMoneyFromCard(id, cardTransactionRequest)
            .enqueue(object : ServiceCallback<CardDetailResponse>() {
                override fun handleSuccess(
                    call: Call<CardDetailResponse>,
                    response: Response<CardDetailResponse>
                ) {
                    if (response.body()?.isSuccess == true) {
                        EventBus.getDefault().post(
                            CardDetailEventBus(
                                "remove_money_approved",
                                response.body()
                            )
                        )
                    } else {
                        EventBus.getDefault().post(CardDetailEventBus("remove_money_declined",response.body()?.message))
                        removeRequestEntry(id)
                    }
                }

                override fun handleFailure(call: Call<CardDetailResponse>, t: Throwable) {
                    EventBus.getDefault().post(CardDetailEventBus("remove_money_declined",t.message))
                    removeRequestEntry(id)

                }
            })
        return
    }

    /**
     * Removing an absent key leaves the map unchanged, so this can be called for a card with no
     * pending entry.
     */
    private fun removeRequestEntry(id: Long?) {
        pendingRequests.remove(getReqSharedPrefKey(id))
    }

    /**
     * Marked suspend but never waits: it enqueues and returns at once, and the outcome reaches
     * callers only through vehicleFlow. Each callback launches a Main-dispatched coroutine because
     * emit is a suspending call.
     */
    suspend fun fetchVehicleDetail(userId: Long?) {
        api.getVehicle(userId).enqueue(object : ServiceCallback<Vehicle>() {
            override fun handleFailure(call: Call<Vehicle>, t: Throwable) {
                CoroutineScope(Dispatchers.Main).launch {
                    var flowResultHolder = ResultHolder<Vehicle>()
                    flowResultHolder.setError(t)
                    vehicleFlow.emit(flowResultHolder)
                }
            }

            override fun handleSuccess(call: Call<Vehicle>, response: Response<Vehicle>) {
                CoroutineScope(Dispatchers.Main).launch {
                    var flowResultHolder = ResultHolder<Vehicle>()
                    response.body()?.let { body ->
                        flowResultHolder.setValue(body)
                        vehicleFlow.emit(flowResultHolder)
                    } ?: run {
                        // A success without a body becomes an error holder carrying the
                        // error_message string, so collectors get either a value or an error for
                        // any response.
                        flowResultHolder.setError(Throwable(ViewUtils.getString(this, R.string.error_message)))
                        vehicleFlow.emit(flowResultHolder)
                    }
                }
            }
        })
    }

    /**
     * Returns the LiveData at once; it stays empty until the response lands. Times are converted
     * with truncation, so 90_999 ms becomes 90 s. A success with no body never sets a value, so
     * observers see nothing in that case.
     */
    fun getPolylines(
        vehicleId: Long,
        fromTime: Long,
        toTime: Long
    ): LiveData<ResultHolder<PolylineList>> {
        var liveResult = MutableLiveData<ResultHolder<PolylineList>>()
        var result = ResultHolder<PolylineList>()
        api.getTruckPolyline(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(fromTime),
            TimeUnit.MILLISECONDS.toSeconds(toTime)
        )
            .enqueue(object : ServiceCallback<PolylineList>() {
                override fun handleFailure(call: Call<PolylineList>, t: Throwable) {
                    result.setError(t)
                    // Assigns through value, which LiveData only accepts on the main thread, so
                    // these callbacks must run there.
                    liveResult.value = result
                }

                override fun handleSuccess(
                    call: Call<PolylineList>,
                    response: Response<PolylineList>
                ) {
                    response.body()?.let { res ->
                        result.setValue(res)
                        liveResult.value = result
                    }
                }
            })
        return liveResult
    }

    /**
     * Returns api.getVehicles as it comes, with no wrapping. Nothing here catches errors, so any
     * exception reaches the caller.
     */
    suspend fun fetchAllVehicles(): List<Vehicle>? {
        return api.getVehicles()

    }

    /**
     * Posts the body on success, or the throwable's message on failure. A success with no body
     * posts nothing, so listeners get no reply in that case.
     */
    fun fetchAddresses(coordinates: ArrayList<String>) {
        api.getReverseGeocode(coordinates).enqueue(object : ServiceCallback<GetCoordinateAddress>() {
            override fun handleSuccess(call: Call<GetCoordinateAddress>?, response: Response<GetCoordinateAddress>) {
                var body = response.body()
                body?.let {
                    EventBus.getDefault().post(VehicleDetailEvent("address_for_coordinate_success", it))
                }
            }

            override fun handleFailure(call: Call<GetCoordinateAddress>?, t: Throwable) {
                EventBus.getDefault().post(VehicleDetailEvent("address_for_coordinate_failure", t.message))
            }
        })
    }
    
    /**
     * Returns the enqueued Call so the caller can cancel it. Success posts response.body() even
     * when it is null, so DataManagerEvent listeners must accept a null payload.
     */
    fun fetchVehicle(vehicleId: Long?): Call<*> {
        val call = api.getVehicle(vehicleId)
        call.enqueue(object : ServiceCallback<Vehicle>() {
            override fun handleSuccess(call: Call<Vehicle>, response: Response<Vehicle>) {
                EventBus.getDefault().post(
                        DataManagerEvent("data_single_vehicle_updated_success", response.body())
                )
            }

            override fun handleFailure(call: Call<Vehicle>, t: Throwable) {
                EventBus.getDefault().post(
                        DataManagerEvent("data_single_vehicle_updated_failure", t.message)
                )
            }
        })
        return call
    }

    /**
     * Stores no pending entry, yet both outcomes remove the card_req_ key for cardId. This clears
     * any entry a card action left for the same card. offset and itemCount pass straight through
     * to the API.
     */
    fun fetchPassbookPage(cardId: Long?, offset: Int, itemCount: Int) {
        api.getCardPassbook(cardId, offset, itemCount)
            .enqueue(object : ServiceCallback<CardPassbook>() {
            override fun handleSuccess(call: Call<CardPassbook>, response: Response<CardPassbook>) {
                removeRequestEntry(cardId)
                EventBus.getDefault().post(CardDetailEventBus("paginated_data_received", response.body()))
            }

            override fun handleFailure(call: Call<CardPassbook>, t: Throwable) {
                removeRequestEntry(cardId)
                EventBus.getDefault().post(CardDetailEventBus("paginated_data_not_received", t.message))
            }

        } )

    }

    /**
     * When throwBackResult is true, a non-null body goes to callBack and no success event is
     * posted; false or null posts the batch event instead. Failures always post the failure event,
     * even in callback mode, so callBack never hears of an error. The Call is returned for
     * cancelling.
     */
    fun fetchVehiclesByIds(
        idList: List<Long>,
        throwBackResult: Boolean? = false,
        callBack: ((List<Vehicle>) -> Unit)? = null
    ): Call<List<Vehicle>> {
        var call = api.getVehiclesByIds(idList)
        call.enqueue(object : ServiceCallback<List<Vehicle>>() {
            override fun handleSuccess(
                call: Call<List<Vehicle>>,
                response: Response<List<Vehicle>>
            ) {
                if (throwBackResult == true)
                    response.body()?.run {
                        callBack?.invoke(this)
                    }
                else
                    EventBus.getDefault().post(
                        DataManagerEvent("data_vehicle_batch_updated_success", response.body())
                    )
            }

            override fun handleFailure(call: Call<List<Vehicle>>, t: Throwable) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "data_vehicle_batch_updated_failure",
                        t.message
                    )
                )
            }
        })
        return call
    }

    /**
     * Each call returns a new SharedFlow that replays its one result. The emit runs in a coroutine
     * launched after the response, and a collector that starts late still gets it. The matching
     * EventBus event is posted after the emit.
     */
    fun getGeofenceHistory(
        vehicleId: Long,
        startTime: Long,
        endTime: Long,
        passbookType: PassbookController.PassbookType
    ): Flow<ResultHolder<GeofenceHistory>> {
        // A new holder and flow are created for each call and captured by its callbacks, so
        // concurrent calls never share a result.
        var resultHolder = ResultHolder<GeofenceHistory>()
        var flow = MutableSharedFlow<ResultHolder<GeofenceHistory>>(replay = 1)
        api.getTruckAlertHistory(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(endTime)
        )
            .enqueue(object : ServiceCallback<GeofenceHistory>() {
                override fun handleFailure(call: Call<GeofenceHistory>, t: Throwable) {
                    scope.launch {
                        resultHolder.setError(t)
                        flow.emit(resultHolder)
                        EventBus.getDefault().post(VehicleDetailEvent("geofence_history_data_not_received", t.message))
                    }
                }

                override fun handleSuccess(
                    call: Call<GeofenceHistory>,
                    response: Response<GeofenceHistory>
                ) {
                    scope.launch {
                        response.body()?.let { res ->
                            resultHolder.setValue(res)
                            flow.emit(resultHolder)
                            EventBus.getDefault().post(VehicleDetailEvent("geofence_history_data_received", passbookType, res))
                        }?: run {
                            return@launch
                        }
                    }
                }
            })
        return flow
    }

    /**
     * Event-only counterpart of getGeofenceHistory using getTruckAlerts with a fixed last argument
     * of 1. The received event carries only the body, without a passbook type, and a null body
     * posts nothing.
     */
    fun fetchGeofenceHistory(vehicleId: Long, startTime: Long, endTime: Long) {
        api.getTruckAlerts(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(endTime),
            1
        )
            .enqueue(object : ServiceCallback<GeofenceHistory>() {
                override fun handleFailure(call: Call<GeofenceHistory>, t: Throwable) {
                    EventBus.getDefault().post(VehicleDetailEvent("geofence_history_data_not_received", t.message))
                }

                override fun handleSuccess(
                    call: Call<GeofenceHistory>,
                    response: Response<GeofenceHistory>
                ) {
                    response.body()?.let {
                        EventBus.getDefault().post(VehicleDetailEvent("geofence_history_data_received", it))
                    }
                }
            })
    }

    /**
     * Hits the same polyline endpoint as getPolylines but reports through the history_data_
     * events; a success without a body posts nothing.
     */
    fun fetchHistory(vehicleId: Long, startTime: Long, endTime: Long) {
        api.getTruckPolyline(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(endTime)
        )
            .enqueue(object : ServiceCallback<PolylineList>() {
                override fun handleFailure(call: Call<PolylineList>, t: Throwable) {
                    EventBus.getDefault().post(VehicleDetailEvent("history_data_not_received", t.message))
                }

                override fun handleSuccess(
                    call: Call<PolylineList>,
                    response: Response<PolylineList>
                ) {
                    response.body()?.let {
                        EventBus.getDefault().post(VehicleDetailEvent("history_data_received", it))
                    }
                }
            })
    }

    /**
     * Same pattern as getGeofenceHistory, with the same replay and null-body behaviour.
     */
    fun getTimeline(
        vehicleId: Long,
        startTime: Long,
        endTime: Long,
        passbookType: PassbookController.PassbookType
    ): Flow<ResultHolder<TimeLineResponse>> {
        var resultHolder = ResultHolder<TimeLineResponse>()
        var flow = MutableSharedFlow<ResultHolder<TimeLineResponse>>(replay = 1)
        api.getTruckTimeline(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startTime),
            TimeUnit.MILLISECONDS.toSeconds(endTime)
        )
            .enqueue(object : ServiceCallback<TimeLineResponse>() {
                override fun handleFailure(call: Call<TimeLineResponse>, t: Throwable) {
                    scope.launch {
                        resultHolder.setError(t)
                        flow.emit(resultHolder)
                        EventBus.getDefault().post(VehicleDetailEvent("timeline_data_not_received", t.message))
                    }
                }

                override fun handleSuccess(
                    call: Call<TimeLineResponse>,
                    response: Response<TimeLineResponse>
                ) {
                    // As in getGeofenceHistory, the emit and the EventBus post happen in that
                    // order inside one coroutine on scope.
                    scope.launch {
                        response.body()?.let { res ->
                            resultHolder.setValue(res)
                            flow.emit(resultHolder)
                            EventBus.getDefault().post(VehicleDetailEvent("timeline_data_received", passbookType, res))
                        } ?: run {
                            return@launch
                        }

                    }
                }
            })
        return flow
    }

    /**
     * Event-only counterpart of getTimeline via getTruckTimelineByTransition. Like
     * fetchGeofenceHistory, it passes 1 as a fixed last argument and posts no passbook type.
     */
    fun fetchTimeline(vehicleId: Long, startTime: Long, endTime: Long) {
        api.getTruckTimelineByTransition(
                vehicleId,
                TimeUnit.MILLISECONDS.toSeconds(startTime),
                TimeUnit.MILLISECONDS.toSeconds(endTime),
                1
        )
            .enqueue(object : ServiceCallback<TimeLineResponse>() {
                override fun handleFailure(call: Call<TimeLineResponse>, t: Throwable) {
                    EventBus.getDefault().post(VehicleDetailEvent("timeline_data_not_received", t.message))
                }

                override fun handleSuccess(
                    call: Call<TimeLineResponse>,
                    response: Response<TimeLineResponse>
                ) {
                    response.body()?.let {
                        EventBus.getDefault().post(VehicleDetailEvent("timeline_data_received", it))
                    }
                }
            })
    }

    /**
     * Stores the card id itself as the payload. Like the other vehicle-link actions, it removes
     * the entry on both outcomes before posting, and posts approval whatever the body holds.
     */
    fun disassociateVehicle(id: Long?) {
        val endPoint = "v2/expense_engine/card/{id}/disassociate_vehicle"
        storeRequest(id, PendingRequest(endPoint, id))

        api.disassociateCardVehicle(id)
            .enqueue(object : ServiceCallback<CardDefaultResponse>() {
                override fun handleSuccess(
                    call: Call<CardDefaultResponse>,
                    response: Response<CardDefaultResponse>
                ) {
                    removeRequestEntry(id)
                    EventBus.getDefault().post(CardDetailEventBus("vehicle_deletion_approved"))
                }

                override fun handleFailure(call: Call<CardDefaultResponse>, t: Throwable) {
                    removeRequestEntry(id)
                    EventBus.getDefault().post(CardDetailEventBus("vehicle_deletion_declined", t.message))
                }
            })
    }

    /**
     * Same LiveData pattern as getPolylines: failure sets an error, a body sets a value, and a
     * success without a body leaves the LiveData unset.
     */
    fun fetchEmptyState(): LiveData<ResultHolder<VehicleEmptyStateModel>> {
        var liveResult = MutableLiveData<ResultHolder<VehicleEmptyStateModel>>()
        var result = ResultHolder<VehicleEmptyStateModel>()
        api.getVehicleEmptyState().enqueue(object : ServiceCallback<VehicleEmptyStateModel>() {
            override fun handleFailure(call: Call<VehicleEmptyStateModel>, t: Throwable) {
                result.setError(t)
                liveResult.value = result
            }

            override fun handleSuccess(
                call: Call<VehicleEmptyStateModel>,
                response: Response<VehicleEmptyStateModel>
            ) {
                response.body()?.let {
                    result.setValue(it)
                    liveResult.value = result
                }
            }
        })
        return liveResult
    }

    /**
     * Sends the time in seconds, so 3_600_000 ms becomes 3600. The Call is returned so the caller
     * can cancel it, and success posts the body even when it is null.
     */
    fun generateShareLink(trackingDeviceId: Long?, time: Long): Call<*> {
        var call = api.getTemporaryTrackingUrl(trackingDeviceId, TimeUnit.MILLISECONDS.toSeconds(time))
        call.enqueue(object : ServiceCallback<ShareLocationResponse?>() {
            override fun handleSuccess(
                call: Call<ShareLocationResponse?>,
                response: Response<ShareLocationResponse?>
            ) {
                EventBus.getDefault().post(VehicleDetailEvent("link_generation_success", response.body()))
            }

            override fun handleFailure(call: Call<ShareLocationResponse?>, t: Throwable) {
                EventBus.getDefault().post(VehicleDetailEvent("link_generation_failure", t.message))

            }
        })
        return call
    }

    companion object
}

/*
 * Wraps an ApiService for alert, subscription and alert-comment calls, and hands results back in
 * five ways: a fresh LiveData of ResultHolder per subscription call, the shared alerts, comments
 * and add-comment flows, EventBus posts for the alert and subscription lists, plain callbacks for
 * filters, and Outcome values from the suspend functions. Every enqueued call goes through a
 * ServiceCallback, whose handleFailure and handleSuccess handlers translate the response into that
 * call's result shape. The shared flows are created without replay, so a screen must be collecting
 * a flow before its fetch completes or the emitted result is lost.
 */
package alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.network.Outcome
import app.network.Result
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertCountResponseDataModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailAddCommentResponseModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailCommentsListResponse
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterListResponse
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterResponse
import com.ixlevio.alertsAndSubscriptions.model.AlertFilters
import com.ixlevio.alertsAndSubscriptions.model.AlertListEvents
import com.ixlevio.alertsAndSubscriptions.model.AlertSubscriptions
import com.ixlevio.alertsAndSubscriptions.model.AlertsResponseModel
import com.ixlevio.alertsAndSubscriptions.model.BatchAlertCountDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.CreateOrUpdateAlertSubscriptionsModel
import com.ixlevio.alertsAndSubscriptions.model.EntityListDataModel
import com.ixlevio.alertsAndSubscriptions.model.RequestSuccessDataResponse
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFilterListResponse
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListEvents
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListResponseModel
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionResponseDataModel
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import daterange.DateRange

/**
 * Holds no cached data besides the flows, so each method starts its own network call and results
 * from separate calls are never merged.
 */
class AlertsAndSubscriptionRepository constructor(
    httpApiService: ApiService,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Every method reads this one reference when it is called, so a call already enqueued keeps
     * the service it was made with.
     */
    private var apiService = httpApiService

    /**
     * Only getAlertsList launches on this shared scope; the comment methods build a new
     * CoroutineScope on the same dispatcher inside each callback instead.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Initialize the result channels.
     */
    private val alertsChannel = MutableSharedFlow<Result<AlertsResponseModel>>()
    /**
     * Exposed read-only so that only this class can emit; getAlertsList is the only producer.
     */
    val alertsFlow: SharedFlow<Result<AlertsResponseModel>> = alertsChannel
    private var commentsChannel = MutableSharedFlow<Result<AlertDetailCommentsListResponse>>()
    /**
     * Fed by getAlertDetailComments with a Success, a ServerFailure carrying the throwable's
     * message, or a RandomFailure when the body is null.
     */
    val commentsFlow: SharedFlow<Result<AlertDetailCommentsListResponse>> = commentsChannel

    private var addCommentChannel = MutableSharedFlow<Result<AlertDetailAddCommentResponseModel>>()
    /**
     * Fed only by postCommentForAlert, following the same three outcomes as commentsFlow.
     */
    val addCommentFlow: SharedFlow<Result<AlertDetailAddCommentResponseModel>> = addCommentChannel

    /**
     * Returns at once with an empty LiveData that is filled later by the enqueued call, so callers
     * must observe the returned object rather than read its value immediately. A success with a
     * null response or null body sets nothing, so observers then see no update at all.
     */
    fun saveSubscription(alertSubscriptions: AlertSubscriptions): LiveData<ResultHolder<RequestSuccessDataResponse>> {
        val subscriptionResponseLiveData = MutableLiveData<ResultHolder<RequestSuccessDataResponse>>()
        val subscriptionListResponseHolder = ResultHolder<RequestSuccessDataResponse>()
        // The endpoints take a list even though only the single given subscription is ever sent.
        val updateTopicGroupModel = CreateOrUpdateAlertSubscriptionsModel(
            arrayListOf(alertSubscriptions)
        )
        // A non-null id means the subscription already exists and is updated; for example id 12
        // goes to updateTopicGroup, while a null id goes to createTopicGroup.
        val listSubscriptionsCall = if (alertSubscriptions.id != null) {
            apiService.updateTopicGroup(updateTopicGroupModel)
        } else {
            apiService.createTopicGroup(updateTopicGroupModel)
        }
        // LiveData.value may only be set on the main thread, so these handlers must run there.
        listSubscriptionsCall.enqueue(object : ServiceCallback<RequestSuccessDataResponse>() {
            override fun handleFailure(p0: Call<RequestSuccessDataResponse>?, p1: Throwable?) {
                // Only error is set on failure, leaving value null, which is how observers can
                // tell a failure apart from a success.
                subscriptionListResponseHolder.error = p1
                subscriptionResponseLiveData.value = subscriptionListResponseHolder
            }

            override fun handleSuccess(
                p0: Call<RequestSuccessDataResponse>?,
                p1: Response<RequestSuccessDataResponse>?
            ) {
                p1?.let { response ->
                    response.body()?.let { responseBody ->
                        subscriptionListResponseHolder.value = responseBody
                        subscriptionResponseLiveData.value = subscriptionListResponseHolder
                    }
                }
            }
        })
        return subscriptionResponseLiveData
    }

    /**
     * Follows the same pattern as saveSubscription: the LiveData receives either an error or the
     * body, and receives nothing when the body is null.
     */
    fun deleteSubscription(subscriptionId: Long): LiveData<ResultHolder<RequestSuccessDataResponse>> {
        val subscriptionResponseLiveData = MutableLiveData<ResultHolder<RequestSuccessDataResponse>>()
        val subscriptionListResponseHolder = ResultHolder<RequestSuccessDataResponse>()
        apiService.deleteTopicGroup(subscriptionId)
            .enqueue(object : ServiceCallback<RequestSuccessDataResponse>() {
                override fun handleFailure(p0: Call<RequestSuccessDataResponse>?, p1: Throwable?) {
                    subscriptionListResponseHolder.error = p1
                    subscriptionResponseLiveData.value = subscriptionListResponseHolder
                }

                override fun handleSuccess(
                    p0: Call<RequestSuccessDataResponse>?,
                    p1: Response<RequestSuccessDataResponse>?
                ) {
                    p1?.let { response ->
                        response.body()?.let { responseBody ->
                            subscriptionListResponseHolder.value = responseBody
                            subscriptionResponseLiveData.value = subscriptionListResponseHolder
                        }
                    }
                }
            })
        return subscriptionResponseLiveData
    }

    /**
     * Delivers its result only through commentsFlow and returns nothing, so the caller must
     * already be collecting that flow; page and pageSize are passed straight to the service.
     */
    fun getAlertDetailComments(
        subAlertId: Int,
        commentableType: String,
        page: Int,
        pageSize: Int
    ) {
        apiService.getMellaRex(subAlertId, commentableType, page, pageSize)
            .enqueue(object : ServiceCallback<AlertDetailCommentsListResponse>() {
                override fun handleFailure(p0: Call<AlertDetailCommentsListResponse>?, p1: Throwable?) {
                    // A fresh scope is created here because emit suspends and the callback is not
                    // a coroutine.
                    CoroutineScope(ioDispatcher).launch {
                        commentsChannel.emit(Result.ServerFailure(p1?.message))
                    }
                }

                override fun handleSuccess(
                    p0: Call<AlertDetailCommentsListResponse>?,
                    p1: Response<AlertDetailCommentsListResponse>?
                ) {
                    CoroutineScope(ioDispatcher).launch {
                        // body() is read twice; the non-null assertion relies on the check just
                        // above having seen a body.
                        if (p1?.body() != null) {
                            commentsChannel.emit(Result.Success(p1.body()!!))
                        } else {
                            commentsChannel.emit(Result.RandomFailure())
                        }
                    }
                }
            })
    }

    /**
     * Sends the list to EventBus subscribers instead of returning it; shouldClearList travels
     * inside the PaginatedResponse so the receiver knows whether to replace the list or append to
     * it.
     */
    fun fetchAlerts(
        requestModel: AlertDataRequestModel?,
        shouldClearList: Boolean?,
        itemCount: (Int) -> Unit
    ) {
        apiService.getAlerts(requestModel)
            .enqueue(object : ServiceCallback<List<AlertDetail>>() {
                override fun handleFailure(p0: Call<List<AlertDetail>>?, p1: Throwable?) {
                    // Failure posts only the throwable's message, and itemCount is not invoked in
                    // that case.
                    EventBus.getDefault()
                        .post(AlertListEvents("alert_list_received_failed", p1?.message))
                }

                override fun handleSuccess(
                    p0: Call<List<AlertDetail>>?,
                    p1: Response<List<AlertDetail>>?
                ) {
                    // A null response or body posts nothing and skips itemCount, so no listener
                    // hears of that case.
                    p1?.body()?.let { it ->
                        EventBus.getDefault().post(
                            AlertListEvents(
                                "alert_detail_list_received",
                                PaginatedResponse(shouldClearList, it)
                            )
                        )
                        // Runs after the event is posted; for example, a page of 20 alerts calls
                        // itemCount(20).
                        itemCount.invoke(it.size)
                    }
                }
            })
    }

    /**
     * Success and failure take different routes: success goes to the callback, while failure goes
     * to EventBus.
     */
    fun fetchAlertFilter(
        entityTypeId: Long,
        alertFiltersResponseCallback: (AlertFilters?) -> Unit
    ) {
        apiService.getAlertFilter(entityTypeId)
            .enqueue(object : ServiceCallback<AlertFilterResponse>() {
                override fun handleFailure(p0: Call<AlertFilterResponse>?, p1: Throwable?) {
                    // Unlike fetchAlerts, this posts the Throwable object itself rather than its
                    // message.
                    EventBus.getDefault().post(AlertListEvents("alert_filters_received_failed", p1))
                }

                override fun handleSuccess(
                    p0: Call<AlertFilterResponse>?,
                    p1: Response<AlertFilterResponse>?
                ) {
                    // The callback receives null when the response, its body or filterData is
                    // null, so callers must treat null as "no filters".
                    alertFiltersResponseCallback.invoke(p1?.body()?.filterData)
                }
            })
    }

    /**
     * The callback is invoked once for each completed call, with either error set on failure or
     * value set on success; value may still be null on success when there is no body.
     */
    fun fetchAlertFilterList(
        url: String?, payload: HashMap<String, ArrayList<Long>>?,
        alertFiltersListResponseCallback: (ResultHolder<AlertFilterListResponse>) -> Unit
    ) {
        val alertFilterListResponseHolder = ResultHolder<AlertFilterListResponse>()
        apiService.getAlertAutoComplete(url, payload)
            .enqueue(object : ServiceCallback<AlertFilterListResponse>() {
                override fun handleFailure(p0: Call<AlertFilterListResponse>?, p1: Throwable?) {
                    alertFilterListResponseHolder.error = p1
                    alertFiltersListResponseCallback.invoke(alertFilterListResponseHolder)
                }

                override fun handleSuccess(
                    p0: Call<AlertFilterListResponse>?,
                    p1: Response<AlertFilterListResponse>?
                ) {
                    alertFilterListResponseHolder.value = p1?.body()
                    alertFiltersListResponseCallback.invoke(alertFilterListResponseHolder)
                }
            })
    }

    /**
     * Returns Success with the body, RandomFailure for a 2xx reply with no body, ServerFailure
     * carrying the error body for other replies, and RandomFailure(R.string.no_internet) when the
     * call throws.
     */
    suspend fun getAlertsCountList(requestModel: BatchAlertCountDataRequestModel?)
    : Outcome<AlertCountResponseDataModel>? {
        try {
            val response = apiService.getBatchAlertCounts(requestModel)
            // When the service returns a null response, run is skipped and the function returns
            // null, so callers of this method must handle a null Outcome.
            return response?.run {
                if (response.isSuccessful) {
                    // The inner returns exit the whole function, not just the run block.
                    response.body()?.run {
                        return Outcome.Success(this)
                    }
                    return Outcome.RandomFailure()
                } else {
                    return Outcome.ServerFailure(response.errorBody())
                }
            }
        } catch (e: Exception) {
        }
        return Outcome.RandomFailure(R.string.no_internet)
    }

    /**
     * Results arrive only on alertsFlow; failures emit a RandomFailure without the throwable, so
     * collectors cannot see why the call failed.
     */
    fun getAlertsList() {
        apiService.getAlertReports()
            .enqueue(object : ServiceCallback<AlertsResponseModel>() {
                override fun handleFailure(p0: Call<AlertsResponseModel>?, p1: Throwable?) {
                    scope.launch {
                        alertsChannel.emit(Result.RandomFailure())
                    }
                }

                override fun handleSuccess(
                    p0: Call<AlertsResponseModel>?,
                    p1: Response<AlertsResponseModel>?
                ) {
                    // Launched on the shared scope, so it depends on that scope still being
                    // active.
                    scope.launch {
                        p1?.body()?.let {
                            alertsChannel.emit(Result.Success(it))
                        } ?: run {
                            alertsChannel.emit(Result.RandomFailure())
                        }
                    }
                }
            })
    }

    /**
     * isEditing selects the endpoint: true loads an existing topic group by subscriptionId for
     * editing, and false calls getNewTopicGroup with the same id.
     */
    fun getSubscription(subscriptionId: Int, isEditing: Boolean): LiveData<ResultHolder<SubscriptionResponseDataModel>> {
        val subscriptionResponseLiveData = MutableLiveData<ResultHolder<SubscriptionResponseDataModel>>()
        val subscriptionListResponseHolder = ResultHolder<SubscriptionResponseDataModel>()
        val listSubscriptionsCall =
            if (isEditing) {
                apiService.getTopicGroupForEdit(subscriptionId)
            } else {
                apiService.getNewTopicGroup(subscriptionId)

            }
        listSubscriptionsCall.enqueue(object : ServiceCallback<SubscriptionResponseDataModel>() {
            override fun handleFailure(p0: Call<SubscriptionResponseDataModel>?, p1: Throwable?) {
                subscriptionListResponseHolder.error = p1
                subscriptionResponseLiveData.value = subscriptionListResponseHolder
            }

            override fun handleSuccess(
                p0: Call<SubscriptionResponseDataModel>?,
                p1: Response<SubscriptionResponseDataModel>?
            ) {
                // Only a non-null body reaches observers; otherwise the LiveData stays empty, as
                // in the other LiveData methods.
                p1?.let { response ->
                    response.body()?.let {
                        subscriptionListResponseHolder.value = it
                        subscriptionResponseLiveData.value = subscriptionListResponseHolder
                    }
                }
            }
        })
        return subscriptionResponseLiveData
    }

    /**
     * Success pairs the requesting url with the entity list inside a DateRange, so a caller with
     * several autocomplete requests in flight can match each result to its url.
     */
    suspend fun getSubscriptionEntityListByAutocompleteId(url: String?, payload: HashMap<String, Any>?)
    : Outcome<DateRange<String?, List<EntityListDataModel>?>>? {

        // Each payload key is wrapped as a condition, so {"type": 3} is sent as "conditions[type]"
        // = 3; a null payload sends no conditions.
        val params = HashMap<String, Any>()
        payload?.entries?.forEach {
            params["conditions[${it.key}]"] = it.value
        }
        try {
            val response = apiService.autoCompleteEntity(url, true, params)
            return response?.run {
                if (response.isSuccessful) {
                    response.body()?.run {
                        return Outcome.Success(DateRange(url, entityResultList))
                    }
                    return Outcome.RandomFailure()
                } else {
                    return Outcome.ServerFailure(response.errorBody())
                }
            } ?: Outcome.RandomFailure()
        } catch (e: Exception) {
        }
        return Outcome.RandomFailure(R.string.no_internet)
    }

    /**
     * Loads the filter options with no arguments and reports them through the same LiveData and
     * ResultHolder pattern as getSubscription.
     */
    fun getSubscriptionFilters(): LiveData<ResultHolder<SubscriptionFilterListResponse>> {
        val subscriptionResponseLiveData = MutableLiveData<ResultHolder<SubscriptionFilterListResponse>>()
        val subscriptionListResponseHolder = ResultHolder<SubscriptionFilterListResponse>()
        val listSubscriptionsCall = apiService.getSubscriptionFilters()
        listSubscriptionsCall.enqueue(object : ServiceCallback<SubscriptionFilterListResponse>() {
            override fun handleFailure(
                p0: Call<SubscriptionFilterListResponse>?,
                p1: Throwable?
            ) {
                subscriptionListResponseHolder.error = p1
                subscriptionResponseLiveData.value = subscriptionListResponseHolder
            }

            override fun handleSuccess(
                p0: Call<SubscriptionFilterListResponse>?,
                p1: Response<SubscriptionFilterListResponse>?
            ) {
                p1?.let { response ->
                    response.body()?.let {
                        subscriptionListResponseHolder.value = it
                        subscriptionResponseLiveData.value = subscriptionListResponseHolder
                    }
                }
            }
        })
        return subscriptionResponseLiveData
    }

    /**
     * The list goes out through EventBus, while the two callbacks report the page size and the
     * server's overall total.
     */
    fun fetchSubscriptions(
        requestModel: SubscriptionListDataRequestModel?,
        shouldClearList: Boolean?,
        itemCount: (Int) -> Unit,
        totalSubscriptionCount: (Int) -> Unit
    ) {
        apiService.listSubscriptions(requestModel)
            .enqueue(object : ServiceCallback<SubscriptionListResponseModel>() {
                override fun handleFailure(
                    p0: Call<SubscriptionListResponseModel>?,
                    p1: Throwable?
                ) {
                    // On failure only the event is posted, and neither count callback is invoked.
                    EventBus.getDefault()
                        .post(SubscriptionListEvents("subscriptions_list_received_failed", p1?.message))
                }

                override fun handleSuccess(
                    p0: Call<SubscriptionListResponseModel>?,
                    p1: Response<SubscriptionListResponseModel>?
                ) {
                    p1?.body()?.let { response ->
                        response.subscriptionList?.let {
                            EventBus.getDefault().post(
                                SubscriptionListEvents(
                                    "subscriptions_list_received_success",
                                    PaginatedResponse(shouldClearList, it)
                                )
                            )
                            itemCount.invoke(it.size)
                        }
                        // This runs whenever the body is present, even if the list is null; for
                        // example, 10 items with a total of 45 post the event, then call
                        // itemCount(10) and totalSubscriptionCount(45).
                        totalSubscriptionCount.invoke(response.totalSubscriptionCount)
                    }
                }
            })
    }

    /**
     * The outcome is reported only on addCommentFlow; the comment text is sent unchanged and
     * nothing is returned to the caller.
     */
    fun postCommentForAlert(subAlertId: Int, commentableType: String, comment: String) {
        apiService.createAlertComment(subAlertId, commentableType, comment)
            .enqueue(object : ServiceCallback<AlertDetailAddCommentResponseModel>() {
                override fun handleFailure(
                    p0: Call<AlertDetailAddCommentResponseModel>?,
                    p1: Throwable?
                ) {
                    CoroutineScope(ioDispatcher).launch {
                        addCommentChannel.emit(Result.ServerFailure(p1?.message))
                    }
                }

                override fun handleSuccess(
                    p0: Call<AlertDetailAddCommentResponseModel>?,
                    p1: Response<AlertDetailAddCommentResponseModel>?
                ) {
                    CoroutineScope(ioDispatcher).launch {
                        // A reply with a null body counts as a RandomFailure, even though the
                        // server answered.
                        val responseModel = p1?.body()
                        responseModel?.let {
                            addCommentChannel.emit(Result.Success(responseModel))
                        } ?: run {
                            addCommentChannel.emit(Result.RandomFailure())
                        }
                    }
                }
            })
    }

}

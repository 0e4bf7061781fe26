/*
 * Fetches prepaid card details from ApiService in three ways. A suspending call returns the list
 * straight to its caller. Two enqueued calls instead broadcast their outcomes as DataManagerEvent
 * messages on the default EventBus, each keyed by a success or failure string. To see the results
 * of updateBatch and updateCard, subscribers must listen on EventBus.
 */
package prepaid

import api.ApiService
import app.fuel2.CardDetails
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Callback
import javax.inject.Inject
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class PrepaidCardRepository {
    /**
     * No injection call appears in this class, so something must inject this field before any
     * method runs; otherwise the lateinit access throws.
     */
    @Inject
    lateinit var httpApiService: ApiService

    suspend fun fetchPrepaidCards(): List<CardDetails> =
        httpApiService.getCards()

    fun updateBatch(ids: List<Long>) {
        httpApiService.getCardsByIds(ids).enqueue(object : Callback<List<CardDetails>> {
            override fun onFailure(
                call: Call<List<CardDetails>>,
                t: Throwable,
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "prepaid_data_card_batch_updated_failure",
                        t.message
                    )
                )
            }

            // Retrofit calls onResponse for error HTTP codes too, and body() is null then, so this
            // success event can carry a null payload.
            override fun onResponse(
                call: Call<List<CardDetails>>,
                response: Response<List<CardDetails>>,
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "prepaid_data_card_batch_updated_success",
                        response.body()
                    )
                )
            }
        })
    }

    fun updateCard(id: Long?) {
        httpApiService.getCard(id).enqueue(object : ServiceCallback<CardDetails>() {
            // Unlike the batch failure, this event carries no error message.
            override fun handleFailure(call: Call<CardDetails>, t: Throwable) {
                EventBus.getDefault().post(
                    DataManagerEvent("data_single_prepaid_card_updated_failure")
                )
            }

            override fun handleSuccess(
                call: Call<CardDetails>,
                response: Response<CardDetails>,
            ) {
                EventBus.getDefault().post(
                    DataManagerEvent(
                        "data_single_prepaid_card_updated_success",
                        response.body()
                    )
                )
            }
        })
    }
}

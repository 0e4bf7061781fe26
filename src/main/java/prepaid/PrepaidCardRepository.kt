package prepaid

import api.ApiService
import com.ixlevio.fuel.CardItem
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.network.http.ServiceCallback
import dq.a_2
import dq.b_2
import javax.inject.Inject
import retrofit2.Response
import vp.c_2

class PrepaidCardRepository {
    @Inject
    lateinit var httpApiService: ApiService

    suspend fun fetchPrepaidCards(): List<CardItem> =
        httpApiService.getCards()

    fun updateBatch(ids: List<Long>) {
        // Both outcomes are published as DataManagerEvent on the event bus, and the caller gets no
        // return value.
        httpApiService.getCardsByIds(ids).I0(object : b_2<List<CardItem>> {
            override fun onFailure(
                call: a_2<List<CardItem>>,
                t: Throwable,
            ) {
                // The failure event carries only the throwable's message, which may be null.
                c_2.c().l(
                    DataManagerEvent(
                        "prepaid_data_card_batch_updated_failure",
                        t.message
                    )
                )
            }

            override fun onResponse(
                call: a_2<List<CardItem>>,
                response: Response<List<CardItem>>,
            ) {
                // The body may be null on an unsuccessful HTTP response and is passed on
                // unchanged.
                c_2.c().l(
                    DataManagerEvent(
                        "prepaid_data_card_batch_updated_success",
                        response.body()
                    )
                )
            }
        })
    }

    fun updateCard(id: Long?) {
        httpApiService.getCard(id).I0(object : ServiceCallback<CardItem>() {
            // Unlike the batch call, this failure event carries no message.
            override fun handleFailure(call: a_2<CardItem>, t: Throwable) {
                c_2.c().l(
                    DataManagerEvent("data_single_prepaid_card_updated_failure")
                )
            }

            override fun handleSuccess(
                call: a_2<CardItem>,
                response: Response<CardItem>,
            ) {
                c_2.c().l(
                    DataManagerEvent(
                        "data_single_prepaid_card_updated_success",
                        response.body()
                    )
                )
            }
        })
    }
}

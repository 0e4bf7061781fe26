/*
 * Fetches whether the consent dialog should be shown and submits the user's consent, both as
 * asynchronous Retrofit calls. The dialog check returns nothing to its caller and reports its
 * outcome by posting a MessageEvent on the default EventBus. Consent submission returns a
 * StateFlow straight away, and its callback later emits the result into that flow from a coroutine
 * on the IO dispatcher.
 */
package app.consent

import api.ApiService
import app.common.ResultHolder
import app.consent2.BasicSuccessResponse
import app.consent2.ConsentRequest
import app.consent2.ShowConsentDialogResponse
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class ConsentAgreementRepository(
    private val httpApiService: ApiService,
) {

    /**
     * Subscribers learn the outcome from a MessageEvent keyed "response_success_get_show_dialog"
     * carrying the body, or "response_failure_get_show_dialog" carrying the throwable.
     */
    fun getShowDialog() {
        val responseObservable: Call<ShowConsentDialogResponse> =
            httpApiService.getLegalAgreement()
        responseObservable.enqueue(ShowDialogCallback())
    }

    class ShowDialogCallback internal constructor() :
        ServiceCallback<ShowConsentDialogResponse>() {
        override fun handleSuccess(
            call: Call<ShowConsentDialogResponse>?,
            response: Response<ShowConsentDialogResponse>?
        ) {
            // A null response or body posts no event, so in that case subscribers receive neither
            // key.
            response?.body()?.let {
                EventBus.getDefault().post(
                    MessageEvent(
                        "response_success_get_show_dialog",
                        it
                    )
                )
            }
        }

        override fun handleFailure(
            call: Call<ShowConsentDialogResponse>?,
            throwable: Throwable?
        ) {
            EventBus.getDefault().post(
                MessageEvent(
                    "response_failure_get_show_dialog",
                    throwable
                )
            )
        }
    }

    // The returned flow receives the outcome once the request completes.
    suspend fun postUserConsent(): Flow<ResultHolder<BasicSuccessResponse>> {
        // The flow starts with an empty ResultHolder, so collectors see that value before the
        // outcome arrives, and a StateFlow keeps only the latest value.
        val stateFlow = MutableStateFlow(ResultHolder<BasicSuccessResponse>())
        // Each call creates its own scope, which the callback uses to run emit because emit is a
        // suspend function.
        val scope = CoroutineScope(Dispatchers.IO)
        val responseObservable: Call<BasicSuccessResponse> =
            httpApiService.submitLegalConsent(ConsentRequest())
        responseObservable.enqueue(
            PostConsentCallback(scope, stateFlow)
        )
        // The flow is returned before the request finishes.
        return stateFlow
    }

    class PostConsentCallback internal constructor(
        private val scope: CoroutineScope,
        private val flow: MutableStateFlow<ResultHolder<BasicSuccessResponse>>
    ) : ServiceCallback<BasicSuccessResponse>() {
        override fun handleSuccess(
            call: Call<BasicSuccessResponse>?,
            response: Response<BasicSuccessResponse>?
        ) {
            // A null body emits nothing, so the flow keeps its initial empty holder.
            response?.body()?.let {
                scope.launch {
                    flow.emit(ResultHolder<BasicSuccessResponse>().apply {
                        value = it
                    })
                }
            }
        }

        override fun handleFailure(
            call: Call<BasicSuccessResponse>?,
            throwable: Throwable?
        ) {
            // Only error is set, so value stays at its default in this holder.
            scope.launch {
                flow.emit(ResultHolder<BasicSuccessResponse>().apply {
                    error = throwable
                })
            }
        }
    }

}

/*
 * Wraps three ApiService calls; each is enqueued asynchronously and its result is posted to the
 * default EventBus, so callers subscribe to MobilizerEvent instead of getting a return value. Lock
 * and unlock share RequestCallback, which posts a fixed success or failure message and does not
 * look at the body. The status call posts the parsed Data as the event object.
 */
package mobilizer

import api.ApiService
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.immoblise.model.Data
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Locks (immobilises) and unlocks (mobilises) a vehicle and reads its lock state. Each outcome is
 * posted as a MobilizerEvent; failures carry the error text.
 */
class MobilizerApiService(private val httpApiService: ApiService) {

    fun lockVehicle(vehicleId: Long) {
        httpApiService.lockVehicle(vehicleId)
            .enqueue(RequestCallback("on_immob_req_success", "on_immob_req_failure"))
    }

    fun unlockVehicle(vehicleId: Long) {
        httpApiService.unlockVehicle(vehicleId)
            .enqueue(RequestCallback("on_mob_req_success", "on_mob_req_failure"))
    }

    fun getMobilizerStatus(vehicleId: Long?) {
        httpApiService.getMobilizerStatus(vehicleId).enqueue(object : ServiceCallback<Data>() {
            override fun handleSuccess(call: Call<Data>, response: Response<Data>) {
                // A success without a body posts nothing, since the receiver needs the state.
                response.body()?.let {
                    EventBus.getDefault().post(MobilizerEvent("get_mobilizer_status_success", it))
                }
            }

            override fun handleFailure(call: Call<Data>, error: Throwable) {
                // error.message may be null, so a failure event can carry a null object.
                EventBus.getDefault().post(MobilizerEvent("get_mobilizer_status_failure", error.message))
            }
        })
    }

    private class RequestCallback(
        private val successMessage: String,
        private val failureMessage: String
    ) : ServiceCallback<ResponseBody>() {
        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Posts the message alone, with no object attached.
            EventBus.getDefault().post(MobilizerEvent(successMessage))
        }

        override fun handleFailure(call: Call<ResponseBody>, error: Throwable) {
            EventBus.getDefault().post(MobilizerEvent(failureMessage, error.message))
        }
    }
}

package fleet.upload

import api.ApiService
import app.fleet.FleetModel
import app.fleet.FleetUploadEvent
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import okhttp3.ResponseBody

class FleetUploader (private val httpApiService: ApiService) {


    fun submitFleet(fleetModel: FleetModel) {
        // Sends the fleet and reports the outcome through event bus events, not a return value.
        val call = httpApiService.onboard(fleetModel)
        call.enqueue(ResponseCallback())
    }

    class ResponseCallback : ServiceCallback<ResponseBody>() {

        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            // Falls back to the throwable's description if the failure carries no message.
            EventBus.getDefault().post(FleetUploadEvent(FleetUploadEvent.getUploadFailureEvent(), t.message ?: t.toString()))
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Posts an empty body on a successful response without one.
            EventBus.getDefault().post(FleetUploadEvent(FleetUploadEvent.getUploadSuccessEvent(), response.body() ?: ResponseBody.create(null, "")))
        }
    }
}

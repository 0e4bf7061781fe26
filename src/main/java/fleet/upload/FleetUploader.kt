package fleet.upload

import api.ApiService
import app.fleet.FleetModel
import app.fleet.FleetUploadEvent
import com.ixlevio.network.http.ServiceCallback
import dq.a_2
import retrofit2.Response
import vp.c_2
import xo.e0_2

class FleetUploader (private val httpApiService: ApiService) {


    fun submitFleet(fleetModel: FleetModel) {
        // Sends the fleet and reports the outcome through event bus events, not a return value.
        val call = httpApiService.onboard(fleetModel)
        call.I0(ResponseCallback())
    }

    class ResponseCallback : ServiceCallback<e0_2>() {

        override fun handleFailure(call: a_2<e0_2>, t: Throwable) {
            // Throws if the failure carries no message.
            c_2.c().l(FleetUploadEvent(FleetUploadEvent.getUploadFailureEvent(), t.message!!))
        }

        override fun handleSuccess(call: a_2<e0_2>, response: Response<e0_2>) {
            // Throws on a successful response with an empty body.
            c_2.c().l(FleetUploadEvent(FleetUploadEvent.getUploadSuccessEvent(), response.body()!!))
        }
    }
}

/*
 * fetchEta enqueues getEta with the point's latitude and longitude and returns at once. The
 * callbacks post a PrisaVelEvent on the default EventBus, so a caller gets the result only by
 * subscribing to it.
 */
package vehicle.eta

import api.ApiService
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.eta.model.ETAResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Asks the server for the time and route from a vehicle to a place. The outcome is posted as
 * "on_nal_response_success" (the ETAResponse) or "on_nal_response_failure" (the error text).
 */
class EtaHttpApiService(private val httpApiService: ApiService) {

    fun fetchEta(vehicleId: Long?, latLng: LatLng) {
        httpApiService.getEta(vehicleId, latLng.latitude, latLng.longitude)
            .enqueue(object : ServiceCallback<ETAResponse>() {
                override fun handleSuccess(call: Call<ETAResponse>, response: Response<ETAResponse>) {
                    // Retrofit's body() can be null, and then the success event carries a null
                    // payload.
                    EventBus.getDefault().post(PrisaVelEvent("on_nal_response_success", response.body()))
                }

                override fun handleFailure(call: Call<ETAResponse>, error: Throwable) {
                    // error.message can be null, so the failure payload can be null too.
                    EventBus.getDefault().post(PrisaVelEvent("on_nal_response_failure", error.message))
                }
            })
    }
}

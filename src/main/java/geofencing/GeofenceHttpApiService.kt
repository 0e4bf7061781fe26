/*
 * Passes calls through to ApiService: listing returns the Retrofit Call for the caller to run,
 * while create and update enqueue theirs at once and report only through the default EventBus.
 * Each save has its own pair of message names, so subscribers tell create from update, and success
 * from failure, by MessageEvent's message. They then read the object: the CreateGeofenceRes body
 * or an error string.
 */
package geofencing

import api.ApiService
import com.ixlevio.common.eventbus.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.geofence.model.CreateGeofenceRes
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.user.geofence.model.GeofenceBuilder
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Lists and saves geofences. A save's outcome is posted as a MessageEvent: the response on
 * success, the error text on failure.
 */
class GeofenceHttpApiService(private val httpApiService: ApiService) {

    /**
     * One page of the user's geofences, filtered by the search text; the caller enqueues it.
     */
    fun getGeofences(page: Int, search: String?): Call<List<Geofence>> =
        httpApiService.getGeofences(page, search)

    /**
     * Returns at once; only EventBus subscribers that are registered when the response arrives
     * hear the outcome.
     */
    fun createGeofence(builder: GeofenceBuilder) {
        httpApiService.createGeofence(builder)
            .enqueue(GeofenceCallback("on_create_geofence_success", "on_create_geofence_failure"))
    }

    fun updateGeofence(id: Int, builder: GeofenceBuilder) {
        httpApiService.updateGeofence(id, builder)
            .enqueue(GeofenceCallback("on_geofence_update_success", "on_geofence_update_failure"))
    }

    /**
     * Shared by create and update; only the two message names differ.
     */
    private class GeofenceCallback(
        private val successMessage: String,
        private val failureMessage: String
    ) : ServiceCallback<CreateGeofenceRes>() {
        override fun handleSuccess(call: Call<CreateGeofenceRes>, response: Response<CreateGeofenceRes>) {
            // The posted object is response.body() as it stands, which Retrofit may give as null.
            EventBus.getDefault().post(MessageEvent(successMessage, response.body()))
        }

        override fun handleFailure(call: Call<CreateGeofenceRes>, error: Throwable) {
            // A throwable without a message posts an empty string, so the object is a String in
            // every failure case.
            EventBus.getDefault().post(MessageEvent(failureMessage, error.message ?: ""))
        }
    }
}

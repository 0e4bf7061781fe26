/*
 * Sends the device's FCM registration, notification-sound queries and notification events to the
 * backend through ApiService, and keeps timestamps of successful work in preferences.
 * registerDeviceToken gathers device, screen, network and last-known-location details into a
 * config and hands it to registerFcmDeviceId, which saves the time only when the call succeeds.
 * The three suspend calls turn each response into an Outcome, so callers never see a raw Response.
 * isFcmUpdateDue and isEventsCacheStale compare those saved timestamps with the current time. The
 * injected context must be set before registerDeviceToken runs, or reading the lateinit property
 * throws.
 */
package app.notification.fcm

import android.content.Context
import android.os.Build
import api.ApiService
import retrofit2.Call
import app.common.ViewExtensions
import app.consent2.BasicSuccessResponse
import app.network.NetworkUtils
import app.network.Outcome
import preferences.PreferenceManager
import okhttp3.ResponseBody
import app.ui.AppConfig
import com.ixlevio.R
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.notification.model.NotificationEventDTO
import com.ixlevio.notification.model.NotificationSoundListResponseDataModel
import com.ixlevio.notification.model.NotificationSoundRequestDataModel
import com.ixlevio.notification.model.NotificationSoundResponseDataModel
import com.ixlevio.notification.model.RegisterFCMDeviceIdConfig
import retrofit2.Response
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Repository with the FCM-related HTTP calls.
 */
class FcmHttpRepository(private val httpApiService: ApiService) {

    companion object {
        private const val LAST_FCM_UPDATE_TIMESTAMP = "last_fcm_update_timestamp"
        private const val NOTIFICATION_EVENTS_UPDATE_TIMESTAMP = "notification_events_update_timestamp"
        private const val LAST_KNOWN_LOCATION = "last_known_location"
    }

    @Inject
    lateinit var context: Context

    /**
     * Holds the registration timestamp and last known location; the events timestamp lives in the
     * separate events instance instead.
     */
    private val preferences = PreferenceManager.getInstance()

    fun registerDeviceToken(token: String) {
        val macAddress = AppConfig.getMacAddress()
        val androidVersion = AppConfig.getAndroidVersion().toString()
        val osVersion = Build.VERSION.SDK_INT.toString()

        val config = RegisterFCMDeviceIdConfig().apply {
            this.androidVersion = androidVersion
            this.deviceToken = token
            this.macAddress = macAddress
            this.osVersion = osVersion
            this.brand = AppConfig.getBrand()
            this.product = AppConfig.getProduct()
            this.model = AppConfig.getModel()
            // Width and height are joined with a capital X, so 1080 and 2340 give "1080X2340".
            this.screenSize = "${AppConfig.getScreenWidth()}X${AppConfig.getScreenHeight(context)}"
            this.manufacturer = AppConfig.getManufacturer()
            // Null when no location has been stored under this key.
            this.location = preferences.getString(LAST_KNOWN_LOCATION, null)
            this.networkProvider = NetworkUtils.getNetworkProvider(context)
            this.networkType = NetworkUtils.getNetworkType(context)
        }

        registerFcmDeviceId(config)
    }

    fun unregisterFcmDevice() {
        try {
            // execute() runs the request synchronously on the calling thread, and any exception it
            // throws is swallowed here.
            httpApiService.deleteFcmDevice(AppConfig.getMacAddress()).execute()
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * A null response maps to a generic error, a successful response with a body to Success, a
     * successful response without a body to a bare RandomFailure, any other status to
     * ServerFailure carrying the error body, and any thrown exception to the no-internet message.
     */
    suspend fun getAlertNotificationSound(alertName: String): Outcome<NotificationSoundResponseDataModel> {
        return try {
            val response = httpApiService.getNotificationSound(alertName)
            when {
                response == null -> Outcome.RandomFailure(R.string.error_something_went_wrong)
                response.isSuccessful -> {
                    if (response.body() != null)
                        Outcome.Success(response.body()!!)
                    else
                        Outcome.RandomFailure()
                }
                else -> Outcome.ServerFailure(response.errorBody())
            }
        } catch (e: Exception) {
            Outcome.RandomFailure(R.string.no_internet)
        }
    }

    suspend fun getNotificationSoundsList(): Outcome<NotificationSoundListResponseDataModel>? {
        return try {
            val response = httpApiService.getNotificationSoundList()
            when {
                // Unlike the other two calls, a null response here returns null rather than an
                // Outcome, so callers must handle null as well.
                response == null -> null
                response.isSuccessful -> {
                    if (response.body() != null)
                        Outcome.Success(response.body()!!)
                    else
                        Outcome.RandomFailure()
                }
                else -> Outcome.ServerFailure(response.errorBody())
            }
        } catch (e: Exception) {
            Outcome.RandomFailure(R.string.no_internet)
        }
    }

    suspend fun saveAlertNotificationSound(alertName: String, soundName: String): Outcome<BasicSuccessResponse> {
        return try {
            val requestModel = NotificationSoundRequestDataModel(alertName, soundName)
            val response = httpApiService.createNotificationSound(requestModel)
            when {
                response == null -> Outcome.RandomFailure(R.string.error_something_went_wrong)
                response.isSuccessful -> {
                    if (response.body() != null)
                        Outcome.Success(response.body()!!)
                    else
                        Outcome.RandomFailure()
                }
                else -> Outcome.ServerFailure(response.errorBody())
            }
        } catch (e: Exception) {
            Outcome.RandomFailure(R.string.no_internet)
        }
    }

    /**
     * An empty event list sends nothing and never calls the callback; otherwise the callback fires
     * only on success, because EventCallbackAdapter ignores failures.
     */
    fun sendNotificationEvents(callback: ViewExtensions, notificationEventDTO: NotificationEventDTO) {
        if (notificationEventDTO.notificationEvents.isNotEmpty()) {
            httpApiService.trackNotification(notificationEventDTO).enqueue(EventCallbackAdapter(callback))
        }
    }

    fun registerFcmDeviceId(registerFCMDeviceIdConfig: RegisterFCMDeviceIdConfig) {
        httpApiService.registerFcmDevice(registerFCMDeviceIdConfig).enqueue(object : ServiceCallback<ResponseBody>() {
            override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A failed call leaves the stored time unchanged.
                saveLastFcmUpdateTime(System.currentTimeMillis())
            }

            override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }

    /**
     * Returns true only when the last saved registration is under 24 hours old; for example, 10
     * hours ago gives 36,000,000 ms, which is below 86,400,000 ms, so the result is true. A
     * timestamp that was never saved defaults to 0, so the difference is huge and the result is
     * false.
     */
    fun isFcmUpdateDue(): Boolean {
        val lastFcmUpdate = preferences.getLong(LAST_FCM_UPDATE_TIMESTAMP, 0L)
        return System.currentTimeMillis() - lastFcmUpdate < TimeUnit.DAYS.toMillis(1)
    }

    fun isEventsCacheStale(): Boolean {
        val lastEventUpdate = PreferenceManager.getEventsInstance()
                .getLong(NOTIFICATION_EVENTS_UPDATE_TIMESTAMP, 0L)
        // Returns true when the saved events time is under 12 hours (43,200,000 ms) old, and false
        // when it was never saved.
        return System.currentTimeMillis() - lastEventUpdate < TimeUnit.HOURS.toMillis(12)
    }

    fun saveLastFcmUpdateTime(time: Long) {
        preferences.putLong(LAST_FCM_UPDATE_TIMESTAMP, time)
    }

    fun saveEventsUpdateTime(time: Long) {
        PreferenceManager.getEventsInstance()
                .putLong(NOTIFICATION_EVENTS_UPDATE_TIMESTAMP, time)
    }
}

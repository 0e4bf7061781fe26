/*
 * Turns each limit operation into an enqueued Retrofit call. Each call's callback posts a
 * LimitingTaltazoEvent to the default EventBus, so callers subscribe to the bus and pick out their
 * result by the message constant. On success the payload is the response body, and on failure it
 * is the throwable's message or "". Create and reapply send the same request model to different
 * endpoints and report under different message pairs. A success response whose body is null posts
 * nothing, so a subscriber waiting for that operation receives no event.
 */
package app.taltazo.limit

import api.ApiService
import org.greenrobot.eventbus.EventBus
import com.ixlevio.network.http.ServiceCallback
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps the limit endpoints. Each call is asynchronous, and its result is posted as a
 * LimitingTaltazoEvent instead of being returned.
 */
class LimitingTaltazoService(private val httpApiService: ApiService) {

  /**
   * Sent through updateTaltazoLimit, while reapplyLimit uses setTaltazoLimit. Both report through
   * their own event messages.
   */
  fun createLimit(id: String, createLimitModel: CreateLimitModel) {
    httpApiService.updateTaltazoLimit(id, createLimitModel).enqueue(
      CreateCallback()
    )
  }

  fun reapplyLimit(id: String, createLimitModel: CreateLimitModel) {
    httpApiService.setTaltazoLimit(id, createLimitModel).enqueue(
      ReapplyCallback()
    )
  }

  /**
   * duration and skip are passed unchanged to getTaltazoLimit. The reply arrives as a
   * LimitDetailsResponse payload.
   */
  fun fetchLimitDetails(id: String, duration: Int, skip: Int) {
    httpApiService.getTaltazoLimit(id, duration, skip).enqueue(
      LimitDetailCallback()
    )
  }

  fun deactivate(id: String) {
    httpApiService.resetTaltazoLimit(id).enqueue(
      DeactivateCallback()
    )
  }

  /**
   * The callbacks are nested classes, not inner classes, so they hold no reference to the service
   * instance. They talk to subscribers only through the global bus.
   */
  class CreateCallback : ServiceCallback<ResponseBody>() {
    override fun handleSuccess(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
      // When the body is null, no event is posted.
      val body = response.body()
      if (body != null) {
        EventBus.getDefault().post(
          LimitingTaltazoEvent(
            msg = LimitingTaltazoEvent.createLimitSuccess,
            any = body
          )
        )
      }
    }

    /**
     * The failure payload is always a String, never the Throwable itself.
     */
    override fun handleFailure(call: Call<ResponseBody?>, t: Throwable) {
      EventBus.getDefault().post(
        LimitingTaltazoEvent(
          msg = LimitingTaltazoEvent.createLimitFailure,
          any = t.message ?: ""
        )
      )
    }
  }

  class ReapplyCallback : ServiceCallback<ResponseBody>() {
    override fun handleSuccess(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
      val body = response.body()
      if (body != null) {
        EventBus.getDefault().post(
          LimitingTaltazoEvent(
            msg = LimitingTaltazoEvent.reapplyLimitSuccess,
            any = body
          )
        )
      }
    }

    override fun handleFailure(call: Call<ResponseBody?>, t: Throwable) {
      EventBus.getDefault().post(
        LimitingTaltazoEvent(
          msg = LimitingTaltazoEvent.reapplyLimitFailure,
          any = t.message ?: ""
        )
      )
    }
  }

  /**
   * This callback is typed for the details model, so the success payload is a LimitDetailsResponse
   * rather than a ResponseBody.
   */
  class LimitDetailCallback : ServiceCallback<LimitDetailsResponse>() {
    override fun handleSuccess(
      call: Call<LimitDetailsResponse?>,
      response: Response<LimitDetailsResponse?>
    ) {
      val body = response.body()
      if (body != null) {
        EventBus.getDefault().post(
          LimitingTaltazoEvent(
            msg = LimitingTaltazoEvent.limitDetailSuccess,
            any = body
          )
        )
      }
    }

    override fun handleFailure(call: Call<LimitDetailsResponse?>, t: Throwable) {
      EventBus.getDefault().post(
        LimitingTaltazoEvent(
          msg = LimitingTaltazoEvent.limitDetailFailure,
          any = t.message ?: ""
        )
      )
    }
  }

  /**
   * The posted success and failure messages are the deactivate constants, which
   * CreateLimitFragment does not handle.
   */
  class DeactivateCallback : ServiceCallback<ResponseBody>() {
    override fun handleSuccess(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
      val body = response.body()
      if (body != null) {
        EventBus.getDefault().post(
          LimitingTaltazoEvent(
            msg = LimitingTaltazoEvent.deactivateLimitSuccess,
            any = body
          )
        )
      }
    }

    override fun handleFailure(call: Call<ResponseBody?>, t: Throwable) {
      EventBus.getDefault().post(
        LimitingTaltazoEvent(
          msg = LimitingTaltazoEvent.deactivateLimitFailure,
          any = t.message ?: ""
        )
      )
    }
  }
}

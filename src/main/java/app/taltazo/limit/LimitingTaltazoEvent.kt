/*
 * Bus event whose message string says which limit operation finished and how. The payload is the
 * response body on success and an error string on failure. Subscribers compare the message with
 * these constants by value.
 */
package app.taltazo.limit

import com.ixlevio.common.eventbus.BusEvent

class LimitingTaltazoEvent(msg: String = "", any: Any? = null) : BusEvent(msg, any) {

  /**
   * Builds an event with only a message and a null payload.
   */
  constructor(createLimitDialog: String) : this(msg = createLimitDialog)

  companion object {
    val createLimitSuccess = "CREATE_LIMIT_SUCCESS"
    val createLimitFailure = "CREATE_LIMIT_FAILURE"
    val deactivateLimitSuccess = "DEACTIVATE_LIMIT_SUCCESS"
    val deactivateLimitFailure = "DEACTIVATE_LIMIT_FAILURE"
    val limitDetailSuccess = "LIMIT_DETAIL_SUCCESS"
    val limitDetailFailure = "LIMIT_DETAIL_FAILURE"
    val reapplyLimitSuccess = "REAPPLY_LIMIT_SUCCESS"
    val reapplyLimitFailure = "REAPPLY_LIMIT_FAILURE"
  }
}

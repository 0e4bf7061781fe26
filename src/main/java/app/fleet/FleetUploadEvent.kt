/*
 * Bus event for fleet uploads, built from a message and an extra value; the companion supplies the
 * success and failure message strings.
 */
package app.fleet

import com.ixlevio.common.eventbus.BusEvent

public class FleetUploadEvent : BusEvent {

    public constructor(message: String, cardType: Any) : super(message, cardType)

    companion object {
        private val UPLOAD_SUCCESS_EVENT = "FLEET_UPLOAD_SUCCESS"
        private val UPLOAD_FAILURE_EVENT = "FLEET_UPLOAD_FAILURE"

        fun getUploadSuccessEvent() = UPLOAD_SUCCESS_EVENT

        fun getUploadFailureEvent() = UPLOAD_FAILURE_EVENT

    }
}

/*
 * An event-bus message carrying the OTP verification outcome and an optional payload, keyed by two
 * message constants.
 */
package app.login

import com.ixlevio.common.eventbus.BusEvent

class OtpResultEvent : BusEvent {

    constructor(message: String) : super(message)

    constructor(message: String, obj: Any?) : super(message, obj)

    companion object {
        const val VERIFY_SUCCESS = "otp_validation_success"
        const val VERIFY_FAILURE = "otp_validation_failure"
    }
}

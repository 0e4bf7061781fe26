/*
 * An event bus message made of a message string and optional user data, as posted by
 * UserRepository.updateUser.
 */
package app.user

import com.ixlevio.common.eventbus.BusEvent

class UserEvent : BusEvent {

    constructor(message: String) : super(message)

    constructor(message: String, userData: Any?) : super(message, userData)

    companion object
}

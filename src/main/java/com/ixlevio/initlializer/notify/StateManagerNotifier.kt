/*
 * Event-bus message about the state manager that carries only one of these message constants.
 */
package com.ixlevio.initlializer.notify

import com.ixlevio.common.eventbus.BusEvent

class StateManagerNotifier(message: String) : BusEvent(message) {
    companion object {
        const val NOTIFY_STATE_MANAGER_INITIALISED = "notify_state_manager_initialised"
        const val NOTIFY_STATE_MANAGER_REFRESHED = "notify_state_manager_refreshed"
    }
}

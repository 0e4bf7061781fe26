/*
 * Event-bus message about the wallet manager and wallet UI, tagged with one of three constants.
 */
package com.ixlevio.initlializer.notify

import com.ixlevio.common.eventbus.BusEvent

class WalletManagerNotifier : BusEvent {
    companion object {
        const val NOTIFY_WALLET_MANAGER_INITIALISED = "notify_wallet_manager_initialised"
        const val WALLET_UI_REFRESH_SUCCESS = "wallet_ui_refresh_success"
        const val UPDATE_WALLET_UI = "update_wallet_ui"
    }

    /**
     * The two-argument form attaches a payload, and the one-argument form passes only the message.
     */
    constructor(message: String, data: Any?) : super(message, data)
    constructor(message: String) : super(message)
}

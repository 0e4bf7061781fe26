package webhelper

import com.ixlevio.common.eventbus.BusEvent

/**
 * Asks the open web page screen to close ("CLOSE_WEB_VIEW").
 */
class CloseWebViewEvent(message: String) : BusEvent(message)

package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event between the card detail screen and its settings controller: the selected view and the
 * pending-action listener.
 */
class CardControllerEventBus(message: String, obj: Any? = null) : BusEvent(message, obj)

package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event with the outcome of a card request (add money, block, change vehicle ...).
 */
class CardDetailEventBus(message: String, obj: Any? = null) : BusEvent(message, obj)

package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event for a card action the user approved (block, unblock, add or change vehicle, change
 * mobile number, add or remove money), handled by the card detail screen.
 */
class CardUserEvent(message: String, obj: Any? = null) : BusEvent(message, obj)

package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event asking the landing screen to open a dialog or screen; message names it and obj
 * carries its argument (a vehicle or taltazo id, a wallet type).
 */
class TaltazoDialogEvent(message: String, obj: Any?) : BusEvent(message, obj)

package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event on vehicle icons: the icon list arrived, or an icon change succeeded or failed.
 */
class IconEvent(message: String, obj: Any? = null) : BusEvent(message, obj)

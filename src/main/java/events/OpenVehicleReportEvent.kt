package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event asking the vehicle screen to open the report of the report card it carries.
 */
class OpenVehicleReportEvent(message: String, obj: Any?) : BusEvent(message, obj)

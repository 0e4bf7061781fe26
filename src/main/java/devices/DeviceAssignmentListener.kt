/*
 * Callback contract for reporting a device's status changes and the outcome of assigning or
 * unassigning it.
 */
package devices

import models.DeviceActionEvent

interface DeviceAssignmentListener {
    fun onStatusChanged(status: Int)
    fun onAssigned(data: DeviceActionEvent)
    fun onUnassigned(data: DeviceActionEvent)
}

/*
 * Codes for the three card kinds; the adapter's view-type checks compare against value.
 */
package app.vehicle.list

enum class VehicleViewType(val value: Int) {
    VEHICLE_ACTIVE(1),
    VEHICLE_EXPIRED(2),
    VEHICLE_NO_DEVICE(3)
}

/*
 * Maps each fuel detection mode to the string value it carries.
 */
package app.fuel

enum class DetectionMode(val value: String) {
    OBD("obd"), FUEL_ROAD("fuel_rod")
}

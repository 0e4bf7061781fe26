// Stand-in for the fleet backend's routes for maintenance: reminders, service records and schedules (M1–M5): part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

class MaintenanceRoutes(private val backend: FleetBackend) {

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? = null
}

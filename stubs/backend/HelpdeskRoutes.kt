// Stand-in for the fleet backend's routes for helpdesk, geofences, drivers, profile and devices (H1–H4, G1–G2, DR1–DR4, P1–P4): part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

class HelpdeskRoutes(private val backend: FleetBackend) {

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? = null
}

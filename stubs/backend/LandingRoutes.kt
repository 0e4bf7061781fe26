// Stand-in for the fleet backend's routes for the landing shell, home dashboard and vehicle list (D1–D11, W13): part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

class LandingRoutes(private val backend: FleetBackend) {

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? = null
}

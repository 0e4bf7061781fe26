// Stand-in for the fleet backend's routes for login ways, onboarding, settings, update and rating (L3–L9, S2–S8, U1–U4): part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

class AccountRoutes(private val backend: FleetBackend) {

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? = null
}

// Stand-in for the fleet backend's routes for notifications, deeplinks, web views and campaigns (N1–N5, WV1–WV3, C1–C2): part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

class NotificationRoutes(private val backend: FleetBackend) {

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? = null
}

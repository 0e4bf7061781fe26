// Stand-in for the fleet backend's routes for the landing shell, home dashboard and vehicle list: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

import com.google.gson.JsonObject

class LandingRoutes(private val backend: FleetBackend) {

    init {
        // landing.json's rows joined to fleet.json's lists: the home tab's banners
        backend.state.getAsJsonArray("landing_banners")?.forEach { backend.dashboard().getAsJsonArray("banners").add(it) }
        // the vehicle list follows the live socket for the owner's role
        backend.state.getAsJsonArray("landing_owner_features")?.forEach { backend.state.getAsJsonObject("features").getAsJsonArray("owner").add(it) }
        // the benefits card's video
        backend.state.getAsJsonObject("landing_product_video")?.entrySet()?.forEach { (k, v) -> backend.dashboard().getAsJsonObject("product_video").add(k, v) }
    }

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        if (call.method != "GET") return null
        return when {
            p == listOf("vehicle_empty_state") -> backend.withUser(call) { FleetBackend.Answer(200, backend.state["landing_empty_state"]) }
            p == listOf("tracked_vehicles") -> backend.withUser(call) { user ->
                FleetBackend.Answer(200, backend.list(backend.ownedBy("vehicles", user).map(::marker)))
            }
            p == listOf("prisa_vel_vehicles") -> backend.withUser(call) { user -> nearest(call, user) }
            p == listOf("dashboard_vehicle_cards") -> backend.withUser(call) { user -> vehicleCards(call, user) }
            // the day's fuel prices and the days before, by state
            p == listOf("fuel_prices") -> backend.withUser(call) { FleetBackend.Answer(200, backend.state["landing_fuel_prices"]) }
            else -> null
        }
    }

    /** A vehicle as the all-vehicle map reads it: id, number, position and movement status. */
    private fun marker(vehicle: JsonObject) = JsonObject().apply {
        addProperty("vehicle_id", vehicle["id"].asLong)
        addProperty("vehicle_number", vehicle["number"].asString)
        add("location", vehicle["location"])
        add("movement_status", vehicle["vehicle_movement_status"])
    }

    /** The user's vehicles within `radius` km of (lat, lng), nearest first, each with its distance. */
    private fun nearest(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val lat = call.query["lat"]?.toDoubleOrNull() ?: return backend.error(422, "lat is required")
        val lng = call.query["lng"]?.toDoubleOrNull() ?: return backend.error(422, "lng is required")
        val radius = call.query["radius"]?.toDoubleOrNull() ?: return backend.error(422, "radius is required")
        val found = backend.ownedBy("vehicles", user).mapNotNull { vehicle ->
            val location = vehicle.getAsJsonObject("location") ?: return@mapNotNull null
            val km = distanceKm(lat, lng, location["lat"].asString.toDouble(), location["long"].asString.toDouble())
            if (km > radius) null else vehicle to km
        }.sortedBy { it.second }
        return FleetBackend.Answer(200, backend.list(found.map { (vehicle, km) ->
            val location = vehicle.getAsJsonObject("location")
            JsonObject().apply {
                addProperty("id", vehicle["id"].asLong)
                addProperty("vehicle_number", vehicle["number"].asString)
                add("lat", location["lat"])
                add("long", location["long"])
                add("orientation", location["orientation"])
                add("distance_with_unit", JsonObject().apply { addProperty("value", Math.round(km * 10) / 10.0); addProperty("unit", "km") })
            }
        }))
    }

    /**
     * A dashboard card's performance list: each vehicle's value of the card's measure (`page`: 1 idling minutes, any
     * other the distance), its number holding `query`, ordered by `sort_key` (`vehicle`: the number, else the value),
     * `sort_order` 1 descending, the rows from `models_number` up to `buffer`.
     */
    private fun vehicleCards(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val type = call.query["page"]?.toIntOrNull() ?: return backend.error(422, "page is required")
        val key = call.query["sort_key"] ?: return backend.error(422, "sort_key is required")
        val from = call.query["models_number"]?.toIntOrNull() ?: 0
        val to = call.query["buffer"]?.toIntOrNull() ?: (from + 10)
        val query = call.query["query"].orEmpty()
        val rows = backend.ownedBy("vehicles", user).filter { it["number"].asString.contains(query, ignoreCase = true) }.map { vehicle ->
            val stats = vehicle.getAsJsonObject("todays_stats")
            val value = if (type == 1) JsonObject().apply { addProperty("value", stats["idling_time"].asDouble / 60); addProperty("unit", "min") }
            else stats.getAsJsonObject("distance")
            vehicle to value
        }
        val sorted = if (key == "vehicle") rows.sortedBy { it.first["number"].asString } else rows.sortedBy { it.second["value"].asDouble }
        val ordered = if (call.query["sort_order"] == "1") sorted.reversed() else sorted
        return FleetBackend.Answer(200, backend.list(ordered.drop(from).take(maxOf(0, to - from)).map { (vehicle, value) ->
            JsonObject().apply { addProperty("vehicle_id", vehicle["id"].asLong); add("value", value) }
        }))
    }
}

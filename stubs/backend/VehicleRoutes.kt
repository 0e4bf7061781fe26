// Stand-in for the fleet backend's routes for vehicle detail: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer. Seed data: vehicles.json (vd_* keys):
// history points per vehicle per day (days_ago, "HH:mm" in the user's timezone), faults, icons, immobiliser state; renewal
// requests, share links and evvelin OTPs are recorded there as they are made. Geofence visits are computed from the
// owner's geofences (helpdesk_geofences).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class VehicleRoutes(private val backend: FleetBackend) {

    private val state get() = backend.state

    init {
        // each vehicle's count of open faults, from its faults
        backend.items("vehicles").map { it.asJsonObject }.forEach { v -> v.addProperty("dtc_fault_count", faults(v).size()) }
        // the vehicle-detail features each role has (renewal, ETA, nearest vehicle)
        state.getAsJsonObject("vd_features")?.entrySet()?.forEach { (role, names) ->
            state.getAsJsonObject("features")?.getAsJsonArray(role)?.let { have -> names.asJsonArray.filter { it !in have }.forEach { have.add(it) } }
        }
        // the seeded vehicles' detail fields (permissions, immobiliser, lock type) from vehicles.json
        state.getAsJsonObject("vd_vehicle_extras")?.entrySet()?.forEach { (id, extras) ->
            backend.items("vehicles").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
                ?.let { v -> extras.asJsonObject.entrySet().forEach { (k, value) -> if (!v.has(k)) v.add(k, value) } }
        }
    }

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p.size == 2 && p[0] == "vehicle_track" -> vehicle(call, p[1]) { ok(backend.vehicleJson(it)) }
            m == "GET" && p.size == 2 && p[0] == "vehicle_details" -> vehicle(call, p[1]) { ok(details(it)) }
            m == "GET" && p.size == 2 && p[0] == "device_details" -> vehicle(call, p[1]) { v ->
                // the vehicle's registration and display number with its GPS device (vd_devices)
                val device = details(v).apply {
                    add("id", v["id"]); addProperty("number", v["registration_number"]?.asString ?: v["number"].asString)
                    state.getAsJsonObject("vd_devices")?.getAsJsonObject(v["id"].asString)?.entrySet()?.forEach { (k, value) -> add(k, value) }
                }
                ok(JsonObject().apply { addProperty("success", true); add("data", device) })
            }
            m == "GET" && p.size == 2 && (p[0] == "truck_polyline" || p[0] == "trace_route") -> vehicle(call, p[1]) { v ->
                ok(JsonObject().apply {
                    addProperty("success", true)
                    add("movements", backend.list(points(v, call).map { pt ->
                        JsonObject().apply {
                            addProperty("latitude", pt.lat.toString()); addProperty("longitude", pt.lng.toString())
                            addProperty("orientation", pt.orientation); addProperty("time", pt.time)
                            add("speed_with_unit", unit(pt.speed, "km/h"))
                        }
                    }))
                })
            }
            m == "GET" && p.size == 2 && (p[0] == "truck_timeline" || p[0] == "truck_timeline_by_transition") ->
                vehicle(call, p[1]) { ok(timeline(it, call)) }
            m == "GET" && p.size == 2 && (p[0] == "truck_alerts" || p[0] == "truck_alert_history") -> vehicle(call, p[1]) { v ->
                // the stops of the range, as the vehicle's stoppage alerts (StoppageAlert, the type the passbook reads), then its geofence visits
                val pts = points(v, call)
                ok(JsonObject().apply { add("alerts", backend.list(stops(pts).map { (from, to) ->
                    JsonObject().apply {
                        addProperty("started_ts", from.time); addProperty("ended_ts", to.time)
                        addProperty("event_type", "StoppageAlert")
                        add("start_location", location(from)); add("end_location", location(to))
                        add("value_with_unit", unit(((to.time - from.time) / 60).toDouble(), "min"))
                    }
                } + geofenceVisits(v, pts))) })
            }
            m == "GET" && p.size == 2 && p[0] == "vehicle_dtc_faults" -> vehicle(call, p[1]) { v ->
                ok(JsonObject().apply { addProperty("success", true); add("data", faults(v)) })
            }
            m == "GET" && p.size == 2 && p[0] == "truck_dtc_alerts" -> vehicle(call, p[1]) { v ->
                ok(JsonObject().apply { add("alerts", backend.list(faults(v).map { f ->
                    JsonObject().apply {
                        addProperty("event_type", "dtc"); add("dtc_alert_code", f.asJsonObject["code"])
                        add("dtc_description", f.asJsonObject["description"]); add("start_location", current(v))
                        add("started_ts", v.getAsJsonObject("location")["received_ts"])
                    }
                })) })
            }
            m == "GET" && p == listOf("reverse_geocode") -> backend.withUser(call) {
                val coords = call.query["coordinates[]"]?.let { listOf(it) } ?: emptyList()
                ok(JsonObject().apply { add("addresses", backend.list(coords.map { c ->
                    JsonObject().apply { addProperty("address", addressNear(c)) }
                })) })
            }
            m == "GET" && p.size == 2 && p[0] == "temporary_tracking_url" -> vehicle(call, p[1]) { v ->
                // time: the link's end of validity, in epoch seconds
                val until = call.query["time"]?.toLongOrNull() ?: return@vehicle backend.error(422, "time is required")
                val token = UUID.randomUUID().toString().take(8)
                val url = backend.baseUrl.removeSuffix("api/") + "track/$token"
                backend.items("vd_share_links").add(JsonObject().apply {
                    add("vehicle_id", v["id"]); addProperty("url", url); addProperty("valid_until", until)
                })
                ok(JsonObject().apply { addProperty("url", url) })
            }
            m == "GET" && p == listOf("vehicle_icons") -> backend.withUser(call) { ok(JsonObject().apply { add("data", state["vd_icons"]) }) }
            m == "PUT" && p.size == 2 && p[0] == "truck_icon" -> vehicle(call, p[1]) { v -> setIcon(v, call) }
            m == "PUT" && p == listOf("vehicle_icon") -> backend.withUser(call) { user ->
                val id = call.body?.asJsonObject?.get("vehicle_id")?.asLong
                val targets = backend.ownedBy("vehicles", user).filter { id == null || it["id"].asLong == id }
                targets.forEach { setIcon(it, call) }
                ok(JsonObject().apply { addProperty("success", true) })
            }
            m == "PUT" && p.size == 2 && p[0] == "display_number" -> vehicle(call, p[1]) { v ->
                val number = call.body?.asJsonObject?.get("display_number")?.asString?.trim()
                if (number.isNullOrEmpty()) return@vehicle backend.error(422, "display_number is required")
                v.addProperty("display_number", number)
                // the vehicle is listed under its display number from now on; its registration stays in the device details
                if (!v.has("registration_number")) v.add("registration_number", v["number"])
                v.addProperty("number", number)
                ok(JsonObject().apply { addProperty("success", true); addProperty("message", "Display number updated") })
            }
            m == "GET" && p == listOf("expired_expiring_vehicles") -> backend.withUser(call) { user ->
                val now = System.currentTimeMillis()
                val week = 7L * 24 * 3600 * 1000
                val mine = backend.ownedBy("vehicles", user)
                ok(JsonObject().apply {
                    add("expired_vehicles_ids", backend.list(mine.filter { it["expired"]?.asBoolean == true }.map { it["id"] }))
                    add("expiring_next_week_ids", backend.list(mine.filter {
                        it["expired"]?.asBoolean != true && (it["expires_at"]?.asLong ?: Long.MAX_VALUE) in now..(now + week)
                    }.map { it["id"] }))
                })
            }
            // the distance the vehicle has run (the renewal screen shows it)
            m == "GET" && p.size == 2 && p[0] == "unit" -> vehicle(call, p[1]) { v ->
                ok(v.getAsJsonObject("todays_stats")?.getAsJsonObject("distance")?.deepCopy() ?: unit(0.0, "km"))
            }
            m == "POST" && p == listOf("renewal") -> backend.withUser(call) { user ->
                val body = call.body?.asJsonObject ?: return@withUser backend.error(422, "name, phone_number and vehicle_ids are required")
                val ids = body.getAsJsonArray("vehicle_ids")?.map { it.asLong } ?: emptyList()
                val mine = backend.ownedBy("vehicles", user).map { it["id"].asLong }
                when {
                    body["name"]?.asString.isNullOrBlank() || body["phone_number"]?.asString.isNullOrBlank() ->
                        backend.error(422, "name and phone_number are required")
                    ids.isEmpty() || ids.any { it !in mine } -> backend.error(404, "No such vehicle")
                    else -> {
                        // the vehicles show "renewal requested" from now on
                        backend.ownedBy("vehicles", user).filter { it["id"].asLong in ids }.forEach { it.addProperty("renewal_status", 0) }
                        backend.items("vd_renewal_requests").add(body.deepCopy().apply {
                            addProperty("id", backend.nextId("vd_renewal_requests")); add("user_id", user["id"])
                        })
                        // message.success: the ids the request went through for, as the app reads it
                        ok(JsonObject().apply { add("message", JsonObject().apply { add("success", JsonArray().apply { ids.forEach { add(it) } }) }) })
                    }
                }
            }
            m == "POST" && p.size == 2 && p[0] == "evvelin" -> vehicle(call, p[1]) { v ->
                // the vehicle's lock PIN (vd_evvelin_pins)
                val password = call.body?.asJsonObject?.get("password")?.asString
                if (password.isNullOrEmpty() || password != state.getAsJsonObject("vd_evvelin_pins")[v["id"].asString]?.asString) {
                    return@vehicle backend.error(422, "Incorrect password")
                }
                val otp = (100000 + (v["id"].asLong * 7919 + backend.items("vd_evvelin_requests").size() * 104729) % 900000).toString()
                backend.items("vd_evvelin_requests").add(JsonObject().apply { add("vehicle_id", v["id"]); addProperty("otp", otp) })
                ok(JsonObject().apply { addProperty("success", true); add("data", JsonObject().apply { addProperty("otp", otp) }) })
            }
            m == "GET" && p.size == 2 && p[0] == "mobilizer_status" -> vehicle(call, p[1]) { v ->
                ok(JsonObject().apply {
                    // mobilized 1: the immobiliser is locked; request status 0: no lock or unlock pending
                    addProperty("mobilized", mobilized(v)); addProperty("mobilization_request_status", 0)
                })
            }
            m == "POST" && p.size == 3 && p[0] == "vehicle" && (p[2] == "lock" || p[2] == "unlock") -> vehicle(call, p[1]) { v ->
                state.getAsJsonObject("vd_mobilizer").addProperty(v["id"].asString, if (p[2] == "lock") 1 else 0)
                ok(JsonObject().apply { addProperty("success", true) })
            }
            m == "GET" && p.size == 2 && p[0] == "eta" -> vehicle(call, p[1]) { v ->
                val lat = call.query["lat"]?.toDoubleOrNull()
                val lng = call.query["lng"]?.toDoubleOrNull()
                if (lat == null || lng == null) return@vehicle backend.error(422, "lat and lng are required")
                val here = v.getAsJsonObject("location")
                val km = distanceKm(here["lat"].asString.toDouble(), here["long"].asString.toDouble(), lat, lng)
                // at 40 km/h on the road (1.3 times the straight line); eta is the arrival time in epoch seconds, as the app shows it
                ok(JsonObject().apply {
                    addProperty("eta", System.currentTimeMillis() / 1000 + (km * 1.3 / 40.0 * 3600).toLong())
                    add("distance", unit(Math.round(km * 1.3 * 10) / 10.0, "km"))
                    addProperty("polyline_points", encodePolyline(listOf(
                        here["lat"].asString.toDouble() to here["long"].asString.toDouble(), lat to lng)))
                })
            }
            // driver/{vehicle id}/assign|unassign with {"driver_id"}: the vehicle's driver is set or let go
            m == "POST" && p.size == 3 && p[0] == "driver" && (p[2] == "assign" || p[2] == "unassign") -> vehicle(call, p[1]) { vehicle ->
                val user = backend.currentUser(call)!!
                val driverId = call.body?.asJsonObject?.get("driver_id")?.takeIf { !it.isJsonNull }?.asLong
                val driver = backend.ownedBy("drivers", user).firstOrNull { it["id"].asLong == driverId }
                    ?: return@vehicle backend.error(404, "No such driver")
                val vehicleId = vehicle["id"].asLong
                if (p[2] == "assign") {
                    // a vehicle has one driver: the one it had is let go
                    backend.ownedBy("drivers", user).filter { it["assigned_to"]?.takeIf { a -> !a.isJsonNull }?.asLong == vehicleId }
                        .forEach { it.add("assigned_to", null) }
                    backend.ownedBy("vehicles", user).forEach { it.getAsJsonArray("assigned_drivers")?.remove(driver["id"]) }
                    driver.addProperty("assigned_to", vehicleId)
                    vehicle.add("assigned_drivers", JsonArray().apply { add(driver["id"]) })
                } else {
                    if (driver["assigned_to"]?.takeIf { !it.isJsonNull }?.asLong != vehicleId) {
                        return@vehicle backend.error(422, "The driver is not assigned to this vehicle")
                    }
                    driver.add("assigned_to", null)
                    vehicle.getAsJsonArray("assigned_drivers")?.remove(driver["id"])
                }
                ok(JsonObject().apply { addProperty("success", true) })
            }
            else -> null
        }
    }

    private class Point(val time: Long, val lat: Double, val lng: Double, val speed: Double, val orientation: Float)

    private fun ok(json: JsonObject) = FleetBackend.Answer(200, json)

    /** [block] on the signed-in user's vehicle [id]; an unknown id answers 404. */
    private fun vehicle(call: FleetBackend.Call, id: String, block: (JsonObject) -> FleetBackend.Answer) = backend.withUser(call) { user ->
        backend.ownedBy("vehicles", user).firstOrNull { it["id"].asString == id }?.let(block) ?: backend.error(404, "No such vehicle")
    }

    private fun unit(value: Double, unit: String) = JsonObject().apply { addProperty("value", value); addProperty("unit", unit) }

    private fun details(v: JsonObject) = JsonObject().apply {
        addProperty("icon_kind", v["icon_kind"]?.asString ?: v.getAsJsonObject("make")?.get("vehicle_type")?.asString ?: "truck")
        addProperty("display_number", v["display_number"]?.asString ?: v["number"].asString)
        v["icon_details"]?.let { add("icon_details", it) }
    }

    private fun setIcon(v: JsonObject, call: FleetBackend.Call): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "icon_kind is required")
        val iconId = body["vehicle_icon_id"]?.takeIf { !it.isJsonNull }?.asInt
        val icon = state.getAsJsonArray("vd_icons").map { it.asJsonObject }
            .firstOrNull { (iconId != null && it["vehicle_icon_id"].asInt == iconId) || it["icon_kind"].asString == body["icon_kind"]?.asString }
            ?: return backend.error(404, "No such icon")
        v.addProperty("icon_kind", icon["icon_kind"].asString)
        v.add("icon_details", icon.deepCopy())
        return ok(JsonObject().apply { addProperty("success", true) })
    }

    private fun faults(v: JsonObject): JsonArray = state.getAsJsonObject("vd_faults")[v["id"].asString]?.asJsonArray ?: JsonArray()

    private fun mobilized(v: JsonObject): Int = state.getAsJsonObject("vd_mobilizer")[v["id"].asString]?.asInt ?: 0

    private fun current(v: JsonObject) = v.getAsJsonObject("location").let { l ->
        JsonObject().apply { add("lat", l["lat"]); add("long", l["long"]); add("address", l.getAsJsonObject("address")["address"]) }
    }

    private fun location(pt: Point) = JsonObject().apply {
        addProperty("lat", pt.lat.toString()); addProperty("long", pt.lng.toString()); addProperty("address", addressNear("${pt.lat},${pt.lng}"))
    }

    /** The vehicle's history points in the call's start_time..end_time (seconds), from the seed's days, in time order. */
    private fun points(v: JsonObject, call: FleetBackend.Call): List<Point> {
        val start = call.query["start_time"]?.toLongOrNull() ?: 0L
        val end = call.query["end_time"]?.toLongOrNull() ?: Long.MAX_VALUE
        // the seed's days are the user's days (their timezone), as the app asks for them
        val zone = runCatching { ZoneId.of(backend.currentUser(call)?.get("timezone")?.asString) }.getOrDefault(ZoneId.of("Asia/Kolkata"))
        val days = state.getAsJsonObject("vd_history")[v["id"].asString]?.asJsonArray ?: return emptyList()
        return days.flatMap { d ->
            val day = LocalDate.now(zone).minusDays(d.asJsonObject["days_ago"].asLong)
            d.asJsonObject.getAsJsonArray("points").map { it.asJsonArray }.map { a ->
                Point(day.atTime(LocalTime.parse(a[0].asString)).atZone(zone).toEpochSecond(), a[1].asDouble, a[2].asDouble,
                    a[3].asDouble, a[4].asFloat)
            }
        }.filter { it.time in start..end }.sortedBy { it.time }
    }

    /** Runs of standing points (speed 0) as (first, last). */
    private fun stops(points: List<Point>): List<Pair<Point, Point>> {
        val out = ArrayList<Pair<Point, Point>>()
        var i = 0
        while (i < points.size) {
            if (points[i].speed > 0) { i++; continue }
            var j = i
            while (j + 1 < points.size && points[j + 1].speed == 0.0) j++
            if (j > i) out.add(points[i] to points[j])  // a lone point at rest is no stop
            i = j + 1
        }
        return out
    }

    /**
     * The vehicle's visits to its owner's geofences (helpdesk_geofences: centre lat/long, radius in m) along [points],
     * as "Geofence" events: entry at the first point inside, exit at the first point outside after it (none while
     * the range ends inside). The geofence goes in value as JSON, as the passbook reads it.
     */
    private fun geofenceVisits(v: JsonObject, points: List<Point>): List<JsonObject> =
        state.getAsJsonArray("helpdesk_geofences")?.map { it.asJsonObject }.orEmpty().filter { it["user_id"].asLong == v["user_id"].asLong }
            .flatMap { fence ->
                val inside = points.map { distanceKm(it.lat, it.lng, fence["lat"].asString.toDouble(), fence["long"].asString.toDouble()) * 1000 <= fence["radius"].asDouble }
                points.indices.filter { inside[it] && (it == 0 || !inside[it - 1]) }.map { entry ->
                    val exit = (entry + 1 until points.size).firstOrNull { !inside[it] }?.let { points[it] }
                    JsonObject().apply {
                        addProperty("event_type", "Geofence")
                        addProperty("started_ts", points[entry].time); exit?.let { addProperty("ended_ts", it.time) }
                        add("start_location", location(points[entry])); exit?.let { add("end_location", location(it)) }
                        val polygon = JsonObject().apply { add("id", fence["id"]); add("name", fence["name"]) }
                        add("polygon", polygon); addProperty("value", polygon.toString())
                    }
                }
            }.sortedBy { it["started_ts"].asLong }

    /** The range's timeline: each stretch between two points, moving or stopped, and the totals. */
    private fun timeline(v: JsonObject, call: FleetBackend.Call): JsonObject {
        val pts = points(v, call)
        var distance = 0.0
        var running = 0L
        var stopped = 0L
        val rows = pts.zipWithNext().map { (a, b) ->
            val km = distanceKm(a.lat, a.lng, b.lat, b.lng)
            val moving = b.speed > 0 || km > 0.05
            if (moving) { distance += km; running += b.time - a.time } else stopped += b.time - a.time
            JsonObject().apply {
                addProperty("started_ts", a.time); addProperty("ended_ts", b.time)
                addProperty("coordinates", "${a.lat},${a.lng}")
                addProperty("start_address", addressNear("${a.lat},${a.lng}")); addProperty("end_address", addressNear("${b.lat},${b.lng}"))
                add("distance", unit(Math.round(km * 10) / 10.0, "km"))
                addProperty("movement_status", if (moving) "Moving" else "Stopped")
            }
        }
        return JsonObject().apply {
            add("timeline", backend.list(rows))
            add("motion", JsonObject().apply {
                add("total_distance", unit(Math.round(distance * 10) / 10.0, "km"))
                add("total_running_time", unit(running.toDouble(), "s"))
                add("total_stoppage_time", unit(stopped.toDouble(), "s"))
                add("idling_time", unit(0.0, "h"))
            })
        }
    }

    /** The address of the vehicle standing nearest to "lat,lng", else the coordinates themselves. */
    private fun addressNear(coordinates: String): String {
        val (lat, lng) = coordinates.split(',').map { it.trim().toDoubleOrNull() ?: return coordinates }
        val nearest = backend.items("vehicles").map { it.asJsonObject.getAsJsonObject("location") }
            .minByOrNull { distanceKm(lat, lng, it["lat"].asString.toDouble(), it["long"].asString.toDouble()) } ?: return coordinates
        val km = distanceKm(lat, lng, nearest["lat"].asString.toDouble(), nearest["long"].asString.toDouble())
        val address = nearest.getAsJsonObject("address")["address"].asString
        return if (km < 0.5) address else "%.1f km from %s".format(km, address)
    }

    /** Google's encoded polyline of [points] (lat, lng), as the app decodes it. */
    private fun encodePolyline(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for ((lat, lng) in points) {
            val la = Math.round(lat * 1e5)
            val ln = Math.round(lng * 1e5)
            for (d in listOf(la - lastLat, ln - lastLng)) {
                var v = if (d < 0) (d shl 1).inv() else d shl 1
                while (v >= 0x20) { out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar()); v = v shr 5 }
                out.append((v + 63).toInt().toChar())
            }
            lastLat = la; lastLng = ln
        }
        return out.toString()
    }
}

/** Great-circle distance in km between two points; the landing's nearest-vehicle search uses it too. */
internal fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

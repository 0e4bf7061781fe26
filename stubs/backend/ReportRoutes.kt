// Stand-in for the fleet backend's routes for reports, fuel statistics and sensors: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
// Seed: stubs/backend/reports.json (rpt_*): report types, vehicle groups, sub-users, fuel tanks and each vehicle's history
// for the last three days (day 0 is today in the user's timezone; a point every 30 minutes). Every report is computed from
// that history for the asked period and vehicles.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

class ReportRoutes(private val backend: FleetBackend) {

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("reports") -> backend.withUser(call) { reportTypes() }
            m == "GET" && p.size == 2 && p[0] == "report_headers" -> backend.withUser(call) { reportHeaders(p[1]) }
            m == "GET" && p.size == 2 && p[0] == "report_filters" -> backend.withUser(call) { reportFilters(p[1]) }
            m == "POST" && p == listOf("report") -> backend.withUser(call) { generate(call, it) }
            m == "GET" && p == listOf("custom_days_report_data") -> backend.withUser(call) { recentReports(call, it) }
            m == "GET" && p.size == 2 && p[0] == "report_run_file" -> backend.withUser(call) { runFile(call, p[1], it) }
            m == "GET" && p.size == 2 && p[0] == "report_files" -> reportFile(p[1])
            m == "POST" && p == listOf("report_email") -> backend.withUser(call) { email(call, it) }
            m == "POST" && p.size == 2 && p[0] == "report_alro_van" -> backend.withUser(call) { vehicleOptions(call, it) }
            m == "POST" && p.size == 2 && p[0] == "report_vehicle_group_auto_complete" -> backend.withUser(call) { groupOptions(it) }
            m == "POST" && p.size == 2 && p[0] == "report_sub_user_auto_complete" -> backend.withUser(call) { subUserOptions(it) }
            m == "POST" && p.size == 2 && p[0] == "welvo_tix" -> backend.withUser(call) { hourly(call, p[1], it) }
            m == "POST" && p.size == 2 && p[0] == "input_report" -> backend.withUser(call) { inputPeriods(call, p[1], it) }
            m == "POST" && p.size == 2 && p[0] == "asset_report" -> backend.withUser(call) { assetReadings(call, p[1], it) }
            m == "POST" && p.size == 2 && p[0] == "obd_fuel_card" -> backend.withUser(call) { obdFuelCard(p[1], it) }
            m == "POST" && p.size == 2 && p[0] == "obd_fuel_report" -> backend.withUser(call) { obdFuelReadings(call, p[1], it) }
            m == "POST" && p.size == 2 && p[0] == "mi_report" -> backend.withUser(call) { reportCards(p[1], it) }
            m == "GET" && p.size == 2 && p[0] == "trip_report" -> backend.withUser(call) { trips(call, p[1], it) }
            m == "GET" && p == listOf("vehicles_sensors_data") -> backend.withUser(call) { sensorsOfVehicles(call, it) }
            m == "GET" && p.size == 2 && p[0] == "truck_sensor_values" -> backend.withUser(call) { sensorsOfVehicle(p[1], it) }
            m == "POST" && p == listOf("fuel_graph_data") -> backend.withUser(call) { fuelGraph(call, it) }
            m == "POST" && p == listOf("fuel_tank_configuration") -> backend.withUser(call) { setCapacity(call, it) }
            else -> null
        }
    }

    // ---- state helpers

    private fun types(): List<JsonObject> = backend.items("rpt_report_types").map { it.asJsonObject }

    private fun ok(data: JsonElement) = FleetBackend.Answer(200, JsonObject().apply { addProperty("success", true); add("data", data) })

    private fun vehicles(user: JsonObject) = backend.ownedBy("vehicles", user)

    private fun zone(user: JsonObject?): ZoneId =
        runCatching { ZoneId.of(user?.get("timezone")?.asString) }.getOrDefault(ZoneId.of("Asia/Kolkata"))

    /** Midnight of today in the user's timezone, in millis. */
    private fun today(user: JsonObject?): Long = LocalDate.now(zone(user)).atStartOfDay(zone(user)).toInstant().toEpochMilli()

    /** A vehicle's history points with their time ("ts", millis), within [from, to] when given. */
    internal fun points(vehicleId: Long, user: JsonObject?, from: Long = Long.MIN_VALUE, to: Long = Long.MAX_VALUE): List<JsonObject> {
        val start = today(user)
        val history = backend.state.getAsJsonObject("rpt_history")?.getAsJsonArray(vehicleId.toString()) ?: return emptyList()
        return history.map { it.asJsonObject }.map { point ->
            point.deepCopy().apply { addProperty("ts", start + point["day"].asLong * 86_400_000L + point["minute"].asLong * 60_000L) }
        }.filter { it["ts"].asLong in from..minOf(to, System.currentTimeMillis()) } // nothing is known past now
    }

    /** A time sent in seconds or millis, in millis. */
    private fun millis(value: JsonElement?): Long? =
        value?.takeIf { !it.isJsonNull }?.let { runCatching { it.asLong }.getOrNull() }?.let { if (it < 100_000_000_000L) it * 1000 else it }

    /** The vehicle ids of a filter value: an id, a list of ids, or objects with vehicle_id / value / id. */
    private fun ids(value: JsonElement?): List<Long> = when {
        value == null || value.isJsonNull -> emptyList()
        value.isJsonArray -> value.asJsonArray.flatMap { ids(it) }
        value.isJsonObject -> value.asJsonObject.let { o -> listOf("vehicle_id", "value", "id").firstNotNullOfOrNull { o[it] } }?.let { ids(it) } ?: emptyList()
        else -> runCatching { listOf(value.asString.toDouble().toLong()) }.getOrDefault(emptyList())
    }

    // ---- the report types, their column headers

    private fun reportTypes() = ok(backend.list(types().map { type ->
        JsonObject().apply { add("id", type["id"]); add("title", type["title"]); add("description", type["description"]) }
    }))

    private fun reportHeaders(id: String): FleetBackend.Answer {
        val type = types().firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such report")
        return ok(JsonObject().apply { add("labels", type["labels"]) })
    }

    // ---- filters, generating a report

    private fun reportFilters(id: String): FleetBackend.Answer {
        types().firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such report")
        fun filter(id: String, name: String, input: String, required: Boolean) = JsonObject().apply {
            addProperty("id", id); addProperty("display_name", name); addProperty("input", input); addProperty("required", required)
            if (id == "date_time_range") addProperty("max_time_interval", 7 * 86_400L)
        }
        return ok(JsonObject().apply {
            add("filters", backend.list(listOf(
                filter("date_time_range", "Date range", "date_time_range", true),
                filter("sub_user_name", "Sub-users", "autocomplete", false),
                filter("vehicle_group_name", "Vehicle groups", "autocomplete", false),
                filter("truck_number", "Vehicles", "autocomplete", true)
            )))
        })
    }

    /** Vehicles chosen directly, or through a vehicle group or a sub-user, among the user's own. */
    private fun chosenVehicles(params: JsonObject, user: JsonObject): List<JsonObject> {
        val own = vehicles(user)
        val chosen = HashSet(ids(params["truck_number"]))
        ids(params["vehicle_group_name"]).forEach { g ->
            backend.items("rpt_vehicle_groups").map { it.asJsonObject }.firstOrNull { it["id"].asLong == g }
                ?.getAsJsonArray("vehicle_ids")?.forEach { chosen.add(it.asLong) }
        }
        ids(params["sub_user_name"]).forEach { s ->
            backend.items("rpt_sub_users").map { it.asJsonObject }.firstOrNull { it["id"].asLong == s }
                ?.getAsJsonArray("vehicle_ids")?.forEach { chosen.add(it.asLong) }
        }
        return own.filter { it["id"].asLong in chosen }
    }

    private fun generate(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: return backend.error(422, "report_id is required")
        val type = types().firstOrNull { it["id"].asString == body["report_id"]?.asString } ?: return backend.error(404, "No such report")
        val time = body.getAsJsonObject("filters") ?: JsonObject()
        val from = millis(time["start_time"]) ?: return backend.error(422, "Choose the dates of the report")
        val to = millis(time["end_time"]) ?: return backend.error(422, "Choose the dates of the report")
        if (to < from) return backend.error(422, "The end date is before the start date")
        val chosen = chosenVehicles(body.getAsJsonObject("report_run_params") ?: JsonObject(), user)
        if (chosen.isEmpty()) return backend.error(422, "Choose at least one vehicle")
        val token = UUID.randomUUID().toString().replace("-", "").take(16)
        val run = JsonObject().apply {
            addProperty("id", backend.nextId("rpt_runs"))
            addProperty("user_id", user["id"].asLong)
            add("report_id", type["id"])
            add("report_name", type["title"])
            addProperty("token", token)
            // the app reads these times in seconds
            add("date_range", JsonObject().apply { addProperty("from", from / 1000); addProperty("to", to / 1000) })
            addProperty("requested_date", System.currentTimeMillis() / 1000)
            addProperty("generated_date", System.currentTimeMillis() / 1000)
            addProperty("report_generation_type", 1)
            add("labels", type["labels"])
            add("rows", backend.list(chosen.map { row(type["measure"].asString, it, user, from, to) }))
        }
        backend.items("rpt_runs").add(run)
        return FleetBackend.Answer(200, JsonObject().apply { addProperty("scheduled", false); addProperty("token", token) })
    }

    /** One row of a report: the vehicle and its figures for the period, in the order of the type's labels. */
    private fun row(measure: String, vehicle: JsonObject, user: JsonObject, from: Long, to: Long): JsonArray {
        val pts = points(vehicle["id"].asLong, user, from, to)
        val cells = arrayListOf(vehicle["number"].asString)
        when (measure) {
            "distance" -> {
                val running = pts.filter { it["ignition"].asBoolean }
                cells += "%.1f".format(running.sumOf { it["speed"].asDouble * 0.5 })
                cells += "%d min".format(running.size * 30)
                cells += "%d km/h".format(pts.maxOfOrNull { it["speed"].asInt } ?: 0)
            }
            "stoppage" -> {
                val stops = stoppages(pts)
                cells += stops.firstOrNull()?.let { fmt(it.first, user) } ?: "-"
                cells += stops.lastOrNull()?.let { fmt(it.second, user) } ?: "-"
                cells += "%d min".format(stops.sumOf { (it.second - it.first) / 60_000 })
            }
            "fuel" -> {
                val levels = pts.map { it["fuel"].asDouble }
                cells += "%.1f".format(levels.firstOrNull() ?: 0.0)
                cells += "%.1f".format(levels.lastOrNull() ?: 0.0)
                cells += "%.1f".format(levels.zipWithNext().sumOf { (a, b) -> if (b < a) a - b else 0.0 })
                cells += "%.1f".format(levels.zipWithNext().sumOf { (a, b) -> if (b > a) b - a else 0.0 })
            }
            else -> {
                val temps = pts.map { it["temperature"].asDouble }
                cells += "%.1f".format(temps.minOrNull() ?: 0.0)
                cells += "%.1f".format(temps.maxOrNull() ?: 0.0)
                cells += "%.1f".format(if (temps.isEmpty()) 0.0 else temps.average())
            }
        }
        return JsonArray().apply { cells.forEach { add(it) } }
    }

    /** Periods (start, end millis) in which the ignition stayed off. */
    internal fun stoppages(pts: List<JsonObject>): List<Pair<Long, Long>> = periods(pts) { !it["ignition"].asBoolean }

    /** Periods (start, end millis) in which [on] held, each ending at the next point's time. */
    internal fun periods(pts: List<JsonObject>, on: (JsonObject) -> Boolean): List<Pair<Long, Long>> {
        val out = ArrayList<Pair<Long, Long>>()
        var start: Long? = null
        pts.forEachIndexed { i, p ->
            val end = pts.getOrNull(i + 1)?.get("ts")?.asLong ?: (p["ts"].asLong + 1_800_000L)
            if (on(p)) { if (start == null) start = p["ts"].asLong; if (i == pts.lastIndex) out += start!! to end }
            else if (start != null) { out += start!! to p["ts"].asLong; start = null }
        }
        return out
    }

    private fun fmt(ts: Long, user: JsonObject?): String =
        java.time.Instant.ofEpochMilli(ts).atZone(zone(user)).toLocalDateTime().toString().replace('T', ' ').take(16)

    // ---- recent reports, files, email

    private fun runs(user: JsonObject): List<JsonObject> = backend.items("rpt_runs").map { it.asJsonObject }
        .filter { it["user_id"].asLong == user["id"].asLong }.sortedByDescending { it["id"].asLong }

    private fun recentReports(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val size = call.query["page_size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 50
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val shown = runs(user).drop((page - 1) * size).take(size).map { run ->
            run.deepCopy().apply { remove("user_id"); remove("rows"); remove("labels") }
        }
        return FleetBackend.Answer(200, JsonObject().apply { add("data", backend.list(shown)) })
    }

    private val fileTypes = mapOf("pdf" to "application/pdf", "csv" to "text/csv",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")

    private fun runFile(call: FleetBackend.Call, token: String, user: JsonObject): FleetBackend.Answer {
        runs(user).firstOrNull { it["token"].asString == token } ?: return backend.error(404, "No such report")
        val type = call.query["file_type"]?.lowercase()?.takeIf { it in fileTypes } ?: "pdf"
        return FleetBackend.Answer(200, JsonObject().apply { addProperty("url", backend.baseUrl + "report_files/$token.$type") })
    }

    /** The report's file: its title, period and rows, as a small file of the asked type. */
    private fun reportFile(name: String): FleetBackend.Answer {
        val token = name.substringBefore('.')
        val type = name.substringAfter('.', "pdf")
        val run = backend.items("rpt_runs").map { it.asJsonObject }.firstOrNull { it["token"].asString == token }
            ?: return backend.error(404, "No such report")
        val user = backend.userById(run["user_id"].asLong)
        val range = run.getAsJsonObject("date_range")
        val lines = listOf(run["labels"].asJsonArray.joinToString(",") { it.asString }) +
            run["rows"].asJsonArray.map { r -> r.asJsonArray.joinToString(",") { it.asString } }
        val title = "${run["report_name"].asString} ${fmt(range["from"].asLong * 1000, user)} - ${fmt(range["to"].asLong * 1000, user)}"
        val bytes = when (type) {
            "csv" -> (listOf(title) + lines).joinToString("\n").toByteArray()
            "xlsx" -> zipOf("xl/worksheets/sheet1.csv" to (listOf(title) + lines).joinToString("\n"))
            else -> pdf(listOf(title) + lines)
        }
        return FleetBackend.Answer(200, JsonObject(), bytes, fileTypes[type] ?: "application/pdf")
    }

    /**
     * The xlsx answer is a zip holding a single CSV entry at xl/worksheets/sheet1.csv, served
     * under the spreadsheetml content type. An Office Open XML workbook needs XML parts, such as
     * [Content_Types].xml and a workbook part, so spreadsheet programs will not open these bytes
     * as a workbook.
     */
    private fun zipOf(vararg entries: Pair<String, String>): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            entries.forEach { (n, text) -> zip.putNextEntry(java.util.zip.ZipEntry(n)); zip.write(text.toByteArray()); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    /** A one-page PDF with [lines] of text. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l -> "BT /F1 10 Tf 40 ${800 - 14 * i} Td (${l.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val sb = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = sb.length
        sb.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append("%010d 00000 n \n".format(it)) }
        sb.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun email(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: return backend.error(422, "report_token is required")
        val token = body["report_token"]?.takeIf { !it.isJsonNull }?.asString
        runs(user).firstOrNull { it["token"].asString == token } ?: return backend.error(404, "No such report")
        val emails = body["emails"]?.takeIf { !it.isJsonNull }?.asString?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        if (emails.isNullOrEmpty() || emails.any { !it.contains('@') }) return backend.error(422, "Enter a valid email")
        backend.items("rpt_emails").add(JsonObject().apply {
            addProperty("id", backend.nextId("rpt_emails"))
            addProperty("user_id", user["id"].asLong)
            addProperty("report_token", token)
            add("emails", backend.list(emails.map { com.google.gson.JsonPrimitive(it) }))
            addProperty("attachment_type", body["attachment_type"]?.takeIf { !it.isJsonNull }?.asString ?: "pdf")
        })
        return FleetBackend.Answer(200, JsonObject().apply { addProperty("scheduled", true) })
    }

    // ---- filter choices: vehicles (narrowed by the chosen groups / sub-users), groups, sub-users

    private fun vehicleOptions(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val narrowed = JsonObject().apply {
            body["vehicle_group_ids"]?.let { add("vehicle_group_name", it) }
            body["sub_user_ids"]?.let { add("sub_user_name", it) }
        }
        val list = if (narrowed.size() == 0) vehicles(user) else chosenVehicles(narrowed, user)
        return FleetBackend.Answer(200, JsonObject().apply {
            add("data", backend.list(list.map { v ->
                JsonObject().apply { add("vehicle_id", v["id"]); add("value", v["id"]); add("display", v["number"]) }
            }))
        })
    }

    private fun groupOptions(user: JsonObject) = FleetBackend.Answer(200, JsonObject().apply {
        add("data", backend.list(backend.items("rpt_vehicle_groups").map { it.asJsonObject }.filter { it["user_id"].asLong == user["id"].asLong }.map { g ->
            JsonObject().apply { add("vehicle_group_id", g["id"]); add("value", g["id"]); add("display", g["name"]) }
        }))
    })

    private fun subUserOptions(user: JsonObject) = FleetBackend.Answer(200, JsonObject().apply {
        add("data", backend.list(backend.items("rpt_sub_users").map { it.asJsonObject }.filter { it["user_id"].asLong == user["id"].asLong }.map { s ->
            JsonObject().apply { add("sub_user_id", s["id"]); add("value", s["id"]); add("display", s["name"]) }
        }))
    })

    // ---- sensors, fuel statistics, tank capacity

    private fun tanks(vehicleId: Long): List<JsonObject> =
        backend.items("rpt_fuel_tanks").map { it.asJsonObject }.filter { it["vehicle_id"].asLong == vehicleId }

    private fun capacityOf(tank: JsonObject): Double? = tank["capacity"]?.takeIf { !it.isJsonNull }?.asDouble

    /** The vehicle's latest reading (the last history point up to now). */
    private fun latest(vehicleId: Long, user: JsonObject): JsonObject? = points(vehicleId, user, to = System.currentTimeMillis()).lastOrNull()

    /** A sensor as the app reads it (SensorData). */
    private fun sensor(uuid: String, name: String, description: String, value: String, unit: String) = JsonObject().apply {
        addProperty("uuid", uuid); addProperty("name", name); addProperty("description", description)
        addProperty("value", value); addProperty("unit", unit)
    }

    /** The fuel sensor: summarized once every tank has its capacity, else asking for the capacities. */
    private fun fuelSensor(vehicleId: Long, point: JsonObject?): JsonObject {
        val fuel = point?.get("fuel")?.asDouble ?: 0.0
        val tanks = tanks(vehicleId)
        val capacity = tanks.mapNotNull { capacityOf(it) }.sum()
        val missing = tanks.filter { capacityOf(it) == null }
        return sensor("fuel-$vehicleId", "Fuel", "Fuel level in the tanks", "%.1f".format(fuel), "L").apply {
            if (missing.isEmpty() && capacity > 0) addProperty("value_percentage", "%.0f".format(100 * fuel / capacity)) // the app adds the % sign
            addProperty("is_summarized", missing.isEmpty())
            add("configuration_required", backend.list(missing.map { t ->
                JsonObject().apply { add("display_name", t["name"]); addProperty("fuel_tank_id", t["id"].asString); addProperty("type", "fuel_capacity") }
            }))
        }
    }

    /** Every sensor of a vehicle from its latest reading, keyed by sensor id. */
    private fun sensors(vehicleId: Long, user: JsonObject): JsonObject {
        val point = latest(vehicleId, user)
        fun onOff(key: String) = if (point?.get(key)?.asBoolean == true) "On" else "Off"
        return JsonObject().apply {
            if (tanks(vehicleId).isNotEmpty()) add("fuel", fuelSensor(vehicleId, point))
            add("temperature", sensor("temp-$vehicleId", "Temperature", "Cargo temperature", "${point?.get("temperature")?.asDouble ?: 0.0}", "°C"))
            add("speed", sensor("speed-$vehicleId", "Speed", "Speed at the last reading", "${point?.get("speed")?.asInt ?: 0}", "km/h"))
            add("ignition", sensor("ign-$vehicleId", "Ignition", "Engine ignition", onOff("ignition"), ""))
            add("ac", sensor("ac-$vehicleId", "AC", "Air conditioning", onOff("ac"), ""))
            add("door", sensor("door-$vehicleId", "Door", "Cargo door", if (point?.get("door")?.asBoolean == true) "Open" else "Closed", ""))
            add("compressor", sensor("comp-$vehicleId", "Compressor", "Compressor", onOff("compressor"), ""))
        }
    }

    private fun sensorsOfVehicles(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val own = vehicles(user).map { it["id"].asLong }
        val asked = if (call.ids.isEmpty()) own else own.filter { it in call.ids }
        return FleetBackend.Answer(200, JsonObject().apply {
            add("data", backend.list(asked.map { id -> JsonObject().apply { addProperty("truck_id", id); add("data", sensors(id, user)) } }))
        })
    }

    private fun sensorsOfVehicle(id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        return FleetBackend.Answer(200, JsonObject().apply { add("data", sensors(vehicle["id"].asLong, user)) })
    }

    private fun quantity(text: String) = JsonObject().apply { addProperty("value_with_unit", text); addProperty("value_with_full_unit", text) }

    /** The fuel graph of a vehicle for the asked period (seconds), one level each [interval] minutes, with its fills and drops. */
    private fun fuelGraph(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: return backend.error(422, "vehicle_id is required")
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == body["vehicle_id"]?.takeIf { v -> !v.isJsonNull }?.asString }
            ?: return backend.error(404, "No such vehicle")
        val id = vehicle["id"].asLong
        val range = body.getAsJsonObject("time_range")
        val from = millis(range?.get("start_time")) ?: (today(user) - 86_400_000L)
        val to = millis(range?.get("end_time")) ?: System.currentTimeMillis()
        val interval = (body["interval"]?.asInt ?: 5).coerceAtLeast(1) * 60_000L
        val pts = points(id, user, from, to)
        val tanks = tanks(id)
        val chosen = body.getAsJsonArray("sensor_ids")?.map { it.asLong }.orEmpty()
        val shown = tanks.filter { chosen.isEmpty() || it["sensor_id"].asLong in chosen }
        // the history holds the whole fuel; a tank's share is its part of the known capacity
        val total = tanks.mapNotNull { capacityOf(it) }.sum()
        val share = if (chosen.isEmpty() || total <= 0) 1.0 else shown.mapNotNull { capacityOf(it) }.sum() / total
        // the level each interval, read between the two history points around it
        val sampled = if (pts.isEmpty()) emptyList() else
            generateSequence(pts.first()["ts"].asLong) { it + interval }.takeWhile { it <= pts.last()["ts"].asLong }.map { t ->
                val i = pts.indexOfLast { it["ts"].asLong <= t }
                val a = pts[i]; val b = pts.getOrNull(i + 1) ?: a
                val span = (b["ts"].asLong - a["ts"].asLong).takeIf { it > 0 } ?: 1L
                val level = a["fuel"].asDouble + (b["fuel"].asDouble - a["fuel"].asDouble) * (t - a["ts"].asLong) / span
                t to level
            }.toList()
        fun event(p: JsonObject, amount: Double) = JsonObject().apply {
            addProperty("ts", p["ts"].asLong / 1000); addProperty("value", "%.1f".format(amount).toDouble())
            add("location", JsonObject().apply { add("lat", p["lat"]); add("long", p["lng"]); addProperty("address", "%.4f, %.4f".format(p["lat"].asDouble, p["lng"].asDouble)) })
        }
        val steps = pts.zipWithNext()
        val refuels = steps.filter { (a, b) -> b["fuel"].asDouble - a["fuel"].asDouble > 10 }.map { (a, b) -> event(b, (b["fuel"].asDouble - a["fuel"].asDouble) * share) }
        val thefts = steps.filter { (a, b) -> a["fuel"].asDouble - b["fuel"].asDouble > 10 }.map { (a, b) -> event(b, (a["fuel"].asDouble - b["fuel"].asDouble) * share) }
        val consumed = steps.sumOf { (a, b) -> (a["fuel"].asDouble - b["fuel"].asDouble).coerceIn(0.0, 10.0) } * share
        val distance = pts.filter { it["ignition"].asBoolean }.sumOf { it["speed"].asDouble * 0.5 }
        val moving = pts.filter { it["speed"].asInt > 0 }
        val capacity = shown.mapNotNull { capacityOf(it) }.sum()
        return FleetBackend.Answer(200, JsonObject().apply {
            add("data", JsonObject().apply {
                add("sensors", backend.list(sampled.map { (t, level) ->
                    JsonObject().apply { addProperty("ts", t / 1000); addProperty("value", "%.1f".format(level * share).toDouble()) }
                }))
                add("alerts", JsonObject().apply { add("10", backend.list(refuels)); add("11", backend.list(thefts)) })
                add("fuel_sensors", backend.list(tanks.map { t ->
                    JsonObject().apply { add("sensor_id", t["sensor_id"]); add("name", t["name"]); capacityOf(t)?.let { addProperty("capacity", it) }; addProperty("unit", "L") }
                }))
                add("total_refuel", quantity("%.1f L".format(refuels.sumOf { it["value"].asDouble })))
                add("total_fuel_theft", quantity("%.1f L".format(thefts.sumOf { it["value"].asDouble })))
                add("fuel_capacity", quantity(if (capacity > 0) "%.0f L".format(capacity) else "-"))
                add("fuel_consumption", quantity("%.1f L".format(consumed)))
                add("distance_travelled", quantity("%.1f km".format(distance)))
                add("fuel_efficiency", quantity(if (consumed > 0) "%.2f km/L".format(distance / consumed) else "-"))
                add("average_speed", quantity("%.1f km/h".format(if (moving.isEmpty()) 0.0 else moving.map { it["speed"].asDouble }.average())))
                addProperty("installation_ts", (today(user) - 2 * 86_400_000L) / 1000)
                tanks.mapNotNull { it["capacity_updated_ts"]?.takeIf { v -> !v.isJsonNull }?.asLong }.maxOrNull()?.let { addProperty("fuel_capacity_updated_ts", it) }
                addProperty("show_can_data", false)
            })
        })
    }

    private fun setCapacity(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: return backend.error(422, "fuel_capacities is required")
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == body["device_id"]?.takeIf { v -> !v.isJsonNull }?.asString }
            ?: return backend.error(404, "No such vehicle")
        val id = vehicle["id"].asLong
        val asked = body.getAsJsonArray("fuel_capacities")?.map { it.asJsonObject }.orEmpty()
        if (asked.isEmpty()) return backend.error(422, "Enter the tank capacity")
        for (c in asked) {
            val tank = tanks(id).firstOrNull { it["id"].asString == c["fuel_tank_id"]?.asString } ?: return backend.error(404, "No such fuel tank")
            val capacity = c["capacity"]?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
            if (capacity <= 0) return backend.error(422, "Enter the capacity of ${tank["name"].asString}")
        }
        for (c in asked) tanks(id).first { it["id"].asString == c["fuel_tank_id"].asString }.apply {
            addProperty("capacity", c["capacity"].asDouble)
            addProperty("capacity_updated_ts", System.currentTimeMillis() / 1000)
        }
        return FleetBackend.Answer(200, JsonObject().apply {
            add("data", JsonObject().apply { add("fuel_sensor_data", fuelSensor(id, latest(id, user))) })
        })
    }

    // ---- hourly report

    /** Hour by hour of the asked period (millis): distance, average speed and the place at the hour's end. */
    private fun hourly(call: FleetBackend.Call, id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val from = millis(call.query["start"]?.let { com.google.gson.JsonPrimitive(it.toLongOrNull() ?: return backend.error(422, "start is required")) })
            ?: return backend.error(422, "start is required")
        val to = millis(call.query["end"]?.let { com.google.gson.JsonPrimitive(it.toLongOrNull() ?: return backend.error(422, "end is required")) })
            ?: return backend.error(422, "end is required")
        // the hours of the user's clock (a zone may be half an hour off UTC)
        val hours = points(vehicle["id"].asLong, user, from, to).groupBy {
            java.time.Instant.ofEpochMilli(it["ts"].asLong).atZone(zone(user)).truncatedTo(java.time.temporal.ChronoUnit.HOURS).toInstant().toEpochMilli()
        }
        return FleetBackend.Answer(200, backend.list(hours.toSortedMap().map { (hour, pts) ->
            JsonObject().apply {
                add("distance_travelled", JsonObject().apply { addProperty("value", pts.sumOf { it["speed"].asDouble * 0.5 }); addProperty("unit", "km") })
                add("avg_speed", JsonObject().apply { addProperty("value", pts.map { it["speed"].asDouble }.average()); addProperty("unit", "km/h") })
                addProperty("start_ts", hour)
                addProperty("end_ts", hour + 3_600_000L)
                add("location", place(pts.last()))
            }
        }))
    }

    /** A history point as the app's Location reads it: lat/long and the address as an object. */
    private fun place(p: JsonObject) = JsonObject().apply {
        add("lat", p["lat"]); add("long", p["lng"]); addProperty("received_ts", p["ts"].asLong)
        add("address", JsonObject().apply { addProperty("address", "%.4f, %.4f".format(p["lat"].asDouble, p["lng"].asDouble)) })
    }

    // ---- report cards (speed, stoppage ...), trips

    private fun unit(value: Double, unit: String) = JsonObject().apply { addProperty("value", "%.1f".format(value).toDouble()); addProperty("unit", unit) }

    /** Today's report cards of a vehicle, one a report type (ReportCardData.card_type), figures from today's history. */
    private fun reportCards(id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val pts = points(vehicle["id"].asLong, user, today(user), System.currentTimeMillis())
        val moving = pts.filter { it["speed"].asInt > 0 }
        fun hoursOn(key: String) = pts.count { it[key].asBoolean } * 0.5
        val inner = JsonObject().apply {
            add("avg_speed_with_unit", unit(if (moving.isEmpty()) 0.0 else moving.map { it["speed"].asDouble }.average(), "km/h"))
            add("distance_with_unit", unit(pts.filter { it["ignition"].asBoolean }.sumOf { it["speed"].asDouble * 0.5 }, "km"))
            add("max_speed_with_unit", unit(pts.maxOfOrNull { it["speed"].asDouble } ?: 0.0, "km/h"))
            addProperty("stoppages", stoppages(pts).size.toDouble())
            addProperty("trips", periods(pts) { it["ignition"].asBoolean }.size)
            // the fuel card reads the level as a percentage of the tanks' known capacity
            val capacity = tanks(vehicle["id"].asLong).mapNotNull { capacityOf(it) }.sum()
            addProperty("fuel", if (capacity > 0) Math.round(100 * (pts.lastOrNull()?.get("fuel")?.asDouble ?: 0.0) / capacity).toDouble() else 0.0)
            addProperty("temperature", pts.lastOrNull()?.get("temperature")?.asDouble ?: 0.0)
            addProperty("ignition", hoursOn("ignition")); addProperty("ac", hoursOn("ac")); addProperty("door", hoursOn("door"))
            addProperty("drum", hoursOn("drum")); addProperty("compressor", hoursOn("compressor"))
            addProperty("obd_fuel_value_with_unit", "%.1f L".format(pts.lastOrNull()?.get("fuel")?.asDouble ?: 0.0))
        }
        // the OBD fuel card (11) comes from obd_fuel_card
        return FleetBackend.Answer(200, backend.list((0..10).map { type -> JsonObject().apply { addProperty("card_type", type); add("data", inner) } }))
    }

    /** The vehicle's trips (ignition on) in the asked period (seconds or millis), each with its start and end place. */
    private fun trips(call: FleetBackend.Call, id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val from = call.query["start_time"]?.toLongOrNull()?.let { millis(com.google.gson.JsonPrimitive(it)) } ?: return backend.error(422, "start_time is required")
        val to = call.query["end_time"]?.toLongOrNull()?.let { millis(com.google.gson.JsonPrimitive(it)) } ?: return backend.error(422, "end_time is required")
        val pts = points(vehicle["id"].asLong, user, from, to)
        fun place(ts: Long) = pts.lastOrNull { it["ts"].asLong <= ts }?.let { "%.4f, %.4f".format(it["lat"].asDouble, it["lng"].asDouble) }
        return FleetBackend.Answer(200, backend.list(periods(pts) { it["ignition"].asBoolean }.map { (start, end) ->
            val inTrip = pts.filter { it["ts"].asLong in start until end }
            JsonObject().apply {
                // the app reads these in millis
                addProperty("trip_start_ts", start); addProperty("trip_end_ts", end)
                addProperty("start_time", fmt(start, user).substringAfter(' ')); addProperty("end_time", fmt(end, user).substringAfter(' '))
                addProperty("start_address", place(start)); addProperty("end_address", place(end))
                addProperty("duration", "%d min".format((end - start) / 60_000))
                add("distance_with_unit", unit(inTrip.sumOf { it["speed"].asDouble * 0.5 }, "km"))
            }
        }))
    }

    // ---- input reports, asset reports, OBD fuel

    /** The asked period of a call (query start/end, seconds or millis), or null when either is missing. */
    private fun period(call: FleetBackend.Call): Pair<Long, Long>? {
        val from = call.query["start"]?.toLongOrNull()?.let { millis(com.google.gson.JsonPrimitive(it)) } ?: return null
        val to = call.query["end"]?.toLongOrNull()?.let { millis(com.google.gson.JsonPrimitive(it)) } ?: return null
        return from to to
    }

    /** The history key of each input report. */
    private val inputs = mapOf("engine_report" to "ignition", "ac_report" to "ac", "door_report" to "door",
        "drum_report" to "drum", "compressor_report" to "compressor")

    /** The periods (millis) in which the asked input of the vehicle was on. */
    private fun inputPeriods(call: FleetBackend.Call, id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val key = inputs[call.query["type"]] ?: return backend.error(422, "No such input")
        val (from, to) = period(call) ?: return backend.error(422, "start and end are required")
        val pts = points(vehicle["id"].asLong, user, from, to)
        return FleetBackend.Answer(200, backend.list(periods(pts) { it[key].asBoolean }.map { (start, end) ->
            JsonObject().apply { addProperty("start_time", start); addProperty("end_time", end) }
        }))
    }

    /** The fuel (report_type 0) or temperature (2) readings of the vehicle in the asked period, with their place. */
    private fun assetReadings(call: FleetBackend.Call, id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val type = when (call.query["report_type"]) { "0" -> "fuel"; "2" -> "temperature"; else -> return backend.error(422, "No such report type") }
        val (from, to) = period(call) ?: return backend.error(422, "start and end are required")
        // the app shows fuel as a share (%) of the tanks' capacity, so it needs every tank's capacity
        val capacity = tanks(vehicle["id"].asLong).map { capacityOf(it) }.takeIf { it.none { c -> c == null } }?.sumOf { it!! } ?: 0.0
        if (type == "fuel" && capacity <= 0) return backend.error(422, "Set the fuel tank capacity to see the fuel report")
        return FleetBackend.Answer(200, JsonObject().apply {
            addProperty("input_type", type)
            add("data", backend.list(points(vehicle["id"].asLong, user, from, to).map { p ->
                JsonObject().apply {
                    add("location", place(p))
                    if (type == "fuel") addProperty("fuel_value", Math.round(1000 * p["fuel"].asDouble / capacity) / 10.0)
                    else add("${type}_value", p[type])
                }
            }))
        })
    }

    /** The vehicle's fuel sensor card (as the sensor list reads it: level, and its share of the tanks once known). */
    private fun obdFuelCard(id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val vid = vehicle["id"].asLong
        if (tanks(vid).isEmpty()) return backend.error(404, "No fuel sensor")
        return FleetBackend.Answer(200, JsonObject().apply { add("data", fuelSensor(vid, latest(vid, user))) })
    }

    /** The vehicle's fuel level in the asked period, one reading each interval (minutes), newest first. */
    private fun obdFuelReadings(call: FleetBackend.Call, id: String, user: JsonObject): FleetBackend.Answer {
        val vehicle = vehicles(user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such vehicle")
        val (from, to) = period(call) ?: return backend.error(422, "start and end are required")
        val step = (call.query["interval"]?.toLongOrNull() ?: return backend.error(422, "interval is required")).coerceAtLeast(1) * 60_000L
        val pts = points(vehicle["id"].asLong, user, from, to)
        if (pts.isEmpty()) return FleetBackend.Answer(200, JsonArray())
        val times = generateSequence(pts.first()["ts"].asLong) { it + step }.takeWhile { it <= pts.last()["ts"].asLong }.toList()
        return FleetBackend.Answer(200, backend.list(times.asReversed().map { t ->
            val p = pts.last { it["ts"].asLong <= t }
            JsonObject().apply {
                addProperty("location", "%.4f, %.4f".format(p["lat"].asDouble, p["lng"].asDouble))
                addProperty("time", fmt(t, user).substringAfter(' ') + " " + fmt(t, user).substring(8, 10) + "-" + fmt(t, user).substring(5, 7))
                add("fuel_level", JsonObject().apply { addProperty("value", "%.1f L".format(p["fuel"].asDouble)) })
            }
        }))
    }
}

// Stand-in for the fleet backend's routes for helpdesk, geofences, drivers, profile and devices: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class HelpdeskRoutes(private val backend: FleetBackend) {

    init {
        // the feature gates these screens read, added at load to each role's features of fleet.json
        backend.state.getAsJsonObject("features").entrySet().forEach { (_, features) ->
            val list = features.asJsonArray
            listOf("settings_support_tickets", "portable_device_installations", "general_verify_driver")
                .filter { name -> list.none { it.asString == name } }.forEach { list.add(it) }
        }
        // each standard vehicle icon's picture, served below (the path is relative to the host, as the app reads it)
        for (icon in iconList()) if (!icon.has("service_url")) icon.addProperty("service_url", "/api/vehicle_icon_images/${icon["icon_kind"].asString}.png")
    }

    /** The vehicle icons the app is offered (the vehicles' seed, vd_icons). */
    private fun iconList() = backend.items("vd_icons").map { it.asJsonObject }

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("support_issue_tickets") -> backend.withUser(call) { tickets(call, it) }
            m == "GET" && p.size == 2 && p[0] == "support_issue_ticket_details" -> backend.withUser(call) { ticketDetails(p[1], it) }
            m == "GET" && p == listOf("support_issue_categories") -> backend.withUser(call) { categories(call) }
            m == "POST" && p == listOf("support_issue") -> backend.withUser(call) { createTicket(call, it) }
            m == "GET" && p == listOf("geofences") -> backend.withUser(call) { geofences(call, it) }
            m == "POST" && p == listOf("geofence") -> backend.withUser(call) { saveGeofence(call, it, null) }
            m == "PUT" && p.size == 2 && p[0] == "geofence" -> backend.withUser(call) { saveGeofence(call, it, p[1]) }
            m == "POST" && p == listOf("driver") -> backend.withUser(call) { saveDriver(call, it, null) }
            m == "PUT" && p.size == 2 && p[0] == "driver" -> backend.withUser(call) { saveDriver(call, it, p[1]) }
            m == "PUT" && p == listOf("user") -> backend.withUser(call) { updateUser(call, it) }
            m == "GET" && p.size == 2 && p[0] == "vehicle_icon_images" -> iconImage(p[1].removeSuffix(".png"))
            m == "GET" && p == listOf("devices") -> backend.withUser(call) { devices(call, it) }
            m == "GET" && p.size == 2 && p[0] == "device" -> backend.withUser(call) { device(p[1], it) }
            m == "GET" && p == listOf("device") -> backend.withUser(call) { deviceBySerial(call, it) }
            m == "GET" && p == listOf("portable_installation_vehicles") -> backend.withUser(call) { installableVehicles(it) }
            m == "POST" && p == listOf("installation") -> backend.withUser(call) { install(call, it) }
            m == "PUT" && p.size == 2 && p[0] == "installation" -> backend.withUser(call) { uninstall(p[1], it) }
            else -> null
        }
    }

    private fun str(body: JsonObject, key: String): String? =
        body[key]?.takeUnless { it.isJsonNull }?.asString?.takeUnless { it.isBlank() || it == "null" }

    // ---- helpdesk

    /** Tickets of the user, newest first, filtered by status (is_first_call carries the tab's status) and text, in the window page..size. */
    private fun tickets(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val all = backend.ownedBy("helpdesk_tickets", user).sortedByDescending { it["created_at"].asLong }
        val status = call.query["is_first_call"]?.toIntOrNull()
        val text = call.query["query"].orEmpty().trim()
        val shown = all.filter { status == null || it["status"].asInt == status }
            .filter { text.isEmpty() || listOf("title", "ticket_number").any { k -> it[k].asString.contains(text, true) } }
        val from = (call.query["page"]?.toIntOrNull() ?: 0).coerceIn(0, shown.size)
        val to = (call.query["size"]?.toIntOrNull() ?: shown.size).coerceIn(from, shown.size)
        return FleetBackend.Answer(200, backend.success().apply {
            add("data", backend.list(shown.subList(from, to).map { ticketRow(it) }))
            add("count", JsonObject().apply {
                addProperty("all", all.size)
                addProperty("pending", all.count { it["status"].asInt == 0 })
                addProperty("progress", all.count { it["status"].asInt == 1 })
                addProperty("resolved", all.count { it["status"].asInt == 2 })
            })
        })
    }

    private fun vehicleNumber(id: JsonElement?): String? = id?.takeUnless { it.isJsonNull }?.let { v ->
        backend.items("vehicles").map { it.asJsonObject }.firstOrNull { it["id"].asString == v.asString }
            ?.get("number")?.asString
    }

    private fun ticketRow(t: JsonObject) = JsonObject().apply {
        for (k in listOf("id", "ticket_number", "title", "status", "created_at", "updated_at")) add(k, t[k])
        addProperty("vehicle_number", vehicleNumber(t["vehicle_id"]))
    }

    private fun category(id: Int?): JsonObject? =
        backend.items("helpdesk_issue_categories").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

    private fun ticketDetails(id: String, user: JsonObject): FleetBackend.Answer {
        val t = backend.ownedBy("helpdesk_tickets", user).firstOrNull { it["id"].asString == id }
            ?: return backend.error(404, "No such ticket")
        val cat = category(t["category_id"].asInt)
        val parent = cat?.get("parent_id")?.takeUnless { it.isJsonNull }?.let { category(it.asInt) }
        return FleetBackend.Answer(200, backend.success().apply {
            add("data", JsonObject().apply {
                for (k in listOf("id", "ticket_number", "title", "description", "status", "resolution", "created_at", "updated_at", "attachments")) add(k, t[k])
                addProperty("category", (parent ?: cat)?.get("name")?.asString)
                addProperty("sub_category", if (parent != null) cat?.get("name")?.asString else null)
            })
        })
    }

    /** Top-level categories, or the sub-categories of ?id=, in the window page..size. */
    private fun categories(call: FleetBackend.Call): FleetBackend.Answer {
        val parent = call.query["id"]?.toIntOrNull()
        val shown = backend.items("helpdesk_issue_categories").map { it.asJsonObject }
            .filter { c -> c["parent_id"].let { if (it == null || it.isJsonNull) parent == null else it.asInt == parent } }
        val from = (call.query["page"]?.toIntOrNull() ?: 0).coerceIn(0, shown.size)
        val to = (call.query["size"]?.toIntOrNull() ?: shown.size).coerceIn(from, shown.size)
        return FleetBackend.Answer(200, backend.success().apply {
            add("data", backend.list(shown.subList(from, to).map { c -> JsonObject().apply { add("id", c["id"]); add("name", c["name"]) } }))
        })
    }

    private fun createTicket(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "category_id is required")
        val category = str(body, "category_id")?.toIntOrNull()?.let { category(it) }
            ?: return backend.error(422, "Please select an issue category")
        val title = str(body, "title") ?: return backend.error(422, "Title can't be blank")
        val id = backend.nextId("helpdesk_tickets")
        val now = System.currentTimeMillis() / 1000
        backend.items("helpdesk_tickets").add(JsonObject().apply {
            addProperty("id", id)
            add("user_id", user["id"])
            addProperty("ticket_number", "TKT-$id")
            addProperty("title", title)
            addProperty("description", str(body, "description"))
            add("category_id", category["id"])
            addProperty("vehicle_id", str(body, "truck_id")?.toLongOrNull())
            addProperty("status", 0)
            add("resolution", null)
            addProperty("created_at", now)
            addProperty("updated_at", now)
            add("attachments", backend.list((body["attachments[]"]?.asJsonArray ?: com.google.gson.JsonArray()).mapIndexed { i, f ->
                JsonObject().apply {
                    addProperty("id", "$id-$i")
                    addProperty("name", f.asJsonObject["filename"].asString)
                    addProperty("url", backend.baseUrl + "support_issue_attachment/$id/$i")
                    addProperty("uploaded_at", now)
                }
            }))
        })
        return FleetBackend.Answer(200, backend.success().apply { addProperty("message", "Ticket TKT-$id created") })
    }

    // ---- geofences

    private fun geofences(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val text = call.query["search"].orEmpty().trim()
        val shown = backend.ownedBy("helpdesk_geofences", user).filter { text.isEmpty() || it["name"].asString.contains(text, true) }
            .sortedBy { it["name"].asString.lowercase() }
        // pages of 20 from page 1
        val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return FleetBackend.Answer(200, backend.list(shown.drop((page - 1) * 20).take(20).map(backend::withoutOwner)))
    }

    private fun saveGeofence(call: FleetBackend.Call, user: JsonObject, id: String?): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "name is required")
        val name = str(body, "name") ?: return backend.error(422, "Name can't be blank")
        val radius = body["radius"]?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: return backend.error(422, "Radius must be greater than 0")
        val lat = body["lat"]?.takeUnless { it.isJsonNull }?.asString ?: return backend.error(422, "lat is required")
        val lng = body["long"]?.takeUnless { it.isJsonNull }?.asString ?: return backend.error(422, "long is required")
        val fence = if (id == null) JsonObject().also {
            it.addProperty("id", backend.nextId("helpdesk_geofences")); it.add("user_id", user["id"]); backend.items("helpdesk_geofences").add(it)
        } else backend.ownedBy("helpdesk_geofences", user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such geofence")
        fence.addProperty("name", name)
        fence.addProperty("radius", radius)
        fence.addProperty("lat", lat)
        fence.addProperty("long", lng)
        fence.addProperty("updated_at", System.currentTimeMillis()) // the list shows it as millis
        return FleetBackend.Answer(200, backend.success().apply { add("polygon", backend.withoutOwner(fence)) })
    }

    // ---- drivers

    private val driverFields = listOf("name", "phone_number", "driver_country_code", "guarantor_name", "guarantor_phone_number",
        "guarantor_country_code", "license_number", "assigned_to", "license_status", "initial_issue_date", "initial_issue_place", "dob", "aadhar_number")

    private fun saveDriver(call: FleetBackend.Call, user: JsonObject, id: String?): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "name is required")
        val driver = if (id == null) {
            str(body, "name") ?: return backend.error(422, "Driver name can't be blank")
            str(body, "phone_number") ?: return backend.error(422, "Phone number can't be blank")
            JsonObject().also { it.addProperty("id", backend.nextId("drivers")); it.add("user_id", user["id"]); backend.items("drivers").add(it) }
        } else {
            backend.ownedBy("drivers", user).firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such driver")
        }
        if (id != null && body.has("name") && str(body, "name") == null) return backend.error(422, "Driver name can't be blank")
        // a field sent blank (an optional number left empty) reads back as absent
        for (k in driverFields) body[k]?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive && it.asString.isBlank()) driver.remove(k) else driver.add(k, it) }
        return FleetBackend.Answer(200, backend.success())
    }

    // ---- profile

    private fun updateUser(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "nothing to update")
        if (body.has("name") && str(body, "name") == null) return backend.error(422, "Name can't be blank")
        for (k in listOf("name", "alert_email", "entity_name")) str(body, k)?.let { user.addProperty(k, it) }
        return FleetBackend.Answer(200, backend.success())
    }

    // ---- devices

    private fun vehicleOf(id: JsonElement?): JsonObject? = id?.takeUnless { it.isJsonNull }?.let { v ->
        backend.items("vehicles").map { it.asJsonObject }.firstOrNull { it["id"].asString == v.asString }
    }

    /** Assigned: 1 assigned, 3 unassignment pending, 5 unassignment failed; the rest are unassigned. */
    private fun assigned(d: JsonObject) = d["assignment_status"].asInt in listOf(1, 3, 5)

    /** A device as the list and the detail read it; id and device_id are both the device's id. */
    private fun deviceJson(d: JsonObject, user: JsonObject) = JsonObject().apply {
        val number = vehicleOf(d["vehicle_id"])?.get("number")?.asString
        add("id", d["id"]); add("device_id", d["id"])
        for (k in listOf("device_number", "device_name", "is_portable", "assignment_status")) add(k, d[k])
        add("status", d["assignment_status"])
        addProperty("registration_number", d["device_number"].asString)
        addProperty("vehicle_number", number)
        addProperty("assigned_vehicle", number)
        add("fleet_name", user["entity_name"])
        add("history", backend.list(d.getAsJsonArray("history").map { h ->
            h.asJsonObject.deepCopy().apply { addProperty("vehicle_number", vehicleOf(remove("vehicle_id"))?.get("number")?.asString) }
        }))
    }

    /** The user's devices filtered by status (assigned / unassigned) and text, in the window page..page_size, with each tab's count. */
    private fun devices(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val all = backend.ownedBy("helpdesk_devices", user).sortedBy { it["device_number"].asString }
        val text = call.query["search_query"].orEmpty().trim()
        val found = all.filter { d ->
            text.isEmpty() || listOf(d["device_number"].asString, d["serial_number"].asString, vehicleOf(d["vehicle_id"])?.get("number")?.asString.orEmpty())
                .any { it.contains(text, true) }
        }
        val shown = when (call.query["status"]) { "assigned" -> found.filter(::assigned); "unassigned" -> found.filterNot(::assigned); else -> found }
        val from = (call.query["page"]?.toIntOrNull() ?: 0).coerceIn(0, shown.size)
        val to = (call.query["page_size"]?.toIntOrNull() ?: shown.size).coerceIn(from, shown.size)
        return FleetBackend.Answer(200, JsonObject().apply {
            add("devices", backend.list(shown.subList(from, to).map { deviceJson(it, user) }))
            add("filters", JsonObject().apply {
                addProperty("assigned", found.count(::assigned)); addProperty("unassigned", found.count { !assigned(it) })
            })
        })
    }

    private fun ownDevice(id: String?, user: JsonObject) = backend.ownedBy("helpdesk_devices", user).firstOrNull { it["id"].asString == id }

    private fun device(id: String, user: JsonObject) =
        ownDevice(id, user)?.let { FleetBackend.Answer(200, deviceJson(it, user)) } ?: backend.error(404, "No such device")

    /** The device of a scanned or typed serial number (or device number). */
    private fun deviceBySerial(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val serial = call.query["serial_number"].orEmpty().trim()
        val d = backend.ownedBy("helpdesk_devices", user).firstOrNull { serial.isNotEmpty() && (it["serial_number"].asString.equals(serial, true) || it["device_number"].asString.equals(serial, true)) }
            ?: return backend.error(404, "No device with serial number $serial")
        return FleetBackend.Answer(200, JsonObject().apply { add("id", d["id"]) })
    }

    /** The user's vehicles that carry no portable device yet. */
    private fun installableVehicles(user: JsonObject): FleetBackend.Answer {
        val taken = backend.ownedBy("helpdesk_devices", user).filter(::assigned).map { it["vehicle_id"].asString }
        return FleetBackend.Answer(200, backend.list(backend.ownedBy("vehicles", user).filter { it["id"].asString !in taken }
            .map { v -> JsonObject().apply { add("id", v["id"]); add("vehicle_number", v["number"]) } }))
    }

    private fun install(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val d = ownDevice(call.query["device_id"], user) ?: return backend.error(404, "No such device")
        val v = backend.ownedBy("vehicles", user).firstOrNull { it["id"].asString == call.query["vehicle_id"] } ?: return backend.error(404, "No such vehicle")
        if (assigned(d)) return FleetBackend.Answer(200, JsonObject().apply { addProperty("success", false); addProperty("message", "Device is already installed") })
        if (backend.ownedBy("helpdesk_devices", user).any { assigned(it) && it["vehicle_id"].asString == v["id"].asString })
            return FleetBackend.Answer(200, JsonObject().apply { addProperty("success", false); addProperty("message", "Vehicle already has a device") })
        d.add("vehicle_id", v["id"])
        d.addProperty("assignment_status", 1)
        d.getAsJsonArray("history").add(JsonObject().apply { add("vehicle_id", v["id"]); addProperty("assigned_at", System.currentTimeMillis()); add("unassigned_at", null) })
        return FleetBackend.Answer(200, backend.success())
    }

    private fun uninstall(id: String, user: JsonObject): FleetBackend.Answer {
        val d = ownDevice(id, user) ?: return backend.error(404, "No such device")
        if (!assigned(d)) return FleetBackend.Answer(200, JsonObject().apply { addProperty("success", false); addProperty("message", "Device is not installed") })
        d.getAsJsonArray("history").lastOrNull()?.asJsonObject?.addProperty("unassigned_at", System.currentTimeMillis())
        d.add("vehicle_id", null)
        d.addProperty("assignment_status", 0)
        return FleetBackend.Answer(200, backend.success())
    }

    /** A small PNG for an icon kind: a rounded block in the kind's colour with its initial. */
    private fun iconImage(kind: String): FleetBackend.Answer {
        iconList().firstOrNull { it["icon_kind"].asString == kind } ?: return backend.error(404, "No such icon")
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        with(image.createGraphics()) {
            color = java.awt.Color.getHSBColor((kind.hashCode() and 0xff) / 255f, 0.6f, 0.8f)
            fillRoundRect(4, 12, 56, 40, 12, 12)
            color = java.awt.Color.WHITE
            font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 28)
            drawString(kind.take(1).uppercase(), 22, 42)
            dispose()
        }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return FleetBackend.Answer(200, com.google.gson.JsonNull.INSTANCE, bytes, "image/png")
    }
}

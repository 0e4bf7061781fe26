// Stand-in for the fleet backend's routes for maintenance: reminders, service records and schedules: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
// State (maintenance.json): mnt_tasks (service tasks), mnt_vendors, mnt_schedules (service schedules: tasks,
// conditions, recipients), mnt_reminders (one a due service of a schedule; status 1 upcoming, 2 overdue,
// 3 completed), mnt_records (service records, each closing at most one reminder; kept attachments). Dates are epoch seconds, as the app sends and reads them.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class MaintenanceRoutes(private val backend: FleetBackend) {

    /** The bytes of each kept record attachment, by attachment id. */
    val files = HashMap<Long, ByteArray>()

    init {
        // the maintenance tab is gated on the maintenance_module feature: the seeded roles that may read maintenance have it
        backend.state.getAsJsonObject("features")?.entrySet()?.forEach { (role, list) ->
            val read = backend.state.getAsJsonObject("roles")?.getAsJsonObject(role)?.getAsJsonObject("maintenance")?.get("read")?.asBoolean == true
            if (read && list.asJsonArray.none { it.asString == "maintenance_module" }) list.asJsonArray.add("maintenance_module")
        }
    }

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("service_tasks") -> backend.withUser(call) { ok(slice(call, "from", "offset", backend.items("mnt_tasks").toList())) }
            m == "POST" && p == listOf("service_task") -> backend.withUser(call) {
                val title = text(call.body, "title") ?: return@withUser backend.error(422, "Task name is required")
                val task = JsonObject().apply { addProperty("id", backend.nextId("mnt_tasks")); addProperty("title", title) }
                backend.items("mnt_tasks").add(task)
                ok(task)
            }
            m == "GET" && p == listOf("vendors") -> backend.withUser(call) { user ->
                ok(slice(call, "from", "offset", backend.ownedBy("mnt_vendors", user).map(backend::withoutOwner)))
            }
            m == "POST" && p == listOf("vendor") -> backend.withUser(call) { user ->
                val name = text(call.body, "name") ?: return@withUser backend.error(422, "Vendor name is required")
                val vendor = JsonObject().apply {
                    addProperty("id", backend.nextId("mnt_vendors")); add("user_id", user["id"]); addProperty("name", name)
                    addProperty("mobile_number", text(call.body, "mobile_number"))
                }
                backend.items("mnt_vendors").add(vendor)
                ok(backend.withoutOwner(vendor))
            }
            m == "GET" && p == listOf("service_schedules") -> backend.withUser(call) { user ->
                val q = call.query["search_query"]
                ok(slice(call, "page_offset", "page_size", schedules(user)
                    .filter { q.isNullOrBlank() || it["title"].str()?.contains(q, true) == true || truckNumber(user, it)?.contains(q, true) == true }
                    .filter { s -> call.query["vehicles[]"]?.let { s["truck_id"].str() == it } ?: true }
                    .filter { s -> call.query["tasks[]"]?.let { t -> s.getAsJsonArray("task_ids").any { it.asString == t } } ?: true }
                    .map(backend::withoutOwner)))
            }
            m == "POST" && p == listOf("service_schedule") -> backend.withUser(call) { user -> saveSchedule(user, call.body as? JsonObject, null) }
            p.size == 2 && p[0] == "service_schedule" -> backend.withUser(call) { user ->
                val schedule = schedules(user).firstOrNull { it["id"].asString == p[1] } ?: return@withUser backend.error(404, "No such schedule")
                when (m) {
                    "GET" -> ok(backend.withoutOwner(schedule))
                    "PUT" -> saveSchedule(user, call.body as? JsonObject, schedule)
                    "DELETE" -> {
                        backend.items("mnt_schedules").remove(schedule)
                        backend.items("mnt_reminders").removeAll { it.asJsonObject["service_schedule_id"].str() == p[1] && it.asJsonObject["status"].asInt != 3 }
                        ok(backend.withoutOwner(schedule))
                    }
                    else -> backend.error(405, "method not allowed")
                }
            }
            m == "GET" && p == listOf("service_reminders") -> backend.withUser(call) { user ->
                val q = call.query["search_query"]
                val days = call.query["age_in_days"]?.toLongOrNull()
                ok(slice(call, "page_offset", "page_size", reminders(user)
                    .filter { q.isNullOrBlank() || it["title"].str()?.contains(q, true) == true || truckNumber(user, it)?.contains(q, true) == true }
                    .filter { r -> call.query["vehicles[]"]?.let { r["truck_id"].str() == it } ?: true }
                    .filter { r -> call.query["tasks[]"]?.let { t -> r.getAsJsonArray("service_task_ids").any { it.asString == t } } ?: true }
                    .filter { r -> call.query["status"]?.let { r["status"].str() == it } ?: true }
                    // age_in_days: the reminders due within that many days from now (overdue ones included)
                    .filter { r -> days == null || r["original_service_date"].asLong <= now() + days * DAY }
                    .map { reminderJson(user, it) }))
            }
            m == "GET" && p.size == 2 && p[0] == "service_reminders_by_schedule" -> backend.withUser(call) { user ->
                if (schedules(user).none { it["id"].asString == p[1] }) return@withUser backend.error(404, "No such schedule")
                ok(slice(call, "page_offset", "page_size", reminders(user).filter { it["service_schedule_id"].str() == p[1] }.map { reminderJson(user, it) }))
            }
            m == "GET" && p == listOf("service_reminders_count") -> backend.withUser(call) { user ->
                val q = call.query["search_query"]
                val rows = reminders(user)
                    .filter { q.isNullOrBlank() || it["title"].str()?.contains(q, true) == true || truckNumber(user, it)?.contains(q, true) == true }
                    .filter { r -> call.query["vehicles[]"]?.let { r["truck_id"].str() == it } ?: true }
                ok(JsonObject().apply {
                    addProperty("all", rows.size)
                    addProperty("completed", rows.count { it["status"].asInt == 3 })
                    addProperty("upcoming", rows.count { it["status"].asInt == 1 || it["status"].asInt == 0 })
                    addProperty("overdue", rows.count { it["status"].asInt == 2 })
                })
            }
            m == "GET" && p.size == 2 && p[0] == "service_reminder" -> backend.withUser(call) { user ->
                reminders(user).firstOrNull { it["id"].asString == p[1] }?.let { ok(reminderJson(user, it)) } ?: backend.error(404, "No such reminder")
            }
            m == "POST" && p == listOf("service_record") -> backend.withUser(call) { user -> saveRecord(user, call, null) }
            p.size == 2 && p[0] == "service_record" -> backend.withUser(call) { user ->
                val record = backend.ownedBy("mnt_records", user).firstOrNull { it["id"].asString == p[1] } ?: return@withUser backend.error(404, "No such service record")
                when (m) {
                    "GET" -> ok(recordJson(record))
                    "PUT" -> saveRecord(user, call, record)
                    "DELETE" -> {
                        backend.items("mnt_records").remove(record)
                        // the reminder it closed is open again
                        reminders(user).firstOrNull { it["id"].str() == record["reminder_id"].str() }?.let { r ->
                            r.remove("service_record_id"); r.addProperty("status", openStatus(r["original_service_date"].asLong))
                        }
                        ok(JsonObject())
                    }
                    else -> backend.error(405, "method not allowed")
                }
            }
            m == "GET" && p.size == 2 && p[0] == "service_record_attachment" -> backend.withUser(call) {
                val id = p[1].toLongOrNull()
                files[id]?.let { FleetBackend.Answer(200, JsonObject(), it, "application/octet-stream") } ?: backend.error(404, "No such attachment")
            }
            else -> null
        }
    }

    private companion object { const val DAY = 24L * 3600 }

    private fun now() = System.currentTimeMillis() / 1000

    private fun ok(json: JsonElement?) = FleetBackend.Answer(200, json ?: JsonNull.INSTANCE)

    private fun JsonElement?.str(): String? = if (this == null || isJsonNull) null else asString

    private fun text(body: JsonElement?, key: String): String? = (body as? JsonObject)?.get(key).str()?.takeIf { it.isNotBlank() }

    /** Rows from the offset query [from] on, [size] of them (all when not asked). */
    private fun slice(call: FleetBackend.Call, from: String, size: String, rows: List<JsonElement>): JsonArray {
        val start = call.query[from]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val count = call.query[size]?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        return backend.list(rows.drop(start).take(count))
    }

    private fun schedules(user: JsonObject) = backend.ownedBy("mnt_schedules", user)

    private fun reminders(user: JsonObject) = backend.ownedBy("mnt_reminders", user).sortedBy { it["original_service_date"].asLong }

    private fun truckNumber(user: JsonObject, row: JsonObject) =
        backend.ownedBy("vehicles", user).firstOrNull { it["id"].asString == row["truck_id"].str() }?.get("number").str()

    private fun openStatus(due: Long) = if (due < now()) 2 else 1

    private fun reminderJson(user: JsonObject, reminder: JsonObject) = backend.withoutOwner(reminder).apply {
        val schedule = schedules(user).firstOrNull { it["id"].asString == reminder["service_schedule_id"].str() }
        // the reminder's own conditions: the schedule's, a time condition's value being the due date
        add("conditions", JsonArray().apply {
            schedule?.getAsJsonArray("conditions")?.firstOrNull()?.asJsonObject?.getAsJsonArray("values")?.forEach { c ->
                add(c.asJsonObject.deepCopy().apply {
                    if (c.asJsonObject["kind"]?.asInt == 1) {
                        add("value", reminder["original_service_date"])
                        addProperty("elapsed_diff", reminder["original_service_date"].asLong - now())
                    }
                })
            }
        })
        remove("service_record_id")
        backend.ownedBy("mnt_records", user).firstOrNull { it["id"].str() == reminder["service_record_id"].str() }?.let { add("service_record", recordJson(it)) }
    }

    private fun recordJson(record: JsonObject) = backend.withoutOwner(record)

    /** The days after which a schedule's next service falls due: its first condition's value (kind 1: days). */
    private fun intervalDays(schedule: JsonObject): Long =
        schedule.getAsJsonArray("conditions")?.firstOrNull()?.asJsonObject?.getAsJsonArray("values")?.firstOrNull()?.asJsonObject?.get("value")?.asLong ?: 30

    private fun saveSchedule(user: JsonObject, body: JsonObject?, existing: JsonObject?): FleetBackend.Answer {
        body ?: return backend.error(422, "A schedule is required")
        val tasks = body["task_ids"] as? JsonArray ?: existing?.getAsJsonArray("task_ids")
        if (tasks == null || tasks.size() == 0) return backend.error(422, "Select at least one service task")
        val truck = body["truck_id"].str() ?: existing?.get("truck_id").str() ?: return backend.error(422, "Select a vehicle")
        if (backend.ownedBy("vehicles", user).none { it["id"].asString == truck }) return backend.error(404, "No such vehicle")
        // the recipients kept: those not sent with destroy; a schedule reminds someone
        val notifications = (body["notifications"] as? JsonArray ?: existing?.getAsJsonArray("notifications") ?: JsonArray()).deepCopy()
        notifications.removeAll { it.asJsonObject["destroy"]?.takeIf { d -> !d.isJsonNull }?.asBoolean == true }
        if (notifications.size() == 0) return backend.error(422, "Select at least one recipient")
        val schedule = existing ?: JsonObject().apply {
            addProperty("id", backend.nextId("mnt_schedules")); add("user_id", user["id"]); addProperty("is_active", true)
            backend.items("mnt_schedules").add(this)
        }
        for ((key, value) in body.entrySet()) if (key !in listOf("id", "user_id") && !value.isJsonNull) schedule.add(key, value)
        schedule.addProperty("truck_id", truck.toLong())
        schedule.add("notifications", notifications)
        // a condition sent with _destroy is dropped
        schedule.getAsJsonArray("conditions")?.forEach { g ->
            g.asJsonObject.getAsJsonArray("values")?.removeAll { it.asJsonObject["_destroy"]?.asBoolean == true }
        }
        if (schedule["title"].str().isNullOrBlank()) {
            schedule.addProperty("title", tasks.mapNotNull { t -> backend.items("mnt_tasks").firstOrNull { it.asJsonObject["id"].asString == t.asString }?.asJsonObject?.get("title").str() }.joinToString(", "))
        }
        // the schedule's open reminder follows it; a new schedule gets its first one
        val open = reminders(user).firstOrNull { it["service_schedule_id"].str() == schedule["id"].asString && it["status"].asInt != 3 }
        val start = schedule["start_date"].str()?.toLongOrNull() ?: now()
        val due = start + intervalDays(schedule) * DAY
        val reminder = open ?: JsonObject().apply {
            addProperty("id", backend.nextId("mnt_reminders")); add("user_id", user["id"]); add("service_schedule_id", schedule["id"])
            backend.items("mnt_reminders").add(this)
        }
        reminder.add("title", schedule["title"]); reminder.add("truck_id", schedule["truck_id"]); reminder.add("service_task_ids", schedule["task_ids"])
        reminder.addProperty("original_service_date", due); reminder.addProperty("status", openStatus(due))
        return ok(backend.withoutOwner(schedule))
    }

    /** A service record from the app's multipart form; a record closing a reminder completes it, and a recurring schedule's next reminder follows. */
    private fun saveRecord(user: JsonObject, call: FleetBackend.Call, existing: JsonObject?): FleetBackend.Answer {
        val form = call.body as? JsonObject ?: return backend.error(422, "A service record is required")
        val taskIds = form["task_ids[]"]?.let { if (it.isJsonArray) it.asJsonArray.map { t -> t.asString } else listOf(it.asString) }
            ?: existing?.getAsJsonArray("task_ids")?.map { it.asString } ?: emptyList()
        if (taskIds.isEmpty()) return backend.error(422, "Select at least one service task")
        val servicedOn = form["serviced_on"].str() ?: existing?.get("serviced_on").str() ?: return backend.error(422, "Service date is required")
        val truck = form["truck_id"].str() ?: existing?.get("truck_id").str() ?: return backend.error(422, "Select a vehicle")
        if (backend.ownedBy("vehicles", user).none { it["id"].asString == truck }) return backend.error(404, "No such vehicle")
        val record = existing ?: JsonObject().apply {
            addProperty("id", backend.nextId("mnt_records")); add("user_id", user["id"]); add("attachments", JsonArray())
            backend.items("mnt_records").add(this)
        }
        for (key in listOf("title", "odometer_unit", "remarks")) form[key].str()?.let { record.addProperty(key, it) }
        for (key in listOf("truck_id", "reminder_id", "serviced_on", "vendor_id", "original_service_date", "odometer_reading", "time_taken")) {
            form[key].str()?.toLongOrNull()?.let { record.addProperty(key, it) }
        }
        form["total_cost"].str()?.toDoubleOrNull()?.let { record.addProperty("total_cost", it) }
        record.addProperty("serviced_on", servicedOn.toLong())
        record.add("task_ids", JsonArray().apply { taskIds.forEach { add(it.toLong()) } })
        val attachments = record.getAsJsonArray("attachments")
        form["drop_attachments[]"]?.let { d -> (if (d.isJsonArray) d.asJsonArray.map { it.asString } else listOf(d.asString)) }
            ?.forEach { dropped -> attachments.removeAll { it.asJsonObject["id"].asString == dropped } }
        var next = (backend.items("mnt_records").flatMap { it.asJsonObject.getAsJsonArray("attachments").map { a -> a.asJsonObject["id"].asLong } }.maxOrNull() ?: 0L) + 1
        (form["attachments[]"] as? JsonArray)?.forEachIndexed { i, _ ->
            call.files["attachments[]"]?.getOrNull(i)?.let { files[next] = it }
            attachments.add(JsonObject().apply { addProperty("id", next); addProperty("url", backend.baseUrl + "service_record_attachment/$next") })
            next++
        }
        if (record["title"].str().isNullOrBlank()) {
            record.addProperty("title", taskIds.mapNotNull { t -> backend.items("mnt_tasks").firstOrNull { it.asJsonObject["id"].asString == t }?.asJsonObject?.get("title").str() }.joinToString(", "))
        }
        record.get("reminder_id").str()?.let { closeReminder(user, it, record) }
        return ok(recordJson(record))
    }

    private fun closeReminder(user: JsonObject, reminderId: String, record: JsonObject) {
        val reminder = reminders(user).firstOrNull { it["id"].asString == reminderId } ?: return
        if (reminder["status"].asInt == 3) return
        reminder.addProperty("status", 3); reminder.add("service_record_id", record["id"])
        val schedule = schedules(user).firstOrNull { it["id"].asString == reminder["service_schedule_id"].str() } ?: return
        if (schedule["recurring"]?.asBoolean != true) return
        val due = record["serviced_on"].asLong + intervalDays(schedule) * DAY
        backend.items("mnt_reminders").add(JsonObject().apply {
            addProperty("id", backend.nextId("mnt_reminders")); add("user_id", user["id"]); add("title", reminder["title"])
            add("truck_id", reminder["truck_id"]); add("service_schedule_id", schedule["id"]); add("service_task_ids", schedule["task_ids"])
            addProperty("original_service_date", due); addProperty("status", openStatus(due))
        })
    }
}

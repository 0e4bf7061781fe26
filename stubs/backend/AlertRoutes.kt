// Stand-in for the fleet backend's routes for alerts and subscriptions (with their recipients and the alert sounds):
// part of the backend stand-in (FleetBackend.kt), which asks it for each call its own routes do not answer.
// Seed data: stubs/backend/alerts.json (alert types, events per vehicle, comments, subscriptions with their
// recipients, the subscription form of each alert kind, the sounds and each user's chosen sound). Event and comment
// times are seeded as minutes before the server starts, kept within the day of the vehicle's owner (in the owner's
// timezone) that lies as many whole days back: just after midnight, the last hour's events are at midnight.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AlertRoutes(private val backend: FleetBackend) {

    private val answer = FleetBackend::Answer

    init {
        val now = System.currentTimeMillis() / 1000
        val events = backend.items("alert_events").map { it.asJsonObject }.associateBy { it["id"].asLong }
        for (kind in listOf("alert_events", "alert_comments")) {
            backend.items(kind).map { it.asJsonObject }.filter { it.has("minutes_ago") }.forEach {
                val minutes = it["minutes_ago"].asLong
                val vehicle = (if (kind == "alert_events") it else events.getValue(it["event_id"].asLong))["vehicle_id"]
                val zone = zone(backend.users().firstOrNull { u -> vehicles(u).any { v -> v["id"] == vehicle } })
                val day = Instant.ofEpochSecond(now).atZone(zone).toLocalDate().minusDays(minutes / 1440).atStartOfDay(zone).toEpochSecond()
                it.addProperty(if (kind == "alert_events") "time" else "created_at", maxOf(now - minutes * 60, day))
                it.remove("minutes_ago")
            }
        }
    }

    private fun zone(user: JsonObject?): ZoneId =
        runCatching { ZoneId.of(user?.get("timezone")?.asString) }.getOrDefault(ZoneId.of("Asia/Kolkata"))

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("alert_reports") -> backend.withUser(call) { data(backend.items("alert_types")) }
            m == "POST" && p == listOf("batch_alert_counts") -> backend.withUser(call) { batchCounts(call, it) }
            m == "POST" && p == listOf("alerts") -> backend.withUser(call) { events(call, it) }
            m == "GET" && p.size == 2 && p[0] == "alert_filter" -> backend.withUser(call) { alertFilter(p[1]) }
            m == "POST" && p == listOf("alert_autocomplete", "vehicles") -> backend.withUser(call) { user ->
                data(backend.list(vehicles(user).map { v -> JsonObject().apply { add("id", v["id"]); add("name", v["number"]) } }))
            }
            m == "GET" && p == listOf("alert_autocomplete", "vehicles") -> backend.withUser(call) { user ->
                answer(200, JsonObject().apply {
                    add("results", backend.list(vehicles(user).map { v -> JsonObject().apply { add("id", v["id"]); add("text", v["number"]) } }))
                }, null, JSON)
            }
            m == "GET" && p.size == 2 && p[0] == "mella_rex" -> backend.withUser(call) { user -> comments(call, user, p[1]) }
            m == "POST" && p.size == 2 && p[0] == "alert_comment" -> backend.withUser(call) { user -> addComment(call, user, p[1]) }
            m == "POST" && p == listOf("subscriptions") -> backend.withUser(call) { listSubscriptions(call, it) }
            m == "GET" && p == listOf("subscription_filters") -> backend.withUser(call) {
                data(backend.list(backend.items("alert_types").map { it.asJsonObject }.map { a ->
                    JsonObject().apply { add("id", a["id"]); add("kind", a["kind"]); add("alert_name", a["name"]) }
                }))
            }
            m == "GET" && p.size == 2 && p[0] == "new_topic_group" -> backend.withUser(call) { user -> form(user, p[1], null) }
            m == "GET" && p.size == 2 && p[0] == "topic_group_for_edit" -> backend.withUser(call) { user ->
                subscription(user, p[1])?.let { form(user, it["alert_id"].asString, it) } ?: backend.error(404, "No such subscription")
            }
            m == "POST" && p == listOf("topic_group") -> backend.withUser(call) { saveSubscriptions(call, it, false) }
            m == "PUT" && p == listOf("topic_group") -> backend.withUser(call) { saveSubscriptions(call, it, true) }
            m == "DELETE" && p.size == 2 && p[0] == "topic_group" -> backend.withUser(call) { user ->
                subscription(user, p[1])?.let {
                    backend.items("alert_subscriptions").remove(it)
                    done("Subscription deleted")
                } ?: backend.error(404, "No such subscription")
            }
            m == "GET" && p == listOf("notification_sound_list") -> backend.withUser(call) { data(backend.items("alert_sound_files").map { it.asJsonObject }
                .let { files -> backend.list(files.map { f -> f.deepCopy().apply { addProperty("url", backend.baseUrl + "alert_sound_file/" + f["file_name"].asString) } }) }) }
            // Every listed sound file gets the same fixed 64-byte body, labelled audio/mpeg, in
            // this stub, whereas a real file server sends that file's own audio.
            m == "GET" && p.size == 2 && p[0] == "alert_sound_file" -> backend.items("alert_sound_files").map { it.asJsonObject }
                .firstOrNull { it["file_name"].asString == p[1] }?.let { answer(200, JsonNull.INSTANCE, ByteArray(64), "audio/mpeg") }
                ?: backend.error(404, "No such sound")
            m == "GET" && p == listOf("notification_sound") -> backend.withUser(call) { user ->
                val choice = soundChoice(user, call.query["alert_name"])
                data(JsonObject().apply { addProperty("sound_name", choice?.get("sound_name")?.asString ?: "default") })
            }
            m == "POST" && p == listOf("notification_sound") -> backend.withUser(call) { user -> saveSound(call, user) }
            else -> null
        }
    }

    private fun data(value: JsonElement) = answer(200, JsonObject().apply { addProperty("success", true); add("data", value) }, null, JSON)

    private fun done(message: String) = answer(200, JsonObject().apply { addProperty("success", "true"); addProperty("data", message) }, null, JSON)

    private fun vehicles(user: JsonObject) = backend.ownedBy("vehicles", user)

    /** A time sent in milliseconds or in seconds, as seconds. */
    private fun seconds(value: JsonElement?): Long? =
        value?.takeIf { it.isJsonPrimitive }?.asDouble?.toLong()?.let { if (it > 100_000_000_000L) it / 1000 else it }

    /** The user's events, newest first, narrowed by the time range and filters of [filters]. */
    private fun userEvents(user: JsonObject, filters: JsonObject?): List<JsonObject> {
        val own = vehicles(user).associateBy { it["id"].asLong }
        val start = seconds(filters?.get("start_time"))
        val end = seconds(filters?.get("end_time"))
        val vehicleIds = filters?.get("vehicle_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }?.takeIf { it.isNotEmpty() }
        val number = filters?.get("vehicle_number")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
        return backend.items("alert_events").map { it.asJsonObject }
            .filter { it["vehicle_id"].asLong in own.keys }
            .filter { start == null || it["time"].asLong >= start }
            .filter { end == null || it["time"].asLong <= end }
            .filter { vehicleIds == null || it["vehicle_id"].asLong in vehicleIds }
            .filter { number == null || own.getValue(it["vehicle_id"].asLong)["number"].asString.equals(number, true) }
            .sortedByDescending { it["time"].asLong }
    }

    private fun batchCounts(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "alert_ids are required")
        val ids = body.getAsJsonArray("alert_ids")?.map { it.asLong } ?: return backend.error(422, "alert_ids are required")
        val events = userEvents(user, body.getAsJsonObject("time_range"))
        val types = backend.items("alert_types").map { it.asJsonObject }
        return data(backend.list(ids.mapNotNull { id -> types.firstOrNull { it["id"].asLong == id } }.map { type ->
            JsonObject().apply {
                add("id", type["id"]); add("name", type["name"])
                addProperty("count", events.count { it["alert_id"].asLong == type["id"].asLong })
            }
        }))
    }

    private fun events(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return backend.error(422, "report_id is required")
        val alertId = body["report_id"]?.takeIf { !it.isJsonNull }?.asLong ?: return backend.error(422, "report_id is required")
        if (backend.items("alert_types").none { it.asJsonObject["id"].asLong == alertId }) return backend.error(404, "No such alert")
        val all = userEvents(user, body.getAsJsonObject("filters")).filter { it["alert_id"].asLong == alertId }
        val from = body["start_index"]?.asInt ?: 0
        val to = body["end_index"]?.asInt ?: all.size
        val size = if (to > from) to - from else to
        val own = vehicles(user).associateBy { it["id"].asLong }
        val comments = backend.items("alert_comments").map { it.asJsonObject }
        val format = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(zone(user)) }
        return answer(200, backend.list(all.drop(from).take(size).map { e ->
            JsonObject().apply {
                add("id", e["id"])
                addProperty("comments_count", comments.count { it["event_id"].asLong == e["id"].asLong })
                add("alert_class", e["alert_class"])
                add("data", JsonArray().apply {
                    fun row(label: String, value: String) = add(JsonObject().apply { addProperty("label", label); addProperty("value", value) })
                    row("Vehicle", own.getValue(e["vehicle_id"].asLong)["number"].asString)
                    row("Time", format.format(Date(e["time"].asLong * 1000)))
                    row("Speed", e["speed"].asString)
                    row("Location", e["location"].asString)
                })
            }
        }), null, JSON)
    }

    private fun alertFilter(id: String): FleetBackend.Answer {
        if (backend.items("alert_types").none { it.asJsonObject["id"].asString == id }) return backend.error(404, "No such alert")
        return data(JsonObject().apply {
            add("vehicles", JsonObject().apply {
                addProperty("name", "vehicles"); addProperty("display_name", "Vehicles"); addProperty("key", "vehicles")
                add("data_options", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("name", "Vehicle number"); addProperty("display_name", "Vehicle number"); addProperty("key", "vehicle_ids")
                        addProperty("autocomplete_id", "alert_autocomplete/vehicles"); addProperty("multi_select", true)
                        addProperty("placeholder", "Search vehicle"); addProperty("error_text", "No vehicle found")
                    })
                })
            })
            add("date_time_range", JsonObject().apply {
                addProperty("name", "date_time_range"); addProperty("display_name", "Date range"); addProperty("key", "date_time_range")
            })
            add("others", JsonArray())
        })
    }

    private fun eventOf(user: JsonObject, id: String): JsonObject? =
        userEvents(user, null).firstOrNull { it["id"].asString == id }

    private fun comments(call: FleetBackend.Call, user: JsonObject, eventId: String): FleetBackend.Answer {
        eventOf(user, eventId) ?: return backend.error(404, "No such alert")
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val size = call.query["page_size"]?.toIntOrNull() ?: 20
        val all = backend.items("alert_comments").map { it.asJsonObject }.filter { it["event_id"].asString == eventId }
            .sortedByDescending { it["created_at"].asLong }
        return answer(200, JsonObject().apply {
            add("data", JsonObject().apply {
                add("comments", backend.list(all.drop((page - 1).coerceAtLeast(0) * size).take(size).map { it.deepCopy().apply { remove("event_id") } }))
            })
        }, null, JSON)
    }

    private fun addComment(call: FleetBackend.Call, user: JsonObject, eventId: String): FleetBackend.Answer {
        eventOf(user, eventId) ?: return backend.error(404, "No such alert")
        val text = call.query["comment"]?.trim()
        if (text.isNullOrEmpty()) return backend.error(422, "Comment can't be blank")
        val comment = JsonObject().apply {
            addProperty("id", backend.nextId("alert_comments"))
            addProperty("event_id", eventId.toLong())
            addProperty("description", text)
            add("created_by", user["name"])
            addProperty("created_at", System.currentTimeMillis() / 1000)
        }
        backend.items("alert_comments").add(comment)
        return answer(200, JsonObject().apply {
            addProperty("success", true); add("data", comment.deepCopy().apply { remove("event_id") })
        }, null, JSON)
    }

    private fun subscription(user: JsonObject, id: String): JsonObject? =
        backend.ownedBy("alert_subscriptions", user).firstOrNull { it["id"].asString == id }

    /** A subscription as the list shows it: the alert, a line of its conditions and what it watches. */
    private fun subscriptionRow(user: JsonObject, s: JsonObject): JsonObject {
        val type = backend.items("alert_types").map { it.asJsonObject }.firstOrNull { it["id"].asLong == s["alert_id"].asLong }
        val own = vehicles(user).associateBy { it["id"].asLong }
        val names = s.getAsJsonArray("vehicle_ids").mapNotNull { own[it.asLong]?.get("number")?.asString }
        val conditions = s.getAsJsonObject("conditions")?.entrySet()?.joinToString(", ") { (k, v) ->
            "${k.replace('_', ' ').replaceFirstChar { it.uppercase() }}: ${if (v.isJsonPrimitive) v.asString else v.toString()}"
        }
        return JsonObject().apply {
            add("id", s["id"]); add("kind", s["kind"]); add("alert_id", s["alert_id"])
            addProperty("alert_name", type?.get("name")?.asString)
            addProperty("details", conditions?.takeIf { it.isNotEmpty() } ?: type?.get("description")?.asString)
            add("notification_topics", JsonObject().apply {
                addProperty("entity_type", "Vehicles")
                addProperty("entity_count", names.size)
                add("entities", backend.list(names.map { JsonPrimitive(it) }))
            })
        }
    }

    private fun listSubscriptions(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject
        val kinds = body?.get("kinds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.takeIf { it.isNotEmpty() }
        val all = backend.ownedBy("alert_subscriptions", user).filter { kinds == null || it["kind"].asString in kinds }
            .sortedByDescending { it["id"].asLong }
        val page = body?.get("page")?.asInt ?: 1
        val limit = body?.get("limit")?.asInt ?: all.size.coerceAtLeast(1)
        return answer(200, JsonObject().apply {
            add("data", backend.list(all.drop((page - 1).coerceAtLeast(0) * limit).take(limit).map { subscriptionRow(user, it) }))
            addProperty("total_count", all.size)
        }, null, JSON)
    }

    /** The subscription form of an alert: its fields (with the saved values when [saved]) and the recipients. */
    private fun form(user: JsonObject, alertId: String, saved: JsonObject?): FleetBackend.Answer {
        val type = backend.items("alert_types").map { it.asJsonObject }.firstOrNull { it["id"].asString == alertId }
            ?: return backend.error(404, "No such alert")
        val fields = state().getAsJsonObject("alert_form_fields").getAsJsonArray(type["kind"].asString)?.deepCopy() ?: JsonArray()
        fields.map { it.asJsonObject }.forEach { field ->
            val key = field["key"].asString
            val value = when {
                key == "vehicle_ids" -> saved?.get("vehicle_ids") ?: backend.list(vehicles(user).map { it["id"] })
                else -> saved?.getAsJsonObject("conditions")?.get(key)
            }
            value?.let { field.add("value", it) }
        }
        return data(JsonObject().apply {
            add("form_fields", fields)
            add("subscription_notifications", saved?.get("subscription_notifications")?.deepCopy() ?: JsonArray())
        })
    }

    private fun state() = backend.state

    private fun saveSubscriptions(call: FleetBackend.Call, user: JsonObject, update: Boolean): FleetBackend.Answer {
        val list = call.body?.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray("subscriptions")
            ?.map { it.asJsonObject }?.takeIf { it.isNotEmpty() } ?: return backend.error(422, "No subscription given")
        val types = backend.items("alert_types").map { it.asJsonObject }
        val own = vehicles(user).map { it["id"].asLong }.toSet()
        for (s in list) {
            val type = types.firstOrNull { it["id"].asString == s["alert_id"]?.takeIf { !it.isJsonNull }?.asString }
                ?: return backend.error(422, "Choose an alert")
            val vehicleIds = s.getAsJsonArray("vehicle_ids")?.map { it.asLong }.orEmpty()
            if (vehicleIds.isEmpty() || !own.containsAll(vehicleIds)) return backend.error(422, "Choose the vehicles")
            val recipients = s.getAsJsonArray("subscription_notifications")?.map { it.asJsonObject }
                ?.filter { !(it["destroy"]?.asBoolean ?: false) }.orEmpty()
            if (recipients.isEmpty()) return backend.error(422, "Add at least one recipient")
            val existing = if (update) subscription(user, s["id"]?.takeIf { !it.isJsonNull }?.asString ?: "")
                ?: return backend.error(404, "No such subscription") else null
            var nextRecipient = backend.items("alert_subscriptions").flatMap { it.asJsonObject.getAsJsonArray("subscription_notifications") }
                .maxOfOrNull { it.asJsonObject["id"]?.takeIf { !it.isJsonNull }?.asLong ?: 0L } ?: 0L
            val saved = existing ?: JsonObject().apply {
                addProperty("id", backend.nextId("alert_subscriptions")); add("user_id", user["id"])
                backend.items("alert_subscriptions").add(this)
            }
            saved.add("alert_id", type["id"]); saved.add("kind", type["kind"])
            saved.add("vehicle_ids", backend.list(vehicleIds.map { JsonPrimitive(it) }))
            saved.add("conditions", s.getAsJsonObject("conditions")?.deepCopy() ?: JsonObject())
            saved.add("subscription_notifications", backend.list(recipients.map { r ->
                JsonObject().apply {
                    addProperty("id", r["id"]?.takeIf { !it.isJsonNull }?.asLong ?: ++nextRecipient)
                    add("kind", r["kind"]); add("key", r["key"] ?: JsonNull.INSTANCE); add("value", r["value"] ?: JsonNull.INSTANCE)
                    r["sound_on"]?.let { add("sound_on", it) }
                }
            }))
        }
        return done(if (update) "Subscription updated" else "Subscription created")
    }

    private fun soundChoice(user: JsonObject, alertName: String?): JsonObject? =
        backend.ownedBy("alert_sound_choices", user).firstOrNull { it["alert_name"].asString == alertName }

    private fun saveSound(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject
        val alertName = body?.get("alert_name")?.asString?.takeIf { it.isNotBlank() } ?: return backend.error(422, "alert_name is required")
        val sound = body.get("sound_name")?.asString?.takeIf { it.isNotBlank() } ?: return backend.error(422, "sound_name is required")
        if (backend.items("alert_types").none { it.asJsonObject["kind"].asString == alertName }) return backend.error(404, "No such alert")
        val choice = soundChoice(user, alertName) ?: JsonObject().apply {
            add("user_id", user["id"]); addProperty("alert_name", alertName)
            backend.items("alert_sound_choices").add(this)
        }
        choice.addProperty("sound_name", sound)
        return answer(200, JsonObject().apply { addProperty("success", true) }, null, JSON)
    }

    private companion object {
        const val JSON = "application/json; charset=utf-8"
    }
}

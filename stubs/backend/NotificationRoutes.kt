// Stand-in for the fleet backend's routes for notifications, deeplinks, web views and campaigns: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
package stubs.backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject

class NotificationRoutes(private val backend: FleetBackend) {

    init {
        // the in-app campaigns are gated: the gate added at load to each role's features of fleet.json
        backend.state.getAsJsonObject("features").entrySet().forEach { (_, features) ->
            val list = features.asJsonArray
            if (list.none { it.asString == "general_in_app_notif" }) list.add("general_in_app_notif")
        }
    }

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "POST" && p == listOf("fcm_device") -> backend.withUser(call) { registerDevice(call, it) }
            m == "POST" && p == listOf("notification") -> backend.withUser(call) { trackEvents(call, it) }
            m == "GET" && p == listOf("active_campaign") -> backend.withUser(call) { activeCampaign(it) }
            m == "PUT" && p.size == 2 && p[0] == "campaign" -> backend.withUser(call) { updateCampaign(call, p[1], it) }
            else -> null
        }
    }

    /** The device's token, kept per device (device_identifier): a second registration replaces the first. */
    private fun registerDevice(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject
        val token = backend.field(call, "token")
        if (body == null || token.isNullOrBlank()) return backend.error(422, "Token is required")
        val devices = backend.items("notif_fcm_devices")
        devices.removeAll { it.asJsonObject["device_identifier"] == body["device_identifier"] && it.asJsonObject["user_id"] == user["id"] }
        devices.add(body.deepCopy().apply { add("user_id", user["id"]) })
        return FleetBackend.Answer(200, backend.success("Device registered"))
    }

    /** The notification events a device reports (opened ...), each kept with the device and the user. */
    private fun trackEvents(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject
        val events = body?.get("notification_events")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return backend.error(422, "notification_events is required")
        events.forEach { event ->
            backend.items("notif_events").add(event.asJsonObject.deepCopy().apply {
                add("device_id", body["device_id"]); add("user_id", user["id"])
            })
        }
        return FleetBackend.Answer(200, backend.success())
    }

    /** The user's first active campaign, or no body when none is active. */
    private fun activeCampaign(user: JsonObject): FleetBackend.Answer {
        val campaign = backend.ownedBy("notif_campaigns", user).firstOrNull { it["active"].asBoolean }
            ?: return FleetBackend.Answer(200, JsonNull.INSTANCE)
        return FleetBackend.Answer(200, backend.withoutOwner(campaign).apply { remove("active") })
    }

    /** A campaign's CTA deactivates it for the user: it is no longer the active one. */
    private fun updateCampaign(call: FleetBackend.Call, id: String, user: JsonObject): FleetBackend.Answer {
        val campaign = backend.ownedBy("notif_campaigns", user).firstOrNull { it["id"].asString == id }
            ?: return backend.error(404, "No such campaign")
        val active = call.body?.takeIf { it.isJsonObject }?.asJsonObject?.get("active")?.takeIf { it.isJsonPrimitive }
            ?: return backend.error(422, "active is required")
        campaign.addProperty("active", active.asBoolean)
        return FleetBackend.Answer(200, backend.success("Campaign updated"))
    }
}

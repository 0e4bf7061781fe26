// Stand-in for the fleet backend's routes for login ways, onboarding, settings, update and rating: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer. Seed data: account.json (regions,
// time zones, distance units, the intro's feature gates; ratings, onboarding answers, logouts and unregistered devices as they come).
package stubs.backend

import com.google.gson.JsonObject

class AccountRoutes(private val backend: FleetBackend) {

    init {
        // a second user of a role with fewer permissions, tabs and features (no vehicles), unless the seed has one
        if (backend.users().none { it["role"].asString != "owner" }) {
            val role = backend.state.getAsJsonObject("account_second_role")
            val name = role["name"].asString
            backend.state.getAsJsonArray("users").add(backend.state["account_second_user"].deepCopy())
            backend.state.getAsJsonObject("roles").add(name, role["permissions"].deepCopy())
            backend.state.getAsJsonObject("navbar").add(name, role["navbar"].deepCopy())
            backend.state.getAsJsonObject("features").add(name, role["features"].deepCopy())
        }
    }

    init {
        // the intro cards an owner is shown after signing up (the carousel's feature gates)
        backend.state.getAsJsonArray("account_onboarding_features")?.forEach { backend.state.getAsJsonObject("features").getAsJsonArray("owner").add(it) }
    }

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "POST" && p == listOf("forgot_password", "generate_otp") -> passwordOtp(call, unauthenticated = true)
            m == "POST" && p == listOf("otp") -> passwordOtp(call, unauthenticated = false)
            m == "POST" && p == listOf("otp", "verify") -> verifyPasswordOtp(call)
            m == "POST" && p == listOf("password") -> resetPassword(call)
            m == "POST" && p == listOf("user_password") -> backend.withUser(call) { changePassword(call, it) }
            m == "POST" && p == listOf("account", "logout") -> backend.withUser(call) { user ->
                backend.items("account_logouts").add(JsonObject().apply { add("user_id", user["id"]) })
                FleetBackend.Answer(200, resetAnswer(user))
            }
            m == "DELETE" && p == listOf("fcm_device") -> backend.withUser(call) { user ->
                backend.items("account_fcm_unregistered").add(JsonObject().apply {
                    add("user_id", user["id"]); addProperty("mac_address", call.query["mac_address"])
                })
                FleetBackend.Answer(200, backend.success())
            }
            m == "POST" && p == listOf("phone_number") -> backend.withUser(call) { addPhone(call, it) }
            m == "GET" && p == listOf("regions") -> backend.withUser(call) { FleetBackend.Answer(200, backend.state["account_regions"]) }
            m == "PUT" && p == listOf("user_region") -> backend.withUser(call) { user ->
                val region = backend.items("account_regions").map { it.asJsonObject }
                    .firstOrNull { it["id"].asString == call.query["region_id"] } ?: return@withUser backend.error(404, "No such region")
                user.add("region_name", region["name"])
                FleetBackend.Answer(200, backend.success("Region updated"))
            }
            m == "GET" && p == listOf("timezones") -> backend.withUser(call) {
                FleetBackend.Answer(200, JsonObject().apply { add("timezones", backend.state["account_timezones"]) })
            }
            m == "PUT" && p == listOf("user_timezone") -> backend.withUser(call) { user ->
                val zone = call.query["timezone"]
                if (backend.items("account_timezones").none { it.asString == zone }) return@withUser backend.error(422, "No such time zone")
                user.addProperty("timezone", zone)
                FleetBackend.Answer(200, backend.success("Time zone updated"))
            }
            m == "GET" && p == listOf("distance_units") -> backend.withUser(call) {
                FleetBackend.Answer(200, JsonObject().apply { add("data", backend.state["account_distance_units"]) })
            }
            m == "PUT" && p == listOf("distance_unit") -> backend.withUser(call) { user ->
                val id = call.body?.asJsonObject?.get("unit_id")?.asInt
                val unit = backend.items("account_distance_units").map { it.asJsonObject }.firstOrNull { it["value"].asInt == id }
                    ?: return@withUser backend.error(422, "No such unit")
                user.add("distance_unit", unit["abbrv"])
                FleetBackend.Answer(200, JsonObject().apply { addProperty("success", true); add("data", unit["abbrv"]) })
            }
            m == "PUT" && p == listOf("user_language") -> backend.withUser(call) { user ->
                val code = call.body?.asJsonObject?.get("language")?.takeIf { !it.isJsonNull }?.asString
                if (backend.items("locales").none { it.asJsonObject["code"].asString == code }) return@withUser backend.error(422, "No such language")
                user.addProperty("language", code)
                FleetBackend.Answer(200, backend.success("Language updated"))
            }
            m == "POST" && p == listOf("onboard") -> backend.withUser(call) { user ->
                val body = call.body?.asJsonObject ?: return@withUser backend.error(422, "fleet_type and fleet_size are required")
                if (body["fleet_type"] == null || body["fleet_size"] == null) return@withUser backend.error(422, "fleet_type and fleet_size are required")
                backend.items("account_onboarding").add(body.deepCopy().apply { add("user_id", user["id"]) })
                FleetBackend.Answer(200, backend.success())
            }
            m == "POST" && p == listOf("rating") -> backend.withUser(call) { user ->
                val body = call.body?.asJsonObject
                val rating = body?.get("rating")?.asInt ?: 0
                if (rating !in 1..5) return@withUser backend.error(422, "rating must be 1 to 5")
                backend.items("account_ratings").add(body!!.deepCopy().apply { add("user_id", user["id"]) })
                FleetBackend.Answer(200, backend.success())
            }
            else -> null
        }
    }

    /** An error as both of the app's readers take it: "error"/"message", and body.error_message (login-style). */
    private fun refusal(status: Int, message: String) = backend.error(status, message).also {
        it.json.asJsonObject.add("body", JsonObject().apply { addProperty("error_message", message) })
    }

    /** The reset answer: the account the OTP went to. */
    private fun resetAnswer(user: JsonObject) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("user_id", user["id"].asString)
            addProperty("phone_number", user["phone_number"].asString)
        })
    }

    /** A password OTP for the account named by email (login id) or mobile number; it is the phone's OTP. */
    private fun passwordOtp(call: FleetBackend.Call, unauthenticated: Boolean): FleetBackend.Answer {
        val body = call.body?.asJsonObject
        val email = body?.get("email")?.takeIf { !it.isJsonNull }?.asString?.trim()
        val mobile = body?.get("mobile")?.takeIf { !it.isJsonNull }?.asString?.trim()
        if (email.isNullOrEmpty() && mobile.isNullOrEmpty()) return refusal(422, "Email or mobile number is required")
        val user = backend.users().firstOrNull {
            (!email.isNullOrEmpty() && it["login_id"].asString.equals(email, ignoreCase = true)) ||
                (!mobile.isNullOrEmpty() && it["phone_number"].asString == mobile)
        } ?: return refusal(422, "No account found")
        user.addProperty("password_otp_verified", false)
        return FleetBackend.Answer(200, if (unauthenticated) backend.endpoints().apply { add("body", resetAnswer(user)) } else resetAnswer(user))
    }

    private fun verifyPasswordOtp(call: FleetBackend.Call): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return refusal(422, "user_id and otp are required")
        val user = body["user_id"]?.asLong?.let(backend::userById) ?: return refusal(404, "No such account")
        if (body["otp"]?.asString != backend.otpFor(user)) return refusal(422, "Incorrect OTP")
        user.addProperty("password_otp_verified", true)
        return FleetBackend.Answer(200, resetAnswer(user))
    }

    /** A new password, once the account's OTP was verified. */
    private fun resetPassword(call: FleetBackend.Call): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return refusal(422, "user_id and password are required")
        val user = body["user_id"]?.asLong?.let(backend::userById) ?: return refusal(404, "No such account")
        if (user["password_otp_verified"]?.asBoolean != true) return refusal(422, "Verify the OTP first")
        val password = body["password"]?.asString
        if (password.isNullOrEmpty()) return refusal(422, "Password is required")
        user.addProperty("password", password)
        user.addProperty("password_otp_verified", false)
        return FleetBackend.Answer(200, resetAnswer(user))
    }

    private fun changePassword(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val body = call.body?.asJsonObject ?: return refusal(422, "password and current_password are required")
        if (body["current_password"]?.asString != user["password"].asString) return refusal(422, "Current password is incorrect")
        val password = body["password"]?.asString
        if (password.isNullOrEmpty()) return refusal(422, "Password is required")
        user.addProperty("password", password)
        return FleetBackend.Answer(200, backend.success("Password changed"))
    }

    /** A number added to the signed-in user: it becomes the user's phone, its OTP sent as for a login. */
    private fun addPhone(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val number = call.query["phone_number"]?.trim()
        if (number.isNullOrEmpty()) return refusal(422, "Phone number is required")
        if (backend.users().any { it !== user && it["phone_number"].asString == number }) return refusal(422, "Number already in use")
        if (user["phone_number"].asString != number) {
            user.addProperty("phone_number", number)
            user.addProperty("phone_id", (backend.users().maxOf { it["phone_id"].asLong }) + 1)
            user.addProperty("otp_verified", false)
        }
        return FleetBackend.Answer(200, JsonObject().apply {
            add("id", user["phone_id"]); addProperty("number", number)
        })
    }
}

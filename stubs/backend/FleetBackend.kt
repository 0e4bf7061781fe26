// Stand-in for the fleet backend (the app's REST server, which cannot be had here): a small HTTP server on
// loopback that answers the paths of the app's Retrofit interfaces (api.CommonApi, api.ApiService) with JSON in
// the shapes the app's response models read. Its state lives in memory, seeded from stubs/backend/fleet.json and
// each area's own seed file beside it (*.json); every answer is computed from that state and the request. Each
// area's routes stand in a file of their own (AlertRoutes.kt ...), asked in turn by route. Unknown paths answer 404.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class FleetBackend(seed: File = File("stubs/backend/fleet.json")) {

    /**
     * One request as the handlers see it. A form or multipart body comes as a JSON object of its fields; an
     * uploaded file part as {"filename", "content_type", "size"}, its bytes in [files] under the part's name.
     */
    class Call(val method: String, val path: List<String>, val queries: Map<String, List<String>>,
               val headers: Map<String, List<String>>, val body: JsonElement?, val ids: Set<Long> = emptySet(),
               val files: Map<String, List<ByteArray>> = emptyMap()) {
        /** Each query parameter's value: the last one where a key repeats (every value stays in [queries]). */
        val query: Map<String, String> = queries.mapValues { it.value.last() }
    }

    /** An answer: JSON, or a file's [bytes] of [contentType] (a download). */
    class Answer(val status: Int, val json: JsonElement, val bytes: ByteArray? = null,
                 val contentType: String = "application/json; charset=utf-8")

    private val gson = Gson()
    /** fleet.json, then each area's seed file beside it, its keys added to the state. */
    val state: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject.also { state ->
        seed.absoluteFile.parentFile.listFiles { f -> f.name.endsWith(".json") && f.name != seed.name }?.sortedBy { it.name }
            ?.forEach { area -> JsonParser.parseString(area.readText()).asJsonObject.entrySet().forEach { (k, v) -> state.add(k, v) } }
    }
    /** Each area's routes, asked in turn for a call the routes here do not answer. */
    private val areas: List<(Call) -> Answer?> = listOf(
        LandingRoutes(this)::route, VehicleRoutes(this)::route, AlertRoutes(this)::route, ReportRoutes(this)::route,
        MaintenanceRoutes(this)::route, DocumentRoutes(this)::route, TaltazoRoutes(this)::route,
        WalletRoutes(this)::route, HelpdeskRoutes(this)::route, AccountRoutes(this)::route, NotificationRoutes(this)::route
    )
    /** authentication token -> user id */
    private val sessions = HashMap<String, Long>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"
    /** The live-position socket (LiveSocket.kt), started and stopped with this server. */
    val live = LiveSocket(this)

    init {
        server.createContext("/api/") { exchange -> respond(exchange) }
    }

    fun start(): FleetBackend = apply { server.start(); live.begin() }

    fun stop() { server.stop(0); live.stop(1000) }

    private fun respond(exchange: HttpExchange) {
        val answer = try {
            val raw = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val files = HashMap<String, MutableList<ByteArray>>()
            val body: JsonElement? = when {
                type.startsWith("multipart/") -> multipart(raw, type.substringAfter("boundary=").trim('"'), files)
                type.startsWith("application/x-www-form-urlencoded") ->
                    JsonObject().apply { parseQuery(raw.toString(Charsets.UTF_8)).forEach { (k, v) -> addProperty(k, v.last()) } }
                raw.toString(Charsets.UTF_8).isBlank() -> null
                else -> JsonParser.parseString(raw.toString(Charsets.UTF_8))
            }
            val call = Call(
                exchange.requestMethod,
                exchange.requestURI.path.removePrefix("/api/").trim('/').split('/').filter { it.isNotEmpty() },
                parseQuery(exchange.requestURI.rawQuery),
                exchange.requestHeaders,
                body,
                listParam(exchange.requestURI.rawQuery, "ids[]"),
                files
            )
            synchronized(this) { route(call) }
        } catch (e: Exception) {
            error(400, e.message ?: "bad request")
        }
        val bytes = answer.bytes ?: gson.toJson(answer.json).toByteArray()
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Every value of a repeated query parameter such as ids[]. */
    private fun listParam(raw: String?, name: String): Set<Long> =
        raw?.split('&')?.map { it.split('=', limit = 2) }
            ?.filter { URLDecoder.decode(it[0], "UTF-8") == name }
            ?.mapNotNull { it.getOrNull(1)?.toLongOrNull() }?.toSet() ?: emptySet()

    /** A multipart body's text parts as fields; a file part as its name, type and size, its bytes kept in [files]. */
    private fun multipart(raw: ByteArray, boundary: String, files: MutableMap<String, MutableList<ByteArray>>): JsonObject {
        val fields = JsonObject()
        val text = String(raw, Charsets.ISO_8859_1) // one char a byte, so offsets are byte offsets
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (filename == null) {
                val value = com.google.gson.JsonPrimitive(String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
                // a repeated text part (name[] ...) keeps every value, in order
                when (val seen = fields[name]) { null -> fields.add(name, value); is JsonArray -> seen.add(value); else -> fields.add(name, JsonArray().apply { add(seen); add(value) }) }
            } else {
                val bytes = content.toByteArray(Charsets.ISO_8859_1)
                files.getOrPut(name) { ArrayList() }.add(bytes)
                val file = JsonObject().apply {
                    addProperty("filename", filename)
                    addProperty("content_type", Regex("(?i)content-type: *(.*)").find(head)?.groupValues?.get(1)?.trim())
                    addProperty("size", bytes.size)
                }
                (fields[name] as? JsonArray ?: JsonArray().also { fields.add(name, it) }).add(file)
            }
        }
        return fields
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.map {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }?.groupBy({ it.first }, { it.second }) ?: emptyMap()

    private fun route(call: Call): Answer {
        val p = call.path
        return when {
            call.method == "GET" && p == listOf("version_info") -> versionInfo(call)
            call.method == "GET" && p == listOf("country_codes") -> Answer(200, state["country_codes"])
            call.method == "GET" && p == listOf("locales") -> Answer(200, state["locales"])
            call.method == "POST" && p == listOf("email_login") -> emailLogin(call)
            call.method == "POST" && p == listOf("phone_login") -> phoneLogin(call)
            call.method == "GET" && p == listOf("token_exists") -> tokenExists(call)
            call.method == "POST" && p.size == 3 && p[0] == "phone_otp" && p[2] == "validate" -> validatePhoneOtp(call)
            call.method == "POST" && p.size >= 2 && p[0] == "phone_otp" -> sendPhoneOtp(call)
            call.method == "GET" && p == listOf("user") -> withUser(call) { Answer(200, userJson(it, call.headers.values.flatten().firstOrNull(sessions::containsKey))) }
            call.method == "GET" && p == listOf("permissions") -> withUser(call) { user ->
                Answer(200, JsonObject().apply { add("all_permissions", state.getAsJsonObject("roles")[user["role"].asString]) })
            }
            call.method == "GET" && p == listOf("navbar_permissions") -> withUser(call) { Answer(200, state.getAsJsonObject("navbar")[it["role"].asString]) }
            call.method == "GET" && p == listOf("feature_gates") -> withUser(call) { user ->
                Answer(200, JsonObject().apply { add("features_list", state.getAsJsonObject("features")[user["role"].asString]) })
            }
            call.method == "GET" && p == listOf("legal_agreement") -> withUser(call) { user ->
                Answer(200, JsonObject().apply { addProperty("show_agreement", !user["consented"].asBoolean) })
            }
            call.method == "POST" && p == listOf("legal_consent") -> withUser(call) { user ->
                user.addProperty("consented", true)
                Answer(200, JsonObject().apply { addProperty("success", true) })
            }
            call.method == "GET" && p == listOf("vehicles") -> withUser(call) { Answer(200, list(ownedBy("vehicles", it).map(::vehicleJson))) }
            call.method == "GET" && p == listOf("vehicles_by_ids") -> withUser(call) { user ->
                Answer(200, list(ownedBy("vehicles", user).filter { it["id"].asLong in ids(call) }.map(::vehicleJson)))
            }
            call.method == "GET" && p.size == 2 && p[0] == "vehicle" -> withUser(call) { user ->
                ownedBy("vehicles", user).firstOrNull { it["id"].asString == p[1] }?.let { Answer(200, vehicleJson(it)) }
                    ?: error(404, "No such vehicle")
            }
            call.method == "GET" && p == listOf("vehicle_states") -> withUser(call) {
                Answer(200, JsonObject().apply { addProperty("success", true); add("data", state["vehicle_states"]) })
            }
            call.method == "GET" && (p == listOf("drivers") || p == listOf("all_drivers")) -> withUser(call) { Answer(200, list(ownedBy("drivers", it).map(::withoutOwner))) }
            call.method == "GET" && p == listOf("drivers_by_ids") -> withUser(call) { user ->
                Answer(200, list(ownedBy("drivers", user).filter { it["id"].asLong in ids(call) }.map(::withoutOwner)))
            }
            call.method == "GET" && p.size == 2 && p[0] == "driver" -> withUser(call) { user ->
                ownedBy("drivers", user).firstOrNull { it["id"].asString == p[1] }?.let { Answer(200, withoutOwner(it)) }
                    ?: error(404, "No such driver")
            }
            call.method == "GET" && p == listOf("wallet") -> withUser(call) { user ->
                ownedBy("wallets", user).firstOrNull { it["type"].asString == call.query["type"] }?.let { Answer(200, withoutOwner(it)) }
                    ?: error(404, "No such wallet")
            }
            call.method == "GET" && p == listOf("third_party_links") -> withUser(call) {
                Answer(200, JsonObject().apply { addProperty("success", true); add("data", state["third_party_links"]) })
            }
            call.method == "GET" && p == listOf("dashboard_banners") -> withUser(call) { Answer(200, banners()) }
            call.method == "GET" && p == listOf("dynamic_cards") -> withUser(call) { user ->
                Answer(200, banners().apply { add("cards", list(dashboard().getAsJsonArray("cards").map { dynamicCard(it.asJsonObject, user) })) })
            }
            call.method == "GET" && p == listOf("product_cards") -> withUser(call) { Answer(200, dashboard()["product_cards"]) }
            call.method == "GET" && p == listOf("product_video") -> withUser(call) { Answer(200, dashboard()["product_video"]) }
            else -> areas.firstNotNullOfOrNull { it(call) } ?: error(404, "no such path: ${call.method} /${p.joinToString("/")}")
        }
    }

    // ---- state helpers

    internal fun users(): List<JsonObject> = state.getAsJsonArray("users").map { it.asJsonObject }

    internal fun userById(id: Long): JsonObject? = users().firstOrNull { it["id"].asLong == id }

    /** The signed-in user: the request carries one of the tokens this server handed out, in any header. */
    internal fun currentUser(call: Call): JsonObject? {
        val token = call.headers.values.flatten().firstOrNull { sessions.containsKey(it) } ?: return null
        return userById(sessions.getValue(token))
    }

    internal fun withUser(call: Call, block: (JsonObject) -> Answer): Answer =
        currentUser(call)?.let(block) ?: error(401, "not signed in")

    internal fun ownedBy(kind: String, user: JsonObject): List<JsonObject> =
        state.getAsJsonArray(kind).map { it.asJsonObject }.filter { it["user_id"].asLong == user["id"].asLong }

    internal fun list(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    /** The ids of an `ids[]=..` query. */
    private fun ids(call: Call): Set<Long> = call.ids

    /** The state's list of [kind], made empty on first use. */
    internal fun items(kind: String): JsonArray = state.getAsJsonArray(kind) ?: JsonArray().also { state.add(kind, it) }

    /** The next free id among the state's [kind]. */
    internal fun nextId(kind: String): Long = (items(kind).maxOfOrNull { it.asJsonObject["id"].asLong } ?: 0L) + 1

    internal fun withoutOwner(item: JsonObject): JsonObject = item.deepCopy().apply { remove("user_id") }

    /** A vehicle as the app reads it: its fields under "data". */
    internal fun vehicleJson(vehicle: JsonObject): JsonObject = JsonObject().apply { add("data", withoutOwner(vehicle)) }

    internal fun dashboard(): JsonObject = state.getAsJsonObject("dashboard")

    /** The home tab's banners; the app's static banners show when there are none. */
    private fun banners(): JsonObject = JsonObject().apply {
        add("banners", dashboard()["banners"])
        addProperty("show_static_banners", dashboard().getAsJsonArray("banners").size() == 0)
    }

    /** A dashboard card with today's value of its measure (todays_stats) for each vehicle of the user. */
    private fun dynamicCard(card: JsonObject, user: JsonObject): JsonObject = card.deepCopy().apply {
        val key = card["selected_key"].asString
        val unit = card.getAsJsonArray("entries").map { it.asJsonObject }.first { it["key"].asString == key }["unit"].asString
        add("data", list(ownedBy("vehicles", user).map { vehicle ->
            val stat = vehicle.getAsJsonObject("todays_stats")[key]
            // a distance comes with its value; a time comes in seconds and is shown in hours
            val value = if (stat.isJsonObject) stat.asJsonObject["value"].asDouble else stat.asDouble / (if (unit == "h") 3600 else 1)
            JsonObject().apply {
                add("vehicle_id", vehicle["id"])
                add("value", JsonObject().apply { addProperty("value", value); addProperty("unit", unit) })
            }
        }))
    }

    internal fun otpFor(user: JsonObject): String = user["phone_number"].asString.takeLast(4).reversed()

    internal fun newSession(user: JsonObject): String =
        UUID.randomUUID().toString().also { sessions[it] = user["id"].asLong }

    /** The plain success answer, with its [message] when there is one. */
    internal fun success(message: String? = null) = JsonObject().apply {
        addProperty("success", true); message?.let { addProperty("message", it) }
    }

    /** A text field of the call's JSON (or form) body, null when absent. */
    internal fun field(call: Call, name: String): String? =
        call.body?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString

    internal fun error(status: Int, message: String) =
        Answer(status, JsonObject().apply { addProperty("error", message); addProperty("message", message) })

    internal fun endpoints(): JsonObject = JsonObject().apply {
        addProperty("cluster", baseUrl)
        addProperty("anycable_url", live.url)
        addProperty("jankari_url", baseUrl.removeSuffix("api/") + "embed")
    }

    internal fun userJson(user: JsonObject, token: String?): JsonObject = JsonObject().apply {
        for (key in listOf("id", "login_id", "name", "alert_email", "region_name", "entity_name", "country_code",
                "timezone", "distance_unit", "user_currency", "kyc_status")) {
            user[key]?.let { add(key, it) }
        }
        addProperty("contact_number", user["phone_number"].asString)
        add("phone_number", JsonObject().apply {
            add("id", user["phone_id"]); addProperty("number", user["country_code"].asString + user["phone_number"].asString)
            addProperty("otp_verified", user["otp_verified"]?.asBoolean ?: false)
        })
        addProperty("vehicles_count", state.getAsJsonArray("vehicles").count { it.asJsonObject["user_id"].asLong == user["id"].asLong })
        token?.let { addProperty("authentication_token", it) }
    }

    // ---- handlers

    private fun versionInfo(call: Call): Answer {
        val current = call.query["current_version"]?.toIntOrNull() ?: return error(422, "current_version is required")
        val app = state.getAsJsonObject("app")
        val latest = app["latest_version"].asInt
        return Answer(200, JsonObject().apply {
            addProperty("update_available", current < latest)
            addProperty("force_update", current < app["minimum_version"].asInt)
            addProperty("next_version", latest)
        })
    }

    private fun emailLogin(call: Call): Answer {
        val body = call.body?.asJsonObject ?: return error(422, "login_id and password are required")
        val loginId = body["login_id"]?.asString
        val user = users().firstOrNull { it["login_id"].asString.equals(loginId, ignoreCase = true) }
        if (user == null || user["password"].asString != body["password"]?.asString) {
            return error(422, "Invalid login id or password")
        }
        return loginAnswer(user, false)
    }

    internal fun loginAnswer(user: JsonObject, isSignUp: Boolean, token: String = newSession(user)) =
        Answer(200, endpoints().apply {
            add("body", JsonObject().apply {
                addProperty("is_sign_up", isSignUp)
                add("user", userJson(user, token))
            })
        })

    private fun phoneLogin(call: Call): Answer {
        val number = call.query["phone_number"] ?: return error(422, "phone_number is required")
        // the app sends the country's ISO code (IN); the calling code (+91) is taken too
        val code = call.query["country_code"]?.let { sent ->
            state.getAsJsonArray("country_codes").map { it.asJsonObject }
                .firstOrNull { it["country_code"].asString.equals(sent, ignoreCase = true) }?.get("calling_code")?.asString ?: sent
        }
        val user = users().firstOrNull {
            it["phone_number"].asString == number && (code == null || it["country_code"].asString.trimStart('+') == code.trimStart('+'))
        } ?: signUp(number, code) ?: return error(404, "No account with this number")
        return Answer(200, endpoints().apply {
            add("body", JsonObject().apply {
                addProperty("message", "OTP sent to ${user["country_code"].asString} $number")
                addProperty("number", number)
                addProperty("phone_id", user["phone_id"].asLong)
            })
        })
    }

    /** An unknown number of ten digits signs up: a new owner without vehicles, whose first OTP check says so (is_sign_up). */
    private fun signUp(number: String, code: String?): JsonObject? {
        if (number.length != 10 || !number.all(Char::isDigit)) return null
        return JsonObject().apply {
            addProperty("id", nextId("users")); addProperty("phone_id", users().maxOf { it["phone_id"].asLong } + 1)
            addProperty("login_id", number); addProperty("password", ""); addProperty("name", ""); addProperty("alert_email", "")
            addProperty("country_code", "+" + (code ?: "91").trimStart('+')); addProperty("phone_number", number)
            addProperty("region_name", ""); addProperty("entity_name", ""); addProperty("timezone", "Asia/Kolkata")
            addProperty("distance_unit", "km"); addProperty("user_currency", "INR"); addProperty("role", "owner")
            addProperty("consented", false); addProperty("sign_up", true)
        }.also { items("users").add(it) }
    }

    private fun userByPhoneId(call: Call): JsonObject? {
        val phoneId = call.path[1].toLongOrNull() ?: return null
        return users().firstOrNull { it["phone_id"].asLong == phoneId }
    }

    private fun sendPhoneOtp(call: Call): Answer {
        val user = userByPhoneId(call) ?: return error(404, "No such phone")
        return Answer(200, JsonObject().apply {
            addProperty("id", user["phone_id"].asLong)
            addProperty("number", user["phone_number"].asString)
        })
    }

    private fun validatePhoneOtp(call: Call): Answer {
        val user = userByPhoneId(call) ?: return error(404, "No such phone")
        if (call.query["otp"] != otpFor(user)) return error(422, "Incorrect OTP")
        user.addProperty("otp_verified", true)
        return Answer(200, JsonObject().apply {
            addProperty("is_sign_up", user.remove("sign_up")?.asBoolean ?: false)
            add("user", userJson(user, newSession(user)))
        })
    }

    private fun tokenExists(call: Call): Answer {
        val userId = sessions[call.query["authentication_token"]] ?: return error(401, "Unknown token")
        val user = userById(userId) ?: return error(401, "Unknown token")
        return loginAnswer(user, false, call.query.getValue("authentication_token"))
    }
}

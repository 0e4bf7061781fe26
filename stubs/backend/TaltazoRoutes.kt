// Stand-in for the fleet backend's routes for taltazo toll tags: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer. Taltazo payments go through the
// payment-gateway stand-in in WalletRoutes (unpaid unless a test marks one paid).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class TaltazoRoutes(private val backend: FleetBackend) {

    private fun ok(json: JsonElement) = FleetBackend.Answer(200, json)

    init {
        // taltazo.json's owners of the buy flow: an owner's tabs and permissions, and its features with the buy flow
        backend.state.getAsJsonArray("taltazo_users")?.map { it.asJsonObject }?.forEach { user ->
            backend.state.getAsJsonArray("users").add(user)
            val role = user["role"].asString
            listOf("roles", "navbar").forEach { backend.state.getAsJsonObject(it).add(role, backend.state.getAsJsonObject(it)["owner"]) }
            backend.state.getAsJsonObject("features").add(role, backend.state.getAsJsonObject("features").getAsJsonArray("owner").deepCopy().apply { add("buy_taltazo_flow") })
        }
    }



    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("taltazo_dashboard") -> backend.withUser(call) {
                ok(JsonObject().apply { add("banner", backend.state["taltazo_banner"]) })
            }
            m == "GET" && p == listOf("taltazo_empty_state") -> backend.withUser(call) { ok(JsonObject()) }
            m == "GET" && p == listOf("fastags_list") -> backend.withUser(call) { user ->
                val page = call.query["page"]?.toIntOrNull() ?: 0
                val size = call.query["page_size"]?.toIntOrNull() ?: 20
                ok(backend.list(tags(user).drop(page * size).take(size).map(::tagJson)))
            }
            m == "GET" && p == listOf("fastags_by_ids") -> backend.withUser(call) { user ->
                val ids = call.query["ids[]"]?.let { setOf(it) }.orEmpty()
                ok(backend.list(tags(user).filter { it["id"].asString in ids || it["id"].asString in rawIds(call) }.map(::tagJson)))
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo" -> withTag(call, p[1]) { ok(tagJson(it)) }
            m == "POST" && p.size == 3 && p[0] == "taltazo" && p[2] in listOf("block", "unblock") -> withTag(call, p[1]) { tag ->
                tag.addProperty("user_blocked", p[2] == "block")
                tag.addProperty("last_updated", System.currentTimeMillis())
                ok(backend.success())
            }
            m == "POST" && p.size == 3 && p[0] == "taltazo" && p[2] == "confirm" -> withTag(call, p[1]) { tag ->
                tag.addProperty("status", 11)
                tag.addProperty("status_message", "")
                ok(JsonObject().apply { add("taltazo", tagJson(tag)) })
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo_transactions" -> withTag(call, p[1]) { tag ->
                val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val limit = call.query["limit"]?.toIntOrNull() ?: 10
                ok(backend.list(tolls(tag).drop((page - 1) * limit).take(limit).map(::withoutTag)))
            }
            m == "GET" && p == listOf("taltazo_vehicles") -> backend.withUser(call) { user ->
                val tagged = tags(user).map { it["vehicle_number"].asString }.toSet()
                val free = backend.ownedBy("vehicles", user).map { it["number"].asString }.filter { it !in tagged }
                ok(JsonObject().apply {
                    add("vehicle_numbers", JsonArray().apply { free.forEach { add(it) } })
                    addProperty("message", if (free.isEmpty()) "Every vehicle has a taltazo" else "")
                })
            }
            m == "POST" && p == listOf("taltazo_bulk_application") -> backend.withUser(call) { user -> bulkApply(call, user) }
            m == "GET" && p == listOf("taltazo_vehicle_application_status") -> backend.withUser(call) { user ->
                val number = call.query["vehicle_number"]?.trim().orEmpty()
                if (number.isEmpty()) return@withUser backend.error(422, "vehicle_number is required")
                val application = applications(user).lastOrNull { it["vehicle_number"].asString.equals(number, true) }
                val tag = tags(user).firstOrNull { it["vehicle_number"].asString.equals(number, true) }
                ok(JsonObject().apply {
                    // a number never applied for has no status: the form stays open for it
                    (tag?.get("status") ?: application?.get("status"))?.let { add("taltazo_status", it) }
                    add("rc_images", backend.list((application?.getAsJsonArray("rc_images") ?: JsonArray()).map { it.asJsonObject }.map { rc ->
                        JsonObject().apply { add("id", rc["id"]); addProperty("url", backend.baseUrl + "rc_image/" + rc["id"].asString) }
                    }))
                    application?.get("npci_class_id")?.let { id -> npciClasses().firstOrNull { it["id"] == id }?.let { add("npci_class", it) } }
                    application?.get("delivery_address_id")?.let { id -> addresses(user).firstOrNull { it["id"] == id }?.let { add("delivery_address", addressJson(it)) } }
                })
            }
            m == "PUT" && p.size == 2 && p[0] == "taltazo_application" -> backend.withUser(call) { user -> oldApplication(call, user, p[1]) }
            m == "GET" && p == listOf("npci_classes") -> backend.withUser(call) { ok(backend.state["npci_classes"]) }
            m == "GET" && p == listOf("delivery_addresses") -> backend.withUser(call) { user -> ok(backend.list(addresses(user).map(::addressJson))) }
            m == "POST" && p == listOf("delivery_address") -> backend.withUser(call) { user -> saveAddress(call, user, null) }
            m == "PUT" && p.size == 2 && p[0] == "delivery_address" -> backend.withUser(call) { user ->
                val address = addresses(user).firstOrNull { it["id"].asString == p[1] } ?: return@withUser backend.error(404, "No such address")
                saveAddress(call, user, address)
            }
            m == "POST" && (p == listOf("taltazo_payment") || p == listOf("taltazo_payment", "submit")) ->
                backend.withUser(call) { user -> taltazoPayment(call, user) }
            m == "GET" && p.size == 2 && p[0] == "taltazo_payment_progress" -> backend.withUser(call) { user ->
                val payment = backend.ownedBy("pg_payments", user).firstOrNull { it["id"].asString == p[1] && it["kind"].asString == "taltazo" }
                    ?: return@withUser backend.error(404, "No such payment")
                ok(paymentProgress(payment))
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo_certificate_exists" -> withTag(call, p[1]) { tag ->
                ok(JsonObject().apply { addProperty("exists", certificate(tag) != null); addProperty("success", true) })
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo_certificate_user_details" -> withTag(call, p[1]) { tag ->
                val user = backend.currentUser(call)!!
                val vehicle = backend.ownedBy("vehicles", user).firstOrNull { it["number"].asString == tag["vehicle_number"].asString }
                ok(JsonObject().apply {
                    addProperty("name", user["name"].asString)
                    addProperty("address", addresses(user).firstOrNull()?.let { addressJson(it)["complete_address"].asString } ?: "")
                    addProperty("vehicle_make", vehicle?.getAsJsonObject("make")?.get("manufacturer_name")?.asString ?: "")
                    addProperty("chassis_number", vehicle?.get("chassis_number")?.asString ?: "")
                })
            }
            m == "POST" && p.size == 2 && p[0] == "taltazo_certificate" -> withTag(call, p[1]) { tag ->
                val missing = listOf("user_name", "address", "vehicle_make", "chassis_number").filter { backend.field(call, it).isNullOrBlank() }
                if (missing.isNotEmpty()) return@withTag backend.error(422, "${missing.joinToString()} required")
                backend.items("taltazo_certificates").removeAll { it.asJsonObject["taltazo_id"].asString == tag["id"].asString }
                backend.items("taltazo_certificates").add(JsonObject().apply {
                    add("taltazo_id", tag["id"])
                    listOf("user_name", "address", "vehicle_make", "chassis_number").forEach { addProperty(it, backend.field(call, it)) }
                    addProperty("generated_at", System.currentTimeMillis())
                    addProperty("key", java.util.UUID.randomUUID().toString())
                })
                ok(backend.success("Certificate generated"))
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo_certificate" -> withTag(call, p[1]) { tag ->
                val cert = certificate(tag) ?: return@withTag backend.error(404, "No certificate generated")
                ok(JsonObject().apply {
                    addProperty("success", true)
                    // the download manager asks without the session: the link carries the certificate's key
                    addProperty("url", backend.baseUrl + "taltazo_certificate_file/" + tag["id"].asString + "?key=" + cert["key"].asString)
                })
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo_certificate_file" -> run {
                val tag = backend.items("taltazos").map { it.asJsonObject }.firstOrNull { it["id"].asString == p[1] }
                    ?: return@run backend.error(404, "No such taltazo")
                val cert = certificate(tag)?.takeIf { it["key"].asString == call.query["key"] }
                    ?: return@run backend.error(404, "No certificate generated")
                // the app downloads the certificate as an image
                FleetBackend.Answer(200, JsonObject(), png(listOf("Installation certificate",
                    "Taltazo ${tag["serial_number"].asString}", "Vehicle ${tag["vehicle_number"].asString}",
                    "Owner ${cert["user_name"].asString}", "Address ${cert["address"].asString}",
                    "Make ${cert["vehicle_make"].asString}", "Chassis ${cert["chassis_number"].asString}")), "image/png")
            }
            m == "GET" && p.size == 2 && p[0] == "taltazo_limit" -> withTag(call, p[1]) { tag ->
                val limit = limit(tag)
                val duration = call.query["duration"]?.toIntOrNull() ?: 30
                val skip = call.query["skip"]?.toIntOrNull() ?: 0
                val since = System.currentTimeMillis() - duration * 86_400_000L
                ok(JsonObject().apply {
                    addProperty("success", if (limit == null) "" else if (breached(tag, limit)) "breached" else "active")
                    addProperty("name", limit?.get("limit_name")?.asString ?: "")
                    addProperty("amount", limit?.get("amount")?.asFloat ?: -1f)
                    add("transactions", backend.list(tolls(tag).filter { it["transaction_ts"].asLong >= since || duration <= 0 }
                        .drop(skip).map(::withoutTag)))
                })
            }
            m == "PUT" && p.size == 2 && p[0] == "taltazo_limit" -> withTag(call, p[1]) { tag -> saveLimit(call, tag, false) }
            m == "PUT" && p.size == 3 && p[0] == "taltazo_limit" && p[2] == "set" -> withTag(call, p[1]) { tag -> saveLimit(call, tag, true) }
            m == "POST" && p.size == 3 && p[0] == "taltazo_limit" && p[2] == "reset" -> withTag(call, p[1]) { tag ->
                limit(tag) ?: return@withTag backend.error(404, "No limit set")
                backend.items("taltazo_limits").removeAll { it.asJsonObject["taltazo_id"].asString == tag["id"].asString }
                ok(backend.success("Limit deactivated"))
            }
            else -> null
        }
    }

    // ---- state

    private fun tags(user: JsonObject) = backend.ownedBy("taltazos", user)

    private fun rawIds(call: FleetBackend.Call): Set<String> = call.ids.map { it.toString() }.toSet()

    private fun withTag(call: FleetBackend.Call, id: String, block: (JsonObject) -> FleetBackend.Answer) = backend.withUser(call) { user ->
        tags(user).firstOrNull { it["id"].asString == id }?.let(block) ?: backend.error(404, "No such taltazo")
    }

    private fun tolls(tag: JsonObject) = backend.items("taltazo_tolls").map { it.asJsonObject }
        .filter { it["taltazo_id"].asString == tag["id"].asString }.sortedByDescending { it["transaction_ts"].asLong }

    private fun withoutTag(item: JsonObject) = item.deepCopy().apply { remove("taltazo_id") }

    /** A taltazo as the list reads it: its last toll from the tolls in the state. */
    private fun tagJson(tag: JsonObject) = backend.withoutOwner(tag).apply {
        tolls(tag).firstOrNull()?.let { toll ->
            addProperty("last_txn_amount", toll["transaction_amount"].asDouble)
            add("last_txn_ts", toll["transaction_ts"])
            add("last_txn_toll_name", toll["value_point_1"])
        }
    }

    private fun applications(user: JsonObject) = backend.ownedBy("taltazo_applications", user)

    private fun npciClasses() = backend.state.getAsJsonArray("npci_classes").map { it.asJsonObject }

    private fun addresses(user: JsonObject) = backend.ownedBy("delivery_addresses", user)

    private fun addressJson(address: JsonObject) = backend.withoutOwner(address).apply {
        addProperty("complete_address", listOf("house_number", "address_line_1", "city").joinToString(", ") { address[it].asString } +
            " - " + address["pincode"].asString)
    }

    private fun certificate(tag: JsonObject) = backend.items("taltazo_certificates").map { it.asJsonObject }
        .firstOrNull { it["taltazo_id"].asString == tag["id"].asString }

    private fun limit(tag: JsonObject) = backend.items("taltazo_limits").map { it.asJsonObject }
        .firstOrNull { it["taltazo_id"].asString == tag["id"].asString }

    /** A limit is breached when the tolls since it was set add up past its amount. */
    private fun breached(tag: JsonObject, limit: JsonObject) =
        tolls(tag).filter { it["transaction_ts"].asLong >= limit["set_at"].asLong }
            .sumOf { it["transaction_amount"].asDouble } > limit["amount"].asDouble

    // ---- handlers

    private fun saveLimit(call: FleetBackend.Call, tag: JsonObject, reapply: Boolean): FleetBackend.Answer {
        val amount = backend.field(call, "amount")?.toDoubleOrNull()
        if (amount == null || amount <= 0) return backend.error(422, "Enter a limit amount above zero")
        val existing = limit(tag)
        if (reapply && existing == null) return backend.error(404, "No limit set")
        val limit = existing ?: JsonObject().also { it.add("taltazo_id", tag["id"]); backend.items("taltazo_limits").add(it) }
        limit.addProperty("amount", amount)
        limit.addProperty("limit_name", backend.field(call, "limit_name") ?: existing?.get("limit_name")?.asString ?: "")
        limit.addProperty("set_at", System.currentTimeMillis())
        return ok(backend.success("Limit saved"))
    }

    private fun saveAddress(call: FleetBackend.Call, user: JsonObject, address: JsonObject?): FleetBackend.Answer {
        val missing = listOf("city", "state", "pincode", "house_number", "address_line_1").filter { backend.field(call, it).isNullOrBlank() }
        if (missing.isNotEmpty()) return backend.error(422, "${missing.joinToString()} required")
        val pincode = backend.field(call, "pincode")!!.toIntOrNull() ?: return backend.error(422, "Invalid pincode")
        val row = address ?: JsonObject().apply {
            addProperty("id", backend.nextId("delivery_addresses")); add("user_id", user["id"])
            backend.items("delivery_addresses").add(this)
        }
        row.addProperty("city", backend.field(call, "city"))
        row.addProperty("state", backend.field(call, "state")!!.toIntOrNull() ?: 0)
        row.addProperty("pincode", pincode)
        row.addProperty("house_number", backend.field(call, "house_number"))
        row.addProperty("address_line_1", backend.field(call, "address_line_1"))
        return ok(JsonObject().apply { addProperty("success", true); add("address", addressJson(row)) })
    }

    private fun newApplication(user: JsonObject, number: String) = JsonObject().apply {
        addProperty("id", "TA" + (1000 + backend.items("taltazo_applications").size() + 1))
        add("user_id", user["id"]); addProperty("vehicle_number", number); addProperty("status", 1)
        addProperty("created_at", System.currentTimeMillis())
        backend.items("taltazo_applications").add(this)
    }

    /**
     * A taltazo is requested (status 1, applied, no serial yet) for each vehicle number asked; the answer maps
     * each number to its new taltazo's id. A number that already has a taltazo is left out.
     */
    private fun bulkApply(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val numbers = call.queries["vehicle_numbers[]"]?.map { it.replace(" ", "").trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (numbers.isEmpty()) return backend.error(422, "Select at least one vehicle")
        val result = JsonObject()
        for (number in numbers.distinct()) {
            if (tags(user).any { it["vehicle_number"].asString.equals(number, true) }) continue
            val vehicle = backend.ownedBy("vehicles", user).firstOrNull { it["number"].asString.equals(number, true) }
            val id = (backend.items("taltazos").map { it.asJsonObject["id"].asString.toInt() }.maxOrNull() ?: 1000) + 1
            backend.items("taltazos").add(JsonObject().apply {
                addProperty("id", id.toString()); add("user_id", user["id"]); addProperty("status", 1)
                addProperty("status_message", "Applied"); addProperty("serial_number", ""); addProperty("vehicle_number", number.uppercase())
                add("assigned_to", vehicle?.get("id")); addProperty("balance", 0.0); addProperty("user_blocked", false)
                addProperty("admin_blocked", false); addProperty("last_updated", System.currentTimeMillis())
            })
            result.addProperty(number, id.toString())
        }
        return ok(JsonObject().apply { add("message", JsonObject().apply { add("success", result) }) })
    }

    /** The older form: the vehicle number, the delivery address and the RC images are required. */
    private fun oldApplication(call: FleetBackend.Call, user: JsonObject, id: String): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: return backend.error(422, "Application body required")
        val number = backend.field(call, "vehicle_number")?.trim().orEmpty()
        if (number.isEmpty()) return backend.error(422, "Vehicle number required")
        val missing = listOf("house_no", "area", "city", "state", "pincode").filter { backend.field(call, it).isNullOrBlank() }
        if (missing.isNotEmpty()) return backend.error(422, "Address required: ${missing.joinToString()}")
        val application = applications(user).firstOrNull { it["id"].asString == id }
            ?: applications(user).firstOrNull { it["vehicle_number"].asString.equals(number, true) }
            ?: newApplication(user, number)
        listOf("vehicle_number", "house_no", "area", "city", "state", "pincode", "save_address", "rc_images").forEach { k -> body[k]?.let { application.add(k, it) } }
        application.addProperty("status", 3)
        return ok(backend.success("Application submitted"))
    }

    /**
     * The new buy flow's application (vehicle, class, address, RC images); its payment is made at the payment
     * gateway stand-in (WalletRoutes), which answers unpaid unless a test marks it paid.
     */
    private fun taltazoPayment(call: FleetBackend.Call, user: JsonObject): FleetBackend.Answer {
        val number = backend.field(call, "vehicle_number")?.trim().orEmpty()
        if (number.isEmpty()) return backend.error(422, "Vehicle number required")
        val classId = backend.field(call, "npci_vehicle_class_id")?.toIntOrNull()?.takeIf { id -> npciClasses().any { it["id"].asInt == id } }
            ?: return backend.error(422, "Select a vehicle class")
        val addressId = backend.field(call, "dispatch_address_id")?.toIntOrNull()?.takeIf { id -> addresses(user).any { it["id"].asInt == id } }
            ?: return backend.error(422, "Select a delivery address")
        val application = applications(user).lastOrNull { it["vehicle_number"].asString.equals(number, true) } ?: newApplication(user, number)
        application.addProperty("npci_class_id", classId)
        application.addProperty("delivery_address_id", addressId)
        val images = call.files.values.flatten().size
        if (images > 0) application.add("rc_images", backend.list((1..images).map { i ->
            JsonObject().apply { addProperty("id", "${application["id"].asString}-rc$i") } }))
        if ((application.getAsJsonArray("rc_images")?.size() ?: 0) == 0) return backend.error(422, "Upload the vehicle's RC images")
        val amount = application["npci_class_id"]?.asInt?.let { id -> npciClasses().firstOrNull { it["id"].asInt == id } }
            ?.getAsJsonObject("cost_breakup")?.get("total")?.asString?.toDoubleOrNull() ?: 0.0
        val payment = WalletRoutes.newPayment(backend, user, "taltazo", amount, application["id"].asString, number)
        application.addProperty("invoice_id", payment["id"].asString)
        return ok(JsonObject().apply {
            addProperty("success", true)
            addProperty("id", application["id"].asString)
            addProperty("payment_link", backend.baseUrl + "pg/pay/" + payment["id"].asString)
        })
    }

    /**
     * A taltazo payment at the gateway stand-in: pending on the first check, failed after, unless a test's own call
     * marked it paid (WalletRoutes.markPaid). Its result opens on the app's apply_taltazo link with the payment's fields.
     */
    private fun paymentProgress(payment: JsonObject): JsonObject {
        val checks = payment["checks"].asInt
        payment.addProperty("checks", checks + 1)
        if (payment["status"].asInt == 0 && checks >= 1) payment.addProperty("status", 6)
        val status = payment["status"].asInt
        return JsonObject().apply {
            add("amount", payment["amount"]); addProperty("status", status); addProperty("stop_hitting_api", status != 0)
            add("txn_epoch", payment["created_at"]); add("txn_id", payment["id"]); add("vehicle_number", payment["vehicle_number"])
            addProperty("pg_support_phone", "18001234567")
            addProperty("deep_link", "https://app.fleetapp.example/apply_taltazo?screen=apply_taltazo_payment_status&txn_id=${payment["id"].asString}" +
                "&status=$status&amount=${payment["amount"].asDouble}&txn_epoch=${payment["created_at"].asLong}&pg_support_phone=18001234567" +
                "&vehicle_number=${payment["vehicle_number"].asString}")
        }
    }

    companion object {
        /** A one-page PDF with [title] and [lines] (the certificate and passbook downloads). */
        fun pdf(title: String, lines: List<String>): ByteArray {
            val text = StringBuilder("BT /F1 14 Tf 50 780 Td (${esc(title)}) Tj /F1 10 Tf")
            lines.forEach { text.append(" 0 -16 Td (${esc(it)}) Tj") }
            text.append(" ET")
            val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.ISO_8859_1)
        }

        /** A small PNG image with [lines] written on it (the installation certificate download). */
        fun png(lines: List<String>): ByteArray {
            val image = java.awt.image.BufferedImage(480, 40 + lines.size * 20, java.awt.image.BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = java.awt.Color.WHITE; g.fillRect(0, 0, image.width, image.height); g.color = java.awt.Color.BLACK
            lines.forEachIndexed { i, line -> g.drawString(line, 20, 30 + i * 20) }
            g.dispose()
            return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        }

        private fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    }
}

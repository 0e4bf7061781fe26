// Stand-in for the fleet backend's routes for cards, wallet, payments and KYC: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer. The payment gateway is a billing
// service that is not rebuilt: its stand-in here answers every payment the app makes as unpaid (pending on the
// first status check, failed after); only a test's own call to [markPaid] makes one paid.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class WalletRoutes(private val backend: FleetBackend) {

    init {
        // the seed's wallets join fleet.json's list (the app reads types 1, prepaid, and 2, PG wallet)
        backend.state.getAsJsonArray("wallet_accounts")?.forEach { backend.items("wallets").add(it) }
        backend.state.remove("wallet_accounts")
        // a user's KYC status (1 pending until a submission is on record) rides in the login and user answers
        backend.users().filter { !it.has("kyc_status") }.forEach { user ->
            user.addProperty("kyc_status", backend.ownedBy("kyc_records", user).firstOrNull()?.get("status")?.asInt ?: 1)
        }
    }

    private fun ok(json: JsonElement) = FleetBackend.Answer(200, json)



    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("cards") -> backend.withUser(call) { user -> ok(backend.list(cards(user).map(::cardJson))) }
            m == "GET" && p == listOf("cards_by_ids") -> backend.withUser(call) { user ->
                ok(backend.list(cards(user).filter { it["id"].asLong in call.ids }.map(::cardJson)))
            }
            m == "GET" && p.size == 2 && p[0] == "card" -> withCard(call, p[1]) { ok(cardJson(it)) }
            m == "GET" && p.size == 2 && p[0] == "card_passbook" -> withCard(call, p[1]) { card ->
                val offset = call.query["offset"]?.toIntOrNull() ?: 0
                // the app asks for the window of rows from `offset` to `item_count` (its end)
                val end = call.query["item_count"]?.toIntOrNull() ?: (offset + 20)
                ok(JsonObject().apply { add("transactions", backend.list(cardTxns(card).drop(offset).take((end - offset).coerceAtLeast(0)).map(::withoutCard))) })
            }
            m == "POST" && p.size == 5 && p[0] == "v2" && p[1] == "expense_engine" && p[2] == "card" ->
                withCard(call, p[3]) { card -> cardAction(call, card, p[4]) }
            m == "GET" && p.size == 2 && p[0] == "wallet_passbook" -> backend.withUser(call) { user ->
                val page = call.query["page"]?.toIntOrNull() ?: 0
                val amount = call.query["amount"]?.toIntOrNull() ?: 20
                ok(backend.list(ledger(user, p[1]).drop(page).take(amount).map(::ledgerJson)))
            }
            m == "GET" && p.size == 2 && p[0] == "wallet_transactions" -> backend.withUser(call) { user ->
                // the app asks for the window of rows from `page` (an offset) to `page_size` (its end)
                val from = (call.query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
                val to = call.query["page_size"]?.toIntOrNull() ?: (from + 10)
                val rows = filtered(call.query, ledger(user, p[1]))
                ok(JsonObject().apply {
                    addProperty("total_credits", rows.filter { it["transaction_amount"].asDouble > 0 }.sumOf { it["transaction_amount"].asDouble })
                    addProperty("total_debits", rows.filter { it["transaction_amount"].asDouble < 0 }.sumOf { -it["transaction_amount"].asDouble })
                    add("transactions", backend.list(rows.drop(from).take((to - from).coerceAtLeast(0)).map(::ledgerJson)))
                })
            }
            m == "GET" && p == listOf("passbook_report") -> backend.withUser(call) { user ->
                val wallet = call.query["wallet_type"] ?: call.query["type"] ?: "2"
                val token = "PB" + (backend.items("passbook_reports").size() + 1)
                backend.items("passbook_reports").add(JsonObject().apply {
                    addProperty("token", token); add("user_id", user["id"]); addProperty("wallet_type", wallet)
                    add("query", JsonObject().apply { call.query.forEach { (k, v) -> addProperty(k, v) } })
                })
                ok(JsonObject().apply { addProperty("scheduled", true); addProperty("token", token) })
            }
            m == "GET" && p == listOf("passbook_download_url") -> backend.withUser(call) { user ->
                report(user, call.query["token"]) ?: return@withUser backend.error(404, "No such report")
                ok(JsonObject().apply { addProperty("performed", true); addProperty("url", backend.baseUrl + "passbook_file/" + call.query["token"]) })
            }
            m == "GET" && p.size == 2 && p[0] == "passbook_file" -> {
                val report = backend.items("passbook_reports").map { it.asJsonObject }.firstOrNull { it["token"].asString == p[1] }
                    ?: return backend.error(404, "No such report")
                val user = backend.userById(report["user_id"].asLong)!!
                val query = report["query"].asJsonObject.entrySet().associate { it.key to it.value.asString }
                val rows = filtered(query, ledger(user, report["wallet_type"].asString))
                val lines = rows.map { "${java.text.SimpleDateFormat("dd MMM yyyy").format(java.util.Date(it["transaction_ts"].asLong))}  " +
                    "${it["value_point_1"].asString}  ${it["transaction_amount"].asDouble}" }
                FleetBackend.Answer(200, JsonObject(), TaltazoRoutes.pdf("Wallet passbook", lines), "application/pdf")
            }
            m == "POST" && p == listOf("wallet_txns_email") -> backend.withUser(call) { user ->
                val email = call.query["email"]?.trim().orEmpty()
                if (!email.contains('@')) return@withUser backend.error(422, "Enter a valid email")
                report(user, call.query["token"]) ?: return@withUser backend.error(404, "No such report")
                backend.items("passbook_mails").add(JsonObject().apply { addProperty("token", call.query["token"]); addProperty("email", email) })
                ok(backend.success())
            }
            m == "GET" && p == listOf("payment_preferences") -> backend.withUser(call) { user ->
                // a payment is processing once the app has asked for its status and it is not settled
                val pending = payments(user).lastOrNull { it["status"].asInt == 0 && it["checks"].asInt > 0 }
                ok(JsonObject().apply {
                    addProperty("pg_status", 1)
                    addProperty("all_modes_disabled", false)
                    addProperty("yap_account_balance", wallet(user, "2")?.get("balance")?.asDouble ?: 0.0)
                    add("last_txn_details", JsonObject().apply {
                        addProperty("processing", pending != null); addProperty("amount", pending?.get("amount")?.asDouble ?: 0.0)
                    })
                    add("account_details", backend.state["pg_accounts"])
                })
            }
            m == "GET" && p == listOf("convenience_fee") -> backend.withUser(call) { user ->
                val amount = call.query["amount"]?.toLongOrNull() ?: return@withUser backend.error(422, "amount is required")
                if (amount <= 0) return@withUser backend.error(422, "Enter an amount")
                val payment = newPayment(backend, user, "wallet", amount.toDouble(), "2", null)
                ok(JsonObject().apply {
                    addProperty("request_url", backend.baseUrl + "pg/pay/" + payment["id"].asString)
                    add("payment_methods", JsonObject().apply {
                        add("enabled", JsonObject().apply { add("methods", backend.list(listOf(
                            method("UPI", "Pay by any UPI app", 0.0), method("Net banking / card", "Payment gateway", amount * 0.01)))) })
                        add("disabled", JsonObject().apply { add("methods", JsonArray()) })
                    })
                })
            }
            m == "GET" && p.size == 2 && p[0] == "payment_progress" -> withPayment(call, p[1]) { progress(it) }
            m == "GET" && p.size == 3 && p[0] == "pg" && p[1] == "pay" -> payPage(p[2])
            m == "POST" && p.size == 2 && p[0] == "upi_payment_progress" -> backend.withUser(call) { user ->
                val amount = backend.field(call, "amount")?.toDoubleOrNull() ?: return@withUser backend.error(422, "amount is required")
                val payment = payments(user).firstOrNull { it["id"].asString == p[1] }
                    ?: newPayment(backend, user, "upi", amount, "2", null, p[1])
                // the UPI check answers 201, as the app reads it
                FleetBackend.Answer(201, progress(payment).json)
            }
            m == "GET" && p == listOf("taltazo_kyc") -> backend.withUser(call) { user -> ok(kycJson(kyc(user))) }
            (m == "POST" || m == "PUT") && p == listOf("taltazo_kyc") -> backend.withUser(call) { user -> saveKyc(call, user, m == "PUT") }
            else -> null
        }
    }

    // ---- state

    private fun cards(user: JsonObject) = backend.ownedBy("prepaid_cards", user)

    private fun withCard(call: FleetBackend.Call, id: String, block: (JsonObject) -> FleetBackend.Answer) = backend.withUser(call) { user ->
        cards(user).firstOrNull { it["id"].asString == id }?.let(block) ?: backend.error(404, "No such card")
    }

    private fun cardJson(card: JsonObject) = backend.withoutOwner(card)

    private fun cardTxns(card: JsonObject) = backend.items("card_ledger").map { it.asJsonObject }
        .filter { it["card_id"].asLong == card["id"].asLong }.sortedByDescending { it["transaction_ts"].asLong }

    private fun withoutCard(item: JsonObject) = item.deepCopy().apply { remove("card_id") }

    private fun wallet(user: JsonObject, type: String) = backend.ownedBy("wallets", user).firstOrNull { it["type"].asString == type }

    private fun ledger(user: JsonObject, type: String) = backend.ownedBy("wallet_ledger", user)
        .filter { it["wallet_type"].asString == type }.sortedByDescending { it["transaction_ts"].asLong }

    private fun ledgerJson(row: JsonObject) = backend.withoutOwner(row).apply { remove("wallet_type"); remove("operation_type"); remove("vehicle_number") }

    /**
     * The passbook's filters as the app sends them: timeframe "start-end" in seconds, transaction_type "credit,debit",
     * and the selected vehicles' numbers (operation_type[] on the list, filter[] on a report).
     */
    private fun filtered(query: Map<String, String>, rows: List<JsonObject>): List<JsonObject> {
        val range = query["timeframe"]?.split('-')?.mapNotNull { it.toLongOrNull() }?.takeIf { it.size == 2 }?.map { it * 1000 }
        val types = query["transaction_type"]?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        val vehicles = (query["operation_type[]"] ?: query["filter[]"])?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        return rows.filter { row ->
            val ts = row["transaction_ts"].asLong
            (range == null || ts in range[0]..range[1] + 999) && (types.isEmpty() || row["operation_type"].asString in types) &&
                (vehicles.isEmpty() || row["vehicle_number"]?.asString in vehicles)
        }
    }

    private fun report(user: JsonObject, token: String?) = backend.items("passbook_reports").map { it.asJsonObject }
        .firstOrNull { it["token"].asString == token && it["user_id"].asLong == user["id"].asLong }

    private fun payments(user: JsonObject) = backend.ownedBy("pg_payments", user)

    private fun withPayment(call: FleetBackend.Call, id: String, block: (JsonObject) -> FleetBackend.Answer) = backend.withUser(call) { user ->
        payments(user).firstOrNull { it["id"].asString == id }?.let(block) ?: backend.error(404, "No such transaction")
    }

    private fun method(title: String, subtitle: String, fee: Double) = JsonObject().apply {
        addProperty("title", title); addProperty("subtitle", subtitle); addProperty("fee_amount", fee)
    }

    private fun kyc(user: JsonObject) = backend.ownedBy("kyc_records", user).firstOrNull()

    // ---- handlers

    private fun cardAction(call: FleetBackend.Call, card: JsonObject, action: String): FleetBackend.Answer {
        val user = backend.currentUser(call)!!
        fun done(message: String) = ok(backend.success(message))
        return when (action) {
            "block", "unblock" -> {
                if (card["blocked"].asBoolean == (action == "block")) return backend.error(422, "Card already ${action}ed")
                card.addProperty("blocked", action == "block"); done("Card ${action}ed")
            }
            "change_notifying_msisdn" -> {
                val number = backend.field(call, "new_number")?.trim().orEmpty()
                if (number.length != 10 || !number.all { it.isDigit() }) return backend.error(422, "Enter a valid mobile number")
                card.addProperty("notifying_msisdn", number); done("Mobile number changed")
            }
            "update_associated_vehicle" -> {
                val vehicleId = backend.field(call, "vehicle_id")?.toLongOrNull()
                if (vehicleId == null || backend.ownedBy("vehicles", user).none { it["id"].asLong == vehicleId }) return backend.error(404, "No such vehicle")
                card.addProperty("assigned_to", vehicleId); card.addProperty("state", 2); done("Vehicle linked")
            }
            "disassociate_vehicle" -> { card.add("assigned_to", null); card.addProperty("state", 1); done("Vehicle unlinked") }
            "add_money", "withdraw_money" -> {
                val amount = backend.field(call, "amount")?.toDoubleOrNull()
                if (amount == null || amount <= 0) return backend.error(422, "Enter an amount")
                val prepaid = wallet(user, "1") ?: return backend.error(404, "No prepaid wallet")
                val adding = action == "add_money"
                val from = if (adding) prepaid["balance"].asDouble else card["balance"].asDouble
                if (amount > from) return backend.error(422, "Amount is more than the available balance")
                card.addProperty("balance", card["balance"].asDouble + if (adding) amount else -amount)
                prepaid.addProperty("balance", prepaid["balance"].asDouble + if (adding) -amount else amount)
                val now = System.currentTimeMillis()
                card.addProperty("last_transaction_ts", now); card.addProperty("last_transaction_amount", amount)
                backend.items("card_ledger").add(JsonObject().apply {
                    add("card_id", card["id"]); addProperty("transaction_type", if (adding) 2 else 1); addProperty("transaction_ts", now)
                    addProperty("amount", amount); addProperty("reference_id", "C${card["id"].asString}-${now}")
                })
                backend.items("wallet_ledger").add(JsonObject().apply {
                    add("user_id", user["id"]); addProperty("wallet_type", 1); addProperty("operation_type", if (adding) "debit" else "credit")
                    addProperty("value_point_1", if (adding) "Card load" else "Card withdrawal")
                    addProperty("value_point_2", "Card ending ${card["number"].asString.takeLast(4)}")
                    backend.field(call, "comments")?.let { addProperty("value_point_3", it) }
                    addProperty("transaction_amount", if (adding) -amount else amount); addProperty("transaction_ts", now)
                })
                done(if (adding) "Money added" else "Money withdrawn")
            }
            else -> backend.error(404, "no such card action: $action")
        }
    }

    /**
     * The gateway's page for payment [id] (opened in the app's web page, without the app's session): it takes no
     * payment and returns to the app's link host, a wallet payment to its pg_status link with the payment's status as it
     * stands (the app adds the amount), a taltazo payment to its apply_taltazo link, whose check reads the status.
     */
    private fun payPage(id: String): FleetBackend.Answer {
        val payment = backend.items("pg_payments").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
            ?: return backend.error(404, "No such transaction")
        val back = "https://app.fleetapp.example/" + (if (payment["kind"].asString == "taltazo") "apply_taltazo?txn_id=$id" else
            "pg_status?wallet_passbook=${payment["ref"].asString}&txn_id=$id&status=${payment["status"].asInt}" +
                "&txn_epoch=${payment["created_at"].asLong}&pg_support_phone=18001234567").replace("&", "&amp;")
        // The zero-second meta refresh sends the web page straight back to the app link and shows
        // no payment form, unlike a real gateway's page, which collects the payment before it
        // redirects.
        val page = "<html><head><meta http-equiv=\"refresh\" content=\"0; url=$back\"></head><body><p>Payment of ₹${payment["amount"].asDouble}" +
            " for $id</p><a href=\"$back\">Back to the app</a></body></html>"
        return FleetBackend.Answer(200, JsonObject(), page.toByteArray(), "text/html; charset=utf-8")
    }

    /** Pending on the first check, failed after, unless a test's own call made it paid. */
    private fun progress(payment: JsonObject): FleetBackend.Answer {
        val checks = payment["checks"].asInt
        payment.addProperty("checks", checks + 1)
        // With "checks" starting at 0, the first status check leaves the payment at 0 and answers
        // stop_hitting_api false. The second check sets it to 6, so the app's polling stops on a
        // failure. Only markPaid's status 3 avoids this, whereas a real payment gateway reports
        // the outcome of a payment it actually took.
        if (payment["status"].asInt == 0 && checks >= 1) payment.addProperty("status", 6)
        val status = payment["status"].asInt
        val walletType = if (payment["kind"].asString == "taltazo") null else payment["ref"].asString
        return ok(JsonObject().apply {
            add("amount", payment["amount"]); addProperty("status", status); addProperty("stop_hitting_api", status != 0)
            add("txn_epoch", payment["created_at"]); add("txn_id", payment["id"]); add("vehicle_number", payment["vehicle_number"])
            addProperty("pg_support_phone", "18001234567")
            // a wallet payment's result opens on the app's pg_status link (its first parameter names the screen)
            addProperty("deep_link", "https://app.fleetapp.example/" + (if (walletType != null) "pg_status?wallet_passbook=$walletType&" else
                "?screen=apply_taltazo_payment_status&") + "txn_id=${payment["id"].asString}&status=$status&amount=${payment["amount"].asDouble}" +
                "&txn_epoch=${payment["created_at"].asLong}&pg_support_phone=18001234567")
        })
    }

    private fun kycJson(record: JsonObject?) = JsonObject().apply {
        if (record == null) { add("meta", JsonObject().apply { addProperty("status", 1) }); return@apply }
        add("data", backend.withoutOwner(record).apply { remove("status"); remove("errors") })
        add("meta", JsonObject().apply { add("status", record["status"]); add("errors", record["errors"] ?: JsonArray()) })
    }

    /** KYC (status: 1 pending, 2 in review, 0 rejected, 3 verified): the ID images are all required on a first submit; an update after a rejection may send only the ones to change. */
    private fun saveKyc(call: FleetBackend.Call, user: JsonObject, update: Boolean): FleetBackend.Answer {
        val body = call.body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val existing = kyc(user)
        if (update && existing == null) return backend.error(404, "No KYC submitted")
        if (!update && existing != null) return backend.error(422, "KYC already submitted")
        val images = mapOf("pan" to "pan_url", "aadhar_front" to "aadhar_front_url", "aadhar_back" to "aadhar_back_url")
        val sent = images.keys.filter { part -> call.files.keys.any { it.startsWith(part) } }
        if (!update && sent.size < images.size) return backend.error(422, "Upload ${images.keys.filter { it !in sent }.joinToString()} image")
        val record = existing ?: JsonObject().apply { add("user_id", user["id"]); backend.items("kyc_records").add(this) }
        body.entrySet().filter { it.value.isJsonPrimitive }.forEach { (k, v) ->
            record.add(k, if (k == "state") com.google.gson.JsonPrimitive(v.asString.toIntOrNull() ?: 0) else v)
        }
        sent.forEach { record.addProperty(images.getValue(it), backend.baseUrl + "kyc_image/${user["id"].asString}/$it") }
        record.addProperty("status", 2)
        record.add("errors", JsonArray())
        user.addProperty("kyc_status", 2)
        return ok(kycJson(record))
    }

    /** Test-side: the KYC reviewer rejects the user's submission (status 0) with one field's error. */
    fun rejectKyc(userId: Long, field: String, message: String) = synchronized(backend) {
        val record = backend.items("kyc_records").map { it.asJsonObject }.first { it["user_id"].asLong == userId }
        record.addProperty("status", 0)
        backend.userById(userId)!!.addProperty("kyc_status", 0)
        record.add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("field_name", field); addProperty("reasons", message) }) })
    }

    /** Test-side: the KYC reviewer verifies the user (status 3), a submission on record or not. */
    fun verifyKyc(userId: Long) = synchronized(backend) {
        val record = backend.items("kyc_records").map { it.asJsonObject }.firstOrNull { it["user_id"].asLong == userId }
            ?: JsonObject().apply { addProperty("user_id", userId); backend.items("kyc_records").add(this) }
        record.addProperty("status", 3)
        backend.userById(userId)!!.addProperty("kyc_status", 3)
    }

    /**
     * Test-side: the payment gateway reports payment [id] paid. A wallet top-up credits its wallet; a taltazo
     * payment moves its application to verification.
     */
    fun markPaid(id: String) = synchronized(backend) {
        val payment = backend.items("pg_payments").map { it.asJsonObject }.first { it["id"].asString == id }
        payment.addProperty("status", 3)
        val user = backend.userById(payment["user_id"].asLong)!!
        if (payment["kind"].asString == "taltazo") {
            backend.ownedBy("taltazo_applications", user).firstOrNull { it["id"].asString == payment["ref"].asString }?.addProperty("status", 3)
        } else {
            wallet(user, payment["ref"].asString)?.let { it.addProperty("balance", it["balance"].asDouble + payment["amount"].asDouble) }
            backend.items("wallet_ledger").add(JsonObject().apply {
                add("user_id", user["id"]); addProperty("wallet_type", payment["ref"].asString.toInt()); addProperty("operation_type", "credit")
                addProperty("value_point_1", "Money added"); addProperty("value_point_2", "Payment gateway"); add("value_point_3", payment["id"])
                add("transaction_amount", payment["amount"]); addProperty("transaction_ts", System.currentTimeMillis())
            })
        }
    }

    companion object {
        /** A payment at the gateway stand-in, unpaid (status 0 pending) until a test marks it paid. */
        fun newPayment(backend: FleetBackend, user: JsonObject, kind: String, amount: Double, ref: String, vehicle: String?,
                       id: String = "PG" + (1000 + backend.items("pg_payments").size() + 1)): JsonObject = JsonObject().apply {
            addProperty("id", id); add("user_id", user["id"]); addProperty("kind", kind); addProperty("amount", amount)
            addProperty("ref", ref); addProperty("vehicle_number", vehicle); addProperty("status", 0); addProperty("checks", 0)
            addProperty("created_at", System.currentTimeMillis())
            backend.items("pg_payments").add(this)
        }
    }
}

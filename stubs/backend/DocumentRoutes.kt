// Stand-in for the fleet backend's routes for documents: part of the backend stand-in
// (FleetBackend.kt), which asks it for each call its own routes do not answer.
// State (documents.json): doc_templates (document types with their fields, by entity type), doc_documents (the
// user's documents, their field values and kept attachments), doc_entities (consigners and users; vehicles and
// drivers are the fleet's own, plus any added from documents), doc_reminders (renewal reminders, "valra vexes").
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class DocumentRoutes(private val backend: FleetBackend) {

    /** The bytes of each kept attachment, by attachment id. */
    val files = HashMap<Long, ByteArray>()

    /** The answer to [call] when it is one of this area's paths, else null. */
    fun route(call: FleetBackend.Call): FleetBackend.Answer? {
        val p = call.path
        val get = call.method == "GET"
        return when {
            get && p == listOf("document_empty_state") -> ok(backend.state["doc_empty_state"])
            get && p == listOf("documents") -> backend.withUser(call) { user ->
                // the app asks rows by offset: page is the first row, page_size the row after the last
                val from = call.query["page"]?.toIntOrNull() ?: 0
                val to = call.query["page_size"]?.toIntOrNull() ?: Int.MAX_VALUE
                ok(backend.list(documents(user).drop(from).take((to - from).coerceAtLeast(0)).map { documentJson(user, it) }))
            }
            get && p == listOf("document_type_counts") -> backend.withUser(call) { user ->
                ok(JsonObject().apply {
                    for (type in listOf("vehicle", "company", "driver", "others", "user")) {
                        addProperty(type, documents(user).count { it["entity_type"].asString == type })
                    }
                })
            }
            get && p.size == 2 && p[0] == "document" -> backend.withUser(call) { user ->
                document(user, p[1])?.let { ok(documentJson(user, it)) } ?: backend.error(404, "No such document")
            }
            get && p.size == 2 && p[0] == "entity_templates" -> backend.withUser(call) { user -> ok(templates(user, p[1], null)) }
            get && p.size == 3 && p[0] == "document_templates" -> backend.withUser(call) { user ->
                if (entity(user, p[1], p[2]) == null) backend.error(404, "No such ${p[1]}") else ok(templates(user, p[1], p[2]))
            }
            get && p.size == 3 && p[0] == "documents_by_type" -> backend.withUser(call) { user ->
                ok(page(call, documents(user).filter { it["entity_type"].asString == p[1] && it["document_type_id"].asString == p[2] }.map(::templateDocumentJson)))
            }
            get && p.size == 4 && p[0] == "template_documents" -> backend.withUser(call) { user ->
                ok(page(call, documents(user).filter {
                    it["entity_type"].asString == p[1] && it["entity_id"].asStringOrNull() == p[2] && it["document_type_id"].asString == p[3]
                }.map(::templateDocumentJson)))
            }
            get && p.size == 2 && p[0] == "document_fields" -> backend.withUser(call) {
                template(p[1])?.let { ok(it["fields"]) } ?: backend.error(404, "No such document type")
            }
            get && p.size == 3 && p[0] == "document_detail" -> backend.withUser(call) { user ->
                document(user, p[2])?.takeIf { it["entity_type"].asString == p[1] }?.let { ok(detailJson(it)) } ?: backend.error(404, "No such document")
            }
            get && p.size == 4 && p[0] == "entity_document" -> backend.withUser(call) { user ->
                document(user, p[3])?.takeIf { it["entity_type"].asString == p[1] && it["entity_id"].asStringOrNull() == p[2] }
                    ?.let { ok(detailJson(it)) } ?: backend.error(404, "No such document")
            }
            call.method == "DELETE" && p.size == 3 && p[0] == "document" -> backend.withUser(call) { user -> delete(user, p[2], p[1], null) }
            call.method == "DELETE" && p.size == 4 && p[0] == "entity_document" -> backend.withUser(call) { user -> delete(user, p[3], p[1], p[2]) }
            get && p.size == 2 && p[0] == "entity_document_search" -> backend.withUser(call) { user ->
                val q = call.query["search"] ?: call.query["query"] ?: call.query["q"]
                // the app names the entities in the plural (vehicles, drivers, companies, users)
                val type = mapOf("vehicles" to "vehicle", "drivers" to "driver", "companies" to "company", "users" to "user")[p[1]] ?: p[1]
                ok(JsonArray().apply {
                    entities(user, type).map(::searchJson)
                        .filter { q.isNullOrBlank() || listOf("value_point_1", "value_point_2").any { k -> it[k].asStringOrNull()?.contains(q, true) == true } }
                        .forEach(::add)
                })
            }
            call.method == "POST" && p.size == 2 && p[0] in listOf("vehicle_entity", "driver_entity", "consigner_entity", "user_entity") ->
                backend.withUser(call) { user -> createEntity(user, p[0].removeSuffix("_entity"), call.body?.asJsonObject) }
            call.method == "POST" && p.size == 2 && p[0] == "document_files" -> backend.withUser(call) { user -> saveDocument(user, call, p[1], null, null) }
            call.method == "POST" && p.size == 3 && p[0] == "document_with_entity" -> backend.withUser(call) { user -> saveDocument(user, call, p[1], p[2], null) }
            call.method == "PUT" && p.size == 3 && p[0] == "document_files" -> backend.withUser(call) { user -> saveDocument(user, call, p[1], null, p[2]) }
            call.method == "PUT" && p.size == 4 && p[0] == "document_with_entity" -> backend.withUser(call) { user -> saveDocument(user, call, p[1], p[2], p[3]) }
            // document_attachment/{id}/{file name}, the original_url the details give (a file link, fetched without the session)
            get && p.size in 2..3 && p[0] == "document_attachment" -> run {
                val attachment = backend.items("doc_documents").flatMap { it.asJsonObject.getAsJsonArray("attachments").map { a -> a.asJsonObject } }
                    .firstOrNull { it["id"].asString == p[1] } ?: return@run backend.error(404, "No such attachment")
                // an uploaded file's bytes, else a seeded file's (base64 "data" in documents.json)
                FleetBackend.Answer(200, JsonObject(), files[attachment["id"].asLong]
                    ?: attachment["data"].asStringOrNull()?.let { java.util.Base64.getDecoder().decode(it) } ?: ByteArray(0),
                    attachment["content_type"].asStringOrNull() ?: "application/octet-stream")
            }
            p.isNotEmpty() && p[0] == "valra_vexes" -> backend.withUser(call) { user -> reminders(user, call) }
            else -> null
        }
    }

    private fun ok(json: JsonElement?) = FleetBackend.Answer(200, json ?: JsonNull.INSTANCE)

    private fun JsonElement?.asStringOrNull(): String? = if (this == null || isJsonNull) null else asString

    private fun documents(user: JsonObject) = backend.ownedBy("doc_documents", user)

    private fun document(user: JsonObject, id: String) = documents(user).firstOrNull { it["id"].asString == id }

    private fun template(id: String) = backend.items("doc_templates").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    /** A list's page: page counts from 1, page_size rows a page; no page asked, the whole list. */
    private fun page(call: FleetBackend.Call, rows: List<JsonElement>): JsonArray {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: return backend.list(rows)
        val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return backend.list(rows.drop((page - 1) * size).take(size))
    }

    /** The user's entities of [type]: the fleet's vehicles and drivers, and those added from documents. */
    private fun entities(user: JsonObject, type: String): List<JsonObject> {
        val own = backend.ownedBy("doc_entities", user).filter { it["entity_type"].asString == type }
        return when (type) {
            "vehicle" -> backend.ownedBy("vehicles", user).map { v ->
                JsonObject().apply { add("id", v["id"]); add("name", v["number"]); addProperty("entity_type", "vehicle")
                    add("phone_number", v.getAsJsonObject("make")?.get("model_name")) }
            } + own
            "driver" -> backend.ownedBy("drivers", user).map { d ->
                JsonObject().apply { add("id", d["id"]); add("name", d["name"]); addProperty("entity_type", "driver"); add("phone_number", d["phone_number"]) }
            } + own
            else -> own
        }
    }

    private fun entity(user: JsonObject, type: String, id: String?) = entities(user, type).firstOrNull { it["id"].asStringOrNull() == id }

    private fun searchJson(entity: JsonObject) = JsonObject().apply {
        add("id", entity["id"]); add("value_point_1", entity["name"]); add("value_point_2", entity["phone_number"] ?: entity["vehicle_number"])
    }

    /** The document types of [type], each with how many documents the user (or the one entity) holds of it. */
    private fun templates(user: JsonObject, type: String, entityId: String?) = JsonArray().apply {
        backend.items("doc_templates").map { it.asJsonObject }.filter { it["entity_type"].asString == type }.forEach { t ->
            add(JsonObject().apply {
                add("id", t["id"]); add("document_name", t["document_name"])
                addProperty("document_count", documents(user).count {
                    it["document_type_id"].asString == t["id"].asString && (entityId == null || it["entity_id"].asStringOrNull() == entityId)
                })
            })
        }
    }

    private fun reminderOf(document: JsonObject): JsonObject? =
        backend.items("doc_reminders").map { it.asJsonObject }.firstOrNull { it["document_id"].asString == document["id"].asString }

    private fun reminderItem(document: JsonObject): JsonElement = reminderOf(document)?.let {
        JsonObject().apply { add("id", it["id"]); add("over_due_date", it["due_date"]) }
    } ?: JsonNull.INSTANCE

    private fun documentJson(user: JsonObject, document: JsonObject) = JsonObject().apply {
        add("id", document["id"]); add("document_type_id", document["document_type_id"])
        add("document_type_name", template(document["document_type_id"].asString)?.get("document_name"))
        add("entity_type", document["entity_type"]); add("entity_id", document["entity_id"])
        val entity = entity(user, document["entity_type"].asString, document["entity_id"].asStringOrNull())
        add("name", entity?.get("name")); add("phone_number", entity?.get("phone_number"))
        add("expiry_date", document["expiry_date"]); add("created_at", document["created_at"]); add("updated_at", document["updated_at"])
        add("reminder", reminderItem(document))
    }

    private fun templateDocumentJson(document: JsonObject) = JsonObject().apply {
        add("id", document["id"]); add("expiry_date", document["expiry_date"]); add("created_at", document["created_at"])
        add("reminder", reminderItem(document))
    }

    private fun detailJson(document: JsonObject) = JsonObject().apply {
        add("id", document["id"]); add("document_type_id", document["document_type_id"])
        add("document_field_values", document["field_values"])
        add("attachments", JsonArray().apply {
            document.getAsJsonArray("attachments").map { it.asJsonObject }.forEach { a ->
                add(JsonObject().apply {
                    add("id", a["id"])
                    addProperty("original_url", backend.baseUrl + "document_attachment/" + a["id"].asString + "/" + a["filename"].asString)
                })
            }
        })
    }

    private fun delete(user: JsonObject, id: String, type: String, entityId: String?): FleetBackend.Answer {
        val document = document(user, id)?.takeIf { it["entity_type"].asString == type && (entityId == null || it["entity_id"].asStringOrNull() == entityId) }
            ?: return backend.error(404, "No such document")
        backend.items("doc_documents").remove(document)
        reminderOf(document)?.let { backend.items("doc_reminders").remove(it) }
        return ok(detailJson(document))
    }

    private fun createEntity(user: JsonObject, kind: String, body: JsonObject?): FleetBackend.Answer {
        val type = if (kind == "consigner") "company" else kind
        val name = body?.get("name").asStringOrNull()
        val number = (body?.get("vehicle_number") ?: body?.get("phone_number")).asStringOrNull()
        if (name.isNullOrBlank() && number.isNullOrBlank()) return backend.error(422, "Name is required")
        if (kind != "vehicle" && number.isNullOrBlank()) return backend.error(422, "Phone number is required")
        if (kind in listOf("consigner", "user") && body?.get("password").asStringOrNull() != body?.get("password_confirmation").asStringOrNull()) {
            return backend.error(422, "Passwords do not match")
        }
        val id = maxOf(backend.nextId("doc_entities"), backend.nextId("vehicles"), backend.nextId("drivers"))
        val entity = JsonObject().apply {
            addProperty("id", id); add("user_id", user["id"]); addProperty("entity_type", type)
            addProperty("name", if (kind == "vehicle") number ?: name else name)
            addProperty("phone_number", if (kind == "vehicle") name else number)
            body?.get("email")?.let { add("email", it) }; body?.get("country_code")?.let { add("country_code", it) }
        }
        backend.items("doc_entities").add(entity)
        return ok(searchJson(entity))
    }

    /**
     * A create (id null) or update of a document from the app's multipart form: document_type_id, the fields'
     * document_field_values[][...] parts, attachments[] files (kept), drop_attachments[] ids.
     */
    private fun saveDocument(user: JsonObject, call: FleetBackend.Call, type: String, entityId: String?, id: String?): FleetBackend.Answer {
        val form = call.body as? JsonObject ?: return backend.error(422, "document_type_id is required")
        val existing = id?.let { document(user, it) ?: return backend.error(404, "No such document") }
        val typeId = form["document_type_id"].asStringOrNull() ?: existing?.get("document_type_id")?.asString
        val template = typeId?.let(::template)?.takeIf { it["entity_type"].asString == type } ?: return backend.error(422, "document_type_id is required")
        if (type != "others" && entity(user, type, entityId) == null) return backend.error(404, "No such $type")
        val values = fieldValues(form, existing)
        val missing = template.getAsJsonArray("fields").map { it.asJsonObject }.filter { f ->
            f["mandatory"]?.asBoolean == true && values.map { it.asJsonObject }.none { it["document_field_type_id"].asString == f["id"].asString && it["value"].asStringOrNull().let { v -> !v.isNullOrBlank() && v != "null" } }
        }
        if (missing.isNotEmpty()) return backend.error(422, missing.joinToString { it["title"].asString } + " is required")
        val now = System.currentTimeMillis()
        val document = existing ?: JsonObject().apply {
            addProperty("id", backend.nextId("doc_documents")); add("user_id", user["id"]); addProperty("entity_type", type)
            addProperty("entity_id", entityId?.toLongOrNull()); addProperty("created_at", now); add("attachments", JsonArray())
            backend.items("doc_documents").add(this)
        }
        document.addProperty("document_type_id", typeId.toLong()); document.addProperty("updated_at", now); document.add("field_values", values)
        val expiryField = template.getAsJsonArray("fields").map { it.asJsonObject }.firstOrNull { it["key"].asStringOrNull() == "expiry_date" }
        values.map { it.asJsonObject }.firstOrNull { it["document_field_type_id"].asString == expiryField?.get("id")?.asString }
            ?.get("value")?.asStringOrNull()?.toLongOrNull()?.let { document.addProperty("expiry_date", it) }
        val attachments = document.getAsJsonArray("attachments")
        form.entrySet().filter { it.key.startsWith("drop_attachments") }.flatMap { e -> if (e.value.isJsonArray) e.value.asJsonArray.toList() else listOf(e.value) }
            .forEach { dropped -> attachments.removeAll { it.asJsonObject["id"].asString == dropped.asString } }
        val nextAttachment = (backend.items("doc_documents").flatMap { it.asJsonObject.getAsJsonArray("attachments").map { a -> a.asJsonObject["id"].asLong } }.maxOrNull() ?: 7000L) + 1
        (form["attachments[]"] as? JsonArray)?.forEachIndexed { i, part ->
            val attachment = part.asJsonObject.deepCopy().apply { addProperty("id", nextAttachment + i) }
            call.files["attachments[]"]?.getOrNull(i)?.let { files[nextAttachment + i] = it }
            attachments.add(attachment)
        }
        return ok(detailJson(document))
    }

    /** The form's field values (type id and value parts in turn); on an update, values not sent stay. */
    private fun fieldValues(form: JsonObject, existing: JsonObject?): JsonArray {
        val typeIds = form["document_field_values[][document_field_type_id]"].allStrings()
        val valuesSent = form["document_field_values[][value]"].allStrings()
        val result = existing?.getAsJsonArray("field_values")?.deepCopy() ?: JsonArray()
        var nextId = (backend.items("doc_documents").flatMap { it.asJsonObject.getAsJsonArray("field_values")?.map { v -> v.asJsonObject["id"].asLong } ?: emptyList() }.maxOrNull() ?: 5000L) + 1
        typeIds.forEachIndexed { i, typeId ->
            val value = valuesSent.getOrNull(i)
            val old = result.map { it.asJsonObject }.firstOrNull { it["document_field_type_id"].asString == typeId }
            if (old != null) old.addProperty("value", value) else result.add(JsonObject().apply {
                addProperty("id", nextId++); addProperty("document_field_type_id", typeId.toLong()); addProperty("value", value)
            })
        }
        return result
    }

    private fun JsonElement?.allStrings(): List<String> = when {
        this == null || isJsonNull -> emptyList()
        isJsonArray -> asJsonArray.map { it.asString }
        else -> listOf(asString)
    }

    /** Renewal reminders: valra_vexes/{document id}[/{id}], GET, POST, PUT, DELETE. */
    private fun reminders(user: JsonObject, call: FleetBackend.Call): FleetBackend.Answer {
        val p = call.path
        val all = backend.items("doc_reminders")
        val mine = backend.ownedBy("doc_reminders", user)
        val existing = p.getOrNull(2)?.let { id -> mine.firstOrNull { it["id"].asString == id } ?: return backend.error(404, "No such reminder") }
        if (p.size !in 2..3) return backend.error(404, "no such path")
        return when (call.method) {
            "GET" -> existing?.let { ok(backend.withoutOwner(it)) } ?: backend.error(404, "No such reminder")
            "DELETE" -> existing?.let {
                all.remove(it)
                ok(JsonObject().apply { addProperty("success", true); addProperty("message", "Reminder deleted") })
            } ?: backend.error(404, "No such reminder")
            "POST", "PUT" -> {
                val body = call.body as? JsonObject ?: return backend.error(422, "A reminder is required")
                if (body["due_date"].asStringOrNull() == null) return backend.error(422, "Due date is required")
                val notifications = (body["reminder_notifications_attributes"] as? JsonArray)?.filter { !(it.asJsonObject["destroy"]?.asBoolean ?: false) }
                if (notifications.isNullOrEmpty()) return backend.error(422, "Select at least one recipient")
                val documentId = body["document_id"].asStringOrNull() ?: p[1]
                document(user, documentId) ?: return backend.error(404, "No such document")
                val reminder = existing ?: JsonObject().apply { addProperty("id", backend.nextId("doc_reminders")); add("user_id", user["id"]); all.add(this) }
                reminder.addProperty("document_id", documentId.toLong())
                reminder.add("due_date", body["due_date"])
                reminder.add("reminder_conditions_attributes", JsonArray().apply {
                    (body["reminder_conditions_attributes"] as? JsonArray)?.filter { !(it.asJsonObject["_destroy"]?.asBoolean ?: false) }?.forEach(::add)
                })
                reminder.add("reminder_notifications_attributes", JsonArray().apply { notifications.forEach(::add) })
                ok(backend.withoutOwner(reminder))
            }
            else -> backend.error(405, "method not allowed")
        }
    }
}

/*
 * Gson model of a listed document that also joins the shared sort and search lists. Only reminder
 * is a var, so it can be replaced after loading.
 */
package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.SearchableItem
import com.ixlevio.valraVex.models.ValraVexListItem
import listmodel.SortOptionSeventh

/**
 * A stored document of an entity (vehicle, driver, company, user or others), as listed by the
 * documents endpoints. Kept in DocumentDataManager under the string form of its id.
 */
data class Document(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("document_type_id") val documentTypeId: Int? = null,
    @SerializedName("document_type_name") val documentTypeName: String? = null,
    @SerializedName("entity_type") val entityType: String? = null,
    @SerializedName("entity_id") val entityId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("expiry_date") val expiryDate: Long? = null,
    @SerializedName("created_at") val creationDate: Long? = null,
    @SerializedName("updated_at") val lastModified: Long? = null,
    @SerializedName("reminder") var reminder: ValraVexListItem? = null
) : SortOptionSeventh(), SearchableItem {

    /**
     * A null id gives a null key.
     */
    override fun getUniqueId(): String? = id?.toString()

    override fun doesSearchPresent(searchText: String): Boolean {
        // Case-insensitive substring match on name, type name or phone, e.g. "ins" matches the
        // type name "Insurance". Null fields never match, and empty text matches any non-null
        // field.
        return listOf(name, documentTypeName, phoneNumber).any { it?.contains(searchText, true) == true }
    }

    companion object {
        /** A copy of [document] that can be changed and stored again; an empty document for null. */
        fun getNewDocumentToUpdateInDocumentManager(document: Document?): Document {
            // copy() is shallow, so the copy shares its reminder object with the original.
            return document?.copy() ?: Document()
        }
    }
}

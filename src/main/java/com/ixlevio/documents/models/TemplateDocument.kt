package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName
import com.ixlevio.valraVex.models.ValraVexListItem

/** A document of one template (document type) of an entity. */
data class TemplateDocument(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("expiry_date") val expiryDate: Long? = null,
    @SerializedName("created_at") val creationDate: Long? = null,
    @SerializedName("reminder") val reminder: ValraVexListItem? = null
)

package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

/** A document type offered for an entity, with how many documents of it exist. */
data class Template(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("document_name") val documentName: String? = null,
    @SerializedName("document_count") val documentCount: Int? = null
)

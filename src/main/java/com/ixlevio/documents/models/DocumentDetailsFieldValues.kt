package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

/** A stored value of one field of a document. */
data class DocumentDetailsFieldValues(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("document_field_type_id") val documentFieldTypeId: Int? = null,
    @SerializedName("value") val value: String? = null
)

package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

/** A field of a document type; [inputType] is one of [FieldTypes]. */
data class DocumentDetailsField(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("help_text") val helpText: String? = null,
    @SerializedName("mandatory") val mandatory: Boolean? = null,
    @SerializedName("input_type") val inputType: Int? = null,
    @SerializedName("options") val options: List<String>? = null,
    @SerializedName("key") val key: String? = null
)

/*
 * Gson model of a document's detail response. Either list is null when its key is missing, which
 * differs from an empty list.
 */
package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

/** One document with its stored field values and attachments. */
data class DocumentDetail(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("document_type_id") val documentTypeId: Int? = null,
    @SerializedName("document_field_values") val documentFields: List<DocumentDetailsFieldValues>? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null
) {
    /**
     * A stored attachment: its id and the URL of the original file.
     */
    data class Attachment(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("original_url") val originalUrl: String? = null
    )
}

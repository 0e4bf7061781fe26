/*
 * A plain class rather than a data class, so instances compare by identity. value is a var so the
 * form can change it in place.
 */
package com.ixlevio.documents.models

/**
 * A field of a document type joined with its stored value, as shown and edited in the form. A value
 * sent back to the server needs only the ids and the value.
 */
class DocumentDetailsFieldsWithValues(
    val valueId: Int?,
    val documentFieldTypeId: Int?,
    var value: String?,
    val title: String = "",
    val helpText: String? = null,
    isMandatory: Boolean? = null,
    val inputType: Int? = null,
    val options: List<String>? = null,
    fieldKey: String? = null
) {
    /**
     * Read-only copies of the constructor values under their property names.
     */
    val mandatory: Boolean? = isMandatory
    val key: String? = fieldKey
}

package com.ixlevio.documents.models

/** A field of a document type joined with its stored value, as shown and edited in the form. */
class DocumentDetailsFieldsWithValues(
    val valueId: Int?,
    val documentFieldTypeId: Int?,
    var value: String?,
    val title: String,
    val helpText: String?,
    isMandatory: Boolean?,
    val inputType: Int?,
    val options: List<String>?,
    fieldKey: String?
) {
    val mandatory: Boolean? = isMandatory
    val key: String? = fieldKey
}

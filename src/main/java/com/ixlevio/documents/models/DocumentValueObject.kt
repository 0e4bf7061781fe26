package com.ixlevio.documents.models

/** A value entered for a field of a document, kept by field type id until the form is sent. */
data class DocumentValueObject(
    val data: String?,
    val valueId: Int?,
    val title: String?,
    val mandatory: Boolean?
)

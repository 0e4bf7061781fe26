package com.ixlevio.documents.models

import attachment.Attachment2

/** What a create or update of a document sends: type, field values, new attachments, dropped attachment ids. */
data class DocumentDetailsRequest(
    val documentTypeId: Int,
    val documentFieldsList: List<DocumentDetailsFieldsWithValues>?,
    val attachmentList: List<Attachment2>?,
    val droppedIdList: List<Int>? = null
)

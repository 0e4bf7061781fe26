package com.ixlevio.documents.models

import attachment.Attachment2

/** Posted with the "document_delete_position" event: the attachment removed and its position. */
data class DeleteDocumentEventModel(
    val attachment: Attachment2?,
    val position: Int?
)

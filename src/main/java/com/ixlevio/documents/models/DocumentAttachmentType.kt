/*
 * The values serve as list view types, so they must stay distinct.
 */
package com.ixlevio.documents.models

/** View types of the attachment list of a document. */
enum class DocumentAttachmentType(val value: Int) {
    IMAGE(0),
    PDF(1)
}

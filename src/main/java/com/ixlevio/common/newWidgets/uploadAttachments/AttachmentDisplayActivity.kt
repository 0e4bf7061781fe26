package com.ixlevio.common.newWidgets.uploadAttachments

import com.ixlevio.documents.DocumentAttachmentDisplayActivity

/**
 * The attachment viewer opened from the upload widget; it shows the same extras
 * ("attachment_list", "attachment_position", "is_editable") as the document attachment viewer.
 */
class AttachmentDisplayActivity : DocumentAttachmentDisplayActivity()

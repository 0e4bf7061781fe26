/*
 * Lists the two attachment kinds, each with a fixed integer value.
 */
package com.ixlevio.common.newWidgets.uploadAttachments

enum class AttachmentType(val value: Int) {
    IMAGE(0),
    PDF(1),
}

/*
 * Lists attachment sources; the upload fragment matches their ordinals against an integer setting.
 */
package com.ixlevio.common.newWidgets.uploadAttachments

enum class CaptureSource {
    CAMERA_ONLY,
    GALLERY_ONLY,
    CAMERA_GALLERY,
    CAMERA_FILE,
}

/*
 * Sources the add button can open, matched by ordinal in FileSelectorFragment.
 */
package com.ixlevio.common.widget.imageSelector

enum class ImageSelectorType {
    CAMERAONLY,
    GALERYONLY,
    CAMERAGALLERY,
    CAMERAFILE
}

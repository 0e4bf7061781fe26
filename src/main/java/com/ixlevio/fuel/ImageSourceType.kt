/*
 * A plain enum with no fields or behaviour; only the chosen constant carries meaning.
 */
package com.ixlevio.fuel

/**
 * Where a picked file comes from: the camera, the gallery or the file picker.
 */
enum class ImageSourceType {
    OPEN_DEFAULT_CAMERA,
    OPEN_DEFAULT_GALLERY,
    OPEN_DEFAULT_FILE
}

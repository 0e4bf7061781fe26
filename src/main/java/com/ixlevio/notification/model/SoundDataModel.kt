package com.ixlevio.notification.model

import androidx.annotation.Keep
import x7.c_2

/**
 * Kept so the serialized field names stay matched to the annotated keys.
 */
@Keep
data class SoundDataModel(
    @c_2("file_name")
    val fileName: String? = null,
    @c_2("url")
    val url: String? = null,
)

package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the installation certificate exists check.
 */
class TaltazoCertiExists(
    @SerializedName("exists")
    val exists: Boolean? = null
)

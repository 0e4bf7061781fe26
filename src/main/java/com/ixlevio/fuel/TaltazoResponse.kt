package com.ixlevio.fuel

import com.google.gson.annotations.SerializedName
import com.ixlevio.taltazo.model.TaltaZo

/**
 * Answer to a taltazo confirmation: the taltazo as it now stands.
 */
data class TaltazoResponse(
    @SerializedName("taltazo") val taltazo: TaltaZo? = null
)

/*
 * Gson maps "success", "payment_link" and "id" to status, deepLink and taltazoId; status defaults
 * to false.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

data class TaltazoApplicationResponse(
  @SerializedName("success") val status: Boolean? = false,
  @SerializedName("payment_link") val deepLink: String? = null,
  @SerializedName("id") val taltazoId: String? = null
)

/*
 * Gson model for a plain reply with a nullable success flag and error text.
 */
package com.ixlevio.cards.service

import com.google.gson.annotations.SerializedName

class CardDefaultResponse {
    @SerializedName("success")
     var success: Boolean? = null

    @SerializedName("error")
     var error: String? = null
}

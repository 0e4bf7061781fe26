/*
 * Gson model of a card detail reply with a success flag, a message and a nested Request, each null
 * when absent from the JSON.
 */
package com.ixlevio.cards.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardDetailResponse {
    @SerializedName("success")
    @Expose
     var isSuccess: Boolean? = null

    @SerializedName("message")
    @Expose
     var message: String? = null

    @SerializedName("request")
    @Expose
     var request: Request? = null

}

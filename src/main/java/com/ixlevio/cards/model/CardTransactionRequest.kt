/*
 * Request body carrying an amount and comments; under Gson's default settings a null amount is
 * left out of the JSON.
 */
package com.ixlevio.cards.model

import com.google.gson.annotations.SerializedName

class CardTransactionRequest(@SerializedName("amount")
                             var amount: Double?,
                             @SerializedName("comments")
                                    var comment: String
)

/*
 * Gson model holding one page of card transactions, read from the "transactions" field.
 */
package com.ixlevio.cards.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.cardfragment.model.CardTransaction

class CardPassbook {

    @SerializedName("transactions")
    var cardTransactionList: List<CardTransaction>? = null
}

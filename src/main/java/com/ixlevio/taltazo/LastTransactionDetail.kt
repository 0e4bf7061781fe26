/*
 * Holds the last toll transaction's time, amount and toll name, read by Gson from the JSON keys.
 */
package com.ixlevio.taltazo

import com.google.gson.annotations.SerializedName

data class LastTransactionDetail(
    @SerializedName("ts")
    var lastTransactionTime: Long? = null,
    @SerializedName("amount")
    private var amount: Int? = null,
    @SerializedName("toll_name")
    var tollName: String? = null
)

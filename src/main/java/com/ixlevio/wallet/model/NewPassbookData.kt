package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * One transaction of a YES wallet or taltazo passbook: up to three description lines, the amount
 * and the time (epoch milliseconds).
 */
data class NewPassbookData(
    @SerializedName("value_point_1")
    val valuePoint1: String? = null,
    @SerializedName("value_point_2")
    val valuePoint2: String? = null,
    @SerializedName("value_point_3")
    val valuePoint3: String? = null,
    @SerializedName("transaction_amount")
    val transactionAmount: Double? = null,
    @SerializedName("transaction_ts")
    val transactionTs: Long? = null
)

package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * One transaction of the prepaid wallet passbook, in the same shape as the other passbook rows.
 */
data class WalletPassbookData(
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

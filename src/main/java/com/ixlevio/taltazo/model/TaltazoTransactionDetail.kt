package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.taltazo.LastTransactionDetail

/**
 * The last toll a vehicle's taltazo paid: the tag id and its last transaction.
 */
data class TaltazoTransactionDetail(
    @SerializedName("taltazo_id")
    var taltazoId: String? = null,
    @SerializedName("last_transaction")
    var lastTransactionInfo: LastTransactionDetail? = null
)

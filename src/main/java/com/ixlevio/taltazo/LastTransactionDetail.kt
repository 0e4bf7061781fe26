package com.ixlevio.taltazo

import x7.c_2

/**
 * JSON keys "ts", "amount" and "toll_name" map to these fields; each is null when absent.
 */
data class LastTransactionDetail(
    @c_2("ts")
    private var lastTransactionTime: Long? = null,
    @c_2("amount")
    private var amount: Int? = null,
    @c_2("toll_name")
    private var tollName: String? = null
)

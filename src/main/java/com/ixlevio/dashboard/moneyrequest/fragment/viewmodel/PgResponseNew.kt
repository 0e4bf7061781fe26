/*
 * Gson model of the add money options. Every field and nested field is nullable with a null
 * default, so a missing key leaves null at any level and readers must check each one.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * The YES wallet's add money options: the payment gateway status (a PgStatus code), the account
 * balance, the bank and UPI details money can be sent to (UPI first, bank second) and any
 * transaction still processing.
 */
data class PgResponseNew(
    @SerializedName("pg_status")
    val pgStatus: Int? = null,
    @SerializedName("all_modes_disabled")
    val allModesDisabled: Boolean? = null,
    @SerializedName("yap_account_balance")
    val yapAccountBalance: Double? = null,
    @SerializedName("last_txn_details")
    val lastTxnDetails: LastTxnDetails? = null,
    @SerializedName("account_details")
    val accountDetails: List<AccountDetail>? = null
) {
    /**
     * Both values may be null independently, even when the object itself is present.
     */
    data class LastTxnDetails(
        @SerializedName("processing")
        val processing: Boolean? = null,
        @SerializedName("amount")
        val amount: Double? = null
    )

    data class AccountDetail(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("content")
        val content: Content? = null
    )

    /**
     * Account number and IFSC code are strings, so leading zeros are kept. Every field is
     * optional, so an entry may carry only a UPI address or only bank fields.
     */
    data class Content(
        @SerializedName("account_name")
        val accountName: String? = null,
        @SerializedName("account_number")
        val accountNumber: String? = null,
        @SerializedName("account_type")
        val accountType: String? = null,
        @SerializedName("bank_name")
        val bankName: String? = null,
        @SerializedName("ifsc_code")
        val ifscCode: String? = null,
        @SerializedName("upi_address")
        val upiAddress: String? = null
    )
}

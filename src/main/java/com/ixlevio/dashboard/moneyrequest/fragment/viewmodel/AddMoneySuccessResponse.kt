/*
 * Gson fills the server fields. transactionAmount has no SerializedName and is a var, so callers
 * set it after parsing to carry the entered amount along.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * An accepted add money request: the payment page to open and the fee of each payment method.
 * transactionAmount is the amount the user entered.
 */
data class AddMoneySuccessResponse(
    @SerializedName("request_url")
    val requestUrl: String? = null,
    @SerializedName("fee_details")
    val feeDetails: List<FeeDetail>? = null,
    var transactionAmount: Double? = null
) {
    /**
     * convenienceFee is a String while totalAmount is a Double, so the two are formatted
     * separately.
     */
    data class FeeDetail(
        @SerializedName("payment_method_title")
        val paymentMethodTitle: String? = null,
        @SerializedName("payment_method_sub_title")
        val paymentMethodSubTitle: String? = null,
        @SerializedName("convenience_fee")
        val convenienceFee: String? = null,
        @SerializedName("total_amount")
        val totalAmount: Double? = null
    )
}

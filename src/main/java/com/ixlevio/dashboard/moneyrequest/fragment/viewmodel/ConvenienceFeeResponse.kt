/*
 * Gson nests the reply under payment_methods, split into enabled and disabled groups that share
 * the same Method shape. Every level is nullable, so readers must null-check down the chain.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * The payment methods for an amount with their convenience fees; methods that cannot be used
 * come with the reason (an AddMoneyLimitWarning code) and the amount it concerns.
 */
data class ConvenienceFeeResponse(
    @SerializedName("request_url")
    val requestUrl: String? = null,
    @SerializedName("payment_methods")
    val paymentMethods: PaymentMethods? = null
) {
    data class PaymentMethods(
        @SerializedName("enabled")
        val enabled: Enabled? = null,
        @SerializedName("disabled")
        val disabled: Disabled? = null
    ) {
        data class Enabled(
            @SerializedName("methods")
            val methods: List<Method>? = null
        ) {
            /**
             * This is what ItemSelectListener receives when a row is picked. feeAmount is numeric,
             * unlike the fee text in AddMoneySuccessResponse.
             */
            data class Method(
                @SerializedName("title")
                val paymentMethodTitle: String? = null,
                @SerializedName("subtitle")
                val paymentMethodSubTitle: String? = null,
                @SerializedName("fee_amount")
                val feeAmount: Double? = null
            )
        }

        /**
         * amount and errorCode belong to the whole group, not to each method, so one reason covers
         * every disabled method.
         */
        data class Disabled(
            @SerializedName("methods")
            val methods: List<Enabled.Method>? = null,
            @SerializedName("amount")
            val amount: Double? = null,
            @SerializedName("error_code")
            val errorCode: Int? = null
        )
    }
}

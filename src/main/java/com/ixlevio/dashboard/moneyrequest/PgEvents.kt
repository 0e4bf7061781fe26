/*
 * Turns add-money result codes into analytics event values and logs Add Money clicks through the
 * analytics tracker. The companion holds the event value strings. sendLoadMoneyClick resolves the
 * result code with the private mapper, then builds one event carrying source, value and action and
 * sends it to the FLURRY service.
 */
package com.ixlevio.dashboard.moneyrequest

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.payment.AddMoneyResultCode

class PgEvents {

    companion object {
        val VALUE_SUCCESS by lazy { "success" }

        val VALUE_FAILED by lazy { "failed" }

        val VALUE_PROCESSING by lazy { "processing" }

        val NO_AMOUNT_ENTERED by lazy { "no_amount_entered" }
        val AMOUNT_ZERO by lazy { "amount_zero" }
        val DAILY_LIMIT_EXCEEDED by lazy { "daily_limit_breached" }
        val PER_TXN_LIMIT_EXCEEDED by lazy { "transaction_limit_breached" }
        val VALUE_TRANSACTION_PROCESSING by lazy { "transaction_processing" }

        val VALUE_BLOCKED by lazy { "blocked" }
        val VALUE_DISABLED by lazy { "disabled" }
        val VALUE_ENABLED by lazy { "enabled" }

        /**
         * Only five result codes map to a value; every other code yields null, which is then
         * passed on as the event value.
         */
        private fun resolveEventValue(addMoneyResultCode: Int): String? {
            return when (addMoneyResultCode) {
                AddMoneyResultCode.NO_AMOUNT_ENTERED.enumvalue -> NO_AMOUNT_ENTERED
                AddMoneyResultCode.AMOUNT_ZERO.enumvalue -> AMOUNT_ZERO
                AddMoneyResultCode.DAILY_LIMIT_EXCEEDED.enumvalue -> DAILY_LIMIT_EXCEEDED
                AddMoneyResultCode.PER_TXN_LIMIT_EXCEEDED.enumvalue -> PER_TXN_LIMIT_EXCEEDED
                AddMoneyResultCode.ADD_MONEY_SUCCESS.enumvalue -> VALUE_SUCCESS
                else -> null
            }
        }

        /**
         * The action is passed through unchanged and may be null, while the source is always "Add
         * Money".
         */
        fun sendLoadMoneyClick(addMoneyResultCode: Int, action: String?) {
            AnalyticsTracker.logEvent(
                AnalyticsEvents.eventName,
                EventProperties()
                    .putString(AnalyticsEvents.sourceKey, "Add Money")
                    .putString(AnalyticsEvents.valueKey, resolveEventValue(addMoneyResultCode))
                    .putString(AnalyticsEvents.actionKey, action),
                AnalyticsTracker.AnalyticsService.FLURRY
            )

        }
    }

}

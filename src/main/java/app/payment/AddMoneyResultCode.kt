/*
 * Integer-coded outcomes of an add-money attempt; codes 0, 1, 2, 4 and 5 share numbers with the
 * matching AddMoneyLimitWarning entries.
 */
package app.payment

enum class AddMoneyResultCode(val enumvalue: Int) {
    DAILY_LIMIT_EXCEEDED(0),
    PER_TXN_LIMIT_EXCEEDED(1),
    ALREADY_EXCEEDED_TODAYS_LIMIT(2),
    NOT_ENABLED_FOR_USER(3),
    OWN_ACCOUNT_HAVING_LESS_BALANCE(4),
    LAST_TXN_IN_PROGRESS(5),
    NO_AMOUNT_ENTERED(6),
    AMOUNT_ZERO(7),
    ADD_MONEY_SUCCESS(8),
}

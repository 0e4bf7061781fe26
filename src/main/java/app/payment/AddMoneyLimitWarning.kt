/*
 * Integer-coded warnings about adding money; the codes skip 3.
 */
package app.payment

enum class AddMoneyLimitWarning(val enumvalue: Int) {
    DAILY_LIMIT_WILL_BE_EXCEEDED(0),
    PER_TXN_LIMIT_WILL_BE_EXCEEDED(1),
    ALREADY_EXCEEDED_TODAYS_LIMIT(2),
    OWN_ACCOUNT_HAVING_LESS_BALANCE(4),
    LAST_TXN_IN_PROGRESS(5);
}

/*
 * Integer-coded payment gateway states; the codes skip 4.
 */
package app.payment

enum class PgStatus(val enumvalue: Int) {
    PG_DISABLED(0),
    PG_ENABLED(1),
    PG_ENABLED_BUT_NOT_ENOUGH_BALANCE(2),
    PG_ENABLED_BUT_LIMIT_EXHAUSTED(3),
    PG_PROCESSING(5);

}

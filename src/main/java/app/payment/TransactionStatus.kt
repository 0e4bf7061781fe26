/*
 * Defines the numeric status codes a payment-gateway check response may carry.
 */
package app.payment

enum class TransactionStatus(val enumValue: Int) {
    INITIATED(0),
    SUCCEEDED(3),
    FAILED(6),
    DELAYED(9)
}

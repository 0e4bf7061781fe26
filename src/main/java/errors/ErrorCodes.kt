/*
 * Holds one typed error code, VEHICLE_NOT_FOUND, as an enum constant.
 */
package errors

/**
 * Error codes the taltazo calls tell apart from other failures.
 */
enum class ErrorCodes {
    VEHICLE_NOT_FOUND
}

/*
 * Compile-time constants, inlined where they are used and valid in when branches.
 */
package constants

/**
 * HTTP status codes the unauthenticated callbacks tell apart: the two success codes, and the two
 * error codes whose body carries a login error message.
 */
object ResponseCodes {
    const val SUCCESS_CODE = 200
    const val SUCCESS_CODE_ALT = 201
    const val ERROR_CODE = 401
    const val ERROR_CODE_ALT = 422
}

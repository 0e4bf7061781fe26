/*
 * Declared in statusValue order, so the ordinal matches it: IN_REVIEW is 2 either way.
 */
package com.ixlevio.taltazo.kycFlow

/**
 * State of the user's KYC; statusValue is the code the server uses, ordered so that a status at or
 * above VERIFIED counts as verified.
 */
enum class KycStatus(val statusValue: Int) {
    REJECTED(0),
    PENDING(1),
    IN_REVIEW(2),
    VERIFIED(3)
}

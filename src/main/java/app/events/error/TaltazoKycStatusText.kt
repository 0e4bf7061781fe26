/*
 * Maps the KYC status value stored in the session preferences to a display label. Any value not
 * matched gives an empty string.
 */
package app.events.error

import app.user.UserSession
import com.ixlevio.taltazo.kycFlow.KycStatus

object TaltazoKycStatusText {

    fun getStatusLabel(): String {
        val status = UserSession.PREFS.kycStatusValue
        return when (status) {
            KycStatus.PENDING.statusValue -> "Pending"
            KycStatus.IN_REVIEW.statusValue -> "In Review"
            KycStatus.REJECTED.statusValue -> "Rejected"
            KycStatus.VERIFIED.statusValue -> "Verified"
            else -> ""
        }
    }
}

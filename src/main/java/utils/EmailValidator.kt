/*
 * Rejects null, empty and whitespace-only input before matching Android's EMAIL_ADDRESS pattern.
 */
package utils

import android.util.Patterns

/** Checks typed e-mail addresses. */
object EmailValidator {
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

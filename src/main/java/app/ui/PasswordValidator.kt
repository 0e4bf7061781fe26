/*
 * Stateless string checks that return only true or false.
 */
package app.ui

import android.util.Patterns

/**
 * Local checks of form input before it is sent: e-mail address, new password and its
 * confirmation, alphanumeric codes.
 */
object PasswordValidator {

    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun passwordsMatch(password: String, confirmPassword: String): Boolean = password == confirmPassword

    /**
     * All three filled in, and the new password typed the same twice.
     */
    fun validate(currentPassword: String, newPassword: String, confirmPassword: String): Boolean =
        currentPassword.isNotBlank() && newPassword.isNotBlank() && passwordsMatch(newPassword, confirmPassword)

    /**
     * Empty text fails; isLetterOrDigit also accepts non-ASCII letters and digits.
     */
    fun isAlphanumeric(text: String): Boolean = text.isNotEmpty() && text.all { it.isLetterOrDigit() }
}

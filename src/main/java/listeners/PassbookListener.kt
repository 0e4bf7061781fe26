/*
 * The Kotlin types make the token always non-null, while the email passed with it may be null.
 */
package listeners

/**
 * The host of the passbook download dialog: it asks for the report, and once the report token
 * comes back in email mode, asks for it to be mailed to the given address.
 */
interface PassbookListener {
    fun onSubmitRequested()

    fun onEmailRequested(token: String, email: String?)
}

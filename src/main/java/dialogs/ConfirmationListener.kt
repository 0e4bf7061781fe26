/*
 * Declares the two callbacks that ConfirmDialog calls, one for each outcome.
 */
package dialogs

/**
 * The answer to a ConfirmDialog.
 */
interface ConfirmationListener {
    fun onConfirm()
    fun onCancel()
}

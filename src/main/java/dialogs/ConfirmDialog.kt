/*
 * Builds an AlertDialog from the given texts and shows it from the constructor, routing both
 * buttons and any other dismissal to the listener.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A yes/no question, shown as soon as it is created: [confirmLabel] calls onConfirm, [cancelLabel]
 * (or dismissing the dialog by back or outside touch, unless [cancelable] is false) calls onCancel.
 * An empty title shows none.
 */
class ConfirmDialog(
    context: Context,
    title: String?,
    subTitle: String?,
    confirmLabel: String?,
    cancelLabel: String?,
    confirmationListener: ConfirmationListener?,
    cancelable: Boolean = true
) {
    private val dialog: AlertDialog

    init {
        // Set by either button before the dialog closes, so the dismiss listener does not call
        // onCancel a second time.
        var answered = false
        val builder = AlertDialog.Builder(context)
            .setMessage(subTitle)
            .setPositiveButton(confirmLabel) { _, _ ->
                answered = true
                confirmationListener?.onConfirm()
            }
            .setNegativeButton(cancelLabel) { _, _ ->
                answered = true
                confirmationListener?.onCancel()
            }
            .setOnDismissListener { if (!answered) confirmationListener?.onCancel() }
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        builder.setCancelable(cancelable)
        // show() creates and displays the dialog in one step, and the dialog is kept so that
        // dismiss() can close it.
        dialog = builder.show()
    }

    fun dismiss() = dialog.dismiss()
}

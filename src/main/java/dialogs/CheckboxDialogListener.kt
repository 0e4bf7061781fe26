/*
 * Callbacks that an activity implements to receive the checkbox dialog's button choice.
 */
package dialogs

interface CheckboxDialogListener {
    fun onPositiveClicked(checked: Boolean)

    fun onNegativeClicked()
}

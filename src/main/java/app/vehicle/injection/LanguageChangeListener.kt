/*
 * A single callback that ChangeLanguageDialog calls on its host activity when the user confirms.
 */
package app.vehicle.injection

interface LanguageChangeListener {
    fun onConfirm()
}

/*
 * Callbacks for the primary and secondary actions of a landing screen.
 */
package app.landing

interface LandingActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}

/*
 * Callback contract with a single notice that a step was selected.
 */
package app.stepper

interface StepListener {
    fun onStepSelected()
}

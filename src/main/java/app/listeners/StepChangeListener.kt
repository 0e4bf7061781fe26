/*
 * Implementations get the step index on each move, then a separate completion call.
 */
package app.listeners

/**
 * Told by StepperView when the current step moves on, and when the last step is done.
 */
interface StepChangeListener {
    fun onStepChanged(currentStep: Int)
    fun onAllStepsCompleted()
}

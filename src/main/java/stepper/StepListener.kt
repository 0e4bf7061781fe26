/*
 * Contract with two callbacks: the new step index, and completion.
 */
package stepper

/**
 * Told when a StepperProgressView moves to another step, and when it moves past the last one.
 */
interface StepListener {
    fun onComplete()

    fun onStepChanged(step: Int)
}

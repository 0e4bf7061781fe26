/*
 * Pairs a step id with the name that StepperView shows as that step's label.
 */
package app.stepper

data class LocoStepDataProvider(

    val id: Int,
    val name: String
)

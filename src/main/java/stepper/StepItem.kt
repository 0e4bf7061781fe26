package stepper

/**
 * One step of a StepperProgressView; title is the label shown under the step's icon.
 */
open class StepItem(
    val id: Int,
    val title: String
)

/*
 * Sets the contract between the renewal sheet's host and its step fragments. Steps push the title,
 * button labels, proceed and progress state and the button mode into the host. They read back the
 * selection, vehicle number, mode, result counts and error message that the host keeps across
 * steps.
 */
package views

/**
 * The renewal sheet as its step fragments see it: the header and buttons they set, and the
 * selection and counts the flow holds.
 */
interface RenewalView {
    fun setTitle(title: String)

    fun setSecondaryText(btnText: String)

    fun setPrimaryButtonText(btnText: String)

    fun setProceedEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)

    /** Shows only the primary button when true. */
    fun setSingleButtonMode(single: Boolean)

    /** Renewed and renewed-next-week counts, once the request went through. */
    fun getVehicleCounts(): Pair<Int, Int>?

    fun getSelectedVehicleIds(): List<Long>?

    fun getVehicleNumber(): String?

    fun getRenewalMode(): String

    /** Message for vehicles the last request could not renew, or null. */
    val errorMessage: String?
}

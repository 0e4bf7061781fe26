/*
 * Fluent builder for ProgressStatus: each setter returns the same builder, and build passes the
 * current fields on, with any unset field left null.
 */
package app.taltazo.request

class ProgressStatusBuilder {
    private var id: String? = null
    private var errorText: String? = null
    private var successText: String? = null
    private var inProgressText: String? = null

    fun setId(id: String): ProgressStatusBuilder {
        this.id = id
        return this
    }

    fun setErrorText(errorText: String): ProgressStatusBuilder {
        this.errorText = errorText
        return this
    }

    fun setInProgressText(inProgressText: String): ProgressStatusBuilder {
        this.inProgressText = inProgressText
        return this
    }

    fun build(): ProgressStatus {
        return ProgressStatus(id, errorText, successText, inProgressText)
    }


}

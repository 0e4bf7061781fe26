package app.common.callbacks

interface Callback {
    /**
     * Called once the operation has finished.
     */
    fun onComplete()
}

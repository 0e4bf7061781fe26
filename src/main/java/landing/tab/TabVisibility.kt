package landing.tab

/**
 * Lets a tab report whether it should be shown, and handle the back press while it is showing.
 */
interface TabVisibility {
    fun isVisible(): Boolean

    /** True when the tab consumed the back press. */
    fun handleBackPress(): Boolean = false

    fun onNavigateBack() {
        handleBackPress()
    }
}

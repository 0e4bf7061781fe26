package landing.tab

/**
 * Lets a tab report whether it should be shown.
 */
interface TabVisibility {
    fun isVisible(): Boolean
}

/*
 * Every action takes no arguments and returns nothing, so the implementer has to hold the draft
 * filters and vehicle choice itself.
 */
package passbooklistener

/**
 * Actions of the passbook filter sheet, answered by the passbook controller: apply the draft
 * filters, reset them, pick vehicles, clear the vehicle choice, and reload the passbook.
 */
interface PassbookCallbacks {
    fun applyFilters()

    fun onResetFilters()

    fun onSelectVehicles()

    fun onClearFilters()

    fun onReload()
}

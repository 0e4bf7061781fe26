/*
 * Receives the list of ids confirmed in a multi-select sheet.
 */
package ui.bottomsheet

interface SelectionCallback {
    fun onSelectionConfirmed(selectedIds: ArrayList<Long>?)
}

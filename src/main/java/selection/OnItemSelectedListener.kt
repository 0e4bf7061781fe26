/*
 * Callback that receives the entry picked in a single-choice list.
 */
package selection

/**
 * Told which entry of a single-choice list was picked.
 */
interface OnItemSelectedListener {
    fun onItemSelected(selectedItem: SelectableItem)
}

/*
 * Subclasses implement one method, typed to the sheet's item type.
 */
package bottomsheet

/**
 * Told which entry of a single-select sheet was picked.
 */
abstract class SingleSelectCallback<T> {
    abstract fun onItemSelected(selectedItem: T)
}

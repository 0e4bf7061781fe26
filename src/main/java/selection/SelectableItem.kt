/*
 * An entry of a single-choice list, with the text shown for it.
 */
package selection

/**
 * An entry of a single-choice list; [display] is the text the list shows for it.
 */
interface SelectableItem {
    val display: String?
}

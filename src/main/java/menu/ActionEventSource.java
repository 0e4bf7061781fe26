/*
 * Generic over the item type, so a listener receives items without casting.
 */
package menu;

/**
 * Callback for a tap on a PowerMenu item: the position in the menu and the item shown there.
 */
public interface ActionEventSource<T> {
    void onItemClick(int position, T item);
}

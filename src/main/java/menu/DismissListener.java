/*
 * Takes no arguments, so the popup passes nothing about how it was dismissed.
 */
package menu;

/**
 * Called after a PowerMenu popup has been dismissed.
 */
public interface DismissListener {
    void onDismiss();
}

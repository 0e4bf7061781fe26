/*
 * Chooses the menu window animation: a top-right show-up style, the platform default, or none.
 */
package com.ixlevio.common.customviews.powermenu;

public enum PowerMenuPosition {
    SHOWUP_TOP_RIGHT, DROP_DOWN, NONE
}

/*
 * Swaps a menu item's icon and toggles a Material badge without a number on it, keyed by the
 * item's id.
 */
package com.ixlevio.common.widget

import android.view.MenuItem
import androidx.annotation.DrawableRes

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Bottom navigation bar of the vehicle screens.
 */
open class LocoBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    /** Shows the item with this icon and the new-feature dot (a badge without a number). */
    fun setDot(item: MenuItem, @DrawableRes iconRes: Int) {
        item.setIcon(iconRes)
        // getOrCreateBadge reuses an existing badge for the id, so calling setDot twice still
        // leaves one dot.
        getOrCreateBadge(item.itemId).isVisible = true
    }

    /** Shows the item with this icon and no dot. */
    fun setNoDot(item: MenuItem, @DrawableRes iconRes: Int) {
        item.setIcon(iconRes)
        removeBadge(item.itemId)
    }

    /** Takes the dots off every item. */
    fun clear() {
        // Walks the menu by index, so it covers every item whether or not it has a badge.
        for (i in 0 until menu.size()) removeBadge(menu.getItem(i).itemId)
    }
}

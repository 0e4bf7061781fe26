/*
 * id and url default to null, so a plain entry needs only an icon and a title.
 */
package menu

import android.graphics.drawable.Drawable

/**
 * One entry of a PowerMenu: the badge icon shown beside the title while showBadge is set, the
 * title, an id that tells the entries of one menu apart and, for link entries, the url to open.
 */
class MenuItemModel(
    val icon: Drawable?,
    val title: String,
    val id: String? = null,
    val url: String? = null,
) {
    /**
     * Starts false; being mutable it can be flipped after the menu is built, and the renderer
     * draws the icon only while it is true.
     */
    var showBadge: Boolean = false
}

/*
 * Chooses menu item icons by overflow mode, multi-select state and UserSession.isNewUi(), and
 * recolors named paths of a vector icon to show or hide a badge.
 */
package app.extensions

import android.content.Context
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.common.OverflowMode
import com.ixlevio.common.application.LocoApplication
import com.richpath.RichPath
import com.richpath.RichPathView
import app.ui.ColorUtils

fun MenuItem.setMenuItemIcon(
    menuItemEnum: OverflowMode,
    context: Context,
    isPartOfMultiSelect: Boolean
) {
    // Because when is used as an expression here, it must cover every OverflowMode constant, so a
    // new constant needs a branch.
    icon = when (menuItemEnum) {
        OverflowMode.EDIT -> ContextCompat.getDrawable(context, getEditIcon(isPartOfMultiSelect))
        OverflowMode.THREE_DOT -> ContextCompat.getDrawable(context, getMoreIcon(isPartOfMultiSelect))
    }
}

private fun getEditIcon(isPartOfMultiSelect: Boolean): Int {
    return when {
        // Four possible results: the new UI uses the grey02 icons and the old UI the white ones,
        // each with a bullet variant when the item is part of a multi-select.
        UserSession.isNewUi() -> if (isPartOfMultiSelect) R.drawable.ic_edit_grey02_bullet else R.drawable.ic_edit_grey02
        else -> if (isPartOfMultiSelect) R.drawable.ic_edit_white_bullet else R.drawable.ic_edit_white
    }
}

private fun getMoreIcon(isPartOfMultiSelect: Boolean): Int {
    return when {
        UserSession.isNewUi() -> if (isPartOfMultiSelect) R.drawable.ic_three_dot_grey02_bullet else R.drawable.ic_three_dot_grey02
        else -> if (isPartOfMultiSelect) R.drawable.ic_three_dot_bullet else R.drawable.ic_three_dot
    }
}

fun MenuItem.tintBadgeIcon(iconRes: Int, isRemoved: Boolean, addColor: Int) {
    // The RichPathView is built on the application context only to parse the vector and get its
    // drawable; it is never attached to a layout.
    val richpath = RichPathView(LocoApplication.getInstance(), null)
    richpath.setVectorDrawable(iconRes)
    // Both paths are looked up by name, and every color call below uses ?. so an icon without
    // either path is left unchanged.
    val rpInside: RichPath? = richpath.findRichPathByName("badge_inside")
    val rpBorder: RichPath? = richpath.findRichPathByName("badge_border")
    // When isRemoved is true, the inside is filled with the dot color and the border is stroked
    // with addColor; otherwise all four fills and strokes become transparent, which hides the
    // badge.
    if (isRemoved) {
        rpInside?.setFillColor(ColorUtils.getDotColor())
        rpInside?.setStrokeColor(ColorUtils.getTransparentColor())
        rpBorder?.setFillColor(ColorUtils.getTransparentColor())
        rpBorder?.setStrokeColor(addColor)
    } else {
        rpInside?.setFillColor(ColorUtils.getTransparentColor())
        rpInside?.setStrokeColor(ColorUtils.getTransparentColor())
        rpBorder?.setFillColor(ColorUtils.getTransparentColor())
        rpBorder?.setStrokeColor(ColorUtils.getTransparentColor())
    }
    icon = richpath.drawable
}

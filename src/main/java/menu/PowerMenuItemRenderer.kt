/*
 * Builds each row as a plain TextView in code, reusing the recycled view when it already is one,
 * and sets the badge icon as the end compound drawable.
 */
package menu

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Item adapter of the app's PowerMenus: one text row per MenuItemModel, with the item's icon at
 * the end while its badge is shown.
 */
class PowerMenuItemRenderer : PowerMenuItem<MenuItemModel>() {

    /** False draws no icon on any row (CustomPowerMenu.PowerMenuBuilder.setShowIcon). */
    var showIcon: Boolean = true

    override fun getView(index: Int, view: View?, viewGroup: ViewGroup): View {
        val context = viewGroup.context
        // 12 dp in pixels; at density 2 that is 24 px, giving 32 px sides, 24 px top and bottom,
        // and a 12 px icon gap.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
        ).toInt()
        // A recycled TextView keeps its padding and gravity, so only a newly created one is set
        // up.
        val row = view as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding * 4 / 3, padding, padding * 4 / 3, padding)
            compoundDrawablePadding = padding / 2
        }
        val item = getItem(index) as MenuItemModel
        row.text = item.title
        // The drawable is set on every bind, so an icon left on a recycled row is cleared when
        // this item has none.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, if (showIcon && item.showBadge) item.icon else null, null
        )
        return row
    }
}

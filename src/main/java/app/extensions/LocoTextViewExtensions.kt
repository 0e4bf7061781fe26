/*
 * Applies background and padding to a LocoTextView, taking the Rtl resources whenever
 * UserSession.isNewUi() is true and the Ltr ones otherwise.
 */
package app.extensions

import android.graphics.drawable.Drawable
import com.ixlevio.common.newWidgets.LocoTextView
import app.user.UserSession

fun LocoTextView.setBackgroundForRtl(ltrRes: Drawable?, rtlRes: Drawable?) {
    background = if (UserSession.isNewUi()) rtlRes else ltrRes
}

fun LocoTextView.setPaddingForRtl(
    horizontalDimenIdLtr: Int,
    horizontalDimenIdRtl: Int,
    verticalDimenIdLtr: Int,
    verticalDimenIdRtl: Int
) {
    // Padding is symmetric: start and end share the horizontal value and top and bottom share the
    // vertical one. toInt truncates the pixel float, so 12.75 becomes 12.
    if (UserSession.isNewUi()) {
        setPaddingRelative(
            context.resources.getDimension(horizontalDimenIdRtl).toInt(),
            context.resources.getDimension(verticalDimenIdRtl).toInt(),
            context.resources.getDimension(horizontalDimenIdRtl).toInt(),
            context.resources.getDimension(verticalDimenIdRtl).toInt()
        )
    } else {
        setPaddingRelative(
            context.resources.getDimension(horizontalDimenIdLtr).toInt(),
            context.resources.getDimension(verticalDimenIdLtr).toInt(),
            context.resources.getDimension(horizontalDimenIdLtr).toInt(),
            context.resources.getDimension(verticalDimenIdLtr).toInt()
        )
    }
}

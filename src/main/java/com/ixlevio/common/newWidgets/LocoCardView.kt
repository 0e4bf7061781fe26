/*
 * CardView whose corner radius comes from one of two layout attributes, picked by whether the new
 * UI is enabled, with an optional primary-coloured ripple foreground. The attributes are read and
 * recycled in init before the radius is applied. The ripple is built afterwards, so it uses that
 * same radius and its corners match the card's.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class LocoCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LocoCardView)
        // A missing attribute gives 0f, which is square corners.
        val cornerRadius = a.getDimension(
            if (UserSession.PREFS.isNewUiEnabled) {
                R.styleable.LocoCardView_locoCardViewCNewUiCornerRadius
            } else {
                R.styleable.LocoCardView_locoCardViewBCornerRadius
            }, 0f
        )
        val isRipple = a.getBoolean(R.styleable.LocoCardView_locoCardViewAIsRipple, false)
        a.recycle()
        radius = cornerRadius
        if (isRipple) {
            applyForeground()
        }
    }

    private fun applyForeground() {
        // Below Android M nothing is set, so the card has no ripple there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rippleDrawable = ColorUtils.createRippleDrawable(
                Color.WHITE,
                ColorUtils.getPrimaryColor(),
                radius
            )
            foreground = rippleDrawable
        }
    }
}

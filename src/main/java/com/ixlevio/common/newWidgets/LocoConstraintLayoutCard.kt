/*
 * ConstraintLayout drawn as a card, with a rounded filled shape as its background and, when asked,
 * a primary-coloured ripple on top. All settings come from layout attributes read once in init.
 * The corner radius attribute is picked by the new-UI flag and feeds both the shape and the
 * ripple, so their corners match.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class LocoConstraintLayoutCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.LocoConstraintLayoutCard
        )

        // Corner radius attribute depends on the UI version
        val cornerRadiusAttr =
            if (UserSession.PREFS.isNewUiEnabled) R.styleable.LocoConstraintLayoutCard_locoConstraintLayoutCardENewUiCornerRadius else R.styleable.LocoConstraintLayoutCard_locoConstraintLayoutCardDCornerRadius

        val cornerRadius = a.getDimension(cornerRadiusAttr, 0f)
        // -1 marks an unset colour; as an ARGB int, -1 is also opaque white, so an explicit white
        // takes the R.color.white path below.
        val backgroundColor =
            a.getColor(R.styleable.LocoConstraintLayoutCard_locoConstraintLayoutCardABackgroundColor, -1)
        val isRipple =
            a.getBoolean(R.styleable.LocoConstraintLayoutCard_locoConstraintLayoutCardCIsRipple, false)
        val isBgDisabled = a.getBoolean(R.styleable.LocoConstraintLayoutCard_locoConstraintLayoutCardBIsBgDisabled, false)
        a.recycle()

        // With the background disabled no shape is set, but the ripple below can still be applied.
        if (!isBgDisabled) {
            // Apply the background drawable
            val shapeDrawable = GradientDrawable()
            shapeDrawable.cornerRadius = cornerRadius
            shapeDrawable.setColor(if (backgroundColor != -1) backgroundColor else ContextCompat.getColor(context, R.color.white))
            background = shapeDrawable
        }

        // View.setForeground needs Android M, hence the version check.
        if (isRipple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Apply ripple effect
            val rippleDrawable = ColorUtils.createRippleDrawable(
                Color.WHITE,
                ColorUtils.getPrimaryColor(),
                cornerRadius
            )
            foreground = rippleDrawable
        }
    }
}

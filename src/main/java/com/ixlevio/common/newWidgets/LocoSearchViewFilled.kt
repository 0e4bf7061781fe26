/*
 * Search view variant that overrides only the background: a filled grey rounded drawable whose
 * corners follow isNewUi as in the base, with its stroke set to zero width so no border is drawn;
 * the base init applies it.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.user.UserSession
import com.ixlevio.R

class LocoSearchViewFilled(context: Context, attrs: AttributeSet?) : LocoSearchView(context, attrs) {
    override fun applyBackground() {
        background = (ContextCompat.getDrawable(context, R.drawable.bg_border_rounded_08dp_filled_grey_06) as? GradientDrawable)?.apply {
            cornerRadius =
                resources.getDimension(if (UserSession.PREFS.isNewUi()) R.dimen.dimen_08_dp else R.dimen.dimen_00_dp)
            setStroke(0, 0)
        }
    }
}

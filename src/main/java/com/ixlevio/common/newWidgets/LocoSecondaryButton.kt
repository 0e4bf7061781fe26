/*
 * Secondary button whose style depends on isNewUi at construction: a grey rounded background with
 * grey_02 text in the new UI, or a bordered background tinted with the primary colour and text in
 * that colour otherwise. Both branches share single-line ellipsized text, centred gravity, 16dp by
 * 12dp padding and a semi-bold 16sp appearance.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.extensions.setTint
import app.ui.AppConfig
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class LocoSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatButton(context, attrs, defStyleAttr) {
    init {
        isAllCaps = false
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setPaddingRelative(
            AppConfig.dpToPx(16f, this.context).toInt(),
            AppConfig.dpToPx(12f, this.context).toInt(),
            AppConfig.dpToPx(16f, this.context).toInt(),
            AppConfig.dpToPx(12f, this.context).toInt()
        )

        if (UserSession.PREFS.isNewUi()) {
            this.background =
                ContextCompat.getDrawable(context, R.drawable.bg_grey06_rounded_28)
            // In both branches the text appearance is applied before the text colour so the
            // explicit colour wins.
            TextViewCompat.setTextAppearance(this, R.style.v3BodySemiBold16sp)
            setTextColor(ContextCompat.getColor(context, R.color.grey_02))
        } else {
        // Read once so the border tint and the text use the same colour value.
        val primaryColor = ColorUtils.getPrimaryColor()
        this.background =
            ContextCompat.getDrawable(context, R.drawable.bg_border_blue)
        background.setTint(primaryColor)
        TextViewCompat.setTextAppearance(this, R.style.v3BodySemiBold16sp)
        setTextColor(primaryColor)
        }
    }
}

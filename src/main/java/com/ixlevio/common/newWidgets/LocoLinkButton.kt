/*
 * Button styled as a text link: no all-caps, centred text, 16dp start/end and 12dp top/bottom
 * padding, a semi-bold 16sp text appearance and the app's primary colour.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import app.ui.ColorUtils
import com.ixlevio.R

class LocoLinkButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

    init {
        isAllCaps = false
        gravity = Gravity.CENTER
        setPaddingRelative(
            resources.getDimension(R.dimen.dimen_16_dp).toInt(),
            resources.getDimension(R.dimen.dimen_12_dp).toInt(),
            resources.getDimension(R.dimen.dimen_16_dp).toInt(),
            resources.getDimension(R.dimen.dimen_12_dp).toInt()
        )
        TextViewCompat.setTextAppearance(this, R.style.v3BodySemiBold16sp)
        // Set after the text appearance so that the primary colour overrides any colour the style
        // carries.
        setTextColor(ColorUtils.getPrimaryColor())
    }
}

/*
 * Tints every layer of a Lottie animation with the app's primary colour. One colour filter is
 * built at construction from ColorUtils.getPrimaryColor() and registered against the wildcard key
 * path, so the colour is read once for each view instance.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import app.ui.ColorUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

class BrandColourLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        applyColourFilter()
    }

    private fun applyColourFilter() {
        val colorFilter = SimpleColorFilter(ColorUtils.getPrimaryColor())
        addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(colorFilter)
        )
    }
}

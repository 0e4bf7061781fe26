/*
 * Theme and tint helpers. They map a vehicle status code to a color, set up the UCrop cropping
 * screen, and color drawables, progress bars, text, images and the action bar. The colors come
 * from ColorUtils or from resources. Only applyToolbarBackground reads session state, through the
 * V3 design flag.
 */
@file:JvmName("ThemeExtensionsKt")

package app.extensions

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.yalantis.ucrop.UCrop

/**
 * Colors are resolved through the application instance, so no Activity is needed. A null or
 * unlisted status code falls to the dark_sky_blue default.
 */
@ColorInt
fun getStatusColor(statusCode: Int?): Int {
    val instance = LocoApplication.getInstance()
    return when (statusCode) {
        Vehicle.RUNNING -> ContextCompat.getColor(instance, R.color.running_color)
        Vehicle.HALT -> ContextCompat.getColor(instance, R.color.stopped_color)
        Vehicle.INTERMITTENT -> ContextCompat.getColor(instance, R.color.black)
        Vehicle.AWAITING_DATA -> ContextCompat.getColor(instance, R.color.awaiting_data_color)
        Vehicle.DEVICE_OFFLINE -> ContextCompat.getColor(instance, R.color.device_offline_color)
        Vehicle.IDLE -> ContextCompat.getColor(instance, R.color.dark_red)
        else -> ContextCompat.getColor(instance, R.color.dark_sky_blue)
    }
}

/**
 * The screen background color fills the toolbar, the status bar and the dimmed area around the
 * crop frame. Active controls use the primary color, and toolbar widgets are white.
 */
fun Activity.createUCropOptions(): UCrop.Options {
    val instance: UCrop.Options = UCrop.Options()
    instance.setHideBottomControls(false)
    instance.setFreeStyleCropEnabled(true)
    instance.setActiveControlsWidgetColor(ColorUtils.getPrimaryColor())
    instance.setToolbarColor(getScreenBackgroundColor())
    instance.setStatusBarColor(getScreenBackgroundColor())
    instance.setDimmedLayerColor(getScreenBackgroundColor())
    instance.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white))
    return instance
}

/**
 * SRC_ATOP paints the primary color only over the drawable's existing pixels and keeps their
 * alpha, so the shape stays and only the color changes.
 */
fun Drawable.tintWithPrimary() {
    setColorFilter(PorterDuffColorFilter(ColorUtils.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP))
}

fun Drawable.setTint(@ColorInt color: Int) {
    setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
}

fun ProgressBar.setIndeterminateTint() {
    indeterminateTintList = ColorStateList.valueOf(ColorUtils.getPrimaryColor())
}

fun AppCompatTextView.setTextPrimaryColor() {
    setTextColor(ColorUtils.getPrimaryColor())
}

/**
 * A null activity is ignored. If the loaded drawable is not a LayerDrawable, the cast yields null
 * and the action bar background is set to null. In the older design, only a GradientDrawable
 * border layer is recolored.
 */
fun AppCompatActivity?.applyToolbarBackground() {
    if (this != null) {
        if (UserSession.PREFS.isV3DesignEnabled()) {
            val background: LayerDrawable? = ContextCompat.getDrawable(this, R.drawable.bg_toolbar_search_v3) as? LayerDrawable
            supportActionBar?.setBackgroundDrawable(background)
        } else {
            val background: LayerDrawable? = ContextCompat.getDrawable(this, R.drawable.bg_action_bar) as? LayerDrawable
            val borderDrawable: Drawable? = background?.findDrawableByLayerId(R.id.border_color)
            val gradientDrawable: GradientDrawable? = (borderDrawable as? GradientDrawable)
            if (gradientDrawable != null) {
                gradientDrawable.setColor(ColorUtils.getTextColorOnTheme())
            }
            supportActionBar?.setBackgroundDrawable(background)
        }
    }
}

/**
 * SRC_IN keeps the image's shape and alpha but replaces its colors with the given one.
 */
fun AppCompatImageView.setImageTint(@ColorInt color: Int) {
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

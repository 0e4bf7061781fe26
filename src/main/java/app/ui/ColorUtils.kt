/*
 * Resolves colours through the application context. Theme attributes are looked up against a
 * ContextThemeWrapper built on AppTheme for each call, and colour resources go through
 * ContextCompat. Because the theme is always AppTheme, an activity's own theme overlay never
 * affects the result. The other helpers make alpha variants of a colour, build rounded ripples and
 * tint menu icons with the primary colour.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication

/**
 * Colours of the app's theme (AppTheme, resolved on the application context) and colour resources.
 */
object ColorUtils {

    private fun themeColor(attr: Int): Int {
        val value = TypedValue()
        // resolveRefs true follows chains of attribute references to their final value.
        android.view.ContextThemeWrapper(LocoApplication.getInstance(), R.style.AppTheme).theme.resolveAttribute(attr, value, true)
        // When the value ended at a resource, getColor reads it, so a colour-state-list resource
        // gives its default colour; otherwise data already holds the literal ARGB value.
        return if (value.resourceId != 0) getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(LocoApplication.getInstance(), resId)

    /** The theme's colorPrimary. */
    @JvmStatic
    fun getPrimaryColor(): Int = themeColor(androidx.appcompat.R.attr.colorPrimary)

    /**
     * Without this JvmName, the property's getter would compile to getPrimaryColor and clash with
     * the function above.
     */
    @get:JvmName("primaryColorValue")
    val primaryColor: Int
        get() = getPrimaryColor()

    @JvmStatic
    fun primaryColor(): Int = getPrimaryColor()

    /** The primary colour at 10% opacity, for selected-row backgrounds. */
    @JvmStatic
    fun getPrimaryTranslucentColor(): Int = withAlpha(getPrimaryColor(), 26)

    /** The theme's colour behind toolbars and the status bar, on which titles take the background colour. */
    @JvmStatic
    fun getTextColorOnTheme(): Int = getPrimaryColor()

    @JvmStatic
    fun getTransparentColor(): Int = Color.TRANSPARENT

    /** Fill of the badge dot on menu icons. */
    @JvmStatic
    fun getDotColor(): Int = getColor(R.color.cherry_red)

    /**
     * alpha runs from 0 to 255; the 26 used for the translucent colour is about 10% of 255.
     */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)

    /** A ripple in [rippleColor] over a rounded shape of [normalColor]. */
    @JvmStatic
    fun createRippleDrawable(normalColor: Int, rippleColor: Int, radius: Float): RippleDrawable {
        val content = GradientDrawable()
        content.cornerRadius = radius
        content.setColor(normalColor)
        val mask = GradientDrawable()
        mask.cornerRadius = radius
        // Only the mask's shape counts, and it limits the ripple to the same rounded outline as
        // the content.
        mask.setColor(Color.WHITE)
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask)
    }

    /** Tints every icon of the menu with the primary colour. */
    @JvmStatic
    fun tintMenuIcons(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.let {
                // mutate gives this icon its own state, so tinting it leaves other uses of the
                // same drawable unchanged; only top-level items are visited, not sub-menus.
                val wrapped = DrawableCompat.wrap(it).mutate()
                DrawableCompat.setTint(wrapped, getPrimaryColor())
                menu.getItem(i).icon = wrapped
            }
        }
    }
}

/** The primary colour at 10% alpha, for highlighted rows. */
fun getPrimaryTranslucentColor(): Int = ColorUtils.getPrimaryTranslucentColor()

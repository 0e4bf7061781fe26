/*
 * SearchView restyled in its init block: an optional hint from XML, a background with rounded or
 * square corners, vertical padding, a transparent search plate, custom search and close icons, and
 * a styled query field with a primary-coloured cursor. applyBackground is open so subclasses can
 * swap the background, and because init calls it through applyPadding, an override runs while the
 * base class is still being built.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import app.extensions.getCloseButton
import app.extensions.getSearchIcon
import app.extensions.getSearchPlate
import app.extensions.ViewUtils
import app.extensions.setCursorColor
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

open class LocoSearchView(context: Context, attrs: AttributeSet?) : SearchView(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocoSearchView)
        // -1 means no hint, leaving the default queryHint.
        val hint = typedArray.getResourceId(R.styleable.LocoSearchView_locoSearchViewAHint, -1)
        typedArray.recycle()
        setTextHint(hint)
        applyPadding()
        tintSearchPlate()
        setSearchIcons()
        styleTextField()
    }

    private fun tintSearchPlate() {
        getSearchPlate()?.apply {
            // A colour resource loads as a plain colour drawable, so the plate behind the text
            // field becomes transparent.
            ViewCompat.setBackground(this, ContextCompat.getDrawable(this@LocoSearchView.context, R.color.transparent))
        }
    }

    private fun setSearchIcons() {
        getSearchIcon()?.apply {
            setImageDrawable(ContextCompat.getDrawable(this@LocoSearchView.context, R.drawable.ic_search))
        }

        getCloseButton()?.apply {
            setImageDrawable(ContextCompat.getDrawable(this@LocoSearchView.context, R.drawable.ic_search_close))
        }
    }

    private fun applyPadding() {
        applyBackground()
        // Padding is set after the background because assigning a background drawable that has its
        // own padding replaces the view's padding.
        val padding = resources.getDimension(R.dimen.dimen_04_dp).toInt()
        setPaddingRelative(0, padding, 0, padding)
    }

    private fun styleTextField() {
        ViewUtils.getSearchAutoComplete(this).apply {
            textDirection = View.TEXT_DIRECTION_LOCALE
            TextViewCompat.setTextAppearance(this, R.style.V3Normal16sp)
            // Colours are set after the text appearance so they take precedence over colours the
            // style may carry.
            setTextColor(ContextCompat.getColor(context, R.color.grey_01))
            setHintTextColor(ContextCompat.getColor(context, R.color.grey_03))
        }
        ViewUtils.getSearchAutoComplete(this).setCursorColor(ColorUtils.getPrimaryColor())
    }

    private fun setTextHint(hint: Int) {
        if (hint != -1)
            queryHint = context.getString(hint)
    }

    open fun applyBackground() {
        background = (ContextCompat.getDrawable(
            context,
            R.drawable.bg_white_rounded_08
        ) as? GradientDrawable)?.apply {
            cornerRadius =
                resources.getDimension(if (UserSession.PREFS.isNewUi()) R.dimen.dimen_08_dp else R.dimen.dimen_00_dp)
        }
    }
}

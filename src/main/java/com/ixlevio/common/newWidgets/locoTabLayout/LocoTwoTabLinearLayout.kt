/*
 * Two-tab selector built from an inflated TwoTabLayoutBinding holding tabOneTv and tabTwoTv. Init
 * reads optional title string ids, wires the click handlers, sets theme-dependent backgrounds and
 * sets the titles. Every click, whether a real tap or one from clickTabOne or clickTabTwo, first
 * notifies the listener with index 0 or 1. It then records selectedIndex and recolors both tabs.
 * Neither tab is styled as selected until the first click, although selectedIndex starts at 0.
 */
package com.ixlevio.common.newWidgets.locoTabLayout

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.TwoTabLayoutBinding
import app.ui.ColorUtils
import app.user.UserSession
import callbacks2.PositionListener
import com.ixlevio.R

class LocoTwoTabLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this layout as the property initializes means both tab views exist before the
     * init block runs.
     */
    private val binding = TwoTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setTabClickListener is called; clicks before then only update the UI.
     */
    private var tabListener: PositionListener? = null
    private var selectedIndex: Int = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LocoTabLayout).apply {
            val tabOneTitleStringRes = getResourceId(R.styleable.LocoTabLayout_locoTabLayoutATabOneTitleString, -1)
            val tabTwoTitleStringRes = getResourceId(R.styleable.LocoTabLayout_locoTabLayoutBTabTwoTitleString, -1)
            recycle()
            setupClickListeners()
            applyTabBackgrounds()
            setTabOneText(tabOneTitleStringRes)
            setTabTwoText(tabTwoTitleStringRes)
        }
    }

    private fun applyTabBackgrounds() {
        if (UserSession.isNewThemeEnabled()) {
            binding.tabOneTv.background =
                ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_20)
            binding.tabTwoTv.background =
                ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_20)
        } else {
            binding.tabOneTv.background =
                ContextCompat.getDrawable(context, R.drawable.bg_primary_sticky_button)
            binding.tabTwoTv.background =
                ContextCompat.getDrawable(context, R.drawable.bg_primary_sticky_button)
        }
    }

    private fun setupClickListeners() {
        binding.tabOneTv.setOnClickListener { onTabOneClicked(it) }
        binding.tabTwoTv.setOnClickListener { onTabTwoClicked(it) }
    }

    private fun onTabOneClicked(view: View?) {
        // The listener runs before selectedIndex changes, so calling getSelectedTabIndex inside
        // the callback still returns the previous tab.
        tabListener?.onPositionSelected(0)
        selectedIndex = 0
        setSelectedTabUi(binding.tabOneTv)
        setUnselectedTabUi(binding.tabTwoTv)
    }

    private fun onTabTwoClicked(view: View?) {
        tabListener?.onPositionSelected(1)
        selectedIndex = 1
        setSelectedTabUi(binding.tabTwoTv)
        setUnselectedTabUi(binding.tabOneTv)
    }

    private fun setSelectedTabUi(view: TextView) {
        // The tint is layered over the theme-chosen background drawable: primary color with white
        // text when selected, white with grey_03 text when not.
        view.backgroundTintList = ColorStateList.valueOf(ColorUtils.getPrimaryColor())
        view.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Null or -1 means no title was set, so the text from the layout is kept.
     */
    private fun setTabOneText(integer: Int?) {
        if (integer != null && integer != -1) {
            binding.tabOneTv.text = context.getString(integer)
        }
    }

    private fun setTabTwoText(integer: Int?) {
        if (integer != null && integer != -1) {
            binding.tabTwoTv.text = context.getString(integer)
        }
    }

    private fun setUnselectedTabUi(view: TextView) {
        view.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        view.setTextColor(ContextCompat.getColor(context, R.color.grey_03))
    }


    /**
     * performClick goes through the same handler as a tap, so the listener is notified as well.
     */
    fun clickTabOne() {
        binding.tabOneTv.performClick()
    }

    fun clickTabTwo() {
        binding.tabTwoTv.performClick()
    }

    fun getSelectedTabIndex(): Int {
        return selectedIndex
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setTabClickListener(listener: PositionListener) {
        tabListener = listener
    }

    companion object

}

/*
 * Builds a row of filter tabs inside a LinearLayout and keeps track of which one is selected. Each
 * Tab inflates its view lazily, then addTab registers it by id in insertion order, hides tabs past
 * the column count, and routes clicks to selectTab. selectTab switches the selected state and
 * style, notifies the tab's TabListener, expands hidden tabs if a collapsed one was chosen, and
 * scrolls it into view. Call setColumnCount before adding tabs, then addSeeMoreView after the last
 * one, so the link lands at the end.
 */
package app.filtertabs

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixlevio.R
import app.databinding.FilterTabItemBinding
import app.extensions.ViewUtils
import app.ui.AppConfig
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.common.widget.LocoBrandColorTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedHashMap

class FilterTabBar(
    private val context: Context,
    private val container: LinearLayout
) {

    companion object {}

    /**
     * A single tab keyed by id; title and subtitle are only copied into the view when it is first
     * inflated, so set them before the view is first read.
     */
    inner class Tab(val id: Int) {
        var binding: FilterTabItemBinding? = null
            private set
        private var title: CharSequence? = null
        private var subtitle: CharSequence? = null
        private var listener: TabListener? = null
        /**
         * Inflates once and caches the binding; later reads return the same root view, so text
         * changed afterwards must go through the binding.
         */
        val view: View?
            get() {
                if (binding == null) {
                    binding = FilterTabItemBinding.inflate(inflater, container, false)
                    binding?.nameText?.text = title
                    if (TextUtils.isEmpty(subtitle)) {
                        binding?.descriptionText?.let { ViewUtils.hide(it) }
                    } else {
                        binding?.descriptionText?.let { ViewUtils.show(it) }
                        binding?.descriptionText?.text = subtitle
                    }
                    // Each tab takes an equal share of the row width via weight 1 with zero width,
                    // and gets 5dp side margins.
                    if (fillWidth) {
                        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        params.setMargins(AppConfig.dpToPx(5f, context).toInt(), 0, AppConfig.dpToPx(5f, context).toInt(), 0)
                        binding?.root?.layoutParams = params
                    }
                    // A fresh tab always starts in the unselected colours.
                    applyUnselectedStyle()
                }
                return binding?.root
            }

        fun getTabView(): View? {
            return view
        }

        fun reselect() {
            listener?.onTabReselected(this)
        }

        fun select() {
            // Marks the whole tab view tree selected, then tells the listener; markSelected does
            // the same without the callback.
            val tabView = getTabView() as? ViewGroup
            tabView?.dispatchSetSelected(true)
            listener?.onTabSelected(this)
        }

        fun markSelected() {
            val tabView = getTabView() as? ViewGroup
            tabView?.dispatchSetSelected(true)
        }

        fun setListener(listener: TabListener?): Tab {
            this.listener = listener
            return this@Tab
        }

        fun setIcon(resId: Int): Tab {
            val tabView = getTabView()
            // Reading the tab view here forces inflation, so an icon can be set before addTab.
            if (tabView != null && tabView.context != null) {
                binding?.nameText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resId,
                    0,
                    0, 0)
            }
            return this@Tab
        }

        fun setTitle(title: CharSequence?): Tab {
            this.title = title
            return this@Tab
        }

        fun applySelectedStyle() {
            applyStyle(R.color.white, R.color.white, ColorUtils.getPrimaryColor())
        }

        fun setSubtitle(title: CharSequence?): Tab {
            this.subtitle = title
            return this@Tab
        }

        /**
         * Has no effect until the view has been inflated, since it writes only to an existing
         * binding.
         */
        fun setDescriptionText(title: String?) {
            binding?.descriptionText?.text = title
        }

        fun setTextColors(resItemName: Int, resDescName: Int) {
            binding?.nameText?.setTextColor(ContextCompat.getColor(context, resItemName))
            binding?.descriptionText?.setTextColor(ContextCompat.getColor(context, resDescName))
        }

        fun applyUnselectedStyle() {
            applyStyle(
                R.color.grey_01, R.color.grey_03,
                ContextCompat.getColor(context, R.color.white)
            )
        }


        private fun applyStyle(itemColor: Int, descriptionColor: Int, bgColor: Int) {
            binding?.root?.background = createTabBackground(bgColor)
            setTextColors(itemColor, descriptionColor)
        }

        fun deselect() {
            val tabView = getTabView() as? ViewGroup
            tabView?.dispatchSetSelected(false)
            listener?.onTabUnselected(this)
        }
    }

    inner class SeeMoreLink(context: Context): LocoBrandColorTextView(context, null, 0) {

        /**
         * Starts true, matching addTab, which already hides tabs past the column count.
         */
        var hideTabs = true

        init {
            this.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                this.setMargins(AppConfig.dpToPx(5f, this@FilterTabBar.context).toInt(), 0, AppConfig.dpToPx(5f, this@FilterTabBar.context).toInt(), 0)
            }
            this.setTextAppearance(context, R.style.ViewMoreLink)
            this.gravity = Gravity.CENTER
            this.text = this@FilterTabBar.context.getString(R.string.see_more)
            this.setOnClickListener { toggleTabs() }
        }

        /**
         * Flips the state, updates tab visibility, then swaps the label between see-more and
         * see-less.
         */
        fun toggleTabs() {
            hideTabs = !hideTabs
            seeMoreOrLessTabs(hideTabs)
            text = if (hideTabs) {
                this@FilterTabBar.context.getString(R.string.see_more)
            } else {
                this@FilterTabBar.context.getString(R.string.see_less)
            }
        }

    }


    private var collapsible = false

    private var seeMoreView: SeeMoreLink? = null

    /**
     * LinkedHashMap keeps insertion order, which indexOfTab relies on for deciding which tabs are
     * collapsible.
     */
    private val tabs: MutableMap<Int, Tab> = LinkedHashMap()

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val tabClickListener: View.OnClickListener = View.OnClickListener { v -> onTabClicked(v) }

    private var selectedTab: Tab? = null

    /**
     * Re-entry guard so a listener calling selectTab from inside a callback is ignored.
     */
    private var selecting = false

    private var maxVisibleTabs: Int = 0

    /** Shows at most this many tabs; the others wait behind the see-more link. */
    fun setColumnCount(count: Int) {
        maxVisibleTabs = count
        // A count of zero or less turns collapsing off; tabs already added keep their current
        // visibility.
        collapsible = count > 0
    }

    private var fillWidth: Boolean = false

    private fun createTabBackground(color: Int): Drawable? {
        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.all_rounded_20) as? GradientDrawable
        backgroundDrawable?.apply {
            setColor(color)
            // Corners are 20dp when the session prefers rounded corners, otherwise square.
            val selectedBtnRadiusRes: Int = if (UserSession.useRoundedCorners()) R.dimen.dimen_20_dp else R.dimen.dimen_00_dp
            cornerRadius = context.resources.getDimension(selectedBtnRadiusRes)
        }
        return backgroundDrawable
    }

    private fun indexOfTab(id: Int): Int {
        // Position in insertion order, or -1 for an unknown id, which never counts as collapsible.
        return ArrayList(tabs.keys).indexOf(id)
    }

    // Tabs beyond maxVisibleTabs are hidden behind the see-more link when collapsible
    private fun shouldCollapse(id: Int) = collapsible && indexOfTab(id) >= maxVisibleTabs

    private fun onTabClicked(v: View) {
        // addTab stores the Tab as the view's tag, so the cast recovers it.
        selectTab(v.tag as Tab)
    }

    private fun afterTabSelected(tab: Tab) {
        // If the chosen tab is in the hidden part and the tabs are currently collapsed, expand
        // them so it can be seen.
        if (shouldCollapse(tab.id)) {
            seeMoreView?.let {
                if (it.hideTabs) it.toggleTabs()
            }
        }
        scrollToView(tab.view)
    }

    private fun scrollToView(view: View?) {
        (container.parent as? HorizontalScrollView)?.apply {
            // Posted so the scroll uses the tab's laid-out position; does nothing unless the
            // container sits directly in a HorizontalScrollView.
            post {
                centerView(view, this)
            }
        }
    }

    private fun centerView(view: View?, parentView: ViewParent) {
        val viewRight = view?.right
        val viewLeft = view?.left
        if (viewLeft != null && viewRight != null) {
            (parentView as HorizontalScrollView).smoothScrollTo((viewLeft-(viewRight-viewLeft)*1.5).toInt(), 0)
        }
    }

    fun addSeeMoreView() {
        // Only added when some tabs are actually hidden.
        if (collapsible && tabs.size > maxVisibleTabs) {
            seeMoreView = SeeMoreLink(context)
            container.addView(seeMoreView)
        }
    }

    fun addTab(tab: Tab) {
        val tabView = tab.getTabView()
        // Stored before shouldCollapse runs so the tab's index is already known.
        tabs[tab.id] = tab
        tab.binding?.root?.let {
            ViewUtils.setVisible(it, !shouldCollapse(tab.id), true)
        }
        container.addView(tabView)
        tabView?.tag = tab
        tabView?.id = tab.id
        // Appends the tab id to the base description.
        tabView?.contentDescription =
            context?.resources?.getString(R.string.cont_desc_home_tabs) + tab.id
        tabView?.setOnClickListener(tabClickListener)
    }

    fun getSelectedTabId(): Int {
        // Returns -1 when nothing is selected.
        return selectedTab?.id ?: -1
    }

    fun getTab(id: Int): Tab? {
        return tabs[id]
    }

    fun createTab(id: Int): Tab {
        return Tab(id)
    }

    fun seeMoreOrLessTabs(collapse: Boolean) {
        // Work is dispatched to the main thread, so visibility changes apply after the current
        // call returns.
        CoroutineScope(Dispatchers.Main).launch {
            tabs.values.forEach {
                it.binding?.root?.let { layout ->
                    ViewUtils.setVisible(layout, collapse.not() || !shouldCollapse(it.id), true)
                }
            }
        }
    }

    fun selectTab(tab: Tab?) {
        if (tab == null || selecting) {
            return
        }
        selecting = true
        var previousTab = selectedTab
        // Selecting the current tab again only fires onTabReselected; no deselect happens.
        if (previousTab != null && previousTab.id == tab.id) {
            tab.reselect()
        } else {
            // Fires onTabUnselected and resets the old tab's style before the new one is marked.
            deselectCurrent()
            previousTab = selectedTab
            selectedTab = tab
            // Every selection, the first one too, fires onTabSelected (the pages load their first filter from it).
            tab.select()
            if (previousTab != null) {
                previousTab.applyUnselectedStyle()
            }
        }
        this.selecting = false
        // Runs after the guard is cleared, and the selected style is reapplied for both new
        // selections and reselections.
        afterTabSelected(tab)
        tab.applySelectedStyle()
    }

    /**
     * Does not clear selectedTab; it only notifies and restyles the current tab.
     */
    fun deselectCurrent() {
        selectedTab?.let {
            it.deselect()
            it.applyUnselectedStyle()
        }
    }


}

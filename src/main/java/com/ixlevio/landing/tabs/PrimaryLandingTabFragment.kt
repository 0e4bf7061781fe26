/*
 * Builds its view in code: the inflated landing_tab bar on top, and below it a FrameLayout with a
 * generated id that takes the rest of the space and holds the selected tab's fragment. Tabs come
 * from the activity-scoped V3LandingNavigationActivityViewModel, first from its current list and
 * then from its tab flow. Selecting a tab swaps the child fragment and tells the activity through
 * TabSelectionListener.
 */
package com.ixlevio.landing.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.LandingTabBinding
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import kotlinx.coroutines.launch
import landing.tab.LandingTabListItem
import landing.tab.TabSelectionListener
import landing.tab.TabVisibility
import landing.viewmodel.V3LandingNavigationActivityViewModel

/**
 * The V3 landing's primary tabs: a tab bar of the visible tabs (the more tab last) over a
 * container that shows the selected tab's fragment. Back on any tab but the first goes to the
 * first tab.
 */
class PrimaryLandingTabFragment : Fragment(), TabVisibility {

    private val viewModel by activityViewModels<V3LandingNavigationActivityViewModel>()
    private var tabBinding: LandingTabBinding? = null
    /**
     * Generated once per fragment instance, so the same container id is reused when the view is
     * recreated.
     */
    private val containerId = View.generateViewId()

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) {
            (activity as? TabSelectionListener)?.onTabUnselected(tab)
        }
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val tabBar = inflater.inflate(R.layout.landing_tab, container, false)
        tabBinding = LandingTabBinding.bind(tabBar)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 makes the container take all the space left under the tab
            // bar.
            addView(FrameLayout(context).apply { id = containerId }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before any tabs are built, so when TabLayout selects the first tab
        // added, that tab's fragment is already shown.
        tabBinding?.tabLayout?.addOnTabSelectedListener(tabListener)
        viewModel.resetTabs()
        if (viewModel.getVisibleTabs().isNotEmpty()) showTabs(viewModel.getVisibleTabs())
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops with the view lifecycle; each emitted list goes through showTabs,
            // which ignores unchanged lists.
            viewModel.getTabListFlow().collect { showTabs(it) }
        }
    }

    private fun showTabs(tabs: List<LandingTabListItem>) {
        val tabLayout = tabBinding?.tabLayout ?: return
        // A list with the same count and the same tags in order leaves the tabs alone, so the
        // current selection and its fragment survive repeated emissions.
        if (tabLayout.tabCount == tabs.size && tabs.indices.all { tabLayout.getTabAt(it)?.tag == tabs[it].tabTag }) return
        tabLayout.removeAllTabs()
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.tabTitle).setTag(it.tabTag)) }
    }

    private fun showTab(tab: TabLayout.Tab) {
        // A tab without a tag, or with a tag the ViewModel has no fragment for, is ignored and the
        // container stays as it is.
        val tabTag = tab.tag?.toString() ?: return
        val fragment = viewModel.getTabFragment(tabTag) ?: return
        viewModel.setPrimaryTab(tab)
        // commitNow applies the swap at once, so the fragment is attached before the activity's
        // whenTabSelected runs.
        childFragmentManager.beginTransaction()
            .replace(containerId, fragment, tabTag)
            .commitNow()
        (activity as? TabSelectionListener)?.whenTabSelected(tab, tabTag, fragment)
    }

    fun selectTabByTag(tabTag: String) {
        val index = viewModel.indexOfTab(tabTag)
        if (index >= 0) tabBinding?.tabLayout?.getTabAt(index)?.select()
    }

    /** Sets the title of the cards (or taltazo) tab. */
    fun updateTitle(title: String) {
        val tabLayout = tabBinding?.tabLayout ?: return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab?.tag == "cards_tab" || tab?.tag == "taltazo_tab") tab.text = title
        }
    }

    override fun handleBackPress(): Boolean {
        val tabLayout = tabBinding?.tabLayout ?: return false
        if (tabLayout.selectedTabPosition <= 0) return false
        tabLayout.getTabAt(0)?.select()
        return true
    }

    override fun onDestroyView() {
        // Clearing the binding releases the old view while the fragment lives on, and turns the
        // tab methods into no-ops until the next view.
        tabBinding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): PrimaryLandingTabFragment = PrimaryLandingTabFragment()
    }
}

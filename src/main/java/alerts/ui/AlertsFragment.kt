/*
 * Shows a landing page with up to two tabs, alerts and subscriptions, in a view pager whose pages
 * depend on feature checks. Tab clicks arrive through onPositionSelected, which stores the index
 * and moves the pager. Refresh requests go through reloadCurrentFragment to whichever child page
 * matches that stored index. Child pages are found by their position in childFragmentManager's
 * list, so the lookups assume the alerts page, when present, comes first. The stored index returns
 * to 0 when the view is destroyed.
 */
package alerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixlevio.R
import app.databinding.LandingTwoTabBinding
import app.extensions.ViewUtils
import app.alerts.AlertsPagerAdapter
import app.landing.LandingBaseAnalytics
import app.dashboard.feature.FeatureGatingManager
import callbacks2.PositionListener
import kotlinx.coroutines.launch
import landing.pager.LandingTabListener

class AlertsFragment : LandingBaseAnalytics(), PositionListener, LandingTabListener {
    lateinit var binding: LandingTwoTabBinding
    private var currentTab: Int = 0

    companion object {
        fun newInstance(): AlertsFragment {
            return AlertsFragment()
        }

        fun isAlertsEnabled(): Boolean {
            // True only when both the alerts page's own check and the "alerts" feature gate agree.
            return AlertsFragment2.isAlertsEnabled() && FeatureGatingManager.get().isFeatureEnabled("alerts")
        }
    }

    private fun setupTabs() {
        // Tabs are appended in a fixed order, alerts then subscriptions, so position 0 is alerts
        // only when alerts is enabled. For example, with alerts off and subscriptions on, the
        // single tab at 0 is subscriptions.
        var tabs = ArrayList<String>()
        if (isAlertsEnabled()) {
            tabs.add(getString(R.string.passbook_alerts))
        }
        if (SubscriptionFragment.isEnabled) {
            tabs.add(getString(R.string.subscriptions))
        }
        binding.viewPager.adapter = AlertsPagerAdapter(tabs, this)
        // The tab strip shows only when both tabs exist; with one tab or none it is hidden.
        ViewUtils.applyVisibility(binding.alertsSubscriptionTab, tabs.size > 1)
        // Swiping is off, so the page changes only through setCurrentItem in onPositionSelected.
        binding.viewPager.isUserInputEnabled = false
        (binding.viewPager.adapter as? FragmentStateAdapter)?.getItemId(binding.viewPager.currentItem)
        binding.alertsSubscriptionTab.setTabClickListener(this)
        binding.alertsSubscriptionTab.clickTabOne()
    }

    private fun initViews() {
        // sets the tabs up only while the pager has no adapter yet
        lifecycleScope.launch {
            if (binding.viewPager.adapter == null) {
                setupTabs()
            }
        }
    }

    private fun getAlertsFragment(): AlertsFragment2? {
        // Returns null when there are no child fragments yet or when the first child is some other
        // type.
        return if (childFragmentManager.fragments.isNotEmpty()
            && childFragmentManager.fragments[0] is AlertsFragment2
        )
            childFragmentManager.fragments[0] as AlertsFragment2
        else
            null
    }

    private fun getSubscriptionsFragment(): SubscriptionFragment? {
        // Subscriptions sit at index 1 behind alerts, or at 0 when alerts is disabled. The size
        // check returns null if that page has not been created yet.
        val index = if (isAlertsEnabled()) 1 else 0
        return if (childFragmentManager.fragments.size > index
            && childFragmentManager.fragments[index] is SubscriptionFragment
        )
            childFragmentManager.fragments[index] as SubscriptionFragment
        else
            null
    }

    private fun reloadCurrentFragment() {
        // Position 0 refreshes the alerts page only when alerts is enabled; otherwise the
        // subscriptions page is refreshed.
        if (currentTab == 0 && isAlertsEnabled()) {
            getAlertsFragment()?.refreshAlerts()
        } else {
            getSubscriptionsFragment()?.refreshSubscriptions()
        }
    }

    private fun resetTabIndex() {
        currentTab = 0
    }

    override fun onPositionSelected(position: Int) {
        // Stored before the pager moves, so a later refresh targets the tab just chosen.
        currentTab = position
        hostActivity?.updateCardsFab()
        binding.viewPager.setCurrentItem(position, true)
    }

    fun getCurrentTab(): Int {
        return currentTab
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LandingTwoTabBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_alerts_and_subs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view starts from tab 0, matching the first-tab click in setupTabs.
        resetTabIndex()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the search action on this page if the menu contains it.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    override fun getBindingRootView() = binding.root

    override fun getSwipeRefreshLayout() = binding.alertSubsSwipeContainer

    override fun refreshFragment() {
        reloadCurrentFragment()
    }

    override fun analyticsScreenName(): String {
        // Inserts the alerts label, passed through ViewUtils.toUpperCaseLocale, in front of
        // "Tab_click".
        return String.format(
            "App_Home_%1\$sTab_click",
            ViewUtils.toUpperCaseLocale(getString(R.string.passbook_alerts))
        )
    }

    override fun getScreenName(): String {
        return "App_ALERTS_Mainpage"
    }

    override fun getScreenClass(): String {
        return "Home"
    }

    override fun onDismiss() {
        // Goes through initViews, so tabs are rebuilt only when the pager still has no adapter.
        initViews()
    }
}

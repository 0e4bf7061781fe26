/*
 * Hosts two child screens in one container, the report list at tab position 0 and
 * RecentReportsFragment at position 1, and swaps them through LocoFragmentController when a tab is
 * selected. onViewCreated creates the children and controller before selecting tab one, then
 * registers the ActivityResultLauncher that ReportListFragment passes to navigation. A RESULT_OK
 * from that launcher switches to the second tab and refreshes it, and a sticky deeplink event or
 * an intent extra can open the same tab. Swipe refresh is forwarded to whichever tab is selected.
 */
package app.recentreports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentReportsLandingBinding
import app.dashboard.feature.InAppNotifManager
import app.deeplink.DeeplinkEvent
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import app.landing.LandingBaseAnalytics
import callbacks2.PositionListener
import com.ixlevio.R
import com.ixlevio.common.controller.LocoFragmentController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportsLandingFragment : LandingBaseAnalytics(), PositionListener {

    private var binding: FragmentReportsLandingBinding? = null

    /**
     * Created in each onViewCreated and observes this fragment's own lifecycle, not the view's.
     */
    private var fragmentController: LocoFragmentController? = null
    /**
     * Both children are new instances each time onViewCreated runs.
     */
    private var reportListFragment: ReportListFragment? = null
    private var tabFragment: RecentReportsFragment? = null
    /**
     * Set by registerResultLauncher and read by the list child through getResultLauncher.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getScreenClass(): String {
        return "Home"
    }

    override fun getScreenName(): String {
        return "App_REPORTS_Mainpage"
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return this.binding?.swipeRefresh
    }

    override fun analyticsScreenName(): String {
        return ""
    }

    private fun setupTabListener() {
        binding?.tabLayout?.setTabClickListener(this)
    }

    private fun showTabNotification() {
        // When the manager declines, dismissInAppIfFinished is called instead of showing the
        // notification.
        if (InAppNotifManager.shouldShowOnScreen(3)) {
            showInAppNotif("Reports Tab")
        } else {
            dismissInAppIfFinished()
        }
    }

    private fun initViews() {
        // Called after the listener, children and controller are set up, so a selection that
        // reaches onPositionSelected finds them in place.
        binding?.tabLayout?.clickTabOne()
    }

    private fun setupFragmentController() {
        fragmentController = LocoFragmentController(childFragmentManager).apply {
            lifecycle.addObserver(this)
        }
    }

    private fun initFragments() {
        reportListFragment = ReportListFragment.create()
        tabFragment = RecentReportsFragment.create()
    }

    private fun registerResultLauncher() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleActivityResult(result)
            }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only RESULT_OK switches tabs and refreshes; a cancelled result leaves the current tab as
        // it is.
        if (result.resultCode == Activity.RESULT_OK) {
            openRecentReportsTab()
            tabFragment?.refreshData()
        }
    }

    fun openRecentReportsTab() {
        // Deferred until STARTED so it can be called from the deeplink handler or the result
        // callback; it does nothing without a binding.
        lifecycleScope.launchWhenStarted {
            binding?.tabLayout?.clickTabTwo()
        }
    }

    override fun onPositionSelected(position: Int) {
        // Each branch removes the other child, then shows the chosen one with tag "0" or "1"; any
        // other position is ignored.
        when (position) {
            0 -> {
                onPrimaryAction()
                fragmentController?.removeFragment(tabFragment)
                fragmentController?.showFragment(
                    reportListFragment,
                    R.id.report_fragment_container,
                    position.toString()
                )
            }

            1 -> {
                onPrimaryAction()
                fragmentController?.removeFragment(reportListFragment)
                fragmentController?.showFragment(
                    tabFragment,
                    R.id.report_fragment_container,
                    position.toString()
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = FragmentReportsLandingBinding.inflate(inflater, container, false)
        registerEventBus()
        return binding?.root
    }

    /**
     * Being sticky, an event posted before registerEventBus runs in onCreateView is still
     * delivered; only the matching message is removed, and others stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeeplinkStickEventReceived(deepLinkingEventBus: DeeplinkEvent) {
        if (deepLinkingEventBus.message == "open_recent_generated_tab") {
            openRecentReportsTab()
            EventBus.getDefault().removeStickyEvent(deepLinkingEventBus)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentController = null
        reportListFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerEventBus in onCreateView, so the subscription lasts exactly one view.
        unregisterEventBus()
        binding = null
        tabFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTabNotification()
        setupTabListener()
        initFragments()
        setupFragmentController()
        initViews()
        // The landing was opened from the report-generated pop-up: its generated reports, once.
        if (requireActivity().intent.getBooleanExtra("open recent report from dialog", false)) {
            requireActivity().intent.removeExtra("open recent report from dialog")
            openRecentReportsTab()
        }
        registerResultLauncher()
    }

    override fun onRefresh() {
        // Index 0 refreshes the list; any other value, including null when there is no binding,
        // refreshes the second tab.
        if (binding?.tabLayout?.getSelectedTabIndex() == 0) {
            reportListFragment?.refreshData()
        } else {
            tabFragment?.refreshData()
        }
    }

    /**
     * Null until onViewCreated has called registerResultLauncher.
     */
    fun getResultLauncher(): ActivityResultLauncher<Intent>? {
        return resultLauncher
    }

    companion object {
        fun create(): ReportsLandingFragment {
            return ReportsLandingFragment()
        }
    }
}

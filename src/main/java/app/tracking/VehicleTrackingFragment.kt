/*
 * Hosts the tracking tab as a nested navigation graph that starts either on the vehicle list or on
 * a no-tracking-device screen. When the view is created it registers for the event bus and looks
 * up the NavHostFragment and its controller. It then inflates the graph with a start chosen from
 * GPS installation and a config flag, and sets the host activity's tracking FAB flag to match. A
 * VEHICLE_LIST_UPDATED event moves the user from the no-tracking screen to the list once a GPS is
 * installed. Destroying the view unregisters and drops the navigation references.
 */
package app.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.VehicleTrackingBinding
import app.extensions.ViewUtils
import app.landing.LandingBaseAnalytics
import app.ui.AppConfig
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment
import landing.tab.TabVisibility
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VehicleTrackingFragment : LandingBaseAnalytics(), TabVisibility {

    private var binding: VehicleTrackingBinding? = null
    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    companion object {
        fun newInstance(): VehicleTrackingFragment = VehicleTrackingFragment()
    }

    private fun isOnNoTrackingDeviceScreen(): Boolean {
        return navController?.currentDestination?.id ==
                R.id.vehicle_no_tracking_device_fragment
    }

    /**
     * The action starts at the no-tracking-device screen, so the event handler checks that screen
     * before calling; the FAB flag is cleared to match the list.
     */
    private fun navigateToVehicleList() {
        hostActivity?.updateTrackingFab(false)
        navController?.navigate(
            R.id.action_vehicle_no_tracking_device_fragment_to_vehicle_list_fragment
        )
    }

    private fun setupNavGraph() {
        // Does nothing if findNavHost found no controller, leaving the host without this graph.
        navController?.let {
            val inflater = it.navInflater
            val graph = inflater.inflate(R.navigation.nav_graph_vehicle_tacking)
            val hasGpsInstalled = VehicleFragmentDataManager.getInstance().hasAnyGpsInstalled()
            // Start on the vehicle list when it can be shown, otherwise on the no-tracking-device screen
            val startDestination = if (hasGpsInstalled || AppConfig.isVehicleListEnabled()) {
                hostActivity?.updateTrackingFab(false)
                R.id.vehicle_list_fragment
            } else {
                // The FAB flag is true only when starting on the no-tracking-device screen.
                hostActivity?.updateTrackingFab(true)
                R.id.vehicle_no_tracking_device_fragment
            }
            graph.setStartDestination(
                startDestination
            )
            it.setGraph(graph)
        }
    }

    private fun findNavHost() {
        navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_vehicle_tacking) as? NavHostFragment
        navController = navHostFragment?.navController
    }

    /**
     * False when the nav host's first child is not a visible VehicleListFragment.
     */
    fun isTabVisible(): Boolean {
        return getVehicleListFragment()?.isVisible ?: false
    }

    override fun getSwipeRefreshLayout() = binding?.swipeContainer

    /**
     * MAIN delivers events on the main thread, where navigation calls belong; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun observeVehicleListChanges(dataManagerEvent: DataManagerEvent) {
        dataManagerEvent.apply {
            when (message) {
                "VEHICLE_LIST_UPDATED" -> {
                    onPrimaryAction()
                    val hasGpsInstalled =
                        VehicleFragmentDataManager.getInstance().hasAnyGpsInstalled()
                    if (hasGpsInstalled && isOnNoTrackingDeviceScreen()) {
                        navigateToVehicleList()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VehicleTrackingBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregisterEventBus(this)
        navHostFragment = null
        navController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with unregistration in onDestroyView, so events reach only a
        // live view; findNavHost must run before setupNavGraph, which needs navController.
        ViewUtils.registerEventBus(this)
        findNavHost()
        setupNavGraph()
    }

    override fun onRefresh() {
        VehicleFragmentDataManager.getInstance().hardInit()
    }

    override fun analyticsScreenName(): String {
        // With a title-cased tab title of "Tracking", this yields "App_Home_TrackingTab_click".
        return String.format(
            "App_Home_%1\$sTab_click",
            ViewUtils.toTitleCase(
                getString(R.string.landing_tracking_tab_title)
            )
        )
    }

    /**
     * Looks only at the first fragment of the nav host's child manager, so it returns null when
     * that first fragment is another destination or when there are no fragments.
     */
    fun getVehicleListFragment(): VehicleListFragment? {
        return if (navHostFragment != null && isSafe) {
            if (navHostFragment!!.childFragmentManager.fragments.isNotEmpty()) {
                val fragment = navHostFragment!!.childFragmentManager.fragments.first()
                if (fragment is VehicleListFragment) {
                    fragment
                } else
                    null
            } else null
        } else null
    }

    fun showRequestGpsCallback(callback: (Boolean) -> Unit) {
        // The callback waits until the lifecycle is at least STARTED, then reports whether the
        // no-tracking-device screen is current.
        lifecycleScope.launchWhenStarted {
            callback(isOnNoTrackingDeviceScreen())
        }
    }

    override fun getScreenClass(): String {
        return "Home"
    }

    override fun getScreenName(): String {
        return "App_TRACKING_Mainpage"
    }
}

/*
 * Hosts the helpdesk support navigation graph inside a child NavHostFragment and passes this
 * fragment's arguments to the graph. The graph always starts at the ticket list. When the fragment
 * is opened from the vehicle detail screen on a fresh start, it pushes the ticket screen once with
 * the same arguments. Back presses are passed to the topmost fragment in the nav host. The
 * companion object also exposes whether support tickets are enabled for the current user.
 */
package helpdesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment

import app.databinding.FragmentHelpdeskHostBinding

import app.dashboard.feature.FeatureGatingManager

import app.landing.LandingBaseAnalytics

import landing.tab.TabVisibility

import permissions.PermissionsManager

class HelpdeskHostFragment : LandingBaseAnalytics(), TabVisibility {

    companion object {
        /**
         * Evaluated on each access, so changes to the feature flag or manage permission are seen
         * without a process restart.
         */
        private val supportTicketsEnabled: Boolean
            get() = FeatureGatingManager.get().isFeatureEnabled("settings_support_tickets") &&
                    PermissionsManager.getSupportIssuesPermissions()?.manage == true
        fun newInstance(args: Bundle?): HelpdeskHostFragment =
            HelpdeskHostFragment().apply { arguments = args }

        /**
         * Returns true only when the feature flag is on and the manage permission is exactly true;
         * a null permissions object counts as off.
         */
        fun isSupportTicketsEnabled(): Boolean = supportTicketsEnabled
    }

    private var binding: FragmentHelpdeskHostBinding? = null
    private var navController: NavController? = null
    /**
     * Guards the one-time jump to the ticket screen for entries from vehicle detail.
     */
    private var ticketEntryHandled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpdeskHostBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so the fragment keeps no view-bound references while it has no view.
        binding = null
        navController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved state means the nav host restores its own back stack, so the jump is
        // treated as already done and the ticket screen is not pushed a second time.
        ticketEntryHandled = savedInstanceState != null
        setupNavController()
        setupNavGraph()
    }

    private fun navigateToTicketIfFromVehicle() {
        if (ticketEntryHandled) return
        // Only this exact entry_source value triggers the jump, and the full arguments bundle is
        // passed on to the ticket screen.
        if (requireArguments().get("entry_source") == "source_vehicle_detail_screen") {
            navController?.navigate(
                R.id.action_supportTicketListFragment_to_supportTicketFragment,
                requireArguments()
            )
        }
    }

    private fun setupNavController() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_helpdesk_support_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    private fun setupNavGraph() {
        navController?.let { navController ->
            val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_helpdesk)
            val arguments = requireArguments()
            // With the start fixed at the ticket list, the ticket screen is pushed above it, so
            // back returns to the list.
            navGraph.setStartDestination(R.id.supportTicketListFragment)
            navController.setGraph(navGraph, arguments)
        }
        // Runs after setGraph, since navigate needs a graph already set on the controller.
        navigateToTicketIfFromVehicle()
    }

    fun handleBackInNavHost(): Boolean {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_helpdesk_support_fragment) as? NavHostFragment

        val childFragments = navHostFragment?.childFragmentManager?.fragments
        val finalFragment =
            if (!childFragments.isNullOrEmpty())
                // Only the last-added child is asked; a fragment that is not a
                // BaseNavigationFragment gives null.
                childFragments.last() as? BaseNavigationFragment
            else null

        // False tells the caller the back press was not consumed here.
        return if (finalFragment != null) {
            finalFragment.popBackStack()
        } else false
    }

    override fun handleBackPress() = handleBackInNavHost()


    override fun getScreenName(): String = "Helpdesk host screen"

    override fun analyticsScreenName(): String {
        return "App_SideDraw_HelpDesk_click"
    }
}

/*
 * Hosts the reports screen for one vehicle, either standalone or as a tab inside
 * VehicleDetailActivity. The vehicle id and starting report tab come from the arguments set by
 * newInstance. setupController injects dependencies from a per-vehicle component, builds a
 * ReportFragmentController bound to the view binding and lifecycle, and decides standalone mode.
 * Standalone instances load and refresh the report themselves, while embedded ones load when
 * onTimestampChanged says the vehicle is not loaded. onDestroyView clears the vehicle component
 * and drops the controller, and an event-bus subscriber opens single reports through the injected
 * navigator.
 */
package app.reports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.callbacks.TabAware
import app.dashboard.feature.InAppNotifManager
import app.databinding.ReportFragmentBinding
import app.di.AppComponentHolder
import app.extensions.toAnalyticsName
import app.user.UserSession
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.reports.controller.ReportFragmentController
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import events.OpenVehicleReportEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import reports.launch.SubReportNavigator

class ReportsFragment : BaseFragment(), TabAware {


    /**
     * Null until setupController runs and again after onDestroyView, so every use goes through a
     * safe call.
     */
    private var reportController: ReportFragmentController? = null
    lateinit var binding: ReportFragmentBinding
    private var isStandalone = false
    override fun onCurrentTabSelected() {
        super.onCurrentTabSelected()
        // Shows this screen's in-app notification when the manager allows it; otherwise dismisses
        // one if it has finished.
        if (InAppNotifManager.shouldShowOnScreen(5))
            showInAppNotif("Reports")
        else dismissInAppIfFinished()
    }
    @Inject
    lateinit var reportsNavigator: SubReportNavigator
    val controllerTitle: String?
        get() = reportController?.getCurrentReportType()

    /**
     * Ignored when the id is null or the controller has not been created yet.
     */
    fun setReportTab(integer: Int?) {
        integer?.let {
            reportController?.selectTab(it)
        }
    }

    companion object {

        /**
         * True only when the vehicles navigation permission is granted, the vehicle data manager
         * is initialised and holds at least one vehicle, and the user session is not restricted.
         */
        fun canShowReports(): Boolean {
            return PermissionsManager.getInstance().navigationTabsPermissions?.vehicles == true &&
                    !VehicleFragmentDataManager.getInstance().dataList.isEmpty() && VehicleFragmentDataManager.getInstance().isInitialised() && !UserSession.isRestricted()
        }

        fun newInstance(vehicleId: Long, reportTab: Int?): ReportsFragment {
            return ReportsFragment().apply {
                arguments = Bundle().apply {
                    putLong("vehicle_id", vehicleId)
                    // A null tab is stored as 0, the same value getInt returns later when the key
                    // is absent.
                    putInt("report_tab", reportTab ?: 0)
                }
            }
        }
    }
    val toolbarTitle: String
        get() = "Reports"

    override fun analyticsScreenName(): String =
        String.format(
            "App_Home_%1\$sTab_click",
            getString(R.string.reports_title).toAnalyticsName()
        )

    override fun getScreenName(): String {
        return "App_REPORTS_Mainpage"
    }

    /** The vehicle detail tab name this page answers to. */
    override fun getSearchQuery(): String = "Reports"

    override fun getScreenClass(): String {
        return "Home"
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // Inflated before setupUI, because getBindingRootView reads the lateinit binding and
        // throws if it is used earlier.
        binding = ReportFragmentBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_report)
    }

    override fun setupComponent() {
        // Drops any vehicle component held before, so injection uses one built for this fragment's
        // vehicle id.
        AppComponentHolder.getInstance().clearVehicleComponent()
        // getLong gives 0 when the argument is missing, such as when the fragment was not created
        // through newInstance.
        val vehicleId = requireArguments().getLong("vehicle_id")
        AppComponentHolder.getInstance().getVehicleComponent(vehicleId).inject(this)
    }

    override fun setupController(view: View) {
        super.setupController(view)
        setupComponent()
        // Outside the vehicle detail screen the fragment loads the vehicle itself
        isStandalone = !(requireActivity() is VehicleDetailActivity)
        val sourceScreen = if (isStandalone) "Reports" else "Reports Tab"
        val vehicleId = requireArguments().getLong("vehicle_id")
        reportController = ReportFragmentController(
            binding,
            vehicleId,
            sourceScreen,
            childFragmentManager,
            requireArguments().getInt("report_tab")
        ).also {
            // The controller follows the fragment lifecycle as an observer until onDestroyView
            // removes it.
            lifecycle.addObserver(it)
        }
        // Only the standalone fragment loads the vehicle here; inside the vehicle detail screen
        // loading happens through onTimestampChanged.
        if (isStandalone) reportController?.init(vehicleId)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // A vehicle id of 0 hides the search action.
        if (requireArguments().getLong("vehicle_id") == 0L) {
            menu.findItem(R.id.action_search)?.isVisible = false
        }
    }

    override fun onTimestampChanged(vehicleId: Long, isLoaded: Boolean) {
        // Loads only when the host says the vehicle is not loaded yet; an already loaded vehicle
        // triggers nothing.
        if (!isLoaded) {
            reportController?.init(vehicleId)
        }
    }

    override fun onMenuItemActionCollapse() {}
    override fun onMenuItemActionExpand() {}
    override fun initSearch(searchView: SearchView) {}

    override fun onDestroyView() {
        // Removes the observer before dropping the controller, so the lifecycle keeps no reference
        // to a controller that is no longer used.
        AppComponentHolder.getInstance().clearVehicleComponent()
        reportController?.let { lifecycle.removeObserver(it) }
        reportController = null
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // Embedded instances are not refreshed on resume; they reload only through
        // onTimestampChanged.
        if (isStandalone) reportController?.refreshReport()
    }

    /**
     * Runs on the main thread. A report opens only for this exact message with a ReportCardData
     * payload that has a card type; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openReportActivity(openReportEvent: OpenVehicleReportEvent?) {
        if (openReportEvent?.message == "open_vehicle_report_activity")
            (openReportEvent?.`object` as? ReportCardData)?.let { reportCard ->
                reportCard.cardType?.let { cardType ->
                    reportsNavigator.openReport(requireContext(),reportCard.vehicleId,cardType)
                }
            }
    }
}

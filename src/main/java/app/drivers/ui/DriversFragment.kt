/*
 * Shows the drivers screen and builds its DriversFragmentController only once DriversDataManager
 * reports its data ready, either at once in setupController or later when a DriverManagerNotifier
 * event arrives. Event-bus subscribers turn posted messages into navigation calls or controller
 * updates. The search menu item hides and restores the other menu items as it expands and
 * collapses. Time spent on screen runs from onStart to onStop and is logged as an analytics event.
 */
package app.drivers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.dashboard.feature.FeatureGatingManager
import app.databinding.FragmentDriversBinding
import app.di.AppComponentHolder
import app.eventbus.EventBusException
import app.extensions.setActionBarColor
import app.extensions.setSearchTextStyle
import app.extensions.styleSearchView
import app.extensions.ViewUtils
import app.extensions.applyToolbarBackground
import app.landing.LandingBaseAnalytics
import app.navigation2.AppNavigator
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.drivers.controller.DriversFragmentController
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import app.events.payload.ObjectEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import javax.inject.Inject

class DriversFragment : LandingBaseAnalytics(), MenuItem.OnActionExpandListener {

    override fun getScreenClass(): String  = "Home"

    override fun getScreenName(): String  = "App_MANAGEDRIVER_Mainpage"

    override fun analyticsScreenName(): String  = "App_SideDraw_DriverTab_click"

    /**
     * Kept here because the menu and the controller can be created in either order; a controller
     * built later receives this view through its constructor.
     */
    private var searchView: SearchView? = null
    /**
     * Stays null until driver data is initialised, so every use of it is null-safe and does
     * nothing before then.
     */
    private var driversController: DriversFragmentController? = null
    private lateinit var binding: FragmentDriversBinding
    @Inject
    lateinit var activityNavigator: AppNavigator
    private var screenStartTime: Long = 0L
    /**
     * Duration is now minus the onStart time, e.g. started at 10000 and stopped at 25000 gives
     * 15000 ms. The event is logged under the current shared session id, and the id is then set to
     * "Drivers" for whatever logs next.
     */
    private fun trackScreenDuration() {
        val properties = EventProperties().putLong(
            AnalyticsEvents.durationKey,
            System.currentTimeMillis() - screenStartTime
        )
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.eventName,
            AnalyticsTracker.sessionId,
            properties
        )
        AnalyticsTracker.sessionId = "Drivers"
    }

    /**
     * Captured in onPrepareOptionsMenu; until then the expand and collapse handlers skip their
     * visibility changes.
     */
    private var optionsMenu: Menu? = null


    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View {

        // Injection must come first so activityNavigator is set before any event or menu handler
        // uses it.
        AppComponentHolder.getInstance().getAppComponent().inject(this)

        setHasOptionsMenu(true)

        // Registration here is matched by unregistration in onDestroyView, so events are delivered
        // only while the view exists.
        ViewUtils.registerEventBus(this)

        // Must be assigned before getBindingRootView or getSwipeRefreshLayout is called, since
        // both read it.
        binding = FragmentDriversBinding.inflate(inflater)

        return setupUI(inflater, container, R.layout.fragment_drivers)

    }

    override fun onDestroyView() {

        super.onDestroyView()

        driversController?.stopListening()

        driversController = null

        ViewUtils.unregisterEventBus(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onEventReceived(driverManagerNotifier: DriverManagerNotifier) {

        // Other notifier messages are ignored.
        if (driverManagerNotifier.message == "notify_driver_data_initialised") {

            // driver data is initialised hence set up the drivers list

            setupDriversController()

        }

    }



    private fun setupDriversController() {
        // Hides the progress bar shown by setupController while it waited for data.
        ViewUtils.hide(binding.progressBar)
        driversController = DriversFragmentController(binding, searchView = searchView) { onPrimaryAction() }
        // The controller observes the view's lifecycle, so it is dropped with the view;
        // stopListening in onDestroyView and the set to null stop a destroyed view from receiving
        // later events.
        viewLifecycleOwner.lifecycle.addObserver(driversController!!)
        driversController?.initProgressDialog(requireContext())
    }
    @Subscribe
    fun onEventReceivedFromFrag(vehicleNameListEventBus: ObjectEvent) {

        if (vehicleNameListEventBus.message == "vehicle_name_finalised") {
            // The payload must be a Long or the cast throws ClassCastException. Without a thread
            // mode, greenrobot delivers on the posting thread.
            driversController?.submitDriverChange(vehicleNameListEventBus.`object` as Long)
        }

    }

    /**
     * Undoes what expand did: restores the action bar colour, reloads the list and shows the first
     * item again, with the verify item re-gated by the feature flag.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        (requireActivity() as? AppCompatActivity)?.let {
            setActionBarColor(it)
        }

        driversController?.reloadAfterRemove()

        optionsMenu?.getItem(0)?.isVisible = true
        optionsMenu?.findItem(R.id.verify_driver)?.isVisible = FeatureGatingManager.getInstance().isFeatureEnabled("general_verify_driver")

        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        (requireActivity() as? AppCompatActivity)?.let {
            it.applyToolbarBackground()
        }
        (item.actionView as? SearchView)?.let {
            it.setSearchTextStyle()
        }
        // An empty query when search opens leaves the list unfiltered.
        driversController?.filterDrivers("")

        optionsMenu?.getItem(0)?.isVisible = false

        return true
    }
    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from being duplicated when the menu is created again.
        menu.clear() // Clear previous menu items if necessary
        inflater.inflate(R.menu.dashboard_menu, menu)

        val searchItem: MenuItem? = menu.findItem(R.id.action_search)
        searchItem?.setOnActionExpandListener(this)
        (searchItem?.actionView as? SearchView)?.let {
            initSearch(it)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Logic for search item click
                (item.actionView as? SearchView)?.let {
                    it.styleSearchView(getString(R.string.search_driver_query))
                }
                AnalyticsEvents2.logSingleValueEventAlt("Manage Driver Detail")
            }

            R.id.verify_driver -> {
                (activityNavigator).openDrivingLicense(requireActivity(), getString(R.string.parivahan_url), getString(R.string.verify_driver))
            }
        }
        // Returns true for every item, including ids not handled above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        optionsMenu = menu
        // Checked on each prepare, so a change to the feature flag shows up the next time the menu
        // is prepared.
        menu.findItem(R.id.verify_driver).isVisible = FeatureGatingManager.getInstance().isFeatureEnabled("general_verify_driver")
        menu.findItem(R.id.action_search).isVisible = true
    }
    /**
     * If the controller already exists it receives the view now; otherwise the stored field is
     * passed when it is built.
     */
    override fun initSearch(searchView: SearchView) {
        this.searchView = searchView
        driversController?.attachSearchView(searchView)
    }
    override fun getBindingRootView(): View {
        return binding.root
    }



    @Subscribe

    fun onEventReceived(driversEventBus: EventBusException) {

        // Each message expects its own payload type, cast as nullable so a null payload passes
        // through; unknown messages are ignored.
        when (driversEventBus.message) {

            "open_add_driver" -> {

                activityNavigator.openDriverEdit(

                    requireActivity(), driversEventBus.`object` as DriverModel?

                )

            }

            "open_verify_vehicle" -> {


                (activityNavigator).openDrivingLicense(requireActivity(), getString(R.string.parivahan_url), getString(R.string.verify_driver))


            }

            "open_select_vehicle" -> {

                activityNavigator.openDashboardWithVehicleList(

                    requireActivity(), driversEventBus.`object` as Long?, false

                )

            }

            "make_a_call" -> {

                activityNavigator.dialPhone(

                    requireActivity(), driversEventBus.`object` as String?

                )

            }

        }

    }



    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return binding.swipeContainer
    }



    override fun onStart() {

        super.onStart()

        // Start of the span that trackScreenDuration measures in onStop.
        screenStartTime = System.currentTimeMillis()

    }



    override fun onStop() {

        super.onStop()

        trackScreenDuration()

    }



    override fun onRefresh() {

        // Swipe refresh does nothing until the controller exists.
        driversController?.reloadAfterUpdate()

    }



    override fun setupController(view: View) {
        setTitle(getString(R.string.drivers_title))
        // If data is not ready, softInit is requested and the controller is built later by the
        // notifier handler, with the progress bar shown meanwhile.
        if (DriversDataManager.getInstance().isInitialised()) {
            setupDriversController()
        } else {
            ViewUtils.show(binding.progressBar)
            DriversDataManager.getInstance().softInit()
        }
    }



    companion object {

        // Evaluated on each access, so the current user's permissions are read
        private val canManageDrivers: Boolean
            get() = PermissionsManager.getDriversPermissions()?.isReadable == true && UserSession.PREFS.isLoggedIn()

        /**
         * False when the permissions object is null, when it is not readable or when no user is
         * logged in.
         */
        fun isEnabled(): Boolean {
            return canManageDrivers
        }

        @JvmStatic
        fun create(title: String?): DriversFragment {

            val fragment = DriversFragment()

            val args = Bundle()

            args.putString("title", title)

            fragment.setArguments(args)

            return fragment

        }

    }



}

/*
 * Hosts the screens for creating a service record and keeps one shared record in the activity's
 * view model up to date from event-bus messages. On create, the layout is inflated, the activity
 * subscribes to the event bus, and the navigation graph is built from intent extras. Those extras
 * pick both the graph resource and its start screen. They are also passed on as the start
 * destination's arguments. Vendor, task and vehicle events arrive on the main thread and write
 * into the record, so they only have an effect once the view model holds a non-null record.
 */
package com.ixlevio.maintenanceReminders.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ActivityServiceRecordNavigationBinding
import app.extensions.ViewUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.VendorModel
import com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceRecordNavigationActivity : BaseFragmentActivity() {

    /**
     * Comes from the default factory, so the view model survives configuration changes and is the
     * one place all event handlers write to.
     */
    private val viewModelLazy: Lazy<ServiceRecordActivityViewModel> =
        viewModels(
            factoryProducer = { defaultViewModelProviderFactory },
        )
    /**
     * Deferred because the nav host fragment only exists after setContentView; reading it earlier
     * would find no fragment and fail the cast.
     */
    private val navControllerLazy: Lazy<NavController> =
        lazy {
            val navHostFragment =
                (
                    supportFragmentManager.findFragmentById(R.id.nav_host_reminder_fragment) as
                        NavHostFragment
                )
            navHostFragment.navController
        }

    lateinit var binding: ActivityServiceRecordNavigationBinding

    val viewModel: ServiceRecordActivityViewModel
        get() = viewModelLazy.value

    private val navController: NavController
        get() = navControllerLazy.value

    private fun initNavGraph() {
        var startDestination = R.navigation.nav_graph_add_service_record
        // A caller can swap in another graph resource through "nav_graph_res"; without extras the
        // add-service-record graph is used.
        intent?.extras?.let {
            startDestination =
                it.getInt(
                    "nav_graph_res",
                    R.navigation.nav_graph_add_service_record,
                )
        }
        val inflater = navController.navInflater
        val graph = inflater.inflate(startDestination)
        // Only the exact value "SOURCE_SELECT_TASK_FROM_FILTERS" opens the search screen; a
        // missing or any other entry source starts on the add-record screen.
        val targetFragmentDestination =
            when (intent?.extras?.getString("entry_source")) {
                "SOURCE_SELECT_TASK_FROM_FILTERS" -> R.id.maintenanceSearchFragment
                else -> R.id.addServiceRecordFragment
            }
        graph.setStartDestination(targetFragmentDestination)
        // The graph is set once, after its start destination is overridden, so the whole extras
        // bundle reaches the first screen as its arguments.
        navController.setGraph(
            graph,
            intent.extras,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun maintenanceEventReceived(event: MaintenanceReminderEvent) {
        // Messages with any other text are ignored.
        when (event.message) {
            "SELECTED_VENDOR_RECEIVED" -> {
                // A payload of the wrong type becomes null and clears the vendor id rather than
                // throwing.
                val vendor = event.`object` as? VendorModel
                viewModel.serviceRecord?.vendorId = vendor?.id
            }
            "SERVICE_TASK_SELECTED_LIST_RECEIVED" -> {
                val taskIds = event.`object` as? ArrayList<Int>
                viewModel.serviceRecord?.taskIds = taskIds
            }
            "SELECTED_VEHICLE_RECEIVED" -> {
                val vehicle = event.`object` as? Vehicle
                viewModel.serviceRecord.also {
                    // The vehicle's uniqueId must parse as a Long: "42" gives 42, while "A42" or a
                    // missing vehicle stores null.
                    it?.truckId = vehicle?.uniqueId?.toLongOrNull()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceRecordNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with the unregister call in onDestroy, so handlers only run while this activity
        // is alive.
        ViewUtils.listenEventBus(this)
        setToolbarTitle(getString(R.string.new_service_record), true)
        initNavGraph()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vehicleUpdateEvent(events: VehicleManagerNotifier) {
        if (events.message == "notify_single_vehicle_updated_success") {
            val vehicle = events.`object` as? Vehicle
            viewModel.serviceRecord.also {
                it?.truckId = vehicle?.uniqueId?.toLongOrNull()
            }
            // The truck id is written before the live data is updated, so observers already see
            // the record with the new id.
            viewModel.vehicleLiveData.value = vehicle
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts the same as the system back press.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        ViewUtils.unRegisterEventBus(this)
        super.onDestroy()
    }

    companion object
}

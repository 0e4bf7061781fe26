/*
 * Runs the drivers screen: a driver list with name search, an empty-state view, an id card for the
 * chosen driver and an add button, all driven by EventBus messages. Construction registers on the
 * bus, injects the DriverManager, builds the views and shows the list cached in
 * DriversDataManager. Refreshes and driver changes go through driversHttpApiService, and their
 * results come back as events that reload the list, show a failure state or close the progress
 * dialog. initProgressDialog must run before submitDriverChange for a dialog to appear, and
 * stopListening ends event delivery.
 */
package com.ixlevio.drivers.controller

import android.content.Context
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import drivers2.DriverManager
import com.ixlevio.R
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.ChangeDriverRequest
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import app.databinding.DriverDetailsBinding
import app.databinding.DriverIdCardBinding
import app.databinding.FragmentDriversBinding
import app.di.AppComponentHolder
import dialogs.IndeterminateProgressDialog
import app.drivers.card.DriverCardController
import drivers.DriverListAdapter
import app.eventbus.EventBusException
import app.extensions.ViewUtils
import javax.inject.Inject
import app.network.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import driver.sort.DriverNameSortType
import assetinput.ToastUtils
import widgets.EmptyStateView

/**
 * searchView may be null here and supplied later through attachSearchView; stopRefreshingCallback
 * is invoked whenever a load ends or fails.
 */
class DriversFragmentController(
    private val binding: FragmentDriversBinding,
    private var searchView: SearchView?,
    private val stopRefreshingCallback: () -> Unit
) : DefaultLifecycleObserver {

    private val context: Context = binding.root.context
    /**
     * Set by the "driver_layout_selected" event and read by sendChangeDriverRequest for its
     * uniqueId and vehicleId; null until a driver is picked.
     */
    private var selectedDriver: DriverModel? = null
    /**
     * Filled by injectDependencies in init; any refresh or change call before that would throw an
     * uninitialized-property error.
     */
    @Inject
    lateinit var driversHttpApiService: DriverManager
    /**
     * Replaced by the data manager's list at start-up and on each successful refresh;
     * updateEmptyState decides from it.
     */
    private lateinit var driverList: List<DriverModel>
    private var driversAdapter: DriverListAdapter? = null
    private var driverIdCardPresenter: DriverCardController? = null
    private var emptyStateView: EmptyStateView? = null
    private var progressDialog: IndeterminateProgressDialog? = null
    private var isFiltering = false
    private var searchQuery: String? = null
    private lateinit var contentBinding: DriverIdCardBinding
    /**
     * Stops init from attaching the listener twice when attachSearchView was already called.
     */
    private var searchListenerAttached: Boolean = false

    init {
        // Gives the lateinit list a value, so setupRecycler below builds the adapter from an empty
        // list.
        driverList = ArrayList()
        // Registered before anything else, so the subscriber methods can receive events from the
        // start.
        ViewUtils.registerEventBus(this)
        // Must precede any use of driversHttpApiService.
        injectDependencies()
        // The recycler, content layout and id card are all reached through this binding, so it has
        // to exist before the steps that follow.
        contentBinding = DriverIdCardBinding.bind(binding.root)
        initIdCardPresenter(contentBinding.contentDriverIdCardLayout)
        initEmptyStateView()
        showEmptyState()
        setupRecycler()
        if (!searchListenerAttached && searchView != null) {
            attachSearchView(searchView)
        }
        // The real data arrives here; loadDriverList pushes it to the adapter, since the adapter
        // was built from the empty list.
        driverList = DriversDataManager.getInstance().getDataList()
        loadDriverList()
        setupAddDriverButton()
    }

    private fun reloadDrivers() {
        driversHttpApiService.refreshDrivers()
    }

    private fun setSelectedDriver(driver: DriverModel) {
        this.selectedDriver = driver
        driverIdCardPresenter?.bindDriver(driver)
    }

    private fun showEmptyState() {
        // Missing permissions count as not writable, which leaves the action text empty.
        val hasWritePermission = PermissionsManager.getDriversPermissions()?.isWritable ?: false
        var message = ""
        if (hasWritePermission) {
            message = context.getString(R.string.add_new_driver)
        }
        emptyStateView?.setText(context.getString(R.string.no_driver_added), "", message)
        emptyStateView?.setImage(ContextCompat.getDrawable(context, R.drawable.ic_driver_gry_large))
        emptyStateView?.refresh()
    }

    private fun setupAddDriverButton() {
        val button = binding.addDriverFab.fab
        // The same rule as the empty state: enabled only when isWritable is true. The click
        // listener is set either way.
        val enabled = PermissionsManager.getDriversPermissions()?.isWritable == true
        ViewUtils.setViewEnabled(button, enabled)
        button.setOnClickListener(::onAddDriverClick)
    }

    private fun sendRefreshState(refreshed: Boolean) {
        // Passes the name sort with the refresh flag; loadDriverList is the only caller and passes
        // true.
        driversAdapter?.setSorterAsync(Pair(DriverNameSortType(), refreshed))
    }

    /**
     * Runs at start-up and after every successful refresh event. The list, even when empty, is
     * pushed to the adapter, and the empty state and sort update.
     */
    private fun loadDriverList() {
        // When the manager or its list is null, the block is skipped and nothing on screen
        // changes.
        DriversDataManager.getInstance()?.getDataList()?.let { drivers ->
            driverList = drivers
            updateEmptyState()
            driversAdapter?.setPendingItems(drivers)
            sendRefreshState(true)
            ViewUtils.showView(contentBinding.contentLayout)
        }
    }

    private fun createQueryListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            /**
             * Every change, including clearing the box, refilters; clearing passes "", which turns
             * search off in filterDrivers.
             */
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                val currentQuery = searchQuery
                if (currentQuery != null) {
                    filterDrivers(currentQuery)
                    return true
                }
                return true
            }

            /**
             * Submitting does the same as typing: the query is stored and filtered.
             */
            override fun onQueryTextSubmit(query: String): Boolean {
                searchQuery = query
                filterDrivers(query)
                return true
            }
        }
    }

    private fun initIdCardPresenter(driverBinding: DriverDetailsBinding) {
        driverIdCardPresenter = DriverCardController(driverBinding)
    }

    private fun initEmptyStateView() {
        // These texts describe the offline case; showEmptyState overwrites them straight after.
        emptyStateView = EmptyStateView(
            binding.root,
            context.getString(R.string.no_internet),
            context.getString(R.string.all_docs_displayed),
            context.getString(R.string.connect_internet_to_view)
        )
    }

    private fun setupRecycler() {
        // The adapter gets its own mutable copy; later data reaches it through setPendingItems,
        // not through this list.
        val adapter = DriverListAdapter(driverList.toMutableList()).also { driversAdapter = it }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        with(contentBinding.driverRecycler) {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
    }

    private fun attachSearchListener() {
        searchView?.setOnQueryTextListener(createQueryListener())
    }

    /**
     * Refreshing stops in both cases; with an empty list the empty state and its button are shown
     * as well.
     */
    private fun updateEmptyState() {
        if (driverList.isEmpty()) {
            emptyStateView?.show()
            emptyStateView?.showButton()
            stopRefreshingCallback()
            return
        }
        stopRefreshingCallback()
        emptyStateView?.refresh()
    }

    // A driver id of -1 means the selected driver is taken off its current vehicle
    private fun sendChangeDriverRequest(driverId: Long) {
        if (driverId != -1L) {
            // The request carries the selected driver's uniqueId as a Long, or null when no driver
            // is selected.
            val request = ChangeDriverRequest(selectedDriver?.uniqueId?.toLong())
            driversHttpApiService.changeDriver(driverId, request)
        } else if (selectedDriver?.vehicleId != null) {
            val removeDriverId = selectedDriver?.vehicleId
            if (removeDriverId != null) {
                val request = ChangeDriverRequest(selectedDriver?.uniqueId?.toLong())
                driversHttpApiService.removeDriver(removeDriverId, request)
            }
        } else {
            // Nothing is sent, so no result event will come and the dialog is closed here.
            progressDialog?.dismiss()
        }
    }

    fun injectDependencies() {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun driverEvents(events: DriverManagerNotifier) {
        // When connected, the failure is shown as a permission message; offline, the no-internet
        // texts are shown. Either way the add button is hidden.
        if (events.message == "notify_driver_manager_refreshed_failure") {
            if (NetworkUtils.isConnected()) {
                emptyStateView?.setText(context.getString(R.string.you_do_not_have_permission), "", "")
            } else {
                emptyStateView?.setText(context.getString(R.string.no_internet), "", context.getString(R.string.connect_internet_to_view))
            }
            emptyStateView?.setImage(ContextCompat.getDrawable(context, R.drawable.ic_driver_gry_large))
            emptyStateView?.show()
            stopRefreshingCallback()
            ViewUtils.hideView(binding.addDriverFab.fab)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemClickEvent(driversEventBus: EventBusException) {
        // Messages not listed are ignored. The attached object is cast to DriverModel or String,
        // and a different type throws ClassCastException.
        when (driversEventBus.message) {
            "driver_layout_selected" -> {
                setSelectedDriver(driversEventBus.getObject() as DriverModel)
            }
            "update_driver_success", "change_vehicle_success", "remove_driver_success", "create_driver_success" -> {
                // Any success only requests a refresh; the list itself updates when the
                // refreshed-success notifier arrives.
                reloadAfterUpdate()
                progressDialog?.dismiss()
            }
            "change_vehicle_failure" -> {
                ToastUtils.showToast(driversEventBus.getObject() as String)
                progressDialog?.dismiss()
            }
            "remove_driver_failure" -> {
                ToastUtils.showToast(driversEventBus.getObject() as String)
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * The dialog is shown before sending; it is closed by a success or failure event, or
     * directly when there is nothing to send. It does nothing until initProgressDialog has run.
     */
    fun submitDriverChange(selectedDriverId: Long) {
        progressDialog?.show()
        sendChangeDriverRequest(selectedDriverId)
    }

    fun filterDrivers(query: String) {
        // An empty query gives false and ends filtering; "a" gives true.
        isFiltering = query.length > 0
        this.driversAdapter?.setSearchActive(isFiltering)
        this.driversAdapter?.setSearchQuery(query)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: DriverManagerNotifier) {
        // Both this and driverEvents receive every DriverManagerNotifier; each acts on a single
        // message.
        if (event.message == "notify_driver_manager_refreshed_success") {
            loadDriverList()
        }
    }

    fun initProgressDialog(context: Context) {
        // Uses the context passed in, not the binding's. It is not cancelable, so only this code
        // dismisses it.
        progressDialog = IndeterminateProgressDialog(context)
        progressDialog?.setMessage(context.getString(R.string.sending_progress))
        progressDialog?.setCancelable(false)
    }

    fun attachSearchView(searchView: SearchView?) {
        // Replaces any earlier view and sets the query listener on the new one.
        this.searchView = searchView
        attachSearchListener()
        searchListenerAttached = true
    }

    companion object {
        private fun onAddDriverClick(view: View) {
            // Posts "open_add_driver" on the default bus for whichever subscriber handles it.
            org.greenrobot.eventbus.EventBus.getDefault().post(EventBusException("open_add_driver"))
        }
    }

    fun stopListening() {
        // Counterpart of the registration in init; after it, no subscriber method here receives
        // events.
        ViewUtils.unregisterEventBus(this)
    }

    /**
     * Only requests a refresh; the list reloads on the refreshed-success event.
     */
    fun reloadAfterUpdate() {
        reloadDrivers()
    }

    /**
     * Same as reloadAfterUpdate.
     */
    fun reloadAfterRemove() {
        reloadDrivers()
    }
}

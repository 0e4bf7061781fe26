/*
 * Shows a paginated list of devices with a debounced search box, assigned/unassigned filter tabs,
 * a scanner button and an unassign confirmation. User input is written into view-model fields
 * (keyword, serialFilter) and then applied through resetDeviceList, which clears the adapter and
 * asks the view model to refresh. Results come back through view-model LiveData into the handlers
 * registered in observeViewModel. The view-bound fields are created after onCreateView and nulled
 * in onDestroyView, so every use goes through a safe call. The list itself is only wired up when
 * the host reports this tab as selected.
 */
package device.dashboard.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.TabAware
import app.cards.viewmodel.DeviceListViewModel
import app.common.ResultHolder
import app.dashboard.feature.FeatureGatingManager
import app.databinding.DeviceDashboardListBinding
import app.di.AppComponentHolder
import app.extensions.getSearchEditText
import app.extensions.expandSearch
import app.extensions.hide
import app.extensions.normalizeText
import app.extensions.observeOnce
import app.extensions.registerEventBus
import app.extensions.setVisible
import app.extensions.show
import app.extensions.ViewUtils.toCaps
import app.extensions.unregisterEventBus
import app.landing.LandingBaseAnalytics
import app.navigation2.AppNavigator
import assetinput.ToastUtils.showToast
import com.ixlevio.R
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.device.filter.DeviceFilterController
import devices.MessageEvent
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import landing.pager.LandingTabListener
import models.DeviceActionEvent
import models.DeviceAssignResult
import models.DeviceFilterModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import app.filtertabs.FilterTabBar as CustomTabsBar

class DeviceDashboardListFragment : LandingBaseAnalytics(), TabAware, LandingTabListener,
    DeviceFilterController.AssignmentFilterListener {
    /**
     * Inflated in onCreateView and cleared in onDestroyView, so every access is null-safe and
     * becomes a no-op once the view is gone.
     */
    private var binding: DeviceDashboardListBinding? = null
    /**
     * Also acts as a flag: while it is null, handleFilterUpdate builds the tab bar from scratch
     * instead of updating existing tabs.
     */
    private var filterHelper: CustomTabsBar? = null
    private var filterController: DeviceFilterController? = null

    /**
     * The pending debounced search; each keystroke replaces it, and onDestroyView cancels it.
     */
    private var searchJob: Job? = null

    @Inject
    lateinit var activityNavigator: AppNavigator

    override fun getBindingRootView(): View? = binding?.root
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = binding?.swipeRefresh

    private val viewModel: DeviceListViewModel by viewModels()

    companion object {
        // Both conditions must hold; a null permissions object counts as not readable because of
        // the == true comparison.
        fun isPortableDeviceEnabled() =
            PermissionsManager.getDeviceInstallationPermissions()?.isReadable == true &&
                FeatureGatingManager.get().isFeatureEnabled("portable_device_installations")

        fun newInstance() = DeviceDashboardListFragment()
    }

    init {
        // Injection runs at construction, so activityNavigator is set before any lifecycle
        // callback or click handler can use it.
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated before setupUI runs, so getBindingRootView and
        // getSwipeRefreshLayout already return its views during that call.
        binding = DeviceDashboardListBinding.inflate(inflater)
        setHasOptionsMenu(true)
        // Paired with unregisterEventBus in onDestroyView, so events are only delivered while a
        // view and binding exist.
        registerEventBus()
        return setupUI(inflater, container, R.layout.fragment_device_dashboard_list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
        binding = null
        filterController = null
        filterHelper = null
        // Cancels a debounce still waiting, so a keyword typed just before teardown is not applied
        // afterwards.
        searchJob?.cancel()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides any search action in the options menu, since this screen has its own search view.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: MessageEvent) {
        // Only this exact message triggers a reload; any other MessageEvent is ignored.
        if (event.message == "notify_refresh_device_list") {
            resetDeviceList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        observeViewModel()
        binding?.scannerButton?.setOnClickListener { openScanner(it) }
    }

    override fun onRefresh() = resetDeviceList()

    /**
     * Shared reset path for pull-to-refresh, search, tab changes, bus events and unassign results;
     * the adapter is cleared before refresh so new pages don't land after stale rows.
     */
    private fun resetDeviceList() {
        binding?.assignedText?.hide()
        binding?.emptyLayout?.show()
        viewModel.adapter.clearItems()
        viewModel.refresh()
    }

    private fun openVehicleSelection(device: DeviceActionEvent) {
        // Does nothing when the device has no id.
        device.id?.let {
            activityNavigator.openDeviceNavigation(requireContext(), it.toInt(), device.registrationNumber, "source_select_vehicle")
        }
    }

    private fun setupRecyclerView() {
        // Resetting first makes each tab selection start from a fresh first page.
        resetDeviceList()
        val layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = viewModel.adapter
        binding?.recyclerView?.addOnScrollListener(viewModel.createScrollListener(layoutManager))
    }

    private fun openScanner(view: View) {
        activityNavigator.openDeviceNavigation(requireActivity(), null, null, "source_scanner")
    }

    private fun setFilters(deviceFilterModel: DeviceFilterModel) {
        // Runs in lifecycleScope and is skipped unless isSafe() passes; it returns early if the
        // tabs container is unavailable.
        lifecycleScope.launch {
            if (isSafe()) {
                val tabsContainer = binding?.tabsContainer ?: return@launch
                filterHelper = CustomTabsBar(requireContext(), tabsContainer)
                tabsContainer.setVisible(true)
                val tabs = viewModel.toActionableTabs(deviceFilterModel)
                filterHelper?.let {
                    filterController = DeviceFilterController(
                        tabs,
                        it,
                        this@DeviceDashboardListFragment
                    ).also { lifecycle.addObserver(it) }
                }
                // Index 1 is preselected once the controller is built.
                filterController?.selectTab(1)
            }
        }
    }

    private fun observeViewModel() {
        // Each view-model stream is routed to one handler; empty is observed twice, once to hide
        // the empty layout and once to keep the assigned text in step.
        viewModel.devices.observeOnce(viewLifecycleOwner, ::handleAssignmentState)
        viewModel.countResult.observeOnce(viewLifecycleOwner, ::handleFilterUpdate)
        viewModel.totalCount.observeOnce(viewLifecycleOwner, ::openDeviceDetails)
        viewModel.deviceClick.observeOnce(viewLifecycleOwner, ::onUnassignRequested)
        viewModel.selectedDevice.observeOnce(viewLifecycleOwner, ::onVehicleSelected)
        viewModel.progressVisible.observeOnce(viewLifecycleOwner, ::toggleProgress)
        viewModel.dataLoaded.observeOnce(viewLifecycleOwner, ::onRefreshRequested)
        viewModel.empty.observeOnce(viewLifecycleOwner, ::toggleEmptyView)
        viewModel.empty.observe(viewLifecycleOwner, ::updateAssignedText)
    }

    private fun handleAssignmentState(result: PaginatedResponse<DeviceActionEvent>) {
        // A first-page response replaces the list, and later pages append. For example, a first
        // page of 20 followed by a second of 20 leaves 40 rows.
        if (result.isFirstCall == true) {
            viewModel.adapter.clearItems()
        }
        viewModel.submitData(result.responseList)
    }

    private fun handleFilterUpdate(result: Pair<DeviceFilterModel, Boolean?>) {
        // The first count result builds the tab bar; later results only replace the tab contents.
        // The Boolean in the pair is not read.
        if (filterHelper == null) {
            setFilters(result.first)
        } else {
            filterController?.setTabs(viewModel.toActionableTabs(result.first))
        }
    }

    /**
     * The id may be null and is passed through unchanged.
     */
    private fun openDeviceDetails(id: Int?) {
        activityNavigator.openDeviceNavigation(requireContext(), id, null, "source_details")
    }

    private fun onUnassignRequested(device: DeviceActionEvent) = showUnassignDialog(device)
    private fun onVehicleSelected(device: DeviceActionEvent) = openVehicleSelection(device)
    private fun toggleProgress(value: Boolean) = binding?.progressBar?.setVisible(value)
    /**
     * Ignores the value and always calls onPrimaryAction.
     */
    private fun onRefreshRequested(value: Boolean) = onPrimaryAction()
    /**
     * Ignores the value and always hides the empty layout.
     */
    private fun toggleEmptyView(value: Boolean) = binding?.emptyLayout?.hide()
    private fun updateAssignedText(value: Boolean) {
        binding?.assignedText?.setVisible(value)
        // serialFilter holds the normalized label set in onAssignmentChanged. The assigned filter
        // shows the no-assigned-device text, and any other value, including an unset filter, shows
        // the unassigned text.
        binding?.assignedText?.text = if (viewModel.serialFilter == normalizeText(getString(R.string.assigned))) {
            getString(R.string.no_assign_device)
        } else {
            getString(R.string.no_unassign_device)
        }
    }

    // SearchView Setup
    private fun setupSearchView() {
        binding?.searchView?.apply {
            queryHint = getString(R.string.device_search_hint)
            // The field is expanded and then loses focus, so it is open on arrival without being
            // focused.
            expandSearch()
            clearFocus()
        }

        val searchTextView = binding?.searchView?.let { it.getSearchEditText() }
        searchTextView?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Debounce: each change cancels the pending job, so only text left unchanged
                    // for 500 ms is applied. Typing "abc" quickly leads to one reset with "abc"
                    // rather than three.
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        // Debounce typing before applying the keyword
                        delay(500)
                        viewModel.keyword = s.toString()
                        resetDeviceList()
                    }
                }
                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
    }

    private fun showUnassignDialog(device: DeviceActionEvent) {
        ConfirmDialog(
            requireContext(),
            "",
            getString(R.string.unassign_dialog_text),
            getString(R.string.unassign),
            toCaps(getString(R.string.cancel_text)),
            object : ConfirmationListener {
                override fun onConfirm() {
                    // A device without an id sends no request; otherwise the result is handed,
                    // together with the device, to onUnassignResult.
                    device.id?.let { id -> viewModel.uninstallDevice(id.toInt()).observeOnce(viewLifecycleOwner, { onUnassignResult(device, it) }) }
                }

                override fun onCancel() {}
            },
        )
    }

    private fun onUnassignResult(device: DeviceActionEvent, result: ResultHolder<DeviceAssignResult>) {
        // There are three outcomes. Success shows the formatted text with registration number and
        // name. A null value shows the error message, which itself may be null. A failed value
        // shows its message, or the generic error.
        val msg = if (result.value?.success == true) {
            getString(
                R.string.unassign_success_text,
                device.registrationNumber,
                device.deviceName,
            )
        } else if (result.value == null) {
            result.error?.message
        } else {
            result.value?.message ?: getString(R.string.error_something_went_wrong)
        }
        showToast(msg)
        // The list is reloaded whatever the outcome.
        resetDeviceList()
    }

    // 1 selects the assigned devices, 2 the unassigned ones
    override fun onAssignmentChanged(assignmentState: Int) {
        // Any state other than 1 or 2 is ignored and leaves the filter and list unchanged.
        when (assignmentState) {
            1 -> {
                viewModel.serialFilter = normalizeText(getString(R.string.assigned))
                resetDeviceList()
            }
            2 -> {
                viewModel.serialFilter = normalizeText(getString(R.string.unassigned))
                resetDeviceList()
            }
        }
    }

    /**
     * %1$s receives the capitalized device title. For instance, if toCaps returns "DEVICES", the
     * name is "App_Home_DEVICESTab_click".
     */
    override fun analyticsScreenName(): String = String.format("App_Home_%1\$sTab_click", toCaps(getString(R.string.device_title)))

    override fun onCurrentTabSelected() {
        // Deferred until the fragment is resumed, so requireContext and the binding are available
        // when the recycler view is set up.
        lifecycleScope.launchWhenResumed {
            setupRecyclerView()
        }
    }

    override fun onDismiss(position: Int) {}

    /**
     * Fixed screen identifiers reported to the analytics base class.
     */
    override fun getScreenClass(): String = "Home"
    override fun getScreenName(): String = "App_DEVICES_Mainpage"
}

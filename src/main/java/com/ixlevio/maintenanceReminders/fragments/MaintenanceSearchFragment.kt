/*
 * Shows a searchable list of service tasks, vehicles or vendors, picked by the "entry_source"
 * argument, and returns the choice to the maintenance screens. initViews2 sets the hint, add-new
 * label and fallback destination, builds all three adapters, attaches the matching one to the
 * recycler view with a SearchController that feeds typed text into it, then observes the view
 * model's task or vendor LiveData. Vehicle and vendor picks are posted on the EventBus and
 * followed by navigation. Task picks are multi-select, gated by the submit button and posted as an
 * id list.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ResultCallback
import app.common.ProgressView
import app.common.ResultHolder
import app.databinding.MaintenanceSearchBinding
import app.documents2.SelectRecipientsViewModel as SearchAdapter
import org.greenrobot.eventbus.EventBus
import app.extensions.hide
import app.extensions.setEnabledWithAlpha
import app.extensions.setVisible
import app.extensions.show
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.controller.SearchController
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.maintenanceReminders.models.VendorModel
import com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel
import kotlinx.coroutines.launch

class MaintenanceSearchFragment : BaseNavigationFragment(), ProgressView {

    /**
     * Scoped to the activity, so the task, vendor and vehicle data is shared with the screens this
     * fragment navigates to and from.
     */
    private val viewModel: ServiceRecordActivityViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, which is why every view access below goes
     * through a safe call.
     */
    private var binding: MaintenanceSearchBinding? = null
    /**
     * Holds whichever typed controller was attached last; it is kept only so the query can be
     * cleared after a pick or an add-new tap.
     */
    private var searchController: SearchController<*>? = null
    private var serviceTaskAdapter: SearchAdapter<ServiceTask>? = null
    private var vehicleAdapter: SearchAdapter<Vehicle>? = null
    private var vendorAdapter: SearchAdapter<VendorModel>? = null
    /**
     * Fallback destination for the add-new action on vehicle and vendor sources; it stays 0 until
     * setSearchConfig runs.
     */
    private var navDestination: Int = 0
    /**
     * searchHint and addNewText are lateinit and are first written by setSearchConfig in
     * initViews2, which has to run before setupRecyclerView reads them.
     */
    private lateinit var searchHint: String
    private lateinit var addNewText: String

    /**
     * One shared listener instance, handed to the submit button each time its enabled state is
     * changed.
     */
    private val clickListener = View.OnClickListener { confirmSelection() }
    /**
     * Given to the service task adapter so selection changes can toggle the submit button, and
     * called directly after a task is created.
     */
    private val selectionListener = ResultCallback<Boolean> { enable -> onSubmitEnabledChanged(enable) }

    private fun resetSearchController() {
        searchController?.clearQuery()
    }

    /**
     * Swaps between the result list and the add-new panel. For SOURCE_SELECT_TASK_FROM_FILTERS the
     * panel is hidden again right after being shown, so no add-new action is offered and the list
     * stays hidden. Otherwise tapping the label submits the searched text and then clears the
     * query.
     */
    private fun setAddNewEntityView(show: Boolean, searchText: String?) {
        lifecycleScope.launch {
            binding?.addNewContainer?.setVisible(show)
            binding?.recyclerView?.setVisible(!show)
            if (show) {
                if (requireArguments().getString("entry_source") == SOURCE_SELECT_TASK_FROM_FILTERS) {
                    binding?.addNewContainer?.hide()
                } else {
                    binding?.infoText?.text = searchText
                    binding?.addNewTextView?.text = addNewText
                    binding?.addNewTextView?.setOnClickListener {
                        onSearchTextSubmitted(searchText)
                        resetSearchController()
                    }
                }
            }
        }
    }

    /**
     * Stores the per-source settings that initViews2 picks from the entry source.
     */
    private fun setSearchConfig(navDestination: Int, searchHint: String, addNewText: String) {
        this.navDestination = navDestination
        this.searchHint = searchHint
        this.addNewText = addNewText
    }

    /**
     * A null title, as passed from the empty-state link, does nothing here.
     */
    private fun createServiceTask(title: String?) {
        title?.let {
            val liveData = viewModel.createServiceTask(it)
            // Avoid attaching a second observer to the same request
            if (!liveData.hasObservers()) {
                liveData.observe(this) { result ->
                    onServiceTaskCreated(result)
                }
            }
        }
    }

    /**
     * On success the new task's id joins the adapter's selected ids, the submit button is
     * re-evaluated, and the task list is fetched again so the new task shows up.
     */
    private fun onServiceTaskCreated(result: ResultHolder<ServiceTask>) {
        if (result.error != null) {
            ToastUtils.show(result.error?.message)
        } else {
            result.value?.id?.let {
                serviceTaskAdapter?.selectedIds?.add(it)
                selectionListener.onResponse(serviceTaskAdapter?.selectedIds?.isNotEmpty())
            }
            observeServiceTasks()
        }
    }

    /**
     * The query is cleared first, whatever the source. The event is posted only when the entity
     * has the expected type, but navigation happens either way. Task sources match no branch, so
     * for them only the query is cleared.
     */
    private fun handleEntitySelected(entity: Any?) {
        resetSearchController()
        val bundle = Bundle().apply {
            putString("entity_type", requireArguments().getString("entity_type"))
        }
        when (requireArguments().getString("entry_source")) {
            SOURCE_SERVICE_RECORD_VEHICLE -> {
                if (entity is Vehicle) {
                    EventBus.getDefault().post(MaintenanceReminderEvent("SELECTED_VEHICLE_RECEIVED", entity))
                }
                navigateTo(
                    R.id.action_maintenanceSearchFragment_to_addServiceRecordFragment,
                    bundle
                )
            }

            SOURCE_SELECT_SERVICE_VENDOR -> {
                if (entity is VendorModel) {
                    EventBus.getDefault().post(MaintenanceReminderEvent("SELECTED_VENDOR_RECEIVED", entity))
                }
                navigateTo(
                    R.id.action_maintenanceSearchFragment_to_addServiceRecordFragment,
                    bundle
                )
            }

            SOURCE_SERVICE_SCHEDULE_VEHICLE -> {
                if (entity is Vehicle) {
                    EventBus.getDefault().post(MaintenanceReminderEvent("SELECTED_VEHICLE_RECEIVED", entity))
                }
                navigateTo(
                    R.id.action_maintenanceSearchFragment_to_addScheduleSelectServiceFragment,
                    bundle
                )
            }
        }

    }

    /**
     * Task sources create the task in place and stay on this screen. Every other source navigates
     * to navDestination, passing the text (null from the empty-state link) along with the entry
     * source and entity type.
     */
    private fun onSearchTextSubmitted(it: String?) {
        when (requireArguments().getString("entry_source")) {
            SOURCE_SELECT_SERVICE_TASK,
            SOURCE_SERVICE_SCHEDULE_TASKS,
            SOURCE_SELECT_TASK_FROM_FILTERS -> {
                createServiceTask(it)
            }

            else -> {
                navigateTo(navDestination, Bundle().apply {
                    putString("entity_value", it)
                    putString("entry_source", requireArguments().getString("entry_source"))
                    putString("entity_type", requireArguments().getString("entity_type"))
                })
            }
        }
    }

    /**
     * Null text is ignored. Updates are enabled on the adapter before the query is applied. The
     * controller is registered with the view lifecycle, not the fragment's own, so it follows the
     * search view it is bound to.
     */
    private fun attachServiceTaskSearch(adapter: SearchAdapter<ServiceTask>) {
        val controller = SearchController<ServiceTask> { text ->
            if (text != null) {
                adapter.setUpdatesEnabled(true)
                adapter.setSearchQuery(text)
            }
        }
        controller.bindSearchView(binding?.searchView)
        controller.setSearchHint(searchHint)
        viewLifecycleOwner.lifecycle.addObserver(controller)
        searchController = controller
    }

    /**
     * Same wiring as the task search, typed for vehicles.
     */
    private fun attachVehicleSearch(adapter: SearchAdapter<Vehicle>) {
        val controller = SearchController<Vehicle> { text ->
            if (text != null) {
                adapter.setUpdatesEnabled(true)
                adapter.setSearchQuery(text)
            }
        }
        controller.bindSearchView(binding?.searchView)
        controller.setSearchHint(searchHint)
        viewLifecycleOwner.lifecycle.addObserver(controller)
        searchController = controller
    }

    /**
     * Unlike the other two, this also asks the view model to load vendors. The result arrives
     * through vendorsLiveData, which observeVendors watches.
     */
    private fun attachVendorSearch(adapter: SearchAdapter<VendorModel>) {
        viewModel.getAllVendors()
        val controller = SearchController<VendorModel> { text ->
            if (text != null) {
                adapter.setUpdatesEnabled(true)
                adapter.setSearchQuery(text)
            }
        }
        controller.bindSearchView(binding?.searchView)
        controller.setSearchHint(searchHint)
        viewLifecycleOwner.lifecycle.addObserver(controller)
        searchController = controller
    }

    /**
     * Triggers a fetch and then observes tasksLiveData. A null value is ignored. An empty list
     * shows the empty state instead of clearing the adapter, and a non-empty one goes to the
     * adapter as pending items.
     */
    private fun observeServiceTasks() {
        viewModel.getServiceTask()
        viewModel.tasksLiveData.observe(viewLifecycleOwner) { tasks ->
            if (tasks != null) {
                if (tasks.isEmpty()) showEmptyState(true, getString(R.string.service_tasks))
                else {
                    showEmptyState(false)
                    serviceTaskAdapter?.setPendingItems(tasks)
                }
            }
        }
    }

    /**
     * Registered for every source that is not a task source, including both vehicle sources. The
     * early return keeps a vendor list from replacing the vehicle screen's empty state.
     */
    private fun observeVendors() {
        viewModel.vendorsLiveData.observe(viewLifecycleOwner) { vendors ->
            if (vendors != null) {
                if (requireArguments().getString("entry_source") != SOURCE_SELECT_SERVICE_VENDOR) return@observe
                if (vendors.isEmpty()) showEmptyState(
                    true,
                    getString(R.string.vendor),
                    R.drawable.ic_vendor_icon
                )
                else {
                    showEmptyState(false)
                    vendorAdapter?.setPendingItems(vendors)
                }
            }
        }
    }

    private fun onSubmitEnabledChanged(enabled: Boolean) {
        binding?.submitButton?.setEnabledWithAlpha(enabled, clickListener)
    }

    /**
     * Used only for task sources. The button starts visible but disabled until selectionListener
     * reports a non-empty selection.
     */
    private fun resetSubmitButton() {
        binding?.submitButton?.show()
        binding?.submitButton?.setEnabledWithAlpha(false, clickListener)
    }

    /**
     * Posts the adapter's selected ids, which may be null if the adapter is gone. The filters
     * source then pops back. SOURCE_SELECT_SERVICE_TASK goes to the add service record screen, and
     * any other task source goes to the schedule select-service screen.
     */
    private fun confirmSelection() {
        val ids = serviceTaskAdapter?.getSelectedIdsList()
        EventBus.getDefault().post(MaintenanceReminderEvent("SERVICE_TASK_SELECTED_LIST_RECEIVED", ids))
        if (requireArguments().getString("entry_source") == SOURCE_SELECT_TASK_FROM_FILTERS) {
            requireActivity().onBackPressed()
        } else {
            val destination =
                if (requireArguments().getString("entry_source") == SOURCE_SELECT_SERVICE_TASK) {
                    R.id.action_maintenanceSearchFragment_to_addServiceRecordFragment
                } else {
                    R.id.action_maintenanceSearchFragment_to_addScheduleSelectServiceFragment
                }
            navigateTo(destination, Bundle().apply {
                putString("entity_type", requireArguments().getString("entity_type"))
            })
        }
    }

    /**
     * The returned text becomes the title of a ServiceTask with a null id, which is passed to the
     * task adapter below.
     */
    private fun getSelectionInfoText(): String {
        return if (requireArguments().getString("entry_source") == SOURCE_SELECT_TASK_FROM_FILTERS) {
            getString(R.string.max_service_task_selection_info_text)
        } else {
            getString(R.string.all_service_tasks)
        }
    }

    /**
     * All three adapters are built whatever the source, though only one is attached later. Only
     * the task adapter is multi-select and receives the preselected ids from
     * "MULTIPLE_SELECTED_ITEM_LIST", which is null when the caller did not pass that list.
     */
    private fun initAdapters() {
        val preSelectedIds =
            requireArguments().getIntegerArrayList("MULTIPLE_SELECTED_ITEM_LIST")
        serviceTaskAdapter = SearchAdapter(
            emptyList(),
            this,
            { showAddNew, search -> setAddNewEntityView(showAddNew, search) },
            { docSearch -> handleEntitySelected(docSearch) },
            ServiceTask(null, getSelectionInfoText()),
            true,
            preSelectedIds,
            selectionListener
        )
        // Vehicles come straight from the view model with no LiveData, so this list is fixed once
        // the adapter is built.
        vehicleAdapter = SearchAdapter(
            viewModel.getVehicles(),
            this,
            { showAddNew, search -> setAddNewEntityView(showAddNew, search) },
            { handleEntitySelected(it) }
        )
        vendorAdapter = SearchAdapter(
            emptyList(),
            this,
            { showAddNew, search -> setAddNewEntityView(showAddNew, search) },
            { docSearch -> handleEntitySelected(docSearch) }
        )
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // With the item animator removed, list refreshes do not animate.
        binding?.recyclerView?.itemAnimator = null
        when (requireArguments().getString("entry_source")) {
            SOURCE_SELECT_SERVICE_TASK,
            SOURCE_SERVICE_SCHEDULE_TASKS,
            SOURCE_SELECT_TASK_FROM_FILTERS -> {
                resetSubmitButton()
                serviceTaskAdapter?.let {
                    attachServiceTaskSearch(it)
                    binding?.recyclerView?.adapter = it
                }
            }

            SOURCE_SERVICE_RECORD_VEHICLE,
            SOURCE_SERVICE_SCHEDULE_VEHICLE -> {
                // An empty or null vehicle list shows the empty state and returns before any
                // adapter or search controller is attached.
                val vehicles = viewModel.getVehicles()
                if (vehicles.isNullOrEmpty()) {
                    showEmptyState(true, getString(R.string.vehicle), R.drawable.ic_vehicle)
                    return
                }
                showEmptyState(false)
                vehicleAdapter?.let {
                    binding?.recyclerView?.adapter = it
                    attachVehicleSearch(it)
                }
            }

            else -> {
                vendorAdapter?.let {
                    binding?.recyclerView?.adapter = it
                    attachVendorSearch(it)
                }
            }
        }
    }

    /**
     * Hiding only toggles visibility and leaves the old texts in place. When shown, the heading
     * and sub-heading are formatted with entityName, and the icon changes only if iconRes is
     * given. Tapping the sub-heading acts like submitting empty text.
     */
    private fun showEmptyState(show: Boolean, entityName: String? = null, iconRes: Int? = null) {
        binding?.noDataLayout?.root?.setVisible(show)
        if (show) {
            binding?.noDataLayout?.noDataHeadingTv?.text =
                getString(R.string.no_item_added_yet, entityName)
            iconRes?.let { binding?.noDataLayout?.noDataIv?.setImageResource(it) }
            binding?.noDataLayout?.noDataSubHeadingTv?.apply {
                text = getString(R.string.click_here_add_item, entityName)
                setOnClickListener { onSearchTextSubmitted(null) }
            }
        }
    }

    /**
     * The loader is hidden only when show is false and the view model's flag is exactly false. For
     * example, show=false with the flag true or still null keeps it visible, and show=true always
     * shows it.
     */
    override fun setProgressVisible(show: Boolean) {
        val shouldHide = !show && viewModel.showLoaderLiveData.value == false
        binding?.progressContainer?.setVisible(!shouldHide)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MaintenanceSearchBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Clears the binding, the task adapter and the controller once the view is gone, so nothing
     * keeps a reference to them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        serviceTaskAdapter = null
        searchController = null
    }

    override fun provideScreenName(): String {
        return "Document Search Fragment"
    }

    /**
     * The order matters here. setSearchConfig supplies the hint that the search attachment reads,
     * initAdapters must exist before setupRecyclerView attaches one, and observation starts last
     * so the first delivered list reaches an attached adapter.
     */
    override fun initViews2() {
        requireArguments().getString("entry_source")?.let {
            when (it) {
                SOURCE_SELECT_SERVICE_VENDOR -> setSearchConfig(
                    R.id.action_maintenanceSearchFragment_to_addVendorFragment,
                    getString(R.string.search_vendor),
                    getString(R.string.taptoadd_vendor)
                )

                SOURCE_SERVICE_RECORD_VEHICLE -> setSearchConfig(
                    R.id.action_maintenanceSearchFragment_to_addVehicleFragment2,
                    getString(R.string.search_vehicle_search_hint),
                    getString(R.string.taptoadd_vehicle)
                )

                SOURCE_SERVICE_SCHEDULE_VEHICLE -> setSearchConfig(
                    R.id.action_maintenanceSearchFragment_to_addVehicleFragment,
                    getString(R.string.search_vehicle_search_hint),
                    getString(R.string.taptoadd_vehicle)
                )

                SOURCE_SELECT_SERVICE_TASK,
                SOURCE_SELECT_TASK_FROM_FILTERS -> setSearchConfig(
                    R.id.action_maintenanceSearchFragment_to_addVehicleFragment2,
                    getString(R.string.search_service_task),
                    getString(R.string.taptoadd_service_task)
                )

                SOURCE_SERVICE_SCHEDULE_TASKS -> setSearchConfig(
                    R.id.action_maintenanceSearchFragment_to_addScheduleSelectServiceFragment,
                    getString(R.string.search_service_task),
                    getString(R.string.taptoadd_service_task)
                )

                else -> {}
            }
        }
        // Runs even when the entry source is missing or unmatched, in which case searchHint has
        // not been set.
        initAdapters()
        setupRecyclerView()
        when (requireArguments().getString("entry_source")) {
            SOURCE_SELECT_SERVICE_TASK,
            SOURCE_SERVICE_SCHEDULE_TASKS,
            SOURCE_SELECT_TASK_FROM_FILTERS -> observeServiceTasks()

            else -> observeVendors()
        }
        // The toolbar title comes from the "category" argument.
        setToolbarTitle(requireArguments().getString("category"))
    }

    /**
     * Each value equals its own name and is compared against the "entry_source" argument
     * throughout the fragment.
     */
    companion object {
        private const val SOURCE_SELECT_SERVICE_TASK = "SOURCE_SELECT_SERVICE_TASK"
        private const val SOURCE_SERVICE_SCHEDULE_TASKS = "SOURCE_SERVICE_SCHEDULE_TASKS"
        private const val SOURCE_SERVICE_RECORD_VEHICLE = "SOURCE_SERVICE_RECORD_VEHICLE"
        private const val SOURCE_SELECT_TASK_FROM_FILTERS = "SOURCE_SELECT_TASK_FROM_FILTERS"
        private const val SOURCE_SERVICE_SCHEDULE_VEHICLE = "SOURCE_SERVICE_SCHEDULE_VEHICLE"
        private const val SOURCE_SELECT_SERVICE_VENDOR = "SOURCE_SELECT_SERVICE_VENDOR"
    }
}

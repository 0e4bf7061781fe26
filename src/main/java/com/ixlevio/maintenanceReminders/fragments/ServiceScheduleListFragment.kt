/*
 * Shows a searchable, paged list of service schedules whose adapter and scroll listener belong to
 * ServiceScheduleViewModel, so loaded rows outlive the view. initViews2 wires the views and
 * LiveData observers, and it only starts a refresh when the adapter is empty. Each refresh shows
 * the loader. Pages come back as a "schedule_list_received" MaintenanceReminderEvent and go to the
 * view model, and a sticky "update_schedule_list" ScheduleDetailEvent forces a reload. The
 * EventBus subscription lasts from onCreateView to onDestroyView.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentServiceScheduleListBinding
import app.di.AppComponentHolder
import app.extensions.getSearchEditText
import app.extensions.hide
import app.extensions.observeOnce
import app.extensions.registerEventBus
import app.extensions.setVisible
import app.extensions.adjustSearchViewMargins
import app.extensions.styleSearchView
import app.extensions.show
import app.extensions.unregisterEventBus
import app.maintenance.ServiceScheduleViewModel
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ScheduleDetailEvent
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import org.greenrobot.eventbus.EventBus

class ServiceScheduleListFragment : BaseNavigationFragment() {
    lateinit var binding: FragmentServiceScheduleListBinding
    private val viewModel: ServiceScheduleViewModel by viewModels()

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Holds the pending search, so each keystroke can cancel the last one and only text left
     * unchanged for 500 ms reaches the view model.
     */
    private var searchJob: Job? = null

    init {
        // Injection runs in the constructor, so activityNavigator is set before any lifecycle
        // callback can use it.
        AppComponentHolder.instance.getAppComponent().inject(this)
    }

    /**
     * The loader shown here is hidden again by onListLoaded or by the progressVisible observer.
     */
    private fun showLoaderAndRefresh() {
        binding.llLoader.show()
        viewModel.refresh()
    }

    private fun observeFilters() {
        viewModel.emptyLiveData.observeOnce(viewLifecycleOwner) {
            updateFiltersCount()
        }
    }

    /**
     * Counts filter kinds, not ids. For example, two vehicle ids plus three selected ids shows
     * "2", vehicle ids alone show "1", and both null or empty hide the badge.
     */
    private fun updateFiltersCount() {
        if (viewModel.vehicleIds.isNullOrEmpty() && viewModel.selectedIds.isNullOrEmpty()) {
            binding.filtersCountTv.hide()
        } else {
            var count = 0
            if (!viewModel.vehicleIds.isNullOrEmpty()) {
                count += 1
            }
            if (!viewModel.selectedIds.isNullOrEmpty()) {
                count += 1
            }
            binding.filtersCountTv.show()
            binding.filtersCountTv.text = count.toString()
        }
    }

    private fun observeLoaderVisibility() {
        viewModel.progressVisible.observeOnce(viewLifecycleOwner) { isVisible ->
            hideLoader(isVisible)
        }
    }

    /**
     * Hides the loader whatever value is passed in.
     */
    private fun hideLoader(isVisible: Boolean) {
        binding.llLoader.hide()
    }

    private fun observeListLoaded() {
        viewModel.empty.observe(viewLifecycleOwner) { isFilterEmpty ->
            onListLoaded(isFilterEmpty)
        }
    }

    private fun onListLoaded(isFilterEmpty: Boolean) {
        binding.llLoader.hide()
        updateEmptyState(isFilterEmpty)
    }

    private fun observeSelectedSchedule() {
        viewModel.scheduleEvent.observeOnce(viewLifecycleOwner) { schedule ->
            val bundle = Bundle()
            // The bundle gets both keys only when id and truckId are both non-null, but navigation
            // to the detail screen happens either way.
            schedule?.id?.let { id ->
                schedule.truckId?.let { truckId ->
                    bundle.putInt("schedule_id", id.toInt())
                    bundle.putLong("truck_id", truckId)
                }
            }
            navigateTo(R.id.action_serviceScheduleFragment_to_serviceScheduleDetailFragment, bundle)
        }
    }

    private fun setupCreateButton() {
        // Null permissions or a false isWritable hide the button, so only writable users can reach
        // the add-schedule flow.
        if (PermissionsManager.getMaintenancePermissions()?.isWritable == true) {
            binding.continueButton.show()
            binding.continueButton.text = getString(R.string.create_new_schedule)
            binding.continueButton.setOnClickListener { navigateToAddSchedule(it) }
        } else {
            binding.continueButton.hide()
        }
    }

    private fun navigateToAddSchedule(view: View) {
        val activity = requireActivity()
        val bundle = Bundle()

        // Both values are passed through to activityNavigator with the add-schedule request.
        bundle.putString("category", getString(R.string.add_schedule))
        bundle.putString("entry_source", "SOURCE_SERVICE_SCHEDULE_LIST")

        activityNavigator.openAddServiceSchedule(activity, bundle)
    }

    private fun updateEmptyState(isFilterEmpty: Boolean) {
        // With no filter applied, an empty list hides the search view and shows the no-schedules
        // text. With a filter, the search view stays visible and the no-results text is used.
        if (viewModel.isFilterEmpty()) {
            binding.searchView.setVisible(!isFilterEmpty)
            binding.noServiceScheduleLayout.heading.text =
                getString(R.string.no_service_schedules_heading)
            binding.noServiceScheduleLayout.subheading.text =
                getString(R.string.no_service_schedules_subheading)
        } else {
            binding.searchView.show()

            binding.noServiceScheduleLayout.heading.text =
                getString(R.string.no_schedules_search_result_heading)
            binding.noServiceScheduleLayout.subheading.text =
                getString(R.string.no_schedules_search_result_subheading)
        }

        // The empty layout and the list are always toggled opposite to each other.
        binding.noServiceScheduleLayout.root.setVisible(isFilterEmpty)
        binding.serviceScheduleRv.setVisible(!isFilterEmpty)
    }

    private fun setupSearch() {
        binding.searchView.queryHint = getString(R.string.search_reminder_text)
        val searchAutoComplete = binding.searchView.getSearchEditText()
        binding.searchView.adjustSearchViewMargins()
        binding.searchView.styleSearchView()

        searchAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Debounce typing before applying the query
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(500L)
                    // The query is stored even without focus, so the next refresh uses it. The
                    // refresh only starts if the field still has focus after the delay.
                    viewModel.searchQuery = s.toString()
                    if (searchAutoComplete.hasFocus()) {
                        showLoaderAndRefresh()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }
        })
    }

    fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(binding.root.context)
        binding.serviceScheduleRv.layoutManager = linearLayoutManager
        binding.serviceScheduleRv.show()
        // The adapter belongs to the view model, so items already loaded survive view recreation.
        binding.serviceScheduleRv.adapter = viewModel.scheduleAdapter
        // The view model's scroll listener gets the same layout manager that the list uses.
        binding.serviceScheduleRv.addOnScrollListener(
            viewModel.createScrollListener(linearLayoutManager)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentServiceScheduleListBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        // Registering here and unregistering in onDestroyView limits event handling to the time
        // when binding points at a live view.
        this.registerEventBus()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment, not its view, so a pending search job could
        // otherwise call showLoaderAndRefresh on a destroyed view.
        searchJob?.cancel()
        this.unregisterEventBus()
    }

    /**
     * Being sticky, an event posted while this fragment was unregistered (for example, during the
     * detail screen) is still delivered on registration.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMaintenanceReminderEvent(event: ScheduleDetailEvent) {
        when (event.message) {
            "update_schedule_list" -> {
                showLoaderAndRefresh()
                // The event is removed after handling, otherwise every later registration would
                // receive it again and trigger another refresh.
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedMaintenanceReminderEvent(event: MaintenanceReminderEvent) {
        when (event.message) {
            "schedule_list_received" -> {
                // The payload is cast without a check, so a different payload type under this
                // message would throw.
                val response = event.`object` as PaginatedResponse<ServiceSchedule>
                // A first page (isFirstCall true) replaces the adapter contents. A null or false
                // value appends the page to the rows already shown.
                if (response.isFirstCall == true) viewModel.scheduleAdapter.clearItems()
                viewModel.submitData(response.responseList)
            }
        }
    }

    override fun initViews2() {
        // the list's own title, also on return from a schedule's detail (which shows the schedule's)
        setToolbarTitle(getString(R.string.service_schedule))
        setupCreateButton()
        setupSearch()
        setupRecyclerView()
        observeLoaderVisibility()
        observeSelectedSchedule()
        observeListLoaded()
        observeFilters()

        // On return from the detail screen the adapter still holds rows, so no reload happens.
        // Only an empty adapter triggers the first fetch.
        if (viewModel.scheduleAdapter.getItems().isEmpty()) {
            showLoaderAndRefresh()
        }
    }

    /**
     * Both screen-name methods return the same string.
     */
    override fun getScreenName(): String {
        return "Service Schedule List Fragment"
    }

    override fun provideScreenName(): String {
        return "Service Schedule List Fragment"
    }
}

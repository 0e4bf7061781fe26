/*
 * Shows the alert-detail entries for one alert, with a filter button, a debounced search box, a
 * count badge and progress and empty states. The launch arguments hold the alert id, title and
 * time range. They go into an activity-scoped view model that is shared with the filter screen,
 * and into a fragment-scoped list view model that owns the adapter store. initViews2 wires the
 * views and observers, attaches the list and then asks for the first load. Results arrive as
 * EventBus events on the main thread and pass to the list view model, whose observed values then
 * drive the views.
 */
package com.ixlevio.alertsAndSubscriptions.framgents

import alerts.viewmodel.AlertDetailListViewModel
import alerts.viewmodel.AlertsAndSubscriptionViewModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics3.AnalyticsTracker
import analytics3.AnalyticsTracker.AnalyticsService
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mellarex.MellaRexFragment
import app.databinding.FragmentAlertDetailsListBinding
import app.extensions.findEditText
import app.extensions.hide
import app.extensions.prepare
import app.extensions.release
import app.extensions.reset
import app.extensions.setVisible
import assetinput.ToastUtils
import listeners2.TextListener
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.alertsAndSubscriptions.model.AlertListEvents
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.base.PaginatedResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlertDetailsListFragment : BaseNavigationFragment(), TextListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing once the view is gone.
     */
    var binding: FragmentAlertDetailsListBinding? = null
        private set
    private var alertTitle = ""
    /**
     * Holds the pending debounced search so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    private val detailsViewModel: AlertsAndSubscriptionViewModel by activityViewModels()

    private val listViewModel: AlertDetailListViewModel by viewModels()

    private fun loadArguments() {
        // A missing title falls back to the passbook alerts string, and the same title also
        // becomes the shared search query.
        alertTitle = requireArguments().getString("key_alert_title") ?: getString(R.string.passbook_alerts)
        // Bundle.getLong gives 0 when the id key is absent, and that id is copied to the list view
        // model.
        detailsViewModel.filterId = requireArguments().getLong("key_alert_id")
        listViewModel.alertId = detailsViewModel.filterId
        setToolbarTitle(alertTitle)
        listViewModel.alertsStore.setAlertName(alertTitle)
        detailsViewModel.searchQuery = alertTitle
    }

    private fun setupFilterButton() {
        binding?.filterButton?.filterContainer?.hide()
        binding?.filterButton?.filtersCountTv?.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_red_10dp)
        binding?.filterButton?.filterContainer?.setOnClickListener {
            AnalyticsTracker.logEvent("App_Alert_Data_Filter_Click", service = AnalyticsService.FIREBASE)
            // putAll copies the applied filters over the working ones, so the filter screen opens
            // on the current choice, but it leaves any extra keys already in timeFilters in place.
            detailsViewModel.timeFilters.putAll(detailsViewModel.appliedTimeFilters)
            openFilters()
        }
        val args = requireArguments()
        // Argument time ranges apply only when selectAll is off; missing keys read as 0.
        if (!detailsViewModel.selectAll) {
            detailsViewModel.updateTimeRange(
                args.getInt("key_selected_date_index"),
                args.getLong("key_selected_start_time"),
                args.getLong("key_selected_end_time"),
                true,
            )
        }
    }

    private fun observeCount() {
        observeChanges(listViewModel.alertsCount) {
            binding?.filterButton?.filtersCountTv?.text = it.toString()
            // A count of 0 hides the badge, while a count of 3 shows "3".
            binding?.filterButton?.filtersCountTv?.setVisible(it != 0)
        }
    }

    private fun observeFilterState() {
        observeChanges(listViewModel.dataLoaded) {
            // Each dataLoaded value is copied into filterChanged, and the observer below uses it
            // to show or hide the list container.
            listViewModel.filterChanged.value = it
        }
    }

    private fun observeEmptyState() {
        observeChanges(listViewModel.filterChanged) {
            binding?.listContainer?.setVisible(it)
        }
    }

    private fun observeProgress() {
        observeChanges(listViewModel.progressVisible) {
            binding?.progressBar?.setVisible(it)
        }
    }

    private fun observeEmptyList() {
        observeChanges(listViewModel.empty) {
            // The empty views appear only if the store also holds no items, so a flagged-empty
            // page does not hide rows already shown.
            updateEmptyViews(it && listViewModel.alertsStore.getItems().size == 0)
        }
    }

    private fun observeDataChanges() {
        observeChanges(detailsViewModel.filterCount) {
            // The store is refreshed only when the filter count is exactly 1, not for other
            // counts.
            if (it == 1) {
                listViewModel.alertsStore.notifyDataSetChanged()
            }
        }
    }

    private fun openFilters() = navigateTo(R.id.action_alertDetailsFragment_to_alertFiltersFragment)

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter =
            listViewModel.alertsStore.apply {
                setAlertInterface(this@AlertDetailsListFragment)
            }
        // The scroll listener is built by the list view model from this same layout manager.
        binding?.recyclerView?.addOnScrollListener(listViewModel.createScrollListener(layoutManager))
        val comment = requireArguments().getString("key_event_id")
        // An event id in the arguments opens its bottom sheet right away, after the adapter is
        // set.
        if (comment != null) {
            onTextChanged2(comment)
        }
    }

    private fun showEmptyMessage(
        icon: Int,
        message: String,
    ) {
        binding?.emptyMessage?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), icon), null, null)
        binding?.emptyMessage?.text = message
    }

    private fun setSearchChangeListener() {
        binding?.searchView?.hide()
        binding?.searchView?.reset()
        binding?.searchView?.findEditText()?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Cancelling the previous job means quick typing of "AB12" runs only one
                    // update, 500 ms after the last key.
                    searchJob?.cancel()
                    searchJob =
                        lifecycleScope.launchWhenStarted {
                            // Debounce typing before applying the search query
                            delay(500L)
                            listViewModel.vehicleNumber = text.toString()
                            // Text that changes while the field lacks focus still updates
                            // vehicleNumber but triggers no reload.
                            if (binding?.searchView?.findEditText()?.hasFocus() == true) {
                                listViewModel.applyFilters(
                                    detailsViewModel.appliedTimeFilters,
                                )
                                binding?.emptyMessage?.hide()
                            }
                        }
                }

                override fun afterTextChanged(editable: Editable?) {}
            },
        )
    }

    private fun updateEmptyViews(it: Boolean) {
        binding?.emptyMessage?.setVisible(it)
        binding?.recyclerView?.setVisible(!it)
        // Any search text picks the no-result icon and message, and no search text picks the
        // no-alerts one.
        if (!listViewModel.vehicleNumber.isNullOrEmpty()) {
            showEmptyMessage(R.drawable.ic_no_result, getString(R.string.no_data_found))
        } else {
            showEmptyMessage(
                R.drawable.ic_no_data,
                getString(R.string.no_alert_present),
            )
        }
        // Hide filter and search only when there are no alerts at all and nothing was searched
        var isFilterVisible = true
        // An empty string is not null, so once a search has been typed and cleared, the filter and
        // search stay visible even with zero alerts.
        if (listViewModel.alertsCount.value == 0 && it && listViewModel.vehicleNumber == null) {
            isFilterVisible = false
        }
        binding?.filterButton?.filterContainer?.setVisible(isFilterVisible)
        binding?.searchView?.setVisible(isFilterVisible)
    }

    override fun onTextChanged2(comment: String) {
        // The bottom sheet is shown in the child fragment manager under a fixed tag.
        MellaRexFragment.newInstance(comment).show(childFragmentManager, "ALERT_DETAIL_BOTTOM_SHEET")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The fragment's own layoutInflater is used here, and the container is not attached.
        binding = FragmentAlertDetailsListBinding.inflate(layoutInflater)
        prepare()
        return binding?.root
    }

    /**
     * Arguments load first because the filter setup and list id depend on them. Observers and the
     * adapter are set before the last call, so the first results reach the views.
     */
    override fun initViews2() {
        loadArguments()
        setupFilterButton()
        setSearchChangeListener()
        observeCount()
        observeFilterState()
        observeEmptyState()
        observeProgress()
        observeEmptyList()
        observeDataChanges()
        setupRecyclerView()
        // This first load uses the time filters already applied in the shared view model.
        listViewModel.applyFilters(detailsViewModel.appliedTimeFilters)
    }

    override fun provideScreenName(): String = "Alerts details fragment"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedAlertsEvent(event: AlertListEvents) {
        // Events are told apart by message text; a result whose object is not a
        // PaginatedResponse throws a ClassCastException here.
        if (event.message == "alert_detail_list_received") {
            event.`object`.let {
                // The page's items go to the list view model together with its isFirstCall flag.
                listViewModel.updateAlertsList(
                    (it as PaginatedResponse<AlertDetail>).responseList,
                    it.isFirstCall,
                )
            }
        } else if (event.message == "alert_list_received_failed") {
            // as? gives null when the failure object is not a String, and that null is passed to
            // the toast.
            ToastUtils.showToast(event.`object` as? String)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // release runs after the base teardown and pairs with prepare in onCreateView.
        release()
        binding = null
    }
}

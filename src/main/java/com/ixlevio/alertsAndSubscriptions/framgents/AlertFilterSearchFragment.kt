/*
 * Lets the user pick values for one alert or subscription filter from a searchable list, then
 * stores the choice in shared view models and leaves the screen. Fragment arguments choose the
 * list source, single or multi-select mode and where the result goes: subscription and user lists
 * come from a cache in the nav-graph view model, other types from the server. Each loaded list
 * goes through setRecyclerView, which builds the adapter once, wires up search and restores
 * earlier selections. Applying writes the selection back and sets filterApplied, which
 * observeSelection turns into navigateUp.
 */
package com.ixlevio.alertsAndSubscriptions.framgents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.alertdetail.DataChangeType
import app.alerts.FilterListAdapter
import app.databinding.AlertFilterSearchBinding
import app.extensions.setButtonEnabled
import app.extensions.setVisible
import app.extensions.setupSearchView
import assetinput.ToastUtils
import alerts.viewmodel.AlertsAndSubscriptionViewModel
import alerts.viewmodel.CreateSubscriptionNavViewModel
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterType
import com.ixlevio.alertsAndSubscriptions.model.FilterListDataModel
import com.ixlevio.common.controller.SearchController
import com.ixlevio.documents.fragments.DocumentSearchFragment
import kotlinx.coroutines.launch
import app.callbacks.ResultCallback

/**
 * Two view-model scopes are used: filterViewModel is shared by the destinations of the
 * create-subscription nav graph, and selectionViewModel is shared by the whole activity.
 */
class AlertFilterSearchFragment : DocumentSearchFragment() {
    /**
     * Holds the view binding. onDestroyView clears it, so every access goes through a safe call.
     */
    private var binding2: AlertFilterSearchBinding? = null
    private var clickListener: View.OnClickListener? = null
    private var adapter: FilterListAdapter? = null
    private val filterViewModel: CreateSubscriptionNavViewModel by navGraphViewModels(R.id.nav_graph_create_subscription)
    private val selectionViewModel: AlertsAndSubscriptionViewModel by activityViewModels()
    private var searchTitle: String? = null

    /**
     * Does nothing when the "autocomplete_id" argument is absent. The result is handled inside
     * lifecycleScope. A null list, or a null result, shows the error message as a toast instead of
     * building the list.
     */
    private fun fetchListFromServer() {
        val autoCompleteId = requireArguments().getString("autocomplete_id")
        autoCompleteId?.let {
            selectionViewModel.fetchFilterList(autoCompleteId) {
                lifecycleScope.launch {
                    val list = it?.value?.filterDataList
                    if (list != null) {
                        setRecyclerView(list)
                    } else {
                        ToastUtils.showToast(it?.error?.message)
                    }
                }
            }
        }
    }


    private fun initFilterSource() {
        // Subscription-entity and user lists use the cache-first fetchFilterList. Vehicle, other
        // and any remaining filter types request their list from the server.
        when (requireArguments().get("filter_type")) {
            AlertFilterType.ALERT_SUBSCRIPTION_ENTITY -> fetchFilterList()
            AlertFilterType.USERS_ENTITY -> {
                fetchFilterList()
            }
            else -> {
                fetchListFromServer()
            }
        }
    }

    /**
     * Each branch stores the adapter's selection under the "filtering_id" argument, then calls
     * setFilterApplied(true), which makes observeSelection leave the screen. A filter type not
     * listed here stores nothing and does not navigate.
     */
    private fun getSelectedItems() {
        lifecycleScope.launch {
            val selectedItems = adapter?.getSelectedItems()
            val filteringId = requireArguments().getString("filtering_id")
            when (requireArguments().get("filter_type")) {
                AlertFilterType.VEHICLE_FILTER -> {
                    // The safe cast gives null if the selection is not an ArrayList, and that case
                    // takes the remove/RESET path. For example, picking [3, 7] stores
                    // vehicleIdsByFilter[filteringId] = [3, 7] with mode UPDATE, while an empty
                    // pick removes the key and sets mode RESET.
                    val selectedIds = selectedItems as? ArrayList<Long>
                    if (!selectedIds.isNullOrEmpty()) {
                        selectionViewModel.vehicleIdsByFilter.put(
                            filteringId, selectedIds
                        )
                        selectionViewModel.filterMode = DataChangeType.UPDATE
                    } else {
                        selectionViewModel.vehicleIdsByFilter.remove(filteringId)
                        selectionViewModel.filterMode = DataChangeType.RESET
                    }
                    selectionViewModel.setFilterApplied(true)
                }

                AlertFilterType.OTHER_FILTER -> {
                    val selectedIds = selectedItems as? ArrayList<Long>
                    if (!selectedIds.isNullOrEmpty()) {
                        selectionViewModel.timeFilters.put(filteringId, selectedIds)
                    } else {
                        selectionViewModel.timeFilters.remove(filteringId)
                    }
                    selectionViewModel.setFilterApplied(true)
                }

                AlertFilterType.ALERT_SUBSCRIPTION_ENTITY -> {
                    filterViewModel.saveSelectedSubscriptionEntities(
                        selectedItems,
                        filteringId,
                        requireArguments().getBoolean("is_multi_select")
                    )
                    // Dependent fields are cleared after the new selection is saved. Filters are
                    // then reloaded for the current alert id, which is converted to Int, only when
                    // that id is non-null.
                    filterViewModel.clearDependentFields(filteringId)
                    filterViewModel.alertFilter?.alertId?.let {
                        filterViewModel.loadFiltersFrom(
                            it.toInt(),
                            requireArguments().getString("autocomplete_id"),
                            true
                        )
                    }

                    selectionViewModel.setFilterApplied(true)
                }

                AlertFilterType.USERS_ENTITY -> {
                    val selectedUserList = selectedItems as? ArrayList<Long>

                    filterViewModel.saveSelectedUsersForWebNotifications(
                        selectedUserList
                    )

                    selectionViewModel.setFilterApplied(true)
                }
            }
        }
    }

    /**
     * Sets loading before the lookup. setRecyclerView clears it on both the cached and the fetched
     * path. The cache is filterOptionsMap, keyed by the "autocomplete_id" argument.
     */
    private fun fetchFilterList() {
        selectionViewModel.isLoading.value = true
        val list = filterViewModel.filterOptionsMap[requireArguments().getString("autocomplete_id")]
        list?.let {
            setRecyclerView(it)
        } ?: kotlin.run {
            filterViewModel.fetchSelectEntityList(
                requireArguments().getString("autocomplete_id")
            ) {
                setRecyclerView(it)
            }
        }
    }


    private fun updateAdapter(list: List<FilterListDataModel>) {
        // Returns at once unless isSafe() allows it. The adapter is built only on the first call,
        // and on later calls the passed list is not handed to the existing adapter. Search and
        // button state are refreshed on every call.
        if (!isSafe()) return
        if (adapter == null) {
            binding2?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            val isMultiSelect = requireArguments().getBoolean("is_multi_select")
            val placeHolder = String.format(
                getString(R.string.select_all),
                requireArguments().getString("display_name")
            )
            // A synthetic first row with filterId -1 carries the select_all text formatted with
            // the "display_name" argument.
            val firstItemModel =
                FilterListDataModel(filterId = -1, filterName = placeHolder)
            val isCheckable = isCheckableFilterType()
            adapter =
                FilterListAdapter(
                    list.toMutableList(),
                    enableObserver,
                    isMultiSelect,
                    firstItemModel,
                    isCheckable
                )
            binding2?.recyclerView?.adapter = adapter
        }
        setupSearch()
        updateButtonVisibility()
    }

    private fun isCheckableFilterType(): Boolean {
        // Only vehicle and other filters count as checkable. updateButtonVisibility and
        // setDefaultSelectedFilter use this as the button's enabled state when nothing is
        // selected.
        return requireArguments().get("filter_type") == AlertFilterType.VEHICLE_FILTER ||
                requireArguments().get("filter_type") == AlertFilterType.OTHER_FILTER
    }

    private fun observeLoading() {
        // The hasActiveObservers check keeps repeated calls from adding another observer. While
        // loading, the loading layout is shown and the list is hidden.
        if (!selectionViewModel.isLoading.hasActiveObservers()) {
            selectionViewModel.isLoading.observe(viewLifecycleOwner, {
                binding2?.loadingLayout?.let { it1 ->
                    it1.setVisible(it)
                }
                binding2?.recyclerView?.setVisible(!it)
            })
        }
    }

    private fun observeSelection() {
        // filterAppliedStatus lives in the activity-scoped model and keeps its value. Resetting it
        // to false after navigateUp stops a later observer from seeing true and leaving at once.
        if (!selectionViewModel.filterAppliedStatus.hasActiveObservers()) {
            selectionViewModel.filterAppliedStatus.observe(
                viewLifecycleOwner,
                {
                    if (it) {
                        findNavController().navigateUp()
                        selectionViewModel.setFilterApplied(false)
                    }
                }
            )
        }
    }

    private fun updateButtonVisibility() {
        // The apply button is shown only in multi-select mode. In single-select, enableObserver
        // applies the choice directly.
        binding2?.button?.setVisible(
            requireArguments().getBoolean("is_multi_select")
        )
        binding2?.button?.setButtonEnabled(
            (isCheckableFilterType()),
            clickListener
        )
    }

    private suspend fun setDefaultSelectedFilter() {
        // Restores a saved selection only in multi-select mode. The store read depends on filter
        // type, and the else branch covers other filters and any unlisted type through
        // timeFilters.
        if (requireArguments().getBoolean("is_multi_select")) {
            val filteringId = requireArguments().getString("filtering_id")
            val selectedItems =
                when (requireArguments().get("filter_type")) {
                    AlertFilterType.VEHICLE_FILTER -> {
                        selectionViewModel.vehicleIdsByFilter[filteringId]
                    }

                    AlertFilterType.ALERT_SUBSCRIPTION_ENTITY -> {
                        filterViewModel.getFieldValueList(filteringId)
                    }

                    AlertFilterType.USERS_ENTITY -> {
                        filterViewModel.getSelectedUsers()
                    }

                    else -> {
                        selectionViewModel.timeFilters[filteringId] as? ArrayList<Long>
                    }
                }
            // With nothing saved, the button stays enabled only for checkable types. A saved
            // non-empty selection is marked in the adapter as a set and always enables the button.
            if (selectedItems.isNullOrEmpty()) {
                adapter?.setSelectedIds(false)
                binding2?.button?.setButtonEnabled(
                    (isCheckableFilterType()),
                    clickListener
                )
            } else {
                adapter?.setSelectedIds(false, selectedItems.toHashSet())
                binding2?.button?.setButtonEnabled(true, clickListener)
            }
        }
    }


    private fun setRecyclerView(list: List<FilterListDataModel>?) {
        // Adapter work waits until the fragment is at least STARTED. Loading is cleared right
        // away, even for a null list, and the null case builds nothing.
        lifecycleScope.launchWhenStarted {
            if (list != null) {
                updateAdapter(list)
                setDefaultSelectedFilter()
            }
        }
        selectionViewModel.isLoading.value = false
    }

    private fun setupSearch() {
        // The controller sends each non-null query to the adapter with search enabled. It is then
        // registered on the view lifecycle, and because updateAdapter calls this method on every
        // load, each load adds another controller.
        binding2?.searchView?.setupSearchView()
        val title =
            String.format(getString(R.string.search_entity), requireArguments().getString("display_name"))
        searchTitle = title
        val searchController = SearchController<FilterListDataModel> {
            it?.let { query ->
                adapter?.setSearchEnabled(true)
                adapter?.setSearchQuery(query)
            }
        }.apply {
            bindSearchView(binding2?.searchView)
            setSearchHint(searchTitle ?: getString(R.string.search_title))
        }
        viewLifecycleOwner.lifecycle.addObserver(searchController)
    }

    // Multi-select toggles the apply button; single-select applies the choice right away.
    private val enableObserver: ResultCallback<Boolean> = ResultCallback { enabled ->
        if (requireArguments().getBoolean("is_multi_select")) {
            binding2?.button?.setButtonEnabled(
                enabled,
                clickListener
            )
        } else {
            // In single-select mode, enabled == true acts like pressing apply, so getSelectedItems
            // runs with the just-tapped item.
            if (enabled) clickListener?.onClick(binding2?.button)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root gets no layout params from a parent.
        binding2 = AlertFilterSearchBinding.inflate(inflater)
        return binding2?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, listener, adapter and title with the view. The next view builds a
        // new adapter through updateAdapter's null check.
        binding2 = null
        clickListener = null
        adapter = null
        searchTitle = null
    }

    override fun initViews2() {
        // The listener is set before initFilterSource starts loading, so that enableObserver and
        // the apply button have a handler when the list appears.
        clickListener = View.OnClickListener {
            getSelectedItems()
        }
        setToolbarTitle(
            String.format(
                getString(R.string.select_entity),
                requireArguments().getString("display_name")
            )
        )
        // Starts the list load, then registers the navigation and loading observers for this view
        // lifecycle.
        initFilterSource()
        observeSelection()
        observeLoading()
    }

    /**
     * clickListener is set here rather than at declaration, and onDestroyView nulls it. initViews2
     * sets it again, so a view recreated for the same instance keeps a working apply button and
     * single-select taps.
     */
    init {
        clickListener = View.OnClickListener {
            getSelectedItems()
        }
    }
}

package com.ixlevio.alertsAndSubscriptions.framgents

import alerts.viewmodel.AlertsAndSubscriptionViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.alertdetail.DataChangeType
import app.databinding.FragmentAlertsFilterBinding
import app.di.AppComponentHolder
import app.extensions.bindClickListener
import app.extensions.convertToTimestamp
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.setBackgroundWithDrawables
import app.extensions.show
import app.extensions.toggleVisibility
import app.extensions.unregisterEventBus
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertFilter
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterType
import com.ixlevio.alertsAndSubscriptions.model.FilterListDataModel
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.newWidgets.LocoEditTextDropDown
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import datefilter.DatePickerEvent
import javax.inject.Inject
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.bottomsheet.MultiSelectBottomSheet
import ui.bottomsheet.SelectionCallback as MultiSelectCallback
import bottomsheet.SingleSelectBottomSheet
import bottomsheet.SingleSelectCallback
import daterange.DateRange

class AlertsFilterFragment : BaseNavigationFragment() {

    init {
        AppComponentHolder.instance.applicationComponent.inject(this)
    }

    @Inject
    lateinit var mainCoroutineDispatcher: MainCoroutineDispatcher

    private var binding: FragmentAlertsFilterBinding? = null
    private val viewModel by activityViewModels<AlertsAndSubscriptionViewModel>()

    private var filtersApplied = false

    private var pendingFilterValues: HashMap<String, Any?>? = hashMapOf()

    private var pendingVehicleIds: HashMap<String, ArrayList<Long>>? = hashMapOf()

    private var savedIndex: Int? = null



    /**
     * Adds the non time filters spinner according the data.
     *
     * @param filter the current filter
     * @param text text to set to the spinner
     * @param isDataFetchingInProgress whether the spinner is shown in an error state
     * @param filterList options shown in the selection sheet of this filter
     */
    private fun addOtherFilterSpinner(filter: AlertFilter, text: String?, isDataFetchingInProgress: Boolean, filterList: List<FilterListDataModel>?) {
        binding?.otherFiltersLayout?.let { layout ->
            addOrUpdateFilterSpinner(layout, filter.filterName, text, filter.errorText, isDataFetchingInProgress, false) {
                openFilterSelector(filter.filterName, filter.filteringId, AlertFilterType.OTHER_FILTER, filterList, filter.isMultiSelect)
                viewModel.filterType = AlertFilterType.OTHER_FILTER
            }
        }
    }


    /**
     * Adds a view with a spinner with given params if it is absent in the layout, else updates it.
     *
     * @param filter  - The filter object containing the data for the spinner to be updated, if it is already present.
     * @param text    - value to be shown in the spinner
     * @param isError - flag indicating whether the spinner is in an error state
     */
    private fun addVehicleFilterSpinner(filter: AlertFilter, text: String?, isError: Boolean, filterList: List<FilterListDataModel>?) {
        binding?.layoutVehicleSelectionLl?.let { layout ->
            addOrUpdateFilterSpinner(layout, filter.filterName, text, filter.errorText, isError, true) {
                openFilterSelector(filter.filterName, filter.filteringId, AlertFilterType.VEHICLE_FILTER, filterList, filter.isMultiSelect)
                // The spinner's tag holds its position in the layout, set when it was added, so
                // the page offset points at this filter's entry in dataOptions.
                viewModel.pageOffset = it.tag.toString().toInt()
                viewModel.filterType = AlertFilterType.VEHICLE_FILTER
            }
        }
    }

    private fun createFilterDropDown(header: String, text: String?, errorText: String?, isError: Boolean, isBgEnabled: Boolean, onClickHandler: OnClickListener) : View {
        val dropDown = LocoEditTextDropDown(requireContext())

        if(isBgEnabled) dropDown.setBackgroundDrawableRes(R.drawable.bg_white_border_grey_05_rounded_06dp)

        dropDown.titleText = String.format(getString(R.string.select_entity), header)
        dropDown.setText(text)
        if (isError && !errorText.isNullOrEmpty()) dropDown.setError(errorText)
        else dropDown.clearError()
        dropDown.bindClickListener(enable = !isError, onClickHandler)
        dropDown.setTextColor(R.color.grey_03)

        return dropDown
    }

    /**
     * Adds or updates a spinner in the layout given with the set data of the filter.
     *
     * @param layout  - Layout where the spinner has to be added or updated
     * @param header  - Header to be shown in the title of the spinner
     * @param text    - Value of the spinner
     * @param errorText - Error Text of the spinner
     * @param isError - If error occurs
     * @param isBgEnabled - Whether a new spinner gets the bordered background
     * @param onClickHandler - Handler to perform an action on click of the spinner
     */
    private fun addOrUpdateFilterSpinner(layout: LinearLayout, header: String, text: String?, errorText: String?, isError: Boolean, isBgEnabled: Boolean, onClickHandler: OnClickListener) {
        // The lookup and the add happen inside one lifecycle-scoped block so that an existing
        // spinner is updated in place instead of a duplicate being appended when data arrives a
        // second time.
        lifecycleScope.launchWhenCreated {
            // update layout if it exists
            for (child in layout.children) {
                // Spinners are matched by their formatted title, so two filters with the same name
                // share one spinner.
                if (child is LocoEditTextDropDown && child.titleText == String.format(getString(R.string.select_entity), header)) {
                    child.setText(text)
                    if (isError && !errorText.isNullOrEmpty()) child.setError(errorText)
                    else child.clearError()
                    child.bindClickListener(enable = !isError, onClickHandler)
                    // The placeholder text stays in the muted colour; any real selection uses the
                    // darker one.
                    child.setTextColor(if(text == getString(R.string.please_select)) R.color.grey_03 else R.color.grey_01)
                    return@launchWhenCreated
                }
            }

            // create a new spinner
            val dropDown = createFilterDropDown(header, text, errorText, isError, isBgEnabled, onClickHandler)
            // The tag is the child index at insertion time, for example 0 for the first vehicle
            // filter and 1 for the second; it is read back as the page offset on click.
            dropDown.tag = layout.childCount
            layout.addView(dropDown)
        }
    }

    private fun loadFilterData() =
        viewModel.loadAlertFilters()

    private fun fetchNextVehicleFilterCount() {
        with (viewModel) {
            // Paging through vehicle filters runs only while the active filter type is
            // VEHICLE_FILTER, a change mode other than NONE is pending and a page offset is set;
            // any other state makes this a no-op, so calls from initViews and observers are
            // harmless when idle.
            if (filterType != AlertFilterType.VEHICLE_FILTER || filterMode == DataChangeType.NONE || pageOffset == null)
                return
            val pagination = pageOffset ?: 0
            val vehicleFilterList = appliedFilters?.alroVan?.dataOptions ?: return

            // Reached end, update ui and return;
            if (vehicleFilterList.size <= pagination) {
                initVehiclesAndOtherFiltersLayout()
                filterMode = DataChangeType.NONE
                return
            }

            // Setting filtersReady to true shows the progress layout through observeLoading while
            // the next filter list is fetched.
            filtersReady.postValue(true)

            val autoComplete = vehicleFilterList[pagination]

            // When hit reset from the dialog
            // Remove the filter for the key from the hashMap
            // Go to next page and fetch next options again until end
            // So setting the flag filterMode to RESET and fetching
            if (filterMode == DataChangeType.RESET) {
                // The mode is cleared before moving on and then set back to RESET, so the
                // recursive call below sees RESET and removes the next filter's ids as well; a
                // reset therefore clears every vehicle filter from the current offset to the end.
                filterMode = DataChangeType.NONE
                vehicleIdsByFilter.remove(autoComplete.filteringId)
                pageOffset = pagination + 1
                filterMode = DataChangeType.RESET
                fetchNextVehicleFilterCount()
                return
            }

            // filterMode stays NONE while the list of this filter is being fetched
            filterMode = DataChangeType.NONE
            fetchFilterList(autoComplete.autoCompleteId) { response ->
                val offset = pagination

                lifecycleScope.launch {
                    val filteringId = autoComplete.filteringId
                    val filterDataList = response?.value?.filterDataList
                    if (filteringId != null && filterDataList != null) {
                        selectAllVehicles(filteringId, filterDataList)
                    }
                    // move to the next filter and set filter mode to update
                    pageOffset = offset + 1
                    filterMode = DataChangeType.UPDATE
                    // continue with the next filter list
                    fetchNextVehicleFilterCount()
                }
            }
        }
    }

    /**
     * Gets the list of selected ids from the given selection key and marks them selected in the given list.
     *
     * @param key - The selected key
     * @return the list of selected ids for the given key
     */
    private fun getSelectedIds(filterType: AlertFilterType, key: String, filterList: List<FilterListDataModel>?): ArrayList<Long>? {
        // Vehicle filter selections live in vehicleIdsByFilter and every other type in
        // timeFilters; a timeFilters entry that is not a list gives null here.
        val selectedIds = when (filterType) {
            AlertFilterType.VEHICLE_FILTER -> viewModel.vehicleIdsByFilter[key]
            else -> viewModel.timeFilters[key] as? ArrayList<Long>
        }
        markSelectedItems(filterList, selectedIds)
        return selectedIds
    }

    /**
     * Returns the display text and error flag for a list selection.
     * Handles four cases: empty list, single item, all items and some items.
     *
     * @param selection list of currently selected item ids
     * @param filterName display name of the filter category
     * @param filterList list of all available data to display
     * @return Pair of display text and error flag
     */
    private fun buildSelectionLabel(selection: List<*>, filterName: String, filterList: List<FilterListDataModel>?): Pair<String?, Boolean> = when {
        // An empty selection is shown as an error state, which also disables the spinner's click
        // listener.
        selection.isEmpty() -> Pair(String.format(getString(R.string.no_string), filterName), true)
        // A single selection shows that item's own name, or null when the list does not contain
        // it.
        selection.size == 1 -> Pair(filterList?.firstOrNull { it.filterId == selection.lastOrNull() }?.filterName, false)
        // When the count equals the list size every option is treated as selected, so the "select
        // all" label is shown instead of a count.
        filterList != null && selection.size == filterList.size -> Pair(String.format(getString(R.string.select_all), filterName), false)
        else -> Pair(String.format(getString(R.string.selected), selection.size), false)
    }

    /**
     * Builds the display text and error flag for an "Others" filter.
     *
     * @param alertFilter the [AlertFilter]
     * @param filterList list of all other filters of the selected type
     * @return Pair of display text and error flag
     */
    private fun buildFilterLabel(alertFilter: AlertFilter, filterList: List<FilterListDataModel>?): Pair<String?, Boolean> {
        // With no stored selection the filter shows its placeholder; a non-list value, such as a
        // single scalar, is shown as its string form.
        val selection = viewModel.timeFilters[alertFilter.filteringId] ?: return Pair(alertFilter.placeholderText, false)
        return if (selection is List<*>) buildSelectionLabel(selection, alertFilter.filterName, filterList) else Pair(selection.toString(), false)
    }

    /**
     * Finds the [FilterListDataModel] matching the selected id for the given key.
     *
     * @param filterType the type of the selected filter [AlertFilterType]
     * @param key  - The selected key
     * @param filterList list of all other filters of the selected type
     * @return [FilterListDataModel] for the selected key
     */
    private fun findSelectedFilterModel(filterType: AlertFilterType, key: String, filterList: List<FilterListDataModel>?): FilterListDataModel? {
        val selected = getSelectedIds(filterType, key, filterList)?.lastOrNull()
        // Single-select sheets match on uniqueId, while markSelectedItems matches on filterId.
        return filterList?.firstOrNull { it.uniqueId.toLong() == selected }
    }

    /**
     * Builds the display text and error flag for a Vehicle filter.
     *
     * @param filter the [AlertFilter]
     * @param filterList list of all Vehicle filters of the selected type
     * @return Pair of display text and error flag
     */
    private fun buildVehicleLabel(filter: AlertFilter, filterList: List<FilterListDataModel>?): Pair<String?, Boolean> {
        val selection = viewModel.vehicleIdsByFilter[filter.filteringId] ?: return Pair(filter.placeholderText, false)
        return buildSelectionLabel(selection, filter.filterName, filterList)
    }

    /**
     * Syncs the list of vehicle Ids from `vehicleIdsByFilter` to `timeFilters` map.
     *
     * If `vehicleIdsByFilter` is not empty, the `vehicle_ids` entry is copied over (or an empty list is stored),
     * else the `vehicle_ids` entry is removed from `timeFilters`.
     */
    private fun syncVehicleIdsToFilters() = with(viewModel) {
        // Only the "vehicle_ids" key is copied over; if other vehicle filters hold ids but that
        // key is absent, an empty list is stored rather than removing the entry.
        if (vehicleIdsByFilter.isNotEmpty()) {
            timeFilters["vehicle_ids"] = vehicleIdsByFilter["vehicle_ids"] ?: arrayListOf<Long>()
        } else
            timeFilters.remove("vehicle_ids")
    }

    private fun initAllFiltersLayout() {
        lifecycleScope.launchWhenStarted {
            binding?.bottomButtonBar?.show()
            showDatePicker()
            setVehicleFilterData()
            setOtherFilterData()
            binding?.progressView?.llLoader?.hide()
        }
    }

    private fun initVehiclesAndOtherFiltersLayout() {
        lifecycleScope.launchWhenStarted {
            binding?.bottomButtonBar?.show()
            setVehicleFilterData()
            setOtherFilterData()
            binding?.progressView?.llLoader?.hide()
        }
    }

    private fun observeSelectionChanged() {
        with (viewModel) {
            // Returns early when an observer is already attached, so a second one is not added.
            if (filterAppliedStatus.hasObservers()) return
            filterAppliedStatus.observe(
                viewLifecycleOwner,
                Observer {
                    if (it) {
                        // fetch the list for the next vehicle filter
                        pageOffset?.let { offset -> pageOffset = offset + 1 }
                        fetchNextVehicleFilterCount()
                        // reset the value
                        setFilterApplied(false)
                        initVehiclesAndOtherFiltersLayout()
                    }
                }
            )
        }
    }

    private fun observeLoading() {
        with (viewModel) {
            // Returns early when an observer is already attached, so a second one is not added.
            if (filtersReady.hasObservers()) return

            filtersReady.observe(viewLifecycleOwner, Observer {
                // Show progress while filters load, else initialize the layout
                if (it) binding?.progressView?.llLoader?.show()
                else initAllFiltersLayout()
            })
        }
    }

    /**
     * Stores the new selection for the given filter key and marks the filter as applied.
     */
    private fun updateFilterSelection(newFilterIds: ArrayList<Long>, filterType: AlertFilterType, key: String) = with(viewModel) {
        when (filterType) {
            AlertFilterType.VEHICLE_FILTER -> {
                // An empty selection is treated as a reset of that key rather than stored as an
                // empty list.
                val vehicleIds = newFilterIds.takeIf { it.isNotEmpty() }

                if (vehicleIds != null) {
                    vehicleIdsByFilter[key] = vehicleIds
                    filterMode = DataChangeType.UPDATE
                } else {
                    vehicleIdsByFilter.remove(key)
                    // RESET makes the paging clear this and every later vehicle filter's ids.
                    filterMode = DataChangeType.RESET
                }
                setFilterApplied(true)
            }
            AlertFilterType.OTHER_FILTER -> {
                if (newFilterIds.isNotEmpty())
                    timeFilters[key] = newFilterIds
                else
                    timeFilters.remove(key)

                setFilterApplied(true)
            }
            else -> {}
        }
    }

    private fun openFilterSelector(key: String, selectionentity: String, selectionType: AlertFilterType,  filterList: List<FilterListDataModel>?, isMultiSelect: Boolean?){
        routeFilterSelector(isMultiSelect, key, filterList, selectionType, selectionentity)
    }

    private fun initViews() {
        setupButtons()
        observeLoading()
        observeSelectionChanged()
        fetchNextVehicleFilterCount()
        loadFilterData()
        restoreState()
    }

    private fun setupPrimaryButton() {
        binding?.bottomButtonBar?.primaryButton?.setOnClickListener {
            // Marking the filters applied stops onDestroy from restoring the values captured when
            // the screen opened.
            filtersApplied = true
            // Vehicle ids must be copied into timeFilters before the snapshot below, or the
            // applied filters would miss them.
            syncVehicleIdsToFilters()
            // The applied map is replaced, not merged, so keys cleared on this screen do not
            // survive from an earlier apply.
            viewModel.appliedTimeFilters.clear()
            viewModel.appliedTimeFilters.putAll(viewModel.timeFilters)
            popBackStack()
        }
    }

    private fun setupButtons() {
        setupPrimaryButton()
        setupSecondaryButton()
    }

    private fun reloadFilters() {
        viewModel.updateTimeRange(viewModel.pageNumber, viewModel.startTime, viewModel.endTime, true)
    }

    private suspend fun setOtherFilterData() = withContext(mainCoroutineDispatcher) {
        binding?.otherFiltersLayout?.let {
            val hasFilters = viewModel.appliedFilters != null && viewModel.appliedFilters?.otherFilters?.isNotEmpty() == true
            it.toggleVisibility(hasFilters)
        }
        viewModel.appliedFilters?.otherFilters?.forEach { otherFilter ->
            // show a placeholder spinner until the filter list is fetched
            showHideProgressView(true)
            // A placeholder spinner is added first so the layout order follows the filter order
            // even though the list responses can arrive in any order.
            addOtherFilterSpinner(otherFilter, getString(R.string.please_select), false, listOf())

            viewModel.fetchFilterList(otherFilter.autoCompleteId) { response ->
                showHideProgressView(false)
                val filterList = response?.value?.filterDataList
                val selectionToDisplay = buildFilterLabel(otherFilter, filterList)

                addOtherFilterSpinner(otherFilter, selectionToDisplay.first, selectionToDisplay.second, filterList)
            }
        }
    }

    private fun setupSecondaryButton() {
        binding?.bottomButtonBar?.secondaryButton?.setOnClickListener {
            // Clearing also counts as applied, so leaving the screen afterwards keeps the cleared
            // state.
            filtersApplied = true
            viewModel.apply {
                appliedTimeFilters.clear()
                timeFilters.clear()
                vehicleIdsByFilter.clear()
                reloadFilters()
                filterMode = DataChangeType.NONE
                // Setting filtersReady to false makes observeLoading rebuild the whole layout.
                filtersReady.postValue(false)
            }
        }
    }

    private fun showDatePicker() {
        (childFragmentManager.findFragmentById(R.id.date_picker_layout) as? DatePickerFragment)?.apply {
            setHost(DatePickerFragment.Host.ALERTS_FILTERS)
            // retain the previous page number, custom items fall back to the first one
            var pageNum = viewModel.pageSize ?: 0
            // Custom date items cannot be reselected from a stored index alone, so they fall back
            // to the first item.
            if (isCustomItemAt(pageNum)) {
                pageNum = 0
            }

            selectItem(pageNum)
            // Enables time range updates from date picker events in getSpinnerSelectedItem.
            viewModel.selectAll = true
        }

        // setting date range title
        binding?.dateRangeTv?.let {
            val displayName = viewModel.appliedFilters?.dateTimeRange?.displayName ?: getString(R.string.date_range)
            it.text = String.format(getString(R.string.select_entity), displayName)
        }

        binding?.dateRangePicker?.setOnClickListener {
            viewModel.filterType = AlertFilterType.DATE_RANGE_FILTER
        }
    }

    private suspend fun setVehicleFilterData() = withContext(mainCoroutineDispatcher) {
        // apply vehicle filter
        viewModel.appliedFilters?.alroVan?.dataOptions?.let { vehicleFilterList ->
            binding?.layoutVehicleSelectionLl?.show()
            // The vehicle section gets its background only when vehicle filters exist.
            binding?.layoutVehicleSelectionLl?.setBackgroundWithDrawables(R.drawable.bg_grey06_rounded_08, R.drawable.bg_grey06)

            vehicleFilterList.forEach { vehicleFilter ->
                showHideProgressView(true)
                addVehicleFilterSpinner(vehicleFilter, getString(R.string.please_select), false, listOf())

                viewModel.fetchFilterList(vehicleFilter.autoCompleteId) { response ->
                    showHideProgressView(false)
                    val filterList = response?.value?.filterDataList
                    refreshVehicleFilter(vehicleFilter, filterList)
                }
            }
        }
    }

    private fun refreshVehicleFilter(vehicleFilter: AlertFilter, filterList: List<FilterListDataModel>?) {
        val selectionToDisplay = buildVehicleLabel(vehicleFilter, filterList)
        addVehicleFilterSpinner(vehicleFilter, selectionToDisplay.first, selectionToDisplay.second, filterList)
    }

    private fun restoreState() {
        // These copies are taken when the screen opens and are written back in onDestroy if the
        // user leaves without applying or clearing.
        pendingFilterValues?.putAll(viewModel.timeFilters)
        pendingVehicleIds?.putAll(viewModel.vehicleIdsByFilter)
        savedIndex = viewModel.pageSize
    }

    private fun routeFilterSelector(isMultiSelect: Boolean?, key: String, filterList : List<FilterListDataModel>?, selectionType: AlertFilterType, selectionentity: String) {
        if (isMultiSelect == true)
            showMultiSelectSheet(key, filterList, selectionType, selectionentity)
        else
            showSingleSelectSheet(key, filterList, selectionType, selectionentity)
    }

    private fun showHideProgressView(show: Boolean) {
        lifecycleScope.launchWhenCreated {
            binding?.progressView?.llLoader?.toggleVisibility(show)
        }
    }

    private fun showMultiSelectSheet(key: String, filterList : List<FilterListDataModel>?, selectionType: AlertFilterType, selectionentity: String) {
        val multiSelectCallback = object : MultiSelectCallback {
            override fun onSelectionConfirmed(selectedItems: ArrayList<Long>?) {
                updateFilterSelection(selectedItems ?: return, selectionType, selectionentity)
            }

        }
        // The select-all tile uses id -1 so it cannot clash with a real option.
        val selectAllTile = FilterListDataModel(-1, String.format(getString(R.string.select_all), key))
        val selected = getSelectedIds(selectionType, selectionentity, filterList)
        val selectAllBottomSheet = MultiSelectBottomSheet(filterList, key, multiSelectCallback, selected, selectAllTile)
        selectAllBottomSheet.show(childFragmentManager, "LOCO_MULTI_SELECT_BOTTOM_SHEET")
    }

    private fun showSingleSelectSheet(key: String, filterList : List<FilterListDataModel>?, selectionType: AlertFilterType, selectionentity: String) {
        val singleSelectCallback = object : SingleSelectCallback<FilterListDataModel>() {
            override fun onItemSelected(selectedItem: FilterListDataModel) {
                val selectedIds = arrayListOf(selectedItem.uniqueId.toLong())
                updateFilterSelection(selectedIds, selectionType, selectionentity)
            }

        }
        val selected = findSelectedFilterModel(selectionType, selectionentity, filterList)
        val singleSelectedBottomSheet = SingleSelectBottomSheet(filterList, singleSelectCallback, selected, key)
        singleSelectedBottomSheet.showSheet(childFragmentManager, "LOCO_SINGLE_SELECT_BOTTOM_SHEET")
    }

    private fun markSelectedItems(
        filterList: List<FilterListDataModel>?,
        selectedIds: ArrayList<Long>?,
    ) {
        selectedIds?.forEach {
            val item = filterList?.find { filterData -> filterData.filterId == it }
            item?.isSelected = true
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        // Events with no listener, or addressed to this host, are handled; events for other date
        // picker hosts are ignored.
        if (datePickerBus.listener == null || DatePickerFragment.Host.ALERTS_FILTERS == datePickerBus.listener) {
            val dateTimeRange = datePickerBus.`object` as? DateRange<*, *>

            // The time range is updated only after showDatePicker has enabled it.
            if (viewModel.selectAll) {
                viewModel.updateTimeRange(
                    datePickerBus.index,
                    (dateTimeRange?.firstParam as? Long)?.convertToTimestamp(),
                    (dateTimeRange?.secondParam as? Long)?.convertToTimestamp()
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAlertsFilterBinding.inflate(layoutInflater)
        // Registered here and unregistered in onDestroyView so events are never delivered after
        // the view is gone.
        registerEventBus()
        return binding?.root
    }

    override fun onDestroy() {
        // Without apply or clear, the selections made on this screen are discarded by restoring
        // the snapshot taken in restoreState, including the saved page size.
        if (!filtersApplied) {
            val filterValues = pendingFilterValues
            val vehicleIds = pendingVehicleIds
            if (filterValues != null && vehicleIds != null) {
                viewModel.timeFilters = filterValues
                viewModel.vehicleIdsByFilter = vehicleIds
                viewModel.pageSize = savedIndex
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
    }

    override fun initViews2(){
        setToolbarTitle(getString(R.string.filter))
        initViews()
    }

    override fun provideScreenName(): String {
        return "Alerts filter fragment"
    }
}

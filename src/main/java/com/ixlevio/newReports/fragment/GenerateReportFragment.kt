/*
 * Builds a report-generation form from filter definitions that the view model loads for the report
 * id passed in the arguments, then asks the view model to generate the report from the chosen
 * values. initViews2 attaches LiveData observers and requests the report. When the filter list
 * arrives, a date-time filter configures the embedded date picker, and every other filter becomes
 * a drop-down tagged with its filter id so that later callbacks can find it. Bottom-sheet
 * selections are written into viewModel.filterValues keyed by filter id, and each selection
 * refetches autocomplete options. Date ranges arrive through the event bus. A generate response
 * with a token queues the token, starts a pdf download and closes the screen.
 */
package com.ixlevio.newReports.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.GenerateReportBinding
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.secondsToMillis
import app.extensions.show
import app.extensions.toMillis
import app.extensions.unregisterEventBus
import app.navigation2.AppNavigator
import app.recentreports.RecentReportsFragment
import app.report.viewmodel.GenerateReportViewModel
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.newWidgets.LocoEditTextDropDown
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.newReports.ReportFilterType.AUTOCOMPLETE
import com.ixlevio.newReports.ReportFilterType.DATE_TIME_FILTER
import com.ixlevio.newReports.ReportFilterType.SELECT_OPTION
import com.ixlevio.newReports.ReportFilterType.SUB_USER_FILTER
import com.ixlevio.newReports.ReportFilterType.VEHICLE_GROUP_FILTER
import com.ixlevio.newReports.ReportFilterType.VEHICLE_NUMBER_FILTER
import com.ixlevio.newReports.model.FilterAutoCompleteWithEntityModel
import com.ixlevio.newReports.model.GenerateRequestResponse
import com.ixlevio.newReports.model.ReportFiltersModel
import com.ixlevio.vehicleFilter.model.BaseAutoCompleteValuesModel
import com.ixlevio.vehicleFilter.model.SubUserValuesModel
import com.ixlevio.vehicleFilter.model.VehicleGroupModel
import datefilter.DatePickerEvent
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selection.OnItemSelectedListener
import selection.SelectableItem
import selection.SelectionBottomSheetFragment
import daterange.DateRange

class GenerateReportFragment : BaseNavigationFragment() {

    /**
     * Holds the filter definitions, loaded option lists, current selections and the filterValues
     * map that this form reads and writes.
     */
    private val viewModel: GenerateReportViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access uses a safe call
     * and does nothing outside that window.
     */
    private var binding: GenerateReportBinding? = null
    /**
     * Passed to selectItem on the date picker after any range setup in updateDatePicker.
     */
    private val datePickerMode = 2

    // Puts an "All" entry at the top of the sub user list and selects it when nothing is selected yet
    private fun addAllSubUserOption(model: FilterAutoCompleteWithEntityModel<SubUserValuesModel>) {
        // The All entry has a null value, so choosing it as the default puts null into
        // filterValues for this entity.
        val allSubUserOption = SubUserValuesModel(null).apply {
            value = null
            display = getString(R.string.all_text)
        }

        // Both branches insert at index 0; when the list is null or not a MutableList, the safe
        // cast yields null and nothing is inserted.
        if (!(model.list.isNullOrEmpty())) {
            if (model.list.last() != allSubUserOption) {
                (model.list as? MutableList<SubUserValuesModel>)?.add(0, allSubUserOption)
            }
        } else {
            (model.list as? MutableList<SubUserValuesModel>)?.add(0, allSubUserOption)
        }
        // The default applies only while no sub user is selected, so a reload after the user has
        // chosen keeps that choice and its drop-down text.
        if (viewModel.selectedSubUser == null) {
            viewModel.selectedSubUser = allSubUserOption
            viewModel.filterValues[model.entity] = allSubUserOption.value
            setDropDownText(model.entity, allSubUserOption.display)
        }
    }

    /**
     * Follows the same scheme as addAllSubUserOption for vehicle groups: an All entry with a null
     * value goes at the top, and it becomes the selection, filter value and drop-down text only
     * while selectedVehicleGroup is null.
     */
    private fun addAllVehicleGroupOption(model: FilterAutoCompleteWithEntityModel<VehicleGroupModel>) {

        val allVehicleGroupOption = VehicleGroupModel(null).apply {
            value = null
            display = getString(R.string.all_text)
        }

        if (!(model.list.isNullOrEmpty())) {
            if (model.list.last() != allVehicleGroupOption) {
                (model.list as? MutableList<VehicleGroupModel>)?.add(0, allVehicleGroupOption)
            }
        } else {
            (model.list as? MutableList<VehicleGroupModel>)?.add(0, allVehicleGroupOption)
        }
        if (viewModel.selectedVehicleGroup == null) {
            viewModel.selectedVehicleGroup = allVehicleGroupOption
            viewModel.filterValues[model.entity] = allVehicleGroupOption.value
            setDropDownText(model.entity, allVehicleGroupOption.display)
        }
    }

    // The "All" entry is only offered when the vehicle number filter is optional
    private fun addAllBaseOption(model: FilterAutoCompleteWithEntityModel<BaseAutoCompleteValuesModel>) {
        // An empty or null list gets no All entry, so an empty vehicle number result stays empty
        // and shows only the error set in onBaseValuesLoaded.
        if (!model.list.isNullOrEmpty()) {
            // The optional flag is read from the registered vehicle number filter definition, not
            // from the loaded model; if no such filter is registered, no All entry is added.
            val vehicleNumberText = viewModel.filters.firstOrNull {
                it.id == VEHICLE_NUMBER_FILTER.filterKey
            }
            if (vehicleNumberText != null) {
                val allOption = BaseAutoCompleteValuesModel().apply {
                    value = null
                    display = getString(R.string.all_text)
                }
                // required must be exactly false, so a null flag is treated as not optional;
                // unlike the other two helpers, this never sets a default selection.
                if (vehicleNumberText.required == false && model.list.last() != allOption) {
                    (model.list as? MutableList<BaseAutoCompleteValuesModel>)?.add(
                        0, allOption
                    )
                }
            }
        }
    }

    /**
     * Returns without doing anything once the binding is gone; otherwise it registers the model in
     * viewModel.filters and appends a new drop-down to customFieldsLayout.
     */
    private fun addFilterDropDown(model: ReportFiltersModel) {
        val container = binding?.customFieldsLayout ?: return
        val context = requireContext()
        LocoEditTextDropDown(context).apply {

            // getFilterTitle adds the asterisk format to autocomplete filters even when they are
            // not required.
            setTitleText(
                getFilterTitle(
                    model.displayName.orEmpty(),
                    model.required,
                    model.input
                )
            )
            setHintText(getString(R.string.select_entity, model.displayName))
            refreshIcons()

            // viewModel.filters is what fetchFilterValuesAsync, addAllBaseOption and
            // onBaseValuesLoaded scan, so a filter not added here is never refetched or matched.
            viewModel.filters.add(model)

            // Autocomplete filters fetch their options right away behind the loader, and the
            // matching Loaded handler hides the loader when results arrive; a filter with a null
            // id fetches nothing.
            if (model.input == AUTOCOMPLETE.filterKey) {
                model.id?.let {
                    binding?.loader?.llLoader?.show()
                    viewModel.fetchFilterOptions(requireArguments().getInt("report_id"), it)
                }

            }
            setOnClickListener {
                onFilterClicked(model, it)
            }
            // The filter id as tag is how findFilterDropDown locates this view for text and error
            // updates.
            tag = model.id
        }.also { container.addView(it) }
    }

    /**
     * Dispatches by input type and then by filter id; an autocomplete filter with any other id, or
     * any other input type, does nothing on click.
     */
    private fun onFilterClicked(filterModel: ReportFiltersModel, view: View) {
        when (filterModel.input) {
            AUTOCOMPLETE.filterKey -> {
                when (filterModel.id) {
                    SUB_USER_FILTER.filterKey -> showSubUserDialog(
                        filterModel.id,
                        filterModel.displayName
                    )
                    VEHICLE_GROUP_FILTER.filterKey -> showVehicleGroupDialog(
                        filterModel.id,
                        filterModel.displayName
                    )
                    VEHICLE_NUMBER_FILTER.filterKey -> showVehicleNumberDialog(
                        filterModel.id,
                        filterModel.displayName
                    )
                }
            }
            SELECT_OPTION.filterKey -> showOptionsDialog(filterModel)
        }
    }

    /**
     * Refetches options for every registered autocomplete filter using the report id argument, so
     * that each option list is reloaded after a selection changes.
     */
    private fun fetchFilterValuesAsync() {
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.filters.forEach { filterModel ->
                if (filterModel.input == AUTOCOMPLETE.filterKey) {
                    filterModel.id?.let {
                        viewModel.fetchFilterOptions(requireArguments().getInt("report_id"), it)
                    }
                }
            }
        }
    }

    /**
     * Returns null when the binding is gone or no drop-down carries that tag, which turns the
     * callers' updates into no-ops.
     */
    private fun findFilterDropDown(tag: String?): LocoEditTextDropDown? {
        val container = binding?.customFieldsLayout
        return container?.findViewWithTag<LocoEditTextDropDown>(tag)
    }

    /**
     * For example, an optional select-option filter keeps its plain name, while an autocomplete
     * filter or any required filter is formatted with R.string.str_asterisk.
     */
    private fun getFilterTitle(displayName: String, required: Boolean?, input: String?): String {
        return if (input == AUTOCOMPLETE.filterKey || required == true) {
            getString(R.string.str_asterisk, displayName)
        } else displayName
    }

    private fun onSubUserValuesLoaded(model: FilterAutoCompleteWithEntityModel<SubUserValuesModel>) {
        // The All entry is added before the list is stored, so the list that showSubUserDialog
        // offers includes it.
        addAllSubUserOption(model)
        viewModel.subUserValues = model.list
        binding?.loader?.llLoader?.hide()
    }

    private fun onVehicleGroupValuesLoaded(model: FilterAutoCompleteWithEntityModel<VehicleGroupModel>) {
        addAllVehicleGroupOption(model)
        viewModel.vehicleGroups = model.list
        binding?.loader?.llLoader?.hide()
    }

    /**
     * The error text uses the display name of the last registered filter whose id matches the
     * entity; when none matches, null is formatted into the string.
     */
    private fun onBaseValuesLoaded(model: FilterAutoCompleteWithEntityModel<BaseAutoCompleteValuesModel>) {
        val filterText = viewModel.filters.filter {
            it.id == model.entity
        }.lastOrNull()?.displayName
        val errorText = getString(R.string.no_entity_found_text, filterText)
        // An empty or null result marks the drop-down with the no-entity error, and a non-empty
        // result clears any earlier one.
        if (model.list.isNullOrEmpty()) {
            showFilterError(model.entity, errorText)
        } else {
            clearFilterError(model.entity)
        }
        addAllBaseOption(model)
        viewModel.autoCompleteValues = model.list
        binding?.loader?.llLoader?.hide()
    }

    private fun updateDatePicker(
        maxTimeInterval: Long?
    ) {
        // The picker is a child fragment; if it is not found, nothing runs, including selectItem.
        val dateRangePicker =
            childFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment
        (dateRangePicker)?.apply {
            setHost(DatePickerFragment.Host.GENERATE_REPORTS)
            if (maxTimeInterval != null) {
                // maxTimeInterval is in seconds, and toDays truncates: 604800 gives a 7-day limit,
                // and 90000 (25 hours) gives 1 day.
                setMaxDayRange(
                    TimeUnit.SECONDS.toDays(
                        maxTimeInterval
                    )
                        .toInt()
                )
                val currentTime = System.currentTimeMillis()
                // The initial range ends now and starts maxTimeInterval seconds earlier, converted
                // with secondsToMillis.
                val startTime = currentTime - secondsToMillis(maxTimeInterval)
                setTimeRange(DateRange(startTime, currentTime))
            }
        }?.selectItem(
            datePickerMode
        )
    }

    private fun initialiseViewsForFilters(list: List<ReportFiltersModel>) {
        // launchWhenStarted waits until the fragment is at least STARTED before building views,
        // and views are added in list order.
        lifecycleScope.launchWhenStarted {
            list.forEach { filterModel ->
                if (filterModel.id == DATE_TIME_FILTER.filterKey) {
                    binding?.dateRangeGroup?.show()
                    binding?.dateRangeText?.setText(filterModel.displayName)
                    updateDatePicker(filterModel.maxTimeInterval)
                } else {
                    addFilterDropDown(filterModel)
                }
            }
        }
    }

    private fun clearFilterError(entity: String?) {
        findFilterDropDown(entity)?.clearError()
    }

    private fun onGenerateClicked(view: View) {
        // The loader shown here is hidden by onFilterErrorsChanged or onGenerateResponse,
        // whichever the view model emits.
        binding?.loader?.llLoader?.show()
        viewModel.generateReport(requireArguments().getInt("report_id"))
    }

    private fun onCancelClicked(view: View) {
        navigateUpOrFinish()
    }

    private fun setDropDownText(entity: String?, text: String?) {
        findFilterDropDown(entity)?.setText(text)
    }

    private fun showFilterError(entity: String?, errorText: String) {
       findFilterDropDown(entity)?.showError(errorText)
    }

    /**
     * Sets the required-field message only on drop-downs that exist and are clickable; a filter
     * without a drop-down, such as the date range, gets no error.
     */
    private fun setErrorsOnFilters(list: List<ReportFiltersModel>) {
        lifecycleScope.launchWhenStarted {
            list.forEach { filterModel ->
                findFilterDropDown(filterModel.id)?.also { filterDropDown ->
                    if (filterDropDown.isClickable) {
                        filterDropDown.setError(
                            getString(
                                R.string.filter_required_validation,
                                filterModel.displayName
                            )
                        )
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each observer is tied to the view lifecycle, and the hasActiveObservers check skips
        // registering when an observer is already active, so a repeat call does not double
        // deliveries.
        viewModel.reportFilters.run {
            if (!hasActiveObservers()) {
                observe(viewLifecycleOwner) { filterModels ->
                    onFiltersChanged(filterModels)
                }
            }
        }

        viewModel.subUserResults.run {
            if (!hasActiveObservers()) {
                observe(viewLifecycleOwner) { filterSubUserModel ->
                    onSubUserValuesChanged(filterSubUserModel)
                }
            }
        }

        viewModel.vehicleGroupResults.run {
            if (!hasActiveObservers()) {
                observe(viewLifecycleOwner) { vehicleGroupModel ->
                    onVehicleGroupValuesChanged(vehicleGroupModel)
                }
            }
        }

        viewModel.autoCompleteResults.run {
            if (!hasActiveObservers()) {
                observe(viewLifecycleOwner) { autoCompleteModels ->
                    onBaseValuesChanged(autoCompleteModels)
                }
            }
        }

        viewModel.missingFilters.run {
            if (!hasActiveObservers()) {
                observe(viewLifecycleOwner) { filterModels ->
                    onFilterErrorsChanged(filterModels)
                }
            }
        }

        viewModel.generateResponse.run {
            if (!hasActiveObservers()) {
                observe(viewLifecycleOwner) { response ->
                    onGenerateResponse(response)
                }
            }
        }
    }

    private fun onFiltersChanged(filterModels: List<ReportFiltersModel>) {
        // Hides the loader that initViews2 showed for the report load before the filter views are
        // built.
        binding?.loader?.llLoader?.hide()
        initialiseViewsForFilters(filterModels)
    }

    private fun onSubUserValuesChanged(subUserModel: FilterAutoCompleteWithEntityModel<SubUserValuesModel>) {
        onSubUserValuesLoaded(subUserModel)
    }

    private fun onVehicleGroupValuesChanged(vehicleGroupModel: FilterAutoCompleteWithEntityModel<VehicleGroupModel>) {
        onVehicleGroupValuesLoaded(vehicleGroupModel)
    }

    private fun onBaseValuesChanged(
        autoCompleteModels: FilterAutoCompleteWithEntityModel<BaseAutoCompleteValuesModel>
    ) {
        onBaseValuesLoaded(autoCompleteModels)
    }

    private fun onFilterErrorsChanged(list: List<ReportFiltersModel>) {
        binding?.loader?.llLoader?.hide()
        setErrorsOnFilters(list)
    }

    private fun onGenerateResponse(response: GenerateRequestResponse?) {
        binding?.loader?.llLoader?.hide()
        // Only a non-empty token leads anywhere; a null response or an empty token just hides the
        // loader and leaves the form open.
        if (!response?.token.isNullOrEmpty()) {
            response?.token?.let {
                // pendingTokens is shared through RecentReportsFragment's companion, and the token
                // is queued before the download starts.
                RecentReportsFragment.pendingTokens.add(it) }

            AppNavigator.startReportDownload(
                requireContext(),
                response?.token,
                "pdf",
                true,
                requireArguments().getString("report_name")
            )
            // RESULT_OK is set on the host activity before leaving, so the caller can tell that a
            // report was requested.
            requireActivity().setResult(Activity.RESULT_OK)
            navigateUpOrFinish()
        }
    }

    private fun showOptionsDialog(filterModel: ReportFiltersModel) {
        // Only a filter with non-null options opens a sheet, which is shown with the filter id as
        // its fragment tag.
        val options = filterModel.options
        // selectedAutoCompleteItem is a single field for all select-option filters, so the
        // highlighted item is the last choice made in any of them.
        val selected = viewModel.selectedAutoCompleteItem
        val id = filterModel.id
        val title = filterModel.displayName

        if (options != null) {
            SelectionBottomSheetFragment(
                options = options,
                listener = object : OnItemSelectedListener {
                    override fun onItemSelected(selectedItem: SelectableItem) {
                        // The cast assumes the sheet hands back the same item type as the options
                        // it was given.
                        val selectedOptionModel = selectedItem as BaseAutoCompleteValuesModel
                        binding?.loader?.llLoader?.show()
                        viewModel.selectedAutoCompleteItem = selectedOptionModel
                        viewModel.filterValues[filterModel.id] = selectedOptionModel.value
                        setDropDownText(filterModel.id, selectedOptionModel.display)
                        // The loader shown above is hidden when the refetched autocomplete results
                        // arrive.
                        fetchFilterValuesAsync()
                    }
                },
                selectedItem = selected,
                title = title
            ).also { it.show(childFragmentManager,id) }
        }
    }

    // Changing the sub user invalidates the vehicle group and vehicle number selections
    private fun showSubUserDialog(id: String, title: String?) {
        val subUsers = viewModel.subUserValues
        val selected = viewModel.selectedSubUser
        // When the sub user list has not loaded yet, a tap does nothing.
        if (subUsers != null) SelectionBottomSheetFragment(
            options = subUsers,
            listener = object : OnItemSelectedListener {
                override fun onItemSelected(selectedItem: SelectableItem) {
                    val selectedSubUserModel = selectedItem as SubUserValuesModel
                    binding?.loader?.llLoader?.show()
                    viewModel.selectedSubUser = selectedSubUserModel
                    viewModel.filterValues[id] = selectedSubUserModel.value
                    setDropDownText(id, selectedSubUserModel.display)
                    // The new sub user value is stored first, then the dependent selections are
                    // cleared, and then the refetch runs, so the refetch sees no vehicle number in
                    // filterValues.
                    clearVehicleGroupFilter()
                    clearVehicleNumberFilter()
                    fetchFilterValuesAsync()
                }
            },
            selectedItem = selected,
            title = title
        ).also { it.show(childFragmentManager,id) }
    }

    private fun showVehicleGroupDialog(id: String, title: String?) {
        val vehicleGroups = viewModel.vehicleGroups
        val selected = viewModel.selectedVehicleGroup
        if (vehicleGroups != null) SelectionBottomSheetFragment(
            options = vehicleGroups,
            listener = object : OnItemSelectedListener {
                override fun onItemSelected(selectedItem: SelectableItem) {
                    val selectedOptionModel = selectedItem as VehicleGroupModel
                    binding?.loader?.llLoader?.show()
                    viewModel.selectedVehicleGroup = selectedOptionModel
                    viewModel.filterValues[id] = selectedOptionModel.value
                    setDropDownText(id, selectedOptionModel.display)
                    // Only the vehicle number depends on the group, so the sub user selection
                    // stays as it is.
                    clearVehicleNumberFilter()
                    fetchFilterValuesAsync()
                }
            },
            selectedItem = selected,
            title = title
        ).also { it.show(childFragmentManager,id) }
    }

    private fun showVehicleNumberDialog(id: String, title: String?) {
        val autoCompleteValues = viewModel.autoCompleteValues
        val selected = viewModel.selectedAutoCompleteValue
        if (autoCompleteValues != null) SelectionBottomSheetFragment(
            options = autoCompleteValues,
            listener = object : OnItemSelectedListener {
                override fun onItemSelected(selectedItem: SelectableItem) {
                    val selectedOptionModel = selectedItem as BaseAutoCompleteValuesModel
                    binding?.loader?.llLoader?.show()
                    viewModel.selectedAutoCompleteValue = selectedOptionModel
                    // The vehicle number value is stored as a one-element list; the All entry,
                    // whose value is null, stores null.
                    viewModel.filterValues[id] =
                        selectedOptionModel.value?.let { listOf(it) }
                    setDropDownText(id, selectedOptionModel.display)
                    fetchFilterValuesAsync()
                }
            },
            selectedItem = selected,
            title = title
        ).also { it.show(childFragmentManager,id) }
    }

    /**
     * Setting selectedVehicleGroup to null makes the next vehicle group load in
     * addAllVehicleGroupOption select All again.
     */
    private fun clearVehicleGroupFilter() {
        viewModel.selectedVehicleGroup = null
        setDropDownText(VEHICLE_GROUP_FILTER.filterKey, "")
    }


    private fun clearVehicleNumberFilter() {
        viewModel.selectedAutoCompleteValue = null
        // Removing the key, rather than storing null, leaves filterValues with no vehicle number
        // entry at all.
        viewModel.filterValues.remove(VEHICLE_NUMBER_FILTER.filterKey)
        setDropDownText(VEHICLE_NUMBER_FILTER.filterKey, "")

    }


    override fun provideScreenName(): String {
        return "Generate Report Fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GenerateReportBinding.inflate(inflater)
        // Registered here and unregistered in onDestroyView, so date picker events are received
        // only while the view exists.
        registerEventBus()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bus is unregistered before the binding is dropped, so no event arrives after the
        // view is gone.
        unregisterEventBus()
        binding = null
    }

    override fun initViews2() {
        setToolbarTitle(getString(R.string.new_report_text, requireArguments().getString("report_name")))
        // Observers are attached before the report load starts, and the loader stays visible until
        // onFiltersChanged hides it.
        observeViewModel()
        binding?.loader?.llLoader?.show()
        viewModel.loadReport(requireArguments().getInt("report_id"))
        binding?.bottomButtons?.primaryButton?.setOnClickListener { onGenerateClicked(it) }
        binding?.bottomButtons?.secondaryButton?.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * Runs on the main thread and accepts events addressed to the generate-reports host or to no
     * host at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        val host = datePickerBus.listener
        if (DatePickerFragment.Host.GENERATE_REPORTS == host || host == null) {
            val obj = datePickerBus.`object`
            if (obj is DateRange<*, *>) {
                // Both range ends must be Long values; any other pair is ignored without changing
                // filterValues.
                val startLong = obj.firstParam as? Long
                val endLong = obj.secondParam as? Long
                if (startLong != null && endLong != null) {
                    try {
                        // Both ends are converted with toMillis from ChronoUnit.MINUTES and stored
                        // together as a DateRange under the date-time key; if a conversion throws,
                        // the stack trace is printed and the previous value stays in place.
                        val st = toMillis(startLong, ChronoUnit.MINUTES)
                        val et = toMillis(endLong, ChronoUnit.MINUTES)
                        viewModel.filterValues[DATE_TIME_FILTER.filterKey] = DateRange(st, et)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}

/*
 * Loads a report's filter definitions, keeps the user's filter choices, checks them, and sends a
 * generate request. It also serves paged autocomplete options for sub-user, vehicle-group and
 * other entity filters. Each public entry point launches a collector on a repository flow and then
 * calls the repository; results come back only through those flows and reach observers through
 * EventLiveData via postValue. Failures are shown as toasts. The public filters list and
 * filterValues map are mutable state that callers fill; generateReport reads both, and
 * fetchFilterOptions reads the selected sub-user and vehicle group.
 */
package app.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import daterange.DateRange
import com.ixlevio.newReports.ReportFilterType
import com.ixlevio.newReports.model.FilterAutoCompleteWithEntityModel
import com.ixlevio.newReports.model.GenerateReportRequestModel
import com.ixlevio.newReports.model.GenerateRequestResponse
import com.ixlevio.newReports.model.ReportFiltersModel
import com.ixlevio.vehicleFilter.model.BaseAutoCompleteValuesModel
import com.ixlevio.vehicleFilter.model.FilterSubUserResponse
import com.ixlevio.vehicleFilter.model.FilterVehicleGroupResponse
import com.ixlevio.vehicleFilter.model.FilterVehiclesResponse
import com.ixlevio.vehicleFilter.model.SubUserValuesModel
import com.ixlevio.vehicleFilter.model.AlroVanRequestModel
import com.ixlevio.vehicleFilter.model.VehicleGroupModel
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import javax.inject.Inject
import json.JsonParsingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject
import report.network.ReportRepository
import assetinput.ToastUtils
import vehicle.filter.VehicleFilterRepository

class GenerateReportViewModel : ViewModel() {
    init {
        // Injection runs in the constructor, so both lateinit repositories are set before any
        // public method can be called.
        AppComponentHolder.instance.component.inject(this)
    }

    @Inject
    lateinit var reportRepository: ReportRepository

    @Inject
    lateinit var vehicleFilterRepository: VehicleFilterRepository

    /**
     * A filter whose input is the autocomplete key counts as needed whatever its required flag
     * says. Any other filter counts only when required is exactly true, so null means optional,
     * and the date-time filter id is exempt. Presence is checked with containsKey, so a key stored
     * with a null value counts as filled. For example, an autocomplete filter with required false
     * and no entry is reported missing. A required date-time filter with no entry is not.
     */
    private fun areAllRequiredFiltersFilled(): Boolean {
        val missingFilters = ArrayList<ReportFiltersModel>()
        filters.forEach {
            if (it.input == ReportFilterType.AUTOCOMPLETE.filterKey && !filterValues.containsKey(it.id)) {
                missingFilters.add(it)
            } else if (it.id != ReportFilterType.DATE_TIME_FILTER.filterKey && it.required == true && !filterValues.containsKey(it.id)) {
                missingFilters.add(it)
            }
        }
        // The whole missing list is posted at once, and false stops generateReport from building
        // or sending any request.
        if (missingFilters.isNotEmpty()) {
            _missingFilters.postValue(missingFilters)
            return false
        }
        return true
    }

    /**
     * Holds the collector launched by observeGenerateReportsFlow, so the next call can cancel it.
     */
    private var generateReportJob: Job? = null

    /**
     * Each call cancels the previous collector on generateReportFlow before launching a new one,
     * so one result is posted once to generateResponse.
     */
    private fun observeGenerateReportsFlow() {
        generateReportJob?.cancel()
        generateReportJob = viewModelScope.launch {
            reportRepository.generateReportFlow.collect { result ->
                result.onSuccess {
                    _generateResponse.postValue(it)
                }.onFailure {
                    // On failure a null response is still posted, so observers get an event. A
                    // toast follows only when the error is non-null.
                    _generateResponse.postValue(null)
                    it?.let {
                        ToastUtils.showErrorToast(it)
                    }
                }.onRandomFailure {
                    it?.let {
                        ToastUtils.showToast(it)
                    }
                }
            }
        }
    }

    /**
     * Unlike the generate and autocomplete collectors, no Job is kept here. Each call launches a
     * new collector that lasts until viewModelScope is cleared.
     */
    private fun observeReportsFlow() {
        viewModelScope.launch {
            reportRepository.filterFlow.collect { result ->
                result.onSuccess {
                    // The payload is turned into a string and re-read as a JSONObject. A string
                    // that is not a JSON object makes the JSONObject constructor throw inside this
                    // collector.
                    _reportFilters.postValue(parseReportFilters(JSONObject(it.data.toString())))
                }.onFailure {
                    ToastUtils.showToast(it)
                }.onRandomFailure {
                    it?.let {
                        ToastUtils.showToast(it)
                    }
                }
            }
        }
    }

    /**
     * Suspends inside the collector coroutine while JsonParsingUtil turns the object into the
     * filter list.
     */
    private suspend fun parseReportFilters(jsonObject: JSONObject): List<ReportFiltersModel> =
        JsonParsingUtil.getParsedModelFromJson<ReportFiltersModel>(jsonObject)

    /**
     * The two keys written into the timeFilter map of the request.
     */
    private val startTimeKey = "start_time"
    private val endTimeKey = "end_time"

    /**
     * Returns an empty map when no date-time value is stored. Otherwise the stored value is cast
     * to DateRange, and a null or non-DateRange value makes that cast throw.
     */
    private fun buildDateRangeParams(): HashMap<String, Any?> {
        val dateParams = mutableMapOf<String, Any?>()
        val dateTimeFilter = ReportFilterType.DATE_TIME_FILTER
        if (filterValues.containsKey(dateTimeFilter.filterKey)) {
            filterValues[dateTimeFilter.filterKey].apply {
                val dateRange = this as DateRange<*, *>
                // Each bound that is not a Long becomes null through the safe cast, but its key is
                // still written. A range with a Long start and a null end gives start_time set to
                // the converted timestamp and end_time null.
                dateParams[startTimeKey] = (dateRange.firstParam as? Long)?.let {
                    ViewUtils.toTimestamp(
                        it
                    )
                }
                dateParams[endTimeKey] = (dateRange.secondParam as? Long)?.let {
                    ViewUtils.toTimestamp(
                        it
                    )
                }
            }
        }
        // The result is copied into a HashMap because the request model takes HashMap fields.
        return HashMap(dateParams)
    }

    /**
     * Copies every entry except the date-time one and any null key, passing values through
     * unchanged, nulls included. For example, entries under null, the date-time key and a vehicle
     * key with 5 reduce to just the vehicle key with 5.
     */
    private fun buildOtherParams(): HashMap<String, Any?> {
        val otherParams = mutableMapOf<String, Any?>()
        filterValues.forEach {
            val key = it.key
            if (key != null && key != ReportFilterType.DATE_TIME_FILTER.filterKey) {
                otherParams[key] = it.value
            }
        }
        return HashMap(otherParams)
    }

    fun generateReport(shareId: Int) {
        // The dispatcher comes from Dispatchers.Default; validation and request building run there, and every
        // result reaches LiveData through postValue, so the thread does not matter for observers.
        viewModelScope.launch(Dispatchers.Default) {
            // When validation fails, nothing is sent, and observers learn which filters are
            // missing through missingFilters.
            if (areAllRequiredFiltersFilled()) {
                // The order matters: a collector is already launched on generateReportFlow before
                // the request goes out.
                observeGenerateReportsFlow()
                // shareId is sent as reportId, the same id passed to loadReport to fetch this
                // report's filters.
                @Suppress("UNCHECKED_CAST")
                val generateRequest = GenerateReportRequestModel(
                    reportId = shareId,
                    reportParams = buildOtherParams() as HashMap<String, Any>,
                    timeFilter = buildDateRangeParams() as HashMap<String, Any>
                )
                // No value is returned; the response arrives later through generateReportFlow.
                reportRepository.generateReport(generateRequest)
            }
        }
    }

    /**
     * Posted with the parsed list on each successful filterFlow emission.
     */
    private val _reportFilters = EventLiveData<List<ReportFiltersModel>>()
    val reportFilters: LiveData<List<ReportFiltersModel>> = _reportFilters

    /**
     * Each result carries the entity key it was requested for, so one observer can tell which
     * filter the options belong to.
     */
    private val _autoCompleteResults =
        EventLiveData<FilterAutoCompleteWithEntityModel<BaseAutoCompleteValuesModel>>()
    val autoCompleteResults: LiveData<FilterAutoCompleteWithEntityModel<BaseAutoCompleteValuesModel>> =
        _autoCompleteResults

    private val _vehicleGroupResults = EventLiveData<FilterAutoCompleteWithEntityModel<VehicleGroupModel>>()
    val vehicleGroupResults: LiveData<FilterAutoCompleteWithEntityModel<VehicleGroupModel>> =
        _vehicleGroupResults

    private val _subUserResults = EventLiveData<FilterAutoCompleteWithEntityModel<SubUserValuesModel>>()
    val subUserResults: LiveData<FilterAutoCompleteWithEntityModel<SubUserValuesModel>> =
        _subUserResults

    /**
     * Read by areAllRequiredFiltersFilled. Nothing in this class adds to it, so callers must fill
     * it before generateReport.
     */
    val filters = ArrayList<ReportFiltersModel>()
    /**
     * Keyed by filter id. The date-time key must hold a DateRange, and every other entry is sent
     * as a report parameter.
     */
    val filterValues = mutableMapOf<String?, Any?>()
    /**
     * Posted only by areAllRequiredFiltersFilled, with every filter it found unfilled.
     */
    private val _missingFilters = EventLiveData<List<ReportFiltersModel>>()
    val missingFilters: LiveData<List<ReportFiltersModel>> = _missingFilters

    private val _generateResponse = EventLiveData<GenerateRequestResponse>()
    val generateResponse: LiveData<GenerateRequestResponse> = _generateResponse

    /**
     * There is one collector job per autocomplete kind. Paging one entity cancels only its own
     * earlier collector and leaves the other kinds running.
     */
    private var subUserJob: Job? = null
    private var vehicleGroupJob: Job? = null
    private var vehiclesJob: Job? = null

    fun fetchFilterOptions(page: Int, autocompleteEntity: String) {
        // A chosen sub-user or vehicle group narrows the autocomplete query, each sent as a
        // one-element id list, or null when nothing is chosen.
        val filterModel = AlroVanRequestModel(
            subUserIds = selectedSubUser?.subUserId?.let {
                arrayListOf(it)
            }, vehicleGroupIds = selectedVehicleGroup?.vehicleGroupId?.let {
                arrayListOf(it)
            })
        // Only the sub-user and vehicle-group keys have their own branches. Every other entity key
        // goes to the vehicles request and flow.
        when (autocompleteEntity) {
            ReportFilterType.SUB_USER_FILTER.filterKey -> {
                val subUserFlow = vehicleFilterRepository.subUserFlow
                // As with report generation, every call replaces the previous collector on the
                // shared flow, so paging through results does not stack collectors.
                subUserJob?.cancel()
                subUserJob = viewModelScope.launch {
                    subUserFlow.collect {
                        it.onSuccess {
                            // The LiveData chosen depends on the response class, not on which flow
                            // emitted it. An emission of any other type posts nothing, though the
                            // success branch still runs.
                            when (it) {
                                is FilterSubUserResponse -> {
                                    // autocompleteEntity is captured from this call, and the
                                    // earlier collector was cancelled, so results are tagged with
                                    // the key from the latest sub-user request.
                                    _subUserResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                                is FilterVehicleGroupResponse -> {
                                    _vehicleGroupResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                                is FilterVehiclesResponse -> {
                                    _autoCompleteResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                            }
                        }.onFailure {
                            ToastUtils.showToast(it)
                        }.onRandomFailure {
                            it?.let {
                                ToastUtils.showToast(it)
                            }
                        }
                    }
                }
                // Sent after the collector is launched; the page number and the narrowing model
                // pass through unchanged.
                vehicleFilterRepository.fetchAutoCompleteSubUserValues(
                    page,
                    autocompleteEntity,
                    filterModel
                )
            }
            ReportFilterType.VEHICLE_GROUP_FILTER.filterKey -> {
                val vehicleGroupFlow = vehicleFilterRepository.vehicleGroupFlow
                // The same replace-the-collector step as the sub-user branch, kept separately for
                // vehicle groups.
                vehicleGroupJob?.cancel()
                vehicleGroupJob = viewModelScope.launch {
                    vehicleGroupFlow.collect {
                        it.onSuccess {
                            when (it) {
                                is FilterSubUserResponse -> {
                                    _subUserResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                                is FilterVehicleGroupResponse -> {
                                    _vehicleGroupResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                                is FilterVehiclesResponse -> {
                                    _autoCompleteResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                            }
                        }.onFailure {
                            ToastUtils.showToast(it)
                        }.onRandomFailure {
                            it?.let {
                                ToastUtils.showToast(it)
                            }
                        }
                    }
                }
                // Results for this request arrive only through vehicleGroupFlow and are handled by
                // the collector just launched.
                vehicleFilterRepository.fetchAutoCompleteVehicleGroupValues(
                    page,
                    autocompleteEntity,
                    filterModel
                )
            }
            else -> {
                val vehiclesFlow = vehicleFilterRepository.vehiclesFlow
                // Any non-sub-user, non-vehicle-group entity reuses this single job. Switching
                // between two such entities cancels the first one's collector.
                vehiclesJob?.cancel()
                vehiclesJob = viewModelScope.launch {
                    vehiclesFlow.collect {
                        it.onSuccess {
                            when (it) {
                                is FilterSubUserResponse -> {
                                    _subUserResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                                is FilterVehicleGroupResponse -> {
                                    _vehicleGroupResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                                is FilterVehiclesResponse -> {
                                    _autoCompleteResults.postValue(
                                        FilterAutoCompleteWithEntityModel(
                                            autocompleteEntity,
                                            it.data
                                        )
                                    )
                                }
                            }
                        }.onFailure {
                            ToastUtils.showToast(it)
                        }.onRandomFailure {
                            it?.let {
                                ToastUtils.showToast(it)
                            }
                        }
                    }
                }
                // The vehicles request receives the entity key as given, so each such filter keeps
                // its own key in the query.
                vehicleFilterRepository.fetchAutoCompleteVehiclesValues(
                    page,
                    autocompleteEntity,
                    filterModel
                )
            }
        }
    }

    /**
     * Of these fields, only selectedSubUser and selectedVehicleGroup are read inside this class,
     * by fetchFilterOptions, to narrow queries. The others are just stored public state.
     */
    var subUserValues: List<SubUserValuesModel>? = null
    var vehicleGroups: List<VehicleGroupModel>? = null
    var autoCompleteValues: List<BaseAutoCompleteValuesModel>? = null
    var selectedSubUser: SubUserValuesModel? = null
    var selectedVehicleGroup: VehicleGroupModel? = null
    var selectedAutoCompleteValue: BaseAutoCompleteValuesModel? = null
    var selectedAutoCompleteItem: BaseAutoCompleteValuesModel? = null

    /**
     * The filter collector is launched before the fetch. Its result is posted to reportFilters
     * rather than returned.
     */
    fun loadReport(shareId: Int) {
        observeReportsFlow()
        reportRepository.fetchReportFilters(shareId)
    }
}

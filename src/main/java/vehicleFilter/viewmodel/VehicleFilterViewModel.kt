/*
 * Loads the option lists for a sequence of report filters through VehicleFilterRepository and
 * passes each result to a subclass callback. Each filter kind has its own repository flow.
 * loadFiltersFrom picks a start index and then works in one of two ways. It can load every
 * remaining filter at once. With autoAdvance, it loads one filter and lets each sub-user or
 * vehicle-group success load the next. Ids from a sub-user result narrow the later vehicle-group
 * request, and ids from a vehicle-group result narrow the later vehicles request. currentIndex,
 * pendingKeys and ready track progress so callers can tell when the last filter has answered.
 */
package vehicleFilter.viewmodel

import javax.inject.Inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppComponentHolder
import app.network.Result
import assetinput.ToastUtils
import com.ixlevio.newReports.model.FilterAutoCompleteWithEntityModel
import com.ixlevio.vehicleFilter.model.AutoCompleteEntityDataModel
import com.ixlevio.vehicleFilter.model.FilterSubUserResponse
import com.ixlevio.vehicleFilter.model.FilterVehicleGroupResponse
import com.ixlevio.vehicleFilter.model.FilterVehiclesResponse
import com.ixlevio.vehicleFilter.model.SubUserValuesModel
import com.ixlevio.vehicleFilter.model.AlroVanRequestModel
import com.ixlevio.vehicleFilter.model.VehicleGroupModel
import com.ixlevio.vehicleFilter.model.VehicleModel
import com.ixlevio.newReports.ReportFilterType as VehicleFilterType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vehicle.filter.VehicleFilterRepository

abstract class VehicleFilterViewModel : ViewModel() {

    /**
     * Ordered filter definitions; a filter's index here decides when it loads and which filter
     * comes next in a chain.
     */
    val filters: ArrayList<AutoCompleteEntityDataModel> = arrayListOf()
    @Inject
    lateinit var vehicleFilterRepository: VehicleFilterRepository
    var currentIndex = 0
        private set
    /**
     * Set by loadFiltersFrom and sent as companyId in every fetch request.
     */
    private var filterPosition: Int = 0

    /**
     * When true, a successful sub-user or vehicle-group result loads the next filter; a vehicles
     * result or any failure ends the chain.
     */
    var autoAdvance = false
        private set

    /**
     * False from the start of any load until the last filter's result has been handled in
     * onFilterResult.
     */
    var ready = true

    init {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    /**
     * Ids from the latest sub-user result, sent with vehicle-group requests; vehicleGroupIds
     * likewise feed vehicles requests.
     */
    private var subUserIds: List<Int>? = null
    private var vehicleGroupIds: List<Int>? = null
    /**
     * Latest collector per filter key; putting a new job for a key cancels the one it replaces.
     */
    private val collectJobs = HashMap<String?, Job>()
    /**
     * Keys requested but not yet answered; as a set, two filters with the same key count only
     * once.
     */
    private val pendingKeys = HashSet<String?>()

    private fun loadFilterAt(index: Int) {
        // Past the last filter there is nothing to load, and ready keeps its value.
        if (index > filters.lastIndex) return
        ready = false
        currentIndex = index

        val filter = filters[index]
        val autoCompleteKey = filter.autoCompleteKey
        pendingKeys.add(autoCompleteKey)
        // The kind of filter is chosen by key: sub-user, vehicle group, and any other key goes to
        // the vehicles flow and request.
        if (autoCompleteKey == VehicleFilterType.SUB_USER_FILTER.filterKey) {
            val flow = vehicleFilterRepository.subUserFlow
            // Each call starts a collector on the shared repository flow and cancels the one
            // started earlier for the same filter key, so that type's results are handled once.
            collectJobs.put(autoCompleteKey, viewModelScope.launch {
                flow.collect { onFilterResult(autoCompleteKey, filter, it) }
            })?.cancel()
            vehicleFilterRepository.fetchAutoCompleteSubUserValues(
                companyId = filterPosition,
                autoCompleteEntity = autoCompleteKey,
                filtersRequest = AlroVanRequestModel()
            )
        } else if (autoCompleteKey == VehicleFilterType.VEHICLE_GROUP_FILTER.filterKey) {
            val flow = vehicleFilterRepository.vehicleGroupFlow
            collectJobs.put(autoCompleteKey, viewModelScope.launch {
                flow.collect { onFilterResult(autoCompleteKey, filter, it) }
            })?.cancel()
            // The vehicle-group request is narrowed by the sub-user ids stored from the last
            // sub-user result.
            vehicleFilterRepository.fetchAutoCompleteVehicleGroupValues(
                companyId = filterPosition,
                autoCompleteEntity = autoCompleteKey,
                filtersRequest = AlroVanRequestModel(subUserIds = subUserIds)
            )
        } else {
            val flow = vehicleFilterRepository.vehiclesFlow
            collectJobs.put(autoCompleteKey, viewModelScope.launch {
                flow.collect { onFilterResult(autoCompleteKey, filter, it) }
            })?.cancel()
            // The vehicles request is narrowed by the group ids stored from the last vehicle-group
            // result.
            vehicleFilterRepository.fetchAutoCompleteVehiclesValues(
                companyId = filterPosition,
                autoCompleteEntity = filter.autoCompleteKey ?: return,
                filtersRequest = AlroVanRequestModel(vehicleGroupIds = vehicleGroupIds)
            )
        }

    }

    private fun onFilterResult(autoCompleteKey: String?, filter: AutoCompleteEntityDataModel, it: Result<*>) {
        // ready turns true only once the last filter has answered, failures included, and before
        // the loaded callbacks below read it; with autoAdvance a failed filter stops the chain, so
        // ready stays false unless that filter was the last one.
        pendingKeys.remove(autoCompleteKey)
        if (currentIndex >= filters.lastIndex && pendingKeys.isEmpty()) ready = true

        when (it) {
            is Result.Success<*> -> {
                when (val data = it.value) {
                    is FilterSubUserResponse -> {
                        val filterModel = FilterAutoCompleteWithEntityModel(autoCompleteKey, data.data)
                        onSubUserFilterLoaded(filter, filterModel)
                        // Stores every returned sub-user id, with null ids dropped, so the next
                        // vehicle-group request is limited to them.
                        setSelectedIds(
                            key = filter.autoCompleteKey,
                            value = filterModel?.list?.mapNotNull { it.subUserId }
                        )
                        if (autoAdvance) {
                            // currentIndex still points at the filter that just answered, so this
                            // loads the one after it; past the end, loadFilterAt returns at once.
                            loadFilterAt(currentIndex + 1)
                        }
                    }

                    is FilterVehicleGroupResponse -> {
                        val filterModel = FilterAutoCompleteWithEntityModel(autoCompleteKey, data.data)
                        onVehicleGroupFilterLoaded(filter, filterModel)
                        setSelectedIds(
                            key = filter.autoCompleteKey,
                            value = filterModel?.list?.mapNotNull { it.vehicleGroupId }
                        )
                        if (autoAdvance) {
                            loadFilterAt(currentIndex + 1)
                        }
                    }

                    is FilterVehiclesResponse -> {
                        val filterModel = FilterAutoCompleteWithEntityModel(autoCompleteKey, data.data)
                        // No advance and no id storing here, so a vehicles result ends an
                        // auto-advance chain.
                        onVehicleFilterLoaded(filter, filterModel)
                    }
                }
            }
            is Result.ServerFailure -> {
                // Failures only show a toast; no callback runs and no next filter is loaded.
                ToastUtils.showToast(it.message)
            }
            is Result.RandomFailure -> {
                it.message?.let { ToastUtils.showToast(it) }
            }
        }
    }

    abstract fun onSubUserFilterLoaded(filter: com.ixlevio.vehicleFilter.model.AutoCompleteEntityDataModel, filterModel: FilterAutoCompleteWithEntityModel<SubUserValuesModel>)
    abstract fun onVehicleGroupFilterLoaded(filter: com.ixlevio.vehicleFilter.model.AutoCompleteEntityDataModel, filterModel: FilterAutoCompleteWithEntityModel<VehicleGroupModel>)
    abstract fun onVehicleFilterLoaded(filter: com.ixlevio.vehicleFilter.model.AutoCompleteEntityDataModel, filterModel: FilterAutoCompleteWithEntityModel<VehicleModel>)

    fun loadFiltersFrom(position: Int, autoCompleteKey: String? = null, autoAdvance: Boolean) {
        filterPosition = position

        // Start right after the filter with the given key, or at the first filter
        var startIndex = 0
        // Position of the matching key, and -1 when no filter has that key or the key is null, so
        // loading then starts at index 0.
        val matchIndex = filters.indexOfFirst { it.autoCompleteKey == autoCompleteKey }
        // With filters [sub-user, group, vehicles] and the sub-user key, matchIndex is 0 and
        // loading starts at the group filter. The last filter's key gives a startIndex past the
        // end, so nothing loads.
        if (matchIndex > -1) startIndex = matchIndex + 1

        this.autoAdvance = autoAdvance
        if (autoAdvance) {
            loadFilterAt(startIndex)
        } else {
            // Without auto-advance, every request goes out in this loop before any result arrives.
            // Each request therefore carries the ids stored by earlier loads, or null after
            // clearSelections.
            for (i in startIndex..filters.lastIndex) {
                loadFilterAt(i)
            }
        }
    }

    /**
     * True only for the sub-user, vehicle-group and vehicle-number keys.
     */
    fun isEntityFilter(key: String?): Boolean {
        return key == VehicleFilterType.SUB_USER_FILTER.filterKey
                || key == VehicleFilterType.VEHICLE_GROUP_FILTER.filterKey
                || key == VehicleFilterType.VEHICLE_NUMBER_FILTER.filterKey
    }

    /**
     * After this, the next vehicle-group and vehicles requests are built with null id lists until
     * new results store ids again.
     */
    fun clearSelections() {
        subUserIds = null
        vehicleGroupIds = null
    }

    /**
     * Keys other than the sub-user and vehicle-group ones are ignored; a null value clears the
     * stored ids for that key.
     */
    fun setSelectedIds(key: String?, value: List<Int>?) {
        if (key == VehicleFilterType.SUB_USER_FILTER.filterKey) {
            subUserIds = value
        } else if (key == VehicleFilterType.VEHICLE_GROUP_FILTER.filterKey) {
            vehicleGroupIds = value
        }
    }

}

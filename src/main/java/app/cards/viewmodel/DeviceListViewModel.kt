package app.cards.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.EventLiveData
import app.di.AppComponentHolder
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.common.model.ActionableTab
import device.adapters.DeviceDashboardAdapter
import devices.DeviceAssignmentListener
import devices.DeviceRepository
import models.DeviceActionEvent
import models.DeviceFilterModel
import tabs.ActionableTabFactory

class DeviceListViewModel : BasePagedViewModel<DeviceActionEvent>() {
    lateinit var repository: DeviceRepository

    /**
     * Built lazily and bound to this model, so adapter events update the LiveData below.
     */
    val adapter by lazy {
        DeviceDashboardAdapter(DeviceEventListener(this))
    }
    val devices: LiveData<PaginatedResponse<DeviceActionEvent>> = EventLiveData()
    val countResult: LiveData<Pair<DeviceFilterModel, Boolean>> = EventLiveData()
    val totalCount: LiveData<Int> = EventLiveData()

    val selectedDevice: LiveData<DeviceActionEvent> = EventLiveData()
    val deviceClick: LiveData<DeviceActionEvent> = EventLiveData()

    init {
        AppComponentHolder.getInstance().viewModelComponent.inject(this)
    }

    var keyword = ""
    var serialFilter = ""

    /**
     * firstFetch travels with each page so observers can tell a fresh list from an appended one.
     */
    override fun loadDevices(offset: Int, limit: Int, firstFetch: Boolean) {
        repository.fetchDeviceList(offset, limit, serialFilter, keyword) { result ->
            result.value()?.getDevices()?.let {
                (devices as MutableLiveData<PaginatedResponse<DeviceActionEvent>>).postValue(PaginatedResponse<DeviceActionEvent>(firstFetch, it))
                // The page size is recorded for hasMore to compare against the page size of 50.
                setLastFetchedCount(it.size)
            }
            // Filter counts are posted separately and do not depend on whether devices came back.
            result.value()?.getFilterModel()?.let {
                (countResult as MutableLiveData<Pair<DeviceFilterModel, Boolean>>).postValue(Pair(it, firstFetch))
            }
        }
    }

    override fun getDataSource(): BasePaginatedListAdapter<DeviceActionEvent> {
        return adapter
    }

    /**
     * Returns true only when the last page held fewer than 50 items.
     */
    override fun hasMore(): Boolean {
        return getLastFetchedCount() < getPageSize()
    }

    override fun getPageSize() = 50


    fun toActionableTabs(deviceCount: DeviceFilterModel): List<ActionableTab> = ActionableTabFactory.buildTabs(deviceCount)

    fun getDeviceDetail(deviceId: Int) = repository.getDeviceSummary(deviceId)


    /**
     * Turns adapter callbacks into LiveData events that the screen observes.
     */
    class DeviceEventListener(private val viewModel: DeviceListViewModel) : DeviceAssignmentListener {
        override fun onStatusChanged(deviceCount: Int) {
            (viewModel.totalCount as MutableLiveData<Int>).postValue(deviceCount)
        }

        override fun onAssigned(device: DeviceActionEvent) {
            (viewModel.selectedDevice as MutableLiveData<DeviceActionEvent>).postValue(device)
        }

        // Unassigned devices are posted to deviceClick, not selectedDevice.
        override fun onUnassigned(device: DeviceActionEvent) {
            (viewModel.deviceClick as MutableLiveData<DeviceActionEvent>).postValue(device)
        }
    }
}

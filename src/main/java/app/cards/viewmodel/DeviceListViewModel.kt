/*
 * Loads the device dashboard in pages of 50 and exposes the results as LiveData. loadItems queries
 * the repository with the current serialFilter and keyword. It posts each page to devices, tagged
 * with whether it was the first fetch, records the page size for isLastPage, and posts any filter
 * counts to countResult. The lazily built adapter reports device callbacks through
 * DeviceEventListener, which posts them to totalCount, selectedDevice and deviceClick.
 */
package app.cards.viewmodel

import javax.inject.Inject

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
    @Inject
    lateinit var repository: DeviceRepository

    /**
     * Created on first access, for example through getDataSource, with a listener that holds this
     * view model.
     */
    override val adapter: DeviceDashboardAdapter by lazy {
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

    /**
     * Read on every loadItems call, so a change applies from the next page request.
     */
    var keyword = ""
    var serialFilter = ""

    override fun loadItems(offset: Int, limit: Int, firstFetch: Boolean) {
        // Both posts happen inside the repository callback. A result without devices leaves
        // totalItems unchanged, and a result without a filterModel posts no counts.
        repository.fetchDeviceList(offset, limit, serialFilter, keyword) { result ->
            result.value?.devices?.let {
                (devices as MutableLiveData<PaginatedResponse<DeviceActionEvent>>).postValue(PaginatedResponse<DeviceActionEvent>(firstFetch, it))
                // The page size is recorded for isLastPage to compare against the page size of 50.
                totalItems = it.size
            }
            result.value?.filterModel?.let {
                (countResult as MutableLiveData<Pair<DeviceFilterModel, Boolean>>).postValue(Pair(it, firstFetch))
            }
        }
    }

    fun getDataSource(): BasePaginatedListAdapter<DeviceActionEvent> {
        return adapter
    }

    /**
     * A page of 50 devices keeps paging, while a page of 37 gives 37 < 50 and ends it.
     */
    override val isLastPage: Boolean
        get() = totalItems < pageSize

    override val pageSize: Int
        get() = 50


    fun toActionableTabs(deviceCount: DeviceFilterModel): List<ActionableTab> = ActionableTabFactory.buildTabs(deviceCount)

    fun uninstallDevice(deviceId: Int) = repository.uninstallDevice(deviceId)


    /**
     * Uses postValue, so these callbacks may arrive on any thread; observers still receive the
     * values on the main thread.
     */
    class DeviceEventListener(private val viewModel: DeviceListViewModel) : DeviceAssignmentListener {
        override fun onStatusChanged(deviceCount: Int) {
            (viewModel.totalCount as MutableLiveData<Int>).postValue(deviceCount)
        }

        override fun onAssigned(device: DeviceActionEvent) {
            (viewModel.selectedDevice as MutableLiveData<DeviceActionEvent>).postValue(device)
        }

        override fun onUnassigned(device: DeviceActionEvent) {
            (viewModel.deviceClick as MutableLiveData<DeviceActionEvent>).postValue(device)
        }
    }
}

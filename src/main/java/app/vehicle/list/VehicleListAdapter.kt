/*
 * Feeds a searchable, sorted vehicle list into a recycler and picks one of three card kinds for
 * each row. getItemViewType classifies each vehicle, and getItemLayout and createViewHolder turn
 * that type into the matching layout and holder. onBindViewHolder binds a freshly looked-up copy
 * of the vehicle together with its sensor data. Every holder gets a callback that reads through
 * getVehicle, so clicks resolve against the differ's current list. Sorting, diffing and filtering
 * are left to the base class, which reports loading and empty results back through the three
 * listener overrides.
 */
package app.vehicle.list

import android.util.Pair
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ProgressView
import app.databinding.VehicleListItemBinding
import app.databinding.ExpiredVehicleCardBinding
import app.databinding.NoGpsVehicleCardBinding
import app.recycler.BaseViewHolder
import app.vehicle.manager.VehicleFragmentDataManager
import callbacks.VehicleCallback
import com.ixlevio.R
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.common.manager.data.SensorDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import listeners.FilterEmptyResultListener
import listeners.LoadingListener
import sorting.VehicleSorter

class VehicleListAdapter(
    vehicleList: List<Vehicle>,
    private val fragmentManager: FragmentManager,
    layoutManager: LinearLayoutManager,
    private val showLoaderListener: ProgressView,
    private val onSearchEmptyResultCallback: LoadingListener,
    private val onFilterEmptyResultCallback: FilterEmptyResultListener
) : BaseSearchAdapter<Vehicle>(vehicleList) {
    override fun createSorter(): Pair<ListSorter<Vehicle>, Boolean> {
        return Pair(VehicleSorter(), true)
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<Vehicle> {
        // A new callback is returned on each call, and it keys rows by uniqueId.
        return VehicleDiffCallback()
    }

    /**
     * The view type chooses both the binding class and the holder; it must agree with getItemLayout
     * or bind() will fail on the inflated view.
     */
    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<Vehicle> {
        return when {
            viewType == VehicleViewType.VEHICLE_NO_DEVICE.value -> VehicleNoGpsHolder(
                NoGpsVehicleCardBinding.bind(view),
                getVehicleCallback = VehicleCallback { position -> getVehicle(position) }
            )
            viewType == VehicleViewType.VEHICLE_EXPIRED.value -> VehicleExpiredHolder(
                ExpiredVehicleCardBinding.bind(view),
                fragmentManager = fragmentManager,
                getVehicleCallback = VehicleCallback { position -> getVehicle(position) }
            )
            else -> VehicleViewHolder(
                VehicleListItemBinding.bind(view),
                fragmentManager = fragmentManager,
                getVehicleCallback = VehicleCallback { position -> getVehicle(position) }
            )
        }
    }

    override fun getItemLayout(viewType: Int) = when {
        viewType == VehicleViewType.VEHICLE_NO_DEVICE.value -> R.layout.no_gps_vehicle_card
        viewType == VehicleViewType.VEHICLE_EXPIRED.value -> R.layout.expired_vehicle_card
        else -> R.layout.vehicle_list_item
    }

    override fun getItemViewType(position: Int) = getVehicle(position).let {
        // The GPS check comes first, so a vehicle with no device that is also expired gets the
        // no-device card and not the expired one.
        when {
            it.isGpsInstalled.not() -> VehicleViewType.VEHICLE_NO_DEVICE.value
            it.isExpired -> VehicleViewType.VEHICLE_EXPIRED.value
            else -> VehicleViewType.VEHICLE_ACTIVE.value
        }
    }

    /**
     * Indexes the differ's current list directly, so a position outside it throws; the holders
     * check for negative positions before calling through their callbacks.
     */
    fun getVehicle(position: Int): Vehicle = differ.currentList[position]

    // The base class runs its first filters on its worker thread from its own constructor, which can be before
    // this adapter's listeners are assigned: that first report is skipped.
    override fun onFilterFinished(isLoading: Boolean) {
        showLoaderListener?.setProgressVisible(isLoading)
    }

    override fun onSearchResult(isEmpty: Boolean, searchQuery: String) {
        onSearchEmptyResultCallback?.onSearchEmptyResult(isEmpty)
    }

    override fun onEmptyState(isEmpty: Boolean) {
        onFilterEmptyResultCallback?.onFilterEmptyResult(isEmpty)
    }

    fun getAdapterItems() = getCurrentList()

    override fun onBindViewHolder(holder: BaseViewHolder<Vehicle>, position: Int) {
        // Bind the latest stored copy of the vehicle together with its current sensor data
        val vehicle = VehicleFragmentDataManager.getInstance()
            .getVehicleById(differ.currentList[position].uniqueId)
        // When the data manager has no vehicle for the id, setData is skipped and the holder keeps
        // whatever it showed last.
        vehicle?.let {
            // The sensor list is written onto the looked-up vehicle before binding, and it becomes
            // null when the sensor manager has no entry for that id.
            it.sensorDataList = SensorDataManager.getInstance()
                .getVehicleSensorData(vehicle.uniqueId)?.data
            holder.setData(it)
        }
    }

    class VehicleDiffCallback : DiffUtil.ItemCallback<Vehicle>() {
        override fun areItemsTheSame(oldVehicle: Vehicle, newVehicle: Vehicle): Boolean {
            // Rows are matched by uniqueId alone, so an edited vehicle keeps its row and is only
            // rebound.
            return oldVehicle.uniqueId == newVehicle.uniqueId
        }

        override fun areContentsTheSame(oldVehicle: Vehicle, newVehicle: Vehicle): Boolean {
            // Contents count as unchanged only when the vehicles are equal and the old item's
            // stored sensor list matches the sensor manager's current data for that id, so new
            // sensor readings alone are enough to trigger a rebind.
            return oldVehicle == newVehicle && oldVehicle.sensorDataList == SensorDataManager.getInstance()
                .getVehicleSensorData(newVehicle.uniqueId)?.data
        }
    }
}

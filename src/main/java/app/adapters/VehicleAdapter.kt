/*
 * Lists vehicles as single-choice rows in the category row layout, with searching from
 * BaseSearchAdapter and no sorter. The selection is held as the chosen Vehicle. setSelectedVehicle
 * sets it from outside, and a tap sets it from a row and redraws the previous and new rows. Each
 * bind compares the row's vehicle with the stored one, checks the match, and copies that row's
 * binding position into selectedPosition so a later tap can redraw it. Search results that come
 * back empty are reported to the loading listener.
 */
package app.adapters

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSelectCategoryBinding
import listeners.LoadingListener
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleAdapter(
    private val vehicleList: List<Vehicle>,
    private val onSearchEmptyResultCallback: LoadingListener,
    val onItemClickListener: (vehicle: Vehicle?) -> Unit
) : BaseSearchAdapter<Vehicle>(vehicleList) {

    /**
     * The check mark follows selectedVehicle; selectedPosition is refreshed to the adapter position
     * when the chosen vehicle's row is bound.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    private var selectedVehicle: Vehicle? = null

    class VehicleDiffCallback : DiffUtil.ItemCallback<Vehicle>() {
        /**
         * Rows count as the same vehicle when uniqueId matches, and are redrawn when equals
         * reports any difference.
         */
        override fun areItemsTheSame(oldAlert: Vehicle, newAlert: Vehicle): Boolean =
            oldAlert.uniqueId == newAlert.uniqueId

        override fun areContentsTheSame(oldAlert: Vehicle, newAlert: Vehicle): Boolean =
            oldAlert == newAlert
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<Vehicle> = VehicleDiffCallback()

    override fun onSearchResult(isNoResult: Boolean, searchQuery: String) {
        // Only the empty-result flag is passed on to the listener.
        onSearchEmptyResultCallback.onSearchEmptyResult(isNoResult)
    }

    override fun onFilterFinished(isLoading: Boolean) {
    }

    override fun createSorter(): Pair<ListSorter<Vehicle>, Boolean>? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Vehicle> {
        val binding =
            ItemSelectCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleViewHolder(binding.root, binding)
    }

    /**
     * A holder built here has no binding, so its setData and setChecked do nothing because every
     * binding access is null-safe.
     */
    override fun createViewHolder(view: View, viewType: Int) = VehicleViewHolder(view)

    fun setSelectedVehicle(obj: Vehicle?) {
        // The index comes from the full constructor list, not the filtered view. If the vehicle is
        // third in the list this gives 2, and for null or an absent vehicle it gives -1, which
        // equals NO_POSITION. During a search the shown row can sit elsewhere, so binding corrects
        // the position.
        selectedPosition = vehicleList.indexOf(obj)
        selectedVehicle = obj
    }

    inner class VehicleViewHolder(
        private val view: View,
        private val itemBinding: ItemSelectCategoryBinding? = null
    ) : BaseViewHolder<Vehicle>(view) {

        override fun setListeners() = Unit

        fun setChecked(isChecked: Boolean) {
            itemBinding?.radioButton?.setChecked(isChecked)
        }

        private fun handleItemClick(holder: VehicleViewHolder, vehicle: Vehicle?) = with(holder) {
            // Before the chosen row has been bound, this is still the full-list index from
            // setSelectedVehicle.
            val previousPosition = selectedPosition
            selectedPosition = holder.absoluteAdapterPosition
            selectedVehicle = vehicle
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            onItemClickListener(vehicle)
        }

        override fun setData(vehicle: Vehicle) {
            itemBinding?.titleTv?.setText(vehicle?.vehicleNumber)
            itemBinding?.containerLayout?.setOnClickListener { handleItemClick(this@VehicleViewHolder, vehicle) }
            // Matching relies on Vehicle equality, and a row whose vehicle matches overwrites
            // selectedPosition with its own position.
            val isSelected = vehicle == selectedVehicle
            if (isSelected) selectedPosition = bindingAdapterPosition
            setChecked(isSelected)
        }
    }

    override fun getItemLayout(viewType: Int): Int = R.layout.item_select_category
}

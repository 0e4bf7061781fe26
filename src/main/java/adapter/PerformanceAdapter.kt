/*
 * Picks the holder and the layout from the view type that BaseRecyclerAdapter reports. Type 0 is a
 * vehicle row; any other type is the progress footer, which is told whether to show retry. Each
 * vehicle row looks its vehicle up in VehicleFragmentDataManager by id to get the display number.
 * The value comes straight from the card model's formatted text.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemVehicleConfigBinding
import app.recycler.ProgressViewHolder
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseRecyclerAdapter
import vehiclecard.VehicleCardModel

/**
 * The paged vehicle rows of the performance page (performance/ReportComponent): each row is drawn as the dashboard
 * performance card draws its rows (vehicle number, value with unit); view type 1 is the progress/retry footer.
 */
class PerformanceAdapter : BaseRecyclerAdapter<VehicleCardModel>() {

    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        if (viewType == 0) PerformanceViewHolder(ListItemVehicleConfigBinding.bind(view)) else ProgressViewHolder(view)

    override fun getLayoutForViewType(viewType: Int): Int =
        if (viewType == 0) R.layout.list_item_vehicle_config else R.layout.item_transaction_progress

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PerformanceViewHolder -> holder.bind(getItem(position))
            is ProgressViewHolder -> holder.bind(isRetryShown)
        }
    }

    class PerformanceViewHolder(private val binding: ListItemVehicleConfigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VehicleCardModel) {
            // A null id, or a null lookup result, leaves vehicle null. The number text is then set
            // to null and shows nothing.
            val vehicle = item.vehicleId?.let { VehicleFragmentDataManager.getInstance().getVehicleByLongId(it) }
            binding.vehicleNumberText.text = vehicle?.vehicleNumber
            binding.valueText.text = item.value?.valueUptoOneDecimalWithUnit
        }
    }
}

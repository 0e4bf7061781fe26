/*
 * Lists drivers with name, phone number and a status line, and keeps one highlighted row whose
 * driver is announced on the EventBus. The adapter remembers the highlighted layout and that
 * driver's uniqueId. Each bind either re-highlights the matching row, or row 0 when nothing is
 * chosen yet, or paints the row white. Each selection, by tap or by bind, posts a
 * "driver_layout_selected" event carrying the driver. The diff callback treats rows with the same
 * uniqueId as the same item and compares content with equals.
 */
package drivers

import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import app.databinding.DriverListItemBinding
import app.recycler.BaseViewHolder
import app.ui.ColorUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.drivers.model.base.DriverModel
import app.eventbus.EventBusException
import org.greenrobot.eventbus.EventBus

class DriverListAdapter(
    itemList: MutableList<DriverModel>
) : BaseSearchAdapter<DriverModel>(itemList) {

    /**
     * Views are recycled, so this layout may by now show another driver; the highlight check
     * therefore compares selectedUniqueId, not layouts.
     */
    private var selectedLayout: LinearLayout? = null
    /**
     * Stays null until a row is selected; while it is null, the row at adapter position 0 is
     * selected when bound.
     */
    private var selectedUniqueId: String? = null

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_driver_list
    }

    override fun createViewHolder(
        view: View,
        viewType: Int
    ): BaseViewHolder<DriverModel> {
        val binding = DriverListItemBinding.bind(view)
        return DriverViewHolder(binding)
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<DriverModel> =
        DriverDiffCallback()

    class DriverDiffCallback : DiffUtil.ItemCallback<DriverModel>() {

        // Relies on DriverModel's equals, so a changed driver with the same uniqueId is rebound in
        // place.
        override fun areContentsTheSame(
            oldDriver: DriverModel,
            newDriver: DriverModel
        ) = oldDriver == newDriver

        override fun areItemsTheSame(
            oldDriver: DriverModel,
            newDriver: DriverModel
        ) = oldDriver.uniqueId == newDriver.uniqueId
    }

    override fun onFilterFinished(isSearch: Boolean) {
        // this is a no-op
    }

    override fun createSorter(): Pair<ListSorter<DriverModel>, Boolean>? {
        return null
    }

    inner class DriverViewHolder(private val binding: DriverListItemBinding) :
        BaseViewHolder<DriverModel>(binding.root) {

        private val status = binding.status
        private val driverLayout = binding.rootLayout
        private val context = itemView.context

        override fun setData(t: DriverModel) {
            binding.driverName.text = t.name
            binding.driverNumber.text = t.phoneNumber
            // The status shows the vehicle number when vehicleId resolves to a known vehicle, the
            // "no vehicle" text when it does not resolve, and "unassigned" in the error style when
            // vehicleId is null.
            t.vehicleId?.let {
                val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(it)
                vehicle?.let {
                    status.text = it.vehicleNumber
                    TextViewCompat.setTextAppearance(
                        status,
                        R.style.ListMediumInfoDark
                    )
                } ?: run {
                    status.text = context.getString(R.string.no_vehicle)
                    TextViewCompat.setTextAppearance(
                        status,
                        R.style.ListMediumInfoDark
                    )
                }
            } ?: run {
                TextViewCompat.setTextAppearance(
                    status,
                    R.style.ListErrorMediumInfo
                )
                status.text = context.getString(R.string.unassigned)
            }
            // Highlighting runs on each bind, so a bind can itself select and post an event, for
            // example the first bind of position 0 with no selection yet.
            highlightSelected(t)
            bindClickListener(t)
        }

        private fun bindClickListener(driverData: DriverModel) {
            driverLayout.setOnClickListener { selectDriver(driverData) }
        }

        override fun setListeners() {
            // this is a no-op
        }

        private fun highlightSelected(driverData: DriverModel) {
            // Example: with no selection, binding position 0 selects that driver. From then on
            // selectedUniqueId is set, so only rows with that uniqueId are highlighted again and
            // all others are reset to white.
            when {
                (selectedUniqueId == null &&
                        bindingAdapterPosition == 0) ||
                        (selectedUniqueId == driverData.uniqueId) ->
                    selectDriver(
                        driverData
                    )
                else -> resetBackground()
            }
        }

        private fun resetBackground() {
            driverLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        fun selectDriver(driver: DriverModel) {
            // Only the last highlighted layout is cleared, before the new highlight is set, so a
            // view that is both the old and the new layout stays highlighted.
            selectedLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
            driverLayout.setBackgroundColor(ColorUtils.getPrimaryTranslucentColor())
            selectedLayout = driverLayout
            selectedUniqueId = driver.uniqueId
            // Posted on every call, including rebinds of a row that is already selected, so
            // subscribers can receive the same driver repeatedly.
            EventBus.getDefault()
                .post(EventBusException("driver_layout_selected", driver))
        }
    }
}

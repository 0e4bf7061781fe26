/*
 * Shows selectable vehicle numbers with an extra "All" row at position 0 whenever no search query
 * is active. In that mode, adapter positions are one higher than the matching getDisplayedItems()
 * index. Selection is kept in two places that the view holder keeps in step: each model's
 * isSelected flag and the adapter-wide selectedNumbers set, which is seeded from the models at
 * construction. Tapping "All" marks every model, tapping a vehicle toggles it, and the reset link
 * clears everything.
 */
package vehicleselection

import android.util.Pair
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseRecyclerListAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.wallet.vehicleSelection.model.VehicleSearchableSelectionModel
import app.databinding.ItemVehicleSelectionBinding
import app.extensions.gone
import app.extensions.showIf
import app.recycler.BaseViewHolder

class VehicleSelectionAdapter(
    val vehicleList: List<VehicleSearchableSelectionModel>,
    layoutManager: LinearLayoutManager
) : BaseRecyclerListAdapter<VehicleSearchableSelectionModel>(vehicleList) {

    /**
     * Stays null until the first tap, and isAllSelected() reads null as false. After a single-row
     * tap it is recomputed by comparing the selected count with the full list size.
     */
    var allSelected: Boolean? = null

    private var lastHolder: VehicleViewHolder? = null

    private val selectionSet = HashSet<String>()

    /**
     * The called function also reassigns this field and fills selectionSet. selectionSet must be
     * declared above this line so that it already exists when this initialiser runs.
     */
    private var selectedNumbers = collectSelectedVehicleNumbers()

    override fun createSorter(): Pair<ListSorter<VehicleSearchableSelectionModel>?, Boolean> {
        return Pair(null, false)
    }

    /**
     * Returns null until a view holder has been created. Any holder gives a copy of the same
     * shared set.
     */
    fun getSelectedVehicleNumbers() = lastHolder?.getSelectedNumbers()

    fun isAllSelected() = allSelected ?: false

    private fun collectSelectedVehicleNumbers(): HashSet<String> {
        selectedNumbers = HashSet<String>()
        vehicleList.forEach {
            if (it.isSelected == true) {
                it.vehicleNumber?.let { number ->
                    selectedNumbers.add(number)
                    selectionSet.add(number)
                }
            }
        }
        return selectedNumbers
    }

    // While no search is active, an extra "All" row is shown at the top.
    override fun getItemCount(): Int {
        // For example, 5 displayed vehicles give 6 rows with no query and 5 rows during a search.
        return if (getSearchQuery().isEmpty()) getDisplayedItems().size + 1 else getDisplayedItems().size
    }

    @LayoutRes
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_vehicle_selection
    }

    override fun createViewHolder(
        view: View,
        viewType: Int
    ): BaseViewHolder<VehicleSearchableSelectionModel> {
        return VehicleViewHolder(ItemVehicleSelectionBinding.bind(view)).also {
            lastHolder = it
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder<VehicleSearchableSelectionModel>, position: Int) {
        val vehicleHolder = holder as? VehicleViewHolder ?: return
        if (getSearchQuery().isEmpty()) {
            if (position == 0) {
                vehicleHolder.bindSelectAllRow()
            } else {
                // For example, row 3 with no query shows getDisplayedItems()[2].
                vehicleHolder.bindVehicle(getDisplayedItems()[position - 1], position)
            }
        } else {
            vehicleHolder.bindVehicle(getDisplayedItems()[position], position)
        }
    }

    inner class VehicleViewHolder(private val itemViewBinding: ItemVehicleSelectionBinding) :
        BaseViewHolder<VehicleSearchableSelectionModel>(itemViewBinding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            itemViewBinding.tvReset.setOnClickListener { clearSelection() }
        }

        private fun clearSelection() {
            selectedNumbers.clear()
            deselectAll()
        }

        /**
         * Marks every model in the full vehicle list, not only the displayed ones, and adds each
         * non-null number to the set. notifyDataSetChanged then redraws every row, including
         * "All".
         */
        private fun selectAll() {
            vehicleList.forEach { it.isSelected = true }
                .also {
                    vehicleList.forEach { model -> model.vehicleNumber?.let { selectedNumbers.add(it) } }
                    notifyDataSetChanged()
                }
        }

        private fun deselectAll() {
            vehicleList.forEach { it.isSelected = false }
                .also {
                    notifyDataSetChanged()
                }
        }

        /**
         * Returns true for an empty list. Only an explicit false counts as unselected, so a null
         * isSelected passes.
         */
        private fun isEveryItemSelected(items: List<VehicleSearchableSelectionModel>) =
            items.find { it.isSelected == false } == null

        override fun setData(t: VehicleSearchableSelectionModel) {
        }

        override fun setListeners() {
        }

        fun getSelectedNumbers() = ArrayList(selectedNumbers)

        private fun setCheckBoxChecked(status: Boolean) {
            itemViewBinding.checkBox.isSelected = status
        }

        fun bindSelectAllRow() {
            itemViewBinding.tvVehicleNumber.text =
                itemViewBinding.root.context.resources.getString(R.string.all_text)
            itemViewBinding.tvReset.showIf(selectedNumbers.isNotEmpty())
            setCheckBoxChecked(isEveryItemSelected(vehicleList))
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // A negative adapterPosition means the holder is no longer bound to a row, so the tap
            // is ignored.
            if (position < 0) return

            if (position == 0 && getSearchQuery().isEmpty()) {
                if (allSelected == true) {
                    allSelected = false
                    deselectAll()
                    selectedNumbers.clear()
                } else {
                    allSelected = true
                    selectAll()
                }
                notifyItemChanged(0)
            } else {
                val actualPosition = if (getSearchQuery().isEmpty()) {
                    position - 1
                } else position
                val model = getDisplayedItems()[actualPosition]
                // Membership in selectedNumbers decides whether the tap selects or deselects, not
                // the model's own flag.
                if (selectedNumbers.contains(model.vehicleNumber)) {
                    setCheckBoxChecked(false)
                    model.isSelected = false
                    selectedNumbers.remove(model.vehicleNumber)
                } else {
                    setCheckBoxChecked(true)
                    model.isSelected = true
                    model.vehicleNumber?.let { selectedNumbers.add(it) }
                }
                // For example, with 4 vehicles and 4 numbers selected this becomes true.
                allSelected = selectedNumbers.size == vehicleList.size
                // actualPosition is an index into getDisplayedItems(); with the "All" row shown the
                // adapter row is one higher, so this refreshes the row above the tapped vehicle.
                notifyItemChanged(actualPosition)
                notifyItemChanged(0)
            }
        }

        fun bindVehicle(model: VehicleSearchableSelectionModel?, position: Int) {
            if (model == null) return
            itemViewBinding.tvVehicleNumber.text = model.vehicleNumber
            itemViewBinding.tvReset.gone()
            // Uses the same index shift as onBindViewHolder and reads the flag from
            // getDisplayedItems() rather than from the model argument.
            val searchPosition = if(getSearchQuery().isEmpty()) position - 1 else position
            setCheckBoxChecked(getDisplayedItems()[searchPosition].isSelected == true)
        }
    }
}

/*
 * Keeps the ticked vehicle ids in its own set, apart from the list items. Ticks therefore survive
 * rebinding and new submitted lists. ListAdapter diffs by id. Every checkbox change updates the
 * set and then tells the callback whether the set is non-empty. selectedIds returns a copy in tick
 * order.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSelectableBinding
import com.ixlevio.vehicle1.model.RenewalDataModel

/**
 * Vehicles that can be renewed, one checkbox row each. After every tick or untick the callback
 * hears whether any vehicle is selected.
 */
class RenewalListAdapter(
    private val onSelectionChanged: (Boolean) -> Unit
) : ListAdapter<RenewalDataModel, RenewalListAdapter.RenewalViewHolder>(DIFF) {

    /**
     * LinkedHashSet keeps first-tick order and ignores a repeated add of the same id.
     */
    private val selected = LinkedHashSet<Long>()

    val selectedIds: List<Long>
        get() = selected.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenewalViewHolder =
        RenewalViewHolder(ItemSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RenewalViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class RenewalViewHolder(private val binding: ItemSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RenewalDataModel) {
            binding.tvTitle.text = item.vehicleNumber
            // The old listener is removed before isChecked is set. Otherwise a recycled row would
            // fire the previous item's listener and add or remove the wrong id.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = selected.contains(item.id)
            binding.checkbox.setOnCheckedChangeListener { _, checked ->
                if (checked) selected.add(item.id) else selected.remove(item.id)
                onSelectionChanged(selected.isNotEmpty())
            }
            // Tapping the row goes through toggle(), so it reaches the same listener as tapping
            // the box itself.
            binding.root.setOnClickListener { binding.checkbox.toggle() }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RenewalDataModel>() {
            override fun areItemsTheSame(oldItem: RenewalDataModel, newItem: RenewalDataModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RenewalDataModel, newItem: RenewalDataModel) =
                oldItem == newItem
        }
    }
}

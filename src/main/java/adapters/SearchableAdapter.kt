/*
 * Tracks the checked row as a position. indexOf returns -1 when the initial name is null or not in
 * the list, and then no row starts checked. A click moves the position, redraws only the old and
 * the new row, and passes the new row's name to the callback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioButtonRowBinding
import com.ixlevio.R

/**
 * A single-choice list of names; the given name starts checked and a tap checks the row and
 * reports its name.
 */
class SearchableAdapter(
    private val items: List<String>,
    selectedItem: String?,
    private val onItemSelected: (String) -> Unit
) : RecyclerView.Adapter<SearchableAdapter.ItemViewHolder>() {

    /**
     * With duplicate names, indexOf picks the first match.
     */
    private var selectedPosition: Int = items.indexOf(selectedItem)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_single_choice, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition == position)
    }

    inner class ItemViewHolder(private val binding: RadioButtonRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is attached once per holder, in init. It reads bindingAdapterPosition at
         * click time, so it follows the holder when the holder is rebound to another row.
         */
        init {
            binding.root.setOnClickListener {
                val previous = selectedPosition
                selectedPosition = bindingAdapterPosition
                // previous is -1 until a row has been checked, and then there is no old row to
                // redraw.
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                onItemSelected(items[selectedPosition])
            }
        }

        fun bind(name: String, checked: Boolean) {
            binding.titleText.text = name
            binding.radioButton.isChecked = checked
        }
    }
}

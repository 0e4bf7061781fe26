/*
 * Binds one row per option string, marking the row whose index equals selectedPosition and hiding
 * the divider under the last row. A click posts the row's current position on the default
 * EventBus; selectedPosition is fixed at construction, so showing a new selection needs a new
 * adapter.
 */
package app.dashboard.sorting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SortingItemBinding
import events2.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Lists the sort choices with the current one selected; picking one posts
 * "sorting_type_selected" with its position.
 */
class SortingAdapter(
    private val options: List<String>,
    private val selectedPosition: Int
) : RecyclerView.Adapter<SortingAdapter.SortingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder =
        SortingViewHolder(SortingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
        // With four options only position 3 hides its divider; an out-of-range selectedPosition
        // marks no row.
        holder.bind(options[position], position == selectedPosition, position == options.lastIndex)
    }

    override fun getItemCount(): Int = options.size

    class SortingViewHolder(private val binding: SortingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(option: String, selected: Boolean, last: Boolean) {
            binding.titleText.text = option
            binding.titleText.isSelected = selected
            binding.divider.visibility = if (last) android.view.View.GONE else android.view.View.VISIBLE
            binding.root.setOnClickListener {
                // Position is read at click time, not bind time; clicking the third row posts 2.
                EventBus.getDefault().post(MessageEvent("sorting_type_selected", bindingAdapterPosition))
            }
        }
    }
}

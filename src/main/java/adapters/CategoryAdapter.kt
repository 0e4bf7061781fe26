/*
 * Tracks the selected FilterModel itself, compared with equals rather than by position, so a
 * category equal to the initial one starts highlighted. A click stores the new category and
 * redraws every row, which clears the old highlight. It then posts a FilterEvent on the default
 * EventBus.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PassbookFilterItemBinding
import app.events.message.FilterEvent
import com.ixlevio.wallet.model.FilterModel
import org.greenrobot.eventbus.EventBus

/**
 * Left column of the passbook filter sheet: one row per filter. Tapping a row selects it and
 * posts a FilterEvent carrying it, so the host refills the options column.
 */
class CategoryAdapter(
    private val categories: ArrayList<FilterModel>,
    private var selectedCategory: FilterModel?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(val binding: PassbookFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(PassbookFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.filterText.text = category.name
        holder.binding.root.isSelected = category == selectedCategory
        holder.binding.root.setOnClickListener {
            selectedCategory = category
            // A full redraw is used because the previously selected row's position is not kept
            // anywhere.
            notifyDataSetChanged()
            EventBus.getDefault().post(FilterEvent().apply { filter = category })
        }
    }
}

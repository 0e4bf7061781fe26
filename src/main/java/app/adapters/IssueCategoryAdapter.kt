/*
 * Shows issue categories in a paginated list as single-choice rows, each with a radio button and a
 * separator. The adapter tracks the chosen category and its row position. A caller may set
 * selectedCategory before the items load, and onItemsAdded finds its position once it appears. A
 * tap moves the stored position, redraws the old and new rows, and passes the category to the
 * callback. Binding checks a row only when its position matches the stored one.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSelectCategoryBinding
import app.extensions.setVisible
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.helpdesk.models.IssueCategoryModel

class IssueCategoryAdapter(
    val onItemClickListener: (IssueCategoryModel) -> Unit
) : BasePaginatedListAdapter<IssueCategoryModel>() {

    var selectedCategory: IssueCategoryModel? = null
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun createItemViewHolder(
        type: Int, viewType: View, parent: ViewGroup
    ): BaseViewHolder<IssueCategoryModel> {
        return IssueCategoryViewHolder(
            ItemSelectCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onItemsAdded() {
        // Resolve the preselected category's position once it is in the list
        if (selectedPosition == RecyclerView.NO_POSITION && selectedCategory != null)
            // indexOf returns -1 while the category is not yet loaded, which equals NO_POSITION,
            // so the lookup repeats after the next page; once found, it is not recomputed.
            selectedPosition = getItems().indexOf(selectedCategory)
    }

    /**
     * Only the fields are reset, so rows already on screen keep their check until they are bound
     * again.
     */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        selectedCategory = null
    }

    override fun onBindViewHolder(holder: BaseViewHolder<IssueCategoryModel>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_select_category

    inner class IssueCategoryViewHolder(private val itemBinding: ItemSelectCategoryBinding) :
        BaseViewHolder<IssueCategoryModel>(itemBinding.root) {

        private fun handleItemClick(holder: IssueCategoryViewHolder, item: IssueCategoryModel) {
            val previousPosition = selectedPosition
            // The new position is taken from the tapped holder at click time, not from the item
            // passed in.
            selectedPosition = holder.absoluteAdapterPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            onItemClickListener(item)
        }

        override fun setListeners() = Unit

        fun setChecked(isChecked: Boolean) {
            itemBinding.radioButton.setChecked(isChecked)
        }

        override fun setData(t: IssueCategoryModel) = with(itemBinding) {
            titleTv.setText(t.categoryName)
            containerLayout.setOnClickListener { handleItemClick(this@IssueCategoryViewHolder, t) }
            // Hides the separator on the last row: with 5 items, the row at position 4 has none.
            separator.setVisible(absoluteAdapterPosition != getItems().lastIndex)
            // A row is checked when its binding position equals the stored position.
            setChecked(selectedPosition == bindingAdapterPosition)
        }
    }
}

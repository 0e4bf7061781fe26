/*
 * Binds selectable items to checkbox rows in a multi-select list, with an optional header item
 * supplied through getHeaderItem. Filtering, selection state and the display list come from
 * BaseMultiSelectListAdapter; this adapter forwards whether each filter result is empty to the
 * LoadingListener and binds rows from getDisplayList. Each row shows the item's title and checked
 * state, and a tap toggles selection at that row's position.
 */
package ui.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemSelectableBinding
import listeners.LoadingListener
import app.recycler.BaseViewHolder
import com.ixlevio.common.base.BaseMultiSelectListAdapter

class SelectableListAdapter<T : SelectableItem>(
    list: List<T>,
    private val defaultItem: T?,
    private val onSearchEmptyResultCallBack: LoadingListener,
) : BaseMultiSelectListAdapter<T>(list, true) {
    override fun onFilterResult(
        isEmpty: Boolean,
        searchQuery: String,
    ) {
        onSearchEmptyResultCallBack.onSearchEmptyResult(
            isEmpty,
        )
    }

    override fun getHeaderItem(): T? = defaultItem

    override fun onBindViewHolder(
        holder: BaseViewHolder<T>,
        position: Int,
    ) {
        val model = getDisplayList()[position]
        holder.setData(model)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<T> {
        val binding =
            ItemSelectableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ItemViewHolder(binding.root, binding)
    }

    inner class ItemViewHolder(
        view: View,
        private val binding: ItemSelectableBinding?,
    ) : BaseViewHolder<T>(view) {
        override fun setData(t: T) {
            binding?.let {
                it.tvTitle.setText(t.getTitle())
                it.checkbox.setChecked(t.isSelected)
            }
        }

        override fun setListeners() {}

        init {
            // Clicking the row toggles its selection
            binding?.root?.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it follows later inserts and
                // filtering, and it is NO_POSITION while the row is being removed.
                toggleItemSelection(
                    bindingAdapterPosition,
                )
            }
        }
    }
}

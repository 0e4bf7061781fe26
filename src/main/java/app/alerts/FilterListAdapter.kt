/*
 * Shows filter options under a header item, in single-select or multi-select mode, on top of the
 * selected-id set from BaseMultiSelectListAdapter. Binding marks rows as selected from that set
 * and puts a reset button on the first row. Row taps and reset both change the set. When
 * callbackOnSelect is false, they report to listenerCallback whether any selection remains.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.ResultCallback
import app.databinding.ItemDocumentSearchBinding
import app.extensions.hide
import app.extensions.setVisible
import app.recycler.BaseViewHolder
import com.ixlevio.alertsAndSubscriptions.model.FilterListDataModel
import com.ixlevio.common.base.BaseMultiSelectListAdapter

class FilterListAdapter(
    itemList: MutableList<FilterListDataModel>,
    private val listenerCallback: ResultCallback<Boolean>?,
    val multiSelect: Boolean,
    private val addFirstItem: FilterListDataModel,
    private val callbackOnSelect: Boolean
) :
    BaseMultiSelectListAdapter<FilterListDataModel>(itemList, multiSelect) {

    override fun getHeaderItem(): FilterListDataModel = addFirstItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FilterListDataModel> {
        val binding = ItemDocumentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterListViewHolder(binding.root, binding)
    }

    inner class FilterListViewHolder(private val view: View, private val binding: ItemDocumentSearchBinding?) :
        BaseViewHolder<FilterListDataModel>(view) {
        override fun setListeners() {
        }

        override fun setData(t: FilterListDataModel) {
            // This only sets isSelected to true. A row whose id has left the set keeps whatever
            // flag it already had.
            if (multiSelect && getSelectedIds().contains(t.filterId)) {
                t.isSelected = true
            }
            // The reset button is only offered on the first row when no search is active
            if (bindingAdapterPosition == 0 && getSearchQuery().isEmpty()) {
                binding?.resetButton?.let { it.setVisible(getSelectedIds().isNotEmpty()) }
                binding?.resetButton?.setOnClickListener {
                    deselectAll()
                    // This reports false directly, since deselectAll leaves nothing selected.
                    if (!callbackOnSelect) listenerCallback?.onResponse(false)
                }
            } else {
                binding?.resetButton?.let { it.hide() }
            }
            binding?.checkBox?.let { it.setVisible(multiSelect) }
            binding?.title?.text = t.filterName

            binding?.root?.setOnClickListener {
                if (multiSelect) {
                    toggleItemSelection(bindingAdapterPosition)
                } else {
                    // In single-select mode earlier ids are cleared before the id is added, so
                    // selectedIds holds only the latest tap.
                    getSelectedIds().clear()
                    // uniqueId must parse as a Long; otherwise toLong throws NumberFormatException
                    // inside the click handler.
                    getSelectedIds().add(t.uniqueId.toLong())
                }

                // In multi-select mode, toggling off the only selected row reports false here.
                if (!callbackOnSelect) listenerCallback?.onResponse(getSelectedIds().isNotEmpty())
            }

            // The checkbox follows the model flag, not the id set, so it shows the state at bind
            // time.
            binding?.checkBox?.isSelected = t.isSelected
        }
    }


}

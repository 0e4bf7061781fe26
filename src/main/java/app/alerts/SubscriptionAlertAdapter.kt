/*
 * Shows subscription alert filters in a single- or multi-select list and tells the optional
 * listener whether any id is selected. The selected ids come from the base adapter. Each bind
 * reads them to mark rows, and each click rewrites them before the listener is called. The row at
 * position 0 carries a reset button, shown only when no search query is active.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.common.base.BaseMultiSelectListAdapter
import app.databinding.ItemDocumentSearchBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.recycler.BaseViewHolder
import app.callbacks.ResultCallback

class SubscriptionAlertAdapter(
    subscriptionAlertFiltersList: MutableList<SubscriptionAlertFilter>,
    private val selectionListener: ResultCallback<Boolean>?,
    val isMultiSelect: Boolean,
    private val addFirstItemForAll: SubscriptionAlertFilter
) : BaseMultiSelectListAdapter<SubscriptionAlertFilter>(
    subscriptionAlertFiltersList, isMultiSelect,
) {
    /**
     * The base adapter receives this fixed filter object from the constructor instead of taking it
     * from the list.
     */
    override fun getHeaderItem(): SubscriptionAlertFilter {
        return addFirstItemForAll
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SubscriptionAlertFilter> {
        val itemDocumentSearchBinding =
            ItemDocumentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubscriptionViewHolder(itemDocumentSearchBinding.root, itemDocumentSearchBinding)
    }

    inner class SubscriptionViewHolder(
        private val itemView: View,
        private val binding: ItemDocumentSearchBinding?
    ) : BaseViewHolder<SubscriptionAlertFilter>(itemView) {

        override fun setData(subscriptionAlertFilter: SubscriptionAlertFilter) {

            subscriptionAlertFilter.let { item ->
                if (isMultiSelect && getSelectedIds().contains(item.alertId)) {
                    subscriptionAlertFilter.isSelected = true
                }
                // Any other row, or any row while a query is typed, hides the reset button, so a
                // recycled view never keeps it.
                if (bindingAdapterPosition == 0 && getSearchQuery().isEmpty()) {
                    binding?.resetButton?.let { button ->
                        button.setVisible(getSelectedIds().isNotEmpty())
                    }
                    binding?.resetButton?.setOnClickListener {
                        deselectAll()
                        // Sends false because deselectAll has just emptied the ids.
                        selectionListener?.onResponse(false)
                    }
                } else {
                    binding?.resetButton?.setGone()
                }
                binding?.checkBox?.setVisible(isMultiSelect)
                binding?.title?.text = subscriptionAlertFilter.alertName
                binding?.root?.setOnClickListener {
                    if (isMultiSelect) {
                        // The position is read when the click happens, so the row's current place
                        // is used, not its place at bind time.
                        toggleItemSelection(bindingAdapterPosition)
                    } else {
                        // Single-select replaces any earlier id with this one; uniqueId
                        // must parse as a Long or the click throws.
                        getSelectedIds().clear()
                        getSelectedIds().add(item.uniqueId.toLong())
                    }
                    // Gets true once the click leaves at least one id, for example after a
                    // single-select pick.
                    selectionListener?.onResponse(getSelectedIds().isNotEmpty())
                }
                binding?.checkBox?.isSelected = item.isSelected
            }
        }


        /**
         * Nothing to do here, since setData attaches the click handlers on every bind.
         */
        override fun setListeners() {
        }
    }

}

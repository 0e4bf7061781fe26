/*
 * Filters a list of searchable items, tells a listener whether each search came back empty, and
 * binds every row through one view holder. With showAddItem set, it acts as a multi-select list of
 * service tasks. While no query is set, addItem is pinned at row 0 and works as a select-all row.
 * Row clicks update the shared selectedIds set and the allSelected flag, refresh rows and report
 * through resultCallback whether anything is selected. Without showAddItem, rows show document,
 * vehicle or vendor titles, and a click passes the item to navigationListener. Selection starts
 * from selectedIdList and is read back with getSelectedIdsList.
 */
package app.documents2

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultCallback
import app.common.ProgressView
import app.databinding.ItemDocumentSearchBinding
import app.extensions.hide
import app.extensions.show
import app.extensions.showIf
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ItemFilter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.common.base.SearchableItem
import com.ixlevio.documents.models.DocumentSearch
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.maintenanceReminders.models.VendorModel

class SelectRecipientsViewModel<T: SearchableItem>(
    searchList: List<T>,
    private val showLoaderListener: ProgressView,
    private val addNewEntityListener: (Boolean, String) -> Unit,
    private val navigationListener: (T) -> Unit,
    private val addItem: T? = null,
    private val showAddItem: Boolean = false,
    private val selectedIdList: List<Int>? = emptyList(),
    private val resultCallback: ResultCallback<Boolean>? = null,
): BaseSearchAdapter<T>(searchList)  {

    /**
     * Shared by every view holder and changed in place by their click handlers; only this class
     * can reassign it.
     */
    var selectedIds: HashSet<Int> = HashSet()
        private set
    /**
     * Stays null until the first click on row 0 or on a task; null is handled like false when row
     * 0 is toggled.
     */
    var allSelected: Boolean? = null

    init {
        selectedIds = loadSelectedIds()
    }

    /**
     * Replaces selectedIds with a fresh set and copies the given ids into it, so duplicates
     * collapse and a null list yields an empty set; it returns the same set it assigned.
     */
    private fun loadSelectedIds(): HashSet<Int> {
        selectedIds = HashSet()
        if (selectedIdList != null) {
            for (num in selectedIdList) {
                selectedIds.add(num)
            }
        }
        return selectedIds
    }

    /**
     * Returns a copy, so callers cannot change the live selection; its order follows HashSet
     * iteration, not the input order.
     */
    fun getSelectedIdsList(): ArrayList<Int> {
        return ArrayList(selectedIds)
    }

    override fun onSearchResult(
        isEmpty: Boolean,
        searchQuery: String,
    ) {
        addNewEntityListener.invoke(isEmpty, searchQuery)
    }

    /**
     * Items count as the same only when they are the same instance; contents are then compared
     * with equals.
     */
    class DocumentDiffCallback<T: SearchableItem>: DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem?.equals(newItem) ?: false
    }

    override fun transformFinalList(finalList: ArrayList<T>): ArrayList<T> {
        // Puts addItem at index 0 only when the query is empty and the list is not empty. The
        // contains check stops repeated filtering from adding it twice. For example, [A, B] with
        // an empty query becomes [addItem, A, B], changing finalList in place.
        return if (showAddItem && finalList.isNotEmpty() && getSearchQuery().isEmpty()) {
            if (!finalList.contains(addItem) && addItem != null) {
                finalList.apply { add(0, addItem) }
            } else finalList
        } else super.transformFinalList(finalList)
    }

    override fun createFilters(): MutableList<ItemFilter<T>> {
        return super.createFilters()
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<T> =
        DocumentDiffCallback()

    /**
     * Holders built here get no binding, so every binding?. call in setData is skipped for them.
     */
    override fun createViewHolder(view: View, type: Int): BaseViewHolder<T> {
        return SearchItemViewHolder(view)
    }

    override fun onFilterFinished(visible: Boolean) {
        showLoaderListener.setProgressVisible(visible)
    }

    /**
     * No sorter is supplied, so rows keep the order the filter produces.
     */
    override fun createSorter(): Pair<ListSorter<T>, Boolean>? = null

    override fun getItemLayout(viewType: Int): Int = R.layout.item_document_search

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        return holder.setData(getCurrentList()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val viewHolder = ItemDocumentSearchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // Passes the binding along with its root so setData can reach the title, subtitle,
        // checkbox and reset button.
        return SearchItemViewHolder(viewHolder.root, viewHolder)
    }

    inner class SearchItemViewHolder(
        private val view: View,
        private val binding: ItemDocumentSearchBinding? = null
    ) : BaseViewHolder<T>(view) {

        override fun setData(item: T) {
            if (showAddItem) {

                when (item) {
                    is ServiceTask -> {
                        binding?.title?.text = item.title
                        binding?.subtitle?.hide()

                        // Row 0 acts as the "select all" entry while no search query is set
                        if (bindingAdapterPosition == 0 && getSearchQuery().isEmpty()) {
                            // On the select-all row the reset button appears only while something
                            // is selected. The checkbox shows whether every task after row 0 is
                            // selected.
                            binding?.resetButton?.showIf(
                                selectedIds.isNotEmpty()
                            )
                            setCheckboxSelected(hasAllServiceTasksSelected())
                        } else {
                            binding?.resetButton?.hide()
                            setCheckboxSelected(
                                selectedIds.contains(item.id)
                            )
                        }
                    }
                }

                // Click handlers are set again on every bind so they act on this holder's current
                // position.
                binding?.root?.setOnClickListener {
                    onItemClicked()
                }
                binding?.resetButton?.setOnClickListener {
                    onClearSelection()
                }
            } else {
                when (item) {
                    is DocumentSearch -> {
                        binding?.title?.text = item.valuePoint1
                        item.valuePoint2?.let {
                            binding?.subtitle?.show()
                            binding?.subtitle?.text = it
                        } ?: run {
                            binding?.subtitle?.hide()
                        }
                    }

                    is Vehicle -> {
                        binding?.title?.text = item.vehicleNumber
                    }

                    is VendorModel -> {
                        binding?.title?.text = item.name
                    }
                }

                // Navigation rows never show selection controls.
                binding?.resetButton?.hide()
                binding?.checkBox?.hide()
                view.setOnClickListener {
                    val position = bindingAdapterPosition
                    // A negative position means the holder is no longer bound to a row, so the
                    // click is ignored.
                    if (position < 0) return@setOnClickListener
                    navigationListener.invoke(getCurrentList()[position])
                }
            }
        }

        /**
         * Starts at index 1 to skip the select-all row. It returns true when no later row is an
         * unselected task, including a list that holds only row 0. For example, [addItem, task id
         * 1, task id 2] with selectedIds {1} returns false.
         */
        private fun hasAllServiceTasksSelected(): Boolean {
            for (i in 1 until getCurrentList().size) {
                val item = getCurrentList()[i]
                if (item is ServiceTask && !selectedIds.contains(item.id)) {
                    return false
                }
            }
            return true
        }

        private fun onItemClicked() {
            val position = bindingAdapterPosition

            if (position < 0) return

            // Row 0 with no query set toggles select-all: a true flag clears everything, while
            // false or null selects every task.
            if (position == 0 && getSearchQuery().isEmpty()) {
                if (allSelected == true) {
                    allSelected = false
                    selectedIds.clear()
                    notifyDataSetChanged()
                } else {
                    allSelected = true
                    selectAllTasks()
                }

                setCheckboxSelected(hasAllServiceTasksSelected())
                notifyItemChanged(0)
            } else {
                val item = getCurrentList()[position]
                if (item is ServiceTask) {
                    if (selectedIds.contains(item.id)) {
                        setCheckboxSelected(false)
                        selectedIds.remove(item.id)
                    } else {
                        setCheckboxSelected(true)
                        item.id?.let { selectedIds.add(it) }
                    }

                    // For example, with 4 rows (row 0 plus 3 tasks) and 3 ids selected,
                    // allSelected becomes true.
                    allSelected = selectedIds.size == getCurrentList().size - 1
                }
                // Row 0 is refreshed too, so its checkbox and reset button follow each single-task
                // change.
                notifyItemChanged(0)
                notifyItemChanged(position)
            }
            // Tells the caller whether any id is still selected after the click.
            resultCallback?.onResponse(selectedIds.isNotEmpty())
        }

        /**
         * Empties the selection and redraws every row. allSelected is left as it was.
         */
        private fun onClearSelection() {
            selectedIds.clear()
            notifyDataSetChanged()

            resultCallback?.onResponse(false)
        }

        /**
         * Adds the id of every ServiceTask in the current list, skipping tasks whose id is null.
         */
        private fun selectAllTasks() {
            for (item in getCurrentList()) {
                if (item is ServiceTask) {
                    item.id?.let { selectedIds.add(it) }
                }
            }

            notifyDataSetChanged()
        }

        private fun setCheckboxSelected(isSelected: Boolean) {
            // Shows selection through the view's selected state rather than a checked state.
            binding?.checkBox?.setSelected(isSelected)
        }

        override fun setListeners() = Unit
    }
}

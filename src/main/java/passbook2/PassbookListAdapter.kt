/*
 * Shows passbook events in a searchable list, with the filtering, sorting and diffing inherited
 * from BaseSearchAdapter. This subclass supplies a PassbookDataSource sorter, the default filters,
 * one item layout and PassbookEventViewHolder. Rows are bound from the differ's current list, and
 * the progress view follows the visibility flag that is passed back when filtering finishes.
 */
package passbook2

import android.util.Pair
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ItemFilter
import com.ixlevio.common.base.ListSorter
import app.common.ProgressView
import passbookdata.PassbookDataSource
import passbook.PassbookEvent
import app.passbook2.PassbookEventViewHolder
import app.recycler.BaseViewHolder

class PassbookListAdapter(
    val events: List<PassbookEvent>,
    layoutManager: LinearLayoutManager,
    private val showLoaderListener: ProgressView
) :
    BaseSearchAdapter<PassbookEvent>(events) {

    override fun createSorter(): Pair<ListSorter<PassbookEvent>, Boolean> {
        return Pair(PassbookDataSource(), true)
    }

    override fun onFilterFinished(isVisible: Boolean) {
        showLoaderListener.setProgressVisible(isVisible)
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<PassbookEvent> {
        return PassbookEventViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PassbookEvent>, position: Int) {
        // Reads from the differ's current list, not from the constructor's events. A null entry
        // leaves the holder as it was.
        holder.setData(differ.currentList[position] ?: return)
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<PassbookEvent> {
        return PassbookDiffCallback()
    }

    /**
     * Identity and content use the same equality check. DiffUtil therefore treats a changed event
     * as a removal plus an insertion, not as an in-place update.
     */
    class PassbookDiffCallback : DiffUtil.ItemCallback<PassbookEvent>() {
        override fun areItemsTheSame(oldEvent: PassbookEvent, newEvent: PassbookEvent): Boolean {
            return oldEvent.equals(newEvent)
        }

        override fun areContentsTheSame(oldEvent: PassbookEvent, newEvent: PassbookEvent): Boolean {
            return oldEvent.equals(newEvent)
        }

    }

    override fun createFilters(): MutableList<ItemFilter<PassbookEvent>> {
        return super.createFilters()
    }

    @LayoutRes
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_passbook_list
    }

}

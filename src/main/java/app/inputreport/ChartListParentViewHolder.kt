/*
 * Renders one group heading of the input report list. After the base class updates the expand
 * arrow, it sums the durations of the group's items and shows that total beside the group's key.
 */
package app.inputreport

import android.content.Context
import android.view.View
import app.cards.binding.CardViewHolderBase
import app.databinding.InputListHeadingBinding
import app.di.AppComponentHolder
import groups.ItemGroup
import app.ui.DateFormatter
import com.ixlevio.R

class ChartListParentViewHolder(
    val view: View?, itemBinding: InputListHeadingBinding
) : CardViewHolderBase<String, Map<String, ItemGroup<*>>>(
    itemBinding
) {
    private val context: Context = itemBinding.root.context

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    fun bind(
        expenseListType: String,
        list: List<String>?,
        position: Int,
        v: Map<String, ItemGroup<*>>,
        isExpanded: Boolean
    ) {
        super.updateExpandArrow(expenseListType, list, position, v, isExpanded)
        val category = list?.get(position)
        val param = v[category]
        // Durations are shown only when the group exists and holds a list. In every other case
        // both text views keep what they showed before.
        val items = param?.getItems() as? List<InputRequestResponseData>
        if (null != items) {
            var sum = 0L
            for (it in items) {
                // Each item adds its end time minus its start time, so start 1000 and end 4000
                // adds 3000. A missing end adds 0, and a missing start counts from 0.
                sum += it.getEndTime()?.let { end -> end - (it.getStartTime() ?: 0L) } ?: 0L
            }
            var hours: CharSequence = DateFormatter.formatDuration(sum, context)
            if (hours.isEmpty()) hours = context.getString(R.string.no_data)
            binding.duration.text = hours
            binding.date.text = list?.get(position)
        }
    }
}

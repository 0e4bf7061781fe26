/*
 * Pages through alert comments and shows each one's author through the by string, its text and its
 * creation date. Holders are inflated from the item_alert_comment binding and bound with getItem
 * at each position.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemAlertCommentBinding
import app.extensions.secondsToMillis
import app.dateformat.DateFormats
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailCommentsModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import java.util.Date

class MellaRexAdapter : BasePaginatedListAdapter<AlertDetailCommentsModel>() {

    inner class AlertCommentViewHolder(private val binding: ItemAlertCommentBinding) : BaseViewHolder<AlertDetailCommentsModel>(binding.root) {

        override fun setData(t: AlertDetailCommentsModel) {
            binding.commentBy.text = binding.root.context.getString(R.string.by, t.createdBy)
            binding.commentDescription.text = t.commentDescription
            // createdAtEpoch is in seconds and goes through secondsToMillis because Date expects
            // milliseconds. When it is null, the date text is left as it was in this bind.
            t.createdAtEpoch?.let {
                binding.date.text = DateFormats.getFormatter().format(
                    Date(secondsToMillis(it))
                )
            }
        }

        override fun setListeners() {
        }

    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_alert_comment
    }

    override fun onBindViewHolder(holder: BaseViewHolder<AlertDetailCommentsModel>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun createItemViewHolder(
        position: Int, viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<AlertDetailCommentsModel> {
        return AlertCommentViewHolder(ItemAlertCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

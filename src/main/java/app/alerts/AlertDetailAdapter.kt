/*
 * Pages through AlertDetail items and shows four things per row: a headline value from the first
 * AlertData entry, up to four more entries in a two-column nested grid, and a plural comment
 * count. Taps on the details text, the comments text, the row and any grid cell all go through
 * handleClick. handleClick passes the item's uniqueId to the TextListener and logs a Firebase
 * event tagged with the current alert name.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.databinding.ItemAlertDetailBinding
import app.extensions.setVisible
import listeners2.TextListener
import listeners2.ViewListener
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertData
import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.common.base.BasePaginatedListAdapter

class AlertDetailAdapter : BasePaginatedListAdapter<AlertDetail>() {

    private var alertInterface: TextListener? = null

    private var alertName: String? = null
    fun getAlertName(): String? = alertName
    fun setAlertName(name: String?) {
        alertName = name
    }

    inner class AlertDetailViewHolder(private val binding: ItemAlertDetailBinding) : BaseViewHolder<AlertDetail>(binding.root) {

        /**
         * The event name depends only on whether the tapped view is commentsTv. Taps relayed from
         * grid cells carry the cell's root view, so they log the view-details event. getAlertName
         * is read on each click, so a later setAlertName changes the events that follow.
         */
        private fun trackClick(view: View) {
            AnalyticsTracker.logEvent(
                if (view.id == binding.commentsTv.id) "App_Alert_Data_Comment_Click" else "App_Alert_Data_ViewDetails_Click",
                EventProperties().apply {
                    putString("Alert_Name", getAlertName())
                    if (view.id == binding.commentsTv.id) putString("Platform", "Android")
                }, AnalyticsTracker.AnalyticsService.FIREBASE
            )
        }

        private fun handleClick(uniqueId: String, view: View) {
            alertInterface?.onTextChanged2(uniqueId)
            trackClick(view)
        }

        private fun bindAlertDataList(alertDataList: List<AlertData>, uniqueId: String) {
            val layoutManager = GridLayoutManager(itemView.context, 2)
            // The first entry is already shown as the headline value
            val alertDataAdapter = AlertDataAdapter(alertDataList.drop(1).take(4)).apply {
                setListener(object : ViewListener {
                    override fun onViewClick(view: View) {
                        handleClick(uniqueId, view)
                    }
                })
            }
            binding.alertDataRecycler.layoutManager = layoutManager
            binding.alertDataRecycler.adapter = alertDataAdapter
        }

        override fun setData(t: AlertDetail) {
            // When alertDataList is null, neither the headline nor the grid is set in this bind.
            t.alertDataList?.let { alertDataList ->
                binding.valueTv.text = alertDataList.firstOrNull()?.alertValue
                bindAlertDataList(alertDataList, t.uniqueId)
            }
            t.commentCount?.let { comments ->
                binding.commentsTv.text = binding.root.context.resources.getQuantityString(R.plurals.comment_count, comments, comments)
            }
            // The comments view is hidden only when the count is exactly 0. A null count leaves
            // the text as it was and keeps the view visible.
            binding.commentsTv.setVisible(!(t.commentCount != null && t.commentCount == 0))

            // One lambda is shared by all three views and replaced on each bind, so it always
            // carries the uniqueId of the item bound now.
            val listener: (view: View) -> Unit = { handleClick(t.uniqueId, it) }
            binding.detailsTv.setOnClickListener(listener)
            binding.commentsTv.setOnClickListener(listener)
            binding.root.setOnClickListener(listener)
        }

        override fun setListeners() {
        }
    }

    fun setAlertInterface(mInterface: TextListener) {
        this.alertInterface = mInterface
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_alert_detail
    }

    override fun onBindViewHolder(holder: BaseViewHolder<AlertDetail>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun createItemViewHolder(position: Int, viewType: View, parent: ViewGroup): BaseViewHolder<AlertDetail> {
        return AlertDetailViewHolder(ItemAlertDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/*
 * Feeds SubscriptionAlertFilter items to BaseSearchAdapter and supplies the DiffUtil identity
 * rules, the view holders and the loader hook called when filtering finishes. Rows are built in
 * one of two ways: onCreateViewHolder inflates a binding, while createViewHolder wraps a bare view
 * with no binding.
 */
package app.alerts

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.common.ProgressView
import app.databinding.ItemAlertsListBinding
import app.extensions.hide
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ListSorter

/**
 * Shows subscription alerts as a searchable list; tapping a row hands the whole alert to
 * alertClickCallBack. The list keeps its order, since createSorter returns null.
 */
class SubscriptionAlertsAdapter(
    alertsList: MutableList<SubscriptionAlertFilter>,
    private val showLoaderListener: ProgressView,
    val alertClickCallBack: (SubscriptionAlertFilter) -> Unit
) :
    BaseSearchAdapter<SubscriptionAlertFilter>(alertsList) {

    override fun getDiffCallback(): DiffUtil.ItemCallback<SubscriptionAlertFilter> {
        return SubscriptionAlertDiffCallback()
    }

    class SubscriptionAlertDiffCallback :
        DiffUtil.ItemCallback<SubscriptionAlertFilter>() {

        /**
         * Identity is the alertId, so two entries with the same id count as one item that moved or
         * changed.
         */
        override fun areItemsTheSame(
            oldAlert: SubscriptionAlertFilter,
            newAlert: SubscriptionAlertFilter
        ): Boolean = oldAlert.alertId == newAlert.alertId

        /**
         * Rebinding is decided by equals on SubscriptionAlertFilter, so any field that equals
         * compares triggers a content update.
         */
        override fun areContentsTheSame(
            oldAlert: SubscriptionAlertFilter,
            newAlert: SubscriptionAlertFilter
        ): Boolean = oldAlert == newAlert
    }

    inner class SubscriptionAlertViewHolder(private val view: View, private val binding: ItemAlertsListBinding? = null) :
        BaseViewHolder<SubscriptionAlertFilter>(view) {

        override fun setListeners() {}
        /**
         * Every call here is a safe call on binding. A holder made by createViewHolder has no
         * binding, so it shows nothing and gets no click handler.
         */
        override fun setData(t: SubscriptionAlertFilter) {
            binding?.nameTv?.text = t.alertName
            binding?.icon?.let { it.hide() }
            // Passing zero for all four resource ids removes every compound drawable from the
            // name.
            binding?.nameTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding?.container?.setOnClickListener {
                alertClickCallBack.invoke(t)
            }
        }
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<SubscriptionAlertFilter> {
        return SubscriptionAlertViewHolder(view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SubscriptionAlertFilter> {
        val binding = ItemAlertsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubscriptionAlertViewHolder(binding.root, binding)
    }

    override fun onFilterFinished(loading: Boolean) {
        // The loading flag is forwarded unchanged to setProgressVisible.
        showLoaderListener.setProgressVisible(loading)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_alerts_list
    }

    override fun createSorter(): Pair<ListSorter<SubscriptionAlertFilter>, Boolean>? {
        return null
    }
}

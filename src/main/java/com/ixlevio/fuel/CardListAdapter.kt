/*
 * Supplies FuelListAdapter with everything specific to cards: where they come from (refreshData
 * passes PrepaidCardDataManager's current list to setPendingItems), how they are ordered
 * (DateSorter), what draws a row (CardViewHolder on truck_card), and how DiffUtil matches old and
 * new rows. Filter progress goes to the optional ProgressView, so with a null listener nothing is
 * shown.
 */
package com.ixlevio.fuel

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.common.ProgressView
import app.fuel2.CardDetails
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.ListSorter
import com.ixlevio.common.manager.data.PrepaidCardDataManager

/**
 * The prepaid and fuel cards of the cards tab, newest use first.
 */
class CardListAdapter(cards: List<CardDetails>?, private val progressListener: ProgressView?) :
    FuelListAdapter<CardDetails>(cards) {

    /**
     * DateSorter travels paired with false; FuelListAdapter decides what that flag means.
     */
    override fun createSorter() = Pair<ListSorter<CardDetails>, Boolean>(DateSorter(), false)

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<CardDetails> = CardViewHolder(itemView)

    override fun getItemLayout(viewType: Int): Int = R.layout.truck_card

    override fun getDiffCallback(): DiffUtil.ItemCallback<CardDetails> = object : DiffUtil.ItemCallback<CardDetails>() {
        // Rows are matched by uniqueId, so a card whose fields change is updated in place rather
        // than removed and added again.
        override fun areItemsTheSame(oldItem: CardDetails, newItem: CardDetails): Boolean =
            oldItem.uniqueId == newItem.uniqueId

        override fun areContentsTheSame(oldItem: CardDetails, newItem: CardDetails): Boolean = oldItem == newItem
    }

    override fun onFilterFinished(loading: Boolean) {
        progressListener?.setProgressVisible(loading)
    }

    override fun getViewTypeCount() = 1

    override fun refreshData() {
        setPendingItems(PrepaidCardDataManager.getInstance().getDataList())
    }
}

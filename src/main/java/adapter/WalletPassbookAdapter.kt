/*
 * Holds passbook entries in a list that grows page by page, plus one error flag. The item count is
 * the number of entries, plus one while the flag is set. Positions past the last entry map to the
 * error type. Adding a page or clearing resets the flag, so the error row goes away once a later
 * load succeeds. Every change redraws the whole list.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPassbookBinding
import app.dateformat.DateFormats
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import com.ixlevio.R
import com.ixlevio.wallet.model.WalletPassbookData
import viewholder.PassbookViewHolder
import java.util.Date

/**
 * Rows of the prepaid wallet passbook, a page at a time. After a failed page load a last row says
 * that something went wrong.
 */
class WalletPassbookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<WalletPassbookData>()
    /**
     * Set by the host after a failed page. However often it is set, at most one error row is
     * shown.
     */
    private var loadError = false

    fun addItems(list: List<WalletPassbookData>) {
        loadError = false
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        loadError = false
        notifyDataSetChanged()
    }

    fun setLoadError(error: Boolean) {
        loadError = error
        notifyDataSetChanged()
    }

    /**
     * For example, 20 entries with loadError set give 21 items, and position 20 is the error row.
     */
    override fun getItemCount(): Int = items.size + if (loadError) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < items.size) ROW else ERROR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ROW) {
            PassbookViewHolder(ItemPassbookBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            val errorView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val padding = resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
                setPadding(padding, padding, padding, padding)
                setText(R.string.some_err_occ)
            }
            // An anonymous holder with no binding. onBindViewHolder skips it because it is not a
            // PassbookViewHolder.
            object : RecyclerView.ViewHolder(errorView) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PassbookViewHolder) return
        val entry = items[position]
        val context = holder.itemView.context
        holder.point1.text = entry.valuePoint1
        holder.point2.text = entry.valuePoint2
        holder.point3.text = entry.valuePoint3
        // A missing amount sets an empty string, so a recycled row does not keep its previous
        // amount.
        holder.amount.text = entry.transactionAmount?.let {
            String.format(context.getString(R.string.price_format), CurrencyFormatter.format(it))
        } ?: ""
        // transactionTs is passed straight to Date, so it is read as epoch milliseconds. A missing
        // timestamp shows the no_time string instead.
        holder.time.text = entry.transactionTs?.let {
            String.format(
                context.getString(R.string.str_comma_str),
                DateFormatter.formatTimestamp(it),
                DateFormats.getTimeFormat().format(Date(it))
            )
        } ?: context.getString(R.string.no_time)
    }

    companion object {
        private const val ROW = 1
        private const val ERROR = 2
    }
}

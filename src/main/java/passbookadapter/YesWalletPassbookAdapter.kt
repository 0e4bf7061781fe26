/*
 * Keeps loaded rows in one growing list plus a flag for a loading footer, which counts as one
 * extra item after the rows. Adding a page always clears the footer, and every change redraws the
 * whole list with notifyDataSetChanged. Row holders come from ItemPassbookBinding; the footer is a
 * centred ProgressBar built in code.
 */
package passbookadapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPassbookBinding
import app.dateformat.DateFormats
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import com.ixlevio.R
import com.ixlevio.wallet.model.NewPassbookData
import viewholder.PassbookViewHolder
import java.util.Date

/**
 * Rows of the Yes wallet passbook, a page at a time, with a loading row at the end while a page
 * is awaited.
 */
class YesWalletPassbookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<NewPassbookData>()
    private var loadingFooter = false

    fun addItems(list: List<NewPassbookData>) {
        // A page has arrived, so the loading footer goes away before its rows are appended.
        loadingFooter = false
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        loadingFooter = false
        notifyDataSetChanged()
    }

    fun showLoadingFooter(show: Boolean) {
        loadingFooter = show
        notifyDataSetChanged()
    }

    /**
     * For example, 20 rows with the footer on give 21 items, and position 20 is the footer.
     */
    override fun getItemCount(): Int = items.size + if (loadingFooter) 1 else 0

    /**
     * Any position past the rows is the footer, which only exists while loadingFooter is true.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) ROW else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ROW) {
            PassbookViewHolder(ItemPassbookBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            val footer = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(
                    ProgressBar(parent.context),
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                    )
                )
            }
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract and the footer
            // needs no fields.
            object : RecyclerView.ViewHolder(footer) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has nothing to bind.
        if (holder !is PassbookViewHolder) return
        val entry = items[position]
        val context = holder.itemView.context
        holder.point1.text = entry.valuePoint1
        holder.point2.text = entry.valuePoint2
        holder.point3.text = entry.valuePoint3
        // A missing amount sets empty text, so a recycled row never keeps an earlier row's amount.
        holder.amount.text = entry.transactionAmount?.let {
            String.format(context.getString(R.string.price_format), CurrencyFormatter.format(it))
        } ?: ""
        // Formats the same timestamp twice, with DateFormatter and with the time format, joined by
        // the str_comma_str pattern; a missing timestamp shows no_time.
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
        private const val FOOTER = 2
    }
}

/*
 * Binds passbook entries into RecyclerView rows, each shown as a debit with three text points, an
 * amount and a time. The list handed to the constructor becomes the adapter's backing list. Rows
 * are inflated from ItemPassbookBinding and filled by bindPassbook.
 */
package com.ixlevio.fuel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.wallet.model.NewPassbookData
import app.databinding.ItemPassbookBinding
import app.extensions.ViewUtils
import app.dateformat.DateFormats
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import viewholder.PassbookViewHolder
import java.util.Date

class PassbookAdapter(list: List<NewPassbookData>?) : ConfigRecyclerAdapter<PassbookViewHolder, NewPassbookData>() {

    init {
        this.mConfigList = list
    }

    override fun getItemCount() = mConfigList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassbookViewHolder {
        val binding = ItemPassbookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassbookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PassbookViewHolder, position: Int) {
        mConfigList[position]?.let {
            bindPassbook(holder, it)
        }

    }

    private fun bindPassbook(holder: PassbookViewHolder, passbook: NewPassbookData) {
        // Every entry gets the debit icon and the red debit colour, whatever its data.
        val debitedColor = ContextCompat.getColor(LocoApplication.getInstance(), R.color.errortext_red)
        val debitedText = ViewUtils.getString(this, R.string.debit_amount)
        holder.icon.setImageResource(R.drawable.ic_debit_grey)
        holder.point2.text = passbook.valuePoint2
        holder.point1.text = passbook.valuePoint1
        holder.point3.text = passbook.valuePoint3

        // With no amount the amount view is cleared, so a recycled row shows no earlier
        // amount.
        passbook.transactionAmount?.let {
            // The debit_amount string serves as a format pattern that receives the
            // currency-formatted amount.
            holder.amount.text = String.format(debitedText, CurrencyFormatter.format(it))
            holder.amount.setTextColor(debitedColor)
        } ?: holder.amount.setText("")

        // The time line fills str_comma_str with the formatted date and the time of day, both
        // taken from the same timestamp, which Date treats as milliseconds. A null timestamp shows
        // the no_time string instead.
        passbook.transactionTs?.let {
            holder.time.text = String.format(ViewUtils.getString(this, R.string.str_comma_str),
                    DateFormatter.formatTimestamp(passbook.transactionTs),
                    DateFormats.getTimeFormat().format(Date(it)))
        } ?: holder.time.setText(ViewUtils.getString(this, R.string.no_time))
    }


}

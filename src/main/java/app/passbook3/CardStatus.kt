/*
 * Turns a list of card transactions into recycler rows. View type 0 draws a transaction row, and
 * any other type draws a progress row that can show a retry control. Each row holder is inner to
 * the adapter and asks the cached region object to fill its injected image options when it is
 * built. bindTransaction then relies on those options to load the icon.
 */
package app.passbook3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.DateFormats
import app.databinding.TransactionItemBinding
import app.di.AppComponentHolder
import app.recycler.ProgressViewHolder
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixlevio.R
import com.ixlevio.common.base.BaseRecyclerAdapter
import com.ixlevio.landing.cardfragment.model.CardTransaction
import java.util.Date
import javax.inject.Inject

class CardStatus  : BaseRecyclerAdapter<CardTransaction>() {
    var transactionTimestamp: Long? = null

    init {
        AppComponentHolder.getInstance().getCachedRegion().onCardStatusChanged(this)
    }

    override fun createViewHolder(type: Int, viewType: View): RecyclerView.ViewHolder {
        when(type) {
            0 -> return CardStatusDetail(viewType)
            else -> return ProgressViewHolder(viewType)
        }
    }

    override fun getLayoutForViewType(viewType: Int): Int {
        when(viewType) {
            0 -> return R.layout.item_transaction_list_1
            else -> return R.layout.item_transaction_progress
        }
    }

    /**
     * Type 0 binds the transaction at that position, and type 1 binds the progress row with the
     * adapter's retry flag. Any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0 ->  (holder as CardStatusDetail).bindTransaction(getItem(position))
            1 ->   (holder as ProgressViewHolder).bind(isRetryShown)
        }
    }

    inner class CardStatusDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: TransactionItemBinding = TransactionItemBinding.bind(
            itemView
        )

        @Inject
        lateinit var requestOptions: RequestOptions

        init {
            AppComponentHolder.getInstance().getCachedRegion().onCardStatusDetailsShown(this)
        }

        /**
         * A transaction type of 1 picks the debit icon, label and red amount colour. Every other
         * value picks the credit versions, not just one credit code.
         */
        fun bindTransaction(transactionConfig: CardTransaction) {
            val iconRes = if (transactionConfig.getTransactionType() == 1)
                R.drawable.ic_debit_atm_black
            else
                R.drawable.ic_add_money_black
            val transactionType: String = if (transactionConfig.getTransactionType() == 1)
                itemView.context.getString(R.string.debit)
            else
                itemView.context.getString(R.string.credit)
            val transactionAmountColor: Int = if (transactionConfig.getTransactionType() == 1)
                itemView.context.resources.getColor(R.color.errortext_red)
            else
                itemView.context.resources.getColor(R.color.successtext_green)
            var date : String
            // A timestamp above zero is shown as the formatted date, then a " , " separator, then
            // the ordinal form. Zero or less shows the no-transactions text instead.
            if (transactionConfig.getTransaction_ts() > 0) {
                date = DateFormats.getDateFormat()
                    .format(Date(transactionConfig.getTransaction_ts()!!)) + " , " + DateFormatter.formatDateWithOrdinal(transactionConfig.getTransaction_ts())
            } else {
                date = itemView.context.getString(R.string.no_transactions)
            }
            // Loads the icon resource through Glide with the injected request options, which must
            // already be set, or the lateinit read throws.
            Glide.with(itemView.context)
                .load(iconRes)
                .apply(requestOptions)
                .into(binding.txnImage)
            binding.transactionType.text = transactionType
            binding.transactionTime.text = date
            // The amount is first formatted as currency and then placed into the price format
            // string.
            binding.amount.text = String.format(itemView.context.getString(R.string.price_format), CurrencyFormatter.format(transactionConfig.getAmount()))
            binding.amount.setTextColor(transactionAmountColor)
            binding.refrenceNumber.text = String.format(itemView.context.getString(R.string.refer_num), transactionConfig.getRefrenceId())

        }
    }
}

/*
 * Shows fee details as rows in a RecyclerView. It inflates one item layout per row and fills its
 * text views from one FeeDetail. The adapter keeps the list as given and reports a count of zero
 * when it is null, so binding runs only for positions inside a non-null list. Each holder binds
 * its views once when it is created, then refills them on every bind call.
 */
package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TransactionBaseBinding
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse.FeeDetail

/**
 * A null list is allowed and shows as an empty list rather than failing.
 */
class FeeDetailAdapter(private val feeDetails: List<FeeDetail>?) :
    RecyclerView.Adapter<FeeDetailAdapter.FeeDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeeDetailViewHolder {
        return FeeDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_txn_conv_fee,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FeeDetailViewHolder, position: Int) {
        feeDetails?.let {
            holder.bindFeeDetail(feeDetails[position])
        }
    }

    override fun getItemCount(): Int {
        // Zero for a null list means onBindViewHolder is never called in that case, so the let
        // above only guards the compiler's view of the nullable list.
        return feeDetails?.size ?: 0
    }

    class FeeDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is attached to the inflated row once, so each later bind reuses the same
         * view references instead of looking them up again.
         */
        private val binding = TransactionBaseBinding.bind(itemView)
        private val context = itemView.context
        fun bindFeeDetail(addMoneyFeeDetail: FeeDetail) {
            // Title and fee are written only when non-null; a null value leaves whatever text the
            // view already holds, which can be the text of a recycled row.
            addMoneyFeeDetail.paymentMethodTitle?.let {
                binding.paymentMethodTitleText.text = it
            }
            addMoneyFeeDetail.convenienceFee?.let {
                binding.convenienceFeeText.text = it
            }
            // A null or empty subtitle hides its view instead of showing blank text.
            if (addMoneyFeeDetail.paymentMethodSubTitle.isNullOrEmpty())
                binding.paymentMethodSubtitleText.visibility = View.GONE
            else
                binding.paymentMethodSubtitleText.text = addMoneyFeeDetail.paymentMethodSubTitle

            // The total goes into the price_format string resource as text through toString().
            binding.totalAmountText.text = String.format(
                context.getString(R.string.price_format),
                addMoneyFeeDetail.totalAmount?.toString()
            )
        }
    }

}

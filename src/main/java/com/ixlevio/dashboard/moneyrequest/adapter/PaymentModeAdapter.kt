/*
 * Shows payment methods with their fees in a RecyclerView and reports taps to an
 * ItemSelectListener. onCreateViewHolder inflates a row binding and hands the listener to the
 * holder. onBindViewHolder passes the method at that position to setData, along with the adapter's
 * selectedPosition and isEnabled flag. setData fills the texts and fee colour. Only when enabled
 * does it wire row and checkbox clicks and check the row whose position matches selectedPosition.
 */
package com.ixlevio.dashboard.moneyrequest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemPaymentModeBinding

import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.fragment.ItemSelectListener
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse

class PaymentModeAdapter(
    val conFeeData: List<ConvenienceFeeResponse.PaymentMethods.Enabled.Method>,
    val itemClickListener: ItemSelectListener,
    val isEnabled: Boolean
) :
    RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder>() {
    /**
     * -1 matches no row, so no checkbox is checked until a caller sets a position; a new value
     * shows only on rows that are bound again.
     */
    var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return conFeeData.size
    }

    override fun onBindViewHolder(holder: PaymentModeViewHolder, position: Int) {
        holder.setData(conFeeData[position], position,selectedPosition,isEnabled)
    }

    class PaymentModeViewHolder(
        val itemViewBinding: ItemPaymentModeBinding,
        itemClickListener: ItemSelectListener
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {
        val context = itemView.context
        val listener = itemClickListener

        /**
         * Row taps and checkbox taps both report the same method and position to the listener, so
         * either one counts as choosing the row.
         */
        private fun onRowClick(
            data: ConvenienceFeeResponse.PaymentMethods.Enabled.Method,
            position: Int,
            view: View
        ) {
            listener.onItemClick(data, position)

        }

        private fun onCheckClick(
            data: ConvenienceFeeResponse.PaymentMethods.Enabled.Method,
            position: Int,
            view: View
        ) {
            listener.onItemClick(data, position)

        }

        fun setData(
            data: ConvenienceFeeResponse.PaymentMethods.Enabled.Method,
            position: Int,
            selectedPosition: Int,
            enabled: Boolean
        ) {
            itemViewBinding.apply {
                titleText.setText(data.paymentMethodTitle)
                feeText.setText(data.feeAmount?.toString())
                // A fee of exactly 0.0 shows the nil string in green. Any other fee, such as 15.0,
                // is formatted through price_format from the text "15.0" and shown in the list
                // black colour.
                val colour = if (data.feeAmount == 0.0) {
                    feeText.setText(context.getString(R.string.nil))
                    R.color.successtextgreen
                } else {
                    feeText.setText(
                        itemView.context.getString(
                            R.string.price_format, data.feeAmount.toString()
                        )
                    )
                    R.color.listprimary_black
                }
                feeText.setTextColor(ContextCompat.getColor(context, colour))
                // A null, empty or whitespace-only subtitle hides the view with GONE, so it takes
                // no space in the row.
                if (data.paymentMethodSubTitle.isNullOrBlank()) {
                    subtitleText.visibility = View.GONE
                } else {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.setText(data.paymentMethodSubTitle)
                }

                if (enabled) {
                    itemView.setOnClickListener {
                        onRowClick(data,position,it)
                    }
                    checkBox.setOnClickListener {
                        onCheckClick(data,position,it)
                    }
                    checkBox.isChecked = position == selectedPosition
                    container.alpha = 1.0F
                } else {
                    // Disabled rows get no click listeners in this branch, are faded to 0.3 alpha
                    // and are always unchecked, whatever selectedPosition holds.
                    checkBox.isChecked = false
                    container.alpha = 0.3F
                }
            }
        }


    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentModeViewHolder {
        val itemBinding = ItemPaymentModeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PaymentModeViewHolder(itemBinding, itemClickListener)
    }
}

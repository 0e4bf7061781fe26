/*
 * Fills one card row from a CardDetails. The card kind picks the icon and the balance label. The
 * last transaction time becomes a "last used" date and time, or the no-transactions text. The
 * assigned vehicle's number is looked up in VehicleFragmentDataManager. The navigator is
 * field-injected in init, so it is set before any setData attaches the click handler that uses it.
 */
package com.ixlevio.fuel

import android.app.Activity
import android.view.View
import app.databinding.TruckCardBinding
import app.dateformat.DateFormats
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.fuel2.CardDetails
import app.navigation2.AppNavigator
import app.recycler.BaseViewHolder
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import java.util.Date
import javax.inject.Inject

/**
 * One prepaid or fuel card in the cards list (truck_card): balance, last use and the vehicle it is
 * assigned to. A tap opens the card's detail screen. Injected through
 * AppComponent2.injectFuelListFragment.
 */
class CardViewHolder(itemView: View) : BaseViewHolder<CardDetails>(itemView) {

    @Inject
    lateinit var activityNavigator: AppNavigator

    private val binding = TruckCardBinding.bind(itemView)

    init {
        AppComponentHolder.getInstance().getAppComponent().injectFuelListFragment(this)
    }

    override fun setData(data: CardDetails) {
        val context = itemView.context
        binding.imgCard.setImageResource(if (data.isPrepaidCard) R.drawable.ic_prepaid_detail else R.drawable.ic_fuel_detail)
        binding.textCardType.setText(if (data.isPrepaidCard) R.string.prepaid_Card_balance else R.string.fuel_card_balance)
        binding.balanceText.text =
            String.format(context.getString(R.string.price_format), CurrencyFormatter.format(data.balance))
        // A last-transaction time of zero or less means the card was never used.
        val lastTxnTs = data.lastTxnTs ?: 0L
        // A null lastTxnTs has already become 0 above, so it also ends in the no_transactions
        // branch.
        binding.textLastTxnTs.text = if (lastTxnTs > 0) {
            "${context.getString(R.string.last_used)} ${DateFormats.getDateTimeFormat().format(Date(lastTxnTs))}, " +
                DateFormatter.formatTime(lastTxnTs)
        } else {
            context.getString(R.string.no_transactions)
        }
        // State 1 means no vehicle is assigned to the card.
        if (data.state == 1) {
            ViewUtils.invisible(binding.state)
            binding.vehicleImg.setImageResource(R.drawable.ic_vehicle_1_unassigned)
            binding.vehicleNumber.setText(R.string.no_vehicle)
        } else {
            ViewUtils.show(binding.state)
            binding.vehicleImg.setImageResource(R.drawable.ic_vehicle_1_black)
            // When there is no assigned vehicle id, or VehicleFragmentDataManager does not know
            // the id, the vehicle number shows as empty.
            binding.vehicleNumber.text = data.assignedVehicleId?.let {
                VehicleFragmentDataManager.getInstance().getVehicleByLongId(it)?.vehicleNumber
            } ?: ""
        }
        // The id is parsed with toLongOrNull, so a non-numeric uniqueId opens the detail with
        // null. A context that is not an Activity opens nothing. Each bind replaces the listener,
        // so a recycled row always opens its current card.
        itemView.setOnClickListener {
            (it.context as? Activity)?.let { activity ->
                activityNavigator.openCardDetail(activity, data.uniqueId.toLongOrNull())
            }
        }
    }

    override fun setListeners() {
    }
}

/*
 * Feeds a list of FuelPriceItem entries into a RecyclerView, one row per item. onCreateViewHolder
 * inflates a FuelDayPriceBinding for each holder, and onBindViewHolder passes the item at each
 * position to the holder's bind, which fills in the day label, the price and the price change.
 */
package app.fuel2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FuelDayPriceBinding
import app.ui.CurrencyFormatter
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import fuel.price.FuelPriceItem
import kotlin.math.abs

class FuelDayPriceAdapter(mConfigList: List<FuelPriceItem>?) :
    ConfigRecyclerAdapter<FuelDayPriceAdapter.FuelDayPriceViewHolder, FuelPriceItem>() {

    init {
        this.mConfigList = mConfigList
    }

    override fun onBindViewHolder(holder: FuelDayPriceViewHolder, i: Int) {
        // Null entries skip bind, so a recycled row keeps whatever it showed before.
        val item: FuelPriceItem? = mConfigList[i]
        item?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelDayPriceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FuelDayPriceBinding.inflate(inflater, parent, false)
        return FuelDayPriceViewHolder(binding)
    }

    override fun getItemCount(): Int = mConfigList.size

    inner class FuelDayPriceViewHolder(private val itemViewBinding: FuelDayPriceBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(fuelDayPrice: FuelPriceItem) {
            itemViewBinding.tvDay.text =
                if (fuelDayPrice.daysAgo == 0){
                    itemViewBinding.root.resources.getString(R.string.today)
                }
                else {
                    String.format(
                        itemViewBinding.root.context.getString(R.string.str_s_str),
                        fuelDayPrice.daysAgo.toString(),
                        itemViewBinding.root.context.getString(R.string.day_ago)
                    )
                }
            // Only the magnitude is printed, so -1.5 and 1.5 give the same text; the arrow set
            // below shows the sign.
            itemViewBinding.tvChange.text = CurrencyFormatter.format(abs(fuelDayPrice.change))
            itemViewBinding.tvDayPrice.text = (String.format(
                itemViewBinding.root.context.getString(R.string.price_format),
                fuelDayPrice.price
            ))
            // Only the start drawable is set. Negative changes get the green down arrow; zero and
            // positive changes get the red up arrow.
            itemViewBinding.tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (fuelDayPrice.change < 0) R.drawable.ic_down_arrow_green else R.drawable.ic_up_arrow_red,
                0,
                0,
                0
            )
        }
    }
}

/*
 * Shows each asset reading as one list row. The adapter stores the given list in the inherited
 * mConfigList, inflates a ReportItemBinding for each row and hands the item at each position to
 * its view holder. The holder fills in the address, date, time and reading, and uses resource
 * strings when the location or timestamp is missing. The report type passed in picks both which
 * reading is shown and its unit.
 */
package app.reports.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportItemBinding
import assetinput.AssetInputResponseData
import app.ui.CurrencyFormatter
import app.dateformat.DateFormats
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import java.util.Date

class ReportAdapter(
    mConfigList: List<AssetInputResponseData>,
    val reportType: String?
) : ConfigRecyclerAdapter<ReportAdapter.ReportViewHolder, AssetInputResponseData>() {

    /**
     * Copies the constructor list into the base class field that onBindViewHolder and getItemCount
     * read.
     */
    init {
        this.mConfigList = mConfigList
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        holder.bind(mConfigList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val itemBinding = ReportItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReportViewHolder(itemBinding)
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = mConfigList?.size ?: 0

    inner class ReportViewHolder(
        private val binding: ReportItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only "fuel_report" reads fuelValue; any other type, null included, reads
         * temperatureValue, and a missing item or value gives 0.0.
         */
        private fun getReadingValue(data: AssetInputResponseData?): Double {
            return if (reportType == "fuel_report") {
                data?.fuelValue?.toDouble() ?: 0.0
            } else {
                data?.temperatureValue?.toDouble() ?: 0.0
            }
        }

        fun bind(data: AssetInputResponseData?) {
            // Only "temperature_report" gets "°C"; every other type, fuel included, gets "%".
            val measureUnit =
                if (reportType == "temperature_report") "°C" else "%"

            binding.tvAddress.text = if (data != null && data.location != null && data.location?.address != null && (data.location?.address?.length ?: 0) > 0) data.location?.address else binding.root.context.getString(
                R.string.no_loc_found
            )
            // Date takes receivedTs as epoch milliseconds; without a timestamp, both the date and
            // time fields show the offline text.
            data?.location?.receivedTs?.let {
                binding.tvDate.text =
                    DateFormats.dateFormat().format(Date(it))
                binding.tvTime.text =
                    DateFormats.timeFormat().format(Date(it))
            } ?: run {
                binding.tvDate.text = binding.root.context.getString(R.string.device_offline_text)
                binding.tvTime.text = binding.root.context.getString(R.string.device_offline_text)
            }

            // The formatted number and the unit are passed as the two arguments to the str_str
            // format string.
            binding.tvReading.text = String.format(
                binding.root.context.getString(R.string.str_str),
                CurrencyFormatter.formatDecimal(getReadingValue(data)),
                measureUnit
            )
        }
    }
}

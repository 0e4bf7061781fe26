/*
 * Shows one row per hourly report entry, with distance, average speed, start and end times and
 * dates, and a location address. The list is handed in at construction and stored in mConfigList.
 * Both onBindViewHolder and the holder's location callbacks index into that list. Distance and
 * speed units are read in init from the first entry only and exposed read-only, so the presenter
 * can label the column headers.
 */
package app.welvotix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.ItemWelvoTixBinding
import app.extensions.setVisible
import app.ui.CurrencyFormatter
import app.ui.MapUtils
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.reports.hourly.WelvoTixRequestResponse
import app.dateformat.DateFormats
import reportcommon.BaseViewHolder
import java.util.Date

class WelvoTixAdapter(
    mapUtils: MapUtils,
    welvoTixRequestResponses: List<WelvoTixRequestResponse>,
    val fragmentManager: FragmentManager
) :
    ConfigRecyclerAdapter<WelvoTixAdapter.ReportItemViewHolder, WelvoTixRequestResponse?>() {
    var distanceUnit: String? = null
        private set
    var speedUnit: String? = null
        private set

    init {
        mConfigList = welvoTixRequestResponses
        if (welvoTixRequestResponses.isNotEmpty()) {
            // An empty list leaves both units null, and a null first entry or missing field also
            // gives null through the safe calls.
            speedUnit = welvoTixRequestResponses[0]?.avgSpeed?.unit
            distanceUnit = welvoTixRequestResponses[0]?.distanceTravelled?.unit
        }
    }

    inner class ReportItemViewHolder(private val binding: ItemWelvoTixBinding) :
        BaseViewHolder(binding.root) {
        /**
         * These overrides give BaseViewHolder the row's location and the host fragment manager.
         * The item is looked up by adapterPosition when called, not captured during bind.
         */
        override fun locationAddress(): String? {
            return mConfigList[adapterPosition]?.location?.address
        }

        override fun locationLatLng(): LatLng? {
            return mConfigList[adapterPosition]?.location?.latLng
        }

        override fun hostFragmentManager(): FragmentManager? {
            return this@WelvoTixAdapter.fragmentManager
        }

        /**
         * Each field is written only when its value is non-null. Timestamps are treated as epoch
         * milliseconds via Date(Long), and each one is formatted twice, once as a time and once as
         * a date.
         */
        fun bind(response: WelvoTixRequestResponse?) {
            with(binding) {
                response?.distanceTravelled?.value?.let {
                    distance.text =
                        CurrencyFormatter.formatDecimal(it)
                }
                response?.avgSpeed?.value
                    ?.let { avgSpeed.text = CurrencyFormatter.formatDecimal(it) }
                response?.startTs?.let {
                    time.text =
                        DateFormats.timeFormat()
                            .format(Date(it))
                    date.text =
                        DateFormats.dateFormat().format(Date(it))
                }
                response?.endTs?.let {
                    endTime.text =
                        DateFormats.timeFormat()
                            .format(Date(it))
                    endDate.text =
                        DateFormats.dateFormat().format(Date(it))
                }
                bindLocation(response)
            }
        }

        private fun bindLocation(response: WelvoTixRequestResponse?) {
            binding.location.apply {
                // The location view is made visible on every bind, and a missing address shows the
                // no_loc_found string instead.
                setVisible()
                text = response?.location?.address ?: binding.root.context.getString(R.string.no_loc_found)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItemViewHolder {
        return ReportItemViewHolder(
            ItemWelvoTixBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReportItemViewHolder, position: Int) {
        holder.bind(mConfigList[position])
    }

    override fun getItemCount(): Int {
        return mConfigList.size
    }
}

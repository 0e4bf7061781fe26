/*
 * setData swaps the whole list and redraws every row. Each row binds the time, quantity and
 * address, and its divider is hidden on the last row. The place tap reads the alert's coordinates
 * when it happens and does nothing if either one is missing.
 */
package app.rental.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFuelEventBinding
import app.dateformat.DateFormats
import app.extensions.secondsToMillis
import app.extensions.showIf
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.sensor.model.AlertsDataModel
import java.text.DecimalFormat
import java.util.Date

/**
 * Rows of fuel alerts (refuel or possible theft): date and time, quantity and place. Tapping the
 * place hands its position to locationListener.
 */
class FuelEventAdapter(
    private var alerts: List<AlertsDataModel>,
    private val locationListener: (LatLng) -> Unit
) : RecyclerView.Adapter<FuelEventAdapter.FuelEventViewHolder>() {

    fun setData(list: List<AlertsDataModel>?) {
        // A null list becomes empty, and notifyDataSetChanged rebinds every row so each divider is
        // recomputed.
        alerts = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelEventViewHolder =
        FuelEventViewHolder(ItemFuelEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FuelEventViewHolder, position: Int) {
        // Only the last row of the current list gets isLast, which hides its divider.
        holder.bind(alerts[position], position == alerts.lastIndex)
    }

    override fun getItemCount(): Int = alerts.size

    inner class FuelEventViewHolder(private val binding: ItemFuelEventBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(alert: AlertsDataModel, isLast: Boolean) {
            // The server sends the alert time in epoch seconds.
            binding.dateText.text = alert.timeStamp?.let { DateFormats.dateTimeFormat().format(Date(secondsToMillis(it))) }
            // The pattern keeps at most one decimal and drops a trailing zero: 12.34 shows as
            // "12.3" and 40 as "40". A missing value leaves the text empty, like a missing time or
            // address.
            binding.valueText.text = alert.value?.let { DecimalFormat("0.#").format(it) }
            binding.titleText.text = alert.location?.address
            binding.titleText.setOnClickListener {
                // If either coordinate is missing, the tap does nothing and the listener is not
                // called.
                val lat = alert.location?.lat ?: return@setOnClickListener
                val lng = alert.location?.lng ?: return@setOnClickListener
                locationListener(LatLng(lat, lng))
            }
            binding.divider.showIf(!isLast)
        }
    }
}

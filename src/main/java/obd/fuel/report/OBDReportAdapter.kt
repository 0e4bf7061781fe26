/*
 * Binds a list of OBD report entries to rows that show location, fuel level and time, reading from
 * the mConfigList that init fills with the constructor's list. Entries or fields that are null
 * fall back to the hyphen no-data string, except that a null entry skips binding altogether. Every
 * space in the time text becomes a line break, so the time wraps onto several lines in its cell.
 */
package obd.fuel.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ObdFuelReportItemBinding
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse

class OBDReportAdapter constructor(obdReportResponses: List<OBDReportResponse?>) : ConfigRecyclerAdapter<OBDReportAdapter.OBDReportViewHolder?, OBDReportResponse?>() {
  override fun onBindViewHolder(holder: OBDReportViewHolder, position: Int) {
    // A null entry returns without binding, so a recycled holder keeps whatever the previous row
    // showed.
    val obdReportResponse = mConfigList[position] ?: return
    holder.setData(obdReportResponse)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OBDReportViewHolder {
    val binding = ObdFuelReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return OBDReportViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mConfigList.size
  }

  inner class OBDReportViewHolder constructor(private val binding: ObdFuelReportItemBinding) : BaseViewHolder<OBDReportResponse>(binding.root) {
    override fun setData(t: OBDReportResponse) {
      binding.location.text = t.location ?: itemView.context.getString(R.string.hyphen_no_data)
      binding.fuelLevel.text = t.fuel_level?.value ?: itemView.context.getString(R.string.hyphen_no_data)
      // replace with ignoreCase true changes every space, not only the first.
      binding.date.text = t.time?.replace(" ", "\n", true)
          ?: itemView.context.getString(R.string.hyphen_no_data)
    }

    override fun setListeners() {}
  }

  init {
    mConfigList = obdReportResponses
  }
}

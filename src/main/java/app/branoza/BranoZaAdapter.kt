/*
 * Shows a fixed list of five speed bands from one report, each row with its own background, label
 * and distance text. onCreateViewHolder inflates a row binding, and onBindViewHolder passes the
 * position to the holder. The holder reads the current report through getReport when it binds, not
 * when it is created. So setReport, which also calls notifyDataSetChanged, redraws every row with
 * the new values. Two helpers format the distance unit and speed unit strings for use outside the
 * rows.
 */
package app.branoza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBranoZaRecyclerBinding
import com.ixlevio.R
import com.ixlevio.reports.speed.BranoZaRequestResponse

class BranoZaAdapter(
    private val contextl: Context,
    private var branoZaRequestResponse: BranoZaRequestResponse
) : RecyclerView.Adapter<BranoZaAdapter.ViewHolder>() {

    inner class ViewHolder(private val itemBinding: ItemBranoZaRecyclerBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The position picks the band: 0 is low, 1 mid, 2 high, 3 higher and 4 highest. Any other
         * position matches no branch and sets nothing, but getItemCount keeps positions in 0..4.
         */
        fun bind(position: Int) {
            when (position) {
                0 -> {
                    itemBinding.dataLayout.background =
                        ContextCompat.getDrawable(itemBinding.root.context, R.drawable.shape_low_speed)
                    itemBinding.speedValue.text = itemBinding.root.context.getString(R.string.speed_low)
                    // If the band's distance is null, the safe call yields null, so the value text
                    // is set to null and shows as empty.
                    itemBinding.valueText.text = getReport().lowRangeDistance?.valueUptoOneDecimalWithUnit
                }
                1 -> {
                    itemBinding.dataLayout.background =
                        ContextCompat.getDrawable(itemBinding.root.context, R.drawable.shape_med_speed)
                    itemBinding.speedValue.text = itemBinding.root.context.getString(R.string.speed_mid)
                    itemBinding.valueText.text = getReport().midRangeDistance?.valueUptoOneDecimalWithUnit
                }
                2 -> {
                    itemBinding.dataLayout.background =
                        ContextCompat.getDrawable(itemBinding.root.context, R.drawable.shape_high_speed)
                    itemBinding.speedValue.text = itemBinding.root.context.getString(R.string.speed_high)
                    itemBinding.valueText.text = getReport().highRangeDistance?.valueUptoOneDecimalWithUnit
                }
                3 -> {
                    itemBinding.dataLayout.background =
                        ContextCompat.getDrawable(itemBinding.root.context, R.drawable.shape_very_high_speed)
                    itemBinding.speedValue.text = itemBinding.root.context.getString(R.string.speed_higher)
                    itemBinding.valueText.text = getReport().higherRangeDistance?.valueUptoOneDecimalWithUnit
                }
                4 -> {
                    itemBinding.dataLayout.background =
                        ContextCompat.getDrawable(itemBinding.root.context, R.drawable.shapre_highest_speed)
                    itemBinding.speedValue.text = itemBinding.root.context.getString(R.string.speed_highest)
                    itemBinding.valueText.text = getReport().highestRangeDistance?.valueUptoOneDecimalWithUnit
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemBranoZaRecyclerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    // One row per speed band.
    override fun getItemCount(): Int {
        // This count must stay equal to the number of branches in bind.
        return 5
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    fun getReport(): BranoZaRequestResponse {
        return branoZaRequestResponse
    }

    fun setReport(branoZaRequestResponse: BranoZaRequestResponse) {
        this.branoZaRequestResponse = branoZaRequestResponse
        // Rows only read the report while binding, so all five must be rebound to show the new
        // values.
        notifyDataSetChanged()
    }

    /**
     * The unit comes from the low band only. If lowRangeDistance is null, String.format gets a
     * null argument and inserts the text "null".
     */
    fun formatDistanceUnit(): String {
        return String.format(
            contextl.getString(R.string.distance_in_unit),
            branoZaRequestResponse.lowRangeDistance?.unit
        )
    }

    fun formatSpeedUnit(): String {
        // Fills the speed_in_unit template with the report's speedUnit.
        return String.format(contextl.getString(R.string.speed_in_unit), branoZaRequestResponse.speedUnit)
    }
}

/*
 * Renders each fault as a plain TextView built in code, without a layout file. ListAdapter diffs
 * each submitted list through FaultDiff. Rows count as the same item when their codes match, and
 * are redrawn only when the whole fault differs by equals.
 */
package adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.vehicle1.model.VehicleDtcFaultsResponse.Fault

/**
 * The diagnostic trouble codes of a vehicle, one row each: the code, then its description.
 */
class FaultsAdapter : ListAdapter<Fault, FaultsAdapter.FaultViewHolder>(FaultDiff) {

    class FaultViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaultViewHolder {
        /**
         * Converts 16dp to pixels for this screen's density, for example 32 px at density 2.0. The
         * vertical padding below is half of that.
         */
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
        ).toInt()
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return FaultViewHolder(row)
    }

    override fun onBindViewHolder(holder: FaultViewHolder, position: Int) {
        val fault = getItem(position)
        // listOfNotNull drops a null code or description. A fault with only a description
        // therefore shows one line, with no blank line above it.
        holder.text.text = listOfNotNull(fault.code, fault.description).joinToString("\n")
    }

    private object FaultDiff : DiffUtil.ItemCallback<Fault>() {
        override fun areItemsTheSame(oldItem: Fault, newItem: Fault) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: Fault, newItem: Fault) = oldItem == newItem
    }
}

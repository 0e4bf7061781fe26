/*
 * Binds the title and item description of each shown report to a card and sends taps to two
 * callbacks: the card to ReportListener.onReportClicked, the generate button to onGenerateClicked.
 * Filtering swaps shownReports for a subset of the full list and redraws every row; the full list
 * is kept, so a later empty query brings it all back. Search state changes reach the listener only
 * when they differ from the stored state.
 */
package generatedreports

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportListItemBinding
import com.ixlevio.newReports.model.ReportData

/**
 * The list of reports that can be generated: one card per report with its title and description.
 * Tapping a card shows its details; its generate button starts the report at once.
 */
class ReportListAdapter(
    private val reports: ArrayList<ReportData>,
    private val listener: ReportListener,
    private val onGenerateClicked: (ReportData?) -> Unit
) : RecyclerView.Adapter<ReportListAdapter.ReportViewHolder>() {

    interface ReportListener {
        fun onSearchToggled(isToggled: Boolean)

        fun onReportClicked(reportData: ReportData)
    }

    /**
     * Starts as the same list object as reports; filter replaces it with a new filtered list or
     * with reports again.
     */
    private var shownReports: List<ReportData> = reports

    /**
     * Stored only so that repeated calls with the same value do not notify the listener twice.
     */
    private var searchActive = false

    inner class ReportViewHolder(val binding: ReportListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Tells the listener when searching starts or stops. */
    fun setSearchActive(active: Boolean) {
        if (searchActive != active) {
            searchActive = active
            listener.onSearchToggled(active)
        }
    }

    /** Shows the reports whose title contains [query], ignoring case; an empty query shows all. */
    fun filter(query: String) {
        // Matching ignores case, so "fuel" matches "Fuel Summary"; a report with a null title
        // never matches a non-empty query.
        shownReports = if (query.isEmpty()) reports else reports.filter { it.title?.contains(query, true) == true }
        // The whole list is redrawn, since the filtered list may differ anywhere from the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder =
        ReportViewHolder(ReportListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = shownReports.size

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // Position indexes shownReports, not reports, so it counts within the current filter.
        val report = shownReports[position]
        holder.binding.titleTv.text = report.title
        holder.binding.dateTv.text = report.itemDescription
        // Both listeners capture the report bound here, so a recycled card re-binds them for its
        // new report.
        holder.binding.root.setOnClickListener { listener.onReportClicked(report) }
        holder.binding.generateBtn.setOnClickListener { onGenerateClicked(report) }
    }
}

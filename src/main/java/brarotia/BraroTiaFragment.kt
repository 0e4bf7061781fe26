/*
 * Shows one vehicle's stoppage cards. newInstance stores the vehicle id in the arguments, and
 * every later step reads it back from there. onCreateView injects the repository before anything
 * uses it, and setupController adds a status view and sends the report request. The reply comes
 * back as a bus event, which onReportCards handles only while the fragment is started, because it
 * subscribes in onStart and leaves in onStop. A received reply fills a two-column grid; a failed
 * one hides the grid and shows a retry message.
 */
package brarotia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentBraroTiaBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.report.movement.ReportCardAdapter
import app.reports.ui.BaseReportsFragment
import com.ixlevio.R
import com.ixlevio.reports.model.ReportCardData
import events.ReportEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.network.ReportRepository
import status.StatusView

/**
 * Stoppage report of one vehicle (SubReportActivity "stoppage_report", layout
 * fragment_stoppage_report). The tree has no stoppage-report endpoint, so it shows the stoppage
 * card of the vehicle's card report (requestMiReport).
 */
class BraroTiaFragment : BaseReportsFragment() {

    companion object {
        fun newInstance(vehicleId: Long): BraroTiaFragment {
            val fragment = BraroTiaFragment()
            val args = Bundle()
            args.putLong("vehicle_id", vehicleId)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var reportRepository: ReportRepository

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentBraroTiaBinding

    private var statusView: StatusView? = null
    private var reportAdapter: ReportCardAdapter? = null

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun getScreenName(): String = "Reports_Stoppage_report"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppComponentHolder.getInstance().appComponent.inject(this)
        binding = FragmentBraroTiaBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_stoppage_report)
    }

    override fun setupController(view: View) {
        super.setupController(binding.root)
        statusView = StatusView(
            binding.root,
            getString(R.string.no_internet),
            getString(R.string.title_stoppage_report),
            getString(R.string.connect_internet_to_view)
        )
        // Sends the request for this vehicle id, and onReportCards matches the reply by that same
        // id.
        reportRepository.requestMiReport(requireArguments().getLong("vehicle_id"))
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.registerSubscriber(this)
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterSubscriber(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportCards(reportEvent: ReportEvent) {
        val vehicleId = requireArguments().getLong("vehicle_id")
        // Replies that carry a different request id are ignored.
        if (reportEvent.requestId != vehicleId) return
        val recycler = binding.partialBraroTia.braroTiaRecycler
        when (reportEvent.message) {
            "mi_report_received" -> {
                // Anything that is not a list yields no cards, and only stoppage cards are kept.
                // For example, a reply with three cards, one of them STOPPAGE_REPORT, shows a
                // single tile.
                val cards = (reportEvent.`object` as? List<*>)
                    ?.filterIsInstance<ReportCardData>()
                    ?.filter { it.cardType == ReportCardData.STOPPAGE_REPORT }
                    ?: emptyList()
                statusView?.hide()
                ViewUtils.show(recycler)
                // The first reply creates the adapter and the two-column grid. Later replies reuse
                // the adapter and update its vehicle id and data in place.
                reportAdapter?.let {
                    it.vehicleId = vehicleId
                    it.setData(ArrayList(cards))
                } ?: run {
                    reportAdapter = ReportCardAdapter(requireContext(), ArrayList(cards), vehicleId)
                    recycler.layoutManager = GridLayoutManager(requireContext(), 2)
                    recycler.adapter = reportAdapter
                }
            }

            "mi_report_failed" -> {
                // The middle text is left empty.
                statusView?.setMessage(
                    getString(R.string.some_err_occ),
                    "",
                    getString(R.string.pull_to_refresh)
                )
                statusView?.show()
                ViewUtils.hide(recycler)
            }
        }
    }
}

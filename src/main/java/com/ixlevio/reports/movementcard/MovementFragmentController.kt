/*
 * In init it injects its dependencies, builds the status view and registers on the event bus.
 * refresh() then shows the progress bar and asks the repository for the card report. The answer
 * comes back as a ReportEvent: a success for this vehicle fills the grid, a failure swaps it for
 * an error message, and both stop the caller's pull-to-refresh through stopRefreshingCallback. The
 * adapter is created with the first cards and reused after that. Registration ends only in cleanUp
 * on ON_DESTROY.
 */
package com.ixlevio.reports.movementcard

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentMiCardListBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.prefs.PreferenceStore
import app.report.movement.ReportCardAdapter
import app.time.SpeedTimeUtils
import com.ixlevio.R
import com.ixlevio.reports.model.ReportCardData
import dagger.Lazy
import events.ReportEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.network.ReportRepository
import status.StatusView

/**
 * Shows the movement report cards (speed, hourly, stoppage, trip) of one vehicle in a two-column
 * grid, from the same card report the input cards come from; it is a lifecycle observer of its
 * fragment.
 */
class MovementFragmentController(
    private val binding: FragmentMiCardListBinding,
    private var vehicleId: Long,
    private val stopRefreshingCallback: () -> Unit
) : LifecycleObserver {

    private val context: Context = binding.root.context

    @Inject
    lateinit var reportRepository: ReportRepository

    @Inject
    lateinit var preferenceStore: Lazy<PreferenceStore>

    @Inject
    lateinit var speedTimeUtils: SpeedTimeUtils

    private var statusView: StatusView? = null
    private var reportAdapter: ReportCardAdapter? = null

    init {
        // Must run first, because the lateinit fields stay unset until here and refresh() reads
        // reportRepository.
        AppComponentHolder.getInstance().appComponent.inject(this)
        statusView = StatusView(
            binding.root,
            context.getString(R.string.no_internet),
            context.getString(R.string.title_movement_report),
            context.getString(R.string.connect_internet_to_view)
        )
        ViewUtils.registerSubscriber(this)
    }

    /**
     * Asks for the card report again; the cards arrive as "mi_report_received".
     */
    fun refresh() {
        ViewUtils.show(binding.progressBar)
        reportRepository.requestMiReport(vehicleId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportCards(reportEvent: ReportEvent) {
        when (reportEvent.message) {
            "mi_report_received" -> {
                // Replies for other vehicles are skipped: with vehicleId 42, a reply carrying
                // requestId 7 changes nothing.
                if (reportEvent.requestId != vehicleId) return
                ViewUtils.hide(binding.progressBar)
                stopRefreshingCallback()
                statusView?.hide()
                ViewUtils.show(binding.movementReportRecycler)
                // A non-list object yields no cards. Only ReportCardData with cardType 0 to 3
                // stay, so types 0, 2 and 5 leave 0 and 2.
                val cards = (reportEvent.`object` as? List<*>)
                    ?.filterIsInstance<ReportCardData>()
                    ?.filter { it.cardType in 0..3 }
                    ?: emptyList()
                showCards(ArrayList(cards))
            }

            "mi_report_failed" -> {
                ViewUtils.hide(binding.progressBar)
                stopRefreshingCallback()
                statusView?.setMessage(
                    context.getString(R.string.some_err_occ),
                    "",
                    context.getString(R.string.pull_to_refresh)
                )
                statusView?.show()
                // Hides the grid so old cards don't show behind the error.
                ViewUtils.hide(binding.movementReportRecycler)
            }
        }
    }

    private fun showCards(cards: ArrayList<ReportCardData>) {
        // Later replies only update the existing adapter; the two-column layout manager is set
        // once, with the first cards.
        reportAdapter?.let {
            it.vehicleId = vehicleId
            it.setData(cards)
        } ?: run {
            reportAdapter = ReportCardAdapter(context, cards, vehicleId)
            binding.movementReportRecycler.layoutManager = GridLayoutManager(context, 2)
            binding.movementReportRecycler.adapter = reportAdapter
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanUp() {
        ViewUtils.unregisterSubscriber(this)
    }
}

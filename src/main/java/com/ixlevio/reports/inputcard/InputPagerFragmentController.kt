/*
 * Drives the input-report card grid for one request ID: it listens on the event bus for report
 * results, filters the received cards and shows them or a status message. Main-report and OBD fuel
 * events may arrive in either order; the OBD card is kept in pendingCard and merged into whatever
 * list is current on each refresh. reloadReports starts both requests, and onDestroy must run to
 * stop event delivery.
 */
package com.ixlevio.reports.inputcard

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentMiCardListBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.fuel.SensorUtil
import app.prefs.PreferenceStore
import app.report.movement.ReportCardAdapter
import app.time.SpeedTimeUtils
import com.ixlevio.R
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.reports.model.ReportCardInnerData
import com.ixlevio.reports.obd_fuel.model.OBDFuelSensorCardResponse
import events.ReportEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.network.ReportRepository
import dagger.Lazy
import status.StatusView

/**
 * requestId filters incoming events and is passed to the adapter as the vehicle ID.
 */
class InputPagerFragmentController(
    private val binding: FragmentMiCardListBinding,
    private var requestId: Long,
    private val stopRefreshingCallback: () -> Unit
) : LifecycleObserver {

    private val context: Context = binding.root.context
    @Inject
    lateinit var httpReportRequest: ReportRepository
    @Inject
    lateinit var nonDeletingSharedPref: Lazy<PreferenceStore>
    @Inject
    lateinit var reportUtil: SpeedTimeUtils

    private var statusView: StatusView? = null
    private var reportAdapter: ReportCardAdapter? = null
    private var cards = ArrayList<ReportCardData>()
    /**
     * Not cleared by reloadReports, so a fuel card that has already arrived is added back after
     * every reload.
     */
    private var pendingCard: ReportCardData? = null

    /**
     * Injection runs first so the injected fields are set before any event can arrive.
     */
    init {
        AppComponentHolder.getInstance().component.inject(this)
        initStatusView()
        ViewUtils.registerSubscriber(this)
    }

    /**
     * Together with keepSupportedCardTypes, this leaves only types 4..11; for example, types [0,
     * 5, 11, 12] become [5, 11].
     */
    private fun removeExcludedCardTypes() {
        cards = cards.filterNot { it.cardType in 0..3 } as ArrayList<ReportCardData>
    }

    private fun keepSupportedCardTypes() {
        cards = cards.filter { it.cardType in 4..11 } as ArrayList<ReportCardData>
    }

    /**
     * The pending card is appended only when no equal card is already present, so repeated
     * refreshes do not duplicate it.
     */
    private fun updateList() {
        pendingCard?.let {
            if (!cards.contains(it)) {
                cards.add(it)
            }
        }

        // The adapter and its two-column grid are built on the first call only; later calls hand
        // the new list to the same adapter.
        reportAdapter?.let {
            it.vehicleId = requestId
            it.setData(cards)
        } ?: kotlin.run {
            reportAdapter = ReportCardAdapter(context, cards, requestId)
            binding.movementReportRecycler.layoutManager =
                GridLayoutManager(context, 2)
            binding.movementReportRecycler.adapter = reportAdapter
        }

        // An empty list after filtering replaces the grid with the no-input message.
        if (cards.size == 0) {
            statusView?.setMessage(
                context.getString(R.string.no_input_report),
                "",
                ""
            )
            statusView?.show()
            ViewUtils.hide(binding.movementReportRecycler)
        }
    }

    private fun initStatusView() {
        statusView =
            StatusView(
                binding.root,
                context.getString(R.string.no_internet),
                context.getString(R.string.input_report_display),
                context.getString(R.string.connect_internet_to_view)
            )
    }

    /**
     * Visibility depends on how many times the banner was dismissed and when; with no stored time
     * it falls back to the current time.
     */
    private fun showOutOfOrderView() {
        val preferenceStore = nonDeletingSharedPref.get()
        val numOfTimesViewed = preferenceStore.getInt("input_report_out_of_order_view_count", 0)
        val lastSeenMilli =
            preferenceStore.getLong(
                "input_report_out_of_order_view_time",
                System.currentTimeMillis()
            )
        val isTimeToShowAgain = reportUtil.isRefreshDue(numOfTimesViewed, lastSeenMilli)
        ViewUtils.setVisible(binding.outOfOrderView.outOfOrderView, isTimeToShowAgain)
        // Dismissing records the current time and one more view, using the count read when this
        // listener was set.
        binding.outOfOrderView.outOfOrderButton.setOnClickListener {
            preferenceStore.putLong(
                "input_report_out_of_order_view_time",
                System.currentTimeMillis()
            )
            preferenceStore.putInt(
                "input_report_out_of_order_view_count",
                numOfTimesViewed + 1
            )
            ViewUtils.hide(binding.outOfOrderView.outOfOrderView)
        }
    }

    /**
     * Filtering must run before updateList so the adapter never receives unsupported types.
     */
    private fun refreshContent() {
        removeExcludedCardTypes()
        keepSupportedCardTypes()
        updateList()
        showOutOfOrderView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMiCards(reportEventBus: ReportEvent) {
        // Events for other request IDs are ignored.
        if (reportEventBus.requestId != requestId) return
        when (reportEventBus.message) {
            "mi_report_received" -> {
                ViewUtils.hide(binding.progressBar)
                stopRefreshingCallback()
                if (statusView != null) {
                    statusView?.hide()
                }
                ViewUtils.show(binding.movementReportRecycler)
                // The whole list is replaced; the pending OBD card is merged back in by
                // refreshContent.
                cards = reportEventBus.`object` as ArrayList<ReportCardData>
                refreshContent()
            }

            "obd_input_card_data_received" -> {
                val cardData = reportEventBus.`object` as? OBDFuelSensorCardResponse
                // The event is dropped when there is no data or when configurationRequired is
                // non-empty.
                if (cardData?.data == null || cardData.data?.configurationRequired.isNullOrEmpty().not()) {
                    return
                }
                // sensorId is set before formatting the display text.
                cardData.data?.sensorId = "fuel"
                // Type 11 passes the filter in refreshContent, so this card is shown.
                pendingCard = ReportCardData(
                    ReportCardData.OBD_FUEL_REPORT,
                    ReportCardInnerData(obdFuelValueWithUnit = SensorUtil.getFuelDisplayText(cardData.data))
                )
                statusView?.hide()
                ViewUtils.show(binding.movementReportRecycler)
                refreshContent()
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
                ViewUtils.hide(binding.movementReportRecycler)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregistering stops the bus from calling getMiCards after the view is gone.
        AppComponentHolder.getInstance().clearYi()
        ViewUtils.unregisterSubscriber(this)
    }

    /**
     * Both requests answer through getMiCards as events.
     */
    fun reloadReports() {
        ViewUtils.show(binding.progressBar)
        cards.clear()
        httpReportRequest.requestInputCards(requestId)
        httpReportRequest.requestMiReport(requestId)
    }
}

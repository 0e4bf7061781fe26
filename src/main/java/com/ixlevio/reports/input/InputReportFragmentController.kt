/*
 * In init it builds an empty expandable list, attaches the adapter, registers on the event bus and
 * requests the day's report. ReportGrouper regroups each InputRequestEvent into configMap, whose
 * keys become keyList before the adapter and group offsets are refreshed. A DatePickerEvent
 * requests the picked range instead. The bus registration made in init is undone only in
 * onDestroy, so the controller must be added as an observer of the fragment's lifecycle.
 */
package com.ixlevio.reports.input

import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.databinding.InputReportBinding
import app.inputreport.ExpandableInputListViewHolder
import app.inputreport.InputReportAdapter
import app.inputreport.InputRequestEvent
import app.inputreport.InputRequestResponseData
import app.inputreport.ReportGrouper
import app.di.AppComponentHolder
import datefilter.DatePickerEvent
import daterange.DateRange
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One input report ([type]) of a vehicle: the periods of the input, grouped by day in the expandable list (one
 * group per date, ordered by date), a tap on a day opening it and closing the others. The periods arrive on the
 * bus as an InputRequestEvent carrying the list; the controller follows the fragment's lifecycle.
 */
class InputReportFragmentController(
    private val type: String,
    binding: InputReportBinding,
    inflater: LayoutInflater,
    private val vehicleId: Long
) : ExpandableInputListViewHolder(binding), LifecycleObserver {

    private val component = AppComponentHolder.getInstance().reportComponent()

    /**
     * The adapter is built from the base class's configMap as it stands; onInputReport passes
     * later maps to it through updateConfigMap.
     */
    private val adapter = InputReportAdapter(binding.root.context, inflater, configMap, type)

    init {
        keyList = emptyList()
        assignGroupOffsets(SparseIntArray())
        binding.listLayout.expandableListView.setAdapter(adapter)
        // The report has no chart, so a group tap only opens and closes groups.
        setupGroupClickListener(null)
        // Registered before the request goes out, so a subscriber is already in place for the
        // reply.
        onRegister()
        // The first report covers the current day up to now; a picked range asks again.
        val time = component.speedTimeUtils()
        component.reportRepository().requestInputReport(vehicleId, type, time.startOfDayMillis(), time.startTimeMillis())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRangePicked(event: DatePickerEvent) {
        val range = event.getObject() as? DateRange<*, *> ?: return
        // Both range ends must be Long; anything else fails the cast and throws.
        component.reportRepository().requestInputReport(vehicleId, type, range.firstParam as Long, range.secondParam as Long)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputReport(event: InputRequestEvent) {
        // A non-list object is ignored and foreign elements are dropped. An empty list still runs
        // through and clears every group.
        val periods = (event.getObject() as? List<*>)?.filterIsInstance<InputRequestResponseData>() ?: return
        configMap = ReportGrouper().groupReports(periods)
        keyList = ArrayList(configMap.keys)
        adapter.updateConfigMap(configMap)
        updateGroupOffsets()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterEventBus()
    }
}

/*
 * Drives a vehicle report screen: a vehicle search field with autocomplete suggestions on top of a
 * tab layout and a view pager of report pages. The constructor wires the search field, then the
 * pager, then the cancel button, and callers are expected to call init, which switches the views
 * between search mode and report mode and starts a coroutine that may restore the saved vehicle.
 * Picking a suggestion, or restoring one in init, goes through onVehicleChanged, which shows the
 * tabs, pushes vehicleId into the pager adapter, requests report data and stores the id in
 * preferences. The mutable vehicleId is the state that the adapter, the repository requests and
 * the preference key all read.
 */
package com.ixlevio.reports.controller

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.databinding.ReportFragmentBinding
import app.di.AppComponentHolder
import app.events.StringEvent
import app.extensions.hide
import app.extensions.show
import app.report.movement.MovementPagerFragment
import input.InputPagerFragment
import app.reports.ui2.ReportsPagerAdapter
import app.reports.ui2.VehicleSuggestionsAdapter
import search.ReportSearchItem
import app.ui.KeyboardHelper
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import analytics2.AnalyticsLogger
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import app.vehicle.manager.VehicleFragmentDataManager
import preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import report.network.ReportRepository

class ReportFragmentController(
    val binding: ReportFragmentBinding,
    private var vehicleId: Long,
    private val srcScreen: String,
    fragmentManager: FragmentManager,
    private val initialTab: Int
) : TabLayout.OnTabSelectedListener, LifecycleObserver {

    /**
     * Taken from the binding's root view and used for string lookups and hiding the keyboard.
     */
    var context: Context = binding.root.context
        private set
    /**
     * Lazy, so it is first built by whichever of showReportTabs or hideReportTabs runs first.
     */
    val reportTabs: ReportSearchItem by lazy {
        ReportSearchItem(
            binding.root,
            context.getString(R.string.report_show_here),
            "",
            context.getString(R.string.search_report_veh)
        )
    }
    /**
     * Null until setupViewPager runs in the constructor, so the null-safe calls below only skip
     * work before then.
     */
    private var pagerAdapter: ReportsPagerAdapter? = null

    private fun setupSearchField() {
        binding.placeholder.setOnClickListener {
            binding.inputTxt.apply {
                isFocusable = true
                setCursorVisible(true)
                text.apply {
                    if (this.toString().isEmpty()) {
                        setText("")
                    }
                }
            }
            KeyboardHelper.showKeyboard(binding.inputTxt.context, binding.inputTxt)
        }
        // Runs as soon as setup is done, so search mode starts with the tabs and pager hidden and
        // the hint shown.
        hideReportTabs()
    }

    /**
     * setupVehicleSearch runs before setupViewPager, and the cancel button starts hidden because the
     * field is empty. The controller has no @Subscribe method, so it is not registered on the bus
     * (EventBus refuses such a subscriber).
     */
    init {
        binding.apply {
            setupVehicleSearch()
            setupViewPager(fragmentManager)
            hide(cancelButton)
            cancelButton.setOnClickListener {
                hideReportTabs()
                inputTxt.setText("")
                inputTxt.setCursorVisible(true)
                hide(cancelButton)
            }
        }
    }

    private fun updateViewsForSelection() {
        // An id of 0 means no vehicle is chosen yet, so the search field stays usable; any other
        // id hides the search UI and shows the reports directly.
        if(vehicleId == 0L){
            show(binding.inputTxt)
            setupSearchField()
        } else {
            hide(binding.inputTxt)
            hide(binding.cancelButton)
            showReportTabs()
            hide(binding.cardView)
        }
    }

    private fun registerForEvents() {
        AppComponentHolder.getInstance().getEventBus().register(this)
    }

    private fun setupViewPager(fragmentManager: FragmentManager) {
        binding.reportViewpager.apply {
            pagerAdapter = ReportsPagerAdapter(fragmentManager, vehicleId)
            // With swiping turned off, the page changes only through the tabs or selectTab.
            setPagingEnabled(false)
            adapter = pagerAdapter
            offscreenPageLimit = 3
            // Set before setupWithViewPager so the tab layout starts on the same page as the
            // pager.
            currentItem = initialTab
            binding.reportTab.setupWithViewPager(this)
            binding.reportTab.addOnTabSelectedListener(this@ReportFragmentController)
        }
    }

    private fun onVehicleChanged() {
        showReportTabs()
        refreshReport()
        binding.inputTxt.setCursorVisible(false)
        // Saved so a later init with id 0 can restore this choice.
        PreferenceManager.getInstance()
            .putLong("selected_veh_on_dashb_report", vehicleId)
    }

    private fun showReportTabs() {
        show(binding.reportTab)
        show(binding.reportViewpager)
        reportTabs.hideMessage()
        reportTabs.hideSearchHint()
    }

    /**
     * Returns null when the adapter is not set yet or the current page is neither a movement nor
     * an input page.
     */
    fun getCurrentReportType(): String? {
        var reportType: String? = null
        pagerAdapter?.let {
            val currentFragment =
                it.getItem(binding.reportViewpager.currentItem)
            when (currentFragment) {
                is MovementPagerFragment -> reportType = AnalyticsEvents.ReportStrings.movementReportType()
                is InputPagerFragment -> reportType = AnalyticsEvents.ReportStrings.inputReportType()
            }
        }
        return reportType;
    }

    private fun hideReportTabs() {
        hide(binding.reportTab)
        hide(binding.reportViewpager)
        binding.inputTxt.clearListSelection()
        reportTabs.showMessage()
        reportTabs.showSearchHint()
    }

    private fun setupVehicleSearch() {
        binding.inputTxt.apply {
            val context = context
            val vehicleSuggestionsAdapter =
                VehicleSuggestionsAdapter(context, null, null)
            setAdapter(vehicleSuggestionsAdapter)
            setOnClickListener {
                AnalyticsEvents2.logSingleValueEvent(srcScreen)
                // Logs the source screen together with the report type of the page currently
                // shown, which may be null.
                AnalyticsLogger.PairEvents.logPairEvent(srcScreen,getCurrentReportType())

                setCursorVisible(true)
                text.apply {
                    if (this.toString().isEmpty()) {
                        setText("")
                    }
                }
            }


            setOnItemClickListener { parent, view, position, id ->
                val name = parent.getItemAtPosition(position) as Vehicle
                setText(name.vehicleNumber)
                vehicleId = (parent.getItemAtPosition(position) as Vehicle).uniqueId.toLong()
                onVehicleChanged()
            }
        }
        binding.inputTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // The cancel button is visible exactly while the field holds text, for example shown
            // after typing "K" and hidden again once it is cleared.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (sequence != null && sequence.isNotEmpty())
                    show(binding.cancelButton)
                else
                    hide(binding.cancelButton)
            }
        })
    }

    /**
     * Resolved once, when the controller is built.
     */
    var httpReportRequest: ReportRepository = AppComponentHolder.getInstance().reportComponent().reportRepository()

    /**
     * Asks for the vehicle's report cards (movement and input); id 0 (no vehicle yet) asks nothing.
     */
    private fun fetchSelectedReport() {
        if (vehicleId != 0L) {
            httpReportRequest.requestMiReport(vehicleId)
            httpReportRequest.requestInputCards(vehicleId)
        }
    }

    private var coroutineJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Runs only if this observer has been added to a lifecycle, and it stops a pending vehicle
        // lookup from init.
        coroutineJob?.cancel()
    }

    /**
     * The adapter gets the current id before it is notified, so rebuilt pages see the new vehicle,
     * and then fresh data is requested.
     */
    fun refreshReport() {
        pagerAdapter?.let {
            it.setVehicleId(vehicleId)
            it.notifyDataSetChanged()
        }
        fetchSelectedReport()
    }

    fun selectTab(tabPosition: Int) {
        binding.reportViewpager.currentItem = tabPosition
    }

    fun setVehicleId(vehicleId: Long) {
        // Only stores the id and leaves views and the adapter alone; refreshReport or
        // onVehicleChanged must follow for the screen to change.
        this.vehicleId = vehicleId
    }

    /**
     * The vehicleId checked inside the coroutine is this parameter, not the field, so a later
     * setVehicleId call does not change which branch runs.
     */
    fun init(vehicleId: Long) {
        this.vehicleId = vehicleId
        updateViewsForSelection()
        coroutineJob = CoroutineScope(Dispatchers.Main).launch {
            // Suspends on the main thread until the list of vehicles with GPS is ready, and is
            // cancelled together with coroutineJob.
            var vehicleListHavingGPS: List<Vehicle> =
                VehicleFragmentDataManager.getInstance().getAllVehiclesHavingGps().await()
            // Without a given vehicle, fall back to the last one selected (or the first with GPS)
            if (vehicleId == 0L && vehicleListHavingGPS.isNotEmpty()) {
                // The stored id wins, and the first GPS vehicle is only the default; for example,
                // with vehicles 42 and 57 and nothing stored, 42 is chosen.
                val defaultSelectedVehicleForDashboard = PreferenceManager.getInstance()
                    .getLong("selected_veh_on_dashb_report", vehicleListHavingGPS[0].uniqueId.toLong())

                    setVehicleId(
                        defaultSelectedVehicleForDashboard
                    )

                val vehicle = VehicleFragmentDataManager.getInstance()
                    .getVehicleByLongId(defaultSelectedVehicleForDashboard)

                // The lookup can return null, in which case the field gets null text.
                binding.inputTxt.setText(vehicle?.vehicleNumber)
                onVehicleChanged()

            }
            EventBus.getDefault().post(StringEvent("DO_REFRESH"))
            // If no vehicle was passed and the GPS list is empty, the id stays 0 and nothing is
            // requested.
            fetchSelectedReport()
        }

    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * Tracks the selected tab, not the pager adapter, and starts as "Movement".
     */
    var reportType = "Movement"
        private set
    override fun onTabSelected(tab: TabLayout.Tab) {
        KeyboardHelper.hideKeyboard(binding.root, context)
        // Tab 0 maps to "Movement" and every other position maps to "Input", so tabs 1 and 2 would
        // both give "Input".
        if (tab.position == 0) {
            reportType = "Movement"
        } else {
            reportType = "Input"
        }
    }
}

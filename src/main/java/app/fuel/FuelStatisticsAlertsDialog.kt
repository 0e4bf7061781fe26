package app.fuel

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.common.base.BaseBottomSheetFragment as BaseBottomSheetDialogFragment
import app.databinding.FuelStatisticAlertsBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.rental.injection.FuelEventAdapter
import app.ui.KeyboardHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.sensor.model.AlertsDataModel

/**
 * Bottom sheet dialog that displays fuel-related event alerts, including refuel and possible fuel theft.
 * Allows switching between tabs to show alerts relevant to each type.
 * Upon clicking a location, opens the map query via [AppNavigator].
 * @property adapter RecyclerView adapter used for displaying fuel alerts.
 * @property activityNavigator Navigation handler used for opening locations.
 * @property possibleAlerts List of alerts representing potential fuel theft events.
 * @property alerts List of alerts representing refuel events.
 * @property selectedTab Indicates which tab is currently selected (0 = refuel, otherwise fuel theft).
 * @property displayedAlerts Alerts currently shown in the RecyclerView based on selected tab.
 */
class FuelStatisticsAlertsDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: FuelStatisticAlertsBinding
    private var alerts: List<AlertsDataModel>? = null
    private var possibleAlerts: List<AlertsDataModel>? = null
    private var displayedAlerts: List<AlertsDataModel>? = null
    private var refuelSubtitle: String? = null
    private var fuelTheftSubtitle: String? = null
    private var adapter: FuelEventAdapter? = null
    private var selectedTab = 0

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Injection runs in the constructor, so activityNavigator is set before any lifecycle callback
     * uses it.
     */
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * Applies the window settings to the dialog and sets the sheet background.
     */
    override fun setupViews() {
        dialog?.window?.let {
            KeyboardHelper.configureWindow(window = it)
        }
        setBackgroundResource(R.drawable.bg_location_bottom_sheet)
    }

    private fun setBackgroundResource(@DrawableRes id: Int) {
        // The drawable is applied only once a view exists; setupViews runs right after
        // setView in onCreateView.
        if (view != null && context == null) return
        requireView().background = ContextCompat.getDrawable(requireContext(), id)
    }

    /**
     * Listener triggered when a location is clicked.
     * Opens the selected location through [activityNavigator].
     */
    private val locationListener = object : (LatLng) -> Unit {
        override fun invoke(latLang: LatLng) {
            activityNavigator.openMapsQuery(requireActivity(), latLang)
        }
    }

    /**
     * Sets alert data and subtitles for the dialog.
     * @param alerts List of refuel-related alerts.
     * @param possibleAlerts List of possible theft alerts.
     * @param refuelSubtitle Subtitle for the refuel tab.
     * @param fuelTheftSubtitle Subtitle for the fuel theft tab.
     */
    fun setAlertData(
        alerts: List<AlertsDataModel>?,
        possibleAlerts: List<AlertsDataModel>?,
        refuelSubtitle: String?,
        fuelTheftSubtitle: String?,
    ) {
        // The data is kept in plain fields, not arguments, so it must be set before the sheet is
        // shown; onSaveInstanceState keeps it for a recreated sheet.
        this.alerts = alerts
        this.possibleAlerts = possibleAlerts
        this.refuelSubtitle = refuelSubtitle
        this.fuelTheftSubtitle = fuelTheftSubtitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            alerts = it.getParcelableArrayList("alerts")
            possibleAlerts = it.getParcelableArrayList("possible_alerts")
            refuelSubtitle = it.getString("refuel_subtitle")
            fuelTheftSubtitle = it.getString("fuel_theft_subtitle")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("alerts", alerts?.let { ArrayList(it) })
        outState.putParcelableArrayList("possible_alerts", possibleAlerts?.let { ArrayList(it) })
        outState.putString("refuel_subtitle", refuelSubtitle)
        outState.putString("fuel_theft_subtitle", fuelTheftSubtitle)
    }

    /**
     * Sets the initial tab to display (0 for refuel, otherwise theft).
     * @param tabNumber Index of the tab to select.
     */
    fun setSelectedTab(tabNumber: Int) {
        this.selectedTab = tabNumber
    }

    /**
     * Inflates the layout, creates the adapter and applies the dialog settings.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FuelStatisticAlertsBinding.inflate(inflater)
        setView(binding.root)
        // The adapter starts empty; showAlertsForTab fills it with the list for the current tab.
        adapter = FuelEventAdapter(emptyList(), locationListener)
        setupViews()
        // Returns the view registered through setView, which is binding.root.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        setupRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fuel_statistic_alerts
    }

    private fun setupRecyclerView() {
        binding.fuelEventRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FuelStatisticsAlertsDialog.adapter
        }
    }

    /**
     * Initializes the tab layout and sets up tab selection.
     */
    private fun setupTabs() {
        binding.refuelTabLayout.apply {
            val refuelText = String.format(
                this@FuelStatisticsAlertsDialog.getString(R.string.str_braces),
                this@FuelStatisticsAlertsDialog.getString(R.string.refuel),
                refuelSubtitle
            )
            val refuelTab = newTab().setText(refuelText)
            // The refuel tab is added already selected; the listener is attached only afterwards,
            // so that selection does not trigger showAlertsForTab.
            addTab(refuelTab, true)

            val fuelTheftText = String.format(
                this@FuelStatisticsAlertsDialog.getString(R.string.str_braces),
                this@FuelStatisticsAlertsDialog.getString(R.string.fuel_theft),
                fuelTheftSubtitle
            )
            val fuelTheftTab = newTab().setText(fuelTheftText)
            addTab(fuelTheftTab)

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showAlertsForTab(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            // Selecting tab 1 fires the listener, but selecting tab 0 does not, because it is
            // already selected; the direct call below makes sure the list is filled in either
            // case. Any index other than 0 shows the theft alerts, even one with no tab.
            val selectedTabH = getTabAt(selectedTab)
            selectedTabH?.select()
            showAlertsForTab(selectedTab)
        }
    }

    /**
     * Shows the list of alerts for the selected tab.
     * @param position Index of the selected tab (0 = refuel, otherwise theft).
     */
    private fun showAlertsForTab(position: Int) {
        if (position == 0) {
            binding.fuelHeader.dateAndTime.text = getString(R.string.date_and_time)
            binding.fuelHeader.fuelQuantity.text = getString(R.string.fuel_quantity)
            binding.fuelHeader.location.text = getString(R.string.location)
            binding.noEventData.message.text = getString(R.string.no_refuel_detected)
            displayedAlerts = alerts
        } else {
            binding.fuelHeader.dateAndTime.text = getString(R.string.possible_date_and_time_text)
            binding.fuelHeader.fuelQuantity.text = getString(R.string.possible_fuel_quantity)
            binding.fuelHeader.location.text = getString(R.string.possible_location)
            binding.noEventData.message.text = getString(R.string.no_theft_detected)
            displayedAlerts = possibleAlerts
        }
        // An empty or null list shows the no-event view and leaves the adapter holding the
        // previous tab's data.
        if (displayedAlerts.isNullOrEmpty()) {
            ViewUtils.show(binding.noEventData.root)
            ViewUtils.hide(binding.fuelEventRecycler)
        } else {
            adapter?.setData(displayedAlerts)
            ViewUtils.hide(binding.noEventData.root)
            ViewUtils.show(binding.fuelEventRecycler)
        }
    }
}

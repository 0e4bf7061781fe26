/*
 * Shows all vehicles as clustered markers on a Google map, with a search field for picking one
 * vehicle and a map config fragment laid over the map. Startup runs as a chain: onCreate calls
 * triggerFitBounds, a true value from fitBoundsTrigger makes the activity request the map, and
 * onMapReady fills the view model's map, cluster manager and listeners before it starts observing
 * vehicles. Each non-empty vehicle result draws the markers, sets up the search bar and moves the
 * camera. Map objects and the selected vehicle live in the view model, so the map callbacks and
 * the search views all read and write the same state.
 */
package com.ixlevio.allvehiclemap

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.base.ScreenNameProvider
import com.ixlevio.common.widget.LocoAutoCompleteTextView
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import app.common.ResultHolder
import app.databinding.ActivityAllVehicleMapBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.injection.AllVehicleMapViewModel
import app.injection.VehicleClusterRenderer
import app.reports.ui2.VehicleSuggestionsAdapter
import app.ui.KeyboardHelper
import app.ui.MapUtils
import assetinput.ToastUtils
import app.vehicle.VehicleMarkerItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class AllVehicleMapActivity : LocoBaseActivity(),
    OnMapReadyCallback, MapProvider, ScreenNameProvider {
    /**
     * Set in onCreate before any observer or listener can read it.
     */
    private lateinit var binding: ActivityAllVehicleMapBinding
    /**
     * Stays null until fitBoundsTrigger emits true; until then setupMapTouchListener attaches
     * nothing.
     */
    private var mapFragment: TouchSupportMapFragment? = null
    /**
     * Created once, then kept so that back presses and map touches can be passed to it.
     */
    private var mapConfigFragment: MapConfigFragment? = null

    private val viewModel by viewModels<AllVehicleMapViewModel> { defaultViewModelProviderFactory }
    /**
     * Returns the same view model instance as viewModel.
     */
    private val getMapViewModel: AllVehicleMapViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllVehicleMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with the unregister in onDestroy, so the event subscriber below only gets events
        // during this span.
        ViewUtils.registerEventBus(this)
        AppComponentHolder.getInstance().appComponent.inject(this)
        observeViewModel()
        // Starts the chain that ends in onMapReady through the fitBoundsTrigger observer.
        getMapViewModel.triggerFitBounds()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this);
        getMapViewModel.clearMap()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent clears the view model state and leaves the existing screen in place.
        getMapViewModel.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMapConfigEvent(mapConfigEventBus: MapConfigFragment.MapActionEvent) {
        // Only this message is handled; any other message is ignored.
        when (mapConfigEventBus.message) {
            "vehicle_number_switch_click" -> getMapViewModel.reset()
        }
    }

    private val onMapReadyFlagChanged = Observer<Boolean> { isReady ->
        if (isReady) {
            // The safe cast gives null if the fragment is missing or of another type, and then
            // getMapAsync is skipped and onMapReady never runs.
            mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as? TouchSupportMapFragment
            mapFragment?.getMapAsync(this)
        }
    }

    private fun observeViewModel() {
        getMapViewModel.fitBoundsTrigger.observe(this, onMapReadyFlagChanged)
        getMapViewModel.loadingStatus.observe(this) { ViewUtils.setVisible(binding.progressBar, it) }
    }

    private fun drawVehicleMarkers(vehicles: List<VehicleMarkerItem>, mapUtils: MapUtils) {
        // Before onMapReady has created the cluster manager, nothing is drawn.
        val clusterManager = getMapViewModel.clusterManager ?: return

        // A new renderer is built on each call and assigned before addItems, so the added items
        // are drawn with it.
        getMapViewModel.renderer = VehicleClusterRenderer(
            baseContext, getMapViewModel.googleMap, mapUtils, clusterManager
        )
        clusterManager.renderer = getMapViewModel.renderer
        clusterManager.addItems(vehicles)
    }

    private val onFetchVehiclesResult = Observer<ResultHolder<List<VehicleMarkerItem>>> { result ->
        val vehicleItems = result.value
        // A null or empty list draws nothing. The error branch below is checked separately, so a
        // result can take both paths.
        if (!vehicleItems.isNullOrEmpty()) {
            // The steps run in order inside lifecycleScope: store the locations, draw the markers,
            // show the search bar, then move the camera.
            this. lifecycleScope.launch {
                getMapViewModel.setVehicleLocationOnMap(vehicleItems)
                drawVehicleMarkers(vehicleItems, getMapViewModel.mapUtils)

                // map all vehicle search bar
                setupSearchBar()

                getMapViewModel.moveToSelectedVehicle()
            }
        }

        result.error?.let {
            // On error, the progress bar shown in onMapReady is hidden here.
            ToastUtils.showError(it.message)
            ViewUtils.hide(binding.progressBar)
        }
    }


    private fun observeVehicles() {
        // The observer is attached only when the returned LiveData has no active observers, so a
        // repeated onMapReady does not add a second one.
        getMapViewModel.getVehicles().takeIf { !it.hasActiveObservers() }
            ?.observe(this, onFetchVehiclesResult)
    }


    private fun setupSearchBar() {
        ViewUtils.show(binding.cvSearchArea)
        val vehicleListAdapter = VehicleSuggestionsAdapter(baseContext)
        val searchField = binding.etSearch
        searchField.setAdapter(vehicleListAdapter)
        searchField.addTextChangedListener(searchTextWatcher)

        searchField.setOnItemClickListener { _, _, position, _ ->
            onVehicleItemSelected(vehicleListAdapter, this, searchField, position)
        }

        // The cursor stays hidden until the field is clicked, gains focus, or its text changes.
        searchField.isCursorVisible = false
        searchField.setOnClickListener {
            onSearchFieldClicked(searchField)
        }

        searchField.setOnFocusChangeListener { _, hasFocus ->
            onSearchFocusChanged(searchField, hasFocus)
        }

        binding.ivSearchClose.setOnClickListener {
            onClearSearchClicked(searchField)
        }

        binding.ivSearch.setOnClickListener {
            onSearchIconClicked(searchField)
        }

    }


    /**
     * Any edit shows the cursor. The close icon follows the text: typing "A" shows it, and
     * deleting back to empty hides it.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.etSearch.isCursorVisible = true
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                ViewUtils.show(binding.ivSearchClose)
            } else {
                ViewUtils.hide(binding.ivSearchClose)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun onVehicleItemSelected(
        vehicleListAdapter: VehicleSuggestionsAdapter,
        activity: AllVehicleMapActivity,
        searchField: LocoAutoCompleteTextView,
        position: Int
    ) {
        // Selecting an item stores the vehicle in the view model and moves the camera before the
        // field text is updated.
        val vehicle = vehicleListAdapter.getItem(position)
        activity.getMapViewModel.selectedVehicle = vehicle
        activity.getMapViewModel.moveToSelectedVehicle()

        searchField.setText(vehicle.vehicleNumber)
        // Puts the caret after the last character; a number 7 characters long gives selection 7.
        searchField.setSelection(vehicle.vehicleNumber.length)

        ViewUtils.show(activity.binding.ivSearch)
        ViewUtils.hide(activity.binding.ivSearchClose)

        // The field stays locked on the chosen vehicle until the search icon enables it again.
        searchField.isEnabled = false
        searchField.isCursorVisible = false

        KeyboardHelper.hideKeyboard(searchField, activity.baseContext)
    }

    private fun onSearchFieldClicked(searchField: LocoAutoCompleteTextView) {
        searchField.isCursorVisible = true
        searchField.showDropDown()
    }

    private fun onSearchFocusChanged(searchField: LocoAutoCompleteTextView, hasFocus: Boolean) {
        if (hasFocus) {
            searchField.isCursorVisible = true
            searchField.showDropDown()
        }
    }

    private fun onClearSearchClicked(searchField: LocoAutoCompleteTextView) {
        // Emptying the text makes the watcher hide the close icon, and the selection is cleared.
        // The field's enabled state does not change.
        searchField.setText("")
        getMapViewModel.selectedVehicle = null
    }

    private fun onSearchIconClicked(searchField: LocoAutoCompleteTextView) {
        // Unlocks a field that an earlier selection disabled and starts a new search.
        searchField.isEnabled = true
        searchField.setText("")
        getMapViewModel.selectedVehicle = null
        ViewUtils.hide(binding.ivSearch)
    }


    override
     fun onMapReady(googleMap: GoogleMap) {
        getMapViewModel.apply {
            this.googleMap = googleMap
            mapUtils.initMap(googleMap, false)
            // A cluster manager is made for each map. As the camera idle listener, it updates
            // clusters each time the camera stops.
            clusterManager = ClusterManager<VehicleMarkerItem>(this@AllVehicleMapActivity, googleMap)
            googleMap.setOnCameraIdleListener(clusterManager)
        }

        getMapViewModel.setInfoWindowClickListener { vehicleItem ->
            onVehicleMarkerClicked(this, vehicleItem)
        }

        // Stays visible until loadingStatus or a fetch error hides it.
        ViewUtils.show(binding.progressBar)
        getMapViewModel.registerMarkerClick()
        getMapViewModel.fitMapToVehicles()

        binding.ivCenter.setOnClickListener {
            // The center button opens this same screen again through the navigator.
            this.activityNavigator.openAllVehicleMap(this.baseContext)
        }

        // Vehicles are observed only after the cluster manager exists, so drawVehicleMarkers does
        // not return early.
        observeVehicles()

        setupMapTouchListener()

        initMapConfigFragment()
    }

    private fun onVehicleMarkerClicked(activity: AllVehicleMapActivity, vehicle: VehicleMarkerItem) {
        activity.activityNavigator.openLocation(activity, vehicle.vehicleId)
    }

    private fun initMapConfigFragment() {
        lifecycleScope.launch {
            // Keeps an existing instance instead of making a new one.
            if (mapConfigFragment == null)
                mapConfigFragment = MapConfigFragment.newInstance(true);

            mapConfigFragment?.let {
                // The transaction runs only when the fragment is not already added.
                if (it.isAdded.not())
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.map_config_container, it)
                        .commit()
            }

        }
    }

    override val screenName: String? get() = "All Vehicle Map"

    override fun getGoogleMap(): GoogleMap? = getMapViewModel.googleMap


    private fun setupMapTouchListener() {
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(motionEvent: MotionEvent): Boolean {
                // Every ACTION_DOWN on the map is passed to the config fragment's back handling.
                if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                    mapConfigFragment?.handleBackPress()
                }
                return true
            }
        })
    }

    // The config fragment consumes back presses while its floating button is expanded
    override fun onBackPressed() {
        // With no config fragment the comparison is null != true, so the default back handling
        // runs.
        if (mapConfigFragment?.handleBackPress() != true) {
            super.onBackPressed()
        }
    }
}

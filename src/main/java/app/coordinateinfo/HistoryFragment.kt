/*
 * Shows a vehicle's recorded route on a Google map, with playback controls, a bottom sheet and a
 * map settings panel. setupController builds the player and map controllers, reads the vehicle id,
 * injects dependencies and creates the bottom sheet. onStart registers every event bus subscriber
 * and onStop unregisters them. A "history_data_received" event stores the PolylineList and
 * requests the map; onMapReady then draws the route and start and end markers, and attaches the
 * config fragment with back key handling. The controllers and googleMap belong to the view and are
 * cleared in onDestroyView, so setupController recreates them for the next view.
 */
package app.coordinateinfo

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.vehicle1.history.HistoryPlayerController
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import com.ixlevio.vehicle1.passbook.PassbookController
import app.databinding.FragmentVehicleHistoryBinding
import app.di.AppComponentHolder
import events.VehicleDetailEvent
import app.extensions.ViewUtils
import app.extensions.show
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dashboard.feature.InAppNotifManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.vehicle.expired.getPolylineCoordinates
import app.ui.DateFormatter
import app.ui.MapUtils
import assetinput.ToastUtils

class HistoryFragment : BaseFragment(), MapProvider, CoordinateDialogCallback {
    /**
     * Zero means no vehicle; checkVehicleId treats it as an error and skips injection.
     */
    private var vehicleId: Long = 0
    @Inject
    lateinit var mapUtils: MapUtils
    private var mapFragment: TouchSupportMapFragment? = null
    private var mapConfigFragment: MapConfigFragment? = null
    private lateinit var binding: FragmentVehicleHistoryBinding
    private var polyline: Polyline? = null
    private var polylineList: PolylineList? = null
    private var bottomSheetController: VehicleHistoryBottomSheet? = null
    private var loadingView: View? = null
    /**
     * lastResumeTime and dataReceived are read together in stopTracking to decide whether the
     * visit counts for RatingManager.
     */
    private var lastResumeTime: Long = 0L
    private var dataReceived: Boolean = false
    private var playerController: HistoryPlayerController? = null
    /**
     * Created eagerly here, set to null in onDestroyView, and recreated in setupController when
     * null.
     */
    private var historyMapController: HistoryMapController? = HistoryMapController()

    /**
     * One callback instance is reused for every getMapAsync request.
     */
    private val mapReadyCallback = OnMapReadyCallback { onMapReady(it) }
    private val dialogTag = "coordinate_dialog"

    /**
     * Builds the component scoped to the current vehicleId and injects fields such as mapUtils,
     * which is lateinit, so this must run before setupMap reaches its coroutine.
     */
    private fun loadVehicleData() {
        val appComponentHolder = AppComponentHolder.getInstance()
        appComponentHolder.createVehicleComponent(vehicleId, context).inject(this)
    }

    override fun getBindingRootView(): View = binding.root
    fun expandBottomSheet() {
        bottomSheetController?.bottomSheetBehavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    fun updateFilters(filters: String?) {
        bottomSheetController?.filterPassbook(filters)
    }

    /**
     * Forwards each result to every child fragment, so children that started an activity for a
     * result receive it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initSearch(searchView: SearchView) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentVehicleHistoryBinding.inflate(inflater)
        return super.setupUI(inflater, container, R.layout.fragment_vehicle_history)
    }


    override fun onMenuItemActionExpand() {}

    override fun onMenuItemActionCollapse() {}

    override fun getScreenName(): String {
        return getSearchQuery()
    }

    /**
     * The same string also serves as the screen name.
     */
    override fun getSearchQuery(): String = "History"


    private fun initMapConfigFragment() {
        // launchWhenStarted holds the transaction until the fragment is at least STARTED, so the
        // commit does not run after state is saved; the isAdded check keeps repeated onMapReady
        // calls from adding it twice.
        lifecycleScope.launchWhenStarted {
            if (mapConfigFragment == null)
                mapConfigFragment = MapConfigFragment.newInstance()
            val fragment = mapConfigFragment
            if (fragment?.isAdded == false) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                // The lambda parameter shadows the mapFragment field; it is the config fragment.
                this@HistoryFragment.mapConfigFragment?.let { mapFragment ->
                    fragmentTransaction.replace(
                        R.id.map_config_container,
                        mapFragment
                    )
                    fragmentTransaction.commit()
                    // The back key listener is installed only after the config fragment is
                    // committed.
                    setupBackKeyListener()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController?.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapFragment = null
        googleMap = null
        // The player's lifecycle observer is removed so the next view's controller is the only
        // observer.
        playerController?.onDestroy()
        playerController?.let { lifecycle.removeObserver(it) }
        playerController = null
        historyMapController = null
        bottomSheetController = null
        // The vehicle component is dropped here; the next checkVehicleId builds it again.
        AppComponentHolder.getInstance().clearVehicleComponent()
    }

    private fun onMapReady(mMap: GoogleMap) {
        setupMap(mMap)
        // Returns true for every touch; only ACTION_DOWN collapses the config panel's floating
        // button.
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(ev: MotionEvent): Boolean {
                if (ev?.action == MotionEvent.ACTION_DOWN) {
                    mapConfigFragment?.collapseFloatingButton()
                }
                return true
            }
        })
        initMapConfigFragment()
    }

    private fun checkVehicleId(): Boolean {
        // Bundle.getLong returns 0 when the key is absent, which sends control to the error toast.
        vehicleId = requireArguments().getLong("vehicle_id")
        if (vehicleId != 0L) {
            loadVehicleData()
            return true
        }

        ToastUtils.showToast(resources.getString(R.string.some_err_occ))
        return false
    }

    private fun registerListeners() {
        ViewUtils.registerEventBus(this)
        bottomSheetController?.registerEventBus()
        playerController?.register()
        historyMapController?.registerEventBus()
    }

    /**
     * The root must be focusable and focused, or its OnKeyListener receives no key events.
     */
    private fun setupBackKeyListener() {
        binding.root.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                when (event?.action) {
                    KeyEvent.ACTION_DOWN -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // An expanded bottom sheet consumes the back press; otherwise it passes on
                            if (bottomSheetController?.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                                bottomSheetController?.bottomSheetBehavior?.state =
                                    BottomSheetBehavior.STATE_COLLAPSED
                                return@setOnKeyListener true
                            }
                            // When the sheet is not expanded, back only collapses the floating
                            // button and returns false, so default back handling still runs.
                            mapConfigFragment?.collapseFloatingButton()
                        }
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHistoryEventRecieved(vehicleDetailEventBus: VehicleDetailEvent) {
        // Events typed HISTORY or LIVE_DATA are ignored here; only other types reach the message
        // switch.
        if (isHistoryOrLive(vehicleDetailEventBus.type)) return

        when (vehicleDetailEventBus.message) {
            "history_data_received" -> {
                dataReceived = true
                loadingView?.let {
                    ViewUtils.hide(it)
                }
                // A playing player is reset before its data is replaced by the new list.
                playerController?.let { if (it.isPlaying()) it.reset() }

                // A non PolylineList payload becomes null, which triggers the no location toast
                // and makes setupMap return before drawing.
                polylineList = vehicleDetailEventBus.`object` as? PolylineList

                showNoLocationMessage()

                // Runs on every data event, so onMapReady and setupMap repeat with the latest
                // list.
                initMapFragment()

                ViewUtils.hide(binding.progressBar)
            }
            "history_data_not_received" -> {
                // A payload that is not a String yields null.
                ToastUtils.showToast(vehicleDetailEventBus.`object` as? String)
                loadingView?.let {
                    ViewUtils.hide(it)
                }
                ViewUtils.hide(binding.progressBar)
            }

            "show_coordinate_info_dialog" -> {
                showCoordinateDialog(vehicleDetailEventBus.`object` as? CoordinateInfoDialog)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Start time for the duration check in stopTracking.
        lastResumeTime = System.currentTimeMillis()
        registerListeners()
    }

    override fun onStop() {
        super.onStop()
        stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = binding.playerControls.root

        // Shows this screen's in app notification when the manager allows it, otherwise dismisses
        // a finished one.
        if (InAppNotifManager.shouldShowOnScreen(6)) {
            this.showInAppNotif("History")
        } else {
            dismissInAppIfFinished()
        }
        val fragment =
            childFragmentManager.findFragmentById(R.id.date_time_picker) as DatePickerFragment?
        fragment?.setHost(DatePickerFragment.Host.HISTORY)
    }


    override fun setupController(view: View) {
        super.setupController(view)
        // Null only on the first view or after onDestroyView, so each view gets exactly one
        // controller.
        if (playerController == null) {
            playerController = HistoryPlayerController(binding.playerControls)
            // A controller is created for each view, and its lifecycle observer is removed again
            // in onDestroyView.
            lifecycle.addObserver(playerController!!)
        }
        if (historyMapController == null) {
            historyMapController = HistoryMapController()
        }
        // The bottom sheet exists only for a nonzero vehicle id; its callback wipes the map
        // drawings and the map controller's data.
        if (checkVehicleId()) {
            bottomSheetController = VehicleHistoryBottomSheet(
                vehicleId,
                binding,
                viewLifecycleOwner,
                requireArguments().getString("filters")
            ) {
                googleMap?.clear()
                historyMapController?.clearData()
            }
        }
    }


    private fun stopTracking() {
        val now = System.currentTimeMillis()
        val threshold = DateFormatter.RECENT_THRESHOLD
        // The comparison is strict: with data received, stopping threshold + 1 ms after onStart
        // records the screen, stopping exactly at threshold does not.
        if (dataReceived && (now - lastResumeTime) > threshold) {
            RatingManager.recordScreen("LANDING")
        }
        // Undoes the registrations made in registerListeners from onStart.
        playerController?.resetMovement()
        ViewUtils.unregisterEventBus(this)
        bottomSheetController?.unregisterEventBus()
        historyMapController?.unregisterEventBus()
    }

    /**
     * Switches to another vehicle: the component is rebuilt for the new id before the bottom sheet
     * shows it.
     */
    override fun onTimestampChanged(vehicleId: Long, isSelected: Boolean) {
        this.vehicleId = vehicleId
        loadVehicleData()
        bottomSheetController?.showBottomSheet(this.vehicleId)
    }

    private fun isHistoryOrLive(type: PassbookController.PassbookType?) =
        type == PassbookController.PassbookType.HISTORY ||
                type == PassbookController.PassbookType.LIVE_DATA

    /**
     * getMapAsync delivers the map to mapReadyCallback, which continues in onMapReady.
     */
    private fun initMapFragment() {
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as TouchSupportMapFragment
        mapFragment?.run {
            getMapAsync(mapReadyCallback)
        }
    }

    /**
     * Called when the coordinate dialog closes, so playback continues.
     */
    override fun onCloseRequested() {
        playerController?.resumePlayback()
    }

    override fun getGoogleMap(): GoogleMap? {
        return googleMap
    }

    private var googleMap: GoogleMap? = null

    /**
     * Stores the map for getGoogleMap and the bottom sheet callback, and initializes the map
     * controller even when nothing will be drawn.
     */
    private fun setupMap(googleMap: GoogleMap) {
        val uiSettings: UiSettings = googleMap.uiSettings
        uiSettings.setMapToolbarEnabled(false)
        this.googleMap = googleMap

        historyMapController?.initialize(googleMap, binding.fragmentVehicleBottomBar.speedDistanceCard,
            vehicleId)

        val list = polylineList

        val movements = list?.movements
        // A null list or empty movements returns before the player is loaded, so the map stays
        // empty.
        if (list == null || movements.isNullOrEmpty())
            return
        playerController?.load(googleMap, list, vehicleId)

        // lifecycleScope runs this on the main thread and cancels it when the fragment is
        // destroyed.
        lifecycleScope.launch {

            val convertToLatLng = getPolylineCoordinates(movements)

            loadingView?.let { ViewUtils.show(it) }

            polyline = playerController?.drawPolyline(convertToLatLng, googleMap)
            playerController?.setRoutePolyline(polyline)

            polyline?.let { newPolyLine ->

                binding.recenterButton.show()
                mapUtils.showPolyline(newPolyLine, googleMap)

                // The recenter button repeats the same showPolyline call with the route captured
                // here.
                binding.recenterButton.setOnClickListener {
                    mapUtils.showPolyline(newPolyLine, googleMap)
                }
            }

            // The last converted point gets the end icon and the first the start icon; a single
            // point gets both markers.
            val endMarker = mapUtils.addMarker(
                convertToLatLng[convertToLatLng.size - 1],
                R.drawable.ic_trip_end_red, googleMap
            )
            val startMarker = mapUtils.addMarker(
                convertToLatLng[0], R.drawable.ic_trip_start_green,
                googleMap
            )

            endMarker?.tag = MarkerTag("start_tag", 1)
            startMarker?.tag = MarkerTag("end_tag", 2)
        }
    }

    private fun showNoLocationMessage() {
        // A missing list and an empty movement list both count as no location.
        if (polylineList?.movements.isNullOrEmpty()) {
            loadingView?.let {
                ViewUtils.hide(
                    it
                )
            }
            ToastUtils.showToast(getString(R.string.no_loc_avl))
        }
    }

    private fun showCoordinateDialog(dialog: CoordinateInfoDialog?) {
        // The tag names the dialog inside the child fragment manager.
        dialog?.show(childFragmentManager, dialogTag)
    }

    companion object {

        @JvmStatic
        fun newInstance(vehicleId: Long, filters: String?): Fragment {
            val fragment: Fragment = HistoryFragment()
            val bundle = Bundle()
            bundle.putLong("vehicle_id", vehicleId)
            bundle.putString("filters", filters)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows one vehicle's movement report: a bottom-sheet list of movements over a map that draws the
 * selected movement's route and plays it back. onCreateView creates the view model, injected
 * helpers, binding and player controller, and onViewCreated then reads the vehicle id, builds the
 * sheet and map, sets today's range and observes report, distance and count data. Each report
 * response clears the adapter, is reversed and converted, then listed; the first entry is selected
 * and its history is fetched, turned into polylines and drawn with start and end markers. EventBus
 * events, received only between onStart and onStop, change the date range, select a movement or
 * open a coordinate dialog.
 */
package app.movement

import javax.inject.Inject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.coordinateinfo.CoordinateInfoDialog
import app.coordinateinfo.MarkerTag
import app.databinding.FragmentTripReportBinding
import app.extensions.ViewUtils
import app.extensions.hide
import app.extensions.show
import app.network.NetworkUtils
import app.time.SpeedTimeUtils
import app.ui.AppConfig
import app.ui.MapUtils
import assetinput.ToastUtils
import app.ui.dpToPx
import app.ui.minScreenTimeMillis
import app.di.AppComponentHolder
import app.vehicle.expired.getPolylineCoordinates
import app.vehicle.manager.VehicleFragmentDataManager
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.vehicle1.history.HistoryPlayerController
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import datefilter.DatePickerEvent
import events.VehicleDetailEvent
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import movement.MovementListAdapter
import movement.MovementSelectedEvent
import movement.report.MovementReportViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import daterange.DateRange
import markers.MarkerType

class MovementReportFragment : BaseFragment3(), MapProvider {

    companion object FACTORY {
        /**
         * Stores the id under "vehicle_id", the key setupObservers reads with requireArguments; a
         * fragment created without this factory has no arguments, so that read throws.
         */
        fun newInstance(vehicleId: Long): MovementReportFragment {
            val fragment = MovementReportFragment()
            val bundle = Bundle()
            bundle.putLong("vehicle_id", vehicleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onStart; onStop uses it both for the rating threshold and for the duration sent by
     * logScreenTime.
     */
    private var startTimeMillis: Long = 0
    private var viewModel: MovementReportViewModel? = null
    /**
     * True while selectMovement's extra bottom padding is on the list; the sheet callback removes
     * the padding and clears this flag when the sheet expands.
     */
    private var paddingApplied = false
    private var mapConfigFragment: MapConfigFragment? = null
    private var mapFragment: TouchSupportMapFragment? = null
    lateinit var binding: FragmentTripReportBinding
    private var vehicleId: Long = 0
    private var movementAdapter: MovementListAdapter? = null
    private var googleMap: GoogleMap? = null
    private lateinit var bottomSheetBehavior: ImprovedBottomSheetBehavior<LinearLayout>
    private var layoutManager: LinearLayoutManager? = null
    private var vehicleNumber: String? = null
    private var playerController: HistoryPlayerController? = null

    @Inject
    lateinit var reportUtil: SpeedTimeUtils
    @Inject
    lateinit var mapUtils: MapUtils
    /**
     * Adapter index of the highlighted movement, with -1 meaning none; previousPosition keeps the
     * old index so updateSelection can move the highlight from it.
     */
    private var currentPosition = -1
    private var previousPosition = -1
    private val bottomSheetPeekHeight: Int = dpToPx(230f)
    /**
     * Holds the polylines of the history currently loaded; loadHistoryData fills it and
     * drawTripRoute and the player controller read it.
     */
    private val polylineList = PolylineList()
    private val dialogTag = "coordinate_dialog_movement"

    /**
     * Until this runs googleMap is null, so drawTripRoute does nothing before the map is ready.
     * Any touch-down on the map collapses the map-config floating button, and the config fragment
     * is attached only after the map exists.
     */
    private val onMapReadyCallback = OnMapReadyCallback { googleMap ->
        this.googleMap = googleMap
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    mapConfigFragment?.collapseFloatingButton()
                }
                return true
            }
        })
        initMapConfigFragment()
    }

    private fun setupClickListeners() {
        binding.partialTripReport.scroll.setOnClickListener {
            binding.partialTripReport.recyclerView.scrollToPosition(0)
        }
        // Only switches between collapsed and expanded; while the sheet is dragging, settling or
        // in any other state a click has no effect.
        binding.partialTripReport.toggleButton.setOnClickListener {
            if (bottomSheetBehavior.state == ImprovedBottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = ImprovedBottomSheetBehavior.STATE_EXPANDED
            } else if (bottomSheetBehavior.state == ImprovedBottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = ImprovedBottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Always selects index 0: the highlight moves from previousPosition (still -1 after a reset)
     * to 0, the history of that entry is fetched, and the map spinner stays up until the history
     * observer hides it.
     */
    private fun showMovementDetails(movementRequestResponse: MovementRequestResponse) {
        currentPosition = 0
        movementAdapter?.updateSelection(previousPosition, currentPosition)
        loadHistoryData(movementRequestResponse)
        ViewUtils.show(binding.progressBarMap)
    }

    /**
     * Sends the time since onStart under the current session id, and only afterwards sets the id
     * to "Movements", so this event still carries the earlier id.
     */
    private fun logScreenTime() {
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.eventName,
            AnalyticsTracker.sessionId,
            EventProperties().putLong(
                AnalyticsEvents.durationKey,
                System.currentTimeMillis() - startTimeMillis
            )
        )
        AnalyticsTracker.sessionId = "Movements"
    }

    /**
     * Without a network nothing is fetched and only the no-internet toast is shown.
     */
    private fun loadHistoryData(movementRequestResponse: MovementRequestResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel?.fetchHistory(
                vehicleId,
                movementRequestResponse.tripStartTs,
                movementRequestResponse.tripEndTs
            )?.let { historyLiveData ->
                val owner = viewLifecycleOwner
                // An observer is added only when the returned live data has none, so repeated
                // fetches that return the same instance do not stack observers that would each
                // redraw the route.
                if (!historyLiveData.hasObservers()) {
                    historyLiveData.observe(owner) { historyDataDataWrapper ->
                        val historyData = historyDataDataWrapper.value
                        if (historyData != null) {
                            // A null or empty location list only raises a toast; processing
                            // continues, and drawTripRoute then clears the map and stops early
                            // when there are no movements.
                            if (historyData.locationList == null || historyData.locationList?.isEmpty() == true) {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.sorry_no_path_found,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Polyline data is rebuilt only when a location list exists; otherwise
                            // whatever polyLineDataList already holds is used.
                            historyData.locationList?.let {
                                historyData.invalidateAndSetPolyLineDataList(
                                    it
                                )
                            }
                            val polyLineDataList = historyData.polyLineDataList
                            polylineList.setSuccess(true)
                            polylineList.setMovements(polyLineDataList)
                            drawTripRoute()
                            ViewUtils.hide(binding.progressBarMap)
                        } else {
                            ViewUtils.hide(binding.progressBarMap)
                            Toast.makeText(requireContext(), R.string.sorry_no_path_found, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        } else {
            ToastUtils.showToast(R.string.no_internet)
        }
    }

    /**
     * If the manager has no vehicle for this id, vehicleNumber stays null and onResponseReceived
     * later sets the header text to null, which leaves it empty.
     */
    private fun loadVehicleNumber() {
        val vehicleData = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
        vehicleData?.let { vehicle ->
            vehicleNumber = vehicle.vehicleNumber
        }
    }

    /**
     * The adapter receives a mutable copy of the list. With reverseLayout set, index 0 is drawn at
     * the bottom edge and higher indices stack above it.
     */
    private fun setupRecyclerView(movementRequestResponse: List<MovementRequestResponse>) {
        layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        movementAdapter = MovementListAdapter(movementRequestResponse.toMutableList())
        binding.partialTripReport.recyclerView.layoutManager = layoutManager
        layoutManager?.reverseLayout = true
        binding.partialTripReport.recyclerView.adapter = movementAdapter
        binding.partialTripReport.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun initMapFragment() {
        // The cast is to a non-null type, so a layout without R.id.map_fragment throws here
        // instead of leaving mapFragment null.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as TouchSupportMapFragment
        mapFragment?.getMapAsync(onMapReadyCallback)
    }

    private fun initMapConfigFragment() {
        // The transaction runs only once the fragment is at least started. One instance is reused,
        // the isAdded check stops it from being replaced a second time, and the back-key listener
        // is installed only when the commit happens.
        lifecycleScope.launchWhenStarted {
            if (mapConfigFragment == null) {
                mapConfigFragment = MapConfigFragment.newInstance()
            }
            val fragment = mapConfigFragment?.takeIf { !it.isAdded }
            if (fragment != null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.map_config_container, fragment)
                transaction.commit()
                setupBackKeyListener()
            }
        }
    }

    private fun setupBottomSheet() {
        // Until the first list arrives the sheet is hidden, the recenter button keeps its small
        // 16dp margin and the scroll button is hidden.
        bottomSheetBehavior =
            ImprovedBottomSheetBehavior.from(binding.bottomSheetCardview)
        bottomSheetBehavior.state = ImprovedBottomSheetBehavior.STATE_SETTLING
        bottomSheetBehavior.peekHeight = bottomSheetPeekHeight
        ViewUtils.hide(binding.bottomSheetCardview)
        setBottomMarginForSheet(isSheetVisible = false)
        binding.partialTripReport.scroll.hide()
        bottomSheetBehavior
            .addBottomSheetCallback(object : ImprovedBottomSheetBehavior.BottomSheetCallback() {
                // The seek bar and recenter button are visible only while the sheet is collapsed.
                // Expanding removes the padding added by selectMovement, so the next selection
                // adds it again.
                override fun onStateChanged(bottomView: View, newState: Int) {
                    ViewUtils.setVisibleOrGone(
                        binding.playerCard.completeSeekbarCardView,
                        newState == ImprovedBottomSheetBehavior.STATE_COLLAPSED
                    )
                    ViewUtils.setVisibleOrGone(
                        binding.recenter,
                        newState == ImprovedBottomSheetBehavior.STATE_COLLAPSED
                    )
                    if (newState == ImprovedBottomSheetBehavior.STATE_EXPANDED) {
                        binding.partialTripReport.recyclerView
                            .setPaddingRelative(0, 0, 0, 0)
                        paddingApplied = false
                    }
                }

                override fun onSlide(bottomView: View, slideOffset: Float) {
                }
            })
    }

    private fun selectMovement(position: Int) {
        if (!paddingApplied) {
            // The padding is a fixed share of the list height, for example 1200 px / 1.2 = 1000
            // px; it is added once and kept until the sheet expands.
            val bottomPadding = (binding.partialTripReport.recyclerView.height / 1.2f).toInt()
            binding.partialTripReport.recyclerView
                .setPaddingRelative(0, 0, 0, bottomPadding)
            paddingApplied = true
        }
        // Shift before assigning so onItemSelectedListener can call
        // updateSelection(previousPosition, currentPosition) with the old and new rows.
        previousPosition = currentPosition
        currentPosition = position
        val scroller = TopSmoothScroller(requireContext())
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * The root view has to be focusable and focused to receive key events. A back press is
     * consumed only when collapseFloatingButton reports true; otherwise false lets the host handle
     * back normally.
     */
    private fun setupBackKeyListener() {
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (event?.action == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return mapConfigFragment?.collapseFloatingButton() == true
                        }
                    }
                    return false
                }

            })
        }
    }

    /**
     * Only FrameLayout parameters are changed; a view with any other layout params keeps its
     * margin. Layout is requested on binding.recenter, the view every caller passes.
     */
    private fun applyBottomMargin(bottomMargin: Float, view: View?) {
        val layoutParams = view?.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin.toInt()
            binding.recenter.requestLayout()
        }
    }

    private fun showMovementList(movementResponses: List<MovementRequestResponse>) {
        ViewUtils.hide(binding.progressBarContent)
        ViewUtils.show(binding.bottomSheetCardview)
        setBottomMarginForSheet(isSheetVisible = true)
        binding.partialTripReport.scroll.show()
        // Later responses replace the rows of the existing adapter (two answers drawn after both
        // cleared the list would otherwise show each trip twice); the adapter is only built once,
        // on the first response.
        if (movementAdapter != null) {
            movementAdapter?.setData(movementResponses.toMutableList())
        } else {
            setupRecyclerView(movementResponses)
        }
        // The peek height is set again on every list load, after the sheet has become visible.
        bottomSheetBehavior.peekHeight = bottomSheetPeekHeight
        // An empty list leaves the sheet shown but selects nothing and loads no history.
        if (movementResponses.isNotEmpty()) showMovementDetails(movementResponses[0])
    }

    /**
     * loadMovementsAsync is launched on Dispatchers.Default, so view changes go through this
     * switch to the given main dispatcher.
     */
    private suspend fun showNoDataViewSuspend(dispatcher: MainCoroutineDispatcher) {
        withContext(dispatcher) {
            showNoDataView()
        }
    }

    /**
     * Used both for an empty response and for a missing view model; it also hides the seek bar
     * that the date-range handler only made invisible.
     */
    private fun showNoDataView() {
        ViewUtils.hide(binding.bottomSheetCardview)
        setBottomMarginForSheet(isSheetVisible = false)
        ViewUtils.show(binding.partialTripReport.scroll)
        ViewUtils.hide(binding.progressBarContent)
        ViewUtils.hide(binding.progressBarMap)
        Toast.makeText(requireContext(), requireContext().getString(R.string.no_mv_found), Toast.LENGTH_SHORT).show()
        ViewUtils.hide(binding.playerCard.completeSeekbarCardView)
    }

    private fun setBottomMarginForSheet(isSheetVisible: Boolean) {
        // The recenter button sits 280dp above the bottom while the sheet is visible and 16dp
        // otherwise, converted to pixels for the layout margin.
        val marginInDp = if (isSheetVisible) 280f else 16f
        val marginInPx = AppConfig.dpToPixels(marginInDp, requireContext())
        applyBottomMargin(marginInPx.toFloat(), binding.recenter)
    }

    /**
     * The adapter is cleared before the new list is prepared, so old rows are gone while the
     * conversion runs.
     */
    private fun onResponseReceived(tripViewResponse: List<MovementRequestResponse>) {
        clearAdapter()
        binding.partialTripReport.vehicleNumberTv.text = vehicleNumber
        loadMovementsAsync(tripViewResponse)
    }

    private fun loadMovementsAsync(tripViewResponse: List<MovementRequestResponse>) {
        // whenStarted runs the block only while the lifecycle is at least STARTED and suspends it
        // otherwise. Both the empty-response and null-view-model cases end in the no-data view.
        lifecycleScope.launch(Dispatchers.Default) {
            whenStarted {
                if (tripViewResponse.isEmpty()) {
                    showNoDataViewSuspend(Dispatchers.Main)
                } else {
                    // A reversed copy of the list is made before conversion, and the layout manager is
                    // built with reverseLayout = true, so the two reversals together decide which
                    // movement sits at the top of the sheet and which one index 0 refers to.
                    val reversedResponse = tripViewResponse.reversed()
                    // The converted list is awaited inside the main-thread context, and the list
                    // and seek bar are shown only after it completes.
                    val movementRequestResponseListDeferred =
                        viewModel?.getListAsync(reversedResponse)
                    if (movementRequestResponseListDeferred != null) {
                        withContext(Dispatchers.Main) {
                            val movementRequestResponseList =
                                movementRequestResponseListDeferred.await()
                            showMovementList(movementRequestResponseList)
                            ViewUtils.show(binding.playerCard.completeSeekbarCardView)
                        }
                    } else {
                        showNoDataViewSuspend(Dispatchers.Main)
                    }
                }
            }
        }
    }

    /**
     * Does nothing before the first response, because the adapter is created only when a list
     * first arrives.
     */
    private fun clearAdapter() {
        movementAdapter?.setData(ArrayList())
    }

    /**
     * Both indices return to -1, so the next showMovementDetails moves the highlight from no row
     * to row 0.
     */
    private fun resetPositions() {
        currentPosition = -1
        previousPosition = -1
    }

    private fun drawTripRoute() {
        // The map is cleared at once, even when there turn out to be no movements to draw.
        googleMap?.uiSettings?.isZoomControlsEnabled = false
        googleMap?.clear()
        googleMap?.let { map ->
            lifecycleScope.launchWhenStarted {
                val movementsList = polylineList.movements
                if (movementsList.isNullOrEmpty()) {
                    return@launchWhenStarted
                }
                playerController?.load(map, polylineList, vehicleId)
                val coordinates = getPolylineCoordinates(movementsList)
                // With no coordinates, nothing is drawn: no seek bar, no polyline and no markers.
                if (coordinates.isNotEmpty()) {
                    ViewUtils.show(binding.playerCard.completeSeekbarCardView)
                    val polyline = playerController?.drawPolyline(coordinates, map)
                    playerController?.setRoutePolyline(polyline)
                    if (polyline != null) {
                        binding.recenter.show()
                        mapUtils.moveCamera(map, 0, 0, 0, 300)
                        // The recenter click refits this polyline, so it always returns to the
                        // route drawn last.
                        mapUtils.fitPolyline(polyline, map)
                        binding.recenter.setOnClickListener {
                            mapUtils.fitPolyline(polyline, map)
                        }
                    }
                    // The end marker goes on the last coordinate and the start marker on the
                    // first.
                    val endMarker =
                        mapUtils.addMarker(coordinates.last(), R.drawable.ic_trip_end_red, map)
                    val startMarker =
                        mapUtils.addMarker(coordinates.first(), R.drawable.ic_trip_start_green, map)
                    endMarker?.tag = MarkerTag("start_tag", MarkerType.DEFAULT)
                    startMarker?.tag = MarkerTag("end_tag", MarkerType.DEFAULT)
                }
            }
        }
    }

    /**
     * A null dialog is ignored; otherwise it is shown on the child fragment manager under
     * dialogTag.
     */
    private fun showCoordinateDialog(coordinateInfoDialog: CoordinateInfoDialog?) {
        coordinateInfoDialog?.show(
            childFragmentManager,
            dialogTag
        )
    }

    /**
     * SNAP_TO_START aligns the target row's top edge with the top padding edge of the list,
     * instead of the default scroll that stops as soon as the row is just visible.
     */
    class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    override fun getGoogleMap(): GoogleMap? {
        return googleMap
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        // The event object must be a DateRange holding two Long values, or the casts throw.
        // Playback is stopped, the map is cleared, totals and the seek bar are hidden and the
        // spinners are shown before the view model gets the new range.
        datePickerBus.`object`?.let {
            val dateRange = it as DateRange<*, *>
            val startTime = dateRange.firstParam as Long
            val endTime = dateRange.secondParam as Long
            playerController?.resetMovement()
            playerController?.pausePlayback()
            googleMap?.clear()
            ViewUtils.makeInvisible(binding.playerCard.completeSeekbarCardView)
            ViewUtils.show(binding.progressBarContent)
            ViewUtils.show(binding.progressBarMap)
            ViewUtils.makeInvisible(binding.partialTripReport.totalMovementDistance)
            ViewUtils.makeInvisible(binding.partialTripReport.movementCountTv)
            viewModel?.updateStartEndTime(startTime, endTime)
            // The rows and both positions are reset, so a later list starts with no stale
            // selection.
            clearAdapter()
            resetPositions()
        }
    }

    override fun initSearch(otaSearchView: SearchView?) {
    }

    /**
     * After the base handling, the result is passed on to every child fragment, including the
     * map-config and date-picker fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getScreenName(): String {
        return "Reports_Movements_report"
    }

    /**
     * The order matters. The id is read before the view model needs it, and initViews creates
     * bottomSheetBehavior and loads the vehicle number before any report arrives. Today's range,
     * from start of day to endTimeMillis, is set before loadReports.
     */
    private fun setupObservers() {
        vehicleId = requireArguments().getLong("vehicle_id")
        viewModel?.vehicleId = vehicleId
        initViews()
        initMapFragment()
        setupClickListeners()
        viewModel?.updateStartEndTime(
            reportUtil.startOfDayMillis(),
            reportUtil.endTimeMillis()
        )
        // The observer is added only when none exists; an emission with a null value is skipped
        // without clearing the list.
        viewModel?.loadReports()?.let { reportsLiveData ->
            if (!reportsLiveData.hasObservers()) {
                reportsLiveData.observe(viewLifecycleOwner) { listDataWrapper ->
                    val movementRequestResponseList = listDataWrapper.value
                    if (movementRequestResponseList != null) {
                        onResponseReceived(movementRequestResponseList)
                    }
                }
            }
        }
        // Null distance or count values are ignored; non-null ones make the hidden label visible
        // again and set its text.
        viewModel?.getDistanceText()?.observe(viewLifecycleOwner) { distanceText ->
            if (distanceText != null) {
                ViewUtils.show(binding.partialTripReport.totalMovementDistance)
                binding.partialTripReport.totalMovementDistance
                    .text = distanceText
            }
        }
        viewModel?.getCountResult()?.observe(viewLifecycleOwner) { count ->
            if (count != null) {
                ViewUtils.show(binding.partialTripReport.movementCountTv)
                // The count is formatted through R.string.int_s_str together with the movements
                // label.
                binding.partialTripReport.movementCountTv
                    .text = String.format(
                        requireContext().getString(R.string.int_s_str),
                        count,
                        requireContext().getString(R.string.movements_count)
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerController?.let {
            lifecycle.addObserver(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment and built with the application-level factory.
        // Injection must run before setupObservers uses reportUtil and mapUtils.
        viewModel = ViewModelProvider(
            this, AndroidViewModelFactory.getInstance(
                LocoApplication.getInstance()
            )
        ).get(MovementReportViewModel::class.java)
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        binding = FragmentTripReportBinding.inflate(inflater)
        // The controller is bound to the player card of this binding, so it is recreated with
        // every new view.
        playerController = HistoryPlayerController(binding.playerCard)
        return setupUI(inflater, container, R.layout.fragment_trip_report)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemSelectedListener(movementReportEventBus: MovementSelectedEvent) {
        // Only the "individual_movement_selected" message is handled; the event object must be a
        // MovementRequestResponse or the cast throws.
        if (movementReportEventBus.message == "individual_movement_selected") {
            ViewUtils.show(binding.progressBarMap)
            bottomSheetBehavior.state = ImprovedBottomSheetBehavior.STATE_COLLAPSED
            val movementRequestResponse = movementReportEventBus.`object` as MovementRequestResponse
            // The row's own position field drives the scroll and the highlight change; playback is
            // reset and paused before the new history loads.
            selectMovement(movementRequestResponse.position)
            movementAdapter?.updateSelection(previousPosition, currentPosition)
            playerController?.resetMovement()
            playerController?.pausePlayback()
            loadHistoryData(movementRequestResponse)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoordinateDialogEventReceived(vehicleDetailEventBus: VehicleDetailEvent) {
        if (vehicleDetailEventBus.message == "show_coordinate_info_dialog") {
            // Any object that is not a CoordinateInfoDialog becomes null and is ignored by
            // showCoordinateDialog.
            showCoordinateDialog(vehicleDetailEventBus.`object` as? CoordinateInfoDialog)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivery, and with it date, selection and dialog events, happens only between
        // onStart and onStop.
        ViewUtils.registerEventBus(this)
        startTimeMillis = System.currentTimeMillis()
        playerController?.register()
    }

    override fun onStop() {
        super.onStop()
        // The screen counts for rating only after being visible for longer than
        // minScreenTimeMillis since onStart.
        if ((System.currentTimeMillis() - startTimeMillis) > minScreenTimeMillis) {
            RatingManager.recordScreen("VEHICLE_DETAIL")
        }
        ViewUtils.unregisterEventBus(this)
        playerController?.unregister()
        playerController?.resetMovement()
        // The duration is logged last, after EventBus and the player controller have been
        // released.
        logScreenTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupObservers runs first; the date picker's host type is set only when that child
        // fragment is present.
        setupObservers()
        val datePickerFragment =
            childFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment
        datePickerFragment?.hostType = DatePickerFragment.Host.MOVEMENTS
    }

    private fun initViews() {
        setupBottomSheet()
        ViewUtils.show(binding.progressBarContent)
        ViewUtils.show(binding.progressBarMap)
        // The vehicle number must be loaded here, before the first response, because
        // onResponseReceived only reads it.
        loadVehicleNumber()
    }
}

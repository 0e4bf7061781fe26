/*
 * Drives a vehicle history bottom sheet over a fragment binding. When the sheet is shown, the
 * injected cards service is asked for history, timeline and geofence history for the chosen time
 * range, and a PassbookController is created or rebound. The time range comes in through an
 * EventBus subscriber, so registerEventBus must be called for date picks to reach this class.
 * Expanding the sheet switches the passbook to live loading and logs analytics; collapsing logs
 * the time spent expanded and turns live loading off. Sliding fades the small view, shrinks the
 * top corner radius and tints a background view.
 */
package app.coordinateinfo

import javax.inject.Inject

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import analytics3.AnalyticsEvents
import analytics3.EventProperties
import cards.service.CardsHttpApiService
import com.ixlevio.R
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.vehicle1.passbook.PassbookController
import app.databinding.BottomSheetHeaderItemBinding
import app.databinding.FragmentVehicleHistoryBinding
import app.databinding.PassbookHeaderBinding
import app.databinding.VehiclePassbookBinding
import datefilter.DatePickerEvent
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.register
import app.extensions.show
import app.extensions.unregister
import daterange.DateRange
import app.network.NetworkUtils.isConnected
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.AnalyticsTracker
import utils.FeatureFlags
import androidx.core.graphics.ColorUtils
import app.ui.dpToPx

/**
 * vehicleId is replaced on each showBottomSheet; vehicleNumber is only passed as selectedEventType
 * when the controller is first built.
 */
class VehicleHistoryBottomSheet(
    private var vehicleId: Long,
    private val fragmentBinding: FragmentVehicleHistoryBinding,
    private val lifecycleOwner: LifecycleOwner,
    private var vehicleNumber: String?,
    private val clearStoppageGeofenceCallback: () -> Unit
) {

    companion object {
        // Bottom sheet states reported to the callback
        private const val STATE_EXPANDED = 3
        private const val STATE_COLLAPSED = 4
    }

    private val context = fragmentBinding.root.context
    private var bottomSheet: FrameLayout = fragmentBinding.bottomSheetLl
    private val bottomSheetBinding = VehiclePassbookBinding.bind(bottomSheet)
    private val bottomSheetHeaderBinding = PassbookHeaderBinding.bind(bottomSheetBinding.vehiclePassbookLl)
    private val bottomSheetHeaderItemBinding = BottomSheetHeaderItemBinding.bind(bottomSheetBinding.collapsableView)
    /**
     * Stays null until showBottomSheet runs.
     */
    var bottomSheetBehavior: ImprovedBottomSheetBehavior<*>? = null
        private set
    /**
     * A start and end both of zero means no range has been picked yet, and fetchData does nothing.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Set on the first show and not reset here; it gates refetching when a new date range arrives.
     */
    private var isShown = false
    private var passbookController: PassbookController? = null
    private var isExpanded = false
    /**
     * Wall-clock time of the last expand, which logTimeSpent subtracts from the current time.
     */
    private var expandedTime = 0L
    /**
     * The behavior that already holds bottomSheetCallback, so the callback is not added twice to
     * the same one.
     */
    private var callbackBehavior: ImprovedBottomSheetBehavior<*>? = null
    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    private val bottomSheetCallback = object : ImprovedBottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, state: Int) {
            // States other than expanded and collapsed are ignored.
            when (state) {
                STATE_EXPANDED, STATE_COLLAPSED -> {
                    val eventName: String
                    val tractionEventName: String
                    if (state == STATE_EXPANDED) {
                        eventName = AnalyticsEvents.passbookExpandedEvent
                        tractionEventName = context.resources.getString(R.string.passbook_slide_up)
                        isExpanded = true
                        // The live load uses whatever range is stored when the sheet expands.
                        expandedTime = System.currentTimeMillis()
                        // When Sheet is expanded start Live API hits
                        passbookController?.setLiveAndLoad(isLive = true, startDate = startTime, endDate = endTime)
                    } else {
                        // when Sheet is collapsed sends time spent on sheet till it get collapsed
                        logTimeSpent()
                        // logTimeSpent runs before this line because it only logs while isExpanded
                        // is still true; swapping the order would drop the event.
                        isExpanded = false
                        eventName = AnalyticsEvents.passbookCollapsedEvent
                        tractionEventName = context.resources.getString(R.string.passbook_slide_down)
                        // Removes Live API hits
                        passbookController?.liveEnabled = false
                    }
                    // Each expand or collapse logs both an action and a named event.
                    AnalyticsTracker.logAction(
                        screen = AnalyticsEvents.historyScreen,
                        component = AnalyticsEvents.passbookComponent,
                        action = tractionEventName
                    )
                    AnalyticsTracker.logEvent(eventName)
                }
            }
        }

        override fun onSlide(bottomSheet: View, positionOffset: Float) {
            // With an offset of 0.25, the alpha is 0.75 and each top corner radius is 25dp × 0.75
            // = 18.75dp.
            bottomSheetBinding.viewSmall.alpha = (1 - positionOffset)
            // The cast throws if the sheet background is not a GradientDrawable.
            val background = bottomSheet.background as GradientDrawable
            setCornerRadii(background, 25f.dpToPx() * (1 - positionOffset), 25f.dpToPx() * (1 - positionOffset))
            // The background view is only recoloured in the upper half of the slide.
            if (positionOffset > 0.5f) applyBackgroundColor(positionOffset)
        }
    }

    init {
        subscribeVehicleData()
        // With the flag on, the header stats are hidden and setupPassbook loads at once; with it
        // off, the stats are shown and labelled.
        if (FeatureFlags.isEnabled) {
            bottomSheetHeaderItemBinding.layout.apply { hide() }
            bottomSheetHeaderItemBinding.separator.apply { hide() }
        } else {
            bottomSheetHeaderItemBinding.layout.apply { show() }
            bottomSheetHeaderItemBinding.separator.apply { show() }
            bottomSheetHeaderItemBinding.stoppageTimeBinding.label.text = context.resources.getString(R.string.stopped_time)
            bottomSheetHeaderItemBinding.travelTimeBinding.label.text = context.resources.getString(R.string.travel_time)
            bottomSheetHeaderItemBinding.distanceBinding.titleText.text = context.resources.getString(R.string.distance)
        }
    }

    private fun setTimeRange(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
    }

    private fun logTimeSpent() {
        val timeSpent = System.currentTimeMillis() - expandedTime
        if (isExpanded) {
            AnalyticsTracker.logEventWithProperties(
                AnalyticsEvents.passbookTimeSpentEvent,
                EventProperties().putLong(AnalyticsEvents.timeSpentKey, timeSpent)
            )
        }
    }

    private fun loadHistory() {
        if (isConnected()) {
            fetchData()
        } else {
            // When offline, a toast is shown and the progress bar is hidden, and nothing is
            // fetched.
            Toast.makeText(context, context.getString(R.string.connect_internet_to_view), Toast.LENGTH_SHORT).show()
            fragmentBinding.progressBar.hide()
        }
    }

    private fun setupPassbook() {
        if (passbookController == null) {
            // Built only once and added as a lifecycle observer; later shows only rebind it to the
            // current vehicleId.
            passbookController = PassbookController(
                vehicleId = vehicleId,
                itemBinding = bottomSheetBinding,
                passbookType = PassbookController.PassbookType.HISTORY,
                selectedEventType = vehicleNumber
            ).also { lifecycleOwner.lifecycle.addObserver(it) }
        }
        passbookController?.rebind(vehicleId = vehicleId, passbookType = PassbookController.PassbookType.HISTORY)
        if (FeatureFlags.isEnabled)
            // With the flag off, nothing is loaded here, and loading waits for the sheet to
            // expand.
            passbookController?.load(startDate = startTime, endDate = endTime)
    }

    private fun fetchData() {
        // Returns before the progress bar is shown, so no spinner appears without a range.
        if (startTime == 0L && endTime == 0L) return
        fragmentBinding.progressBar.show()
        // Stoppage geofences are cleared before the new requests go out.
        clearStoppageGeofenceCallback()
        val cardsService = cardsHttpApiService
        // All three requests use the same vehicle and range, and their results are not read here.
        cardsService.fetchHistory(vehicleId, startTime, endTime)
        cardsService.fetchTimeline(vehicleId, startTime, endTime)
        cardsService.fetchGeofenceHistory(vehicleId, startTime, endTime)
    }

    private fun setupLayout() {
        bottomSheetHeaderBinding.passbookTitle.hide()
        val sheetParams = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
        val mapParams = fragmentBinding.mapContainer.layoutParams as ViewGroup.MarginLayoutParams
        fragmentBinding.mapContainer.elevation
    }

    private fun attachBottomSheetBehavior() {
        // A fresh behavior is taken from the view on every show and reset to collapsed.
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    private fun setCornerRadii(drawable: GradientDrawable, topLeftRadius: Float, topRightRadius: Float) {
        // Only the top corners are rounded
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            0f, 0f, 0f, 0f
        )
    }

    private fun subscribeVehicleData() {
        // Runs from init, so cardsHttpApiService is set before any fetch.
        AppComponentHolder.getInstance().createVehicleComponent(vehicleId, context).inject(this)
    }

    private fun applyBackgroundColor(positionOffset: Float) {
        var progress = positionOffset
        repeat(2) { _ ->
            val startColor = ContextCompat.getColor(context, R.color.white_0)
            val endColor = ContextCompat.getColor(context, R.color.white_100)
            // The second pass, using twice positionOffset, sets the colour that stays on the view.
            fragmentBinding.backgroundView.setBackgroundColor(ColorUtils.blendARGB(startColor, endColor, progress))
            progress *= 2
        }
    }

    /**
     * Delivered on the main thread. Events for other picker hosts are skipped, and a null payload
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        if (DatePickerFragment.Host.HISTORY != datePickerBus.listener) return
        (datePickerBus.`object` as DateRange<Long, Long>?)?.let { dateRange ->
            setTimeRange(dateRange.firstParam, dateRange.secondParam)
            if (isShown) {
                fetchData()
                // The passbook is refreshed with the new range along with the card fetches.
                passbookController?.refresh(startDate = startTime, endDate = endTime)
            }
        }
    }

    fun showBottomSheet(vehicleId: Long) {
        // isShown and vehicleId are set before loadHistory, so the fetch uses the new vehicle, and
        // the behavior must exist before the callback is registered.
        isShown = true
        this.vehicleId = vehicleId
        loadHistory()
        attachBottomSheetBehavior()
        setupLayout()
        // The callback is added once per behavior, so repeated shows do not register it again.
        registerBottomSheetCallback()
        setupPassbook()
    }

    fun registerEventBus() {
        // Needed for getSpinnerSelectedItem to receive date picks; pair it with
        // unregisterEventBus.
        register(this)
    }

    fun unregisterEventBus() {
        unregister(this)
    }

    fun filterPassbook(eventType: String?) {
        // Does nothing before the first show, because the controller is still null.
        passbookController?.setSelectedEventType(eventType)
    }

    private fun registerBottomSheetCallback() {
        val behavior = bottomSheetBehavior ?: return
        // Compares by identity, so a new behavior instance from a later show gets the callback
        // too.
        if (behavior === callbackBehavior) return
        behavior.addBottomSheetCallback(bottomSheetCallback)
        callbackBehavior = behavior
    }
}

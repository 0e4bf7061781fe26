/*
 * Shows the detail panel for an expired GPS vehicle: renewal buttons, an expiry text and a "did
 * you know" line with the distance travelled since expiry. onActivityCreated and
 * onTimestampChanged both call loadVehicleData. It takes the vehicle from the view model, puts the
 * views in a loading state, sets the renewal views from renewal_status, observes the repository
 * for the distance and asks the data manager to fetch. The vehicle and binding fields are shared
 * by every method, and binding must be inflated before any of them runs. Between onStart and
 * onStop, EventBus events can switch the renewal views when a renewal is requested or the vehicle
 * is updated elsewhere.
 */
package app.vehicle.expired

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.user.data.model.UnitModel
import app.databinding.ExpiredLayoutBinding
import app.di.AppComponentHolder
import events.VehicleRenewalEvent
import app.extensions.ViewUtils
import app.extensions.applySpans
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.dashboard.feature.FeatureGatingManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.vehicle.manager.VehicleFragmentDataManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.renewal.RenewalFragment
import app.renewal.VehicleRenewalRepository
import cards.service.CardsHttpApiService
import app.vehicle.status.VehicleStatusHelper
import app.ui.AppConfig

class ExpiredVehicleFragment : BaseFragment() {
    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository

    private var vehicle: Vehicle? = null
    private lateinit var binding: ExpiredLayoutBinding

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    init {
        // Injection runs at construction, so both injected fields are set before any lifecycle
        // callback uses them.
        AppComponentHolder.getInstance().component.inject(this)
    }

    /**
     * Observing with viewLifecycleOwner stops the updates when the view is destroyed; uniqueId
     * must be a decimal number string, since toLong throws otherwise.
     */
    private fun observeRenewalData() {
        vehicle?.uniqueId?.let { uniqueId ->
            vehicleRenewalRepository.getUnitById(uniqueId.toLong())
                .observe(
                    viewLifecycleOwner,
                ) { data ->
                    bindRenewalResult(data)
                }
        }
    }

    private fun bindRenewalResult(data: UnitModel) {
        // The shimmer placeholder shown by resetRenewalViews is hidden only here, once distance
        // data arrives.
        hide(binding.shimmerDetails)

        binding.tvDidYouKnow.apply {
            // The text is built in four pieces: a teal-styled heading, the first phrase on a new
            // line, the teal-styled distance value and the closing phrase; each append adds to the
            // styled text set here.
            text =
                applySpans(
                    SpannableString(getString(R.string.did_you_know)),
                    ContextCompat.getColor(requireContext(), R.color.teal),
                    1,
                    AppConfig
                        .dpToPx(
                            16f,
                            requireContext()
                        ).toInt()
                )
            append(
                String.format(
                    getString(R.string.str_newline),
                    getString(
                        R.string.space_str,
                        getString(R.string.your_expired_vehicle_travelled),
                    ),
                ),
            )
            append(
                applySpans(
                    SpannableString(data.getValueUptoOneDecimalWithUnit()),
                    ContextCompat.getColor(requireContext(), R.color.teal),
                    1,
                    AppConfig
                        .dpToPx(
                            16f,
                            requireContext()
                        ).toInt()
                ),
            )
            append(
                getString(
                    R.string.space_str,
                    getString(R.string.since_expiration_date),
                ),
            )
        }
    }

    /**
     * Runs on first creation and on every timestamp change; a vehicle that is not expired leaves
     * the views in whatever state they already had.
     */
    private fun loadVehicleData() {
        vehicle = getViewModel().getVehicle()
        if (vehicle == null || !vehicle!!.isGpsInstalled) {
            return // Return early for non-GPS vehicles or null
        }
        if (vehicle?.isExpired == true) {
            // The reset must come before updateRenewalViews, so that labels left visible for a
            // previous vehicle state are hidden before the new visibility is chosen.
            resetRenewalViews()
            updateRenewalViews()
            observeRenewalData()
            // The fetch is requested after the observer is attached, so a result from the data
            // manager is not missed.
            vehicle?.uniqueId?.let { uniqueId ->
                VehicleFragmentDataManager.getInstance().getAndFetch(uniqueId)
            }
        }
    }

    private fun resetRenewalViews() {
        // Reset views to default state
        binding.tvDidYouKnow.text = ""
        show(binding.shimmerDetails)
        hide(binding.tvRenewalRequested)
        hide(binding.tvExpiredSince)
        hide(binding.tvRenewal)
    }

    private fun openRenewalDialog() {
        // Without a vehicle id no dialog is shown and no analytics are logged.
        val vehicleId = vehicle?.uniqueId?.toLong() ?: return
        val bundle =
            Bundle().apply {
                putLong("VEH_ID", vehicleId)
                putString("SOURCE", "VEHICLE_DETAIL")
                putString("SCREEN", getViewModel().getVehicleNumber())
                putString("FRAGMENT", "RENEWAL_SINGLE_VEH")
            }
        // The dialog is shown through childFragmentManager, so it belongs to this fragment rather
        // than to the activity.
        RenewalFragment.newInstance(bundle).show(childFragmentManager, "RENEWAL_DIALOG")

        val eventNameEnum =
            AnalyticsEvents.getRenew()
        val sourceOfEvent =
            AnalyticsEvents
                .getSourceValue()

        // Vehicles that are still expiring send an extra tracking call in addition to the general
        // renew event below.
        if (vehicle?.isExpiring == true) {
            AnalyticsEvents.trackExpiringRenewal()
        }

        AnalyticsTracker.logEvent(
            eventNameEnum,
            EventProperties()
                .putString(AnalyticsEvents.getScreenKey(), getViewModel().getVehicleNumber())
                .putString(AnalyticsEvents.getSourceKey(), sourceOfEvent),
            AnalyticsTracker.AnalyticsService.FLURRY,
        )
    }

    private fun setupClickListeners() {
        binding.tvRenewal.setOnClickListener { onRenewClicked(it) }
    }

    private fun onRenewClicked(view: View) {
        openRenewalDialog()
    }

    /**
     * Example: renewal_status 0 shows the "renewal requested" label and hides the renew button.
     * Any other non-null value shows the button instead. Null keeps the shimmer and leaves the
     * expiry text untouched.
     */
    private fun updateRenewalViews() {
        if (vehicle?.renewal_status == null) {
            // Renewal status is null
            show(binding.shimmerDetails)
            hide(binding.tvRenewalRequested)
            hide(binding.tvRenewal)
        } else {
            // With the general_vehicle_renewal feature off, both renewal views stay hidden
            // whatever the status; the expiry text is still shown.
            if (FeatureGatingManager.getInstance().isFeatureEnabled("general_vehicle_renewal")) {
                ViewUtils.setVisible(
                    binding.tvRenewal,
                    vehicle?.renewal_status != 0,
                    true,
                )
                ViewUtils.setVisible(
                    binding.tvRenewalRequested,
                    vehicle?.renewal_status == 0,
                    true,
                )
            } else {
                hide(binding.tvRenewal)
                hide(binding.tvRenewalRequested)
            }
            show(binding.tvExpiredSince)
            binding.tvExpiredSince.text = VehicleStatusHelper.getExpiryStatusText(vehicle, resources)
        }
    }

    override fun getBindingRootView(): View = binding.root

    /**
     * Runs after onCreateView, so binding is already inflated when loadVehicleData touches it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadVehicleData()
        setupClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is assigned here and every later method reads it, so this must run first.
        binding = ExpiredLayoutBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.expired_layout)
    }

    @Subscribe
    fun onReceiveRenewalData(vehicleRenewalEvent: VehicleRenewalEvent) {
        // Only the renewed message for the vehicle on screen changes the views; its object must be
        // the vehicle id as a String for the cast to succeed.
        when (vehicleRenewalEvent.message) {
            "DETAIL_VEH_RENEWED" -> {
                val receivedVehicleId = vehicleRenewalEvent.`object` as String
                if (receivedVehicleId == vehicle?.uniqueId) {
                    // The label switch is run on the main scope because views may only be changed
                    // on the main thread.
                    MainScope().launch {
                        show(binding.tvRenewalRequested)
                        hide(binding.tvRenewal)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onReceiveVehicleData(event: BusEvent) {
        CoroutineScope(Dispatchers.Default).launch {
            when (event.message) {
                "notify_single_vehicle_updated_success" -> {
                    // The safe cast ignores events whose object is not a Vehicle; a Vehicle with a
                    // different uniqueId is ignored too.
                    val updatedVehicle = event.getObject() as? Vehicle
                    if (updatedVehicle != null && updatedVehicle.uniqueId == vehicle?.uniqueId) {
                        // Views may only be touched on the main thread
                        MainScope().launch {
                            vehicle = updatedVehicle
                            // The vehicle field is still replaced when the view is gone, so the
                            // next loadVehicleData or update starts from the newer data.
                            if (view != null) {
                                updateRenewalViews()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister from running twice, which EventBus
        // rejects; events are received only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onTimestampChanged(
        unitId: Long,
        force: Boolean,
    ) {
        // Both unitId and force are ignored, so every timestamp change reloads the whole panel.
        loadVehicleData()
    }

    companion object {
        fun newInstance(): ExpiredVehicleFragment = ExpiredVehicleFragment()
    }

    override fun getScreenName() = "expired_fragment"

    override fun getSearchQuery() = "expired_fragment"
}

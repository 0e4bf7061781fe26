/*
 * Holds the state of a multi-step vehicle renewal flow and reports analytics for it. setupTabs
 * builds a tab switcher over four fragment tags, and selectTab records the current tag. The track
 * methods choose an event from that tag, renewalType and sourceScreen. Submission reads
 * renewalDetails and selectedVehicleIds, which callers must set first, and passes them to the
 * injected repository. updateVehicleNumbers builds display text from a selection map.
 */
package renewal2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics3.AnalyticsEvents
import analytics3.EventProperties
import app.di.AppComponentHolder
import app.renewal.VehicleRenewalRepository
import app.vehicle.manager.VehicleFragmentDataManager
import cards.service.CardsHttpApiService
import com.ixlevio.common.model.MessageSuccessErrorModel
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import javax.inject.Inject
import navigation.FragmentSwitcher
import renewal.RenewalContactFragment
import renewal.RenewalRequestFragment
import renewal.RenewalSentFragment
import renewal.SingleVehicleFragment
import tracking.AnalyticsTracker

class RenewalFlowViewModel : ViewModel() {

    /**
     * Injection runs during construction, so the lateinit repository and service are set before
     * any method can use them.
     */
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository
    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService
    /**
     * Together with titleOverride, this decides the screen name sent with every event; see
     * resolveTitle.
     */
    var sourceScreen: String? = null
    /**
     * The event choice compares this against RENEW_AGAIN, RENEW_ALL and RENEW_SINGLE.
     */
    var renewalType: String = "RENEW_ALL"
    var titleOverride: String? = null
    private var renewalTabs: FragmentSwitcher? = null
    var selectedVehicleIds: List<Long>? = null
    var renewalDetails: Triple<String, String, String>? = null
    var progress: Pair<Int, Int>? = null
    /**
     * This starts on the first tab's tag and changes only through selectTab; the track methods
     * branch on it.
     */
    var currentTab: String = "RENEWAL_ALL_VEH"

    var vehicleNumbers: String? = null

    /** Ids the last renewal request could not renew; null before any failure. */
    private var failedIds: List<Long>? = null
    val failedVehicleIds: List<Long>? get() = failedIds

    fun setFailedVehicleIds(ids: List<Long>?) {
        failedIds = ids
    }

    /**
     * Only the VEHICLE_DETAIL source uses titleOverride, and it falls back to "Vehicle Detail"
     * when that is null. Every other source, including null, gives "Vehicles".
     */
    private fun resolveTitle(): String {
        return if (sourceScreen == "VEHICLE_DETAIL") {
            titleOverride ?: "Vehicle Detail"
        } else {
            "Vehicles"
        }
    }

    private fun createVehiclesFragment(): Fragment {
        return RenewalRequestFragment.newInstance()
    }

    private fun createSingleVehicleFragment(): Fragment {
        return SingleVehicleFragment.newInstance()
    }

    private fun createContactDetailsFragment(): Fragment {
        return RenewalContactFragment.newInstance()
    }

    private fun createConfirmationFragment(): Fragment {
        return RenewalSentFragment.newInstance()
    }

    // ---- Event Tracking Methods ----
    private fun trackRenewalEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.renewalEventName(),
            resolveTitle(),
            EventProperties()
                .putString(AnalyticsEvents.renewalTypeKey(), resolveRenewalEventName())
        )
    }

    private fun trackConfirmationEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.confirmationEventName(),
            resolveTitle()
        )
    }

    private fun trackConfirmationSuccessEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.confirmationSuccessEventName(),
            resolveTitle()
        )
    }

    private fun trackCompletionEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.completionEventName(),
            resolveTitle()
        )
    }

    private fun trackContactEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.contactEventName(),
            resolveTitle(),
            EventProperties().putString(AnalyticsEvents.renewalTypeKey(), resolveRenewalEventName())
        )
    }

    private fun trackVehicleEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.vehicleEventName(), resolveTitle(),
            EventProperties().putString(AnalyticsEvents.renewalTypeKey(), resolveRenewalEventName())
        )
    }

    private fun trackRenewAgainEvent() {
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.renewAgainEventName(), resolveTitle(),
            EventProperties().putString(AnalyticsEvents.renewalTypeKey(), resolveRenewalEventName())
        )
    }

    /**
     * RENEW_AGAIN, RENEW_ALL and any unlisted type all report the renew-all name, so only
     * RENEW_SINGLE yields a different value.
     */
    private fun resolveRenewalEventName(): String {
        return when (renewalType) {
            "RENEW_AGAIN" -> AnalyticsEvents.renewAllEventName()
            "RENEW_ALL" -> AnalyticsEvents.renewAllEventName()
            "RENEW_SINGLE" -> AnalyticsEvents.renewSingleEventName()
            else -> {
                AnalyticsEvents.renewAllEventName()
            }
        }
    }

    /**
     * currentTab is updated even before setupTabs has run. In that case the tab call is skipped
     * and only tracking sees the change.
     */
    fun selectTab(index: Int, tag: String) {
        currentTab = tag
        renewalTabs?.findTab(tag)?.select(index, false)
    }

    /**
     * This must run before selectTab or findFragment can have any effect, since both go through
     * renewalTabs, and calling it again replaces the switcher. Each tag gets a lambda that creates
     * its fragment, and the first tag is also passed to the switcher's constructor.
     */
    fun setupTabs(childFragmentManager: FragmentManager) {
        val switcher = FragmentSwitcher(childFragmentManager, "RENEWAL_ALL_VEH")
        renewalTabs = switcher
        switcher.addTab("RENEWAL_ALL_VEH", -1) { createVehiclesFragment() }
        renewalTabs?.addTab("RENEWAL_SINGLE_VEH", -1) {createSingleVehicleFragment()}
        renewalTabs?.addTab("RENEWAL_CONTACT_DETAILS", -1) {createContactDetailsFragment()}
        renewalTabs?.addTab("RENEWAL_CONFIRMATION", -1) {createConfirmationFragment()}
    }

    /**
     * The confirmation tab reports its own event; every other tag, including unknown ones, reports
     * the vehicle event.
     */
    fun trackPrimaryAction() {
        when (currentTab) {
            "RENEWAL_CONFIRMATION" -> trackConfirmationEvent()
            else -> trackVehicleEvent()
        }
    }

    /**
     * The confirmation tab reports the confirmation-success event; any other tag reports the
     * contact event.
     */
    fun trackSecondaryAction() {
        when (currentTab) {
            "RENEWAL_CONFIRMATION" -> trackConfirmationSuccessEvent()
            else -> trackContactEvent()
        }
    }

    /**
     * Unlisted tags track nothing. On the all-vehicles tab, the event depends on renewalType:
     * RENEW_AGAIN sends the renewal event, and any other type sends the renew-again event.
     */
    fun trackCurrentTabEvent() {
        when (currentTab) {
            "RENEWAL_ALL_VEH" -> when (renewalType) {
                "RENEW_AGAIN" -> trackRenewalEvent()
                else -> trackRenewAgainEvent()
            }

            "RENEWAL_CONTACT_DETAILS" -> trackRenewalEvent()
            "RENEWAL_SINGLE_VEH" -> trackRenewalEvent()
            "RENEWAL_CONFIRMATION" -> trackCompletionEvent()
        }
    }

    fun requestRenewal(selectedVehicleIds: List<Long>?) {
        if (selectedVehicleIds != null) {
            cardsHttpApiService.fetchVehiclesByIds(selectedVehicleIds)
        }
    }

    /**
     * This returns null unless both renewalDetails and selectedVehicleIds are set. Otherwise it
     * returns the repository's LiveData of a flag and message model, built from the three detail
     * parts in order plus the ids.
     */
    fun submitRenewal(): MutableLiveData<Pair<Boolean, MessageSuccessErrorModel>>? {
        if (renewalDetails != null && selectedVehicleIds != null) {
            return vehicleRenewalRepository.submitRenewal(
                renewalDetails!!.first,
                renewalDetails!!.second,
                renewalDetails!!.third,
                selectedVehicleIds!!
            )
        }
        return null
    }

    fun getExpiredExpiringVehicles(): LiveData<ExpiredExpiringVehicleListModel> {
        return vehicleRenewalRepository.getExpiredExpiringVehicles()
    }

    fun findFragment(tag: String): Fragment? {
        return renewalTabs?.fragmentManager?.findFragmentByTag(tag)
    }

    /**
     * Only the map's keys are used, in insertion order, and each is looked up as a vehicle id. For
     * keys 7 and 9 with numbers AB1 and CD2, the text becomes "AB1, CD2". An empty map gives an
     * empty string, and a null map clears the text to null.
     */
    fun updateVehicleNumbers(selected: LinkedHashMap<String, String>?) {
        selected?.let {
            val displayText = StringBuilder()
            for (vehId in it.keys) {
                if (displayText.isNotEmpty()) displayText.append(", ")
                VehicleFragmentDataManager.getInstance().getVehicleById(vehId)?.vehicleNumber?.let { vehicleNumber -> displayText.append(vehicleNumber) }
            }
            vehicleNumbers = displayText.toString()
        } ?: run {
            vehicleNumbers = null
        }
    }

}

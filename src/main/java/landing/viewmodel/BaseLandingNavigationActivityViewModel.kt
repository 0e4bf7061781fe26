/*
 * Backs a landing screen with tab lookups, analytics logging and a stream of third-party link
 * data. The lateinit services are injected in init, so they are set before any method is called.
 * initialize starts collecting the service's third-party link flow in viewModelScope and then asks
 * the service to fetch links. Each successful result is posted to an EventLiveData that observers
 * read through getThirdPartyLink. Tab tags map to a title, a screen name and an in-app
 * notification screen index. logInAppNotifView stores the tab title in AnalyticsTracker.sessionId,
 * which tabTitle's fallback and logTabTimeSpent later read.
 */
package landing.viewmodel

import analytics3.AnalyticsEvents2
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventLiveData
import app.consent.ConsentAgreementRepository
import app.dashboard.feature.FeatureGatingManager
import app.dashboard.feature.InAppNotifManager
import app.di.AppComponentHolder
import app.injection.coroutines.LandingHttpApiService
import app.network.Result
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import analytics3.ReportStrings
import landing.response.ThirdPartyLinkResponse
import com.ixlevio.notification.InAppNotifEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BaseLandingNavigationActivityViewModel : ViewModel() {

    @Inject
    lateinit var landingHttpApiService: LandingHttpApiService

    @Inject
    lateinit var consentAgreementRepository: ConsentAgreementRepository

    /**
     * Only ThirdPartyLinkCollector writes here; outside code gets the read-only LiveData view on
     * the next line.
     */
    private val thirdPartyLinkData = EventLiveData<ThirdPartyLinkResponse>()
    private val thirdPartyLink: LiveData<ThirdPartyLinkResponse> = thirdPartyLinkData

    init {
        // Must run in init: reading either lateinit field before injection throws
        // UninitializedPropertyAccessException.
        AppComponentHolder.getInstance().appComponent.injectBaseLandingViewModel(this)
    }

    private fun setupThirdPartyLinkObserver() {
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared, and
        // each call starts another collector.
        viewModelScope.launch {
            landingHttpApiService.getThirdPartyLinkFlow().collect(ThirdPartyLinkCollector(this@BaseLandingNavigationActivityViewModel))
        }
    }

    fun refresh() {
        landingHttpApiService.refresh()
    }

    fun initialize() {
        // The collector is launched first and the fetch is requested second; fetched data reaches
        // thirdPartyLinkData only through that collector.
        setupThirdPartyLinkObserver()
        landingHttpApiService.fetchThirdPartyLinks()
    }

    /**
     * Tags must match exactly, including the capital T in "tracking_Tab". An unknown tag returns
     * whatever sessionId holds, so after logInAppNotifView("reports_tab", …) an unknown tag yields
     * "Reports".
     */
    fun tabTitle(currentTabTag: String): String =
        when (currentTabTag) {
            "home_tab" -> "Dashboard"
            "tracking_Tab" -> "Vehicles"
            "reports_tab" -> "Reports"
            "cards_tab" -> "Cards"
            "vahan_info_tab" -> "Vahan"
            "documents_tab" -> "Documents"
            else -> AnalyticsTracker.sessionId
        }

    /**
     * Unknown tags fall back to the home screen name, so their events are logged as home.
     */
    fun tabScreenName(currentTabTag: String): String =
        when (currentTabTag) {
            "home_tab" -> ReportStrings.homeTabScreen()
            "tracking_Tab" -> ReportStrings.trackingTabScreen()
            "reports_tab" -> ReportStrings.reportsTabScreen()
            "cards_tab" -> ReportStrings.cardsTabScreen()
            "vahan_info_tab" -> ReportStrings.vahanTabScreen()
            "documents_tab" -> ReportStrings.documentsTabScreen()
            else -> ReportStrings.homeTabScreen()
        }

    fun getThirdPartyLink(): LiveData<ThirdPartyLinkResponse> {
        return thirdPartyLink
    }

    /**
     * Each tag passes its own fixed screen index to InAppNotifManager; the indexes are not in tab
     * order. Unknown tags never show a notification.
     */
    fun isInAppNotifVisible(currentTabTag: String): Boolean =
        when (currentTabTag) {
            "home_tab" -> InAppNotifManager.shouldShowOnScreen(0)
            "tracking_Tab" -> InAppNotifManager.shouldShowOnScreen(2)
            "reports_tab" -> InAppNotifManager.shouldShowOnScreen(3)
            "cards_tab" -> InAppNotifManager.shouldShowOnScreen(1)
            "vahan_info_tab" -> InAppNotifManager.shouldShowOnScreen(9)
            "documents_tab" -> InAppNotifManager.shouldShowOnScreen(10)
            else -> false
        }

    fun logTabTimeSpent(
        currentTabTag: String,
        previousTabTag: String?,
        reportType: String?,
        screenVisibleTS: Long
    ) {
        // The previous tab is reported only for the home tab. From "reports_tab", for example, the
        // previous-tab property is put as null.
        val previousTabTag =  if (currentTabTag == "home_tab") previousTabTag else null
        AnalyticsEvents2.logEventWithSuperProperties(
            tabScreenName(currentTabTag),
            AnalyticsTracker.sessionId,
            EventProperties().apply {
                // Only the reports tab carries a report type, and the value may still be null.
                if (currentTabTag == "reports_tab") {
                    putString(ReportStrings.reportTypeKey(), reportType)
                }
                // Elapsed milliseconds since the screen became visible, e.g. a screenVisibleTS
                // taken 4000 ms ago logs 4000.
                putLong(ReportStrings.timeSpentKey(), System.currentTimeMillis() - screenVisibleTS)
                putString(ReportStrings.previousTabKey(), previousTabTag)
            }
        )
    }

    fun logInAppNotifView(currentTabTag: String, screenOpenTS: Long) {
        // Read before sessionId is overwritten at the end of this method.
        val currentTabName = tabTitle(currentTabTag)

        if (isInAppNotifVisible(currentTabTag)) {
            // The view is logged only if the notification is visible on this tab, a response
            // exists and maxTimesScreenVisiblity is non-null; that value is widened to Long.
            InAppNotifManager.notifResponse?.let { response ->
                response.maxTimesScreenVisiblity?.toLong()?.let {
                    InAppNotifEvents.logInAppNotifViewEvent(
                        System.currentTimeMillis() - screenOpenTS,
                        it,
                        response.campaignName,
                        currentTabName
                    )
                }
            }
        }

        // Runs whether or not a view was logged. Later tabTitle fallbacks and event session ids
        // read this tab title.
        AnalyticsTracker.sessionId = currentTabName
    }

    fun checkConsentAgreement() {
        // The consent check runs only while the "agreements_consent" feature flag is on.
        if (FeatureGatingManager.get().isFeatureEnabled("agreements_consent")) {
            consentAgreementRepository.getShowDialog()
        }
    }

    /**
     * Being nested, this class can reach the outer class's private thirdPartyLinkData through the
     * reference it holds.
     */
    private class ThirdPartyLinkCollector(
        private val viewModel: BaseLandingNavigationActivityViewModel
    ) : FlowCollector<Result<ThirdPartyLinkResponse>> {
        override suspend fun emit(value: Result<ThirdPartyLinkResponse>) {
            // Non-success results are ignored, so observers keep the last successful value.
            // postValue can be called from the collecting coroutine's thread.
            if (value is Result.Success) {
                viewModel.thirdPartyLinkData.postValue(value.value)
            }
        }
    }
}

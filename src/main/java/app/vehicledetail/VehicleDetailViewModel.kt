/*
 * Holds the state of the vehicle detail screen, which has six pages: location, history, reports,
 * documents, no GPS and expired. The vehicle id lives in LiveData. setupTabs registers one factory
 * per page with a FragmentSwitcher, and each factory reads the vehicle id when it runs, falling
 * back to 0 if none is set. selectedTabId is a menu item id, not a page index, and it picks the
 * names used for analytics. logScreenEvent measures the time since its previous call through
 * lastScreenTimestamp and then sets the shared AnalyticsTracker.sessionId to the screen just
 * logged.
 */
package app.vehicledetail

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventLiveData
import app.coordinateinfo.HistoryFragment
import app.dashboard.feature.InAppNotifManager
import app.injection3.DocumentsFragment
import app.logging.EmptyLogger
import navigation.FragmentSwitcher
import app.reports.ui.ReportsFragment
import tracking.AnalyticsTracker as EventTracker
import app.ui.TabResolver
import app.vehicle.expired.ExpiredVehicleFragment
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.fuel.NoGpsFragment
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.notification.InAppNotifEvents
import com.ixlevio.vehicle1.location.fragment.LocationFragment

class VehicleDetailViewModel() : ViewModel() {

    /**
     * Writable only here; callers observe it through vehicleIdLiveData.
     */
    private var vehicleId =  MutableLiveData<Long>()
    val vehicleIdLiveData: LiveData<Long> get() = vehicleId
    val loadingState = EventLiveData<Boolean>()
  /**
   * These ids are the keys of tabIdToName, and their order from 0 to 5 fixes the order of
   * tabNames.
   */
  private var locationTabId = 0
    private val historyTabId = 1
    private val reportsTabId = 2
    private val documentsTabId = 3
    private val noGpsTabId = 4
    private val expiredTabId = 5
    /**
     * A menu item id compared against R.id values; any id other than reports, history and
     * documents counts as Live View.
     */
    var selectedTabId = R.id.location
    /**
     * When this is null or its lookup fails, getTabIdForLocation returns noGpsTabId.
     */
    private val tabResolver: TabResolver? = TabResolver()
    /**
     * Holds the time of the last logScreenEvent; the next call reports the time elapsed since it.
     */
    var lastScreenTimestamp = 0L
    var tabTitle = "location_fragment"
    var analyticsSource = "location_fragment"
    val tabIdToName = HashMap<Int, String>()
    /**
     * Written with postValue, so observers receive the name later on the main thread.
     */
    private val tabName = EventLiveData<String>()
    val tabNameLiveData: LiveData<String> get() = tabName
    /**
     * Holds fragments by their page tag; every lookup here copes with a missing entry.
     */
    val tabFragments = HashMap<String, Fragment>()
    var tabNavigator: FragmentSwitcher? = null

    /**
     * Used as the switcher's starting tag in setupTabs, defaulting to "location_fragment", and as
     * the lookup name in getTabIdForLocation.
     */
    var locationTag: String? = null

    /** Fragment tag of the page on screen; set at once, unlike the posted selectTab. */
    private var currentTabName: String? = null

    fun getTabName(): String? = currentTabName

    fun setTabName(name: String?) {
        currentTabName = name
    }

    /** The pages in pager order: the tab ids 0 to 5. */
    val tabNames: List<String>
        get() = tabIdToName.toSortedMap().values.toList()

    /** Pager position of the page on screen, the first page when none is known. */
    fun getTabPosition(): Int = tabNames.indexOf(currentTabName).coerceAtLeast(0)

    /**
     * Returns 0 until setVehicleId has run.
     */
    private fun getVehicleId(): Long = vehicleId.value?: 0
    init {
        tabIdToName.put(locationTabId, "location_fragment")
        tabIdToName.put(historyTabId, "History")
        tabIdToName.put(reportsTabId, "Reports")
        tabIdToName.put(documentsTabId, "Documents")
        tabIdToName.put(noGpsTabId, "no_gps_fragment")
        tabIdToName.put(expiredTabId, "expired_fragment")
    }

    private fun createLocationFragment(): Fragment {
        return LocationFragment.create()
    }

    private fun createNoGpsFragment(): Fragment {
        return NoGpsFragment.newInstance(getVehicleId())
    }

    private fun createExpiredFragment(): Fragment {
        return ExpiredVehicleFragment.newInstance()
    }


    private fun createReportsFragment(indexToBeOpen: Int?): Fragment {
        return ReportsFragment.newInstance(getVehicleId(), indexToBeOpen)
    }

    private fun createDocumentsFragment(): Fragment {
        return DocumentsFragment.newInstance(getVehicleId())
    }

    private fun createHistoryFragment(tagId: String?): Fragment {
        return HistoryFragment.newInstance(getVehicleId(), tagId)
    }

    /**
     * Logs the live view duration only when the stored location entry is a LocationFragment;
     * otherwise it does nothing.
     */
    fun refreshLocationFragment() {
        tabFragments["location_fragment"]?.let {
            if(it is LocationFragment) {
                it.logLiveViewDuration()
            }
        }
    }

    /**
     * Returns an empty string when no vehicle matches the current id.
     */
    fun getVehicleNumber(): String = getVehicle()?.vehicleNumber ?: ""

    /**
     * Each call builds a new FragmentSwitcher and registers six factories. The factories capture
     * tabId and indexToBeOpened, and they read the vehicle id only when they run.
     */
    fun setupTabs(
        manager: FragmentManager,
        intent: Intent,
        tabId: String?,
        indexToBeOpened: Int?
    ){
        val tag = locationTag ?: "location_fragment"
        tabNavigator =  FragmentSwitcher(manager,tag)
        tabNavigator?.apply {
            addFragment("location_fragment", 1) { createLocationFragment() }
            addFragment("no_gps_fragment", 1) { createNoGpsFragment() }
            addFragment("expired_fragment", 1) { createExpiredFragment() }
            addFragment("Reports", 1) { createReportsFragment(indexToBeOpened) }
            addFragment("Documents", 1) { createDocumentsFragment() }
            addFragment("History", 1) { createHistoryFragment(tabId) }
        }
    }
    /**
     * Location and every unlisted id fall to "Live View".
     */
    fun getSelectedTabName(): String {
        return when(selectedTabId){
            R.id.reports -> "Reports"
            R.id.history -> "History"
            R.id.documents -> "Documents"
            else -> "Live View"
        }
    }
    fun getTabIdForLocation(): Int{
        // Finds the id whose name equals locationTag; when the resolver or the result is null, it
        // falls back to 4, the no-GPS page.
        return tabResolver?.findKey(tabIdToName, locationTag)?: noGpsTabId
    }

    fun setVehicleId(id: Long){
        // This is a direct LiveData set, so it must be called on the main thread.
        vehicleId.value = id
    }

    fun selectTab(name: String){
        // If several names are posted before dispatch, only the last one reaches observers.
        tabName.postValue(name)
    }

    fun resumeLocationFragment(){
       tabFragments["location_fragment"]?.let {
           if(it is LocationFragment) {
               // Marks the start time only when a LocationFragment is stored.
               it.recordStartTime()
           }
       }
    }
    fun getVehicle(): Vehicle? {
        // Passes the raw LiveData value, which is null before setVehicleId.
        return VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId.value)
    }
    fun trackEvent(eventName: String){
        // Always reported under the "Vehicle Detail" screen, with analyticsSource as the value.
        EventTracker.trackEventWithScreenAndValue(eventName, "Vehicle Detail", analyticsSource)
    }
    fun trackScreenName(){
        val screenName = when(selectedTabId){
            R.id.reports -> {
                val controllerTitle = tabFragments["Reports"]?.let { fragment ->
                    if(fragment is ReportsFragment) fragment.controllerTitle
                    else null
                }
                // Uses the Reports fragment's controller title, or the default report name when
                // that fragment or its title is missing.
                controllerTitle?: AnalyticsEvents.defaultReport()
            }
            R.id.history -> "History"
            R.id.documents -> "Documents"
            else -> "Live View"
        }
        EmptyLogger.logEvent(screenName)
    }
    fun updateLocationFragment() {
       val fragment =  tabFragments["location_fragment"]
        if(fragment is LocationFragment){
            // Restarts the location view model only when a LocationFragment is stored.
            fragment.restartViewModel()
        }
    }
    /**
     * Each page picks its event name, whether the in-app notification applies and its screen name;
     * the location page also logs its live duration. Unlisted ids keep the current sessionId as
     * the screen name and skip the notification. For example, on History with the last call at
     * 1000 and now at 6000, it logs 5000 ms and sets sessionId to "History".
     */
    fun logScreenEvent() {
        val analyticsTracker = AnalyticsTracker
        var screenName = analyticsTracker.sessionId
        val event: String
        val propertiesEvent = EventProperties()
        val shouldShowInAppNotification: Boolean
        when(selectedTabId){
            R.id.location -> {
                event = AnalyticsEvents.liveViewScreen()
                shouldShowInAppNotification = InAppNotifManager.shouldShowOnScreen(4)
                refreshLocationFragment()
                screenName = "Live View"
            }
            R.id.reports -> {
                val controllerTitle = tabFragments["Reports"]?.let { fragment ->
                    if(fragment is ReportsFragment) fragment.controllerTitle
                    else null
                }
                propertiesEvent.putString(AnalyticsEvents.reportName(), controllerTitle?: AnalyticsEvents.defaultReport())
                event = AnalyticsEvents.reportsScreen()
                shouldShowInAppNotification = InAppNotifManager.shouldShowOnScreen(5)
                screenName = "Reports"
            }
            R.id.history -> {
                event = AnalyticsEvents.historyScreen()
                shouldShowInAppNotification = InAppNotifManager.shouldShowOnScreen(6)
                screenName = "History"
            }
            R.id.documents -> {
                event = AnalyticsEvents.documentsScreen()
                shouldShowInAppNotification = InAppNotifManager.shouldShowOnScreen(8)
                screenName = "Documents"
            }
            else -> {
                event = AnalyticsEvents.liveViewScreen()
                shouldShowInAppNotification = false
            }
        }
        val duration = System.currentTimeMillis() - lastScreenTimestamp
        if(shouldShowInAppNotification) {
            val response = InAppNotifManager.notifResponse
            // Logs a notification view only when a response exists and it has a maximum visibility
            // count, and it measures the elapsed time again.
            response?.maxTimesScreenVisiblity?.let {
                InAppNotifEvents.logInAppNotifViewEvent(
                    System.currentTimeMillis() - lastScreenTimestamp, it.toLong(), response.campaignName, screenName)
            }
        }
        AnalyticsEvents2.logEventWithSuperProperties(
            event, screenName,
            propertiesEvent.putLong(AnalyticsEvents.timeSpent(), duration).putString(AnalyticsEvents.vehicleNumber(), getVehicleNumber())
        )

       // Updated last, so the next call measures from this moment and, in its fallback branch,
       // reuses this screen name.
       analyticsTracker.sessionId = screenName
        lastScreenTimestamp = System.currentTimeMillis()

    }
}

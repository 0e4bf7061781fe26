/*
 * Decides whether a named feature is on by checking the name against a feature list held in
 * memory. That list is loaded lazily from JSON stored in preferences under KEY_FEATURE_LIST, or
 * comes from a built-in default list when nothing usable is cached. Dagger fills the preference
 * store and repository when the singleton is constructed. onInit reports whether a cached list
 * could be parsed and starts a remote fetch, and the fetch's completion marks the manager
 * initialised. saveFeatures writes a new list to both preferences and memory, while clearFeatures
 * drops only the in-memory copy so the next check reloads from preferences.
 */
package app.dashboard.feature

import app.di.AppComponentHolder
import app.prefs.PreferenceStore
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse
import dashboard.service.DashboardRepository
import javax.inject.Inject

class FeatureGatingManager : ManagerDependency() {


    @Inject
    lateinit var sharedPref: dagger.Lazy<PreferenceStore>

    @Inject
    lateinit var dashboardHttpService: DashboardRepository

    /**
     * In-memory list read by isFeatureEnabled; null means the next check must reload it from
     * preferences or fall back to defaults.
     */
    private var featureGatingResponse: FeatureGatingResponse? = null
    /**
     * Default names, built once by getDefaultFeatures and reused on later calls.
     */
    private var featureNames: List<String>? = null


    init {
        // Injection runs in the constructor, so sharedPref and dashboardHttpService are set before
        // any other method can use them.
        AppComponentHolder.instance.appComponent.inject(this)
    }

    // Features enabled when no cached gating response is available
    private fun getDefaultFeatures(): FeatureGatingResponse {
        if (featureNames == null) {
            featureNames = listOf(
                "onboarding_fleet_info",
                "dashboard_motion_status_chart",
                "general_nearest_asset_locator",
                "settings_support_tickets",
                "manage_reminders",
                "manage_documents_v2",
                "vehicle_eta",
                "vehicle_report_an_issue",
            )
        }

        // Each call wraps the same cached list in a new response object.
        return FeatureGatingResponse(featureNames!!)
    }

    private fun onInitCallback() {
        // The guard makes repeated fetch callbacks leave the flag as it is.
        if (!isInitialised()) {
            setInitialised(true)
        }
    }

    override fun onInit(): Boolean {
        val preferences = sharedPref.get()
        val cachedFeatures = preferences.getStringDefault(
            "KEY_FEATURE_LIST",
            ""
        )
        // Any exception from parsing is swallowed and treated the same as having no cache.
        val featureGatingCached: FeatureGatingResponse? = try {
            preferences.gson.fromJson(
                cachedFeatures, FeatureGatingResponse::class.java
            )
        } catch (ise: Exception) {
            null
        }
        val isInitializedFeature = featureGatingCached != null
        // The result is returned right away without waiting for this fetch; its callback only
        // flips the initialised flag and does not store any features itself.
        dashboardHttpService.fetchFeatureGating {
            onInitCallback()
        }

        return isInitializedFeature
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return ArrayList<ManagerDependency>()
    }

    fun clearFeatures() {
        featureGatingResponse = null
    }

    fun isFeatureEnabled(featureName: String): Boolean {

        // Preferences are read only while nothing is held in memory; after the first load or
        // default fallback, later calls reuse that object until clearFeatures runs.
        if (featureGatingResponse == null) {
            val preferences = sharedPref.get()
            val cachedFeatures = preferences.getStringDefault(
                "KEY_FEATURE_LIST",
                ""
            )
            featureGatingResponse = try {
                preferences.gson.fromJson(
                    cachedFeatures, FeatureGatingResponse::class.java
                )
            } catch (ise: Exception) {
                null
            }
        }
        if (featureGatingResponse == null) {
            // Defaults are stored in the field, so once used they stay until clearFeatures or
            // saveFeatures, even if preferences change meanwhile. Example: with no cache,
            // vehicle_eta is enabled while general_in_app_notif is not.
            featureGatingResponse = getDefaultFeatures()
        }

        return featureGatingResponse?.featuresList?.contains(featureName) ?: false
    }

    fun hasOnboardingFeature(): Boolean {
        // True if any of the four onboarding flags is on; none of them is in the default list, so
        // this is false whenever defaults are in use.
        return isFeatureEnabled("onboarding_gps") || isFeatureEnabled("onboarding_fastags") || isFeatureEnabled(
            "onboarding_savings"
        ) || isFeatureEnabled("onboarding_insurance")
    }

    fun saveFeatures(enabledFeatures: FeatureGatingResponse) {
        // Persisting first means a reload after clearFeatures reads this same list back.
        sharedPref.get().putObject(enabledFeatures, "KEY_FEATURE_LIST")
        featureGatingResponse = enabledFeatures
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("disable_feature_manager_initialised", this)
    }

    companion object {

        private var instance: FeatureGatingManager? = null

        /**
         * Double-checked creation: the outer check skips locking once an instance exists, and the
         * inner check stops two threads that both saw null from each constructing one.
         */
        fun get(): FeatureGatingManager {
            if (instance == null) {
                synchronized(
                    FeatureGatingManager::class.java
                ) {
                    if (instance == null) {
                        instance = FeatureGatingManager()
                    }
                }
            }
            return instance!!
        }

        fun getInstance(): FeatureGatingManager = get()

    }
}

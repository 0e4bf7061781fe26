/*
 * Keeps the signed-in user's state in a process-wide singleton, backed mostly by PreferenceManager
 * keys and by the SessionStore PREFS. saveSession is the main writer. It takes a user response,
 * stores token, identity, phone, unit and display values under fixed keys, and registers the user
 * with the analytics tracker. The getters read values back with fixed defaults when a key is
 * absent. logout clears stored preferences, the in-memory profile, cached permissions and
 * managers, then restarts from the splash. Writers and readers must agree on key names:
 * "USER_REGION_NAME", for example, is shared by saveSession, UserRepository.updateRegion and
 * isIndiaRegion.
 */
package app.user

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.AnalyticsTracker.AnalyticsService
import analytics3.EventProperties
import com.ixlevio.user.data.model.UserDataResponse
import app.logging.EmptyLogger
import preferences.PreferenceManager
import app.ui.AppConfig
import app.session.SessionStore
import app.navigation2.AppNavigator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.common.manager.AppInitialiser
import com.ixlevio.user.data.model.RegionsModel

object UserSession {

    /**
     * The stored session (token, identity, units, display and feature switches).
     */
    @JvmField
    val PREFS: SessionStore = SessionStore.PREFS

    // The signed-in user's profile as last loaded in this process; null until loaded or after
    // setUserData(null).
    private var userData: UserDataResponse? = null

    fun setUserData(data: UserDataResponse?) {
        userData = data
    }

    /**
     * Reads through SessionStore, while setLoggedIn below writes to PreferenceManager directly.
     */
    fun isLoggedIn(): Boolean = PREFS.isLoggedIn()

    fun isSignedIn(): Boolean = isLoggedIn()

    /**
     * Stores the flag as the string "true" or "false" under "login", the same key and form that
     * saveSession writes.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        PreferenceManager.getInstance().putString("login", loggedIn.toString())
    }

    /**
     * Ends the session on this device: every stored preference, the cached permissions and the
     * managers go, and the app starts again from the splash, which leads a logged-out user to the
     * login.
     */
    fun logout() {
        // All stored state and caches are cleared before the splash restart, which is the last
        // step.
        clearSession()
        userData = null
        AppDatabase.getDatabase(LocoApplication.getInstance()).permissionsDao.deleteAll()
        AppInitialiser.getInstance().destroyAllManagers()
        AppNavigator().restartSplashFromContext(LocoApplication.getInstance())
    }

    fun getPhoneNumber(): String = PREFS.getPhoneNumber()

    fun getKycStatus(): Int = PREFS.getKycStatusValue()

    /**
     * The server endpoint the session was created on; null when none was saved.
     */
    fun getBaseUrl(): String? = PreferenceManager.getInstance().getString("base_server_endpoint", null)

    /**
     * Regions a sign-up saved under "KEY_REGIONS" as JSON (BaseLoginViewModel); null when none were saved.
     */
    fun getRegions(): List<RegionsModel>? =
        PreferenceManager.getInstance().getString("KEY_REGIONS", null)?.let {
            // The anonymous TypeToken subclass keeps the generic List<RegionsModel> type for Gson.
            // Malformed JSON makes Gson throw instead of returning null.
            Gson().fromJson<List<RegionsModel>>(it, object : TypeToken<List<RegionsModel>>() {}.type)
        }

    /**
     * The comparison ignores case, so "India" or "INDIA" gives true, and a missing region gives
     * false.
     */
    val isIndiaRegion: Boolean
        get() = "india".equals(PreferenceManager.getInstance().getString("USER_REGION_NAME", null), ignoreCase = true)

    fun isNewUi(): Boolean = PREFS.isNewUi()

    fun isNewThemeEnabled(): Boolean = PreferenceManager.getInstance().getBoolean("is_new_theme_enabled", false)

    fun isLiteMode(): Boolean = PreferenceManager.getInstance().getBoolean("is_lite_mode", false)

    fun useRoundedCorners(): Boolean = PREFS.useRoundedCorners()

    fun isIdleStatusEnabled(): Boolean = PREFS.isIdleStatusEnabled()

    fun isWebNotificationAllowed(): Boolean =
        PreferenceManager.getInstance().getBoolean("is_web_notification_allowed", false)

    /**
     * Unlike the other switches here, this one defaults to true when unset.
     */
    fun isVehicleDetailsEnabled(): Boolean =
        PreferenceManager.getInstance().getBoolean("is_vehicle_details_enabled", true)

    fun isRestricted(): Boolean = PreferenceManager.getInstance().getBoolean("is_restricted", false)

    fun isRestrictedUser(): Boolean = isRestricted()

    fun isNotificationSoundEnabled(): Boolean =
        PreferenceManager.getInstance().getBoolean("is_notification_sound_enabled", false)

    fun isCrashReportingEnabled(): Boolean =
        PreferenceManager.getInstance().getBoolean("is_crash_reporting_enabled", false)

    /**
     * Accepts a null response: every value then falls back to null or a default. The defaults are
     * kyc 0, vehicles 0, fleet size 0, fleet type -1, asset type "vehicle" and
     * AnalyticsEvents.defaultParentId() for the parent id. "login" is still set to "true".
     */
    fun saveSession(response: UserDataResponse?, isSignUp: Boolean) {

        val prefs = PreferenceManager.getInstance()

        // If PreferenceManager.getInstance() returns null, nothing at all is saved, including the
        // token.
        prefs?.let { preferenceManager ->
            val prefDataUser = SessionStore.PREFS
            // The token goes to SessionStore, and the other values go to PreferenceManager.
            prefDataUser.setAuthenticationToken(response?.getAuthenticationToken())

            preferenceManager.putBoolean("IS_SIGN_UP", isSignUp)
            preferenceManager.putString("USER_REGION_NAME", response?.getRegionName())

            // The three phone keys are written only when a phone number is present. Otherwise
            // their earlier values stay as they were.
            if (response?.getPhoneNumber() != null) {
                preferenceManager.putString(
                        "user_number",
                        response.getPhoneNumber()!!.getNumber()
                )
                preferenceManager.putBoolean(
                        "is_phone_no_verified",
                        response.getPhoneNumber()!!.getOtpVerified()
                )
                preferenceManager.putLong(
                        "user_phone_id",
                        response.getPhoneNumber()!!.getId()
                )
            }

            val userId = response?.getId()
            val userName = response?.getLoginId()
            val userType = response?.getEntity()
            val vehicleCount = response?.getVehiclesCount()
            val companyName: String? = response?.getName()
            val email = response?.getAlertEmail()
            val number = response?.getContactNumber()
            val transporterRole = response?.getTransporterRole()
            val transporterType = response?.getTransporterType()
            val kycStatus = response?.getKycStatus() ?: 0
            val clientId = response?.getClientId()
            val userDefaultDeviceId =
                response?.getParentId() ?: AnalyticsEvents.defaultParentId()
            val entityName = response?.getEntityName() ?: ""
            val countryCode = response?.getCountryCode() ?: ""
            val fleetSize = response?.getFleetData()?.getFleetSize() ?: 0
            val fleetType = response?.getFleetData()?.getFleetType() ?: -1
            val partnerKind = response?.getPartnerKind() ?: ""
            // user_id is written only when the response has an id, and it is converted with toInt
            // first.
            userId?.let {
                preferenceManager.putInt("user_id", it.toInt())
            }
            preferenceManager.apply {
                putString("name", companyName)
                putString("user_email", email)
                putString("username", userName)
                // "name" and "user_company_name" both receive the response's name.
                putString("user_company_name", companyName)
                putString("entity_type", userType)
                putInt("vehicles_count", vehicleCount?.toInt() ?: 0)
                putString("login", "true")
                // Records the save moment in epoch milliseconds, taken from
                // System.currentTimeMillis().
                putLong("last_login_time", System.currentTimeMillis())
                putString("USER_TIMEZONE", response?.getTimezone())
                putString("TRANSPORTER_TYPE", transporterType)
                putInt("kyc_status", kycStatus)
                putString("distance_unit", response?.getDistanceUnit())
                putString("user_currency", response?.getUserCurrency())
                val assetType: String = response?.getAssetType() ?: "vehicle"
                putString("ASSET_TYPE", assetType)

                val animateLiveTrack: Boolean = response?.getAnimateLiveTrack() ?: false
                putBoolean("animate_live_track", animateLiveTrack)
                putString("entity_name", entityName)
                putString("transporter_role", transporterRole)
                putString("client_id", clientId)
                putString("parentId", userDefaultDeviceId)
                putString("country_code", countryCode)
                putInt("fleet_size", fleetSize)
                putInt("fleet_type", fleetType)
                putString(
                    "partner_kind", partnerKind
                )
            }
            EmptyLogger.logScreen(userName)
            val analyticsTracker = AnalyticsTracker
            // Identifies the user to the tracker's FLURRY service by login id and slug, with the
            // sign-up flag.
            analyticsTracker.setUserId(
                userName, response?.getSlug(), isSignUp,
                AnalyticsService.FLURRY
            )
            val eventProperties = EventProperties()
                .putString(AnalyticsEvents.loginIdKey(), userName)
                .putString(AnalyticsEvents.emailKey(), email).putString(
                    AnalyticsEvents.nameKey(), companyName
                )
                .putString(AnalyticsEvents.contactNumberKey(), number).putString(
                    AnalyticsEvents.entityKey(), userType
                )
                .putString(AnalyticsEvents.transporterRoleKey(), transporterRole)
                .putString(AnalyticsEvents.transporterTypeKey(), transporterType)
                .putString(AnalyticsEvents.clientIdKey(), clientId)
                .putString(AnalyticsEvents.parentIdKey(), userDefaultDeviceId)
                .putString(AnalyticsEvents.regionKey(), AppConfig.getUserRegion())
                .putString(
                    AnalyticsEvents.serviceIdKey(),
                    analyticsTracker.getServiceId(AnalyticsService.FLURRY)
                )
            analyticsTracker.setUserProperties(
                eventProperties, AnalyticsService.FLURRY
            )
            // Only the client id and parent id are registered as super properties, a subset of the
            // user properties set above.
            val flurryProperties = EventProperties()
                .putString(AnalyticsEvents.clientIdKey(), clientId)
                .putString(AnalyticsEvents.parentIdKey(), userDefaultDeviceId)
            analyticsTracker.registerSuperProperties(
                flurryProperties, AnalyticsService.FLURRY
            )
        }
    }

    fun clearSession() {
        // Clears every key PreferenceManager holds, not just the ones saveSession wrote.
        PreferenceManager.getInstance().clear()
    }

}

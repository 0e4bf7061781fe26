/*
 * Decides from stored preferences whether an app update is needed, and routes Play in-app update
 * info to a UI callback. isUpdateNeeded reads the available flag, the force flag and the latest
 * version code. It caches the last two in isForce and availableVersion and clears the stored flags
 * whenever no update applies. handleUpdateInfo relies on isForce to choose a flexible or immediate
 * flow, so it should run after isUpdateNeeded. The constructor registers the instance on the app
 * event bus.
 */
package app.update

import app.di.AppComponentHolder
import preferences.PreferenceManager
import app.ui.AppConfig
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixlevio.common.application.LocoApplication

class AppUpdateController(private val appUpdateDialogInterface: AppUpdateCallback) {

    interface AppUpdateCallback {
        fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo)
        fun isDialogShowing(): Boolean
        fun showUpdateDenied()
        fun showInstallPrompt()
        fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo)
    }

    companion object {
        /**
         * One update manager, created from the application instance, is shared by every
         * controller.
         */
        val appUpdateManager = AppUpdateManagerFactory.create(LocoApplication.getInstance())
        val zeroCode = 0
        val oneCode = 1
        val forceUpdateKey = "FORCE_UPDATE"
        val nextVersionKey = "NEXT_VERSION"
        val updateAvailableKey = "UPDATE_AVAILABLE"
        val latestVersionKey = "LATEST_VERSION"
    }

    /**
     * Read once when the controller is built, then compared against the stored latest version.
     */
    private val currentVersion = AppConfig.getAppVersionCode()

    init {
        registerEventBus()
    }

    lateinit var callback: AppUpdateCallback

    /** The update checker its generated injector (UpdateCheckerInjector) sets. */
    lateinit var checker: UpdateChecker

    /**
     * Stays -1 until isUpdateNeeded reads the stored version.
     */
    var availableVersion = -1
        private set

    var isForce = false
        private set

    /**
     * Resets all three stored values, so later checks see no pending update.
     */
    private fun clearPendingFlags(prefs: PreferenceManager) {
        prefs.putBoolean(updateAvailableKey, false)
        prefs.putBoolean(forceUpdateKey, false)
        prefs.putInt(latestVersionKey, -1)
    }

    private fun registerEventBus() {
        AppComponentHolder.getInstance().getLocoEventBus().register(this)
    }


    fun isUpdateNeeded(): Boolean {
        val prefs = PreferenceManager.getInstanceOrNull()

        // When preferences are unavailable, null == false is false, so execution continues with
        // isForce false and version -1. That ends in false, because no app version code is below
        // -1.
        if (prefs?.getBoolean(updateAvailableKey, false) == false) {
            prefs?.let { clearPendingFlags(it) }
            return false
        }

        isForce = prefs?.getBoolean(forceUpdateKey, false) ?: false
        availableVersion = prefs?.getInt(latestVersionKey, -1) ?: -1

        return run {
            // Debug builds skip non-forced updates, but this path leaves the stored flags in
            // place.
            if (!isForce && LocoApplication.debugEnabled) return@run false
            // With currentVersion 120, a stored 125 returns true. A stored 120 clears the flags
            // and returns false.
            if (currentVersion < availableVersion) {
                "Available Version: $availableVersion, force: $isForce"
                true
            } else {
                prefs?.let { clearPendingFlags(it) }
                false
            }

        }
    }


    /**
     * The branches depend on opposite dialog visibility. An immediate update in progress is
     * resumed only while the dialog shows, and a downloaded update prompts for install only while
     * it does not.
     */
    fun handleInstallState(appUpdateInfo: AppUpdateInfo){
        if (appUpdateDialogInterface.isDialogShowing() && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            appUpdateDialogInterface.startImmediateUpdate(appUpdateInfo)
        else
            if (!appUpdateDialogInterface.isDialogShowing() && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                appUpdateDialogInterface.showInstallPrompt()
    }

    /**
     * Returns true when a flow starts or the denial is shown, otherwise false. For example, with
     * an available update, isForce false and only IMMEDIATE allowed, it shows the denial and
     * returns true.
     */
    fun handleUpdateInfo(appUpdateInfo:AppUpdateInfo):Boolean{
        return if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (!isForce && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                appUpdateDialogInterface.startFlexibleUpdate(appUpdateInfo)

            else if (isForce && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                appUpdateDialogInterface.startImmediateUpdate(appUpdateInfo)

            else {

                "Immediate Allowed : ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)} Flexible Allowed : ${appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE)}"
                appUpdateDialogInterface.showUpdateDenied()
            }
            true
        } else {
            // An in-progress, developer-triggered update is resumed only for forced updates;
            // otherwise the result is false.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                if (isForce) {
                    appUpdateDialogInterface.startImmediateUpdate(appUpdateInfo)
                    true
                } else false
            else false
        }
    }
}

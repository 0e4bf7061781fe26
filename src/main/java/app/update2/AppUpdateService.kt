/*
 * Asks a remote update checker about newer app versions. When the answer differs from the state
 * stored last time, it saves the new state and hands the navigator and the force flag to the
 * caller. The three dependencies are injected in init through the app component as dagger Lazy
 * wrappers, so each is created on its first get(). getInstance builds the shared instance on first
 * use and clearInstance drops it. requestUpdateInfo starts the check from GlobalScope, and
 * failures are ignored.
 */
package app.update2

import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import app.prefs.PreferenceStore
import app.ui.AppConfig
import app.update.AppUpdateController
import app.update.UpdateCallback
import app.update.UpdateChecker
import com.ixlevio.landing.updater.model.UpdateResponse
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dagger.Lazy

class AppUpdateService {
    @Inject
    lateinit var updateHttpApiService : Lazy<UpdateChecker>
    @Inject
    lateinit var activityNavigator : Lazy<AppNavigator>
    @Inject
    lateinit var sharedNonDeletingPref : Lazy<PreferenceStore>

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {
        private var instance: AppUpdateService? = null

        fun getInstance(): AppUpdateService? {
            if (instance == null) {
                instance = AppUpdateService()
            }
            return instance
        }

        fun clearInstance() {
            instance = null
        }
    }

    /**
     * The listener gets the navigator and whether the update is forced; it is called only when a
     * newer version is reported and the stored state has changed.
     */
    fun requestUpdateInfo(appUpdateListener: (AppNavigator, Boolean) -> Unit) {
        GlobalScope.launch {
            val localVersion = AppConfig.versionCode()
            updateHttpApiService.get().fetchUpdate(
            localVersion,
            object : UpdateCallback<UpdateResponse> {
                override fun onSuccess(response: UpdateResponse) {
                    val remoteVersion = response.nextVersion
                    // Only a remote version above the installed one counts. For example, local 120
                    // with remote 121 goes on, while remote 120 does nothing.
                    if (localVersion < remoteVersion) {
                        val logMessage =
                            "Available Version: ${response.nextVersion}, force: ${response.forceUpdate}"
                        val existingShowWarning = sharedNonDeletingPref.get().getBoolean(AppUpdateController.updateAvailableKey, false)
                        val existingForceUpdate = sharedNonDeletingPref.get().getBoolean(AppUpdateController.forceUpdateKey, false)
                        // -1 stands for no version stored yet.
                        val existingNextVersion = sharedNonDeletingPref.get().getInt(AppUpdateController.latestVersionKey, -1)

                        val remoteForceUpdate = response.forceUpdate
                        val remoteShowWarning = response.updateAvailable

                        // The dialog is shown when the version, the force flag or the
                        // update-available flag differs from the stored values. For example,
                        // stored 121 not forced against remote 121 forced shows it, while the same
                        // three values again show nothing, so a repeated check does not prompt
                        // twice.
                        val shouldShowDialog = response.nextVersion?.let {
                            it != existingNextVersion ||
                                remoteForceUpdate != existingForceUpdate ||
                                remoteShowWarning != existingShowWarning
                        } ?: true

                        if (shouldShowDialog) {
                            // The new values are saved before the listener runs, so the next check
                            // compares against them.
                            sharedNonDeletingPref.get().run {
                                putBoolean(AppUpdateController.forceUpdateKey, remoteForceUpdate)
                                putBoolean(AppUpdateController.updateAvailableKey, remoteShowWarning)
                                putInt(AppUpdateController.latestVersionKey, remoteVersion)
                            }
                            appUpdateListener(activityNavigator.get(), response.forceUpdate)
                        }
                    }
                }

                override fun onFailure(message: String) {
                }
            }
        ) }

    }
}

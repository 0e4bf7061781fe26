/*
 * Starts app-wide work once the manager framework has initialised this singleton: onInit injects
 * its fields, and postInit then uploads cached notification events, schedules the notification
 * worker, registers the push token and syncs notification sound files. Sound syncing runs on the
 * injected IO dispatcher, downloading sounds the server lists but the device lacks, then deleting
 * local files the list no longer names. destroyAllManagers tears this instance down together with
 * the other data-manager singletons, so the next getInstance builds a fresh object that must be
 * initialised again.
 */
package com.ixlevio.common.manager

import android.content.Context
import com.ixlevio.R
import com.google.firebase.perf.FirebasePerformance
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.common.manager.data.SensorDataManager
import com.ixlevio.common.manager.data.VehicleStateDataManager
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.taltazo.FileDownloader
import com.ixlevio.notification.NotificationWorker
import com.ixlevio.notification.model.NotificationEventDTO
import com.ixlevio.notification.model.NotificationSoundUtil
import com.ixlevio.notification.model.SoundDataModel
import app.di.AppComponentHolder
import app.documents.DocumentDataManager
import app.extensions.ViewUtils
import app.notification.fcm.FcmHttpRepository
import app.dashboard.feature.FeatureGatingManager
import vehicle.icon.VehicleIconManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager
import app.network.Outcome
import permissions.PermissionsManager
import preferences.PreferenceManager
import app.user.UserRepository
import app.ui.AppConfig
import app.ui.FileUtils
import app.user.UserSession
import app.vehicle.manager.VehicleFragmentDataManager

class AppInitialiser : ManagerDependency() {
    /**
     * Lazy because context is a lateinit field filled by injection in onInit; touching this
     * earlier would throw UninitializedPropertyAccessException.
     */
    private val taltaZoManagerInstance by lazy { FileDownloader(context) }

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var fcmHttpApiService: FcmHttpRepository

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    companion object {
        private val TAG = AppInitialiser::class.java.simpleName

        @Volatile
        private var INSTANCE: AppInitialiser? = null

        @JvmStatic
        fun getInstance(): AppInitialiser = getOrCreate()

        private fun getOrCreate(): AppInitialiser {
            // Double-checked locking on the class object: the volatile read skips the lock once an
            // instance exists, and the second check inside stops two threads from both creating
            // one.
            return INSTANCE ?: synchronized(AppInitialiser::class.java) {
                INSTANCE ?: AppInitialiser().also { INSTANCE = it }
            }
        }
    }

    /**
     * Clearing INSTANCE makes the next getInstance create a new, uninjected object instead of
     * reusing this one.
     */
    private fun destroyManager() {
        unRegisterEventBus()
        INSTANCE = null
    }

    /**
     * Destroys this instance first, then asks each listed data-manager singleton to destroy
     * itself, in the order written.
     */
    fun destroyAllManagers() {
        destroyManager()
        VehicleStateDataManager.getInstance().destroyManager()
        WalletManagerHolder.getInstance().destroyManager()
        PrepaidCardDataManager.getInstance().destroyManager()
        TaltaZoDataManager.getInstance().destroyManager()
        VehicleFragmentDataManager.getInstance().destroyManager()
        SensorDataManager.getInstance().destroyManager()
        DriversDataManager.getInstance().destroyManager()
        VehicleIconManager.getInstance().destroyManager()
        PermissionsManager.getInstance().destroyManager()
        DocumentDataManager.getInstance().destroyManager()
        MaintenanceReminderDataManager.getInstance().destroyManager()
    }

    override fun onInit(): Boolean {
        // Injection must run before postInit, which reads context, fcmHttpApiService and
        // ioDispatcher.
        AppComponentHolder.getInstance().appComponent.inject(this)
        return true
    }

    override fun provideDependencies(): List<ManagerDependency> {
        // The Firebase Performance trace measures only the building of this list.
        val appInitialiserProvideDependenciesTrace =
            FirebasePerformance.startTrace("AppInitialiser_ProvideDependencies")
        val dependencies = ArrayList<ManagerDependency>()
        dependencies.add(FeatureGatingManager.get())
        dependencies.add(PermissionsManager.getInstance())
        dependencies.add(VehicleFragmentDataManager.getInstance())
        appInitialiserProvideDependenciesTrace.stop()
        return dependencies
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        // The event carries this instance as its payload.
        return TaltazoDataRefreshEvent("app_initialiser_initialised_success", this)
    }

    override fun reinitialiseWithDependencies(): Boolean {
        //Not Required
        return false
    }

    override fun postInit() {
        super.postInit()
        val token = PreferenceManager.getDefaultInstance().getString("fcm_token", "")
        val notificationEventDao = AppDatabase.getDatabase(context).notificationEventDao
        // Pending events are sent only when isEventsCacheStale returns false; the payload pairs
        // the device id with every row in the notification event table.
        if (!fcmHttpApiService.isEventsCacheStale()) {
            val notificationData = NotificationEventDTO(
                AppConfig.getDeviceId(),
                notificationEventDao.all
            )
            fcmHttpApiService.sendNotificationEvents(
                {
                    // Rows are deleted and the send time saved only in the success callback, so
                    // events stay stored if that callback never runs.
                    notificationEventDao.deleteAll()
                    fcmHttpApiService.saveEventsUpdateTime(System.currentTimeMillis())

                }, notificationData
            )
        }
        // The worker is scheduled on every postInit, whatever the upload branch did.
        NotificationWorker.schedule(context)

        if (!fcmHttpApiService.isFcmUpdateDue()) {
            // An empty token, the default when none is stored, is never sent.
            if (token.length > 0) {
                fcmHttpApiService.registerDeviceToken(token = token)
            }
        }

        if (UserSession.isNotificationSoundEnabled()) {
            getAndDownloadNotificationSounds()
        }
    }

    private suspend fun deleteUnusedNotificationSounds(soundList: List<String?>) {
        coroutineScope {
            val toBeDeleted = NotificationSoundUtil.getUnusedFiles(soundList)
            toBeDeleted.forEach {
                taltaZoManagerInstance.deleteFile(it)
            }
        }
    }

    private fun getAndDownloadNotificationSounds() {
        // The coroutine runs on a new scope that nothing keeps or cancels, so postInit returns
        // without waiting for it.
        CoroutineScope(ioDispatcher).launch {
            val outcome = fcmHttpApiService.getNotificationSoundsList()
            if (outcome != null) {
                // Any outcome other than Success, or a null sound list, leaves local sound files
                // untouched.
                if (outcome is Outcome.Success) {
                    val notificationSounds = outcome.value?.soundList
                    if (notificationSounds != null) {
                        downloadNotificationSounds(notificationSounds)
                        // Entries without a file name map to null, so soundsList keeps one slot
                        // per server entry.
                        val soundsList = notificationSounds?.map {
                            it.fileName?.let { fileName ->
                                NotificationSoundUtil.getFormattedSoundName(fileName)
                            }
                        }
                        // Deletion runs after the download loop and compares local files against
                        // the formatted names the server still lists.
                        deleteUnusedNotificationSounds(soundsList.orEmpty())
                    }
                }
            }
        }
    }

    private suspend fun downloadNotificationSounds(notificationSounds: List<SoundDataModel>) {
        coroutineScope {
            for (sound in notificationSounds) {
                val name = sound.fileName
                val url = sound.url
                // Entries missing either the URL or the file name are skipped.
                if (url != null && name != null) {
                    val isDownloaded = NotificationSoundUtil.isSoundDownloaded(NotificationSoundUtil.getFormattedSoundName(name))
                    if (!isDownloaded) {
                        // The target name is the string resource filled with the formatted sound
                        // name and the file name taken from the URL, saved under the Notifications
                        // directory.
                        taltaZoManagerInstance.downloadToDirectory(
                            url,
                            String.format(
                                ViewUtils.getString(context, R.string.str_str),
                                NotificationSoundUtil.getFormattedSoundName(name),
                                FileUtils.getFileName(url)
                            ),
                            "Notifications"
                        )
                    }
                }
            }
        }
    }
}

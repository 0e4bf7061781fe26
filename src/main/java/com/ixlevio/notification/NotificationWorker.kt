/*
 * Uploads stay at least 12 hours apart because of two checks: WorkManager's period, and
 * getConditionToRun, which compares now with getLastExecutedTime. performWork sends every stored
 * event row together with the device id. Only in the success callback does it delete the rows and
 * record the send time.
 */
package com.ixlevio.notification

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.AppComponentHolder
import app.notification.fcm.FcmHttpRepository
import app.ui.AppConfig
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.notification.model.NotificationEventDTO
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Reports the stored notification events (opened, ...) to the server, at most every 12 hours; the
 * rows are deleted once the server has them.
 */
class NotificationWorker(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    @Inject
    lateinit var fcmHttpRepository: FcmHttpRepository

    companion object {
        /** Runs the worker every 12 hours, the first time 12 hours on (postInit has just sent the stored events); a run already scheduled is kept. */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(NotificationWorker::class.java.name, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(NotificationWorker::class.java, 12, TimeUnit.HOURS).setInitialDelay(12, TimeUnit.HOURS).build())
        }
    }

    init {
        AppComponentHolder.getInstance().getComponentInjector().injectDependency(this)
    }

    /**
     * With no recorded time the gap counts from 0, so the first run always passes; a run 11 hours
     * after the last one does not.
     */
    override fun getConditionToRun(): Boolean =
        System.currentTimeMillis() - (getLastExecutedTime() ?: 0L) >= TimeUnit.HOURS.toMillis(12)

    override fun performWork() {
        val dao = AppDatabase.getDatabase(applicationContext).notificationEventDao
        fcmHttpRepository.sendNotificationEvents({
            // Rows are deleted only after the send succeeds, so a failed send keeps them for the
            // next run.
            dao.deleteAll()
            fcmHttpRepository.saveEventsUpdateTime(System.currentTimeMillis())
        }, NotificationEventDTO(AppConfig.getDeviceId(), dao.all))
    }
}

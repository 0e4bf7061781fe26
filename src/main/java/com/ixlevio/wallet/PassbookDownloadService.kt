/*
 * Runs a passbook download in the background. onStartCommand reads a token from the intent, shows
 * a preparing notification and starts an IO coroutine that keeps asking the repository for the
 * download URL. onReceiveEvent handles MessageEvents on the main thread: a success message starts
 * a PDF download from the carried URL, a failure message shows a toast, and either one stops the
 * service. onDestroy then clears the running flag, the notification and the polling job.
 */
package com.ixlevio.wallet

import javax.inject.Inject

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.di.AppComponentHolder
import app.events.message.MessageEvent
import app.extensions.sanitizeName
import app.extensions.ViewUtils
import app.passbook.PassbookDownloadRepository
import app.ui.DateFormatter
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.taltazo.FileDownloader
import com.ixlevio.notification.LocoNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PassbookDownloadService : Service() {

    /**
     * Set on each start, and used both to build the progress notification and to cancel it in
     * cleanup.
     */
    private var notificationId: Int? = null

    private var downloadJob: Job? = null

    @Inject
    lateinit var passbookDownloadRepository: PassbookDownloadRepository

    companion object {
        /**
         * Kept in the companion, so all instances share it and callers can read it without a
         * service reference; it is true from start until onDestroy.
         */
        private var downloadRunning = false

        fun isDownloadRunning(): Boolean {
            return downloadRunning
        }
    }

    private val taltazoManager by lazy {
        FileDownloader(applicationContext)
    }

    private fun cleanup() {
        cancelNotification()
        cancelDownloadJob()
    }

    private fun cancelNotification() {
        notificationId?.let { LocoNotificationManager.getNotificationManager().cancel(it) }
    }

    private fun cancelDownloadJob() {
        // Only a job that is still running is cancelled; a finished or never-started job is left
        // alone.
        if (downloadJob?.isActive == true) {
            downloadJob?.cancel()
        }
    }

    private fun startStatusPolling(tokenForDownloadPassbook: String?) {

        // Without a token nothing is polled or shown, yet the service keeps running until it is
        // stopped.
        if (tokenForDownloadPassbook == null) return

        LocoNotificationManager.buildDownloadProcessNotification(
            getString(R.string.notification_preparing), notificationId ?: System.currentTimeMillis()
                .toInt()
        )

        // Requests the download URL up to 60 times, waiting 3 seconds between attempts
        downloadJob = CoroutineScope(Dispatchers.IO).launch {

            // Polling lasts at most about three minutes; the loop ends early when the job is
            // cancelled, for example when stopSelf leads to onDestroy.
            repeat(60) {
                passbookDownloadRepository.fetchDownloadUrl(tokenForDownloadPassbook)
                delay(3000)
            }

        }
    }

    init {
        // Injection runs at construction, so the repository is set before onCreate or any event
        // arrives.
        injectDependencies()
    }

    private fun injectDependencies() {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }


    override fun onCreate() {
        ViewUtils.register(this)
        super.onCreate()
    }

    override fun onDestroy() {
        ViewUtils.unregister(this)
        downloadRunning = false
        cleanup()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(passbookDownloadEvent: MessageEvent) {
        when (passbookDownloadEvent.message) {

            "response_success_get_passbook_url" -> {

                val time = DateFormatter.getDateTimeFromEpoch(System.currentTimeMillis().toString())

                val date = time.sanitizeName()

                // The event payload must be a String; any other type throws here.
                val downloadUrl = passbookDownloadEvent.`object` as String

                val fileName =
                    resources.getString(R.string.pdf_extension, LocoApplication.getInstance().applicationContext.resources.getString(R.string.passbookreport_filename,date))

                taltazoManager.startDownload(
                    downloadUrl,
                    "type_doc_pdf",
                    fileName,
                    "event_download_pdf_view",
                    true
                )
                // Stopping the service runs onDestroy, which cancels any polling still left.
                stopSelf()

            }

            "response_failure_get_passbook_url" -> {
                ToastUtils.show(resources.getString(R.string.download_failure))
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The millisecond time is cut to an Int, so the id changes on each start command.
        notificationId = System.currentTimeMillis().toInt()
        downloadRunning = true
        startStatusPolling(intent?.getStringExtra("DOWNLOAD_TOKEN"))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

/*
 * Each start command launches its own IO coroutine, which is tracked in jobs. The service stops
 * itself only after the last job has reported, and onDestroy cancels whatever is still running.
 * Each job runs fetchFileUrl polling, then either saveForViewing or exportToDownloads, then
 * onDownloadFinished on the main thread.
 */
package com.ixlevio.newReports.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.common.eventbus.MessageEvent
import com.ixlevio.taltazo.FileDownloader
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import report.network.ReportRepository
import reports.ReportFileHelper

/**
 * Fetches a generated report by its token. The file URL is asked for until the report is ready
 * (up to 60 times, 3 seconds apart). A report kept for viewing is saved in the app's files under
 * the name ReportFileHelper looks for; an export goes to the device's downloads. The outcome is
 * posted as a sticky "event_auto_report_download" / "event_auto_report_download_failure" carrying
 * the token, and a named report (one just generated) also gets the report generated dialog.
 */
class ReportDownloadService : Service() {

    @Inject
    lateinit var reportRepository: ReportRepository

    /**
     * Changed only on the main thread: onStartCommand adds to it, and the withContext(Main) block
     * removes from it. For that reason the plain ArrayList needs no locking.
     */
    private val jobs = ArrayList<Job>()

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val reportToken = intent?.getStringExtra("report_token")
        // Without a token there is nothing to fetch. stopSelf(startId) stops the service only if
        // no later start request is pending.
        if (reportToken == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val fileType = intent.getStringExtra("file type")
        val toInternalStorage = intent.getBooleanExtra("download_to_internal_storage", false)
        val reportName = intent.getStringExtra("report_name")
        jobs += CoroutineScope(Dispatchers.IO).launch {
            val url = fetchFileUrl(reportToken, fileType)
            val downloaded = when {
                url == null -> false
                toInternalStorage -> saveForViewing(url, reportToken)
                else -> {
                    // This branch counts as downloaded as soon as the file is handed to
                    // FileDownloader, whatever happens to the transfer afterwards.
                    exportToDownloads(url, fileType, reportName ?: reportToken)
                    true
                }
            }
            // The coroutine's own Job is captured here so that it can be removed from jobs after
            // the switch to the main thread.
            val job = coroutineContext[Job]
            withContext(Dispatchers.Main) {
                onDownloadFinished(reportToken, reportName, downloaded)
                jobs.remove(job)
                // Uses the no-argument stopSelf, so the service ends only after every tracked job
                // is done; two reports started together keep it alive until both have reported.
                if (jobs.isEmpty()) stopSelf()
            }
        }
        // With START_NOT_STICKY the system does not restart the service after its process dies, so
        // unfinished downloads are not retried.
        return START_NOT_STICKY
    }

    private suspend fun fetchFileUrl(reportToken: String, fileType: String?): String? {
        // Tries at most 60 times, 3 s apart, which is about 3 minutes of waiting. A failed
        // response, a null response or a body without a url all count as not ready yet.
        repeat(60) {
            val response = reportRepository.getReportDownloadUrl(reportToken, fileType)
            val url = response?.takeIf { it.isSuccessful }?.body()?.url
            if (url != null) return url
            delay(3000)
        }
        return null
    }

    private fun saveForViewing(url: String, reportToken: String): Boolean {
        return try {
            val response = OkHttpClient.Builder().build()
                .newCall(Request.Builder().url(url).build()).execute()
            val body = response.body
            if (!response.isSuccessful || body == null) return false
            // Creating a folder that already exists does no harm. The file name comes from
            // ReportFileHelper, so readers find the file by its token.
            val directory = File(filesDir, "reports").apply { mkdirs() }
            File(directory, ReportFileHelper.getFileName(reportToken, this)).outputStream().use { output ->
                body.byteStream().use { it.copyTo(output) }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun exportToDownloads(url: String, fileType: String?, reportName: String) {
        // Unknown or null file types fall back to PDF, so "docx" gives a name ending in .pdf.
        val (type, extension) = when (fileType) {
            "csv" -> "type_doc_csv" to "csv"
            "xlsx" -> "type_doc_xlsx" to "xlsx"
            else -> "type_doc_pdf" to "pdf"
        }
        withContext(Dispatchers.Main) {
            FileDownloader(applicationContext)
                .startDownload(url, type, "$reportName.$extension", null, true)
        }
    }

    private fun onDownloadFinished(reportToken: String, reportName: String?, downloaded: Boolean) {
        // The event is sticky, so a screen that subscribes later still receives the last outcome
        // and can match it by token.
        EventBus.getDefault().postSticky(
            MessageEvent(
                if (downloaded) "event_auto_report_download" else "event_auto_report_download_failure",
                reportToken
            )
        )
        // Only starts that passed a report name get the pop-up; the others signal their outcome
        // through the event alone.
        if (reportName != null) {
            AppNavigator.openReportGenerated(
                this,
                if (downloaded) "success" else "failure",
                reportName,
                getString(if (downloaded) R.string.report_generated_successfully else R.string.download_failure)
            )
        }
    }

    override fun onDestroy() {
        jobs.forEach { it.cancel() }
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

package com.ixlevio.taltazo

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.eventbus.MessageEvent
import app.extensions.getStringFromRes
import app.extensions.sanitizeName
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import app.ui.PermissionHelper
import assetinput.ToastUtils
import app.user.UserSession

/**
 * Downloads files either through the system DownloadManager, with a completion receiver that
 * reports the result, or directly over OkHttp into app-private or external media storage.
 */
class FileDownloader(val context: Context) {

    /**
     * Id of the most recently enqueued download; the receiver ignores completion broadcasts
     * carrying any other id, so only the latest enqueue is reported.
     */
    private var downloadId: Long = 0
    /**
     * Path passed in by callers as pendingPF and posted via EventBus when the matching download
     * succeeds; it stays until a later non-empty value overwrites it.
     */
    private var pendingPath: String? = null
    /**
     * Null if the service lookup does not yield a DownloadManager; then startDownload enqueues
     * nothing and the receiver returns before reading a status.
     */
    private val downloadManager: DownloadManager? by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    }
    /**
     * Created once per instance, so the same receiver object is registered in startDownload and
     * removed in unregisterReceiver.
     */
    private val downloadReceiver:DownloadCompleteReceiver by lazy {
        DownloadCompleteReceiver()
    }

    /**
     * The request saves into the public Downloads directory under the sanitized title, and its
     * notification stays visible after completion.
     */
    private fun buildRequest(
        url: String,
        mimeType: String,
        title: String,
        shouldAddHeaders: Boolean
    ): DownloadManager.Request {
        return DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(title)
            setMimeType(mimeType)
            // Only callers of startDownload that pass true get these headers, because
            // enqueueDownload always passes false.
            if (shouldAddHeaders) {
                addRequestHeader(
                    context.getString(R.string.header_auth),
                    UserSession.PREFS.getAuthToken()
                )
                addRequestHeader(
                    context.getString(R.string.v2_header_haul_secret),
                    "HAUL_SECRET_PLACEHOLDER"
                )
            }
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                title.sanitizeName()
            )
        }
    }

    /**
     * Null mime types and a null callback leave type detection to the scanner; it runs after a
     * delete so the media index drops the entry, and after a write so it picks up the new file.
     */
    private fun scanMediaFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path), null, null
        )
    }

    fun deleteFile(file: File) {
        file.run {
            // Scanning only when delete returns true skips a rescan for a file that was not
            // removed.
            if (delete()) {
                scanMediaFile(context, path)
            }
        }
    }

    /**
     * Convenience entry that always downloads without the extra request headers.
     */
    fun enqueueDownload(
        link: String,
        fileType: String,
        fileName: String,
        pendingPF: String? = null
    ) {
        startDownload(
            link = link,
            fileType = fileType,
            fileName = fileName,
            pendingPF = pendingPF,
            shouldAddHeaders = false
        )
    }

    fun startDownload(
        link: String,
        fileType: String,
        fileName: String,
        pendingPF: String?,
        shouldAddHeaders: Boolean
    ) {
        // An unknown fileType maps to an empty string, which later blocks the enqueue while
        // pendingPF is still recorded; for example "type_doc_csv" gives "text/csv" and the
        // download proceeds.
        val mimeType = when (fileType) {
            "type_audio" -> "audio/mpeg"
            "type_doc_image", "type_taltazo_certi" -> "image/*"
            "type_doc_csv" -> "text/csv"
            "type_doc_pdf" -> "application/pdf"
            "type_doc_xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            else -> ""
        }
        // Without storage permission nothing is enqueued; permission is requested with code 1003
        // only when the context is an AppCompatActivity, and pendingPF is still stored before
        // returning.
        if (PermissionHelper.isStoragePermissionGranted(context).not()) {
            (context as? AppCompatActivity)?.run {
                PermissionHelper.requestStoragePermission(this, 1003)
            }
            pendingPF?.let {
                if (it.isNotEmpty()) {
                    pendingPath = it
                }
            }
            return
        }
        // Both a non-blank file name and a known mime type are required; otherwise there is
        // neither a toast nor a download.
        if (fileName.isNotBlank() && mimeType.isNotBlank()) {
            ToastUtils.showToast(R.string.download_started)
            downloadManager?.let {
                downloadId = it.enqueue(buildRequest(link, mimeType, fileName,shouldAddHeaders))
                // The receiver is registered after each enqueue so it hears
                // ACTION_DOWNLOAD_COMPLETE for the new id.
                context.registerReceiver(
                    downloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }
        }
        pendingPF?.let {
            if (it.isNotEmpty()) {
                pendingPath = it
            }
        }
    }

    inner class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A missing extra yields -1; the broadcast is handled only when the id equals the
            // stored downloadId.
            val receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == receivedDownloadId) {
                val action = intent.action
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                    val query = DownloadManager.Query()
                    query.setFilterById(receivedDownloadId)
                    // Filtering by id restricts the cursor to rows for this download.
                    val cursor: Cursor = downloadManager?.query(query) ?: return
                    if (cursor.moveToFirst() && cursor.count > 0) {
                        val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        val status = cursor.getInt(columnIndex)
                        // Statuses other than successful or failed, such as pending or paused,
                        // produce no toast and no event.
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                ToastUtils.showToastMessage("Download Completed")
                                // Notify listeners about the path stored with this download
                                pendingPath?.let {
                                    EventBus.getDefault().post(MessageEvent(it))
                                }
                            }
                            DownloadManager.STATUS_FAILED -> {
                                ToastUtils.showToastMessage("Download Failed")
                            }

                        }
                    }

                    // The cursor is closed once the status has been read, whether or not a row was
                    // found.
                    cursor.close()
                }
            }
        }
    }

    /**
     * Fetches the link with a new OkHttpClient and writes the body to app-private internal storage
     * under fileName; MODE_PRIVATE replaces any existing contents, and the callback runs on
     * OkHttp's background thread.
     */
    fun downloadFileAsync(
        link: String,
        fileName: String,
        downloadSuccessCallback: (Boolean) -> Unit
    ) {
        val request = Request.Builder().url(link).build()
        FirebasePerfOkHttpClient.enqueue(OkHttpClient.Builder().build().newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                downloadSuccessCallback.invoke(false)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-success HTTP code closes the response and reports false without touching
                // storage.
                if (!response.isSuccessful) {
                    response.close()
                    downloadSuccessCallback.invoke(false)
                    return
                }
                response.body?.byteStream()?.let { inputStream ->
                    try {
                        context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                            // readBytes loads the entire response into memory before writing it
                            // out.
                            it.write(inputStream.readBytes())
                        }
                        downloadSuccessCallback.invoke(true)
                    } catch (e: IOException) {
                        downloadSuccessCallback.invoke(false)
                    }
                }
            }

        })
    }

    companion object {
        /**
         * Resolved once per process from the first external media directory, or null when that
         * list is empty.
         */
        @get:JvmName("mediaDirPathLazy") private val mediaDirPath by lazy {
            LocoApplication.getInstance().externalMediaDirs.firstOrNull()
                ?.path
        }

        fun getMediaDirPath(): String? {
            return mediaDirPath
        }
    }

    fun downloadToDirectory(
        downloadUrl: String,
        fileNameWithExtension: String,
        childDir: String
    ) {
        // Joins the media directory path and childDir using the resource format string.
        val dirPath =
            String.format(getStringFromRes(R.string.str_slash_str), getMediaDirPath(), childDir)
        val request = Request.Builder().url(downloadUrl).build()
        FirebasePerfOkHttpClient.enqueue(
            OkHttpClient.Builder().build().newCall(request),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        response.close()
                        return
                    }
                    response.body?.byteStream()?.let { inputStream ->
                        try {
                            // mkdirs creates any missing parent directories; createNewFile does
                            // nothing if the file exists, and FileOutputStream then truncates it,
                            // so an existing file is overwritten.
                            File(dirPath).apply {
                                mkdirs()
                                val storedFile = File(this, fileNameWithExtension)
                                storedFile.createNewFile()
                                FileOutputStream(storedFile).use {
                                    it.write(inputStream.readBytes())
                                }
                                // Scanning makes the new file visible to apps that read the media
                                // index.
                                scanMediaFile(context, storedFile.absolutePath)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    /**
     * The receiver may not be registered, for example when nothing was enqueued or it was already
     * removed; the IllegalArgumentException from that case is caught and printed.
     */
    fun unregisterReceiver() {
        try {
            context.unregisterReceiver(downloadReceiver)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }
}

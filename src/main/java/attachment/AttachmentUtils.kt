/*
 * Helpers for the attachment screens: a PDFView setup with defaults, file-name and source-type
 * rules based on the URI scheme, and intents that hand a local PDF to other apps. isRemote drives
 * getSourceType and getFileName, which decide how a PDF row loads its file. openPdf and sharePdf
 * expect the localPath that those rows fill in.
 */
package attachment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.github.barteksc.pdfviewer.PDFView
import com.ixlevio.R
import app.extensions.getStringResource
import app.extensions.lowerCase
import assetinput.ToastUtils

object AttachmentUtils {
    fun PDFView.Configurator.getPdfConfigurator(
        password: String? = null,
        defaultPage: Int? = 0,
        enableSwipe: Boolean? = true,
        nightMode: Boolean? = false,
        enableDoubletap: Boolean? = true,
        canScroll: Boolean? = true,
        enableAntialiasing: Boolean? = true,
        pageColor: Int? = Color.WHITE
    ): PDFView.Configurator {
        // Each nullable argument falls back to the default its parameter declares, so passing null
        // is the same as leaving it out; password alone is passed through as given. canScroll
        // becomes the tap handler's return value, and a page error shows a toast with the error
        // text.
        return this
            .password(password)
            .defaultPage(defaultPage ?: 0)
            .enableSwipe(enableSwipe ?: true)
            .nightMode(nightMode ?: false)
            .enableDoubletap(enableDoubletap ?: true)
            .onPageError { _, t ->
                ToastUtils.showToast(
                    getStringResource(R.string.error_string)
                        .format(t.message)
                )
            }
            .onTap { canScroll ?: true }
            .enableAntialiasing(enableAntialiasing ?: true)
            .spacing(0)
    }

    /**
     * A remote URL gives the last segment of its path, e.g. a path of /files/report.pdf gives
     * report.pdf. Any other name, a null name or a URL with no path gives
     * document_<position>_<current millis>, and a null position is printed as null.
     */
    fun getFileName(displayName: String?, position: Int?): String {
        val downloadedFilePath = displayName?.let { fileName ->
            if (isRemote(fileName)) {
                Uri.parse(fileName).path?.let { uriPath ->
                    uriPath.substring(uriPath.lastIndexOf("/") + 1, uriPath.length)
                }
            } else {
                "document_%s".format("${position}_${System.currentTimeMillis()}")
            }
        }
        return downloadedFilePath ?: "document_%s".format("${position}_${System.currentTimeMillis()}")
    }

    /** A document row (not an image): the attachment's MIME type names a PDF, the one document type picked. */
    fun isDocument(mimeType: String?): Boolean = isPdf(mimeType)

    fun isPdf(fileNameURL: String?): Boolean {
        return fileNameURL?.lowerCase()?.contains("pdf") ?: false
    }

    fun getSourceType(uri: String?): String {
        return if (isRemote(uri)) "internet" else "storage"
    }

    /**
     * Only the http and https schemes count as remote; content, file and scheme-less strings do
     * not.
     */
    fun isRemote(uri: String?): Boolean {
        return Uri.parse(uri).scheme == "https" || Uri.parse(uri).scheme == "http"
    }

    /** Opens a local PDF in a viewer app; a null path opens nothing. */
    fun openPdf(context: Context, localPath: String?) {
        localPath?.let {
            val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(Uri.parse(it), "application/pdf")
                // Assigning flags first and then adding NEW_TASK keeps both flags. Swapping the
                // two steps would drop NEW_TASK, which a non-activity Context needs to start an
                // activity.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(viewIntent)
        }
    }

    fun sharePdf(context: Context, localPath: String?) {
        localPath?.let { _localPath ->
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(_localPath))
            shareIntent.type = "application/pdf"
            // The read grant and the new-task flag are set on the chooser intent itself.
            val chooser = Intent.createChooser(shareIntent, "Share")?.apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }
    }
}

/*
 * Finds downloaded report PDFs in the app's files folder, shares them through a FileProvider,
 * starts downloads in other formats and logs these actions to Firebase. Sharing works only on a
 * file already downloaded under reports/report_<token>.pdf. Exporting and sending by email both go
 * to AppNavigator.startReportDownload.
 */
package reports

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.navigation2.AppNavigator
import java.io.File

/**
 * Generated report files: where a downloaded report is kept, sharing it, exporting it in another
 * format, and the analytics of these actions.
 */
object ReportFileHelper {

    /**
     * Must match the FileProvider authority the app declares, or getUriForFile throws
     * IllegalArgumentException.
     */
    private const val PROVIDER_AUTHORITY = "com.mtracker1.provider"

    /**
     * Name of the PDF file a report token is downloaded to.
     */
    fun getFileName(reportToken: String?, context: Context): String = "report_$reportToken.pdf"

    /**
     * The downloaded file of that name in the app's report folder, or null when it is not there.
     */
    fun findFile(fileName: String, context: Context): File? =
        File(File(context.filesDir, "reports"), fileName).takeIf { it.exists() }

    /**
     * Shares the downloaded PDF of the report; nothing happens when it was not downloaded.
     */
    fun shareFile(reportToken: String?, context: Context, reportName: String?) {
        // For the token "abc" this looks for reports/report_abc.pdf under filesDir; a null token
        // looks for report_null.pdf.
        val file = findFile(getFileName(reportToken, context), context) ?: return
        // A content URI lets another app read a private file without a file path.
        val uri = FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, reportName)
            // Without this grant the receiving app cannot open the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK allows the chooser to start from a context that is not an activity.
        context.startActivity(Intent.createChooser(intent, reportName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Downloads the report in the given format (pdf, csv, xlsx) to the device's downloads.
     */
    fun export(reportToken: String?, outputFormat: String?, context: Context, reportName: String?, viewModel: Any?) {
        // Always starts the download with false as the fourth argument.
        AppNavigator.startReportDownload(context, reportToken, outputFormat, false, reportName)
    }

    /**
     * Exports the report in the chosen format so it can be sent on.
     */
    fun sendReportByEmail(
        reportToken: String?,
        format: String?,
        context: Context,
        reportName: String?,
        fragmentManager: FragmentManager
    ) {
        // Goes through export, so it downloads the report in the given format.
        export(reportToken, format, context, reportName, null)
    }

    /**
     * isGenerated is sent as the text "true" or "false", and the event goes only to Firebase.
     */
    fun logEvent(reportName: String?, format: String?, eventName: String, isGenerated: Boolean = false) {
        val properties = EventProperties()
            .putString("Report_Name", reportName)
            .putString("Format", format)
            .putString("Generated", isGenerated.toString())
        AnalyticsTracker.logEvent(eventName, properties, AnalyticsTracker.AnalyticsService.FIREBASE)
    }
}

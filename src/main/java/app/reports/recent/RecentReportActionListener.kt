/*
 * Declares callbacks for opening, sharing and deleting one recent generated report.
 */
package app.reports.recent

import com.ixlevio.newReports.model.RecentGeneratedReportModel

interface RecentReportActionListener {
    fun onOpen(report: RecentGeneratedReportModel)
    fun onShare(report: RecentGeneratedReportModel)
    fun onDelete(report: RecentGeneratedReportModel)
}

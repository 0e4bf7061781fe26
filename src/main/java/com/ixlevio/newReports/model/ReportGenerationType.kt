/*
 * The codes match RecentGeneratedReportModel.reportGenerationType, whose default 0 reads as
 * IN_PROGRESS.
 */
package com.ixlevio.newReports.model

/**
 * State of a requested report file; value is the code the server uses.
 */
enum class ReportGenerationType(val value: Int) {
    IN_PROGRESS(0),
    ALREADY_GENERATED(1),
    GENERATION_FAILED(2)
}

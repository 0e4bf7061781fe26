package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a report file request: the file's URL once the report is ready.
 */
class ReportDownloadFileResponse(
    @SerializedName("url")
    val url: String? = null
)

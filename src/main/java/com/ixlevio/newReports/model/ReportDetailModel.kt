/*
 * The labels sit one level down, under data, so callers read data?.reportLabelList. success, data
 * and the list may each be null.
 */
package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName

/**
 * Details of a report type: the columns (labels) the report holds.
 */
data class ReportDetailModel(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("labels")
        val reportLabelList: List<String>? = null
    )
}

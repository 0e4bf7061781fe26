/*
 * Gson request body for generating a report; reportData defaults to true and timeFilter is sent
 * under the "filters" key.
 */
package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateReportRequestModel(
    @SerializedName("report_id")
    val reportId: Int? = null,
    @SerializedName("report_data")
    val reportData: Boolean = true,
    @SerializedName("filters")
    val timeFilter: HashMap<String, Any>? = null,
    @SerializedName("report_run_params")
    val reportParams: HashMap<String, Any>? = null,
)

/*
 * Request body naming a report, a start and end index and a filter map, which Gson serializes
 * under snake_case keys.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class AlertDataRequestModel(
    @SerializedName("report_id")
    val reportId: Long? = null,
    @SerializedName("start_index")
    val startIndex: Int? = null,
    @SerializedName("end_index")
    val endIndex: Int? = null,
    @SerializedName("filters")
    val appliedFilter: HashMap<String, Any>? = null
)

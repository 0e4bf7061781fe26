package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.vehicleFilter.model.BaseAutoCompleteValuesModel

/**
 * One filter a report asks for: its id, label, input kind (a ReportFilterType key), whether it is
 * required, the options to choose from and, for date ranges, the longest range allowed.
 */
data class ReportFiltersModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("input")
    val input: String? = null,
    @SerializedName("required")
    val required: Boolean? = null,
    @SerializedName("options")
    val options: List<BaseAutoCompleteValuesModel>? = null,
    @SerializedName("max_time_interval")
    val maxTimeInterval: Long? = null
)

package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * One filter of the alert list: its name and texts, the key its selection is stored under, the
 * autocomplete source of its options, and for a group the filters it holds.
 */
data class AlertFilter(
    @SerializedName("name")
    val filterName: String = "",
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("key")
    val filteringId: String = "",
    @SerializedName("autocomplete_id")
    val autoCompleteId: String? = null,
    @SerializedName("multi_select")
    val isMultiSelect: Boolean? = null,
    @SerializedName("placeholder")
    val placeholderText: String? = null,
    @SerializedName("error_text")
    val errorText: String? = null,
    @SerializedName("data_options")
    val dataOptions: List<AlertFilter>? = null
)

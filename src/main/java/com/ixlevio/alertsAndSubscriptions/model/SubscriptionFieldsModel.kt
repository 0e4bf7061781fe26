package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * One form field of an alert subscription: its key and input type, whether it is required, the
 * allowed range, the autocomplete source and the fields it depends on, and the value the user
 * picked. A field with options groups further fields of the same shape.
 */
data class SubscriptionFieldsModel(
    @SerializedName("key")
    var fieldKey: String? = null,
    @SerializedName("value")
    var fieldValue: Any? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("type")
    val fieldType: String? = null,
    @SerializedName("mandatory")
    val isMandatory: Boolean? = null,
    @SerializedName("multiple_allowed")
    val multipleAllowed: Boolean? = null,
    @SerializedName("autocomplete_id")
    val autoCompleteId: String? = null,
    @SerializedName("dependent_on")
    val dependentOn: List<String>? = null,
    @SerializedName("options")
    val options: List<SubscriptionFieldsModel>? = null,
    @SerializedName("option_values")
    val optionValues: List<EntityListDataModel>? = null,
    @SerializedName("min_value")
    val minimumAllowedValue: Int? = null,
    @SerializedName("max_value")
    val maximumAllowedValue: Int? = null,
    @SerializedName("error_message")
    val fieldError: String? = null
)

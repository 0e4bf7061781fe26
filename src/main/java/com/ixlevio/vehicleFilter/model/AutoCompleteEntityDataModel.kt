package com.ixlevio.vehicleFilter.model

/**
 * A filter field whose values come from an autocomplete list: its list key, the request field it
 * fills and whether it takes several values.
 */
data class AutoCompleteEntityDataModel(
    val autoCompleteKey: String?,
    val fieldKey: String?,
    val multipleAllowed: Boolean?
)

/*
 * Open base for autocomplete suggestions, which SubUserValuesModel extends. display fulfils
 * SelectableItem.
 */
package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import selection.SelectableItem

/**
 * One autocomplete suggestion: the value sent back in a filter and the text shown for it.
 */
@Keep
open class BaseAutoCompleteValuesModel : SelectableItem {
    /**
     * Typed Any, so Gson yields a String, Double, list or map to match the JSON.
     */
    @SerializedName("value")
    var value: Any? = null

    @SerializedName("display")
    override var display: String? = null
}

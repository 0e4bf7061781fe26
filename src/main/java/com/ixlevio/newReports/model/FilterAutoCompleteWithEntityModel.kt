/*
 * Holds an optional entity name together with its optional list of autocomplete suggestions of
 * type T.
 */
package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.ixlevio.vehicleFilter.model.BaseAutoCompleteValuesModel

@Keep
data class FilterAutoCompleteWithEntityModel<T : BaseAutoCompleteValuesModel>(
    val entity: String?,
//    List of suggestions
    val list: List<T>?,
)

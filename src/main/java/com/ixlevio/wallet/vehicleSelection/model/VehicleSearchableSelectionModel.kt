/*
 * One row of the selectable vehicle list, pairing a vehicle number with its selected state and
 * matching that row against search text.
 */
package com.ixlevio.wallet.vehicleSelection.model

import com.ixlevio.common.base.SearchableItem
import app.extensions.normalize

data class VehicleSearchableSelectionModel(var vehicleNumber: String? = null,
                                           var isSelected: Boolean? = false) : SearchableItem {

    /**
     * Normalizes both strings and checks, ignoring case, whether the number contains the
     * normalized query cut to the original query's length; a null query becomes empty and matches
     * any non-null number, while a null number never matches.
     */
    override fun doesSearchPresent(searchedText: String?): Boolean {
        val targetString = vehicleNumber?.normalize()
        return targetString?.contains(
            searchedText?.let { it.normalize()?.subSequence(0, it.length) } ?: "",
            ignoreCase = true
        ) == true
    }

    /**
     * Both fields count, so the same number with different selection states compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VehicleSearchableSelectionModel

        if (vehicleNumber != other.vehicleNumber) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vehicleNumber?.hashCode() ?: 0
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }
}

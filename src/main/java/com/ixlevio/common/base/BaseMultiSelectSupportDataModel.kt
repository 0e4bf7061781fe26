package com.ixlevio.common.base

import models.BaseModel

abstract class BaseMultiSelectSupportDataModel(var isSelected: Boolean = false) :  BaseModel() , SearchableItem {

    /**
     * Equality looks only at class and isSelected, so two different items of the same class with
     * equal selection compare equal; contains and remove in lists match by this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseMultiSelectSupportDataModel

        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        return isSelected.hashCode()
    }
}

package com.ixlevio.common.base

import models.BaseModel

abstract class BaseMultiSelectSupportDataModel(var isSelected: Boolean = false) :  BaseModel() , SearchableItem {

    /**
     * Equality requires the base model to be equal as well as the same class and isSelected;
     * contains and remove in lists match by this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BaseMultiSelectSupportDataModel

        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + isSelected.hashCode()
    }
}

/*
 * Base model for multi-select rows; each subclass must supply a title.
 */
package ui.bottomsheet

import com.ixlevio.common.base.BaseMultiSelectSupportDataModel

abstract class SelectableItem : BaseMultiSelectSupportDataModel() {
    abstract override fun getTitle(): String
}

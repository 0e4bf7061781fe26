/*
 * Base for searchable lists that treats a null list as empty and leaves the view type count and
 * refreshing to subclasses.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.SearchableItem

abstract class FuelListAdapter<T : SearchableItem> protected constructor(list: List<T>?) : BaseSearchAdapter<T>(list ?: emptyList()) {

    abstract fun getViewTypeCount(): Int

    abstract fun refreshData()

}

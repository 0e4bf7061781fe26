/*
 * Matches non-null items whose status is not 0, 1 or 12, so an item with a null status also
 * matches.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.taltazo.model.TaltaZo

class OtherStatusFilter : ItemFilter<TaltaZo> {
    override fun matches(item: TaltaZo?): Boolean {
        return item != null && item.status != 1 && item.status != 0 && item.status != 12
    }

}

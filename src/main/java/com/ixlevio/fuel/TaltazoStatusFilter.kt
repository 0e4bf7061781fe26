/*
 * A single status test on TaltaZo items, for any place that takes an ItemFilter<TaltaZo>.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.taltazo.model.TaltaZo

class TaltazoStatusFilter : ItemFilter<TaltaZo> {
    override fun matches(item: TaltaZo?): Boolean {
        // Passes the open tags, status 0 or 1; a null item or status is rejected.
        return item?.status == 0 || item?.status == 1
    }
}

/*
 * Matches items with status 12; a null item or a null status never matches.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.taltazo.model.TaltaZo

class Status12Filter : ItemFilter<TaltaZo> {
    override fun matches(item: TaltaZo?): Boolean {
        return item?.status?.equals(12) ?: false
    }

}

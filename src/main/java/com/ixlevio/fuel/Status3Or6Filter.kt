/*
 * Matches items whose status is 3 or 6; a null item or a null status never matches.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.ItemFilter
import com.ixlevio.taltazo.model.TaltaZo

class Status3Or6Filter : ItemFilter<TaltaZo> {
    override fun matches(item: TaltaZo?): Boolean {
        return if (item?.status?.equals(3) ?: false) {
            true
        } else item?.status?.equals(6) ?: false
    }

}

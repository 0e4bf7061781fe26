/*
 * Matches only TaltaZo items whose status equals 7, while a null item or a null status never
 * matches.
 */
package com.ixlevio.fuel

import com.ixlevio.common.base.ItemFilter

class BlockedTaltaZoFilter : ItemFilter<com.ixlevio.taltazo.model.TaltaZo> {
    override fun matches(item: com.ixlevio.taltazo.model.TaltaZo?): Boolean {
        return item?.status?.equals(7) ?: false
    }

}

/*
 * A process-wide singleton, created eagerly in the companion object, that forwards badge reads and
 * writes to FeatureFlags under the same key; the private constructor leaves getInstance as the
 * only way in.
 */
package overflow

import utils.FeatureFlags

/**
 * New-feature badges of the landing overflow menu. A badge is a discovery marker: it shows while
 * its key holds state 0 and stays hidden once a non-zero state is stored.
 */
class BadgeStateManager private constructor() {

    fun shouldShowBadge(key: String): Boolean = FeatureFlags.isMarkerVisible(key)

    fun updateBadgeState(key: String, state: Int) {
        FeatureFlags.updateValue(key, state)
    }

    companion object {
        private val instance = BadgeStateManager()

        @JvmStatic
        fun getInstance(): BadgeStateManager = instance
    }
}

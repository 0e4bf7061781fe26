/*
 * Builds new tabs on every read. Their ids are 0, 1 and 2 in list order, and each name comes from
 * getString with the matching string id at that moment.
 */
package alertfilters

import app.extensions.getString
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab

/**
 * The tabs of the alert feed, in the order AlertsFragment2 reads their positions: critical,
 * non critical, all.
 */
object AlertTabsProvider {
    val tabs: List<ActionableTab>
        get() = listOf(R.string.critical, R.string.non_critical, R.string.all).mapIndexed { index, title ->
            ActionableTab().apply {
                id = index
                name = getString(title)
            }
        }
}

/*
 * Matches only an exact, case-sensitive "critical" sub category; null or any other spelling fails.
 */
package alertfilters

import com.ixlevio.alertsAndSubscriptions.model.Alert
import com.ixlevio.common.base.ItemFilter

/**
 * Keeps the alerts of the critical sub category.
 */
class CriticalFilter : ItemFilter<Alert> {
    override fun matches(item: Alert): Boolean = item.subCategory == "critical"
}

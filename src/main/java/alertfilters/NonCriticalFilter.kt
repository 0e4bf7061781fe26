/*
 * The exact complement of CriticalFilter: a null sub category counts as non critical.
 */
package alertfilters

import com.ixlevio.alertsAndSubscriptions.model.Alert
import com.ixlevio.common.base.ItemFilter

/**
 * Keeps the alerts outside the critical sub category.
 */
class NonCriticalFilter : ItemFilter<Alert> {
    override fun matches(item: Alert): Boolean = item.subCategory != "critical"
}

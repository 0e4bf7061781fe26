/*
 * Tells DiffUtil that alerts sharing alertId are one item, redrawn only when whole-object equality
 * fails.
 */
package app.alerts

import androidx.recyclerview.widget.DiffUtil
import com.ixlevio.alertsAndSubscriptions.model.Alert

class AlertDiffCallback: DiffUtil.ItemCallback<Alert>() {
    override fun areItemsTheSame(oldAlert: Alert, newAlert: Alert) = oldAlert.alertId == newAlert.alertId

    override fun areContentsTheSame(oldAlert: Alert, newAlert: Alert) = oldAlert == newAlert
}

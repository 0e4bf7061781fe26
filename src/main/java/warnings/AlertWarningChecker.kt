/*
 * Maps an alert to a warning flag. Only an alert whose isSensorBased is exactly true and whose
 * isConfigurationsPresent is exactly false yields 0, so a null in either flag yields 1.
 */
package warnings

import com.ixlevio.alertsAndSubscriptions.model.Alert

/**
 * Tells whether an alert row needs a warning mark: 0 for a sensor-based alert that has no
 * configuration yet, 1 otherwise.
 */
object AlertWarningChecker {
    fun check(alert: Alert): Int =
        if (alert.isSensorBased == true && alert.isConfigurationsPresent == false) 0 else 1
}

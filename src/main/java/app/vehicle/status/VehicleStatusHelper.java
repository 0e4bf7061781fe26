/*
 * Turns vehicle state into display strings and looks up single vehicles by id. It builds
 * subscription expiry text, last-checked text and a renewal summary for expired and expiring
 * counts, and returns a vehicle's location or movement status. The text comes from localized
 * format strings in the passed Resources, and two methods read flags from the feature gating
 * manager on each call. All methods are static and keep no state.
 */
package app.vehicle.status;

import android.content.res.Resources;

import com.ixlevio.R;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import app.ui.DateFormatter;
import app.dashboard.feature.FeatureGatingManager;
import app.vehicle.manager.VehicleFragmentDataManager;

import app.dateformat.DateFormats;

public class VehicleStatusHelper {
    /**
     * Returns an empty string unless the vehicle has GPS installed and is flagged expired or
     * expiring. Expired is checked first, so a vehicle with both flags gets the expired text. The
     * flags decide the state, and the timestamp only picks the wording.
     */
    public static String getExpiryStatusText(Vehicle vehicle, Resources res) {
        String status = "";
        long today = System.currentTimeMillis();
        // The expires_at timestamp is what gets checked against the day windows and then
        // formatted as a date.
        long expirationDate = vehicle.getExpires_at();
        // Today's window is built once and used by both branches, and the other windows come from
        // DateFormatter with day offsets -1 and 1 from now.
        long todayStart = DateFormatter.getDayStart(today, 0);
        long todayEnd = DateFormatter.getDayEnd(today, 0);
        if (vehicle.isGpsInstalled()) {
            if (vehicle.isExpired()) {
                long yesterdayStart = DateFormatter.getDayStart(today, -1);
                long yesterdayEnd = DateFormatter.getDayEnd(today, -1);
                // Both bounds are strict, so a timestamp exactly on a window's start or end falls
                // through to the dated message. Example: an expired vehicle whose expires_at lies
                // inside the offset -1 window gets subs_expired_yesterday, and one that expired
                // three days ago gets subs_expired_since with its formatted date.
                if (expirationDate > todayStart && expirationDate < todayEnd) status = res.getString(R.string.subs_expired_today);
                else if (expirationDate > yesterdayStart && expirationDate < yesterdayEnd) status = res.getString(R.string.subs_expired_yesterday);
                else
                    status = String.format(res.getString(R.string.subs_expired_since), DateFormats.INSTANCE.getDateFormat().format(expirationDate));
            } else if (vehicle.isExpiring()) {
                long tomorrowStart = DateFormatter.getDayStart(today, 1);
                long tomorrowEnd = DateFormatter.getDayEnd(today, 1);
                // Works like the expired branch but uses the offset 1 window, and any later date
                // gets subs_expiring_on with the formatted date.
                if (expirationDate > todayStart && expirationDate < todayEnd) status = res.getString(R.string.subs_expiring_today);
                else if (expirationDate > tomorrowStart && expirationDate < tomorrowEnd) status = res.getString(R.string.subs_expiring_tomorrow);
                else status = String.format(res.getString(R.string.subs_expiring_on), DateFormats.INSTANCE.getDateFormat().format(expirationDate));
            }
        }
        return status;
    }

    public static String getLastCheckedText(Resources resources, Long lastChecked) {
        // Null resources give an empty string before lastChecked is looked at. A null lastChecked
        // gives the not-available text, and any other value is formatted into last_checked.
        if (resources == null) return "";
        return lastChecked == null ? resources.getString(R.string.last_data_received_not_available) : resources.getString(R.string.last_checked, DateFormatter.formatTimestamp(lastChecked));
    }

    public static String getRenewalText(int expiredCount, int expiringCount, Resources res) {
        String renewalText = "";
        // Two zero counts give empty text, and a single zero count picks the message for the other
        // count alone. Example: 0 expired and 3 expiring formats veh_not_expired_and_expiring with
        // 3. Only equality with zero is tested, so negative counts take the same branches as
        // positive ones.
        if (expiredCount == 0 && expiringCount == 0) renewalText = "";
        else if (expiredCount == 0) renewalText = String.format(res.getString(R.string.veh_not_expired_and_expiring), Integer.valueOf(expiringCount));
        else if (expiringCount == 0) renewalText = String.format(res.getString(R.string.veh_expired_and_no_expiring), Integer.valueOf(expiredCount));
        else {
            // With both counts nonzero and general_vehicle_renewal on, the combined text becomes
            // the argument of raise_renewal_request. With the flag off, the combined text is
            // returned as is. Example: 2 expired and 1 expiring formats veh_expired_and_expiring
            // with 2, then 1.
            if (FeatureGatingManager.Companion.getInstance().isFeatureEnabled("general_vehicle_renewal")) renewalText = String.format(res.getString(R.string.raise_renewal_request), String.format(res.getString(R.string.veh_expired_and_expiring), Integer.valueOf(expiredCount), Integer.valueOf(expiringCount)));
            else renewalText = String.format(res.getString(R.string.veh_expired_and_expiring), Integer.valueOf(expiredCount), Integer.valueOf(expiringCount));
        }
        return renewalText;
    }

    public static Location getVehicleLocation(long vehicleId) {
        // Null means the data manager had no vehicle for that id; a found vehicle's location is
        // returned as the vehicle gives it.
        Vehicle vehicle = VehicleFragmentDataManager.Companion.getInstance().getVehicleByLongId(vehicleId);
        if (vehicle != null) return vehicle.getLocation();
        return null;
    }

    public static int getMovementStatus(long vehicleId) {
        Vehicle vehicle = VehicleFragmentDataManager.Companion.getInstance().getVehicleByLongId(vehicleId);
        // Returns 6 when no vehicle is found, so callers always get an int; otherwise it returns
        // the vehicle's own status value.
        if (vehicle == null) return 6;
        return vehicle.getMovementStatus();
    }

    public static boolean isConsistentMotionStatusEnabled() {
        // Reads the flag on every call, so a change in the gating manager shows up on the next
        // call.
        return FeatureGatingManager.Companion.getInstance().isFeatureEnabled("consistent_motion_status");
    }
}

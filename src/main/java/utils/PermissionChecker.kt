/*
 * Returns true when either the fine or the coarse location permission is granted, so a coarse-only
 * grant counts; hasPermission is the same check under another name.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether the app may read the device location (fine or coarse).
 */
object PermissionChecker {

    @JvmStatic
    fun isLocationAllowed(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(context: Context): Boolean = isLocationAllowed(context)
}

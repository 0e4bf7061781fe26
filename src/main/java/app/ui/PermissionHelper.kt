/*
 * Wraps ContextCompat checks and ActivityCompat requests. A request's answer arrives in the
 * activity's onRequestPermissionsResult under the given request code. There, isPermissionGranted
 * reads the answer and handlePermissionResult records which permissions were asked. Storage checks
 * all go through isGranted, and the many storage methods are aliases of it or of
 * requestPermission.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks and requests. Storage permission is needed for files below Android 13;
 * from 13 on the app reads media through pickers and needs none.
 */
object PermissionHelper {

    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Recomputed on each read. On Android 13 and later it is empty, and all() over an empty array
     * is true, so storage always counts as granted there.
     */
    private val STORAGE_PERMISSIONS: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) emptyArray()
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Compares against PERMISSION_GRANTED, so a denied or unknown permission gives false.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all { hasPermission(context, it) }

    @JvmStatic fun hasCameraPermission(context: Context): Boolean = hasPermission(context, Manifest.permission.CAMERA)

    /** Storage access for saving and picking files. */
    @JvmStatic fun isGranted(context: Context): Boolean = hasAllPermissions(context, STORAGE_PERMISSIONS)
    @JvmStatic fun hasFilePermission(context: Context): Boolean = isGranted(context)
    @JvmStatic fun hasStoragePermission(context: Context): Boolean = isGranted(context)
    @JvmStatic fun isStoragePermissionGranted(context: Context): Boolean = isGranted(context)
    @JvmStatic fun isDocumentPermissionGranted(context: Context): Boolean = isGranted(context)
    @JvmStatic fun check(activity: Activity): Boolean = isGranted(activity)

    /** True when every result is a grant (and there is at least one). */
    @JvmStatic
    fun isPermissionGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)

    /** Asks for storage access. */
    @JvmStatic
    fun requestPermission(activity: Activity, requestCode: Int) {
        // Because of the empty-list guard, on Android 13 and later nothing is requested and no
        // result callback comes back.
        if (STORAGE_PERMISSIONS.isNotEmpty()) ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode)
    }
    @JvmStatic fun requestStoragePermission(activity: Activity, requestCode: Int) = requestPermission(activity, requestCode)
    @JvmStatic fun askStoragePermission(activity: Activity, requestCode: Int) = requestPermission(activity, requestCode)
    @JvmStatic fun request(activity: Activity, requestCode: Int) = requestPermission(activity, requestCode)

    /**
     * Asks for the location permissions the app starts with when any is missing, and returns
     * whether it asked.
     */
    @JvmStatic
    fun shouldRequestPermissions(activity: Activity): Boolean {
        // Only the missing permissions are asked for: if coarse is granted and fine is not, only
        // fine is requested.
        val missing = LOCATION_PERMISSIONS.filter { !hasPermission(activity, it) }
        if (missing.isEmpty()) return false
        // The answer returns under LOCATION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), LOCATION_REQUEST_CODE)
        return true
    }

    const val LOCATION_REQUEST_CODE = 1001

    /**
     * Remembers each permission that has been asked for, so a later check can tell a first request
     * from a repeat one.
     */
    @JvmStatic
    fun handlePermissionResult(activity: Activity, permissions: Array<out String>) {
        // A private preferences file keyed by permission name. Each key is set to true whether or
        // not the permission was granted, and nothing here clears it.
        val prefs = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE).edit()
        permissions.forEach { prefs.putBoolean(it, true) }
        // apply writes to disk in the background, but reads see the new values at once.
        prefs.apply()
    }
}

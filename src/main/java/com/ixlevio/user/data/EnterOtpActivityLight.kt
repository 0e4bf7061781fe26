/*
 * Puts EnterOtpFragment straight into the window's content view, built from the number, phone id
 * and source in the starting intent. After the location permission answer, it restarts the app
 * through the splash and closes itself.
 */
package com.ixlevio.user.data

import android.os.Bundle
import app.login.EnterOtpFragment
import app.ui.PermissionHelper
import com.ixlevio.common.base.BaseFragmentContainerActivity

/**
 * Hosts the OTP entry for the phone number in the extras "number" and "phone_id"; "source" tells
 * the step where the user came from.
 */
class EnterOtpActivityLight : BaseFragmentContainerActivity() {

    /**
     * The window's content root serves as the container, so no layout is inflated.
     */
    override fun getContainerId(): Int = android.R.id.content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores the fragment itself; adding another here
        // would put a second copy on top.
        if (savedInstanceState != null) return
        // A missing number or source becomes an empty string, and a missing phone id becomes 0.
        val fragment = EnterOtpFragment.newInstance(
            intent.getStringExtra("number") ?: "",
            intent.getLongExtra("phone_id", 0L),
            intent.getStringExtra("source") ?: ""
        )
        supportFragmentManager.beginTransaction().replace(getContainerId(), fragment).commit()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The location asked for after a correct OTP (EnterOtpFragment.handleLoginSuccess): granted or not, the
        // logged-in start goes on through the splash, as when it was already granted.
        if (requestCode == PermissionHelper.LOCATION_REQUEST_CODE) {
            PermissionHelper.handlePermissionResult(this, permissions)
            getAppNavigator().restartSplash(this)
            // Finishing closes the OTP screen so it is not left behind the splash it just started.
            finish()
        }
    }
}

/*
 * Each activity owns one AppNavigator, made at construction. The connectivity check runs on every
 * resume while it is enabled, so turning it off in onCreate takes effect from the first resume.
 */
package com.ixlevio.common.base

import androidx.appcompat.app.AppCompatActivity
import app.navigation2.AppNavigator
import app.network.NetworkUtils

/**
 * Base of screens that open other screens through the AppNavigator and, unless they turn it off,
 * show the no-internet bar when they resume offline.
 */
abstract class BaseActivity2 : AppCompatActivity() {

    private val appNavigator = AppNavigator()

    private var internetStatusEnabled = true

    fun getAppNavigator(): AppNavigator = appNavigator

    /** Whether resuming offline shows the no-internet bar; screens with their own bar turn it off. */
    fun setInternetStatusEnabled(enabled: Boolean) {
        internetStatusEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        if (internetStatusEnabled) {
            // The content root is passed so the check has a view to attach its bar to.
            NetworkUtils.checkConnectivity(findViewById(android.R.id.content))
        }
    }
}

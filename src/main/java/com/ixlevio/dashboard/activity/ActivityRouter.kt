/*
 * Each call builds a new AppNavigator and hands it the activity; the deep link is opened with its
 * boolean flag set to false.
 */
package com.ixlevio.dashboard.activity

import android.app.Activity
import android.net.Uri
import app.navigation2.AppNavigator

/**
 * Routes from screens that are not sure what is behind them: home, or the screen a link names.
 */
object ActivityRouter {
    @JvmStatic
    fun openHome(activity: Activity) = AppNavigator().openLanding(activity)

    @JvmStatic
    fun openUri(activity: Activity, uri: Uri?) = AppNavigator().openDeepLink(activity, uri, false)
}

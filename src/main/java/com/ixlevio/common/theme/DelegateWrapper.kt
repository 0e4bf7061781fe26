/*
 * Returns the given delegate unchanged, so activities that call this hook get the platform
 * AppCompatDelegate back.
 */
package com.ixlevio.common.theme

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

/**
 * The AppCompatDelegate an activity uses. The app's language is applied to the resources by
 * DeviceUtils.setLanguage, so every activity keeps the platform delegate.
 */
object DelegateWrapper {
    @JvmStatic
    fun wrap(activity: Activity, delegate: AppCompatDelegate): AppCompatDelegate = delegate
}

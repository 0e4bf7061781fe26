/*
 * Android creates this object before any other component. onCreate stores it for getInstance and
 * then builds the dependency graph. A lifecycle callback counts started activities, so
 * isInForeground stays true while the user moves from one screen to another. The class also
 * supplies the device locale through AppDetailsRequester and WorkManager's configuration through
 * Configuration.Provider.
 */
package com.ixlevio.common.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.di.AppComponentHolder
import androidx.work.Configuration
import app.ui.DeviceUtils
import com.ixlevio.datetimepicker.AppDetailsRequester
import java.util.Locale

/**
 * The application: builds the dependency graph before anything else runs, keeps the activity that
 * is currently resumed and whether any activity of the app is started (in the foreground), and
 * gives screens the app language's locale.
 */
class LocoApplication : Application(), AppDetailsRequester, Configuration.Provider {

    /**
     * Only setCurrentActivity changes this; the lifecycle callbacks leave it alone, so a stored
     * activity stays referenced until it is replaced or set to null.
     */
    private var currentActivity: Activity? = null

    /**
     * Raised on each start and lowered on each stop. For example, A started (1), B started (2), A
     * stopped (1) still counts as in the foreground.
     */
    private var startedActivities = 0

    /** True while at least one activity of the app is started. */
    val isInForeground: Boolean
        get() = startedActivities > 0

    override fun getLocale(): Locale = DeviceUtils.getLocale()

    /** WorkManager starts on first use (the notification-event worker) with its default setup. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    fun getCurrentActivity(): Activity? = currentActivity

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the graph is built, so code run during initialize can already call
        // getInstance; calling getInstance before onCreate throws, because the property is
        // lateinit.
        instance = this
        // Every getter of the holder needs the component, so it is built first.
        AppComponentHolder.getInstance().initialize(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private lateinit var instance: LocoApplication

        /** Set once the user leaves the update screen without updating; optional updates are then not offered again. */
        @JvmField
        var debugEnabled = false

        @JvmStatic
        fun getInstance(): LocoApplication = instance
    }
}

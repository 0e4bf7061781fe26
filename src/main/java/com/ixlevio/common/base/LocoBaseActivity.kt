/*
 * Keeps the application's current-activity reference in step with the foreground screen. It is set
 * in onResume and cleared on pause or destroy only while it still points here. On resume it also
 * sends the user back through the splash screen when the app has not initialised, saving any deep
 * link first. It then checks network connectivity against the content view.
 */
package com.ixlevio.common.base

import android.os.Bundle
import android.os.Handler
import android.view.View
import app.di.AppComponentHolder
import app.network.NetworkUtils
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.manager.AppInitialiser
import preferences.PreferenceManager

abstract class LocoBaseActivity : BaseActivity() {
    lateinit var locoApplication: LocoApplication

    /**
     * Injection runs when the activity is constructed, before onCreate.
     */
    init {
        AppComponentHolder.instance.let {
            it.locoBaseActivityComponent().let { loc ->
                loc.inject(this)
            }
        }
    }

    private var handler: Handler? = null

    private var pendingRunnable: Runnable? = null

    private fun unregisterCurrentActivity() {
        // The identity check keeps a newer activity that has already registered itself from being
        // cleared when this one pauses or is destroyed later.
        if (this == locoApplication.getCurrentActivity()) {
            locoApplication.setCurrentActivity(null)
        }
    }

    open fun forwardIntentIfNotInitialised() {
        if (!isAppInitialised()) {
            // Keep the deep link so it can be handled once the app has initialised
            intent.data?.let {
                val data = it
                val preferenceManager = PreferenceManager.instance
                preferenceManager.putString("pending_deeplink", data.toString())
            }
            activityNavigator.restartSplashWithIntent(
                this,
                intent
            )
            // Finishing removes this screen, so the restarted splash takes its place.
            finish()
        }
    }

    protected fun isAppInitialised() = AppInitialiser.getInstance().isInitialised

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so code run from it can already use locoApplication.
        locoApplication = applicationContext as LocoApplication
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        unregisterCurrentActivity()
        super.onDestroy()
        // Drops a still-queued runnable so it cannot run after the activity is destroyed.
        if (pendingRunnable != null && handler != null) {
            handler!!.removeCallbacks(pendingRunnable!!)
        }
    }

    override fun onPause() {
        unregisterCurrentActivity()
        super.onPause()
    }

    protected open fun onLayoutReady() {}

    protected open fun onViewHolderReady(view: View) {}

    protected fun setupLayout(layoutId: Int, viewHolderId: Int) {
        setContentView(layoutId)
        onLayoutReady()
        // viewHolderId must exist in layoutId, because the found view goes to a non-null
        // parameter.
        val rv = findViewById<View>(viewHolderId)
        onViewHolderReady(rv)
    }

    override fun onResume() {
        super.onResume()
        forwardIntentIfNotInitialised()
        locoApplication.setCurrentActivity(this)
        NetworkUtils.checkConnectivity(findViewById(android.R.id.content))
    }

}

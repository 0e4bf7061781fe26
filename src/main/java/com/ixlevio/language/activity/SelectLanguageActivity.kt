/*
 * Hosts a language-selection fragment and logs how long the screen stayed visible. onCreate reads
 * the "source" extra and shows the up arrow unless that extra is "onboarding". It builds and
 * inserts the fragment only when the extra is present, so a missing source leaves the container
 * empty. onStart stamps the time that onStop subtracts, so each visible span is logged once per
 * stop.
 */
package com.ixlevio.language.activity

import android.os.Bundle
import app.analytics2.AnalyticsLogger
import analytics3.AnalyticsTracker
import app.vehicle.injection.LanguageFragment
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentContainerActivity

class SelectLanguageActivity : BaseFragmentContainerActivity() {

    private var languageFragment: LanguageFragment? = null
    private var timerStartingTime: Long = 0

    override fun getContainerId(): Int {
        return R.id.fragment_container
    }
    override fun onBackPressed() {
        // Lets the fragment handle the close before the default back handling runs.
        languageFragment?.handleClose()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_language)
        val source = intent.getStringExtra("source")
        supportActionBar?.setDisplayHomeAsUpEnabled(source != "onboarding")
        source?.let {
            languageFragment = LanguageFragment.newInstance(it)
            languageFragment?.let {
                replaceFragment(it , false ,source)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        timerStartingTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        trackScreenTime()
    }

    private fun trackScreenTime() {
        val timeSpent = System.currentTimeMillis() - timerStartingTime
        // The event uses the session id as it stands before the next line overwrites it.
        AnalyticsLogger.logViewEvent(AnalyticsTracker.sessionId, timeSpent)
        AnalyticsTracker.sessionId = "Select Language"
    }
}

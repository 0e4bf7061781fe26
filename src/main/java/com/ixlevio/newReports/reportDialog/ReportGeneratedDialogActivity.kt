/*
 * The activity shows nothing but a PopUpDialogFragment built from intent extras, and every button
 * finishes it. When the activity is recreated, the restored dialog is found by tag and reused, so
 * a second one is never shown. The click listener is set again on every create, which points the
 * dialog at the current activity instance.
 */
package com.ixlevio.newReports.reportDialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.AppNavigator
import dialogs2.PopUpDialogFragment

/**
 * Tells that a requested report is ready (or failed) from wherever the app is, as a pop-up over a
 * screenless activity: "got it" closes it, "view report" opens the recent reports.
 */
class ReportGeneratedDialogActivity : AppCompatActivity(), PopUpDialogFragment.ButtonClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing state or description becomes empty text, while the title and button labels
        // stay null when their extras are absent.
        val dialog = supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? PopUpDialogFragment
            ?: PopUpDialogFragment.newInstance(
                status = intent.getStringExtra("dialog_state") ?: "",
                description = intent.getStringExtra("dialog_description") ?: "",
                title = intent.getStringExtra("dialog_title"),
                showDualButtons = true,
                primaryButtonText = intent.getStringExtra("primary_button_text"),
                secondaryButtonText = intent.getStringExtra("secondary_button_text")
            ).also { it.show(supportFragmentManager, DIALOG_TAG) }
        dialog.setButtonClickListener(this)
    }

    override fun onPositiveClicked() {
        finish()
    }

    override fun onGotItClicked() {
        finish()
    }

    /**
     * Opens the recent reports from this activity's context first, then closes the pop-up host.
     */
    override fun onSecondaryButtonClicked() {
        AppNavigator().openRecentReport(this)
        finish()
    }

    companion object {
        private const val DIALOG_TAG = "report_generated_dialog"
    }
}

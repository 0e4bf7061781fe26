/*
 * Two callbacks: one starts the issue report, the other passes the title view of the page now
 * shown.
 */
package reportissue

import android.view.View

/**
 * A screen that offers "report an issue": onClick starts the report, onFragmentTitleChanged tells
 * it the title view of the page now shown.
 */
interface ReportIssueCallback {
    fun onClick()
    fun onFragmentTitleChanged(view: View)
}

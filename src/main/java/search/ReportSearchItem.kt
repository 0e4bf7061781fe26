/*
 * Shows or hides the placeholder message and the vehicle search hint of the report screen. Both
 * views are looked up once by id; when either is missing, its methods do nothing.
 */
package search

import android.view.View
import android.widget.TextView
import com.ixlevio.R

/**
 * The search state of the per-vehicle report screen (fragment_report): while no vehicle is picked it
 * shows a message (with an optional second line) in the placeholder and a hint in the vehicle search
 * field; both go once the report tabs are shown.
 */
class ReportSearchItem(
    root: View,
    private val message: String,
    private val subMessage: String,
    private val searchHint: String
) {

    /**
     * Null when the layout lacks the view; the methods below then skip it.
     */
    private val messageView: TextView? = root.findViewById(R.id.report_message)
    private val searchField: TextView? = root.findViewById(R.id.input_txt)

    fun showMessage() {
        // An empty subMessage shows only message; otherwise they go on two lines, e.g. "No
        // vehicle" and "Pick one" become "No vehicle\nPick one".
        messageView?.text = if (subMessage.isEmpty()) message else message + "\n" + subMessage
        messageView?.visibility = View.VISIBLE
    }

    fun hideMessage() {
        messageView?.visibility = View.GONE
    }

    fun showSearchHint() {
        searchField?.hint = searchHint
    }

    fun hideSearchHint() {
        // A null hint leaves the field with no hint.
        searchField?.hint = null
    }
}

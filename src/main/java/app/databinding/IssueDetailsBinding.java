/*
 * Wraps an already inflated issue-details layout rooted in a ConstraintLayout and exposes its
 * reported-on and updated-on edit views and a status text view. There is no inflate method. bind
 * looks up five children by id in order, requires each one, and throws a NullPointerException
 * naming the first one missing.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoEditTextView;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class IssueDetailsBinding {
    private final ConstraintLayout rootView;

    public final LocoEditTextView issueReportedOn;

    public final LocoTextView issueStatus;

    public final LocoEditTextView issueUpdatedOn;

    private IssueDetailsBinding(ConstraintLayout rootView,
            LocoEditTextView issueReportedOn,
            LocoTextView issueStatusView,
            LocoSeparator issueStatusBottomLine,
            LocoTextView issueStatusTv,
            LocoEditTextView issueUpdatedOn) {
        this.rootView = rootView;
        this.issueReportedOn = issueReportedOn;
        this.issueStatus = issueStatusTv;
        this.issueUpdatedOn = issueUpdatedOn;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes an existing view; a root that is not a ConstraintLayout fails only at the final cast,
     * after all five lookups have passed.
     */
    public static IssueDetailsBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.issue_reported_on;
            LocoEditTextView issueReportedOn = (LocoEditTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (issueReportedOn == null) {
                break missingId;
            }

            id = R.id.issue_status;
            LocoTextView issueStatus = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (issueStatus == null) {
                break missingId;
            }

            // The bottom separator is required as well: if it is missing, bind throws even when
            // every text view is present.
            id = R.id.issue_status_bottom_line;
            LocoSeparator issueStatusBottomLine = (LocoSeparator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (issueStatusBottomLine == null) {
                break missingId;
            }

            id = R.id.issue_status_tv;
            LocoTextView issueStatusTv = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (issueStatusTv == null) {
                break missingId;
            }

            id = R.id.issue_updated_on;
            LocoEditTextView issueUpdatedOn = (LocoEditTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (issueUpdatedOn == null) {
                break missingId;
            }

            return new IssueDetailsBinding((ConstraintLayout) view, issueReportedOn, issueStatus,
                    issueStatusBottomLine, issueStatusTv, issueUpdatedOn);
        }
        // Example: with issue_status_tv missing, the first three lookups pass, id stays at
        // R.id.issue_status_tv, and the message ends with that entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the add-money dialog so callers do not look them up by ID.
 * Callers either inflate dialog_add_money through one of the two inflate overloads, both of which
 * end in bind, or pass an already-inflated root straight to bind. bind resolves the button row,
 * the credit amount field, the heading and the notes field in that order. It builds the binding
 * only when all four are found. The included button row is wrapped in its own
 * PartialTransactMoneyButtonBinding rather than kept as a plain View.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

public final class AddMoneyDialogBinding {
    public final PartialTransactMoneyButtonBinding dialogButtons;

    public final LocoTextInputEditText creditAmount;

    public final TextView dialogHeading;

    public final LocoTextInputEditText notes;

    private final RelativeLayout root;

    private AddMoneyDialogBinding(RelativeLayout rootView,
            PartialTransactMoneyButtonBinding dialogButtons, LocoTextInputEditText creditAmount,
            TextView dialogHeading, LocoTextInputEditText notes) {
        this.root = rootView;
        this.dialogButtons = dialogButtons;
        this.creditAmount = creditAmount;
        this.dialogHeading = dialogHeading;
        this.notes = notes;
    }

    public static AddMoneyDialogBinding bind(View rootView) {
        int id;
        // Each step stores its ID in id before searching. A break therefore leaves id holding the
        // first view that was not found, and the exception below names exactly that view. Views
        // later in the order are never checked.
        missing_block: {
            id = R.id.dialog_button_layout;
            View dialogButtonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonLayout == null) {
                break missing_block;
            }
            // The button row is an included layout, so the view found for dialog_button_layout is
            // bound as its own binding here; a missing child inside it fails in that bind call.
            PartialTransactMoneyButtonBinding dialogButtons = PartialTransactMoneyButtonBinding.bind(dialogButtonLayout);
            id = R.id.dialog_credit_amount;
            LocoTextInputEditText creditAmount = (LocoTextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (creditAmount == null) {
                break missing_block;
            }
            id = R.id.dialog_heading;
            TextView dialogHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogHeading == null) {
                break missing_block;
            }
            id = R.id.notes;
            LocoTextInputEditText notes = (LocoTextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notes == null) {
                break missing_block;
            }
            // The root must be a RelativeLayout; a root of any other type throws
            // ClassCastException at this cast.
            return new AddMoneyDialogBinding((RelativeLayout) rootView, dialogButtons,
                    creditAmount, dialogHeading, notes);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message is
        // readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AddMoneyDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container until the caller adds
        // it somewhere.
        return inflate(inflater, null, false);
    }

    public static AddMoneyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the parent only supplies layout params. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

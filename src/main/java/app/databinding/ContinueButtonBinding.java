/*
 * Finds the continue button inside an already-inflated LinearLayout root and wraps it. bind throws
 * when the button is absent, and the button is the only view this binding keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

public final class ContinueButtonBinding {
    public final LocoButton continueButton;

    private ContinueButtonBinding(LinearLayout rootView, LocoButton continueButton,
            LinearLayout root) {
        this.continueButton = continueButton;
    }

    public static ContinueButtonBinding bind(View rootView) {
        int id;
        // If the lookup fails, control breaks here with id still set to continue_button, and the
        // message below names that ID.
        missingId: {
            id = R.id.continue_button;
            LocoButton continueButton = (LocoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException; the same
            // instance fills both the rootView and root parameters.
            LinearLayout root = (LinearLayout) rootView;
            return new ContinueButtonBinding(root, continueButton, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

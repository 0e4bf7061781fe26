/*
 * Wraps a toolbar whose root view is itself a LocoCustomToolbar, containing a spinner-style row
 * with a vehicle number and a down arrow. bind requires the arrow, the spinner row and the vehicle
 * number text to exist. It exposes the spinner row and the vehicle number as public fields and the
 * root through getToolbar. There is no inflate method; callers inflate the layout themselves and
 * pass its root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoCustomToolbar;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class SpinnerToolbarBinding {
    public final ConstraintLayout spinnerToolbar;

    /**
     * The bound root, returned by getToolbar instead of the usual getRoot.
     */
    private final LocoCustomToolbar rootView;

    public final LocoTextView vehicleNumber;

    private SpinnerToolbarBinding(LocoCustomToolbar rootView, LocoImageView downArrow,
            ConstraintLayout spinnerToolbar, LocoCustomToolbar toolbar, LocoTextView vehicleNumber) {
        this.rootView = rootView;
        this.spinnerToolbar = spinnerToolbar;
        this.vehicleNumber = vehicleNumber;
    }

    public static SpinnerToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            // The arrow is looked up so a layout without down_arrow fails with that ID, even
            // though the binding does not keep the arrow.
            id = R.id.down_arrow;
            LocoImageView downArrow = (LocoImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (downArrow == null) {
                break missingId;
            }

            id = R.id.spinner_toolbar;
            ConstraintLayout spinnerToolbar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spinnerToolbar == null) {
                break missingId;
            }

            // The toolbar is the root itself, not a child, so no lookup or null check is needed;
            // the cast requires the root to be a LocoCustomToolbar.
            LocoCustomToolbar toolbar = (LocoCustomToolbar) rootView;

            id = R.id.vehicle_number;
            LocoTextView vehicleNumber = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vehicleNumber == null) {
                break missingId;
            }

            // The same toolbar instance is passed as both root and toolbar.
            return new SpinnerToolbarBinding(toolbar, downArrow, spinnerToolbar,
                    toolbar, vehicleNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LocoCustomToolbar getToolbar() {
        return rootView;
    }
}

/*
 * Binds the report viewer layout. bind requires an orientation icon, its card and a PDFView from
 * the barteksc pdf viewer library, and stores them with the ConstraintLayout root. inflate builds
 * the layout detached and defers to bind. No parent-less inflate overload is declared, so callers
 * always pass a parent argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoCardView;
import com.ixlevio.common.widget.LocoBrandColorImageView;

public final class FragmentViewReportBinding {

    private final ConstraintLayout rootView;
    public final LocoBrandColorImageView orientationIcon;
    public final LocoCardView orientationView;
    public final PDFView pdfView;

    private FragmentViewReportBinding(ConstraintLayout rootView,
        LocoBrandColorImageView orientationIcon, LocoCardView orientationView,
        PDFView pdfView) {
        this.rootView = rootView;
        this.orientationIcon = orientationIcon;
        this.orientationView = orientationView;
        this.pdfView = pdfView;
    }


    public static FragmentViewReportBinding bind(View rootView) {
        // id records the lookup in progress. For example, a missing pdf_view leaves id at
        // R.id.pdf_view for the exception.
        int id;
        id = R.id.orientation_icon;
        LocoBrandColorImageView orientationIcon = ViewBindings.findChildViewById(rootView, R.id.orientation_icon);
        if (orientationIcon != null) {
            id = R.id.orientation_view;
            LocoCardView orientationView = ViewBindings.findChildViewById(rootView, R.id.orientation_view);
            if (orientationView != null) {
                id = R.id.pdf_view;
                PDFView pdfView = ViewBindings.findChildViewById(rootView, R.id.pdf_view);
                if (pdfView != null) {
                    // The cast requires the layout root to be a ConstraintLayout.
                    return new FragmentViewReportBinding((ConstraintLayout) rootView,
                        orientationIcon, orientationView, pdfView);
                }
            }
        }
        // getResourceName expands the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentViewReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // parent may be null only when attachToParent is false, because the root is added to it by
        // hand.
        View root = inflater.inflate(R.layout.fragment_view_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

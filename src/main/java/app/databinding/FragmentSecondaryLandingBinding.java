/*
 * Binds the secondary landing fragment layout. bind requires the tab fragment container and the
 * included toolbar, then wraps the toolbar in a ToolbarBinding and stores it. If either lookup
 * fails, it throws naming the first id not found. The inflate methods build the tree detached and
 * defer to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class FragmentSecondaryLandingBinding {

    private final ConstraintLayout rootView;
    public final ToolbarBinding toolbarBinding;

    private FragmentSecondaryLandingBinding(ConstraintLayout rootView,
        FragmentContainerView landingSecondaryTabsFragmentContainer,
        ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
    }


    public static FragmentSecondaryLandingBinding bind(View rootView) {
        // id holds the id being looked up. For example, a missing toolbar leaves id at
        // R.id.toolbar, which the exception then names.
        int id;
        id = R.id.landing_secondary_tabs_fragment_container;
        FragmentContainerView landingSecondaryTabsFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.landing_secondary_tabs_fragment_container);
        if (landingSecondaryTabsFragmentContainer != null) {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                // The stored field is the toolbar's binding, created from the included view, not
                // the view itself.
                ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
                // The cast requires the layout root to be a ConstraintLayout.
                return new FragmentSecondaryLandingBinding((ConstraintLayout) rootView,
                    landingSecondaryTabsFragmentContainer,
                    binding_toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSecondaryLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSecondaryLandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_secondary_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the web_view_driver_scrap layout. bind checks four child ids in order, wraps the included
 * view found under driver_verification_layout in a CalvaLixBinding, and casts the root to
 * CoordinatorLayout. It then keeps the resolved views in public fields. inflate builds the layout
 * detached and defers to bind. A missing id ends in an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

public final class WebViewDriverScrapBinding {

    private final CoordinatorLayout rootView;
    public final LinearLayout afterScrapView;
    /**
     * Binding built from the view with id driver_verification_layout.
     */
    public final CalvaLixBinding calvaLixLayout;
    public final LoadingIndicatorView progressBar;
    public final WebView webTnc;

    private WebViewDriverScrapBinding(
        CoordinatorLayout rootView, LinearLayout afterScrapView,
        CalvaLixBinding calvaLixLayout,
        CoordinatorLayout extra,
        LoadingIndicatorView progressBar, WebView webTnc
    ) {
        this.rootView = rootView;
        this.afterScrapView = afterScrapView;
        this.calvaLixLayout = calvaLixLayout;
        this.progressBar = progressBar;
        this.webTnc = webTnc;
    }


    public static WebViewDriverScrapBinding bind(View rootView) {
        // id tracks the current lookup. For example, a missing web_tnc fails the last check and
        // leaves id at R.id.web_tnc for the message.
        int id;
        id = R.id.after_scrap_view;
        LinearLayout afterScrapView = ViewBindings.findChildViewById(rootView, R.id.after_scrap_view);
        if (afterScrapView != null) {
            id = R.id.driver_verification_layout;
            View calvaLixLayout = ViewBindings.findChildViewById(rootView, R.id.driver_verification_layout);
            if (calvaLixLayout != null) {
                CalvaLixBinding binding_calvaLixLayout = CalvaLixBinding.bind(calvaLixLayout);
                // The cast runs between lookups, so a root that is not a CoordinatorLayout throws
                // ClassCastException before progress_bar is looked up. That happens even if later
                // views are also missing.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                id = R.id.progress_bar;
                LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (progressBar != null) {
                    id = R.id.web_tnc;
                    WebView webTnc = ViewBindings.findChildViewById(rootView, R.id.web_tnc);
                    if (webTnc != null) {
                        // The same root is passed twice: once as rootView and once in the
                        // coordinator slot.
                        return new WebViewDriverScrapBinding(coordinatorLayout, afterScrapView,
                            binding_calvaLixLayout,
                            coordinatorLayout,
                            progressBar, webTnc);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebViewDriverScrapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewDriverScrapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.web_view_driver_scrap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}

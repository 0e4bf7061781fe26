/*
 * Binds the landing navigation layout, which holds floating action buttons, sticky primary
 * buttons, card views with brand-colour text, a nested button-bar binding and two fragment
 * containers. inflate creates activity_v3_landing_navigation and passes its root to bind. bind
 * looks up twelve children by id and throws a NullPointerException carrying the resource name of
 * the first one missing. The resulting object is immutable: callers reach the root through getRoot
 * and the widgets through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoPrimaryStickyButtonView;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoFloatingActionButton;

/**
 * The constructor is private; both static inflate methods end in bind, which is the only path to
 * an instance.
 */
public final class LandingNavigationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LocoPrimaryStickyButtonView buyTaltazoButton;

    @NonNull
    public final LocoFloatingActionButton createSubscriptionFab;

    @NonNull
    public final CardView cvNewAlerts;

    @NonNull
    public final CardView cvRequestTaltazo;

    @NonNull
    public final ProceedLoaderBinding layoutButtonBar;

    @NonNull
    public final LocoFloatingActionButton mapOpenFab;

    @NonNull
    public final LocoPrimaryStickyButtonView noTrackingDeviceStickyButton;

    @NonNull
    public final CardView serviceButtonBarCv;

    @NonNull
    public final LocoBrandColorTextView tvNewAlerts;

    @NonNull
    public final LocoBrandColorTextView tvReqTaltazo;

    /**
     * Called only from bind, once each argument has passed its null check; it stores the root and
     * the exposed widgets without further checks.
     */
    private LandingNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView addDocumentContainer,
            @NonNull LocoPrimaryStickyButtonView buyTaltazoButton,
            @NonNull LocoFloatingActionButton createSubscriptionFab,
            @NonNull CardView cvNewAlerts, @NonNull CardView cvRequestTaltazo,
            @NonNull ProceedLoaderBinding layoutButtonBar,
            @NonNull LocoFloatingActionButton mapOpenFab,
            @NonNull LocoPrimaryStickyButtonView noTrackingDeviceStickyButton,
            @NonNull CardView serviceButtonBarCv, @NonNull LocoBrandColorTextView tvNewAlerts,
            @NonNull LocoBrandColorTextView tvReqTaltazo,
            @NonNull FragmentContainerView v3LandingHostFragment) {
        this.rootView = rootView;
        this.buyTaltazoButton = buyTaltazoButton;
        this.createSubscriptionFab = createSubscriptionFab;
        this.cvNewAlerts = cvNewAlerts;
        this.cvRequestTaltazo = cvRequestTaltazo;
        this.layoutButtonBar = layoutButtonBar;
        this.mapOpenFab = mapOpenFab;
        this.noTrackingDeviceStickyButton = noTrackingDeviceStickyButton;
        this.serviceButtonBarCv = serviceButtonBarCv;
        this.tvNewAlerts = tvNewAlerts;
        this.tvReqTaltazo = tvReqTaltazo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and stays
     * unattached until the caller adds it.
     */
    @NonNull
    public static LandingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation, but the inflater never attaches to it.
     * When attachToParent is true, the root is added with addView, which needs parent to be
     * non-null.
     */
    @NonNull
    public static LandingNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_v3_landing_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its search, so the reported id is always the first absent one. For
     * instance, a layout lacking both map_open and tv_new_alerts fails with map_open, and
     * tv_new_alerts is never searched.
     */
    @NonNull
    public static LandingNavigationBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break.
        missingId: {
            id = R.id.add_document_container;
            FragmentContainerView addDocumentContainer = ViewBindings.findChildViewById(rootView, id);
            if (addDocumentContainer == null) {
                break missingId;
            }

            id = R.id.buy_taltazo_button;
            LocoPrimaryStickyButtonView buyTaltazoButton = ViewBindings.findChildViewById(rootView, id);
            if (buyTaltazoButton == null) {
                break missingId;
            }

            id = R.id.create_subscription_fab;
            LocoFloatingActionButton createSubscriptionFab = ViewBindings.findChildViewById(rootView, id);
            if (createSubscriptionFab == null) {
                break missingId;
            }

            id = R.id.cv_new_alerts;
            CardView cvNewAlerts = ViewBindings.findChildViewById(rootView, id);
            if (cvNewAlerts == null) {
                break missingId;
            }

            id = R.id.cv_request_taltazo;
            CardView cvRequestTaltazo = ViewBindings.findChildViewById(rootView, id);
            if (cvRequestTaltazo == null) {
                break missingId;
            }

            // layout_button_bar is an include: it is found as a View and wrapped in
            // ProceedLoaderBinding only after its null check, so the error names the include id
            // when the include itself is absent.
            id = R.id.layout_button_bar;
            View layoutButtonBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonBar == null) {
                break missingId;
            }
            ProceedLoaderBinding binding_layoutButtonBar = ProceedLoaderBinding.bind(layoutButtonBar);

            id = R.id.map_open;
            LocoFloatingActionButton mapOpenFab = ViewBindings.findChildViewById(rootView, id);
            if (mapOpenFab == null) {
                break missingId;
            }

            id = R.id.no_tracking_device_sticky_button;
            LocoPrimaryStickyButtonView noTrackingDeviceStickyButton = ViewBindings.findChildViewById(rootView, id);
            if (noTrackingDeviceStickyButton == null) {
                break missingId;
            }

            id = R.id.service_button_bar_cv;
            CardView serviceButtonBarCv = ViewBindings.findChildViewById(rootView, id);
            if (serviceButtonBarCv == null) {
                break missingId;
            }

            id = R.id.tv_new_alerts;
            LocoBrandColorTextView tvNewAlerts = ViewBindings.findChildViewById(rootView, id);
            if (tvNewAlerts == null) {
                break missingId;
            }

            id = R.id.tv_req_taltazo;
            LocoBrandColorTextView tvReqTaltazo = ViewBindings.findChildViewById(rootView, id);
            if (tvReqTaltazo == null) {
                break missingId;
            }

            id = R.id.v3_landing_host_fragment;
            FragmentContainerView v3LandingHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (v3LandingHostFragment == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws a ClassCastException
            // if the layout's top element is not a ConstraintLayout.
            return new LandingNavigationBinding((ConstraintLayout) rootView, addDocumentContainer,
                    buyTaltazoButton, createSubscriptionFab, cvNewAlerts, cvRequestTaltazo,
                    binding_layoutButtonBar, mapOpenFab, noTrackingDeviceStickyButton,
                    serviceButtonBarCv, tvNewAlerts, tvReqTaltazo, v3LandingHostFragment);
        }
        // The failing id is rendered as package:type/entry text and appended to a fixed prefix in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

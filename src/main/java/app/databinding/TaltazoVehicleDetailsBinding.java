/*
 * Declares the data-binding class for the vehicle details layout. It extends ViewDataBinding and
 * holds public references to a submit button, text views, the root layout and several nested
 * bindings. Instances are created through ViewDataBinding.inflateInternal. The three-argument
 * inflate fills in the library's default component from DataBindingUtil and delegates to the
 * four-argument form, which supplies fragment_taltazo_vehicle_details as the layout to inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixlevio.common.widget.LocoButton;

/**
 * Abstract; instances come only from inflateInternal, which returns an object already typed to
 * this class.
 */
public abstract class TaltazoVehicleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LocoButton submitButton;

    @NonNull
    public final SecondaryButtonRecyclerBinding carDetailsLayout;

    @NonNull
    public final FormBinding ownerDetailsLayout;

    @NonNull
    public final DocumentsLayoutBinding documentsLayout;

    @NonNull
    public final LoaderBinding2 progressView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EmptyStateLayoutBinding emptyStateLayout;

    /**
     * The three leading arguments go straight to ViewDataBinding; the views that follow arrive
     * already resolved and are assigned after the superclass is set up.
     */
    protected TaltazoVehicleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LocoButton submitButton, SecondaryButtonRecyclerBinding carDetailsLayout,
            FormBinding ownerDetailsLayout, DocumentsLayoutBinding documentsLayout,
            LoaderBinding2 progressView, NestedScrollView scrollView4,
            TextView titleText, ConstraintLayout rootLayout, TextView textView3, TextView subtitleText,
            FragmentContainerView documentUploadFrag, ConstraintLayout emptyLayout,
            TextView errorMessageTxt, EmptyStateLayoutBinding emptyStateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.carDetailsLayout = carDetailsLayout;
        this.ownerDetailsLayout = ownerDetailsLayout;
        this.documentsLayout = documentsLayout;
        this.progressView = progressView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.emptyStateLayout = emptyStateLayout;
    }

    @NonNull
    public static TaltazoVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null. Unlike the view-binding classes, attachToRoot is passed on to the
     * inflater itself rather than being handled by a separate addView call.
     */
    @NonNull
    @Deprecated
    public static TaltazoVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.ixlevio.R.layout.fragment_taltazo_vehicle_details, root, attachToRoot, component);
    }
}

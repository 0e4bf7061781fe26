/*
 * Gives typed access to the views of the add-service-schedule navigation layout, either by
 * inflating that layout or by wrapping a root that is already inflated. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Two included sub-layouts, the loader
 * and the toolbar, are wrapped in their own binding classes before the private constructor
 * receives everything. Once bind returns, every field is final and non-null, so the object never
 * changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.stepperProgress.StepperProgressView;

/**
 * ViewBinding source – {@code R.layout.activity_add_service_schedule_navigation}.
 */
public final class AddServiceScheduleNavigationBinding {

    /**
     * Outermost view of the layout. bind casts the passed view to ConstraintLayout, so a root of
     * any other type fails with ClassCastException after all the child checks have passed.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final StepperProgressView progressStepper;

    @NonNull
    public final LoaderBinding2 progressView;

    @NonNull
    public final CardView stepperCv;

    /**
     * Stores only the stepper, the loader binding and the card. The container and toolbar
     * arguments get no field, so they matter only because bind refuses to finish without them.
     */
    private AddServiceScheduleNavigationBinding(
            @NonNull ConstraintLayout root,
            @NonNull FragmentContainerView navHostAddServiceFragment,
            @NonNull StepperProgressView progressStepper,
            @NonNull LoaderBinding2 progressView,
            @NonNull CardView stepperCv,
            @NonNull ToolbarBinding2 tool
    ) {
        this.root = root;
        this.progressStepper = progressStepper;
        this.progressView = progressView;
        this.stepperCv = stepperCv;
    }

    @NonNull
    public static AddServiceScheduleNavigationBinding bind(@NonNull View view) {
        // The fragment container must be present but is not kept as a field.
        int id = R.id.nav_host_add_service_fragment;
        FragmentContainerView navHostFragmentUnused =
                (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.nav_host_add_service_fragment);
        // The resource name in the message comes from id, which is why id is reassigned before
        // each lookup. Because the checks run in sequence, only the first absent view is ever
        // reported.
        if (navHostFragmentUnused == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.progress_stepper;
        StepperProgressView progressStepper =
                (StepperProgressView) ViewBindings.findChildViewById(view, R.id.progress_stepper);
        if (progressStepper == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.progress_view;
        View progressViewRoot =
                ViewBindings.findChildViewById(view, R.id.progress_view);
        if (progressViewRoot == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The included loader layout is bound by its own binding class, starting from the view
        // found under progress_view, and that nested binding is what the progressView field
        // exposes.
        LoaderBinding2 progressView = LoaderBinding2.bind(progressViewRoot);

        id = R.id.stepper_cv;
        CardView stepperCv =
                (CardView) ViewBindings.findChildViewById(view, R.id.stepper_cv);
        if (stepperCv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tool;
        View toolView =
                ViewBindings.findChildViewById(view, R.id.tool);
        if (toolView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The toolbar include is bound the same way, so any checks inside ToolbarBinding2.bind
        // also run before this binding is built.
        ToolbarBinding2 tool = ToolbarBinding2.bind(toolView);

        return new AddServiceScheduleNavigationBinding((ConstraintLayout) view,
                navHostFragmentUnused, progressStepper, progressView, stepperCv, tool);
    }

    @NonNull
    public static AddServiceScheduleNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the view is inflated without layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddServiceScheduleNavigationBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent, which bind needs. Attaching is done afterwards with addView, so parent
        // must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_add_service_schedule_navigation, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

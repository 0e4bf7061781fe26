/*
 * Turns the driver/consigner layout into an object holding typed references to its buttons, text
 * views, active/inactive rows and divider. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and then delegate to bind. bind resolves sixteen
 * children one at a time and throws a NullPointerException for the first id it cannot find. The
 * private constructor receives every resolved view, but only fourteen get public fields. The root
 * is reachable only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoImageButton;

/**
 * ViewBinding source – {@code R.layout.layout_driver_consigners}.
 *
 * The views referenced by this layout span {@code android.widget.*} and two
 * custom views ({@link LocoBrandColorTextView} / {@link LocoImageButton}).
 * The root stays the outer {@link ConstraintLayout}.
 */
public final class DriverConsignersBinding {

    /**
     * Set from the view given to bind. It is a separate object from clDriverConsignerLayout, which
     * bind finds among the root's children by its own id.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A nested ConstraintLayout inside the root, looked up by id rather than being the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout clDriverConsignerLayout;

    @NonNull
    public final LocoBrandColorTextView endDutyTv;

    @NonNull
    public final LocoImageButton ibCallDriver;

    @NonNull
    public final LocoImageButton ibChangeDriver;

    /**
     * Typed as a plain ImageButton, unlike the two call/change buttons, which bind casts to the
     * custom LocoImageButton.
     */
    @NonNull
    public final ImageButton ibExpandCollapse;

    @NonNull
    public final RelativeLayout rlAssignDriverActive;

    @NonNull
    public final RelativeLayout rlAssignDutyActive;

    @NonNull
    public final TextView tvAssignDriverInactive;

    @NonNull
    public final TextView tvAssignDutyInactive;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvDriveConsigner;

    @NonNull
    public final TextView tvDriverName;

    /**
     * Kept as a plain View because bind stores the lookup result without any cast, so any view
     * type carrying this id is accepted.
     */
    @NonNull
    public final View viewDriverConsignerDivider;

    /**
     * Parameters follow the positional order used in bind's final call. tvAssignDuty and tvDriver
     * arrive here but are not assigned to fields, so the only effect they have is that bind fails
     * when they are absent.
     */
    private DriverConsignersBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout clDriverConsignerLayout,
            @NonNull LocoBrandColorTextView endDutyTv,
            @NonNull LocoImageButton ibCallDriver,
            @NonNull LocoImageButton ibChangeDriver,
            @NonNull ImageButton ibExpandCollapse,
            @NonNull RelativeLayout rlAssignDriverActive,
            @NonNull RelativeLayout rlAssignDutyActive,
            @NonNull TextView tvAssignDriverInactive,
            @NonNull TextView tvAssignDuty,
            @NonNull TextView tvAssignDutyInactive,
            @NonNull TextView tvCompanyName,
            @NonNull TextView tvDriveConsigner,
            @NonNull TextView tvDriver,
            @NonNull TextView tvDriverName,
            @NonNull View viewDriverConsignerDivider
    ) {
        this.root = root;
        this.clDriverConsignerLayout = clDriverConsignerLayout;
        this.endDutyTv = endDutyTv;
        this.ibCallDriver = ibCallDriver;
        this.ibChangeDriver = ibChangeDriver;
        this.ibExpandCollapse = ibExpandCollapse;
        this.rlAssignDriverActive = rlAssignDriverActive;
        this.rlAssignDutyActive = rlAssignDutyActive;
        this.tvAssignDriverInactive = tvAssignDriverInactive;
        this.tvAssignDutyInactive = tvAssignDutyInactive;
        this.tvCompanyName = tvCompanyName;
        this.tvDriveConsigner = tvDriveConsigner;
        this.tvDriverName = tvDriverName;
        this.viewDriverConsignerDivider = viewDriverConsignerDivider;
    }

    /**
     * Each lookup pairs a cast with a null check. A view with the expected id but a different
     * class throws ClassCastException at the cast, while a missing view throws
     * NullPointerException with the resource name.
     */
    @NonNull
    public static DriverConsignersBinding bind(@NonNull View view) {
        // id is kept in a local so that getResourceName can turn it into a readable name such as
        // the package-qualified id for the error message.
        int id = R.id.cl_driver_consigner_layout;
        ConstraintLayout clDriverConsignerLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_driver_consigner_layout);
        if (clDriverConsignerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The cast is to the custom text view class, so the layout must declare exactly that type,
        // or a subclass, under end_duty_tv.
        id = R.id.end_duty_tv;
        LocoBrandColorTextView endDutyTv =
                (LocoBrandColorTextView) ViewBindings.findChildViewById(view, R.id.end_duty_tv);
        if (endDutyTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.ib_call_driver;
        LocoImageButton ibCallDriver =
                (LocoImageButton) ViewBindings.findChildViewById(view, R.id.ib_call_driver);
        if (ibCallDriver == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.ib_change_driver;
        LocoImageButton ibChangeDriver =
                (LocoImageButton) ViewBindings.findChildViewById(view, R.id.ib_change_driver);
        if (ibChangeDriver == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.ib_expand_collapse;
        ImageButton ibExpandCollapse =
                (ImageButton) ViewBindings.findChildViewById(view, R.id.ib_expand_collapse);
        if (ibExpandCollapse == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.rl_assign_driver_active;
        RelativeLayout rlAssignDriverActive =
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_assign_driver_active);
        if (rlAssignDriverActive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.rl_assign_duty_active;
        RelativeLayout rlAssignDutyActive =
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_assign_duty_active);
        if (rlAssignDutyActive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_assign_driver_inactive;
        TextView tvAssignDriverInactive =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_assign_driver_inactive);
        if (tvAssignDriverInactive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Looked up and checked like the others, but only passed to the constructor, which gives
        // it no field.
        id = R.id.tv_assign_duty;
        TextView tvAssignDuty =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_assign_duty);
        if (tvAssignDuty == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_assign_duty_inactive;
        TextView tvAssignDutyInactive =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_assign_duty_inactive);
        if (tvAssignDutyInactive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_company_name;
        TextView tvCompanyName =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_company_name);
        if (tvCompanyName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_drive_consigner;
        TextView tvDriveConsigner =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_drive_consigner);
        if (tvDriveConsigner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // As with tv_assign_duty, this view must be present for bind to finish, yet the binding
        // exposes no reference to it.
        id = R.id.tv_driver;
        TextView tvDriver =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_driver);
        if (tvDriver == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_driver_name;
        TextView tvDriverName =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_driver_name);
        if (tvDriverName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // No cast is applied, so this check can only fail on absence, never on type.
        id = R.id.view_driver_consigner_divider;
        View viewDriverConsignerDivider =
                ViewBindings.findChildViewById(view, R.id.view_driver_consigner_divider);
        if (viewDriverConsignerDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The root cast happens last. A wrong root type therefore surfaces only after all sixteen
        // children have been found, and its argument order must stay aligned with the
        // constructor's parameter list.
        return new DriverConsignersBinding((ConstraintLayout) view,
                clDriverConsignerLayout, endDutyTv, ibCallDriver, ibChangeDriver,
                ibExpandCollapse, rlAssignDriverActive, rlAssignDutyActive,
                tvAssignDriverInactive, tvAssignDuty, tvAssignDutyInactive,
                tvCompanyName, tvDriveConsigner, tvDriver, tvDriverName,
                viewDriverConsignerDivider);
    }

    @NonNull
    public static DriverConsignersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverConsignersBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false, so inflate returns the layout root that bind expects. When
        // attachToParent is true, parent must be non-null, because addView is then called on it.
        View view = inflater.inflate(R.layout.layout_driver_consigners, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Holds typed references to the views of the add-service-record screen, built from one inflated
 * layout. inflate creates fragment_add_service_record and hands its root to bind. bind resolves
 * each required child by id, wraps nested included layouts in their own binding objects, and
 * passes everything to the private constructor. The first lookup that comes back null ends the
 * process with a NullPointerException naming that view's resource, so a binding that is returned
 * has every field set. Instances are immutable after construction and share no state with other
 * bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

/**
 * Every public field is final and marked non-null, and the constructor is private, so instances
 * come only from bind or the inflate methods that call it.
 */
public final class AddServiceRecordBinding {
    /**
     * The inflated layout's top view, reachable only through getRoot; bind casts the supplied root
     * to ConstraintLayout, so a layout whose top element is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView attachmentHeadingTv;

    @NonNull
    public final LocoBrandColorTextView attachmentViewMoreTv;

    @NonNull
    public final LocoTextInputEditText etOdometerReading;

    @NonNull
    public final LocoTextInputEditText etServiceDate;

    @NonNull
    public final LocoTextInputEditText etServiceExpense;

    @NonNull
    public final LocoTextInputEditText etServiceRemarks;

    @NonNull
    public final LocoTextInputEditText etServiceTask;

    @NonNull
    public final LocoTextInputEditText etServiceTimeTaken;

    @NonNull
    public final LocoTextInputEditText etServiceTitle;

    @NonNull
    public final LocoTextInputEditText etVendor;

    @NonNull
    public final LocoTextInputLayout inputOdometerReading;

    @NonNull
    public final LocoTextInputLayout inputServiceExpense;

    /**
     * Bindings for included sub-layouts: bind builds each one by passing the container view it
     * found to that binding class's own bind method.
     */
    @NonNull
    public final EditableVehicleBinding layoutEditableVehicle;

    @NonNull
    public final SelectedVehicleInputBinding layoutNonEditableVehicle;

    @NonNull
    public final EntityChipGroupBinding layoutTasksChips;

    @NonNull
    public final LoaderBinding2 progressView;

    @NonNull
    public final FrameLayout recordNameFl;

    @NonNull
    public final LocoButton submitButton;

    /**
     * Called only from bind, after every argument has passed its null check; it performs no
     * validation of its own and just stores the views that are exposed as fields.
     */
    private AddServiceRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView attachmentHeadingTv,
            @NonNull LocoBrandColorTextView attachmentViewMoreTv,
            @NonNull LocoTextInputEditText etOdometerReading,
            @NonNull LocoTextInputEditText etServiceDate,
            @NonNull LocoTextInputEditText etServiceExpense,
            @NonNull LocoTextInputEditText etServiceRemarks,
            @NonNull LocoTextInputEditText etServiceTask,
            @NonNull LocoTextInputEditText etServiceTimeTaken,
            @NonNull LocoTextInputEditText etServiceTitle, @NonNull LocoTextInputEditText etVendor,
            @NonNull FragmentContainerView imageSelectorFrag,
            @NonNull LocoTextInputLayout inputOdometerReading,
            @NonNull LocoTextInputLayout inputServiceDate,
            @NonNull LocoTextInputLayout inputServiceExpense,
            @NonNull LocoTextInputLayout inputServiceRemarks,
            @NonNull LocoTextInputLayout inputServiceTask, @NonNull LocoTextInputLayout inputServiceTimeTaken,
            @NonNull LocoTextInputLayout inputServiceTitle, @NonNull LocoTextInputLayout inputVendor,
            @NonNull EditableVehicleBinding layoutEditableVehicle,
            @NonNull SelectedVehicleInputBinding layoutNonEditableVehicle,
            @NonNull EntityChipGroupBinding layoutTasksChips, @NonNull LoaderBinding2 progressView,
            @NonNull FrameLayout recordNameFl, @NonNull LocoButton submitButton) {
        this.rootView = rootView;
        this.attachmentHeadingTv = attachmentHeadingTv;
        this.attachmentViewMoreTv = attachmentViewMoreTv;
        this.etOdometerReading = etOdometerReading;
        this.etServiceDate = etServiceDate;
        this.etServiceExpense = etServiceExpense;
        this.etServiceRemarks = etServiceRemarks;
        this.etServiceTask = etServiceTask;
        this.etServiceTimeTaken = etServiceTimeTaken;
        this.etServiceTitle = etServiceTitle;
        this.etVendor = etVendor;
        this.inputOdometerReading = inputOdometerReading;
        this.inputServiceExpense = inputServiceExpense;
        this.layoutEditableVehicle = layoutEditableVehicle;
        this.layoutNonEditableVehicle = layoutNonEditableVehicle;
        this.layoutTasksChips = layoutTasksChips;
        this.progressView = progressView;
        this.recordNameFl = recordNameFl;
        this.submitButton = submitButton;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, not a copy or a wrapper.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and stays
     * unattached until the caller adds it.
     */
    @NonNull
    public static AddServiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout params
     * for the root. Attaching, when requested, is a separate addView call, so parent must be
     * non-null whenever attachToParent is true.
     */
    @NonNull
    public static AddServiceRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_service_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required children of rootView by id in a fixed order and stops at the first
     * gap. For example, if both et_service_date and submit_button are absent, the et_service_date
     * lookup breaks first, so the exception names that id and the later ids are never searched.
     */
    @NonNull
    public static AddServiceRecordBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path after it; the
        // block ends in a return, so that path is reached only through a break.
        missingId: {
            // Each id is assigned before its lookup so that, after a break, id still holds the
            // view that was not found.
            id = R.id.attachment_heading_tv;
            TextView attachmentHeadingTv = ViewBindings.findChildViewById(rootView, id);
            if (attachmentHeadingTv == null) {
                break missingId;
            }

            id = R.id.attachment_view_more_tv;
            LocoBrandColorTextView attachmentViewMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (attachmentViewMoreTv == null) {
                break missingId;
            }

            id = R.id.et_odometer_reading;
            LocoTextInputEditText etOdometerReading = ViewBindings.findChildViewById(rootView, id);
            if (etOdometerReading == null) {
                break missingId;
            }

            id = R.id.et_service_date;
            LocoTextInputEditText etServiceDate = ViewBindings.findChildViewById(rootView, id);
            if (etServiceDate == null) {
                break missingId;
            }

            id = R.id.et_service_expense;
            LocoTextInputEditText etServiceExpense = ViewBindings.findChildViewById(rootView, id);
            if (etServiceExpense == null) {
                break missingId;
            }

            id = R.id.et_service_remarks;
            LocoTextInputEditText etServiceRemarks = ViewBindings.findChildViewById(rootView, id);
            if (etServiceRemarks == null) {
                break missingId;
            }

            id = R.id.et_service_task;
            LocoTextInputEditText etServiceTask = ViewBindings.findChildViewById(rootView, id);
            if (etServiceTask == null) {
                break missingId;
            }

            id = R.id.et_service__time_taken;
            LocoTextInputEditText etServiceTimeTaken = ViewBindings.findChildViewById(rootView, id);
            if (etServiceTimeTaken == null) {
                break missingId;
            }

            id = R.id.et_service_title;
            LocoTextInputEditText etServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (etServiceTitle == null) {
                break missingId;
            }

            id = R.id.et_vendor;
            LocoTextInputEditText etVendor = ViewBindings.findChildViewById(rootView, id);
            if (etVendor == null) {
                break missingId;
            }

            id = R.id.image_selector_frag;
            FragmentContainerView imageSelectorFrag = ViewBindings.findChildViewById(rootView, id);
            if (imageSelectorFrag == null) {
                break missingId;
            }

            id = R.id.input_odometer_reading;
            LocoTextInputLayout inputOdometerReading = ViewBindings.findChildViewById(rootView, id);
            if (inputOdometerReading == null) {
                break missingId;
            }

            id = R.id.input_service_date;
            LocoTextInputLayout inputServiceDate = ViewBindings.findChildViewById(rootView, id);
            if (inputServiceDate == null) {
                break missingId;
            }

            id = R.id.input_service_expense;
            LocoTextInputLayout inputServiceExpense = ViewBindings.findChildViewById(rootView, id);
            if (inputServiceExpense == null) {
                break missingId;
            }

            id = R.id.input_service_remarks;
            LocoTextInputLayout inputServiceRemarks = ViewBindings.findChildViewById(rootView, id);
            if (inputServiceRemarks == null) {
                break missingId;
            }

            id = R.id.input_service_task;
            LocoTextInputLayout inputServiceTask = ViewBindings.findChildViewById(rootView, id);
            if (inputServiceTask == null) {
                break missingId;
            }

            id = R.id.input_service_time_taken;
            LocoTextInputLayout inputServiceTimeTaken = ViewBindings.findChildViewById(rootView, id);
            if (inputServiceTimeTaken == null) {
                break missingId;
            }

            id = R.id.input_service_title;
            LocoTextInputLayout inputServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (inputServiceTitle == null) {
                break missingId;
            }

            id = R.id.input_vendor;
            LocoTextInputLayout inputVendor = ViewBindings.findChildViewById(rootView, id);
            if (inputVendor == null) {
                break missingId;
            }

            // Included layouts are found as a plain View, and the nested binding is created only
            // after the null check. A missing include therefore reports the include's own id
            // rather than one of its children.
            id = R.id.layout_editable_vehicle;
            View layoutEditableVehicle = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditableVehicle == null) {
                break missingId;
            }
            // Binding of the included layout's children is delegated to
            // EditableVehicleBinding.bind, and that call runs before any of the remaining ids here
            // are checked.
            EditableVehicleBinding binding_layoutEditableVehicle = EditableVehicleBinding.bind(layoutEditableVehicle);

            id = R.id.layout_non_editable_vehicle;
            View layoutNonEditableVehicle = ViewBindings.findChildViewById(rootView, id);
            if (layoutNonEditableVehicle == null) {
                break missingId;
            }
            SelectedVehicleInputBinding binding_layoutNonEditableVehicle = SelectedVehicleInputBinding.bind(layoutNonEditableVehicle);

            id = R.id.layoutTasksChips;
            View layoutTasksChips = ViewBindings.findChildViewById(rootView, id);
            if (layoutTasksChips == null) {
                break missingId;
            }
            EntityChipGroupBinding binding_layoutTasksChips = EntityChipGroupBinding.bind(layoutTasksChips);

            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

            id = R.id.record_name_fl;
            FrameLayout recordNameFl = ViewBindings.findChildViewById(rootView, id);
            if (recordNameFl == null) {
                break missingId;
            }

            id = R.id.submit_button;
            LocoButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast to ConstraintLayout here,
            // which is where a root of another type would fail.
            return new AddServiceRecordBinding((ConstraintLayout) rootView, attachmentHeadingTv,
                    attachmentViewMoreTv, etOdometerReading, etServiceDate, etServiceExpense,
                    etServiceRemarks, etServiceTask, etServiceTimeTaken, etServiceTitle, etVendor,
                    imageSelectorFrag, inputOdometerReading, inputServiceDate, inputServiceExpense,
                    inputServiceRemarks, inputServiceTask, inputServiceTimeTaken, inputServiceTitle,
                    inputVendor, binding_layoutEditableVehicle, binding_layoutNonEditableVehicle,
                    binding_layoutTasksChips, binding_progressView, recordNameFl, submitButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable; it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException at bind time, not as a null
        // field discovered later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

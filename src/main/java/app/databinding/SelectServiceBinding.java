/*
 * Gives typed access to the select-service step of the add-schedule screen. Its fields cover the
 * continue button, the service title field, two included vehicle layouts (editable and
 * non-editable), the schedule name frame, the task card and an included chip group. inflate
 * creates fragment_add_schedule_select_service and passes its root to bind. bind checks ten IDs in
 * order, binding each included layout as soon as its root is found. It throws NullPointerException
 * naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public final class SelectServiceBinding {
    public final LocoButton continueButton;

    public final LocoTextInputEditText serviceTitle;

    /**
     * Both vehicle layouts are bound on every screen; showing one and hiding the other is up to
     * the caller.
     */
    public final EditableVehicleBinding editableVehicle;

    public final SelectedVehicleInputBinding nonEditableVehicle;

    public final FrameLayout scheduleNameLayout;

    public final CardView selectServiceTaskCard;

    /**
     * Nested binding for the tasks_cg include, so its chips are reached through this object rather
     * than by searching the root.
     */
    public final EntityChipGroupBinding tasksGroup;

    private final ScrollView root;

    /**
     * Takes eleven views but stores eight. inputServiceTitle, selectServiceTaskText and
     * selectServiceTaskTv are only required to exist during bind.
     */
    private SelectServiceBinding(ScrollView rootView, LocoButton continueButton,
            LocoTextInputEditText serviceTitle, LocoTextInputLayout inputServiceTitle,
            EditableVehicleBinding editableVehicle,
            SelectedVehicleInputBinding nonEditableVehicle, FrameLayout scheduleNameLayout,
            CardView selectServiceTaskCard, TextView selectServiceTaskText,
            TextView selectServiceTaskTv, EntityChipGroupBinding tasksGroup) {
        this.root = rootView;
        this.continueButton = continueButton;
        this.serviceTitle = serviceTitle;
        this.editableVehicle = editableVehicle;
        this.nonEditableVehicle = nonEditableVehicle;
        this.scheduleNameLayout = scheduleNameLayout;
        this.selectServiceTaskCard = selectServiceTaskCard;
        this.tasksGroup = tasksGroup;
    }

    public static SelectServiceBinding bind(View rootView) {
        int id;
        // Each break leaves id at the view that was not found. For example, if et_service_title is
        // present but input_service_title is not, the message names input_service_title.
        missingId: {
            id = R.id.continue_btn;
            LocoButton continueButton = (LocoButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.et_service_title;
            LocoTextInputEditText serviceTitle = (LocoTextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }
            id = R.id.input_service_title;
            LocoTextInputLayout inputServiceTitle = (LocoTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputServiceTitle == null) {
                break missingId;
            }
            id = R.id.layout_editable_vehicle;
            View layoutEditableVehicle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutEditableVehicle == null) {
                break missingId;
            }
            // The editable vehicle include is bound right after its root is found and before the
            // next lookup. A view missing inside it therefore fails in EditableVehicleBinding.bind
            // before any later ID here is checked.
            EditableVehicleBinding editableVehicle = EditableVehicleBinding.bind(layoutEditableVehicle);
            id = R.id.layout_non_editable_vehicle;
            View layoutNonEditableVehicle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutNonEditableVehicle == null) {
                break missingId;
            }
            // Same pattern for the non-editable vehicle include: its own bind runs before
            // schedule_name_fl is searched.
            SelectedVehicleInputBinding nonEditableVehicle = SelectedVehicleInputBinding.bind(layoutNonEditableVehicle);
            id = R.id.schedule_name_fl;
            FrameLayout scheduleNameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scheduleNameLayout == null) {
                break missingId;
            }
            id = R.id.select_service_task_cv;
            CardView selectServiceTaskCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectServiceTaskCard == null) {
                break missingId;
            }
            id = R.id.select_service_task_text;
            TextView selectServiceTaskText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectServiceTaskText == null) {
                break missingId;
            }
            id = R.id.select_service_task_tv;
            TextView selectServiceTaskTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectServiceTaskTv == null) {
                break missingId;
            }
            id = R.id.tasks_cg;
            View tasksCg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tasksCg == null) {
                break missingId;
            }
            // The chip group include is the last lookup, so its nested bind runs only after all
            // other views here are confirmed.
            EntityChipGroupBinding tasksGroup = EntityChipGroupBinding.bind(tasksCg);
            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new SelectServiceBinding((ScrollView) rootView, continueButton,
                    serviceTitle, inputServiceTitle, editableVehicle, nonEditableVehicle,
                    scheduleNameLayout, selectServiceTaskCard, selectServiceTaskText,
                    selectServiceTaskTv, tasksGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SelectServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params to the inflater; attaching is done by hand below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_schedule_select_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return root;
    }
}

/*
 * Binds a schedule-setting layout whose root is a ScrollView. bind resolves six ids in a fixed
 * nested order, wraps the included loader in a LoaderBinding2, and keeps the continue button and
 * the two reminder row layouts as public fields. inflate builds the layout detached and hands the
 * root to bind. A missing id raises an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

public final class FragmentValraVexSetScheduleBinding {

    private final ScrollView rootView;
    public final LocoButton continueButton;
    public final LinearLayoutCompat remindAdvanceLayout;
    public final LinearLayoutCompat remindDueDateLayout;

    private FragmentValraVexSetScheduleBinding(ScrollView rootView, LocoButton continueButton,
            LinearLayoutCompat remindAdvanceLayout, AppCompatTextView remindAdvanceTv,
            LinearLayoutCompat remindDueDateLayout, AppCompatTextView remindDueDateTv,
            LoaderBinding2 reminderLoader) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.remindAdvanceLayout = remindAdvanceLayout;
        this.remindDueDateLayout = remindDueDateLayout;
    }


    public static FragmentValraVexSetScheduleBinding bind(View rootView) {
        // id is set before each lookup, so a failure reports the right view. For example, if
        // remind_due_date_tv is missing, the chain stops at the fifth check and the message names
        // remind_due_date_tv.
        int id;
        id = R.id.continue_button;
        LocoButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
        if (continueButton != null) {
            id = R.id.remind_advance_layout;
            LinearLayoutCompat remindAdvanceLayout = ViewBindings.findChildViewById(rootView, R.id.remind_advance_layout);
            if (remindAdvanceLayout != null) {
                id = R.id.remind_advance_tv;
                AppCompatTextView remindAdvanceTv = ViewBindings.findChildViewById(rootView, R.id.remind_advance_tv);
                if (remindAdvanceTv != null) {
                    id = R.id.remind_due_date_layout;
                    LinearLayoutCompat remindDueDateLayout = ViewBindings.findChildViewById(rootView, R.id.remind_due_date_layout);
                    if (remindDueDateLayout != null) {
                        id = R.id.remind_due_date_tv;
                        AppCompatTextView remindDueDateTv = ViewBindings.findChildViewById(rootView, R.id.remind_due_date_tv);
                        if (remindDueDateTv != null) {
                            id = R.id.reminder_loader;
                            View reminderLoader = ViewBindings.findChildViewById(rootView, R.id.reminder_loader);
                            if (reminderLoader != null) {
                                // The included loader's root is wrapped in its own binding before
                                // the holder is built.
                                LoaderBinding2 binding_reminderLoader = LoaderBinding2.bind(reminderLoader);
                                // The cast requires the inflated root to be a ScrollView,
                                // otherwise ClassCastException is thrown.
                                return new FragmentValraVexSetScheduleBinding((ScrollView) rootView, continueButton, remindAdvanceLayout, remindAdvanceTv, remindDueDateLayout, remindDueDateTv, binding_reminderLoader);

                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentValraVexSetScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentValraVexSetScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The resource inflated here is fragment_document_reminder_set_schedule, and its root must
        // be the ScrollView that bind casts to. The parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_document_reminder_set_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}

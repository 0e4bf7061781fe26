/*
 * Wraps an already inflated header layout that holds a close icon, a title, a separator, a
 * ConstraintLayout Group and a nested button-bar binding. bind is the only way to obtain an
 * instance. It checks each required child by id and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

/**
 * There is no inflate or getRoot here, so callers must inflate the layout themselves and keep
 * their own reference to its root.
 */
public final class CancelConfirmHeaderBinding {
    @NonNull
    public final ProceedLoaderBinding buttonBar;

    @NonNull
    public final Group cancelConfirmGroup;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so every argument has already been checked non-null by bind.
     */
    private CancelConfirmHeaderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ProceedLoaderBinding buttonBar, @NonNull FragmentContainerView frame,
            @NonNull Group cancelConfirmGroup, @NonNull AppCompatImageView closeIcon,
            @NonNull View separator, @NonNull TextView titleText) {
        this.buttonBar = buttonBar;
        this.cancelConfirmGroup = cancelConfirmGroup;
        this.closeIcon = closeIcon;
        this.separator = separator;
        this.titleText = titleText;
    }

    /**
     * Looks up button_bar first and builds its ProceedLoaderBinding right after that null check,
     * before any of the other ids are searched.
     */
    @NonNull
    public static CancelConfirmHeaderBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id.
        int id;
        missingId: {
            id = R.id.button_bar;
            View buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }
            ProceedLoaderBinding binding_buttonBar = ProceedLoaderBinding.bind(buttonBar);

            id = R.id.frame;
            FragmentContainerView frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.group_cancel_confirm;
            Group cancelConfirmGroup = ViewBindings.findChildViewById(rootView, id);
            if (cancelConfirmGroup == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the header's top view to be a ConstraintLayout; any other type
            // fails with a ClassCastException.
            return new CancelConfirmHeaderBinding((ConstraintLayout) rootView, binding_buttonBar,
                    frame, cancelConfirmGroup, closeIcon, separator, titleText);
        }
        // id holds the last assigned lookup, which is the view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the generic pop-up dialog layout: a card with title, description and icon,
 * a single positive button, a pair of horizontal buttons and a Lottie animation view. Callers
 * inflate dialog_pop_up with or without a parent, and both overloads end in bind. bind resolves
 * all seven views in a fixed order and builds the binding only if every one exists. Because the
 * layout holds both the single button and the dual buttons, each binding carries both; which one
 * is shown is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.BrandColourLottieAnimationView;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoPrimaryButton;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class PopUpDialogBinding {
    public final LocoConstraintLayoutCard dialogCard;

    public final LocoTextView dialogDescription;

    public final LocoImageView dialogIcon;

    public final LocoPrimaryButton positiveButton;

    public final LocoTextView dialogTitle;

    public final LocoDualHorizontalButtons dualButtons;

    public final BrandColourLottieAnimationView lottieAnimation;

    private final ConstraintLayout root;

    private PopUpDialogBinding(ConstraintLayout rootView,
            LocoConstraintLayoutCard dialogCard, LocoTextView dialogDescription,
            LocoImageView dialogIcon, LocoPrimaryButton positiveButton, LocoTextView dialogTitle,
            LocoDualHorizontalButtons dualButtons,
            BrandColourLottieAnimationView lottieAnimation) {
        this.root = rootView;
        this.dialogCard = dialogCard;
        this.dialogDescription = dialogDescription;
        this.dialogIcon = dialogIcon;
        this.positiveButton = positiveButton;
        this.dialogTitle = dialogTitle;
        this.dualButtons = dualButtons;
        this.lottieAnimation = lottieAnimation;
    }

    public static PopUpDialogBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the first missing view. For
        // example, a layout lacking dual_buttons but containing everything before it reports
        // dual_buttons, and lottie_animation is not checked.
        missingId: {
            id = R.id.dialog_card_layout;
            LocoConstraintLayoutCard dialogCard = (LocoConstraintLayoutCard) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogCard == null) {
                break missingId;
            }
            id = R.id.dialog_description_tv;
            LocoTextView dialogDescription = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogDescription == null) {
                break missingId;
            }
            id = R.id.dialog_icon_iv;
            LocoImageView dialogIcon = (LocoImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogIcon == null) {
                break missingId;
            }
            id = R.id.dialog_positive_button;
            LocoPrimaryButton positiveButton = (LocoPrimaryButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.dialog_title_tv;
            LocoTextView dialogTitle = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }
            id = R.id.dual_buttons;
            LocoDualHorizontalButtons dualButtons = (LocoDualHorizontalButtons) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dualButtons == null) {
                break missingId;
            }
            id = R.id.lottie_animation;
            BrandColourLottieAnimationView lottieAnimation = (BrandColourLottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (lottieAnimation == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PopUpDialogBinding((ConstraintLayout) rootView, dialogCard,
                    dialogDescription, dialogIcon, positiveButton, dialogTitle, dualButtons,
                    lottieAnimation);
        }
        // The resource name replaces the raw integer ID in the message, so the failing view is
        // identifiable in a crash report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PopUpDialogBinding inflate(LayoutInflater inflater) {
        // Passing a null parent gives the root no container layout params; this suits a dialog
        // whose window provides its own.
        return inflate(inflater, null, false);
    }

    public static PopUpDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and the parent is used only for layout
        // params. Attaching happens below and requires a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout root, the whole dialog content.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

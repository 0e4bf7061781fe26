/*
 * Holds the views of the contact-us dialog layout. The inflate methods build the view tree
 * detached, optionally add it to a parent, and pass the root to bind. bind looks up each required
 * child by id and returns a holder exposing the close icon, card, title, email and phone views.
 * Binding stops with an exception that names the first child id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class DialogContactUsBinding {

    private final ConstraintLayout rootView;
    public final LocoImageView closeDialogIv;
    public final LocoConstraintLayoutCard dialogCardLayout;
    public final LocoTextView dialogTitleTv;
    public final LocoTextView emailTv;
    public final LocoTextView phoneNumberTv;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the stored fields is
     * null.
     */
    private DialogContactUsBinding(ConstraintLayout rootView, LocoImageView closeDialogIv,
        LocoConstraintLayoutCard dialogCardLayout, LocoImageView extra,
        LocoTextView dialogTitleTv, LocoTextView emailTv,
        LocoTextView phoneNumberTv) {
        this.rootView = rootView;
        this.closeDialogIv = closeDialogIv;
        this.dialogCardLayout = dialogCardLayout;
        this.dialogTitleTv = dialogTitleTv;
        this.emailTv = emailTv;
        this.phoneNumberTv = phoneNumberTv;
    }


    public static DialogContactUsBinding bind(View rootView) {
        // id is set before each lookup, so when a nested check fails it still holds the id that
        // was not found. For example, if email_tv is absent, the chain stops at the fifth of six
        // checks and the message names email_tv.
        int id;
        id = R.id.close_dialog_iv;
        LocoImageView closeDialogIv = ViewBindings.findChildViewById(rootView, R.id.close_dialog_iv);
        if (closeDialogIv != null) {
            id = R.id.dialog_card_layout;
            LocoConstraintLayoutCard dialogCardLayout = ViewBindings.findChildViewById(rootView, R.id.dialog_card_layout);
            if (dialogCardLayout != null) {
                id = R.id.dialog_icon_iv;
                LocoImageView dialogIconIv = ViewBindings.findChildViewById(rootView, R.id.dialog_icon_iv);
                if (dialogIconIv != null) {
                    id = R.id.dialog_title_tv;
                    LocoTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, R.id.dialog_title_tv);
                    if (dialogTitleTv != null) {
                        id = R.id.email_tv;
                        LocoTextView emailTv = ViewBindings.findChildViewById(rootView, R.id.email_tv);
                        if (emailTv != null) {
                            id = R.id.phone_number_tv;
                            LocoTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, R.id.phone_number_tv);
                            if (phoneNumberTv != null) {
                                // The cast assumes the layout's root is a ConstraintLayout. Any
                                // other root type throws ClassCastException here.
                                return new DialogContactUsBinding((ConstraintLayout) rootView, closeDialogIv,
                                    dialogCardLayout,
                                    dialogIconIv, dialogTitleTv, emailTv, phoneNumberTv);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogContactUsBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    public static DialogContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The layout is always inflated unattached and then added here by hand, so parent must be
        // non-null when attachToParent is true. Passing a parent still lets its layout params
        // apply to the root.
        View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

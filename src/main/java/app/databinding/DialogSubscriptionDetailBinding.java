/*
 * Binds the subscription-detail dialog layout, whose root is a StickyNestedScrollView. bind
 * resolves nine child ids in a fixed nested order and wraps the included entity chip group in its
 * own EntityChipGroupBinding. It then stores the resolved views in public fields. inflate builds
 * the tree and delegates to bind. When any lookup fails, an exception names the first id that was
 * not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

import me.didik.component.StickyNestedScrollView;

public final class DialogSubscriptionDetailBinding {

    /**
     * The root of the tree, typed as the scroll view the layout starts with, and returned by
     * getRoot.
     */
    private final StickyNestedScrollView rootView;
    /**
     * A nested binding for the included chip group rather than a raw view, so callers reach its
     * children through it.
     */
    public final EntityChipGroupBinding entityChipGroupLayout;
    public final AppCompatTextView entityHeaderTv;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView editIcon;
    public final View separator;
    public final AppCompatTextView subscriptionDetailHeaderTv;
    public final AppCompatTextView subscriptionDetailTv;
    public final AppCompatTextView titleTv;

    /**
     * Field names differ from the ids they come from: closeIcon is from iv_close, editIcon from
     * iv_edit and titleTv from tv_title. Keep the argument order in line with the call in bind.
     */
    private DialogSubscriptionDetailBinding(StickyNestedScrollView rootView,
        ConstraintLayout extra,
        EntityChipGroupBinding entityChipGroupLayout, AppCompatTextView entityHeaderTv,
        AppCompatImageView closeIcon,
        AppCompatImageView editIcon,
        View separator,
        AppCompatTextView subscriptionDetailHeaderTv,
        AppCompatTextView subscriptionDetailTv,
        AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.entityChipGroupLayout = entityChipGroupLayout;
        this.entityHeaderTv = entityHeaderTv;
        this.closeIcon = closeIcon;
        this.editIcon = editIcon;
        this.separator = separator;
        this.subscriptionDetailHeaderTv = subscriptionDetailHeaderTv;
        this.subscriptionDetailTv = subscriptionDetailTv;
        this.titleTv = titleTv;
    }


    public static DialogSubscriptionDetailBinding bind(View rootView) {
        // id is updated before every lookup so the exception below names exactly the view that
        // failed. For example, a missing separator stops the chain at the sixth check and leaves
        // id at R.id.separator.
        int id;
        id = R.id.bottom_sheet_header;
        ConstraintLayout bottomSheetHeader = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_header);
        if (bottomSheetHeader != null) {
            id = R.id.entity_chip_group_layout;
            View entityChipGroupLayout = ViewBindings.findChildViewById(rootView, R.id.entity_chip_group_layout);
            if (entityChipGroupLayout != null) {
                // The included view is wrapped in its own binding type as soon as it is found,
                // before the remaining lookups continue.
                EntityChipGroupBinding binding_entityChipGroupLayout = EntityChipGroupBinding.bind(entityChipGroupLayout);
                id = R.id.entity_header_tv;
                AppCompatTextView entityHeaderTv = ViewBindings.findChildViewById(rootView, R.id.entity_header_tv);
                if (entityHeaderTv != null) {
                    id = R.id.iv_close;
                    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
                    if (ivClose != null) {
                        id = R.id.iv_edit;
                        AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
                        if (ivEdit != null) {
                            id = R.id.separator;
                            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                            if (separator != null) {
                                id = R.id.subscription_detail_header_tv;
                                AppCompatTextView subscriptionDetailHeaderTv = ViewBindings.findChildViewById(rootView, R.id.subscription_detail_header_tv);
                                if (subscriptionDetailHeaderTv != null) {
                                    id = R.id.subscription_detail_tv;
                                    AppCompatTextView subscriptionDetailTv = ViewBindings.findChildViewById(rootView, R.id.subscription_detail_tv);
                                    if (subscriptionDetailTv != null) {
                                        id = R.id.tv_title;
                                        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                        if (tvTitle != null) {
                                            // The cast assumes the root view is a
                                            // StickyNestedScrollView. Any other root throws
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            return new DialogSubscriptionDetailBinding((StickyNestedScrollView) rootView, bottomSheetHeader,
                                                binding_entityChipGroupLayout, entityHeaderTv,
                                                ivClose,
                                                ivEdit,
                                                separator, subscriptionDetailHeaderTv,
                                                subscriptionDetailTv,
                                                tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the numeric id into its full
        // resource name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogSubscriptionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSubscriptionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_subscription_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public StickyNestedScrollView getRoot() {
        return rootView;
    }
}

/*
 * Gives typed access to the homescreen empty-state card: a call-to-action button, a heading, an
 * image and a subheading. inflate creates item_homescreen_empty_state and passes its root to bind.
 * bind resolves the four views in that order and constructs the binding only when all are present;
 * otherwise it throws NullPointerException naming the first missing ID. The root itself is a
 * LocoConstraintLayoutCard, returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoSecondaryButton;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class HomescreenEmptyStateBinding {
    public final LocoSecondaryButton btnCta;

    public final LocoTextView cardHeadingTv;

    public final AppCompatImageView cardImage;

    public final LocoTextView cardSubheadingTv;

    private final LocoConstraintLayoutCard root;

    private HomescreenEmptyStateBinding(LocoConstraintLayoutCard rootView, LocoSecondaryButton btnCta,
            LocoTextView cardHeadingTv, AppCompatImageView cardImage, LocoTextView cardSubheadingTv) {
        this.root = rootView;
        this.btnCta = btnCta;
        this.cardHeadingTv = cardHeadingTv;
        this.cardImage = cardImage;
        this.cardSubheadingTv = cardSubheadingTv;
    }

    public static HomescreenEmptyStateBinding bind(View rootView) {
        int id;
        // The order of lookups decides which ID is reported: if both card_image and
        // card_subheading_tv are missing, only card_image appears in the message, because the
        // search stops at the first gap.
        missing_block: {
            id = R.id.btn_cta;
            LocoSecondaryButton btnCta = (LocoSecondaryButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnCta == null) {
                break missing_block;
            }
            id = R.id.card_heading_tv;
            LocoTextView cardHeadingTv = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardHeadingTv == null) {
                break missing_block;
            }
            id = R.id.card_image;
            AppCompatImageView cardImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missing_block;
            }
            id = R.id.card_subheading_tv;
            LocoTextView cardSubheadingTv = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardSubheadingTv == null) {
                break missing_block;
            }
            // The root must be a LocoConstraintLayoutCard, or the cast throws ClassCastException.
            return new HomescreenEmptyStateBinding((LocoConstraintLayoutCard) rootView, btnCta,
                    cardHeadingTv, cardImage, cardSubheadingTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomescreenEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches on its own; the parent only supplies layout params. When
        // attachToParent is true the view is added below, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_homescreen_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the card root, the view to add to a container or hand to a list adapter.
     */
    public LocoConstraintLayoutCard getRoot() {
        return root;
    }
}

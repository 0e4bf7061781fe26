/*
 * Gives typed access to one row of the templates list: an arrow icon, a template count and a
 * template name. inflate creates item_templates_list, usually under a list parent with
 * attachToParent false, and passes its root to bind. bind resolves the three views in order and
 * throws on the first missing one. A returned binding therefore always has all three fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class TemplatesListItemBinding {
    public final ImageView arrowIv;

    public final TextView templateCountTv;

    public final TextView templateNameTv;

    private final ConstraintLayout root;

    private TemplatesListItemBinding(ConstraintLayout rootView, ImageView arrowIv,
            TextView templateCountTv, TextView templateNameTv) {
        this.root = rootView;
        this.arrowIv = arrowIv;
        this.templateCountTv = templateCountTv;
        this.templateNameTv = templateNameTv;
    }

    public static TemplatesListItemBinding bind(View rootView) {
        int id;
        // A break leaves id at the first missing view. For example, with arrow_iv present but
        // template_count_tv absent, the message names template_count_tv and template_name_tv is
        // not searched.
        missing_block: {
            id = R.id.arrow_iv;
            ImageView arrowIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missing_block;
            }
            id = R.id.template_count_tv;
            TextView templateCountTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (templateCountTv == null) {
                break missing_block;
            }
            id = R.id.template_name_tv;
            TextView templateNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (templateNameTv == null) {
                break missing_block;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new TemplatesListItemBinding((ConstraintLayout) rootView, arrowIv,
                    templateCountTv, templateNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TemplatesListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent gives the row correct layout params without attaching it.
        // Attaching is done by hand below and requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_templates_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the row's ConstraintLayout, the view to hand back as a list item.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
